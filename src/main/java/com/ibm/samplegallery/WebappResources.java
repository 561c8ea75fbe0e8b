package com.ibm.samplegallery;

import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Platform;

/**
 * Gallery Resources
 */
public class WebappResources
{
  protected WebappResources()
  {
  }

  private static Locale currlocale = null;
  /**
   * Caches one bundle per locale; the map is not synchronized.
   */
  private static HashMap resourceBundleTable = new HashMap();


  public static String getString( String key, Locale loc )
  {
	//use default locale if caller didn't specify one
	if (loc == null)
	  {
		// Resolving the default locale also sets currlocale when the NL has a single token, so
		// later calls skip this path.
		loc = getDefaultLocale();
	  }
    ResourceBundle rb;
	//try to find resource bundle associated with locale
    rb = (ResourceBundle)resourceBundleTable.get(loc);
	//if there wasn't one and associated with locale
	if (rb == null)
	  {
		//create resource bundle associated with that locales
		rb = ResourceBundle.getBundle( "webapp", loc );
		//if there is no rb for webapp.properties then simply retun 
		//without adding to the table and return string key     
		if (rb == null){
            return key;
         }
		//insert the resource bundle into the table
		resourceBundleTable.put(loc, rb);
     }
    try
    {
      return rb.getString( key );
    }
    catch ( MissingResourceException mre )
    {
      SampleGalleryPlugin.logError("WebappResources getString() " + mre, null); //$NON-NLS-1$
      mre.printStackTrace();
      // Missing keys fall back to the key itself, so callers always receive a non-null string.
      return key;
    }
  }

  public static String getString( String key )
  {
    return getString(key, currlocale);
  }

  /**
   * Splits the platform NL on "_", e.g. "es_ES" gives language "es", country "ES"; more than three
   * tokens fall back to the JVM default.
   */
  private static Locale getDefaultLocale(){
     String nl = Platform.getNL();
     if (nl == null)
         return Locale.getDefault(); 
    
    //NL is normalized as lang_Country_variant
    StringTokenizer locales = new StringTokenizer(nl, "_");  //$NON-NLS-1$
    
    // try making a locale with what was given as the locale from runtime,
    // i.e. nl=es, nl=es_ES, nl=es_eu_BARCELONA this will handle multiple 
    // tokenizer case
    
    if (locales.countTokens() == 1)
      {
        // Only the one-token case is cached in currlocale; two or three tokens are rebuilt on
        // every call.
        setCurrlocale(new Locale(locales.nextToken(), ""));  //$NON-NLS-1$
        return currlocale; 
      }
    else if (locales.countTokens() == 2)
      return new Locale(locales.nextToken(), locales.nextToken());
    else if (locales.countTokens() == 3)
      return new Locale (locales.nextToken(), locales.nextToken(), locales.nextToken());
    else
      return  Locale.getDefault();    

  }

  public static void setCurrlocale(Locale newlocale) {
    currlocale = newlocale;
  }

  public static Locale getCurrlocale() {
    return currlocale;
  }


}
