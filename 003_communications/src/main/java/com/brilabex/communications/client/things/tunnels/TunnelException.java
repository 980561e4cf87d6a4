package com.brilabex.communications.client.things.tunnels;

/**
 * A tunnel could not be set up or could not carry its data.
 */
public class TunnelException extends Exception {

	private static final long serialVersionUID = 1L;

	public TunnelException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause, for logging and unwrapping.
	 */
	public TunnelException(String message, Throwable cause) {
		super(message, cause);
	}
}
