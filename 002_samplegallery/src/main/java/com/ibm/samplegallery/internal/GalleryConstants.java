package com.ibm.samplegallery.internal;

/**
 * A collection of constants used within the SampleGallery classes.
 */
public interface GalleryConstants 
{
	/**
	 * External extension points ids that are used.
	 */
	public static final String NEW_WIZARDS_EXTENSION = "newWizards";
  
	/**
	 * Path of the error page in the gallery web application; RequestArguments.GALLERY_ERROR is the
	 * same name without the leading slash.
	 */
	public static final String GALLERY_ERROR_URL			   = "/GalleryError";
  
	/**
	 * The key used to store where the Locale used was found.
	 */
	public static final String GALLERY_LOCALE = "GALLERY_LOCALE";

	/**
	 * The key used to store where the encoding of the Locale used was found.
	 */
	public static final String GALLERY_CHARSET = "GALLERY_CHARSET";

	/**
	 * <code>SessionAttributes</code> interface -- session storage name constants
	 */
	public interface SessionAttributes 
	{
	}

	/**
	 * <code>RequestArguments</code> interface -- request argument name constants
	 */
	public interface RequestArguments 
	{
		/**
		 * Request argument names; these must match the names the error page reads.
		 */
		public static final String GALLERY_ERROR = "GalleryError";
		public static final String GALLERY_ERROR_INFO_OBJECT = "GalleryErrorInfoObject";
		public static final String GALLERY_EXCEPTION = "GalleryException";	
	}
  
	/**
	 * I18n constants used by Gallery to obtain internationalized text.
	 */
	public interface I18N 
	{
		/**
		 * Text used in the Error Page.
		 */
		public static final String ERROR_GALLERY_TITLE						   = "ERROR_GALLERY_TITLE";
		/**
		 * These values are keys into the resource bundle, not display text; each must exist in the
		 * bundle.
		 */
		public static final String ERROR_GALLERY_CLASS_LOAD_FAILURE 		   = "_ERROR_GALLERY_CLASS_LOAD_FAILURE";
		public static final String ERROR_GALLERY_SERVLET_UNKNOWN_ERROR       = "_ERROR_GALLERY_SERVLET_UNKNOWN_ERROR";
    
		/**
		 * Text of the validation error messages.
		 */
		public static final String ERROR_GALLERY_MISSING_PARAMETER_CLASS     = "_ERROR_GALLERY_MISSING_PARAMETER_CLASS";
		/**
		 * Most keys start with an underscore; the title key does not, and each value must match
		 * its bundle entry exactly.
		 */
		public static final String ERROR_GALLERY_MISSING_PARAMETER_PLUGINID  = "_ERROR_GALLERY_MISSING_PARAMETER_PLUGINID";
		public static final String ERROR_GALLERY_PLUGIN_NOT_FOUND		    	 = "_ERROR_GALLERY_PLUGIN_NOT_FOUND";
    
		/**
		 * Messages used by the Action Delegate.
		 */
		public static final String ERROR_GALLERY_FAILED_DISPLAY_URL		     = "_ERROR_GALLERY_FAILED_DISPLAY_URL";

		/**
		 * Messages used by the wizhelp page.
		 */
		public static final String ERROR_GALLERY_WIZHELP_EXTENSIONPOINT_NOT_FOUND    = "_ERROR_GALLERY_WIZHELP_EXTENSIONPOINT_NOT_FOUND";
		/**
		 * Renaming a constant is harmless, but changing its string value breaks lookup of the
		 * text.
		 */
		public static final String ERROR_GALLERY_WIZHELP_EXTENSIONID_NOT_FOUND = "_ERROR_GALLERY_WIZHELP_EXTENSIONID_NOT_FOUND";
		public static final String ERROR_GALLERY_WIZHELP_CONFIG_ELEM_NOT_FOUND		 = "_ERROR_GALLERY_WIZHELP_CONFIG_ELEM_NOT_FOUND";
		public static final String ERROR_GALLERY_WIZHELP_CREATE_EXECUTABLE_EXTENSION     = "_ERROR_GALLERY_WIZHELP_CREATE_EXECUTABLE_EXTENSION";
		public static final String ERROR_GALLERY_WIZACTION_NO_WIZARD  	  = "_ERROR_GALLERY_WIZACTION_NO_WIZARD";
		
	    /**
	     * Text used by places other than the Error Page.
	     */
		public static final String EXC_GALLERY_START_WEBAPP_FAILED		     = "_EXC_GALLERY_START_WEBAPP_FAILED";
		public static final String EXC_GALLERY_INTERNAL_EXCEPTION			 = "_EXC_GALLERY_INTERNAL_EXCEPTION";
	}
  
}
