package com.brilabex.common.exceptions;

/**
 * This class represents a custom checked exception that must be surrounded by try/catches.
 * An accompanying ErrorCode is set to indicate the type of error that occurred.
 */
public class PropertyAccessException extends Exception {
	private static final long serialVersionUID = 1L;
	/**
	 * Assigned once in each constructor; no constructor checks it, so null is possible.
	 */
	private ErrorCode ERROR_CODE = null;

	/**
	 * Constructs a <code>PropertyAccessException</code> with an <code>ErrorCode</code>.
	 *
	 * @param errorCode the <code>ErrorCode</code> enum value
	 */
	public PropertyAccessException( ErrorCode errorCode) {
		ERROR_CODE = errorCode;
	}

	/**
	 * Constructs a <code>PropertyAccessException</code> with an <code>ErrorCode</code> and a message.
 	 * 
	 * @param errorCode the <code>ErrorCode</code> enum value
	 * @param message the message to use
	 */
	public PropertyAccessException( ErrorCode errorCode, String message ) {
		super( message );
		ERROR_CODE = errorCode;
	}
	
	/**
	 * Constructs a <code>PropertyAccessException</code> with an <code>ErrorCode</code>, a message, and a cause (object
	 * to <code>Throwable</code>). The given throwable object is wrapped inside any cause (cause also extends
	 * <code>Throwable</code>).
	 *
	 * @param errorCode the <code>ErrorCode</code> enum value
	 * @param message the message to use
	 * @param cause any valid Throwable
	 */
	public PropertyAccessException( ErrorCode errorCode, String message, Throwable cause ) {
		// The cause is kept by Throwable and reported in stack traces; this class adds only the
		// error code.
		super( message, cause ) ;
		ERROR_CODE = errorCode;
	}
	
	/**
	 * Returns the <code>ErrorCode</code> enum type associated with the <code>PropertyAccessException</code>.
	 *
	 * @return ERROR_CODE -- the <code>ErrorCode</code> enum type
	 */
	public ErrorCode getErrorCode() {
		return ERROR_CODE;
	}		
}
