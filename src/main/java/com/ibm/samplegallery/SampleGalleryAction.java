package com.ibm.samplegallery;

import com.ibm.samplegallery.internal.GalleryConstants;

import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.help.ILiveHelpAction;
import org.eclipse.help.browser.IBrowser;
import org.eclipse.help.internal.appserver.WebappManager;
import org.eclipse.help.internal.browser.BrowserManager;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * This action will display the Sample Gallery in a separate browser window.
 */
public class SampleGalleryAction implements IWorkbenchWindowActionDelegate, 
											ILiveHelpAction, 
											GalleryConstants
{
	/**
	 * Static, so every action instance shares one start attempt; reset to false only when starting
	 * fails, so a later call can retry.
	 */
	private static boolean webAppStarted = false;
	/**
	 * Created once on first display and reused, so later openings go to the same browser object;
	 * the external-or-embedded choice is fixed at that first creation.
	 */
	private static IBrowser browser = null;
	/**
	 * Empty string means no initial selection; never null unless setInitializationString is given
	 * null.
	 */
	private static String initialSelectionID = "";

	/** 
	 * Returns the Sample ID of the Initial Selection to be displayed.
	 * @return String           Sample ID of Initial Selection
	 */
	public static String getInitialSelectionID() 
	{
		return initialSelectionID;
	}
	
	/** 
	 * Clears the Initial Selection ID.
	 */
	public static void clearInitialSelectionID() 
	{
		initialSelectionID = "";
	}

	/** 
	 * Has Initial Selection Been Set
	 * @return boolean          true if initial selection set
	 */
	public static boolean hasInitialSelection() 
	{
		// A null ID set through setInitializationString would throw here.
		return !initialSelectionID.equals( "" );
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose () 
	{
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	public void init (IWorkbenchWindow window) 
	{
		// Do nothing
	}
	
	/* 
	 * Action fired from a Menu Selection
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run (IAction action) 
	{
		// A menu launch must not reuse a sample ID left over from an earlier live-help call.
		clearInitialSelectionID();
		run();
	}
  
  
	/* 
	 * IWorkbenchWindowActionDelegate Method
	 * @see org.eclipse.ui.IActionDelegate2#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged (IAction action, ISelection selection) 
	{
	 // Do nothing
	}

	/* 
	 * ILiveHelpAction method
	 * @see org.eclipse.help.ILiveHelpAction#run()
	 */
	public void run () 
	{
		// Make sure the SampleGallery web application has been started.
		if ( !ensureWebAppRunning () ) 
		{
			// Startup failure has already been logged, so nothing is shown.
			return;
		}
	
		// A null control shows the busy cursor on the current display's shells while the URL is
		// built and handed to the browser.
		BusyIndicator.showWhile (null, new Runnable () 
		{
			public void run () 
			{
				String url = "http://" + WebappManager.getHost () + ":" + WebappManager.getPort () + "/SampleGallery/";
				if( hasInitialSelection() ) 
				{
					url += "?sample=" + getInitialSelectionID();
				}
	
				if (browser == null) 
				{
					// useExternalBrowser is checked only here, so a browser created while no modal
					// shell was active stays in use later.
					browser = BrowserManager.getInstance().createBrowser (useExternalBrowser());
				}
	   
				try 
				{
					browser.displayURL (url);
				} 
				catch (Exception e) 
				{
					// The URL is substituted for the first argument placeholder of the message.
					String msg = MessageFormat.format(WebappResources.getString (I18N.ERROR_GALLERY_FAILED_DISPLAY_URL), url );
					SampleGalleryPlugin.logError (msg, e); // Log error message
				}
			}
		});
	}
  
	/* (non-Javadoc)
	 * @see org.eclipse.help.ILiveHelpAction#setInitializationString(java.lang.String)
	 */
	public void setInitializationString (String data) 
	{
		initialSelectionID = data;
	}
  
	/**
	 * Ensure that the web application hosting the gallery is running.
	 */
	public boolean ensureWebAppRunning () 
	{
		// Start a new instance of the web application.
		if (!webAppStarted) 
		{
			// Set before starting so repeated calls skip the start; cleared in the catch so a
			// failed start can be tried again.
			webAppStarted = true;
	 
			try 
			{
				WebappManager.start ("SampleGallery", SampleGalleryPlugin.ID, Path.EMPTY);
			} 
			catch (CoreException e) 
			{
				webAppStarted = false;
				String msg = WebappResources.getString (I18N.EXC_GALLERY_START_WEBAPP_FAILED);
				SampleGalleryPlugin.logError (msg, e);
				return false;
			}
		}
	
		return true;
	}
	
	/**
	 * Helper method for detecting whether running in the context of a modal
	 * window and returns the appropriate true/false value indicating whether
	 * to use an external browser instance or not.
	 * 
	 * @return boolean	True or false indicating whether to use
	 * 					an external browser instance or not.
	 */
	public static boolean useExternalBrowser() 
	{
		Display display = Display.getCurrent();
		
		if (display != null) 
		{
			Shell activeShell = display.getActiveShell();
			
			if (activeShell != null) 
			{
				// Any of the three modal style bits being set is enough.
				if ((activeShell.getStyle() & (SWT.PRIMARY_MODAL | SWT.APPLICATION_MODAL | SWT.SYSTEM_MODAL)) > 0) 
				{
					return true;							
				}
			}
		}
			
		return false;
	}
}
