// Stand-in for Minecraft's Registry: ids mapped to values in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<Identifier, Holder.Reference<T>> entries = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) { return register(registry, key.identifier(), value); }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // There is no freeze check: Minecraft throws once a registry is frozen, but this stub
        // accepts entries at any time.
        if (registry.entries.putIfAbsent(id, new Holder.Reference<>(value)) != null) throw new IllegalStateException("Duplicate id " + id);
        return value;
    }

    public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(entries.get(id)); }
    public T getValue(Identifier id) { return get(id).map(Holder.Reference::value).orElse(null); }
    public Set<Identifier> keySet() { return entries.keySet(); }
}
