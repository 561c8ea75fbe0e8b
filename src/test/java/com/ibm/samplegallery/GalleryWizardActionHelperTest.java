/*
 * Tests that GalleryWizardActionHelper builds an import wizard from the extension registry that
 * TestPlatform.start fills. It also checks that each lookup failure gives null and writes a
 * message to the captured standard output or error. startPlatform must run first, because every
 * lookup reads that registry.
 */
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
	public void eachMissingPartIsLoggedAndGivesNoWizard() {
		// Each row holds an extension id, an extension point name and the message expected in the
		// output; the last row pairs an existing extension with a point that does not exist.
		String[][] extensions = { { "sample.unknown", "importWizard", "The extension sample.unknown of the extension point importWizard of com.ibm.samplegallery was not found." },
				{ "sample.nowizard", "importWizard", "There is no wizard element in the extension sample.nowizard" },
				{ "sample.noclass", "importWizard", "The extension sample.noclass could not create its wizard" },
				{ "sample.wizard", "noPoint", "The extension point noPoint of com.ibm.samplegallery was not found." } };
		for (String[] extension : extensions) {
			// Clears the captured output so the check below sees only what this one lookup wrote.
			TestPlatform.written();
			assertNull(GalleryWizardActionHelper.getWizardWithExtensionId(extension[0], "com.ibm.samplegallery", extension[1]));
			assertTrue(extension[2], TestPlatform.written().contains(extension[2]));
		}
	}

	@Test
	public void findWizardFindsAWizardByAnAttributeOrGivesNone() {
		assertTrue(GalleryWizardActionHelper.findWizard("id", "sample.importWizard", "com.ibm.samplegallery", "importWizard") instanceof SampleWizard);
		assertNull(GalleryWizardActionHelper.findWizard("id", "sample.unknown", "com.ibm.samplegallery", "importWizard"));
		assertNull(GalleryWizardActionHelper.findWizard("id", "sample.importWizard", "com.ibm.samplegallery", "noPoint"));
	}
}
