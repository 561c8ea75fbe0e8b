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

	private void handleError(HttpServletRequest req, HttpServletResponse resp,
			String errorStringKey, String info, Exception exception) {
		if (exception != null)
			req.setAttribute("GalleryException", exception);
		if (info != null) {
			req.setAttribute("GalleryErrorInfoObject", info);
		}
		req.setAttribute("GalleryError", errorStringKey);
		RequestDispatcher dispatcher = getServletContext()
				.getRequestDispatcher("/GalleryError");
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
		req.setCharacterEncoding("UTF-8");
		String pluginID = req.getParameter("pluginID");
		if (pluginID == null) {
			handleError(req, resp, "_ERROR_GALLERY_MISSING_PARAMETER_PLUGINID");
			return;
		}
		String className = req.getParameter("class");
		if (className == null) {
			handleError(req, resp, "_ERROR_GALLERY_MISSING_PARAMETER_CLASS");
			return;
		}
		String arg = req.getParameter("arg");
		Class loadedClass;
		Bundle plugin = Platform.getBundle(pluginID);
		if (plugin == null) {
			handleError(req, resp, "_ERROR_GALLERY_PLUGIN_NOT_FOUND", pluginID, null);
			return;
		}
		try {
			loadedClass = plugin.loadClass(className);
		} catch (ClassNotFoundException e) {
			handleError(req, resp, "_ERROR_GALLERY_CLASS_LOAD_FAILURE", className, e);
			return;
		}
		Object instance;
		try {
			if (ILiveHelpAction.class.isAssignableFrom(loadedClass)) {
				instance = loadedClass.newInstance();
				ILiveHelpAction actionClass = (ILiveHelpAction) instance;
				if (arg != null)
					actionClass.setInitializationString(arg);
				Thread runnableLiveHelp = new Thread(actionClass);
				resp.setStatus(HttpServletResponse.SC_NO_CONTENT);
				resp.flushBuffer();
				runnableLiveHelp.setDaemon(true);
				runnableLiveHelp.start();
			}
		} catch (ThreadDeath td) {
			throw td;
		} catch (Exception e) {
			handleError(req, resp, "_ERROR_GALLERY_SERVLET_UNKNOWN_ERROR", null, e);
			return;
		}
	}

	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException,
			IOException {
		doGet(req, resp);
	}
}
