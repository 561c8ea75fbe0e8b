/*
 * Stand-in for the help system's base plug-in (not the real host): there are no activities here,
 * so every topic is enabled.
 */
package org.eclipse.help.internal.base;

public class HelpBasePlugin {
	private static final ActivitySupport ACTIVITY_SUPPORT = new ActivitySupport();

	public static ActivitySupport getActivitySupport() {
		return ACTIVITY_SUPPORT;
	}

	public static class ActivitySupport {
		/**
		 * Both arguments are ignored and every topic counts as enabled, whereas the help system
		 * checks topics against activities.
		 */
		public boolean isEnabledTopic(String href, String locale) {
			return true;
		}
	}
}
