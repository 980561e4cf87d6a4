package com.brilabex.security.io;

/**
 * Thrown when a file path fails validation.
 */
public class ValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Carries only a message; no cause is kept.
	 */
	public ValidationException(String message) {
		super(message);
	}
}
