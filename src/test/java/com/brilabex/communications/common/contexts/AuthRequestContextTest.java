package com.brilabex.communications.common.contexts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brilabex.common.RESTAPIConstants;

import org.junit.jupiter.api.Test;

class AuthRequestContextTest {

	@Test
	void anAppKeyCallbackIsSentAsItsSecret() throws Exception {
		AuthRequestContext sent = new AuthRequestContext();
		sent.setMethod(RESTAPIConstants.Method.AUTHREQUEST);
		sent.setSecurityClaims(() -> "key-1".toCharArray());

		AuthRequestContext received = new AuthRequestContext();
		received.initializeFromBinary(sent.getRawBytes());
		assertEquals("key-1", received.getSecurityClaims().getClaims().get("appKey"));
	}
}
