package com.ibm.samplegallery;

import com.ibm.gallery.common.internal.GalleryPlugin;
import com.ibm.gallery.common.internal.search.SearchManager;
import com.ibm.gallery.common.internal.toc.TocManager;
import com.ibm.samplegallery.internal.GalleryConstants;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The Sample Gallery Plugin.
 */
public class SampleGalleryPlugin extends GalleryPlugin implements GalleryConstants 
{
	/**
	 * The identifier of this Gallery plugin (value <code>"com.ibm.samplegallery"</code>).
	 */
	public static final String ID = "com.ibm.samplegallery";

	/**
	 * The plugin singleton instance.
	 */
	private static SampleGalleryPlugin plugin;

	public static final String BOOKMARKS = "bookmarks";

	/**
	 * Log the given message and throwable as an error.
	 */
	public static synchronized void logError (String message, Throwable ex) 
	{
		// A null message is logged as empty text rather than passed to Status.
		if (message == null) 
		{
			message = "";
		}
		
		IStatus s = new Status (IStatus.ERROR, ID, IStatus.OK, message, ex);
		// Throws NullPointerException if called before start or after stop, since the instance is
		// then null.
		getDefault().getLog().log (s);
	}

	/**
	 * Logs the given message as a warning when debugging is enabled.
	 */
	public static synchronized void logWarning (String message) 
	{
		// Warnings are dropped entirely unless DEBUG is set.
		if (DEBUG)
		{
			if (message == null) 
			{
				message = "";
			}
			
			IStatus s = new Status (IStatus.WARNING, ID, IStatus.OK, message, null);
			getDefault ().getLog ().log (s);
		}
	}

	/**
	 * The plugin singleton instance.
	 */
	public static GalleryPlugin getDefault () 
	{
		return plugin;
	}
	
	/**
	 * Start the plugin.
	 */
	public void start (BundleContext context) throws Exception 
	{
		super.start (context);
		// Assigned only after the superclass start succeeds, so the static accessors see no
		// half-started instance.
		plugin = this;
	}
	
	/**
	 * Stop the plugin.
	 */
	public void stop (BundleContext context) throws Exception 
	{
		// Cleared before the superclass stop, so static calls made during shutdown fail fast
		// instead of using a stopping plugin.
		plugin = null;
		super.stop (context);
	}
	
	/**
	 * Returns the identifier of this plugin.
	 */
	public String getPluginID () 
	{
		return ID;
	}
  
	/**
	 * Get the static toc manager for this plugin.
	 */
	public static TocManager getStaticTocManager () 
	{
		// Depends on the plugin having started; otherwise getDefault returns null.
		return getDefault ().getTocManager ();
	}

	/**
	 * Get the static search manager for this plugin.
	 */
	public static SearchManager getStaticSearchManager () 
	{
		return getDefault ().getSearchManager ();
	}
  
	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() 
	{
		return ResourcesPlugin.getWorkspace();
	}
	
	/**
	 * Logs the given status.
	 */
	public static void log (IStatus status) 
	{
		getDefault ().getLog ().log (status);
	}

	public static void log (Throwable t) 
	{
		// Uses a fixed localized text for the message; the throwable carries the detail.
		log (new Status (IStatus.ERROR, ID, IStatus.ERROR, 
						 WebappResources.getString (I18N.EXC_GALLERY_INTERNAL_EXCEPTION), t));
	}
}
