package com.ibm.samplegallery;

import com.ibm.samplegallery.internal.GalleryConstants;

import java.text.MessageFormat;

import org.eclipse.help.ILiveHelpAction;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * This class is an helper class to run import wizard. Developers need to extend
 * this class and implement the getWizard() method.
 */
public abstract class GalleryWizardAction implements ILiveHelpAction {

    /**
     * Developer should implement this method to return a wizard from this method.
     * @return IWizard - the wizard returned.
     */
    public abstract IWizard getWizard();
    
    /**
     * Extending classes can override this method if any specific initialization
     * needs to be performed in wizard before it runs.
     * @param wizard
     */
    public void initWizard( IWizard wizard ) {
        return;        
    }
    
    /**
     * default implementation of ILiveHelpAction interface. Developers may
     * override this method if initialization string is required for the
     * class.     
     */
    public void setInitializationString(String data){
        return;
    }

    /**
     * Runs the wizard synchronously on the UI thread, so this call does not return until the
     * wizard dialog has closed.
     */
    public void run() {
        RunnableWizardDelegate runnableWizard = new RunnableWizardDelegate( this );
        Display.getDefault().syncExec( runnableWizard );
    }

    /**
     * This private class inherits Runnable. It runs import wizard with in a runnable
     * block on the UI thread.
     */
    private class RunnableWizardDelegate implements Runnable {
        private GalleryWizardAction _actionDelegate;

        public RunnableWizardDelegate( GalleryWizardAction actionDelegate ) {
            _actionDelegate = actionDelegate;
        }

        public void run() {
            IWizard wizard = _actionDelegate.getWizard();
            // A null wizard is logged with the subclass name; the dialog is then skipped rather
            // than failing.
            if ( wizard == null ) {
                String actionDelegateClassName = _actionDelegate.getClass().getName();
                String message = MessageFormat.format( WebappResources.getString(GalleryConstants.I18N.ERROR_GALLERY_WIZACTION_NO_WIZARD),
                                                       new Object[] { actionDelegateClassName } );
                SampleGalleryPlugin.logError( message, null );
            }
            IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            // With no active workbench window there is no shell to parent the dialog, so nothing
            // opens.
            if ( window != null && wizard != null ) {
                
                // Subclass initialization runs before the dialog is created, so the wizard is
                // configured before its pages are built.
                _actionDelegate.initWizard( wizard );

                Shell shell = window.getShell();
                // The shell is restored and brought to the front first, so the modal dialog is not
                // hidden behind a minimized or inactive window.
                shell.setMinimized( false );
                shell.forceActive();
                
                WizardDialog dialog = new WizardDialog( window.getShell(), wizard );
                
                // create() builds the controls before open() blocks until the user closes the
                // dialog.
                dialog.create();
                dialog.open();
            }
        }
    }
}
