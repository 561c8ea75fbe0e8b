<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.samplegallery.internal.data.ServletResources" %>
<html>
<head><title><%= ServletResources.getString("GALLERY_TITLE", request) %></title></head>
<body>
<h1><%= ServletResources.getString("GALLERY_TITLE", request) %></h1>
<p><a href="rss"><%= ServletResources.getString("rsstitle", request) %></a></p>
</body>
</html>
