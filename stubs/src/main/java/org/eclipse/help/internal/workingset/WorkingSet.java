/*
 * Stand-in for the help system's working set (not the real host): nothing of it is called.
 */
package org.eclipse.help.internal.workingset;

public class WorkingSet {
}
