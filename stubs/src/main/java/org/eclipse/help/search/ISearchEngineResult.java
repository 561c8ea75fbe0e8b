/*
 * Stand-in for the help system's search result type (not the real host).
 */
package org.eclipse.help.search;

public interface ISearchEngineResult {
	String getHref();

	String getLabel();
}
