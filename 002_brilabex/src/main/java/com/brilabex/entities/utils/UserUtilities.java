/*
 * Holds static user helpers. They list the group references of a user given by reference, fetch
 * the system User or a User by name, check admin membership, and get the current user as a String.
 */
package com.brilabex.entities.utils;

import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.entities.EntityReference;
import com.brilabex.entities.collections.EntityReferenceCollection;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.security.users.User;

/**
 * User utilities
 *
 */
@BrilabexExtensionApiClass(since={6, 6})
public final class UserUtilities {

	@BrilabexExtensionApiMethod(since={6, 6})
	public static EntityReferenceCollection getGroups(EntityReference userRef)
	{
		return null;
	}
	
	@BrilabexExtensionApiMethod(since={6, 6})
	public static User getSystemUser()
	{
		return null;
	}
	
	@BrilabexExtensionApiMethod(since={6, 6})
	public static User findUser(String userName)
	{
		return null;
	}
	
	// Returns void, so a failed check can only be reported by throwing; the only checked exception
	// it declares is InvalidRequestException.
	@BrilabexExtensionApiMethod(since={6, 6})
	public static void validateAdminMembership() throws InvalidRequestException
	{
	}
	
	// Unlike the other lookups here, it is marked since 7.4 and declares throws Exception.
	@BrilabexExtensionApiMethod(since={7, 4})
	public static String getCurrentUser() throws Exception
	{
		return null;
	}
}
