/*
 * Stand-in for the host's workbench type (not the real host).
 */
package org.eclipse.ui;

public interface IWorkbench {
	/** The workbench window while it is open, else null. */
	IWorkbenchWindow getActiveWorkbenchWindow();
}
