/*
 * Drives the gallery web app end to end over HTTP. startTheWebApp starts it once through
 * SampleGalleryAction and stores its base URL in gallery. Each test then sends requests in a
 * cookie session of its own and checks the status and page text, or the displayURL lines in the
 * captured output. The rss tests rely on two steps in one session: a plain request gives a waiting
 * page, and a later request with display=true gives the items or an error.
 */
package com.ibm.samplegallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.help.internal.appserver.WebappManager;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.junit.BeforeClass;
import org.junit.Test;

/** The gallery's web jobs, through the web app that the gallery action starts. */
public class WebJobsTest {
	private static String gallery;
	// each test has a session of its own
	private final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

	@BeforeClass
	public static void startTheWebApp() throws Exception {
		TestPlatform.start();
		assertTrue(new SampleGalleryAction().ensureWebAppRunning());
		// The stub app server binds to a free port, so the base URL can only be read after
		// ensureWebAppRunning has started it.
		gallery = "http://" + WebappManager.getHost() + ":" + WebappManager.getPort() + "/SampleGallery/";
	}

	private String get(String path, String language) throws Exception {
		HttpResponse<String> response = http.send(HttpRequest.newBuilder(URI.create(gallery + path)).header("Accept-Language", language).build(),
				HttpResponse.BodyHandlers.ofString());
		// Status code and body are joined by a space, so a single string can be checked with
		// startsWith("200 ") for the status and contains for the body.
		return response.statusCode() + " " + response.body();
	}

	@Test
	public void theHelpMenuActionShowsTheGallery() throws Exception {
		IConfigurationElement action = Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.actionSets")[0].getChildren("action")[0];
		TestPlatform.written();
		// createExecutableExtension makes a new delegate on each pass, so both displayURL matches
		// below must find the gallery URL, including on the second run.
		for (int i = 0; i < 2; i++)
			((IWorkbenchWindowActionDelegate) action.createExecutableExtension("class")).run(new Action(action.getAttribute("label")) {
			});
		Matcher shown = Pattern.compile("displayURL (\\S+)").matcher(TestPlatform.written());
		assertTrue(shown.find());
		assertEquals(gallery, shown.group(1));
		assertTrue(shown.find());
		assertEquals(gallery, shown.group(1));
		String page = get("", "en");
		assertTrue(page, page.startsWith("200 ") && page.contains("<h1>Sample Gallery</h1>"));
	}

	@Test
	public void liveHelpRunsTheActionWithItsArgument() throws Exception {
		// A 204 carries no body, and the displayURL line may come later, so the next line polls
		// the output for up to ten seconds.
		assertTrue(get("GalleryServlet?pluginID=com.ibm.samplegallery&class=com.ibm.samplegallery.SampleGalleryAction&arg=s1", "en").startsWith("204 "));
		assertTrue(TestPlatform.waitFor("displayURL " + gallery + "?sample=s1").contains("displayURL " + gallery + "?sample=s1"));
	}

	@Test
	public void liveHelpShowsEachErrorOnTheErrorPage() throws Exception {
		String[][] requests = { { "", "The request has no pluginID parameter." },
				{ "pluginID=sample", "The request has no class parameter." },
				{ "pluginID=%3Cnone%3E&class=sample.Action", "The plug-in &lt;none&gt; is not installed." },
				{ "pluginID=sample&class=sample.NoSuchAction", "The class sample.NoSuchAction could not be loaded." } };
		for (String[] request : requests) {
			String page = get("GalleryServlet?" + request[0], "en");
			assertTrue(page, page.contains("<h1>Sample Gallery Error</h1>") && page.contains(request[1]));
		}
	}

	@Test
	public void theIntroActionOpensTheGalleryAtTheSample() throws Exception {
		Properties params = new Properties();
		params.put("id", "s2");
		TestPlatform.written();
		new WelcomeAction().run(null, params);
		assertTrue(TestPlatform.written().contains("displayURL " + gallery + "?sample=s2"));
		// a plain link to the intro action names no sample
		new WelcomeAction().run(null, new Properties());
		// With no id the URL ends right after the base, so the line separator marks that end and
		// excludes any ?sample= suffix.
		assertTrue(TestPlatform.written().contains("displayURL " + gallery + System.lineSeparator()));
	}

	@Test
	public void theFeedShowsItsItemsOnTheReload() throws Exception {
		String wait = get("rss", "xx");
		assertTrue(wait, wait.contains("Loading the articles") && wait.contains("refresh();"));
		// Both a plain rss request and one that names a url must lead to the same two items on the
		// display request that follows.
		for (String search : new String[] { "rss", "rss?url=web%20services" }) {
			get(search, "xx");
			String items = get("rss?display=true", "xx");
			assertTrue(items, items.contains("<a href=\"http://articles.example/first\">First article</a>")
					&& items.contains("<a href=\"http://articles.example/second\">Second &amp; last</a>"));
		}
	}

	@Test
	public void aFeedShownAlreadyOrThatCannotBeReachedShowsTheError() throws Exception {
		get("rss", "xx");
		get("rss?display=true", "xx");
		// A second display request in the same session, after the items were already shown, must
		// give the error page instead of the items.
		String reload = get("rss?display=true", "xx");
		get("rss?url=nothing", "xx");
		String unreachable = get("rss?display=true", "xx");
		assertTrue(reload, reload.startsWith("200 ") && reload.contains("The articles feed could not be reached."));
		assertTrue(unreachable, unreachable.contains("The articles feed could not be reached."));
	}
}
