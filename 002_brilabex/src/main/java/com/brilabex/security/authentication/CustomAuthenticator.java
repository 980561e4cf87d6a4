package com.brilabex.security.authentication;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/**
 * The base class for all Custom Authenticators
 * This in turn is derived from the base Authenticator class
 */
@BrilabexExtensionApiClass(since = { 6, 6 }, canExtendOrImplement = true)
public abstract class CustomAuthenticator extends Authenticator implements IAuthenticator 
{
	// The public no-argument constructor lets extension subclasses be created. It chains to the
	// protected Authenticator constructor.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public CustomAuthenticator()
	{
		
	}
}
