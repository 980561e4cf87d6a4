/*
 * Walks a throwable and its getCause() chain, appending each message in brackets, outermost first;
 * a null argument gives an empty string.
 */
package com.brilabex.common.exceptions;

@Deprecated
public class ExceptionUtilities 
{

	public static String buildThrowableFullMessageStack(Throwable throwable) 
	{
		StringBuilder sb = new StringBuilder();
		while (throwable != null)
		{
			sb.append("[ " + throwable.getMessage() + " ]");
			throwable = throwable.getCause();
		}
		return sb.toString();
	}

}
