package com.brilabex.common.exceptions;

import com.brilabex.common.RESTAPIConstants.StatusCode;
import com.brilabex.common.validation.ArgumentValidator;

/**
 * This class represents a custom unchecked/runtime exception that need not be surrounded by try/catches.
 *
 * An accompanying ErrorCode is set to indicate the type of error that occurred.
 */
public class BrilabexRuntimeException extends RuntimeException
{
	private static final long serialVersionUID = 1L;
	/**
	 * Null after the message-only and cause-only constructors; use hasErrorCode before relying on
	 * it.
	 */
	private ErrorCode ERROR_CODE;
	private StatusCode _status;
	private String _webStatusMessage;
	
	/**
	 * Leaves the error code, status code and web message null.
	 */
	public BrilabexRuntimeException(String message) 
  {
		super(message);
	}
	
	/**
	 *
	 * Constructs a new runtime exception with the specified cause.
	 *
	 * @param  cause the cause (which is saved for later retrieval by the
     *         {@link #getCause()} method).  (A <tt>null</tt> value is
     *         permitted, and indicates that the cause is nonexistent or
     *         unknown.)
	 */
  public BrilabexRuntimeException(Throwable cause) 
  {
		super( cause );
	}
	
	/**
	 * Constructs a <code>BrilabexRuntimeException</code> with an <code>ErrorCode</code>.
	 *
	 * @param errorCode the <code>ErrorCode</code> enum value
     *  
	 */
	public BrilabexRuntimeException( ErrorCode errorCode )
	{
		ERROR_CODE = errorCode;
	}
		
	/**
	 * Constructs a BrilabexRuntimeException with an ErrorCode and a message.
 	 * 
	 * @param errorCode - the ErrorCode
	 * @param message - the message to use.
	 */
	public BrilabexRuntimeException( ErrorCode errorCode, String message ) 
	{
		super( message );
		ERROR_CODE = errorCode;
	}
		
	/**
	 *
	 * Constructs a BrilabexRuntimeException with an ErrorCode, a message, and a cause (object
	 * to Throwable).  The given throwable object is wrapped inside any cause (cause also extends
	 * Throwable).
	 *
	 * @param errorCode  - the ERROR_CODE
	 * @param message - the message to use.
	 * @param cause - any valid Throwable
	 */
	public BrilabexRuntimeException( ErrorCode errorCode, String message, Throwable cause ) 
	{
		super( message, cause ) ;
		ERROR_CODE = errorCode;
	}
	
	/**
	 * Constructs a BrilabexRuntimeException with a message and a cause (object
	 * to Throwable).
	 *
	 * @param message - the message to use.
	 * @param cause - any valid Throwable
	 */
	public BrilabexRuntimeException( String message, Throwable cause ) 
	{
		super( message, cause );
	}
	
	/**
	 * 
	 * Constructs a BrilabexRuntimeException with a message, web message and status code
	 * to be used in the response of REST/HTTP request. 
	 * 
	 * @param errorCode The error code to set on the exception
	 * @param message The exception message
	 * @param webStatusMessage The web response message
	 * @param statusCode The status code 
	 */
	public BrilabexRuntimeException( ErrorCode errorCode, String message, String webStatusMessage, StatusCode statusCode ) 
	{
		super( message );
		ERROR_CODE = errorCode;
		_webStatusMessage = webStatusMessage;
		_status = statusCode;
	}
	
	/**
	 * 
	 * Constructs a BrilabexRuntimeException with a message, web message and status code
	 * to be used in the response of REST/HTTP request. The given throwable object is wrapped 
	 * inside any cause (cause also extends Throwable).
	 * 
	 * @param errorCode The error code to set on the exception
	 * @param message The exception message
	 * @param webStatusMessage The web response message
	 * @param statusCode The status code
	 * @param cause any valid Throwable
	 */
	public BrilabexRuntimeException( ErrorCode errorCode, String message, String webStatusMessage, StatusCode statusCode, Throwable cause ) 
	{
		super( message, cause );
		ERROR_CODE = errorCode;
		_webStatusMessage = webStatusMessage;
		_status = statusCode;
	}
	
	/**
	 *
	 * Returns whether this <code>BrilabexRuntimeException</code> was constructed with a non-null error code or not
	 *
	 * @return true if this <code>BrilabexRuntimeException</code> has an error code, false otherwise
	 */
	public boolean hasErrorCode()
	{
		return ERROR_CODE != null;
	}
	
	/**
	 *
	 * Returns the <code>ErrorCode</code> enum type associated with the <code>BrilabexRuntimeException</code>.
	 *
	 * @return the <code>ErrorCode</code> enum type
	 */
	public ErrorCode getErrorCode() 
	{
		return ERROR_CODE;
	}		
	
	/**
	 * False for every constructor that takes no StatusCode.
	 */
	public boolean hasStatusCode()
	{
		return _status != null;
	}
	
	/**
	 * 
	 * Returns the <code>StatusCode</code> enum type associated with the <code>BrilabexRuntimeException</code>.
	 * 
	 * @return the <code>StatusCode</code> enum type
	 */
	public StatusCode getStatusCode() 
	{
		return _status;
	}
	
	/**
	 * Goes through getWebStatusMessage, so the result is true whenever the exception message is
	 * non-null, even with no explicit web message.
	 */
	public boolean hasWebStatusMessage()
	{
		return getWebStatusMessage() != null;
	}
	
	/**
	 * 
	 * Returns the web status message associated with the <code>BrilabexRuntimeException</code>.
	 * 
	 * @return the web status message
	 */
	public String getWebStatusMessage()
	{
		// The explicit web message wins; otherwise the exception message is used as the web
		// message.
		if ( _webStatusMessage != null )
		{
			return _webStatusMessage;
		}
		return getMessage();
	}

	/**
	 * Checks that the given value is not null; if validation fails,
	 * the failure is rethrown wrapped in a BrilabexRuntimeException.
	 *
	 * @param value Value to check for null
	 * @param <T>   The type of value being checked
	 *
	 * @return The value that was checked (if not null)
	 */
	public static <T> T validateNotNull(T value) {
		// Passes a null message, so what the failure message says is left to ArgumentValidator.
		return validateNotNull(value, null);
	}

	/**
	 * Checks that the given value is not null using the given message; if validation fails,
	 * the failure is rethrown wrapped in a BrilabexRuntimeException.
	 *
	 * @param value Value to check for null
	 * @param message The message to use if the value is null
	 * @param <T> The type of value being checked
	 *
	 * @return The value that was checked (if not null)
	 */
	public static <T> T validateNotNull(T value, String message) {
		// Returns the value unchanged when the validator accepts it.
		try {
			return ArgumentValidator.validateNotNull(value, message);
		} catch (Throwable t) {
			throw new BrilabexRuntimeException(t);
		}
	}
}
