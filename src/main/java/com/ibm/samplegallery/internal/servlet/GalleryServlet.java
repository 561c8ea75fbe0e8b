/*
 * Runs a live-help action on request. It reads the pluginID, class and optional arg parameters and
 * loads the named class from that OSGi bundle. If the class implements ILiveHelpAction, it makes
 * an instance and starts it on a daemon thread. Each failure before that point stores an error
 * key, with optional detail and exception, as request attributes and forwards to the gallery error
 * page. POST is handled exactly like GET.
 */
package com.ibm.samplegallery.internal.servlet;

import com.ibm.samplegallery.internal.GalleryConstants;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.runtime.Platform;
import org.eclipse.help.ILiveHelpAction;
import org.osgi.framework.Bundle;

public class GalleryServlet extends HttpServlet implements GalleryConstants {
	private static final long serialVersionUID = 1L;

	private void handleError(HttpServletRequest req, HttpServletResponse resp,
			String errorStringKey) {
		handleError(req, resp, errorStringKey, null, null);
	}

	/**
	 * Only non-null detail and exception are set as attributes, so the error page must allow for
	 * their absence. Forward failures are printed, not rethrown, so callers just return.
	 */
	private void handleError(HttpServletRequest req, HttpServletResponse resp,
			String errorStringKey, String info, Exception exception) {
		if (exception != null)
			req.setAttribute(RequestArguments.GALLERY_EXCEPTION, exception);
		if (info != null) {
			req.setAttribute(RequestArguments.GALLERY_ERROR_INFO_OBJECT, info);
		}
		req.setAttribute(RequestArguments.GALLERY_ERROR, errorStringKey);
		RequestDispatcher dispatcher = getServletContext()
				.getRequestDispatcher(GALLERY_ERROR_URL);
		try {
			dispatcher.forward(req, resp);
		} catch (ServletException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException,
			IOException {
		// This must come before the getParameter calls, because the encoding only applies to
		// parameters not yet parsed.
		req.setCharacterEncoding("UTF-8");
		String pluginID = req.getParameter("pluginID");
		if (pluginID == null) {
			handleError(req, resp, I18N.ERROR_GALLERY_MISSING_PARAMETER_PLUGINID);
			return;
		}
		String className = req.getParameter("class");
		if (className == null) {
			handleError(req, resp, I18N.ERROR_GALLERY_MISSING_PARAMETER_CLASS);
			return;
		}
		String arg = req.getParameter("arg");
		Class loadedClass;
		Bundle plugin = Platform.getBundle(pluginID);
		if (plugin == null) {
			handleError(req, resp, I18N.ERROR_GALLERY_PLUGIN_NOT_FOUND, pluginID, null);
			return;
		}
		try {
			loadedClass = plugin.loadClass(className);
		} catch (ClassNotFoundException e) {
			handleError(req, resp, I18N.ERROR_GALLERY_CLASS_LOAD_FAILURE, className, e);
			return;
		}
		try {
			// A loaded class that does not implement the interface is ignored, and no explicit
			// status or body is written.
			if (ILiveHelpAction.class.isAssignableFrom(loadedClass)) {
				ILiveHelpAction liveHelpAction = (ILiveHelpAction) loadedClass.newInstance();
				if (arg != null)
					liveHelpAction.setInitializationString(arg);
				Thread runnableLiveHelp = new Thread(liveHelpAction);
				// The 204 reply is flushed before the thread starts, so the client is not held
				// while the action runs.
				resp.setStatus(HttpServletResponse.SC_NO_CONTENT);
				resp.flushBuffer();
				// Marked daemon, so a running action does not keep the JVM alive at shutdown.
				runnableLiveHelp.setDaemon(true);
				runnableLiveHelp.start();
			}
		} catch (ThreadDeath td) {
			throw td;
		} catch (Exception e) {
			handleError(req, resp, I18N.ERROR_GALLERY_SERVLET_UNKNOWN_ERROR, null, e);
			return;
		}
	}

	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException,
			IOException {
		doGet(req, resp);
	}
}
