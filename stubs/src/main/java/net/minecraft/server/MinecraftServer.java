// Stand-in for Minecraft's server: one overworld, the commands, the block loot tables and the ore features.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final Map<ResourceKey<LootTable>, LootTable> lootTables = new HashMap<>();
    private final ServerLevel overworld = new ServerLevel(this);

    public MinecraftServer() throws IOException {
        // Fires the command event once, with null for the build context; Minecraft passes a real
        // CommandBuildContext there.
        CommandRegistrationCallback.EVENT.invoker().register(commands.getDispatcher(), null, Commands.CommandSelection.DEDICATED);
        for (Identifier id : BuiltInRegistries.BLOCK.keySet()) {
            Optional<ResourceKey<LootTable>> lootTable = BuiltInRegistries.BLOCK.getValue(id).getLootTable();
            if (lootTable.isEmpty()) continue;
            ResourceKey<LootTable> key = lootTable.get();
            JsonObject file = readData("loot_table", key.identifier());
            if (file == null) continue;
            LootTable.Builder table = LootTable.lootTable();
            if (file.has("pools")) for (JsonElement pool : file.getAsJsonArray("pools")) {
                // Reads only constant rolls and each entry's item name; Minecraft decodes the full
                // loot table format, with conditions, functions and other entry kinds.
                LootPool.Builder builder = new LootPool.Builder().setRolls(ConstantValue.exactly(pool.getAsJsonObject().get("rolls").getAsFloat()));
                for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                    builder.add(LootItem.lootTableItem(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.getAsJsonObject().get("name").getAsString()))));
                }
                table.withPool(builder);
            }
            // Passes null for the registry lookup, where Fabric hands over the server's
            // registries.
            LootTableEvents.MODIFY.invoker().modifyLootTable(key, table, LootTableSource.MOD, null);
            lootTables.put(key, table.build());
        }
        // Tests each selector against the overworld biome alone; Minecraft applies biome
        // modifications across every biome.
        BiomeSelectionContext overworldBiome = new BiomeSelectionContext(Identifier.withDefaultNamespace("overworld"));
        for (BiomeModifications.Feature feature : BiomeModifications.FEATURES) {
            if (!feature.selector().test(overworldBiome)) continue;
            JsonObject placed = readData("worldgen/placed_feature", feature.key().identifier());
            if (placed == null || readData("worldgen/configured_feature", Identifier.parse(placed.get("feature").getAsString())) == null) {
                throw new IllegalStateException("Unbound placed feature " + feature.key().identifier());
            }
            overworld.features.computeIfAbsent(feature.step(), step -> new ArrayList<>()).add(feature.key());
        }
    }

    /**
     * Reads data/<namespace>/<folder>/<path>.json from the data packs on the class path, or null without one.
     */
    private static JsonObject readData(String folder, Identifier id) throws IOException {
        try (InputStream in = MinecraftServer.class.getClassLoader().getResourceAsStream("data/" + id.getNamespace() + "/" + folder + "/" + id.getPath() + ".json")) {
            return in == null ? null : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public ServerLevel overworld() { return overworld; }
    public LootTable getLootTable(ResourceKey<LootTable> key) { return lootTables.getOrDefault(key, LootTable.EMPTY); }
}
