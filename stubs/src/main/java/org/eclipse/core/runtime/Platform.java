/*
 * Stand-in for the host's Platform (not the real host): installs the plug-ins that are folders on
 * the class path into one real extension registry, starts their activators, stops them at the end,
 * and answers the few calls the plug-ins make.
 */
package org.eclipse.core.runtime;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;

public final class Platform {
	/** The host's own plug-ins, each with the extension points that the installed plug-ins extend. */
	private static final String[][] HOST_POINTS = { { "org.eclipse.ui", "actionSets" }, { "org.eclipse.help", "toc", "contexts" },
			{ "org.eclipse.help.base", "searchEngine" } };
	private static final Object KEY = new Object();
	private static final ClassLoader LOADER = Platform.class.getClassLoader();
	private static final Map<String, File> plugins = new HashMap<>();
	private static final List<BundleActivator> started = new ArrayList<>();
	private static IExtensionRegistry registry;

	private Platform() {
	}

	/** Installs the plug-ins and starts their activators; runs once, later calls do nothing. */
	public static synchronized void start() throws Exception {
		if (registry != null)
			return;
		registry = RegistryFactory.createRegistry(null, KEY, KEY);
		for (String[] host : HOST_POINTS) {
			StringBuilder points = new StringBuilder("<plugin>");
			for (int i = 1; i < host.length; i++)
				points.append("<extension-point id='").append(host[i]).append("' name='").append(host[i]).append("'/>");
			registry.addContribution(new ByteArrayInputStream(points.append("</plugin>").toString().getBytes(StandardCharsets.UTF_8)),
					ContributorFactorySimple.createContributor(host[0]), false, host[0], null, KEY);
		}
		List<String> activators = new ArrayList<>();
		for (Enumeration<URL> found = LOADER.getResources("plugin.xml"); found.hasMoreElements();) {
			URL pluginXml = found.nextElement();
			// a plug-in is a folder; jars on the class path are libraries
			if (!"file".equals(pluginXml.getProtocol()))
				continue;
			File folder = new File(pluginXml.toURI()).getParentFile();
			File manifestFile = new File(folder, "META-INF/MANIFEST.MF");
			if (!manifestFile.isFile())
				continue;
			Attributes manifest;
			try (InputStream in = new FileInputStream(manifestFile)) {
				manifest = new Manifest(in).getMainAttributes();
			}
			String id = manifest.getValue("Bundle-SymbolicName").split(";")[0].trim();
			plugins.put(id, folder);
			try (InputStream in = pluginXml.openStream()) {
				registry.addContribution(in, ContributorFactorySimple.createContributor(id), false, id, null, KEY);
			}
			if (manifest.getValue("Bundle-Activator") != null)
				activators.add(manifest.getValue("Bundle-Activator"));
		}
		for (String activator : activators) {
			BundleActivator plugin = (BundleActivator) Class.forName(activator, true, LOADER).getDeclaredConstructor().newInstance();
			// Activators are started with a null context here, whereas OSGi always passes a
			// BundleContext to start and stop.
			plugin.start(null);
			started.add(plugin);
		}
	}

	/** Stops the started activators, the last started first; later calls do nothing. */
	public static synchronized void stop() throws Exception {
		while (!started.isEmpty())
			started.remove(started.size() - 1).stop(null);
	}

	public static IExtensionRegistry getExtensionRegistry() {
		return registry;
	}

	/** The installed plug-in, or null for an id not installed. */
	public static Bundle getBundle(String id) {
		File folder = plugins.get(id);
		if (folder == null)
			return null;
		return (Bundle) Proxy.newProxyInstance(LOADER, new Class<?>[] { Bundle.class }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getSymbolicName":
				return id;
			case "loadClass":
				return Class.forName((String) args[0], true, LOADER);
			case "getEntry":
				File entry = new File(folder, (String) args[0]);
				return entry.exists() ? entry.toURI().toURL() : null;
			// Only the three calls above are answered here; any other Bundle method throws, unlike
			// an installed OSGi bundle.
			default:
				throw new UnsupportedOperationException(method.getName());
			}
		});
	}

	public static String getNL() {
		return System.getProperty("osgi.nl", Locale.getDefault().toString());
	}

	public static IJobManager getJobManager() {
		return Job.getJobManager();
	}
}
