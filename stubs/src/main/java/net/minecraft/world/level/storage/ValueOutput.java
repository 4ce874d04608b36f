// Stand-in for Minecraft's ValueOutput, backed by a map.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

public class ValueOutput {
    public final Map<String, Object> values = new HashMap<>();

    public void putString(String key, String value) { values.put(key, value); }
    public void putFloat(String key, float value) { values.put(key, value); }
}
