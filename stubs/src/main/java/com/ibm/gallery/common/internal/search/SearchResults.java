/*
 * Replacement of the shared gallery plug-in's search results (a working stand-in): keeps at most
 * maxHits hits, in the order they come.
 */
package com.ibm.gallery.common.internal.search;

import com.ibm.gallery.common.internal.GalleryPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.help.internal.search.SearchHit;
import org.eclipse.help.internal.workingset.WorkingSet;

public class SearchResults {
	private final int maxHits;
	private final List<SearchHit> hits = new ArrayList<>();

	public SearchResults(WorkingSet[] workingSets, int maxHits, String locale, GalleryPlugin plugin) {
		this.maxHits = maxHits;
	}

	public void addHit(SearchHit hit) {
		if (hits.size() < maxHits)
			hits.add(hit);
	}

	public SearchHit[] getSearchHits() {
		return hits.toArray(new SearchHit[0]);
	}
}
