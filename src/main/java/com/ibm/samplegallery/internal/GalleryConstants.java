/*
 * Collects the string names the gallery servlet code shares: an error page path, session attribute
 * and request argument names, an extension point name, locale and charset session keys, and I18N
 * resource keys, grouped into nested interfaces. Every field in an interface is implicitly public
 * static final, so each value is a compile-time constant that Java inlines into referencing
 * classes, and changing one means recompiling them. Nothing here holds state or runs code.
 */
package com.ibm.samplegallery.internal;

/**
 * Defines constants used by the Gallery servlet
 */
public interface GalleryConstants
{
  /** The name of the error/management page URL */
  public final static  String GALLERY_ERROR_URL = "/GalleryError";

  // Constants for interesting attributes in session
  //------------------------------------------------
  public interface SessionAttributes
  {
    /**
     * Writers and readers of this session attribute must both use this exact string; a mismatch
     * yields a missing attribute rather than a compile error.
     */
    public final static String MENU_VIEWER = "menuviewer";
  }


  // Constants for the names of request arguments used in various examples.
  //-----------------------------------------------------------------------
  public interface RequestArguments
  {
    /**
     * Names in this group are camel-case spellings of their constant names, e.g.
     * GALLERY_ERROR_INFO_OBJECT is "GalleryErrorInfoObject".
     */
    public final static String GALLERY_ERROR_INFO_OBJECT = "GalleryErrorInfoObject";
    public final static String GALLERY_ERROR = "GalleryError";
    public final static String GALLERY_EXCEPTION = "GalleryException";
    /**
     * These two break that pattern with short lowercase names, and the URL variant simply appends
     * "url" to "sample".
     */
    public final static String GALLERY_SELECTED_SAMPLE = "sample";
    public final static String GALLERY_SELECTED_SAMPLE_URL = "sampleurl";
  }

	// Extension point names
	public final static String NEW_WIZARDS_EXTENSION = "newWizards";
  
  // Name of attribute used to store/get locale in/from session
  public final static String GALLERY_LOCALE = "GALLERY_LOCALE";
  /**
   * Companion to GALLERY_LOCALE; unlike the error message keys below, these session names carry no
   * leading underscore.
   */
  public final static String GALLERY_CHARSET = "GALLERY_CHARSET";
  
  /**
   * I18N tag/key names 
   **/    
  public interface I18N
  {
    /**
     * In this group each value repeats its constant name exactly, e.g. GALLERY_TITLE is
     * "GALLERY_TITLE", and ERROR_GALLERY_TITLE follows that rule rather than the underscore form
     * used below.
     */
    public final static String ERROR_GALLERY_TITLE = "ERROR_GALLERY_TITLE";
    public final static String GALLERY_TITLE = "GALLERY_TITLE";
    public final static String GALLERY_NOFRAMES = "GALLERY_NOFRAMES";
    /**
     * Frame keys share the GALLERY_FRAME_ prefix, one per frame name.
     */
    public final static String GALLERY_FRAME_MAIN ="GALLERY_FRAME_MAIN";
    public final static String GALLERY_FRAME_NAVIGATION ="GALLERY_FRAME_NAVIGATION";
    public final static String GALLERY_FRAME_TOOLBAR ="GALLERY_FRAME_TOOLBAR";
    public final static String GALLERY_FRAME_CONTENT_HEADER ="GALLERY_FRAME_CONTENT_HEADER";
    public final static String GALLERY_FRAME_TABS ="GALLERY_FRAME_TABS";
    public final static String GALLERY_FRAME_LAYOUT ="GALLERY_FRAME_LAYOUT";
    public final static String GALLERY_FRAME_BOOKMARK ="GALLERY_FRAME_BOOKMARK";
    public final static String GALLERY_FRAME_BOOKMARK_HEADER ="GALLERY_FRAME_BOOKMARK_HEADER";
    
