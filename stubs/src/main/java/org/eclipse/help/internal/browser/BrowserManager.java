/*
 * Stand-in for the help system's browser manager (not the real host): no browser is started; the
 * browser writes the line "displayURL <url>" on standard output.
 */
package org.eclipse.help.internal.browser;

import org.eclipse.help.browser.IBrowser;

public class BrowserManager {
	private static final BrowserManager INSTANCE = new BrowserManager();

	public static BrowserManager getInstance() {
		return INSTANCE;
	}

	public IBrowser createBrowser(boolean external) {
		// The external flag is ignored, and the URL is printed rather than opened in a browser.
		return url -> System.out.println("displayURL " + url);
	}
}
