/*
 * Stand-in for the host's launcher (not the real host): starts the platform, then runs the
 * workbench; when its window closes, it stops the plug-ins, then the program ends, app server
 * included.
 */
package org.eclipse.core.launcher;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class Main {
	public static void main(String[] args) throws Exception {
		Platform.start();
		PlatformUI.createAndRunWorkbench(new Display());
		Platform.stop();
		System.exit(0);
	}
}
