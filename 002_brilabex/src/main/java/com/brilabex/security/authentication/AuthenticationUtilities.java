/*
 * Stand-in behaviour: validateBrilabexUser and validateCredentials(String, String) check the user
 * name and password against the users of the platform stand-in (com.brilabex.standin), so that an
 * authenticator rejects unknown users and wrong passwords; on the skeleton they accepted anyone.
 * The three-argument validateCredentials delegates to the two-argument check; every other body is
 * the skeleton's.
 */
package com.brilabex.security.authentication;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.security.users.User;
import com.brilabex.standin.Settings;
import com.brilabex.standin.StandIn;
import com.brilabex.things.security.SecurityMonitorThing;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The class is abstract and has only static members, so it is never instantiated and is used only
 * for its shared helpers.
 */
@BrilabexExtensionApiClass(since = {6,6})
public abstract class AuthenticationUtilities
{
	/*
	 * This constant defines the tag that is placed on the request that
	 * lets the application know that an SSO authentication
	 * exception has occurred
	 */
	public static final String BRILABEX_SSO_AUTHENTICATOR_EXCEPTION = "__Brilabex_sso_authenticator_exception";
	
	/*
	 * This constants defines the tag that indicates if a
	 * SSO authentication error can be recovered from
	 */
	public static final String BRILABEX_SSO_AUTHENTICATOR_EXCEPTION_RECOVERABLE = "__Brilabex_sso_authenticator_exception_recoverable";
	/*
	 * The standard security monitoring thing used by the authentication
	 * subsystem to log activity and perform other SSO functions
	 */
	public static SecurityMonitorThing _securityMonitorThing = null;
	
	// The backing field is public, static and starts as null, so one monitor thing is shared by
	// all callers. It may be null before anything assigns it.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static SecurityMonitorThing getSecurityMonitorThing()
	{
		return null;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static boolean matchesLogoutRequest(HttpServletRequest httpRequest)
	{
		return false;
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static void handleLogout(HttpServletRequest httpRequest)
	{
		
	}
	
	// Returns nothing, so a failed check is reported only by throwing AuthenticatorException.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static void validateCredentials(String user, String password)
		throws AuthenticatorException
	{
		Settings.User known = StandIn.user(user);
		if (known == null || !known.getPassword().equals(password))
		{
			throw new AuthenticatorException("Invalid user name or password");
		}
	}
	
	// Same check as the two-argument overload, but it also receives the request that carries the
	// credentials.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static void validateCredentials(String userName, String password, HttpServletRequest req)
		throws AuthenticatorException
	{
		validateCredentials(userName, password);
		
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static User validateBrilabexUser(String userName)
		throws AuthenticatorException
	{
		if (StandIn.user(userName) == null)
		{
			throw new AuthenticatorException("User " + userName + " does not exist");
		}
		User user = new User();
		user.setName(userName);
		return user;
	}
	
	// Deprecated. New code should not depend on it.
	@Deprecated
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static User validateEnabledBrilabexUser(String userName)
		throws AuthenticatorException
	{
		return null;
	}
	
	// Writes to the response, so I/O failures surface as IOException.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static void redirectToMain(HttpServletResponse httpResponse)
		throws IOException
	{
		
	}
}
