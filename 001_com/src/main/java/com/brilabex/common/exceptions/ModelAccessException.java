package com.brilabex.common.exceptions;

/**
 * This class represents a custom checked exception that must be surrounded by try/catches.
 * An accompanying ErrorCode is set to indicate the type of error that occurred.
 */
@Deprecated
public class ModelAccessException extends Exception {

	private static final long serialVersionUID = 1L;
	/**
	 * Set only from the constructor argument; there is no null check, so getErrorCode may return
	 * null.
	 */
	private ErrorCode ERROR_CODE = null;

	/**
	 * Constructs a <code>ModelAccessException</code> with an <code>ErrorCode</code> and a message.
 	 * 
	 * @param errorCode the <code>ErrorCode</code> enum value
	 * @param message the message to use
	 */
	public ModelAccessException( ErrorCode errorCode, String message ) {
		// This exception has no web message or status code; only the message and error code are
		// carried.
		super( message );
		ERROR_CODE = errorCode;
	}
	
	/**
	 * Constructs a <code>ModelAccessException</code> with an <code>ErrorCode</code>, a message, and a cause (object
	 * to <code>Throwable</code>). The given throwable object is wrapped inside any cause (cause also extends
	 * <code>Throwable</code>).
	 *
	 * @param errorCode the <code>ErrorCode</code> enum value
	 * @param message the message to use
	 * @param cause any valid Throwable
	 */
	public ModelAccessException( ErrorCode errorCode, String message, Throwable cause ) {
		// The cause stays available through getCause, so callers can walk the chain back to the
		// original failure.
		super( message, cause ) ;
		ERROR_CODE = errorCode;
	}
	
	/**
	 * Returns the <code>ErrorCode</code> enum type associated with the <code>ModelAccessException</code>.
	 *
	 * @return ERROR_CODE -- the <code>ErrorCode</code> enum type
	 */
	public ErrorCode getErrorCode() {
		return ERROR_CODE;
	}		
}