    //
    // ERROR Message resource keys
    //
    public final static String ERROR_GALLERY_CLASS_LOAD_FAILURE = "_ERROR_GALLERY_CLASS_LOAD_FAILURE";
    /**
     * Error message keys prefix the constant name with an underscore, e.g.
     * ERROR_GALLERY_SERVLET_UNKNOWN_ERROR maps to "_ERROR_GALLERY_SERVLET_UNKNOWN_ERROR".
     */
    public final static String ERROR_GALLERY_SERVLET_UNKNOWN_ERROR = "_ERROR_GALLERY_SERVLET_UNKNOWN_ERROR";
    public final static String ERROR_GALLERY_MISSING_PARAMETER_CLASS = "_ERROR_GALLERY_MISSING_PARAMETER_CLASS";
    public final static String ERROR_GALLERY_MISSING_PARAMETER_PLUGINID = "_ERROR_GALLERY_MISSING_PARAMETER_PLUGINID";
    public final static String ERROR_GALLERY_PLUGIN_NOT_FOUND = "_ERROR_GALLERY_PLUGIN_NOT_FOUND";    
    public final static String ERROR_GALLERY_FAILED_DISPLAY_URL = "_ERROR_GALLERY_FAILED_DISPLAY_URL";
    /**
     * Four WIZHELP keys share one prefix and differ only in the final part of the name.
     */
    public final static String ERROR_GALLERY_WIZHELP_EXTENSIONPOINT_NOT_FOUND = "_ERROR_GALLERY_WIZHELP_EXTENSIONPOINT_NOT_FOUND";
    public final static String ERROR_GALLERY_WIZHELP_EXTENSIONID_NOT_FOUND = "_ERROR_GALLERY_WIZHELP_EXTENSIONID_NOT_FOUND";
    public final static String ERROR_GALLERY_WIZHELP_CONFIG_ELEM_NOT_FOUND = "_ERROR_GALLERY_WIZHELP_CONFIG_ELEM_NOT_FOUND";
    public final static String ERROR_GALLERY_WIZHELP_CREATE_EXECUTABLE_EXTENSION = "_ERROR_GALLERY_WIZHELP_CREATE_EXECUTABLE_EXTENSION";    
    public final static String ERROR_GALLERY_WIZACTION_NO_WIZARD = "_ERROR_GALLERY_WIZACTION_NO_WIZARD";
    
    //
    // Externalized String keys
    //
    public final static String EXC_GALLERY_START_WEBAPP_FAILED = "_EXC_GALLERY_START_WEBAPP_FAILED";
    /**
     * Exception keys keep the underscore rule; from the next line on, keys again match their
     * constant names exactly.
     */
    public final static String EXC_GALLERY_INTERNAL_EXCEPTION = "_EXC_GALLERY_INTERNAL_EXCEPTION";
    public final static String BOOKMARK_NO_BOOKMARK = "BOOKMARK_NO_BOOKMARK";
    public final static String BOOKMARK_REMOVE = "BOOKMARK_REMOVE";
    public final static String BOOKMARK_REMOVE_ALL = "BOOKMARK_REMOVE_ALL";
    public final static String BOOKMARK_REMOVE_ALL_WARNING = "BOOKMARK_REMOVE_ALL_WARNING";
    public final static String TOOLBAR_BTN_GO_BACK = "TOOLBAR_BTN_GO_BACK";
    public final static String TOOLBAR_BTN_GO_FORWARD = "TOOLBAR_BTN_GO_FORWARD";
    
    public final static String TOOLBAR_BTN_PRINT = "TOOLBAR_BTN_PRINT";
    public final static String TOOLBAR_BTN_BOOKMARK = "TOOLBAR_BTN_BOOKMARK";
    public final static String TOOLBAR_BTN_SHOW_IN_TOC = "TOOLBAR_BTN_SHOW_IN_TOC";
    public final static String TOOLBAR_BTN_BOOKMARK_DELETE="TOOLBAR_BTN_BOOKMARK_DELETE";
    public final static String TOOLBAR_BTN_BOOKMARK_DELETE_ALL="TOOLBAR_BTN_BOOKMARK_DELETE_ALL";
    /**
     * Grouped among the toolbar keys but without the TOOLBAR_BTN_ prefix, as are
     * GALLERY_TITLE_HREF and HEADING_CONTENTS below.
     */
    public final static String INTRO_HREF="INTRO_HREF";
    public final static String DEFAULT_CATEGORY_DESCRIPTION_HREF="DEFAULT_CATEGORY_DESCRIPTION_HREF";    
    public final static String TOOLBAR_BTN_GO_HOME = "TOOLBAR_BTN_GO_HOME";
    public final static String GALLERY_TITLE_HREF = "GALLERY_TITLE_HREF";
    public final static String HEADING_CONTENTS = "HEADING_CONTENTS";
    /**
     * The two ALT_TOPIC keys are a closed/open pair and end the I18N group.
     */
    public final static String ALT_TOPIC_CLOSED = "ALT_TOPIC_CLOSED";
    public final static String ALT_TOPIC_OPEN = "ALT_TOPIC_OPEN";
  }
}
