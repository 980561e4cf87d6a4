/*
 * Checked exception carrying a message and, through the second constructor, an underlying cause.
 */
package com.brilabex.communications.client.things.exceptions;

public class ConfigurationPersistenceException extends Exception {

	public ConfigurationPersistenceException(String message) {
    	super(message);
    }
    
    public ConfigurationPersistenceException(String message, Throwable cause) {
    	super(message, cause);
    }
    
}
