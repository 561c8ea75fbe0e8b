/*
 * Stand-in for the help system's search query (not the real host): the word searched for.
 */
package org.eclipse.help.internal.search;

public class SearchQuery {
	private String searchWord;

	public void setSearchWord(String searchWord) {
		this.searchWord = searchWord;
	}

	public String getSearchWord() {
		return searchWord;
	}
}
