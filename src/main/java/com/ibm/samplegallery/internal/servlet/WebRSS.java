/*
 * Shows an RSS feed over two requests to the same session. The first request writes a wait page,
 * builds the feed URL from the "url" parameter or from a resource string, opens the connection,
 * and stores the open stream and its URL in the session. It then emits script that reloads the
 * page with display=true. The reload takes the stream out of the session, hands it to RSSParser
 * with the stored URL, and closes it, or prints an error message when no stream was stored. Both
 * passes share the page head written by initHTML and close the body and html tags.
 */
package com.ibm.samplegallery.internal.servlet;

import com.ibm.gallery.common.internal.RSSParser;
import com.ibm.samplegallery.SampleGalleryPlugin;
import com.ibm.samplegallery.internal.data.ServletResources;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebRSS extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/**
	 * Feed URL prefix; the encoded search term is appended directly after it, so it must end with
	 * the parameter name and '='. initURLs may replace it.
	 */
	private String rssstart = "http://www.ibm.com/developerworks/views/rss/customrssatom.jsp?zone_by=Rational&zone_by=WebSphere&type_by=Articles&type_by=Demos&search_by="; //$NON-NLS-1$
	private String rssend = "&max_entries=20&feed_by=rss&S_TACT=105AGY12&S_CMP=PRODRSS"; //$NON-NLS-1$

	private String lastSelect = ""; //$NON-NLS-1$

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		URL rssurl = null;
		String selected = request.getParameter("url"); //$NON-NLS-1$
		lastSelect = selected;
		String display = request.getParameter("display"); //$NON-NLS-1$
		boolean ready = false;
		// Only the exact value "true" selects the display pass; a missing or different value
		// starts a new fetch.
		if (display != null && display.equals("true")) ready = true; //$NON-NLS-1$

		response.setContentType("text/html; charset=UTF-8"); //$NON-NLS-1$
		response.setHeader("Cache-Control", "max-age=0"); //$NON-NLS-1$ //$NON-NLS-2$
		response.setHeader("pragma", "no-cache"); //$NON-NLS-1$ //$NON-NLS-2$

		PrintWriter output = response.getWriter();

		// The head defines refresh(), which replaces the current location, so the wait page is not
		// kept as its own history entry.
		initHTML(output, selected, request);

		// first pass opens the feed and reloads the page; the reload parses the stored stream
		if (!ready) {
			output.println("<p>" + ServletResources.getString("rsswait", request) + "... <img border='0' src='/SampleGallery/topic/com.ibm.gallery.common/images/clock.gif' width='21' height='21'><br>");
			// The session that keeps the feed stream for the reload can't be created once the
			// response is committed.
			request.getSession();
			output.flush();
			// These are instance fields, so a resource override stays in effect for later requests
			// to this servlet instance.
			initURLs(request);
			if (selected != null) {
				// For example, a selection of "web services" is encoded as "web+services" and
				// placed between rssstart and rssend.
				String searchBy = URLEncoder.encode(selected, "UTF-8"); //$NON-NLS-1$
				rssurl = new URL(rssstart + searchBy + rssend);
				if (SampleGalleryPlugin.DEBUG) {
					SampleGalleryPlugin.logWarning("dw sg call url:"+rssstart+searchBy+rssend);
					System.out.println("dw sg call url:"+rssstart+searchBy+rssend);
				}
			} else {
				rssurl = new URL(ServletResources.getString("devworks", request)); //$NON-NLS-1$
			}
			if (SampleGalleryPlugin.DEBUG) {
				SampleGalleryPlugin.logWarning("dw call:"+new Date());
				System.out.println("dw call:"+new Date());
			}
			// A stream fetched before and never shown is closed and dropped, so that a failed fetch
			// shows the error and not the older feed.
			DataInputStream previous = (DataInputStream)request.getSession().getAttribute("dwresult"); //$NON-NLS-1$
			if (previous != null) previous.close();
			request.getSession().removeAttribute("dwresult"); //$NON-NLS-1$
			try {
				// If opening or reading the connection throws, the error is logged and nothing is
				// stored, so the reload finds no stream and prints the rsserror text.
				URLConnection urlcon = rssurl.openConnection();
				DataInputStream dis = new DataInputStream(urlcon.getInputStream());
				if (SampleGalleryPlugin.DEBUG) {
					SampleGalleryPlugin.logWarning("dw return, start parse:"+new Date());
					System.out.println("dw return, start parse:"+new Date());
				}
				request.getSession().setAttribute("dwresult", dis); //$NON-NLS-1$
				request.getSession().setAttribute("dwurl", rssurl.toString()); //$NON-NLS-1$
			} catch (Exception e) {
				SampleGalleryPlugin.logError("WebRSS connection error", e); //$NON-NLS-1$
			}
			ready = true;
			// The reload is scripted whether or not the fetch succeeded; the second pass decides
			// what to show.
			output.println("<script language='JavaScript'>");
			output.println("  refresh();");
			output.println("</script>");
			output.flush();
		} else {
			DataInputStream dis = (DataInputStream)request.getSession().getAttribute("dwresult"); //$NON-NLS-1$
			// it can be read once
			request.getSession().removeAttribute("dwresult"); //$NON-NLS-1$
			if (dis != null) {
				try {
					// The URL saved next to the stream in the first pass is passed along with it.
					RSSParser.parse(dis, output, (String)request.getSession().getAttribute("dwurl")); //$NON-NLS-1$
				} finally {
					// The stream is closed here even when parsing throws, because it has already
					// been removed from the session and no other code could close it.
					dis.close();
				}
			} else {
				output.print("<p>"+ServletResources.getString("rsserror", request)+"</p>"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

		output.print("</body>\n</html>"); //$NON-NLS-1$
		output.flush();
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// POST requests are handled exactly like GET requests.
		doGet(request, response);
	}

	private String getRssstart() {
		return rssstart;
	}
	private void setRssstart(String rssstart) {
		this.rssstart = rssstart;
	}
	private String getRssend() {
		return rssend;
	}
	private void setRssend(String rssend) {
		this.rssend = rssend;
	}

	private void initHTML(PrintWriter output, String selected, HttpServletRequest request) {
		output.println("<html>\n<head>"); //$NON-NLS-1$
		output.println("<meta http-equiv='Content-Type' content='text/html; charset=utf-8'>"); //$NON-NLS-1$
		output.println("<link rel='stylesheet'href='/SampleGallery/topic/com.ibm.gallery.common/css/gallery_common.css'>");
		// The selection comes from the request, so it is escaped before it goes into the title. A
		// null selection appears as the text "null".
		output.println("<title>"+ServletResources.getString("rsstitle", request)+" "+escapeHtml(selected)+"</title>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		output.println("<script language='JavaScript'>"); //$NON-NLS-1$
		output.println("function refresh() { "); //$NON-NLS-1$
		output.println("\twindow.location.replace('rss?display=true')"); //$NON-NLS-1$
		output.println("}"); //$NON-NLS-1$
		output.println("</script>"); //$NON-NLS-1$
		output.println("</head>\n<body>\n<h1>"+ServletResources.getString("rsstitle", request)+"</h1><br>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	// escapes markup characters of request data written into the page
	private static String escapeHtml(String text) {
		// String.valueOf turns null into "null", so this never fails on a missing parameter. For
		// example, "a<b" becomes "a&lt;b".
		String value = String.valueOf(text);
		StringBuffer escaped = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': escaped.append("&amp;"); break; //$NON-NLS-1$
			case '<': escaped.append("&lt;"); break; //$NON-NLS-1$
			case '>': escaped.append("&gt;"); break; //$NON-NLS-1$
			case '"': escaped.append("&quot;"); break; //$NON-NLS-1$
			case '\'': escaped.append("&#39;"); break; //$NON-NLS-1$
			default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	private void initURLs(HttpServletRequest request) {
		String dwstart = ServletResources.getString("dwstart", request); //$NON-NLS-1$
		// A null or empty resource leaves the current prefix unchanged, and the same rule applies
		// to the suffix below.
		if (dwstart != null && dwstart.length() > 0) setRssstart(dwstart);
		String dwend = ServletResources.getString("dwend", request); //$NON-NLS-1$
		if (dwend != null && dwend.length() > 0) setRssend(dwend);

	}
}
