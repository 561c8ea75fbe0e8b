/*
 * Replacement of the shared gallery plug-in's search manager (a working stand-in): searches the
 * topics of the installed org.eclipse.help.toc contributions by label and page text.
 */
package com.ibm.gallery.common.internal.search;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.help.internal.search.SearchHit;
import org.eclipse.help.internal.search.SearchQuery;
import org.osgi.framework.Bundle;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SearchManager {
	/** Adds a hit for each topic whose label or page holds the search word, ignoring case. */
	public void search(SearchQuery query, SearchResults results, IProgressMonitor monitor) throws CoreException {
		try {
			searchTocs(query.getSearchWord().toLowerCase(Locale.ROOT), results);
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.gallery.common", "The help topics could not be searched", e));
		}
	}

	private static void searchTocs(String word, SearchResults results) throws Exception {
		for (IConfigurationElement toc : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.help.toc")) {
			String pluginId = toc.getNamespaceIdentifier();
			Bundle plugin = Platform.getBundle(pluginId);
			NodeList topics;
			try (InputStream in = plugin.getEntry(toc.getAttribute("file")).openStream()) {
				topics = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("topic");
			}
			for (int i = 0; i < topics.getLength(); i++) {
				Element topic = (Element) topics.item(i);
				String href = topic.getAttribute("href");
				String label = topic.getAttribute("label");
				if (label.toLowerCase(Locale.ROOT).contains(word) || pageText(plugin.getEntry(href)).contains(word))
					results.addHit(new SearchHit("/" + pluginId + "/" + href, label));
			}
		}
	}

	private static String pageText(URL page) throws Exception {
		if (page == null)
			return "";
		try (InputStream in = page.openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
		}
	}
}
