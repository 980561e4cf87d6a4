/*
 * Checked exception built only from a cause, whose message becomes the cause's toString.
 */
package com.brilabex.communications.client.things.exceptions;

public class InvalidAnnotationArgumentException extends Exception {

	public InvalidAnnotationArgumentException(Throwable t) {
		super(t);
	}

}
