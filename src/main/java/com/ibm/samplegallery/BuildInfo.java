/*
 * Holds a fixed build-level string and a notice string as compile-time constants, with two static
 * accessors that return the same value.
 */
package com.ibm.samplegallery;

/**
 * Build stamp for this package; level() and getWSABuildLevel() both return fgBuildLevel.
 */
public class BuildInfo {
	
	public static final String fgBuildLevel = "c:workingdir";
	/**
	 * Multi-line notice with embedded newlines; no method in this class reads it.
	 */
	public static final String copyright= "Licensed Materials -- Property of Acme Software\n(c) Copyright Acme Software Ltd., 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	
	public static String level(){
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}
}
