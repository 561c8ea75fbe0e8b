/*
 * Stand-in for the help system's search hit (not the real host): a topic found.
 */
package org.eclipse.help.internal.search;

import org.eclipse.help.search.ISearchEngineResult;

public class SearchHit implements ISearchEngineResult {
	private final String href;
	private final String label;

	public SearchHit(String href, String label) {
		this.href = href;
		this.label = label;
	}

	public String getHref() {
		return href;
	}

	public String getLabel() {
		return label;
	}
}
