/*
 * Stand-in for the help system's help resource type (not the real host): a topic.
 */
package org.eclipse.help;

public interface IHelpResource {
	String getHref();

	String getLabel();
}
