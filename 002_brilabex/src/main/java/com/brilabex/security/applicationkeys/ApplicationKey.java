package com.brilabex.security.applicationkeys;

import com.brilabex.entities.ServiceProviderEntity;
import com.brilabex.entities.collections.EntityReferenceTypeMap;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.security.users.User;

import org.joda.time.DateTime;

/**
 * Every service here uses the ApplicationKeys category. The dependency rules for a key are listed
 * in the comment above getDependencies.
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public class ApplicationKey extends ServiceProviderEntity
{
	/**
	 * Set the client name for this key.
	 * 
	 * @param name
	 *   The Application Name
	 * 
	 * @exception Exception
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "SetClientName", description = "Set the client name for this application key", category = "ApplicationKeys")
	public void SetClientName(@BrilabexServiceParameter(name = "name", description = "Client name", baseType = "STRING") String name)
		throws Exception
	{}
	
	/**
	 * Access the generated key ID for this application key.
	 * 
	 * @exception Exception
	 * 
	 * @return
	 *   The generated ID
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetKeyID", description = "Access the key ID", category = "ApplicationKeys")
	@BrilabexServiceResult(name = "KeyID", description = "Key ID", baseType = "STRING")
	public String GetKeyID()
		throws Exception
	{
		// Returns null, so callers reading the key ID must allow for a null value.
		return null;
	}
	
	/**
	 * Get the user associated with this application key, if any.
	 * 
	 * @exception Exception
	 * 
	 * @return
	 *   The User's name
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetUserName", description = "Get the associated user name", category = "ApplicationKeys")
	@BrilabexServiceResult(name = "UserName", description = "Key ID", baseType = "STRING")
	public String GetUserName()
		throws Exception
	{
		// The javadoc says "if any", so a key may have no user. Callers must handle a null name.
		return null;
	}
	
	/**
	 * Set the user associated with this application key.
	 * 
	 * Associating a user with an Application Key will restrict the permissions for the Application Key to only those of the user.
	 * 
	 * @param name
	 *   User
	 * 
	 * @exception Exception
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "SetUserName", description = "Set the associated user name for this application key", category = "ApplicationKeys")
	public void SetUserName(@BrilabexServiceParameter(name = "name", description = "User name", baseType = "USERNAME") String name)
		throws Exception
	{}
	
	/**
	 * Set the IP whitelist for this key.
	 * 
	 * @param list
	 *   IP addresses or ranges (in CIDR format ie: 192.168.1.100/24) in a comma separated list
	 * 
	 * @exception Exception
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "SetIPWhitelist", description = "Set the IP whitelist for this application key", category = "ApplicationKeys")
	public void SetIPWhitelist(@BrilabexServiceParameter(name = "list", description = "IP whitelist (IP addresses ", baseType = "STRING") String list)
		throws Exception
	{}
	
	/**
	 * Set the expiration date for this key.
	 * 
	 * @param expirationDate
	 *   The expiration date of this application key
	 * 
	 * @exception Exception
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "SetExpirationDate", description = "Set the expiration date", category = "ApplicationKeys")
	public void SetExpirationDate(@BrilabexServiceParameter(name = "expirationDate", description = "The expiration date of the application key", baseType = "DATETIME") DateTime expirationDate)
		throws Exception
	{}
	
	/**
	 * Reset the expiration date to the default expiration date. The default expiration date can be defined in the UserManagementSubsystem
	 * 
	 * @exception Exception
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "ResetExpirationDateToDefault", description = "Resets the expiration date to the default set in the UserManagementSubsystem configuration", category = "ApplicationKeys")
	public void ResetExpirationDateToDefault()
		throws Exception
	{}	
	
	/**
	 * Gets the expiration date for this application key
	 * 
	 * @return
	 *   expiration date of the application key
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetExpirationDate", description = "Get the expiration date", category = "ApplicationKeys")
	@BrilabexServiceResult(name = "ExpirationDate", description = "The expiration date of the application key", baseType = "DATETIME")
	public DateTime GetExpirationDate()
	{
		// May be null. IsExpired and ResetExpirationDateToDefault both depend on this value, so
		// keep the three consistent when changing any one.
		return null;
	}
	
	/**
	 * is this Application Key expired?
	 * 
	 * @return
	 *   returns true if expiration date is in the past
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "IsExpired", description = "Returns if the application key is expired", category = "ApplicationKeys")
	@BrilabexServiceResult(name = "expired", description = "true if the application key is expired", baseType = "BOOLEAN")
	public boolean IsExpired()
	{
		// A primitive boolean cannot be null, so "no expiration date" must map to true or false.
		// This body reports false.
		return false;
	}
	
	/**
	 * Get any user associated with this application key.
	 * 
	 * @exception Exception
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public User getAssociatedUser()
		throws Exception
	{
		// This has no BrilabexServiceDefinition, so it is not declared as a service. It returns a
		// User object rather than the name that GetUserName gives.
		return null;
	}
	
	/*
	 * In addition to the management classes and application key parent classes,
	 * the authorization subsystem should have the following relationships.
	 * 
	 * ApplicationKey DependsOn:
	 * 
	 * 	 1. The User associated with this key
	 * 	 2. The ApplicationKeyVendor
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public EntityReferenceTypeMap getDependencies()
	{
		// Per the comment above, the map should cover the associated user and the vendor. A key
		// with no user has only the vendor to list.
		return null;
	}
	
	// Overrides ServiceProviderEntity. The relationship type returned here classifies this entity
	// in dependency maps such as getDependencies.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public RelationshipTypes.BrilabexRelationshipTypes getEntityType()
	{
		return null;
	}
}
