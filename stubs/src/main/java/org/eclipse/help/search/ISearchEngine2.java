/*
 * Stand-in for the help system's search engine type (not the real host).
 */
package org.eclipse.help.search;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface ISearchEngine2 {
	void run(String query, ISearchScope scope, ISearchEngineResultCollector collector, IProgressMonitor monitor) throws CoreException;

	boolean open(String id);
}
