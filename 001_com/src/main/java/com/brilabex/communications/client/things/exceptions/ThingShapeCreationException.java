/*
 * Throwable subclass pairing a message with any Throwable cause, not only an Exception.
 */
package com.brilabex.communications.client.things.exceptions;

public class ThingShapeCreationException extends Throwable {

	public ThingShapeCreationException(String s, Throwable e) {
		super(s, e);
	}
}
