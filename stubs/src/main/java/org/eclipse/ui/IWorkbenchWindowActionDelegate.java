/*
 * Stand-in for the host's window action delegate type (not the real host).
 */
package org.eclipse.ui;

public interface IWorkbenchWindowActionDelegate extends IActionDelegate {
	void dispose();

	void init(IWorkbenchWindow window);
}
