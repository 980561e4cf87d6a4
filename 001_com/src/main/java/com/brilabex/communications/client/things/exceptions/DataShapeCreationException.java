/*
 * Checked exception that always pairs a message with its causing throwable.
 */
package com.brilabex.communications.client.things.exceptions;

public class DataShapeCreationException extends Exception {

	public DataShapeCreationException(String string, Throwable t) {
		super(string, t);
	}

}
