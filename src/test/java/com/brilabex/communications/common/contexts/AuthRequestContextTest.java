/*
 * Round-trips an AuthRequestContext through its binary form to check that claims given as a
 * callback are encoded like an app key. The callback supplies key-1, the sent context takes the
 * configurator's claims, and the context decoded from its raw bytes reports key-1 under appKey.
 */
package com.brilabex.communications.common.contexts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.communications.client.ClientConfigurator;

import org.junit.jupiter.api.Test;

class AuthRequestContextTest {

	@Test
	void anAppKeyCallbackIsSentAsItsSecret() throws Exception {
		ClientConfigurator config = new ClientConfigurator();
		// The claims are set by a char-array supplier rather than addClaim, yet they are still
		// decoded under appKey.
		config.setSecurityClaims(() -> "key-1".toCharArray());
		// the auth request as the client endpoint builds it
		AuthRequestContext sent = new AuthRequestContext();
		sent.setMethod(RESTAPIConstants.Method.AUTHREQUEST);
		sent.setSecurityClaims(config.getSecurityClaims());

		AuthRequestContext received = new AuthRequestContext();
		received.initializeFromBinary(sent.getRawBytes());
		assertEquals("key-1", received.getSecurityClaims().getClaims().get("appKey"));
	}
}
