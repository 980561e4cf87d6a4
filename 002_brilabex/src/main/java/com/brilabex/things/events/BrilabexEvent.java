package com.brilabex.things.events;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.security.context.SecurityContext;
import com.brilabex.types.events.EventOccurrence;

/**
 * canInstantiate=true lets extensions construct this event directly, unlike the other API classes
 * in this package.
 */
@BrilabexExtensionApiClass(since={6,6},canInstantiate=true)
public class BrilabexEvent extends EventOccurrence implements Cloneable
{	
    /***************************************************************************************************************
     * CONSTRUCTORS
     **************************************************************************************************************/
    
	@BrilabexExtensionApiMethod(since={6,6})
    public BrilabexEvent() {}
    
    /***************************************************************************************************************
     * PUBLIC API METHODS
     **************************************************************************************************************/
    
    /**
     * Set the security context of the event
     *
     * @param context	The new security context for the event
     * 
     */	
	@BrilabexExtensionApiMethod(since={6,6})
    public void setSecurityContext(SecurityContext context) {}
	
   /**
	* Retrieves the security context of the event
	* 
	* @return 	The current security context for the event
	* 
    */	
	@BrilabexExtensionApiMethod(since={6,6})
	public SecurityContext getSecurityContext() { return null; }
    
   /**
	* Toggles the trace state of the event
	* 
	* @param value 	Boolean indicating if the event should have tracing enabled
	* 
    */	
	@BrilabexExtensionApiMethod(since={6,6})
	public void setTraceActive(Boolean value) {}
    
   /**
	* Gets the trace state of the event
	* 
	* @return 	Boolean indicating if the event has tracing enabled
	* 
   */	
	@BrilabexExtensionApiMethod(since={6,6})
	public Boolean isTraceActive() { return null; }
	
	/**
	 * Create a copy of this event
	 * 
	 * @return	A copy of this event
	 */
	@Override
	@BrilabexExtensionApiMethod(since={6,6})
	public BrilabexEvent clone() { return null; }
}
