/*
 * Opens the sample gallery web page in a help browser, launched either as a workbench menu action
 * or as a live help action. Both entry points go through doRun, which starts the embedded web
 * application once, builds the controller URL from its host and port, and shows it in a browser
 * created on first use. The started flag, the browser and the selection ID are static, so every
 * instance shares them. setInitializationString stores a sample ID that the next doRun appends as
 * a query parameter.
 */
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

public class SampleGalleryAction implements IWorkbenchWindowActionDelegate, ILiveHelpAction, GalleryConstants  {
            
    /**
     * Set before the start is attempted and reset on failure, so a failed start is retried on the
     * next launch.
     */
    private static boolean webAppStarted = false; 
    /**
     * Created lazily in doRun and reused for every later URL, so the external-or-embedded choice
     * is fixed by the first launch.
     */
    private static IBrowser browser = null;
    /**
     * The empty string means no sample is preselected.
     */
    private static String initialSelectionID = ""; //$NON-NLS-1$
    
    public static String getInitialSelectionID() {
        return initialSelectionID;
    }
    
    public static void clearInitialSelectionID() {
        initialSelectionID = ""; //$NON-NLS-1$
    }
    
    public static boolean hasInitialSelection() {
        return !initialSelectionID.equals(""); //$NON-NLS-1$
    }    

    public void dispose() {
    }

    public void init(IWorkbenchWindow window) {
    }

    public void run( IAction action ) {
        // Menu launches drop any ID left by an earlier live help or welcome launch.
        clearInitialSelectionID();
        doRun();
    }

    public void selectionChanged(IAction action, ISelection selection) {
    }


    public void run() {
        // Unlike run(IAction), this keeps the ID given through setInitializationString.
        doRun();
    }

    public void setInitializationString(String data) {
        initialSelectionID = data;
    }
    

    public boolean ensureWebAppRunning() {
        if (!webAppStarted) {
            webAppStarted = true;
            try {
                // On CoreException the flag is reset, the failure is logged, and false is returned
                // so that doRun shows nothing.
                WebappManager.start("SampleGallery", "com.ibm.samplegallery", Path.EMPTY); //$NON-NLS-1$ //$NON-NLS-2$
            } catch (CoreException e) {
                webAppStarted = false;
                SampleGalleryPlugin.log(WebappResources.getString("_EXC_GALLERY_START_WEBAPP_FAILED"), e); //$NON-NLS-1$
                return false;
            }
        }
        return true;
    }     
    
    public void doRun() {
        
        if (!ensureWebAppRunning())
            return;

       BusyIndicator.showWhile(null, new Runnable() {
            public void run() {

                String url = "http://" + WebappManager.getHost() + ":" //$NON-NLS-1$ //$NON-NLS-2$
                         + WebappManager.getPort() + "/SampleGallery/GalleryController"; //$NON-NLS-1$ 
                if (hasInitialSelection())
                    url += "?sample=" + getInitialSelectionID(); //$NON-NLS-1$ 
                if (browser == null) {
                     browser = BrowserManager.getInstance()
                     .createBrowser( useExternalBrowser());
                }
                try {
                    browser.displayURL(url);
                }
                catch (Exception e) {
                    // Display failures are logged with the URL and not rethrown.
                    String message = MessageFormat.format(WebappResources.getString("_ERROR_GALLERY_FAILED_DISPLAY_URL"), //$NON-NLS-1$
                                                          new Object[] { url });
                    SampleGalleryPlugin.log(message, e); 
                }
            }
        });

    }
    
    // need to check if we should launch
    // external browser or not, based on workbench state.
    public static boolean useExternalBrowser()
    {
    	// Display.getCurrent returns null off the UI thread, and this method then answers false.
    	Display display= Display.getCurrent();
    	if (display != null) {
            Shell activeShell= display.getActiveShell();
    		if (activeShell != null) {
    			// Any one of the three modal bits makes the result nonzero; for example, an open
    			// application-modal dialog gives true.
    			if ((activeShell.getStyle() & (SWT.PRIMARY_MODAL | SWT.APPLICATION_MODAL | SWT.SYSTEM_MODAL)) > 0) {
    				return true;  // a modal shell is active, use the external browser
                }
            } 
    	}
    	return false;		
    }
    
}
