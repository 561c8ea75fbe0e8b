/*
 * Stand-in for the help system's context type (not the real host).
 */
package org.eclipse.help;

public interface IContext {
	IHelpResource[] getRelatedTopics();
}
