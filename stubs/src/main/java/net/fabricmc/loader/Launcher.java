// Stand-in for Fabric Loader: reads fabric.mod.json, applies the mod's mixins through Mixin's own transformer as
// classes load, calls the main then the client entrypoints and starts a server.
package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.stream.Collectors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Launcher {
    /** Names of classes Mixin's transformer leaves alone: the JDK's, and the libraries that do the transforming. */
    private static final String[] NOT_TRANSFORMED = { "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/",
            "com/google/", "net/bytebuddy/", "org/junit/", "org/apache/maven/", "net/fabricmc/loader/" };
    private static final ThreadLocal<Boolean> TRANSFORMING = ThreadLocal.withInitial(() -> false);
    public static String modId;
    public static MinecraftServer server;

    /**
     * Boots once: Mixin, the class transformer, the entrypoints, then the server.
     */
    public static synchronized void boot() throws Exception {
        if (server != null) return;
        ClassLoader loader = Launcher.class.getClassLoader();
        JsonObject mod = new JsonParser().parse(new InputStreamReader(loader.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        modId = mod.get("id").getAsString();
        MixinBootstrap.init();
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = LauncherMixinService.transformerFactory.createTransformer();
        // Mixins are applied through a Java agent here, whereas Fabric Loader loads game classes
        // through its own class loader.
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader classLoader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (classLoader == null || name == null || TRANSFORMING.get()) return null;
                for (String prefix : NOT_TRANSFORMED) if (name.startsWith(prefix)) return null;
                TRANSFORMING.set(true);
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable failure) {
                    failure.printStackTrace();
                    throw failure;
                } finally {
                    TRANSFORMING.set(false);
                }
            }
        });
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Each entry must be a plain class-name string under a present main key; Fabric Loader
        // also accepts object entries and a missing key.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        // Client entrypoints run here in the same process as the server; Fabric Loader runs them
        // only on a physical client.
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        server = new MinecraftServer();
    }

    /**
     * The start command: boots, prints one line of what the mod registered, and exits.
     */
    public static void main(String[] args) throws Exception {
        boot();
        System.out.println(modId + " registered " + count(BuiltInRegistries.ITEM.keySet()) + " items, "
                + count(BuiltInRegistries.BLOCK.keySet()) + " blocks, " + count(BuiltInRegistries.ENTITY_TYPE.keySet()) + " entity types, "
                + BuiltInRegistries.CREATIVE_MODE_TAB.keySet().stream().filter(id -> id.getNamespace().equals(modId))
                        .mapToInt(id -> BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id).getDisplayItems().size()).sum() + " creative tab stacks, commands: "
                + server.getCommands().getDispatcher().getRoot().children.keySet().stream().collect(Collectors.joining(" ")));
        System.exit(0);
    }

    private static long count(java.util.Set<Identifier> ids) { return ids.stream().filter(id -> id.getNamespace().equals(modId)).count(); }
}
