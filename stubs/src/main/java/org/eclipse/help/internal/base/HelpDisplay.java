/*
 * Stand-in for the help system's display (not the real host): hands a topic to a browser.
 */
package org.eclipse.help.internal.base;

import org.eclipse.help.IContext;
import org.eclipse.help.IHelpResource;
import org.eclipse.help.internal.browser.BrowserManager;

public class HelpDisplay {
	public void displayHelp(IContext context, IHelpResource topic, boolean forceExternal) throws Exception {
		// Only the topic's href reaches the browser here; the context is not used.
		BrowserManager.getInstance().createBrowser(forceExternal).displayURL(topic.getHref());
	}
}
