/*
 * Checked exception holding only a message, with no cause attached.
 */
package com.brilabex.communications.client.things.exceptions;

public class DuplicateCharacteristicException extends Exception {

	public DuplicateCharacteristicException(String string) {
		super(string);
	}

}
