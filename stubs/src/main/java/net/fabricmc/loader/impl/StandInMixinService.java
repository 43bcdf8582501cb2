// Stand-in for Fabric Loader: the Mixin service (system class loader, no other transformers) and global properties.
package net.fabricmc.loader.impl;

import java.io.*;
import java.net.URL;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.*;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public final class StandInMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
	static final ClassLoader LOADER = ClassLoader.getSystemClassLoader();
	private static final Map<IPropertyKey, Object> PROPS = new ConcurrentHashMap<>();
	private record Key(String name) implements IPropertyKey {}

	IMixinTransformer transformer() { return getInternal(IMixinTransformerFactory.class).createTransformer(); }

	public String getName() { return "StandInLoader"; }
	public boolean isValid() { return true; }
	public IClassProvider getClassProvider() { return this; }
	public IClassBytecodeProvider getBytecodeProvider() { return this; }
	public ITransformerProvider getTransformerProvider() { return null; }
	public IClassTracker getClassTracker() { return null; }
	public IMixinAuditTrail getAuditTrail() { return null; }
	public Collection<String> getPlatformAgents() { return List.of(Side.class.getName()); }
	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }
	protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }

	public URL[] getClassPath() { return new URL[0]; }
	public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
	public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, LOADER); }
	public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

	public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
	public ClassNode getClassNode(String name, boolean tr) throws ClassNotFoundException { return getClassNode(name, tr, 0); }
	/**
	 * tr is ignored: the node always comes from the unmodified class file. Fabric Loader's Mixin
	 * service runs its own transformers first when tr is true.
	 */
	public ClassNode getClassNode(String name, boolean tr, int flags) throws ClassNotFoundException {
		ClassNode node = new ClassNode();
		try { new ClassReader(name).accept(node, flags); } // reads through the system class loader
		catch (IOException e) { throw new ClassNotFoundException(name, e); }
		return node;
	}

	public IPropertyKey resolveKey(String name) { return new Key(name); }
	public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
	public void setProperty(IPropertyKey key, Object value) { PROPS.put(key, value); }
	@SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key, T def) { return (T) PROPS.getOrDefault(key, def); }
	public String getPropertyString(IPropertyKey key, String def) { return Objects.toString(PROPS.getOrDefault(key, def), null); }

	/** The side: a client, with its integrated server. */
	public static final class Side extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
		public void init() {}
		/**
		 * Fixed at CLIENT. Fabric Loader sets the Mixin side from the environment it launches,
		 * client or server.
		 */
		public String getSideName() { return "CLIENT"; }
		public Collection<IContainerHandle> getMixinContainers() { return null; }
	}
}
