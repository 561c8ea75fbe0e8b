/*
 * Checks how WebappResources picks its bundle: from the osgi.nl property when no locale is set,
 * and the key itself when it is missing.
 */
package com.ibm.samplegallery;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class WebappResourcesTest {
	@BeforeClass
	public static void startPlatform() throws Exception {
		TestPlatform.start();
	}

	@After
	public void forgetLocale() {
		// Resets both the property and the locale set through setCurrlocale, so no test inherits
		// another's locale.
		System.clearProperty("osgi.nl");
		WebappResources.setCurrlocale(null);
	}

	@Test
	public void thePlatformNlChoosesTheBundle() {
		for (String nl : new String[] { "xx", "xx_YY" }) {
			System.setProperty("osgi.nl", nl);
			WebappResources.setCurrlocale(null);
			assertEquals(nl, "xx gallery", WebappResources.getString("GALLERY_TITLE"));
		}
	}

	@Test
	public void aMissingKeyGivesTheKey() {
		assertEquals("NO_SUCH_KEY", WebappResources.getString("NO_SUCH_KEY", Locale.ROOT));
	}
}
