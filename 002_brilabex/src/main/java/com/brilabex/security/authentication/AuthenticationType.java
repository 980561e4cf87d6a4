/*
 * Enumerates the authentication mechanisms that Authenticator and AuthenticatorException accept
 * through their setAuthenticationType methods.
 */
package com.brilabex.security.authentication;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since = { 6, 6})
public enum AuthenticationType
{
	AUTH_BRILABEX_APPKEY,
	AUTH_HTTP_BASIC,
	AUTH_BRILABEX_FORM,
	AUTH_BRILABEX_CUSTOM,
	AUTH_BRILABEX_MOBILE_AUTH,
	AUTH_BRILABEX_BASIC,
	AUTH_BRILABEX_MOBILE_TOKEN, 
	AUTH_BRILABEX_ESSO
}
