/*
 * Stand-in for the help system's result collector type (not the real host).
 */
package org.eclipse.help.search;

public interface ISearchEngineResultCollector {
	void accept(ISearchEngineResult[] results);
}
