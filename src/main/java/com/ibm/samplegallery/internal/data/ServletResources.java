package com.ibm.samplegallery.internal.data;

import com.ibm.samplegallery.WebappResources;

import javax.servlet.http.HttpServletRequest;

/**
 * Gallery resources in the locale of a web request.
 */
public class ServletResources {
	public static String getString(String key, HttpServletRequest request) {
		// Servlet getLocale falls back to the server's default locale when the request names none,
		// so it is never null.
		return WebappResources.getString(key, request.getLocale());
	}
}
