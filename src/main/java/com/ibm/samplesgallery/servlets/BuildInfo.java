package com.ibm.samplesgallery.servlets;

public class BuildInfo 
{
	/**
	 * Static and final, so it is read without an instance and cannot be reassigned.
	 */
	public final static String copyright = "Licensed Materials -- Property of ACME\n(c) Copyright " +
				"Acme Widgets Ltd., 2001,2003\nUS Government Users Restricted " +
				"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ACME Ltd.";		
}
