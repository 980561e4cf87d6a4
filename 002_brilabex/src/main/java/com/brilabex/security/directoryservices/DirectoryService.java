package com.brilabex.security.directoryservices;

import com.brilabex.entities.ExtensibleRootEntity;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.security.users.User;

import javax.servlet.http.HttpServletRequest;

/**
 * A basic extensible directory service class.
 */
@BrilabexExtensionApiClass(since = { 6, 6 }, canExtendOrImplement = true)
public class DirectoryService extends ExtensibleRootEntity {
	
	/**
	 * Determines if this directory service is enabled.
	 * 
	 * @return True if the directory service is enabled, false otherwise.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public boolean isEnabled() {
		// This always returns false, and setEnabled does not change that, so a base instance never
		// reports itself enabled.
		return false;
	}
	
	/**
	 * Enables or disables this directory service.
	 * 
	 * @param bEnabled
	 * 		Indicates if this directory service should be enabled.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setEnabled(boolean bEnabled) {
		// Base Directory Service is not connected to anything.
	}
	
	/**
	 * Gets this directory service's priority.
	 * 
	 * @return The priority value for this directory service.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int getPriority() {
		// The priority is always 0, since setPriority keeps no state; subclasses that want
		// ordering must override both methods.
		return 0;
	}
	
	/**
	 * Sets this directory service's priority.
	 * 
	 * @param value
	 * 		The priority value for this directory service.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setPriority(int value) {
		// Base Directory Service is not connected to anything.
	}
	
	/**
	 * Validates a user's credentials.
	 * 
	 * @param userName
	 * 		The user being validated.
	 * @param userPassword
	 * 		The user's password.
	 */
    @BrilabexExtensionApiMethod(since = { 7, 3 }, canOverride = true)
	public void validateCredentials(String userName, String userPassword) throws Exception {
		// Base Directory Service is not connected to anything.
	}
	
	/**
	 * Validates a user's credentials.
	 * 
	 * @param userName
	 * 		The user being validated.
	 * @param userPassword
	 * 		The user's password.
	 * @param request
	 * 		The originating HTTP servlet request.		
	 */
    @BrilabexExtensionApiMethod(since = { 7, 3 }, canOverride = true)
	public void validateCredentials(String userName, String userPassword, HttpServletRequest request) throws Exception {
		// Base Directory Service is not connected to anything.
	}

	/**
	 * Validates a user's credentials.
	 * 
	 * @param user
	 * 		The user being validated.
	 * @param userPassword
	 * 		The user's password.
	 */
    @BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true)
    @Deprecated
	public void ValidateCredentials(User user, String userPassword) throws Exception {
		// Base Directory Service is not connected to anything.
	}
	
	/**
	 * Validates a user's credentials.
	 * 
	 * @param user
	 * 		The user being validated.
	 * @param userPassword
	 * 		The user's password.
	 * @param request
	 * 		The originating HTTP servlet request.
	 */
    @BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true)
    @Deprecated
	public void ValidateCredentials(User user, String userPassword, HttpServletRequest request) throws Exception {
		// Base Directory Service is not connected to anything.
	}
	
	// This override does nothing, so the base service creates no state at initialization, and a
	// subclass can override it to set up its connection.
	@BrilabexExtensionApiMethod(since = { 7, 1 }, canOverride = true)
	@Override
	public void initializeEntity() throws Exception {
	}


	// This returns null instead of a relationship type, so code that looks up or switches on the
	// entity type must handle null for this class.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@Override
	public RelationshipTypes.BrilabexRelationshipTypes getEntityType() {
		// A subclass that needs to be classified by relationship type must override this method.
		return null;
	}
}
