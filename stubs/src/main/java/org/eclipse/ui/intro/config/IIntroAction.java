/*
 * Stand-in for the host's intro action type (not the real host).
 */
package org.eclipse.ui.intro.config;

import java.util.Properties;

import org.eclipse.ui.intro.IIntroSite;

public interface IIntroAction {
	void run(IIntroSite site, Properties params);
}
