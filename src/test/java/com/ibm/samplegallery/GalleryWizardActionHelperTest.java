package com.ibm.samplegallery;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Display;
import org.junit.BeforeClass;
import org.junit.Test;

import sample.SampleWizard;

public class GalleryWizardActionHelperTest {
	@BeforeClass
	public static void startPlatform() throws Exception {
		TestPlatform.start();
		// wizards are made on the thread of the display, as the workbench makes them
		Display.getDefault();
	}

	@Test
	public void aSampleWizardIsFoundByItsExtensionId() {
		assertTrue(GalleryWizardActionHelper.getSampleGalleryImportWizard("sample.wizard") instanceof SampleWizard);
	}

	@Test
	public void anUnknownExtensionIdGivesNoWizard() {
		TestPlatform.written();
		assertNull(GalleryWizardActionHelper.getSampleGalleryImportWizard("sample.unknown"));
		assertTrue(TestPlatform.written().contains("The extension sample.unknown of the extension point importWizard of com.ibm.samplegallery was not found."));
	}
}
