package com.ibm.samplegallery.internal.servlet;

import com.ibm.gallery.common.internal.RSSParser;
import com.ibm.samplegallery.internal.data.ServletResources;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is the Servlet that handles retrieving the RSS feeds
 */
public class WebRSS extends HttpServlet {
	
	
	private static final long serialVersionUID = 1L;

	/* URL manipulation */
	private String rssstart = "http://www.ibm.com/developerworks/views/rss/customrssatom.jsp?zone_by=Rational&zone_by=WebSphere&type_by=Articles&type_by=Demos&search_by="; 
	private String rssend = "&max_entries=20&feed_by=rss&S_TACT=105AGY12&S_CMP=PRODRSS";


	/* (non-Java-doc)
	 * @see javax.servlet.http.HttpServlet#HttpServlet()
	 */
	public WebRSS() {
		super();
	}   	
	/* (non-Java-doc)
	 * @see javax.servlet.http.HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response)
	 */	
	protected void doGet(HttpServletRequest request, HttpServletResponse response) 
	throws ServletException, IOException {

		//get parameters
		URL rssurl = null;
		String selected = request.getParameter("url");
		String display = request.getParameter("display");
		boolean ready = false;
		
		// Only the exact value "true" selects the display branch; any other value or none starts a
		// new fetch.
		if (display != null && display.equals("true")) {
			ready = true;
		} 
		
		response.setContentType("text/html; charset=UTF-8");
		response.setHeader("Cache-Control", "max-age=0");
		response.setHeader("pragma", "no-cache");
		PrintWriter output = response.getWriter();
		
		
		initHTML(output, selected, request);
		
		if (!ready) {
			output.println("<p>" + ServletResources.getString("rsswait", request) + "... <img border='0' src='/SampleGallery" + 
					"/topic/com.ibm.gallery.common/images/clock.gif' width='21' height='21'><br>");
			// The session that keeps the feed stream for the reload can't be created once the
			// response is committed.
			request.getSession();
			output.flush();

			if (selected != null) {
				// The parameter is URL-encoded between the fixed prefix and suffix, so it stays a
				// single search term.
				rssurl = new URL(rssstart + URLEncoder.encode(selected, "UTF-8") + rssend);
			} else {
				rssurl = new URL(ServletResources.getString("devworks", request));
			}	

			//attempt to connect to the site and get the rss feed

			// A stream fetched before and never shown is closed and dropped, so that a failed fetch
			// shows the error and not the older feed.
			DataInputStream previous = (DataInputStream)request.getSession().getAttribute("dwresult");
			if (previous != null) previous.close();
			request.getSession().removeAttribute("dwresult");

			//store the feed stream in the session attribute 'dwresult'
			try {
				URLConnection urlcon = rssurl.openConnection();
				DataInputStream dis = new DataInputStream(urlcon.getInputStream());
				// The open stream, not parsed text, is kept in the session, so the display request
				// takes it out, reads it once and closes it; a second display request finds none.
				request.getSession().setAttribute("dwresult", dis);
			}
			catch (Exception e) {
				//on failure the attribute stays unset and the error message is shown on refresh
			}

			ready = true;

			//put up the javascript
			
			output.println("<script language='JavaScript'>");
			// The wait message is flushed before the blocking connect, so the user sees it while
			// the feed opens; this script then reloads with display=true to render the stored
			// stream.
			output.println("  refresh();");
			output.println("</script>");
			output.flush();
		} else {
			//ready = true -->display the result that is passed
			DataInputStream dis = (DataInputStream)request.getSession().getAttribute("dwresult");
			request.getSession().removeAttribute("dwresult");
			if (dis != null) {
				try {
					RSSParser.parse(dis, output);
				} finally {
					dis.close();
				}
			} else {
				output.print("<p>" + ServletResources.getString("rsserror", request) + "</p>");				
			}
		}
		
		
		// Both branches fall through here, so every response ends the page opened by initHTML.
		output.print("</body>\n</html>");
		output.flush();

	}

	protected void doPost( HttpServletRequest request, HttpServletResponse response ) 
	throws ServletException, IOException {
		doGet( request, response );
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
	
	private void initHTML (PrintWriter output, String selected, HttpServletRequest request ) {
		output.println("<html>\n<head>"); 
		output.println("<meta http-equiv='Content-Type' content='text/html; charset=utf-8'>");
		output.println("<link rel='stylesheet'href='/SampleGallery/topic/com.ibm.gallery.common/css/gallery_common.css'>");
		// The selected value comes from the request, so it is escaped before going into the title;
		// a null value prints as "null".
		output.println("<title>" + ServletResources.getString("rsstitle", request) + " " + escapeHtml(selected) + "</title>");
		output.println("<script language='JavaScript'>");
		output.println("function refresh() { ");
		output.println("\twindow.location.replace('rss?display=true')");
		output.println("}");
		output.println("</script>");       
		output.println("</head>\n<body>\n<h1>" + ServletResources.getString("rsstitle", request) + "</h1><br>");

	}

	/* escapes request text before it is written into the page */
	private static String escapeHtml(String text) {
		if (text == null) {
			// Null passes through unchanged, so callers must accept a null result.
			return null;
		}
		// The ampersand is replaced first so the entities added by the later replacements are not
		// escaped again.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

	private void initURLs(HttpServletRequest request) {
		String dwstart = ServletResources.getString("dwstart", request);
		// Empty or missing resource values keep the built-in URL parts.
		if (dwstart != null && dwstart.length() > 0) {
			setRssstart(dwstart);
		}
		String dwend = ServletResources.getString("dwend", request);
		if (dwend != null && dwend.length() > 0) {
			setRssend(dwend);
		}
		
	}

}
