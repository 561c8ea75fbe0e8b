package com.ibm.samplegallery;

import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.help.IHelpResource;
import org.eclipse.help.ILiveHelpAction;
import org.eclipse.help.internal.base.HelpDisplay;
import org.eclipse.swt.custom.BusyIndicator;

/**
 * Action to open the associated help for the root content.
 * To be used to display the help for sample.
 */
public class OpenHelpAction implements ILiveHelpAction {
    private String contextID = null;
    IContext context;
    IHelpResource topic;
    
	public void setInitializationString(String data) {
        contextID = data;
	}

	public void run() {
        // A null display makes BusyIndicator use the current display, showing the busy cursor
        // while help opens.
        BusyIndicator.showWhile(null, new Runnable() {
	        public void run() {
		        try {
					// Any failure, such as an unknown context id or a context with no related
					// topics, is caught below and only logged.
					context = HelpSystem.getContext(contextID);
			        IHelpResource[] relatedTopics = context.getRelatedTopics();
					// Only the first related topic is displayed.
					topic = relatedTopics[0];
					// use the external browser when the workbench requires it
					new HelpDisplay().displayHelp(context, topic, SampleGalleryAction.useExternalBrowser());
		        } catch (Exception e) {
                    SampleGalleryPlugin.logError("OpenHelpAction run() " + e, null); //$NON-NLS-1$
                    e.printStackTrace();
				}
			}
		});	
	}

}
