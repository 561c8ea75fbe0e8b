/*
 * Opens the sample gallery from the welcome intro page, passing the intro's "id" parameter as the
 * sample to preselect.
 */
package com.ibm.samplegallery;

import java.util.Properties;

import org.eclipse.ui.intro.IIntroSite;
import org.eclipse.ui.intro.config.IIntroAction;

public class WelcomeAction implements IIntroAction {

	public WelcomeAction() {}

	public void run(IIntroSite site, Properties params) {
        // A missing "id" gives "", no selection.
        String sampleID = params.getProperty("id", ""); //$NON-NLS-1$
        SampleGalleryAction myAction = new SampleGalleryAction();
        myAction.setInitializationString(sampleID);
        // The no-argument run keeps the preselected ID.
        myAction.run();
	}

}
