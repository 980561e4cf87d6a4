/*
 * Extends Throwable directly, pairing a message with the Exception that caused it.
 */
package com.brilabex.communications.client.things.exceptions;

public class PropertyCreationException extends Throwable {

	public PropertyCreationException(String s, Exception e) {
		super(s, e);
	}
}
