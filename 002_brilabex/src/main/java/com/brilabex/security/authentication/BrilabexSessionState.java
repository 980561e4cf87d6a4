/*
 * Lists three session states, timeout, renewal and creation, open to extensions from 6.6.
 */
package com.brilabex.security.authentication;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since = { 6, 6 })
public enum BrilabexSessionState
{
	SESSION_TIMEOUT,
	SESSION_RENEW,
	SESSION_CREATE;
}
