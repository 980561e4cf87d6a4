/*
 * Checked exception with a message and no cause attached.
 */
package com.brilabex.communications.client.things.exceptions;

public class InvalidThingShapeException extends Exception {

	public InvalidThingShapeException(String string) {
		super(string);
	}

}
