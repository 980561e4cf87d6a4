package com.brilabex.communications.client.things;

/**
 * Implemented by code that reacts to property changes on a virtual thing.
 */
public interface VirtualThingPropertyChangeListener {
	
	/**
	 * Fires when a property has changed on a virtual thing.  
	 * 
	 * @param event
	 */
    void propertyChangeEventReceived(VirtualThingPropertyChangeEvent event);
    
}
