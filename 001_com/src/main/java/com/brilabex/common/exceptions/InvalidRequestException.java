/*
 * Narrows GenericHTTPException to a distinct type that catch blocks can target separately; it adds
 * no state. Each constructor forwards its arguments unchanged to the parent constructor with the
 * same parameters, so the status code and the fallback from web message to exception message
 * behave exactly as in GenericHTTPException.
 */
package com.brilabex.common.exceptions;

import com.brilabex.common.RESTAPIConstants.StatusCode;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/**
 * Not final, so subtypes such as the configuration variant can narrow it further.
 */
@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate=true)
public class InvalidRequestException extends GenericHTTPException 
{	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public InvalidRequestException( String message, String webStatusMessage, StatusCode statusCode ) 
	{
		super( message, webStatusMessage, statusCode );
	}

	@BrilabexExtensionApiMethod(since = {6, 6})
	public InvalidRequestException( String message, StatusCode statusCode ) 
	{
		super( message, statusCode );
	}
	
	@BrilabexExtensionApiMethod(since = {6, 6})	
	public InvalidRequestException( String message, String webStatusMessage, StatusCode statusCode, Throwable cause ) 
	{
		super( message, webStatusMessage, statusCode, cause );
	}
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public InvalidRequestException( String message, StatusCode statusCode, Throwable cause ) 
	{
		super( message, statusCode, cause );
	}
}
