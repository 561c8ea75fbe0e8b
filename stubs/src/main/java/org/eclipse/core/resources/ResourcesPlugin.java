/*
 * Stand-in for the host's resources plug-in (not the real host): hands out its one workspace.
 */
package org.eclipse.core.resources;

public final class ResourcesPlugin {
	private static final IWorkspace WORKSPACE = new IWorkspace() {
	};

	private ResourcesPlugin() {
	}

	public static IWorkspace getWorkspace() {
		return WORKSPACE;
	}
}
