/*
 * Stand-in for the help system's browser type (not the real host).
 */
package org.eclipse.help.browser;

public interface IBrowser {
	void displayURL(String url) throws Exception;
}
