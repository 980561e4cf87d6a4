/*
 * Stand-in behaviour: setCredentials (both overloads) and getCredentials keep the credentials in
 * the platform stand-in for the request being handled (com.brilabex.standin.RequestCredentials), so
 * that the stand-in learns who signed in; on the skeleton they kept nothing. Every other body is
 * the skeleton's.
 */
package com.brilabex.security.authentication;

import com.brilabex.entities.ServiceProviderEntity;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.standin.RequestCredentials;

import javax.servlet.FilterChain;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;

/**
 * The base class for all Authenticators
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public abstract class Authenticator extends ServiceProviderEntity implements IAuthenticator
{
	// Protected, so only subclasses such as CustomAuthenticator can construct an authenticator.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	protected Authenticator()
	{
		
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public RelationshipTypes.BrilabexRelationshipTypes getEntityType()
	{
		return null;
	}

	/*
	 * Any authenticator dependencies are registered at intialize time
	 * We implement this in order to keep the authenticator singletons up to date
	 * with any configuration changes
	 */
	@Override
	@BrilabexExtensionApiMethod(since = { 7, 2 }, canOverride = true)
	public void initializeEntity()
		throws Exception
	{
		
	}
	
	// This form receives the FilterChain. SecurityClaimsAuthenticator adds a two-argument form
	// without it.
	@Override
	@BrilabexExtensionApiMethod(since = { 7, 4 })
	public void authenticate(HttpServletRequest httpRequest, HttpServletResponse httpResponse, FilterChain chain)
		throws AuthenticatorException
	{
		
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Logger getApplicationLogger()
	{
		return null;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Logger getSecurityLogger()
	{
		return null;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Logger getErrorLogger()
	{
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public boolean getEnabled()
	{
		return false;
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setEnabled(boolean value)
	{
		
	}
	
	// The priority is a plain int with no range check in this signature.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int getPriority()
	{
		return 0;
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setPriority(int value)
	{
		
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setSupportsSession(boolean value)
	{
		
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public boolean getSupportsSession()
	{
		return false;
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public boolean getRequiresChallenge()
	{
		return false;
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setRequiresChallenge(boolean value)
	{
		
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setAuthenticationType(AuthenticationType value)
	{
		
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public AuthenticationType getAuthenticationType()
	{
		return null;
	}
	
	// Null when no credentials were set for the request, so callers must check for missing credentials.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public BrilabexUserNamePasswordCredentials getCredentials() 
	{
		String userName = RequestCredentials.user();
		return userName == null ? null : new BrilabexUserNamePasswordCredentials(userName, RequestCredentials.password());
	}
	
	// This overload stores no password. It matches the one-argument
	// BrilabexUserNamePasswordCredentials constructor.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setCredentials(String userName)
	{
		RequestCredentials.set(userName, null);
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setCredentials(String userName, String userPassword)
	{
		RequestCredentials.set(userName, userPassword);
	}
	
	
	// This service and EnableAuthenticator are the only ones here declared isLocalOnly. They pair
	// with setEnabled and getEnabled.
	@BrilabexExtensionApiMethod(since = { 7, 0 })
	@BrilabexServiceDefinition(name = "DisableAuthenticator", description = "Disable this authenticator", category = "Lifecycle", isLocalOnly = true)
	public void DisableAuthenticator()
		throws Exception
	{
		
	}
	
	@BrilabexExtensionApiMethod(since = { 7, 0 })
	@BrilabexServiceDefinition(name = "EnableAuthenticator", description = "Enable this authenticator", category = "Lifecycle", isLocalOnly = true)
	public void EnableAuthenticator()
		throws Exception
	{
		
	}
}
