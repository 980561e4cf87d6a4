package com.brilabex.security.authentication;

import javax.servlet.FilterChain;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * What the platform calls on an authenticator for an incoming request: matchesAuthRequest to ask
 * whether it handles the request, then authenticate, or issueAuthenticationChallenge when the
 * request is not authenticated.
 */
public interface IAuthenticator
{
	/**
	 * Called first. authenticate is called only for a request this returns true for.
	 */
	boolean matchesAuthRequest(HttpServletRequest httpRequest) throws AuthenticatorException;

	void authenticate(HttpServletRequest httpRequest, HttpServletResponse httpResponse) throws AuthenticatorException;

	/**
	 * This variant also receives the servlet filter chain of the request.
	 */
	void authenticate(HttpServletRequest httpRequest, HttpServletResponse httpResponse, FilterChain chain) throws AuthenticatorException;

	/**
	 * Called instead of authenticate when the request is not authenticated, to ask the client for
	 * credentials.
	 */
	void issueAuthenticationChallenge(HttpServletRequest httpRequest, HttpServletResponse httpResponse) throws AuthenticatorException;
}
