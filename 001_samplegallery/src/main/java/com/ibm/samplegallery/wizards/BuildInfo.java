package com.ibm.samplegallery.wizards;

public class BuildInfo {
	/**
	 * Joins three lines with two newline characters, so the final line has no trailing newline.
	 */
	public static final String copyright="Licensed Materials -- Property of Northwind Labs\n" +
			"(c) Copyright Northwind Labs, 2001,2005\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
}
