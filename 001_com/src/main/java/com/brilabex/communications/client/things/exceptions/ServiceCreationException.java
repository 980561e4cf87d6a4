/*
 * Throwable subclass pairing a message with its causing Exception, which callers must catch or
 * declare.
 */
package com.brilabex.communications.client.things.exceptions;

public class ServiceCreationException extends Throwable {

	public ServiceCreationException(String s, Exception e) {
		super(s, e);
	}

}
