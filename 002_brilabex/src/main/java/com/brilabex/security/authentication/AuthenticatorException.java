/*
 * Stand-in behaviour: the three constructors hand their message and cause to Exception, so that the
 * platform stand-in can log why an authentication failed; on the skeleton they dropped both. Every
 * other body is the skeleton's.
 */
package com.brilabex.security.authentication;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/**
 * The AuthenticatorException class may be used by custom authenticators
 *  to report authentication failures together with the
 *  authentication type involved.
 */
@BrilabexExtensionApiClass(since = { 6, 6}, canInstantiate = true, canExtendOrImplement = true)
public class AuthenticatorException extends Exception
{
	// None of the constructors takes an authentication type. Set it separately with
	// setAuthenticationType, or getAuthenticationType stays null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public AuthenticatorException(String msg)
	{
		super(msg);
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public AuthenticatorException(String msg, Throwable t)
	{
		super(msg, t);
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public AuthenticatorException(Throwable t)
	{
		super(t);
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setAuthenticationType(AuthenticationType type)
	{
		
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public AuthenticationType getAuthenticationType()
	{
		return null;
	}
}
