package sample;

import com.ibm.samplegallery.GalleryWizardAction;
import com.ibm.samplegallery.GalleryWizardActionHelper;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;

/** The sample's live help action: opens the import wizard of the extension its argument names. */
public class SampleWizardAction extends GalleryWizardAction {
	/**
	 * With no initialization string the extension is sample.wizard; "unknown" gives
	 * sample.unknown, which yields no wizard.
	 */
	private String extension = "wizard";

	public void setInitializationString(String data) {
		extension = data;
	}

	public IWizard getWizard() {
		return GalleryWizardActionHelper.getSampleGalleryImportWizard("sample." + extension);
	}

	public void initWizard(IWizard wizard) {
		((Wizard) wizard).setWindowTitle("Sample import");
	}
}
