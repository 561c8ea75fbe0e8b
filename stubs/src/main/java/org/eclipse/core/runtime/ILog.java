/*
 * Stand-in for the host's ILog (not the real host): where a plug-in's statuses go.
 */
package org.eclipse.core.runtime;

public interface ILog {
	void log(IStatus status);
}
