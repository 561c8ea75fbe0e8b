/*
 * Stand-in for the help system's live help action type (not the real host).
 */
package org.eclipse.help;

public interface ILiveHelpAction extends Runnable {
	void setInitializationString(String data);
}
