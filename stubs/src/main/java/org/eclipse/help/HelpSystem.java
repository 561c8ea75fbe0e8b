/*
 * Stand-in for the help system (not the real host): finds a context in the contexts files of the
 * installed org.eclipse.help.contexts contributions.
 */
package org.eclipse.help;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class HelpSystem {
	private HelpSystem() {
	}

	/** The context whose full id is "<plug-in id>.<context id>", or null for an unknown id. */
	public static IContext getContext(String contextId) throws Exception {
		for (IConfigurationElement contexts : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.help.contexts")) {
			String pluginId = contexts.getNamespaceIdentifier();
			NodeList found;
			try (InputStream in = Platform.getBundle(pluginId).getEntry(contexts.getAttribute("file")).openStream()) {
				found = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("context");
			}
			for (int i = 0; i < found.getLength(); i++) {
				Element context = (Element) found.item(i);
				if (!contextId.equals(pluginId + "." + context.getAttribute("id")))
					continue;
				NodeList topics = context.getElementsByTagName("topic");
				List<IHelpResource> related = new ArrayList<>();
				for (int j = 0; j < topics.getLength(); j++) {
					Element topic = (Element) topics.item(j);
					String href = "/" + pluginId + "/" + topic.getAttribute("href");
					String label = topic.getAttribute("label");
					related.add(new IHelpResource() {
						public String getHref() {
							return href;
						}

						public String getLabel() {
							return label;
						}
					});
				}
				return () -> related.toArray(new IHelpResource[0]);
			}
		}
		return null;
	}
}
