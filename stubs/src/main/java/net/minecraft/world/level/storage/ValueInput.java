// Stand-in for Minecraft's ValueInput, backed by a map.
package net.minecraft.world.level.storage;

import java.util.Map;

public class ValueInput {
    private final Map<String, Object> values;

    public ValueInput(Map<String, Object> values) { this.values = values; }

    public String getStringOr(String key, String fallback) { return values.get(key) instanceof String s ? s : fallback; }
    /**
     * Non-Float numbers give the fallback here, unlike Minecraft.
     */
    public float getFloatOr(String key, float fallback) { return values.get(key) instanceof Float f ? f : fallback; }
}
