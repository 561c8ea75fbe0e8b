/*
 * A minimal wizard with one page named samplePage, which WorkbenchJobsTest checks; performFinish
 * always returns true.
 */
package sample;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/** The sample's import wizard: one page. */
public class SampleWizard extends Wizard {
	public void addPages() {
		addPage(new WizardPage("samplePage") {
			public void createControl(Composite parent) {
				setControl(new Label(parent, SWT.NONE));
			}
		});
	}

	public boolean performFinish() {
		return true;
	}
}
