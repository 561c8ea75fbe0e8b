/*
 * Replacement of the shared gallery plug-in's toc manager (a stand-in): nothing of it is called.
 */
package com.ibm.gallery.common.internal.toc;

public class TocManager {
}
