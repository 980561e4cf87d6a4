package com.brilabex.common.exceptions;

import com.brilabex.common.RESTAPIConstants.StatusCode;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since = {6, 6})
public class DataAccessException extends Exception 
{
	private static final long serialVersionUID = 1L;	
	// Null until a constructor assigns it; every constructor here passes its errorCode through
	// unchecked, so getErrorCode can return null.
	private ErrorCode ERROR_CODE = null;
	// Stays null when a constructor without a StatusCode is used; callers of getStatusCode must
	// handle null.
	private StatusCode _status;
	private String _webStatusMessage = null;

	/**
	 * Constructs a <code>DataAccessException</code> with an <code>ErrorCode</code>.
	 *
	 * @param errorCode the <code>ErrorCode</code> enum value
	 */
	public DataAccessException(ErrorCode errorCode)
	{
		// No message is passed to the superclass here, so getMessage and the getWebStatusMessage
		// fallback both return null.
		ERROR_CODE = errorCode;
	}

	/**
	 * Constructs a <code>DataAccessException</code> with an <code>ErrorCode</code> and a message.
	 *
	 * @param errorCode the <code>ErrorCode</code> enum value
	 * @param message the message to use
	 */
	public DataAccessException( ErrorCode errorCode, String message ) 
	{
		super( message );
		ERROR_CODE = errorCode;
	}
	
	/**
	 * Constructs a <code>DataAccessException</code> with an <code>ErrorCode</code>, a message, a web status
	 * message and a <code>StatusCode</code>.
	 *
	 * @param errorCode the <code>ErrorCode</code> enum value
	 * @param message the message to use
	 * @param webStatusMessage the web status message to use
	 * @param statusCode the status code to use
	 */
	public DataAccessException( ErrorCode errorCode, String message, String webStatusMessage, StatusCode statusCode ) 
	{
		super( message );
		ERROR_CODE = errorCode;
		_webStatusMessage = webStatusMessage;
		_status = statusCode;
	}
	
	/**
	 * Constructs a DataAccessException with an ErrorCode, a message, and a cause (object
	 * to Throwable).  The given throwable object is wrapped inside any cause (cause also extends
	 * Throwable).
	 *
	 * @param errorCode  - the ERROR_CODE
	 * @param message - the message to use.
	 * @param cause - any valid Throwable
	 */
	public DataAccessException( ErrorCode errorCode, String message, Throwable cause ) 
	{
		super( message, cause ) ;
		ERROR_CODE = errorCode;
	}
	
	/**
	 * Constructs a DataAccessException with an ErrorCode, a message, a web status message, a status code
	 * and a cause (object to Throwable).  The given throwable object is wrapped inside any cause (cause also extends
	 * Throwable).
	 *
	 * @param errorCode  - the ERROR_CODE
	 * @param message - the message to use.
	 * @param webStatusMessage - the web status message to use.
	 * @param statusCode - the status code to use.
	 * @param cause - any valid Throwable
	 */
	public DataAccessException( ErrorCode errorCode, String message, String webStatusMessage, StatusCode statusCode, Throwable cause ) 
	{
		super( message, cause ) ;
		ERROR_CODE = errorCode;
		_webStatusMessage = webStatusMessage;
		_status = statusCode;
	}
	
	/**
	 * Returns the <code>ErrorCode</code> enum type associated with the <code>DataAccessException</code>.
	 *
	 * @return the <code>ErrorCode</code> enum type
	 */
	public ErrorCode getErrorCode() 
	{
		return ERROR_CODE;
	}		
	
	/**
	 * Returns the <code>StatusCode</code> enum type associated with the <code>DataAccessException</code>.
	 *
	 * @return the <code>StatusCode</code> enum type
	 */
	public StatusCode getStatusCode() 
	{
		return _status;
	}
		
	/**
	 * Returns the web status message associated with the <code>DataAccessException</code>.
	 *
	 * @return the web status message
	 */
	public String getWebStatusMessage()
	{
		// The explicit web message wins; otherwise the exception message is reused, so this
		// returns null only when both are null.
		if ( _webStatusMessage != null )
		{
			return _webStatusMessage;
		}
		return getMessage();
	}
}
