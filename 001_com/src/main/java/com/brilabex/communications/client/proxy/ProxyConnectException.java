package com.brilabex.communications.client.proxy;

/**
 * This exception is to signal a detectable connection error with the proxy connection.
 */
public class ProxyConnectException extends Exception {
	/**
	 * Raised for unreadable, unexpected or unsupported proxy responses, or when the auth header
	 * cannot be built.
	 */
	private static final long serialVersionUID = 950945272444284336L;

	public ProxyConnectException(String msg) {
		super(msg);
	}

	public ProxyConnectException(String msg, Throwable e) {
		super(msg, e);
	}

}
