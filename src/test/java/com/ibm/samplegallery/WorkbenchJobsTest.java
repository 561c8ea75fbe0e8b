/*
 * Tests the plug-in's workbench and help classes as the host calls them: a live help wizard action
 * inside a real workbench, OpenHelpAction resolving a help context, the help search engine
 * extension and warning logging that depends on debug mode. All tests share the output captured by
 * TestPlatform and call written() first to clear it, so each check sees only its own output.
 */
package com.ibm.samplegallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.help.search.ISearchEngine2;
import org.eclipse.help.search.ISearchEngineResult;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.BeforeClass;
import org.junit.Test;

import sample.SampleWizardAction;

/** The workbench and help jobs, through the plug-in's classes as the host calls them. */
public class WorkbenchJobsTest {
	@BeforeClass
	public static void startPlatform() throws Exception {
		TestPlatform.start();
	}

	@Test
	public void theImportWizardOpensOnTheWorkbenchWindow() {
		Display display = Display.getDefault();
		List<String> seen = new ArrayList<>();
		// Runs once the workbench event loop starts. It first runs an action with an unknown
		// extension, which must open nothing and log a message, then a default action on a
		// separate thread whose wizard the timer below finds.
		display.asyncExec(() -> {
			SampleWizardAction noWizard = new SampleWizardAction();
			noWizard.setInitializationString("unknown");
			TestPlatform.written();
			noWizard.run();
			// A count of 1 is expected here, so the failed action must not have added a shell.
			seen.add(display.getShells().length + " shell, logged: "
					+ TestPlatform.written().contains("The action sample.SampleWizardAction has no wizard to open."));
			// live help runs its action on a thread of its own
			new Thread(new SampleWizardAction()).start();
		});
		// Reschedules itself every 100 ms until a shell holds a WizardDialog, then records its
		// title, its parent's title and its page, closes it and disposes the window so that
		// createAndRunWorkbench returns.
		display.timerExec(100, new Runnable() {
			public void run() {
				Shell window = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				for (Shell shell : display.getShells()) {
					if (shell.getData() instanceof WizardDialog) {
						seen.add(shell.getText() + " on " + ((Shell) shell.getParent()).getText() + ", page "
								+ ((WizardDialog) shell.getData()).getCurrentPage().getName());
						((WizardDialog) shell.getData()).close();
						display.asyncExec(window::dispose);
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
		// After 30 seconds the window is closed anyway, so the test cannot hang when no wizard
		// appears; the assertion then fails.
		display.timerExec(30000, () -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().dispose());
		PlatformUI.createAndRunWorkbench(display);
		assertEquals(List.of("1 shell, logged: true", "Sample import on Workbench, page samplePage"), seen);
	}

	@Test
	public void aSamplesHelpShowsTheFirstTopicOfItsContext() {
		OpenHelpAction action = new OpenHelpAction();
		action.setInitializationString("sample.help");
		TestPlatform.written();
		action.run();
		assertTrue(TestPlatform.written().contains("displayURL /sample/topics/widgets.html"));
	}

	@Test
	public void anUnknownContextIsLoggedAndShowsNothing() {
		OpenHelpAction action = new OpenHelpAction();
		action.setInitializationString("sample.unknown");
		TestPlatform.written();
		action.run();
		String written = TestPlatform.written();
		assertTrue(written, written.contains("OpenHelpAction run() java.lang.NullPointerException") && !written.contains("displayURL"));
	}

	@Test
	public void helpSearchHandsOverTheTopicsThatHoldTheWord() throws Exception {
		ISearchEngine2 engine = (ISearchEngine2) Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.help.base.searchEngine")[0]
				.createExecutableExtension("class");
		List<String> hits = new ArrayList<>();
		// WIDGET checks that matching ignores case; zebra is expected to match nothing, so every
		// hit listed comes from WIDGET.
		for (String word : new String[] { "WIDGET", "zebra" }) {
			engine.run(word, null, results -> {
				for (ISearchEngineResult result : results)
					hits.add(word + " " + result.getHref() + " " + result.getLabel());
			}, null);
		}
		assertEquals(List.of("WIDGET /sample/topics/widgets.html Widget basics", "WIDGET /sample/topics/layouts.html Layouts"), hits);
	}

	@Test
	public void warningsAreLoggedOnlyWhileDebugging() {
		TestPlatform.written();
		SampleGalleryPlugin.logWarning("quiet warning");
		// DEBUG is a static flag shared by all tests, so finally resets it even if logging throws.
		SampleGalleryPlugin.DEBUG = true;
		try {
			SampleGalleryPlugin.logWarning("debug warning");
		} finally {
			SampleGalleryPlugin.DEBUG = false;
		}
		String written = TestPlatform.written();
		assertTrue(written, !written.contains("quiet warning") && written.contains("WARNING: com.ibm.samplegallery code=0 debug warning"));
	}
}
