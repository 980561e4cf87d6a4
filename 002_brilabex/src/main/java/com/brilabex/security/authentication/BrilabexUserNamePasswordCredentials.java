/*
 * Pairs a user name with an optional password. Authenticator.getCredentials builds one from the
 * request's stored name and password, and setCredentials(String) matches the name-only constructor
 * by storing no password.
 */
package com.brilabex.security.authentication;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/**
 * Holds a user name and an optional password used for authentication.
 */
@BrilabexExtensionApiClass(since = { 6, 6 }, canInstantiate = true)
public final class BrilabexUserNamePasswordCredentials
{
	// Name-only form, for when no password is held.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public BrilabexUserNamePasswordCredentials(String user)
	{
		
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public BrilabexUserNamePasswordCredentials(String user, String password)
	{
		
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getUser()
	{
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getPassword()
	{
		return null;
	}
}
