// Stand-in for NeoForge's loader: weaves the mixins with the real Mixin library, then loads the mod.
package standin;

import java.io.*;
import java.lang.instrument.*;
import java.net.URL;
import java.nio.file.*;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.regex.Pattern;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class StandInLoader extends MixinServiceAbstract
        implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService, ClassFileTransformer {
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IMixinTransformer transformer;

    record Key(String name) implements IPropertyKey {
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        URL metadata = ClassLoader.getSystemResource("META-INF/neoforge.mods.toml");
        // The metadata is read as plain text and searched with the regex in values(), where
        // NeoForge parses it as TOML.
        String toml = new String(metadata.openStream().readAllBytes());
        values(toml, "mixins").forEach(Mixins::addConfiguration);
        StandInLoader service = (StandInLoader) MixinService.getService();
        transformer = service.getInternal(IMixinTransformerFactory.class).createTransformer();
        instrumentation.addTransformer(service);
        // Read, not loaded, so no mixin class is loaded.
        String modId = values(toml, "mods").get(0);
        for (Path file : Files.walk(Path.of(metadata.toURI()).getParent().getParent()).filter(path -> path.toString().endsWith(".class")).toList()) {
            ClassNode node = new ClassNode();
            new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
            if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(annotation
                    -> annotation.desc.equals("Lnet/neoforged/fml/common/Mod;") && annotation.values.get(1).equals(modId))) {
                // Only a public no-argument constructor is used here; NeoForge can also pass the
                // mod's event bus and container to the constructor.
                Class.forName(node.name.replace('/', '.')).getConstructor().newInstance();
                return;
            }
        }
        throw new IllegalStateException("No @Mod class for mod id " + modId);
    }

    private static List<String> values(String toml, String table) {
        // Takes only the first quoted modId or config after each [[table]] header, written with
        // single spaces around the equals sign; a TOML parser would accept other layouts.
        return Pattern.compile("\\[\\[" + table + "]][^\\[]*?(?:modId|config) = \"(.+)\"").matcher(toml)
                .results().map(match -> match.group(1)).toList();
    }

    // Only the game and Mekanism classes go through Mixin.
    public byte[] transform(ClassLoader loader, String name, Class<?> type, ProtectionDomain domain, byte[] bytes) {
        return name.startsWith("mekanism/") || name.startsWith("net/minecraft/")
                ? transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'), bytes) : null;
    }

    public String getName() {
        return "StandIn";
    }

    public boolean isValid() {
        return true;
    }

    public MixinEnvironment.Phase getInitialPhase() {
        return MixinEnvironment.Phase.DEFAULT;
    }

    public IClassProvider getClassProvider() {
        return this;
    }

    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    public IClassTracker getClassTracker() {
        return null;
    }

    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    public List<String> getPlatformAgents() {
        return List.of();
    }

    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    public InputStream getResourceAsStream(String name) {
        return ClassLoader.getSystemResourceAsStream(name);
    }

    public URL[] getClassPath() {
        return new URL[0];
    }

    public Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
    }

    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return findClass(name, initialize);
    }

    public ClassNode getClassNode(String name) throws IOException {
        return getClassNode(name, true, 0);
    }

    public ClassNode getClassNode(String name, boolean runTransformers) throws IOException {
        return getClassNode(name, runTransformers, 0);
    }

    public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(name).accept(node, flags);
        return node;
    }

    public IPropertyKey resolveKey(String name) {
        return new Key(name);
    }

    public <T> T getProperty(IPropertyKey key) {
        return getProperty(key, null);
    }

    public void setProperty(IPropertyKey key, Object value) {
        PROPERTIES.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        return (T) PROPERTIES.getOrDefault(key, defaultValue);
    }

    public String getPropertyString(IPropertyKey key, String defaultValue) {
        return getProperty(key, defaultValue);
    }
}
