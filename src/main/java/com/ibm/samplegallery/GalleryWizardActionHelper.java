package com.ibm.samplegallery;

import com.ibm.samplegallery.internal.GalleryConstants;

import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.wizard.IWizard;

/**
 * This is a helper class which loads gallery import wizard
 * by name.
 */
public class GalleryWizardActionHelper implements GalleryConstants {
    public static final String SAMPLE_GALLERY_IMPORT_WIZARD = "importWizard"; //$NON-NLS-1$
    public static final String SAMPLE_GALLERY_ID = "com.ibm.samplegallery";   //$NON-NLS-1$
    public static final String ELEM_WIZARD = "wizard";                        //$NON-NLS-1$
    
    /**
     * This method returns a IWizard for  Extension id specified from "SampleGallery" 
     * using import extension point. This can be used to load import wizards 
     * specified for plugins specified in plugins.xml.
     * @param theExtensionID
     * @return IWizard - the wizard returned.
     */
    public static IWizard getSampleGalleryImportWizard(String theExtensionID) {
        return getWizardWithExtensionId( theExtensionID, SAMPLE_GALLERY_ID, SAMPLE_GALLERY_IMPORT_WIZARD );
    } 
    
    /**
     * This method returns a IWizard for the Extension id specified from "SampleGallery" 
     * using import extension point. This can be used to load import wizards 
     * specified for plugins specified in plugins.xml.
     * @param theExtensionID
     * @return IWizard -- the wizard returned.
     */
    public static IWizard getWizardWithExtensionId( String theExtensionID ) {
        return getWizardWithExtensionId( theExtensionID, SAMPLE_GALLERY_ID, SAMPLE_GALLERY_IMPORT_WIZARD );
    }
    
    /**
     * This method finds a extension using the extension id and extracts the wizard element from plugin.xml
     * to return a wizard.
     * It starts by first getting the extension using the extension id.
     * It then iterates through the configuration elements searching for one with the wizard element name. 
     * If such an element found it creates and returns a gallery wizard.
     * 
     * @param theExtensionID
     * @param theNamespace
     * @param theExtensionPointName
     * @return IWizard gallery wizard, or null if it could not be created
     */
    public static IWizard getWizardWithExtensionId( String theExtensionID,
                                                    String theNamespace, 
                                                    String theExtensionPointName ) {
        IWizard wizard = null;                                                                    	
        // A missing extension point, a missing extension id or a missing wizard element each log a
        // message and yield null.
        IExtensionPoint xpt = getExtensionPoint( theNamespace, theExtensionPointName );
        IExtension ext = null;
        if ( xpt == null ) {
            String message = MessageFormat.format( WebappResources.getString(I18N.ERROR_GALLERY_WIZHELP_EXTENSIONPOINT_NOT_FOUND),
                                                   new Object[] { theExtensionPointName, theNamespace } );
            SampleGalleryPlugin.logError( message, null );
            return null;                                                   	
        } else {
            ext = xpt.getExtension( theExtensionID );
        }
        
        // Find the element with wizard name for the extension
        if ( ext != null ) {
            IConfigurationElement configElement = null;
            IConfigurationElement[] configElements = ext.getConfigurationElements();  
            // Only the first element named "wizard" is used; any later ones are ignored.
            for ( int i=0; i < configElements.length; i++ ) {
                if ( configElements[i].getName().equals( ELEM_WIZARD ) ) {
                    configElement = configElements[i];
                    break;
                }
            }
            // log an error to the log file.
            if ( configElement == null ) {
                String message = MessageFormat.format( WebappResources.getString(I18N.ERROR_GALLERY_WIZHELP_CONFIG_ELEM_NOT_FOUND),
                                                       new Object[] { ELEM_WIZARD, theExtensionID, theExtensionPointName, theNamespace } );
                SampleGalleryPlugin.logError( message, null );
                return null;
            }             

            try {
                // Instantiates the class named in the "class" attribute; a CoreException is logged
                // and null is returned, while an object that is not an IWizard throws
                // ClassCastException.
                wizard = (IWizard) configElement.createExecutableExtension("class");  //$NON-NLS-1$
            } catch ( CoreException e ) {
                //Error creating plugins.xml configuration element.
                String message = MessageFormat.format( WebappResources.getString(I18N.ERROR_GALLERY_WIZHELP_CREATE_EXECUTABLE_EXTENSION),
                                                       new Object[] { theExtensionID, ELEM_WIZARD, theExtensionPointName, theNamespace } );
                SampleGalleryPlugin.logError( message, e );
            }            
        } else {
            String message = MessageFormat.format( WebappResources.getString(I18N.ERROR_GALLERY_WIZHELP_EXTENSIONID_NOT_FOUND),
                                                   new Object[] { theExtensionID, theExtensionPointName, theNamespace } );
            SampleGalleryPlugin.logError( message, null );
            return wizard;
        }    
        
        
        return wizard;
    }
    
    /**
     * This method is for debugging purpose. It creates the first wizard whose
     * attribute matches the given class name.
     * @param theAttributeName plugins name attribute
     * @param theClassName value the attribute must match
     * @param theNamespace name space specified in plugins.xml
     * @param theExtensionPointName extension point name
     * @return wizard, or null if the extension point or a matching wizard is missing
     */
	public static IWizard findWizard( String theAttributeName, 
                                      String theClassName, 
                                      String theNamespace, 
                                      String theExtensionPointName ) {
		IWizard wizard = null;
		IExtensionPoint xpt = getExtensionPoint(theNamespace, theExtensionPointName);
		if (xpt == null) {
			return null;
		}
		IExtension ext = null;

		IConfigurationElement configElement = null;
		IExtension[] extensions = xpt.getExtensions();
		extensions:
		for (int i=0; i < extensions.length; i++) {
			ext = extensions[i];
			IConfigurationElement[] configElements = ext.getConfigurationElements();			
			for (int j=0; j < configElements.length; j++) {
				if(configElements[j].getName().equals(ELEM_WIZARD)){
					String id = configElements[j].getAttribute(theAttributeName);
                    if (id != null && id.equals(theClassName)) {
						// the first match is used
						configElement = configElements[j]; 
						// Leaves only the inner loop; the labelled break below stops the outer
						// search once a match is set.
						break;
					}
				}
			}
			// done, I have found the configuration element
			if(configElement != null) {
				break extensions;
            }
		}
		if (configElement == null) {
			return null;
		}
		try {
			wizard = (IWizard) configElement.createExecutableExtension("class");
		} catch (CoreException e) {
			SampleGalleryPlugin.logError( "GalleryWizardActionHelper findWizard() " + e, null);
            e.printStackTrace();    
		}
		return wizard;
	}
	
	// looks up the extension point in the platform extension registry.
	private static IExtensionPoint getExtensionPoint( String namespace, String extensionPointId ) {
		return Platform.getExtensionRegistry().getExtensionPoint( namespace, extensionPointId );
    }
    
}
