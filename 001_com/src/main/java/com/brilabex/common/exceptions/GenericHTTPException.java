/*
 * Checked exception carrying a StatusCode and an optional response message alongside the ordinary
 * message and cause. Constructors without a webStatusMessage parameter leave it null, and
 * getWebStatusMessage then falls back to getMessage(), so the response text comes from the web
 * message when set and from the exception message otherwise.
 */
package com.brilabex.common.exceptions;

import com.brilabex.common.RESTAPIConstants.StatusCode;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate=true)
public class GenericHTTPException extends Exception
	 
{
	// Set by every constructor; a null argument is stored as given.
	private StatusCode _status;
	private String _webStatusMessage = null;
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public GenericHTTPException( String message, String webStatusMessage, StatusCode statusCode ) 
	{
		super( message );
		_webStatusMessage = webStatusMessage;
		_status = statusCode;
	}
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public GenericHTTPException( String message, StatusCode statusCode ) 
	{
		super( message );
		_status = statusCode;
	}
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public GenericHTTPException( String message, String webStatusMessage, StatusCode statusCode, Throwable cause ) 
	{
		super( message, cause );
		_webStatusMessage = webStatusMessage;
		_status = statusCode;
	}
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public GenericHTTPException( String message, StatusCode statusCode, Throwable cause ) 
	{
		super( message, cause );
		_status = statusCode;
	}	
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public StatusCode getStatusCode() 
	{
		return _status;
	}
		
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public String getWebStatusMessage()
	{
		// Example: new GenericHTTPException("db down", code).getWebStatusMessage() returns "db
		// down", while the three-string form returns its second argument.
		if ( _webStatusMessage != null )
		{
			return _webStatusMessage;
		}
		return getMessage();
	}
}
