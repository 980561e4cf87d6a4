package com.brilabex.security.authentication;

/**
 * An authenticator that authenticates requests by the security claims they carry.
 */
public interface ISecurityClaimsAuthenticator extends IAuthenticator
{
}
