/*
 * Replacement of the shared gallery plug-in's feed parser (a working stand-in): writes the items of
 * an RSS 2.0 feed as an HTML list.
 */
package com.ibm.gallery.common.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RSSParser {
	/** Each item becomes a list entry: a link to its link with its escaped title, then its description. */
	public static void parse(InputStream feed, PrintWriter output, String feedUrl) throws IOException {
		InputSource source = new InputSource(feed);
		source.setSystemId(feedUrl);
		NodeList items;
		try {
			items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source).getElementsByTagName("item");
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException("The feed " + feedUrl + " could not be parsed", e);
		}
		output.println("<ul>");
		for (int i = 0; i < items.getLength(); i++) {
			Element item = (Element) items.item(i);
			output.println("<li><a href=\"" + escape(text(item, "link")) + "\">" + escape(text(item, "title")) + "</a><br>"
					+ text(item, "description") + "</li>");
		}
		output.println("</ul>");
	}

	private static String text(Element item, String name) {
		NodeList found = item.getElementsByTagName(name);
		return found.getLength() == 0 ? "" : found.item(0).getTextContent().trim();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
}
