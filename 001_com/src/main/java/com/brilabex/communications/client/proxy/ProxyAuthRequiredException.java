package com.brilabex.communications.client.proxy;

/**
 * This exception is to signal a detectable authentication error with the proxy connection.
 */
public class ProxyAuthRequiredException extends Exception {
	/**
	 * Carries the auth type and computed header value so the caller can retry the connection with
	 * credentials.
	 */
	private static final long serialVersionUID = 5653040282817141588L;
	
	private ProxyConfig.AuthType authType;
	private String authHeaderValue;
	
	public ProxyAuthRequiredException(String msg, ProxyConfig.AuthType authType, String authHeaderValue) {
		super(msg);
		this.authType = authType;
		this.authHeaderValue = authHeaderValue;
	}

	public ProxyConfig.AuthType getAuthType() {
		return authType;
	}

	public String getAuthHeaderValue() {
		return authHeaderValue;
	}

}
