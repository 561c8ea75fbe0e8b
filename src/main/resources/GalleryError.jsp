<%@ page contentType="text/html; charset=UTF-8" import="java.text.MessageFormat,com.ibm.samplegallery.internal.data.ServletResources" %>
<%!
	// escapes request values as WebRSS escapes its title
	private static String escape(Object value) {
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}
%>
<%
	String message = MessageFormat.format(ServletResources.getString((String) request.getAttribute("GalleryError"), request),
			request.getAttribute("GalleryErrorInfoObject"));
	Object exception = request.getAttribute("GalleryException");
%>
<html>
<head><title><%= ServletResources.getString("ERROR_GALLERY_TITLE", request) %></title></head>
<body>
<h1><%= ServletResources.getString("ERROR_GALLERY_TITLE", request) %></h1>
<p><%= escape(message) %></p>
<% if (exception != null) { %><pre><%= escape(exception) %></pre><% } %>
</body>
</html>
