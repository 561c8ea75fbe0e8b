/*
 * Stand-in for the host's workbench (not the real host): one real SWT window titled "Workbench"
 * whose menu bar holds the actions of the installed org.eclipse.ui.actionSets contributions.
 */
package org.eclipse.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

public final class PlatformUI {
	private static volatile Shell shell;
	private static final IWorkbenchWindow WINDOW = () -> shell;
	private static final IWorkbench WORKBENCH = () -> shell == null || shell.isDisposed() ? null : WINDOW;

	private PlatformUI() {
	}

	public static IWorkbench getWorkbench() {
		return WORKBENCH;
	}

	/** Opens the workbench window and runs the event loop until the window is disposed. */
	public static void createAndRunWorkbench(Display display) {
		Shell window = new Shell(display);
		window.setText("Workbench");
		Menu bar = new Menu(window, SWT.BAR);
		window.setMenuBar(bar);
		Map<String, Menu> menus = new HashMap<>();
		for (IConfigurationElement actionSet : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.actionSets")) {
			for (IConfigurationElement action : actionSet.getChildren("action")) {
				// the menu is the first segment of the path: "help/helpEnd" goes to "Help"
				String menuName = action.getAttribute("menubarPath").split("/")[0];
				Menu menu = menus.computeIfAbsent(menuName, name -> {
					MenuItem title = new MenuItem(bar, SWT.CASCADE);
					title.setText(Character.toUpperCase(name.charAt(0)) + name.substring(1));
					title.setMenu(new Menu(window, SWT.DROP_DOWN));
					return title.getMenu();
				});
				String label = action.getAttribute("label");
				MenuItem item = new MenuItem(menu, SWT.PUSH);
				item.setText(label);
				item.addListener(SWT.Selection, event -> {
					try {
						// A new delegate is created on every click and selectionChanged is never
						// called, unlike the workbench, which keeps one delegate per action.
						IWorkbenchWindowActionDelegate delegate = (IWorkbenchWindowActionDelegate) action.createExecutableExtension("class");
						delegate.init(WINDOW);
						delegate.run(new Action(label) {
						});
					} catch (CoreException e) {
						e.printStackTrace();
					}
				});
			}
		}
		shell = window;
		window.setSize(640, 480);
		window.open();
		while (!window.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
	}
}
