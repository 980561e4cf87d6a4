package com.brilabex.common.utils;

import java.io.ByteArrayInputStream;

/**
 * A byte array input stream that also tells its read position.
 */
public class FastByteArrayInputStream extends ByteArrayInputStream {

	public FastByteArrayInputStream(byte[] buf) {
		super(buf);
	}

	/**
	 * @return The index of the next byte to be read
	 */
	public int position() {
		// Starts at 0 and equals the array length once every byte is read. reset moves it back to
		// the mark.
		return pos;
	}
}
