/*
 * Stand-in for the host's intro site type (not the real host): nothing of it is called.
 */
package org.eclipse.ui.intro;

public interface IIntroSite {
}
