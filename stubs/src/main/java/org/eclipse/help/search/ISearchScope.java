/*
 * Stand-in for the help system's search scope type (not the real host): nothing of it is called.
 */
package org.eclipse.help.search;

public interface ISearchScope {
}
