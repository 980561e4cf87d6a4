package com.brilabex.security.context;

import com.brilabex.entities.EntityReference;
import com.brilabex.entities.collections.EntityReferenceCollection;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.security.groups.Group;
import com.brilabex.security.users.User;
import com.brilabex.things.Thing;

/**
 * Represents a security context for a security principal.
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public final class SecurityContext extends EntityReference {
	
	/**
	 * Determines if this context has administrative permissions.
	 * 
	 * @return True if this context has administrative permissions. False otherwise.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public boolean isAdministrativeAccount() {
		// As written this always returns false, so no context built from this class reports
		// administrative rights, whatever principal it was created for.
		return false;
	}
	
	/**
	 * Determines if this context has security administrative permissions.
	 * 
	 * @return True if this context has security administrative permissions. False otherwise.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public boolean isSecurityAdministratorAccount() {
		// This always returns false, so callers gating on security administrator rights are
		// refused for every context.
		return false;
	}
	
	/**
	 * Creates a new security context with all permissions.
	 * 
	 * @return The newly created security context.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static SecurityContext createSuperUserContext() {
		// This returns null rather than a context, so callers must null-check before using the
		// result to run privileged work.
		return null;
	}
	
	/**
	 * Creates an administrative, system level, security context.
	 * 
	 * @return The newly created security context.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static SecurityContext createSystemUserContext() {
		// This returns null as well, so a system level context obtained here cannot be
		// dereferenced without a null check.
		return null;
	}

	/**
	 * Creates a new security context that represents a specific user.
	 * 
	 * @param user
	 * 		The user to create the security context for.
	 * @return The newly created security context.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static SecurityContext createUserContext(User user) {
		// The user argument is not read, and null is returned whether or not a user is given.
		return null;
	}
	
	/**
	 * Creates a new security context that represents a specific group.
	 * 
	 * @param group
	 * 		The group to create the security context for.
	 * @return The newly created security context.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static SecurityContext createGroupContext(Group group) {
		// The group argument is not read, so a null group and a real one give the same null
		// result.
		return null;
	}
	
	/**
	 * Creates a new security context that represents a specific Thing.
	 * 
	 * @param thing
	 * 		The thing to create the security context for.
	 * @return The newly created security context.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static SecurityContext createThingContext(Thing thing) {
		// The thing argument is ignored, and the result is always null.
		return null;
	}
	
	/**
	 * Gets a description of this security context.
	 */
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getDescription() {
		// This overrides the entity description and returns null, so display code must handle a
		// missing description.
		return null;
	}
	
	/**
	 * Determines if this is a superuser context.
	 * 
	 * @return True if this is a superuser, false otherwise.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public boolean isSuperUserContext() {
		// This always returns false, even for a context obtained from the superuser factory.
		return false;
	}
	
	/**
	 * Gets a list of all groups that are tied to this security context.
	 * 
	 * @return A collection of groups tied to this security context.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public EntityReferenceCollection getGroups() {
		// This returns null rather than an empty collection, so iterating the result without a
		// check throws a NullPointerException.
		return null;
	}
	
	/**
	 * Determines if this principal is part of a group.
	 * 
	 * @return True if this principal is part of the group specified.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public boolean hasGroup(String group) {
		// The group name is never compared, so this answers false for every name, including null
		// and the built-in group names.
		return false;
	}
	
	/**
	 * Gets a list of organizations that this security context belongs to.
	 * 
	 * @return A collection of organizations.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public EntityReferenceCollection getOrganizations() {
		// This returns null, not an empty collection, so callers must check before iterating.
		return null;
	}
	
	/**
	 * Determines if this security context belongs to a specific organization.
	 * 
	 * @return True if this security context belongs to the specified organization.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public boolean hasOrganization(String name) {
		// The name argument is ignored, and membership is never reported.
		return false;
	}
	
	/**
	 * Gets a list of all the organizational units associated with this security context.
	 * 
	 * @return A collection of organizational units that this security context is a member of.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public EntityReferenceCollection getOrganizationalUnits() {
		// As with the other collection getters, the result is null and must be checked before use.
		return null;
	}
	
	/**
	 * Gets the name of the account associated with this security context.
	 * 
	 * @return The name of the account associated with this security context.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getAccount() {
		// This returns null, so code that logs or compares the account name must handle a missing
		// value.
		return null;
	}
}
