/*
 * Stand-in for the help system's app server (not the real host): serves a plug-in's folder as a
 * web app on one embedded Tomcat bound to 127.0.0.1 on a free port.
 */
package org.eclipse.help.internal.appserver;

import java.io.File;
import java.nio.file.Files;

import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Tomcat;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

public class WebappManager {
	private static final String HOST = "127.0.0.1";
	private static Tomcat tomcat;
	private static int port;

	/** Serves the folder of plug-in pluginId, plus path, as the web app "/webappName". */
	public static synchronized void start(String webappName, String pluginId, IPath path) throws CoreException {
		Bundle plugin = Platform.getBundle(pluginId);
		if (plugin == null)
			throw new CoreException(new Status(IStatus.ERROR, pluginId, "Plug-in " + pluginId + " is not installed"));
		try {
			if (tomcat == null) {
				Tomcat server = new Tomcat();
				server.setBaseDir(Files.createTempDirectory("appserver").toString());
				Connector connector = new Connector();
				connector.setPort(0);
				connector.setProperty("address", HOST);
				server.setConnector(connector);
				// the default host exists before the start, and web apps load classes from the plug-ins
				server.getHost();
				server.getServer().setParentClassLoader(WebappManager.class.getClassLoader());
				server.start();
				port = connector.getLocalPort();
				tomcat = server;
			}
			File folder = new File(new File(plugin.getEntry("/").toURI()), path.toString());
			if (tomcat.addWebapp("/" + webappName, folder.getAbsolutePath()).getState().isAvailable())
				return;
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, pluginId, "Web app " + webappName + " did not start", e));
		}
		throw new CoreException(new Status(IStatus.ERROR, pluginId, "Web app " + webappName + " did not start"));
	}

	public static String getHost() {
		return HOST;
	}

	public static int getPort() {
		return port;
	}
}
