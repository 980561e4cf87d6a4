/*
 * Extends Authenticator with overrides of ISecurityClaimsAuthenticator's matchesAuthRequest, its
 * two-argument authenticate and issueAuthenticationChallenge, each of which may throw
 * AuthenticatorException.
 */
package com.brilabex.security.authentication;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@BrilabexExtensionApiClass(since = { 7, 1 })
public abstract class SecurityClaimsAuthenticator extends Authenticator implements ISecurityClaimsAuthenticator
{
	@Override
	@BrilabexExtensionApiMethod(since = { 7, 1 })
	public boolean matchesAuthRequest(HttpServletRequest httpRequest)
		throws AuthenticatorException
	{
		// As shown, false is returned for every request, since the request argument is never read.
		return false;
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = { 7, 1 })
	public void authenticate(HttpServletRequest httpRequest, HttpServletResponse httpResponse)
		throws AuthenticatorException
	{
		
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = { 7, 1 })
	public void issueAuthenticationChallenge(HttpServletRequest httpRequest, HttpServletResponse httpResponse)
		throws AuthenticatorException
	{
		
	}
	
	// Declared final, so subclasses cannot change session support through this setter; the
	// inherited getSupportsSession is not overridden here.
	@Override
	@BrilabexExtensionApiMethod(since = { 7, 1 })
	public final void setSupportsSession(boolean value)
	{
		
	}
}
