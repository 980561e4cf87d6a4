/*
 * Narrows InvalidRequestException to a type with no added state. Each constructor forwards its
 * arguments unchanged to the matching InvalidRequestException constructor, which forwards again to
 * GenericHTTPException, so status code storage and the web message fallback behave as there, and a
 * catch of either parent type also catches this one.
 */
package com.brilabex.common.exceptions;

import com.brilabex.common.RESTAPIConstants.StatusCode;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/**
 * The class is final, so unlike its parent it cannot be extended further.
 */
@BrilabexExtensionApiClass(since = {7, 3}, canInstantiate=true)
public final class InvalidConfigurationRequestException extends InvalidRequestException 
{	
	@BrilabexExtensionApiMethod(since = {7, 3})
	public InvalidConfigurationRequestException( String message, String webStatusMessage, StatusCode statusCode ) 
	{
		super( message, webStatusMessage, statusCode );
	}

	@BrilabexExtensionApiMethod(since = {7, 3})
	public InvalidConfigurationRequestException( String message, StatusCode statusCode ) 
	{
		super( message, statusCode );
	}
	
	@BrilabexExtensionApiMethod(since = {7, 3})	
	public InvalidConfigurationRequestException( String message, String webStatusMessage, StatusCode statusCode, Throwable cause ) 
	{
		super( message, webStatusMessage, statusCode, cause );
	}
	
	@BrilabexExtensionApiMethod(since = {7, 3})
	public InvalidConfigurationRequestException( String message, StatusCode statusCode, Throwable cause ) 
	{
		super( message, statusCode, cause );
	}
}
