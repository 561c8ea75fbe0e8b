/*
 * Replacement of the shared gallery plug-in's plug-in class (a working stand-in): holds the
 * managers of a gallery plug-in and writes its log on standard error.
 */
package com.ibm.gallery.common.internal;

import com.ibm.gallery.common.internal.search.SearchManager;
import com.ibm.gallery.common.internal.toc.TocManager;

import org.eclipse.core.runtime.ILog;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public abstract class GalleryPlugin implements BundleActivator {
	public static boolean DEBUG = false;

	private final ILog log = status -> {
		System.err.println(status);
		if (status.getException() != null)
			status.getException().printStackTrace();
	};
	private TocManager tocManager;
	private SearchManager searchManager;

	public void start(BundleContext context) throws Exception {
		tocManager = new TocManager();
		searchManager = new SearchManager();
	}

	public void stop(BundleContext context) throws Exception {
		tocManager = null;
		searchManager = null;
	}

	public ILog getLog() {
		return log;
	}

	public TocManager getTocManager() {
		return tocManager;
	}

	public SearchManager getSearchManager() {
		return searchManager;
	}

	public abstract String getPluginID();
}
