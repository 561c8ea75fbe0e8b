package com.ibm.samplegallery.internal.servlet;

import com.ibm.gallery.common.internal.GalleryPlugin;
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

/**
 * The WebRSS servlet fetches the sample RSS feed, parses it and 
 * formats it into an html format.
 */
public class WebRSS extends HttpServlet {

	private static final long serialVersionUID = 1L;
	// order by date descending, max 20 (the standard RSS feed call)
	private String rssstart =  "http://feeds.example/views/rss/customrssatom.jsp?zone_by=Rational&zone_by=WebSphere&type_by=Articles&type_by=Demos&search_by=";
	private String rssend = "&max_entries=20&feed_by=rss&S_TACT=105AGY12&S_CMP=PRODRSS";

	/**
	 * Constructor for WebRSS.
	 */
	public WebRSS() {
		super();
	}

	/**
	 * @see javax.servlet.http.HttpServlet#doGet(HttpServletRequest, HttpServletResponse)
	 */
	protected void doGet(
		HttpServletRequest request,
		HttpServletResponse response)
		throws ServletException, IOException {

		URL rssurl = null;
		String selected = request.getParameter("url");
		
		String display = request.getParameter("display");
		boolean ready = false;
		// Only the exact, case-sensitive value "true" selects the display trip; any other or
		// missing value starts a new fetch.
		if (display != null && display.equals("true")) {
				ready = true;
		}		
		// prepare the HTML, init the browser window
		response.setContentType("text/html; charset=UTF-8");
		// Both headers stop the browser from reusing a cached wait page or feed page when the
		// refresh replaces the location.
		response.setHeader("Cache-Control", "max-age=0");
		response.setHeader("pragma", "no-cache");
		PrintWriter output = response.getWriter();
		
		// The page head must be written before the wait message or the parsed feed, because both
		// paths only append to the body and both end with the closing body and html tags below.
		initHTML(output, selected, request);

		// if run first time, generate call, and wait interval.
		// if have selection, fetch use it
		if (!ready) {
			output.println("<p>" + ServletResources.getString("rsswait", request ) 
					+ "... <img border='0' src='" +
					"/SampleGallery/topic/com.ibm.gallery.common/images/clock.gif" +
					"' width='21' height='21'><br>");
			// The session that keeps the feed stream for the reload can't be created once the
			// response is committed.
			request.getSession();
			output.flush();
			
			// first time in, start DW call, put up waiting gif
			if (GalleryPlugin.DEBUG) {
				SampleGalleryPlugin.logWarning("WebRSS init html wait");
				System.out.println("WebRSS init html wait");
			}
			
			if (selected != null) {
				// The search term is UTF-8 URL-encoded so spaces and ampersands in it cannot split
				// or add query parameters between rssstart and rssend.
				String searchBy = URLEncoder.encode(selected, "UTF-8");
				rssurl = new URL(rssstart + searchBy + rssend);
				if (GalleryPlugin.DEBUG) { 
					SampleGalleryPlugin.logWarning ("dw sg call url:" +  rssstart + searchBy + rssend );
					System.out.println ("dw sg call url:" +  rssstart + searchBy + rssend );
				}
			}
			else {
				// otherwise use start-up URL
				rssurl = new URL(ServletResources.getString("devworks", request));
			}

			if (GalleryPlugin.DEBUG) {
				SampleGalleryPlugin.logWarning("dw call:" + new Date());
				System.out.println("dw call:" + new Date());
			}
			
			// A stream fetched before and never shown is closed and dropped, so that a failed fetch
			// shows the error and not the older feed.
			DataInputStream previous = (DataInputStream) request.getSession().getAttribute("dwresult");
			if (previous != null) previous.close();
			request.getSession().removeAttribute("dwresult");

			// could get exceptions on this
			try {
				URLConnection urlcon = rssurl.openConnection();
				
				// Any failure opening or reading the connection is swallowed below, so no
				// "dwresult" is stored and the second trip prints the "rsserror" message instead.
				DataInputStream dis = new DataInputStream(urlcon.getInputStream());
	
				if (GalleryPlugin.DEBUG) {
					SampleGalleryPlugin.logWarning("WebRSS dw return, start parse:" + new Date());
					System.out.println("WebRSS dw return, start parse:" + new Date());				
				}

				// save the DataInputStream for second time, next trip
				request.getSession().setAttribute("dwresult", dis);
			} catch (Exception ee) {
			}
			
			// change display var, do complete, parse display
			ready = true;
			// The refresh() function written by initHTML replaces this page with rss?display=true,
			// which takes the else branch and reads the stream stored in the session.
			output.println("<script language='JavaScript'>");
			output.println("  refresh();"); 
			output.println("</script>");
			output.flush();		
		} 
		else {
			// second time in, fetch saved result from the session
			DataInputStream dis = (DataInputStream) request.getSession().getAttribute("dwresult");
			// it can be read once
			request.getSession().removeAttribute("dwresult");
			
			if (dis != null) { // resource there?
				try {
					RSSParser.parse(dis, output);
				} finally {
					dis.close();
				}
			} 
			else { // no saved result
				output.print("<p>" + ServletResources.getString("rsserror", request ) + "</p>");
			}
		}
		
		output.print("</body>\n</html>");
		output.flush();
	}

	/**
	 * @see javax.servlet.http.HttpServlet#doPost(HttpServletRequest, HttpServletResponse)
	 */
	protected void doPost(
		HttpServletRequest request,
		HttpServletResponse response)
		throws ServletException, IOException {
			doGet(request, response);
		}

	private String getRssstart() {
		return rssstart;
	}
	
	private void setRssstart (String rssstart) {
		this.rssstart = rssstart;
	}
	
	private String getRssend() {
		return rssend;
	}

	private void setRssend(String rssend) {
		this.rssend = rssend;
	}
	
	private void initHTML(PrintWriter output, String selected, HttpServletRequest request) {
		output.println("<html>\n<head>");
		output.println("<meta http-equiv='Content-Type' content='text/html; charset=utf-8'>");
		output.println(
			"<link rel='stylesheet'"
				+ "href='/SampleGallery/topic/com.ibm.gallery.common/css/gallery_common.css'>");

		// init window, title and empty message window
		output.println("<title>" + ServletResources.getString("rsstitle", request ) + " " + escapeHtml(String.valueOf(selected)) + "</title>");

		// for back/forward, parms that go with this request
		output.println("<script language='JavaScript'>");
		output.println("function refresh() { ");
			output.println("\twindow.location.replace('rss?display=true')");
		output.println("}");
		output.println("</script>");
		output.println("</head>\n<body>\n<h1>" + ServletResources.getString("rsstitle", request ) +
				"</h1><br>");		
	}

	// escapes request text before it is written into the page
	private static String escapeHtml(String text) {
		// Each of the five markup characters becomes its entity, for example a<b becomes a&lt;b;
		// all other characters pass through unchanged.
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '&': escaped.append("&amp;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}
	
	/**
	 * A configured "dwstart" or "dwend" replaces the built-in query parts only when it is
	 * non-empty, so an empty resource keeps the defaults.
	 */
	private void initURLs (HttpServletRequest req) {
		String dwstart = ServletResources.getString("dwstart", req);
		if (dwstart != null && dwstart.length() > 0) {
			setRssstart(dwstart);
		}
		
		String dwend = ServletResources.getString("dwend", req);
		if (dwend != null && dwend.length() > 0) {
			setRssend(dwend);
		}
	}
}
