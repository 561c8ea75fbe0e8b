package com.ibm.samplegallery.internal.search.federated;

import com.ibm.gallery.common.internal.search.SearchResults;
import com.ibm.samplegallery.SampleGalleryPlugin;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.help.internal.base.HelpBasePlugin;
import org.eclipse.help.internal.search.SearchHit;
import org.eclipse.help.internal.search.SearchQuery;
import org.eclipse.help.internal.workingset.WorkingSet;
import org.eclipse.help.search.ISearchEngine2;
import org.eclipse.help.search.ISearchEngineResultCollector;
import org.eclipse.help.search.ISearchScope;

/**
 * Search engine that runs queries against the local Sample Gallery search index.
 */
public class LocalHelp implements ISearchEngine2 
{
	/**
	 * Upper bound on hits collected from the index for one query.
	 */
	private static final int MAX_HITS = 500;

	/**
	 * Perform a search and return results in the collector
	 */
	public void run (String expression, 
					 ISearchScope scope,
					 ISearchEngineResultCollector collector, 
					 IProgressMonitor monitor) throws CoreException 
	{
		// Build the query
		SearchQuery query = new SearchQuery ();
		// The raw expression is passed through unchanged as the search word.
		query.setSearchWord (expression);

		// Null working sets leave the results unrestricted by working set.
		WorkingSet[] workingSets = null;

		// Prepare search results object that will accumulate the engine results
		SearchResults localResults = new SearchResults (workingSets, 
													    MAX_HITS, 
													    Platform.getNL(), 
													    SampleGalleryPlugin.getDefault ());
	
		// If available, wait for Help indexer job to finish.
		try 
		{
			// Waits for indexing so the search sees a complete index; an interrupted wait still
			// searches the index as it stands.
			Platform.getJobManager().join ("org.eclipse.help.base.indexer", monitor);
		} 
		catch (InterruptedException ie) 
		{ 
			// do nothing
		}

		// Run the search against the query
		SampleGalleryPlugin.getStaticSearchManager().search (query, localResults, monitor);
	
		// Post results without activity filtering.
		postResults (localResults, collector, false);
	}
  

	/**
	 * Post results, optionally taking into account visibility due to activities.
	 */
	private void postResults (SearchResults results, 
							  ISearchEngineResultCollector collector, 
							  boolean activityFiltering) 
	{
		// When filtering is requested, drop hits whose topics are disabled by activities.
		SearchHit[] hits = results.getSearchHits();
		// run always passes false, so only the unfiltered branch is used from this class.
		if (!activityFiltering) 
		{
			// Hands over the same array the results object holds, with no copy.
			collector.accept (hits);
		} 
		else 
		{
			ArrayList accepted = new ArrayList();
			for (int i = 0; i < hits.length; i++) 
			{
				// Keeps only hits whose topic is enabled for the current locale's activities.
				if (HelpBasePlugin.getActivitySupport().isEnabledTopic (hits[i].getHref(), Platform.getNL())) 
				{
					accepted.add (hits[i]);
				}
			}
			collector.accept ((SearchHit[]) accepted.toArray (new SearchHit[accepted.size()]));
		}
	}
  
	/**
	 * Not supported; always returns <code>null</code>.
	 */
	public String toAbsoluteHref (String topicHref, boolean doMergeExtra) 
	{
		// Callers get null here, so hrefs are never resolved by this engine.
		return null;
	}
	
	/**
	 * Prints the requested id and reports that nothing was opened.
	 */
	public boolean open (String absoluteHref) 
	{
		System.out.println ("open id=" + absoluteHref);
		
		// Returning false reports that the engine did not open the document itself.
		return false;
	}
}
