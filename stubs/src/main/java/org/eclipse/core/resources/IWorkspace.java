/*
 * Stand-in for the host's workspace type (not the real host): nothing of it is called.
 */
package org.eclipse.core.resources;

public interface IWorkspace {
}
