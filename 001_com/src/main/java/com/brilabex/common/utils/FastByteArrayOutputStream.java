package com.brilabex.common.utils;

import java.io.ByteArrayOutputStream;

/**
 * A byte array output stream that hands out its internal buffer without copying it.
 */
public class FastByteArrayOutputStream extends ByteArrayOutputStream {

	public FastByteArrayOutputStream() {
		super();
	}

	public FastByteArrayOutputStream(int initialSize) {
		super(initialSize);
	}

	/**
	 * @return The number of valid bytes in the buffer
	 */
	public int getSize() {
		return count;
	}

	/**
	 * @return The internal buffer; only its first {@link #getSize()} bytes are valid
	 */
	public byte[] getByteArray() {
		// The array is shared, not copied. Later writes overwrite it or move to a larger array, so
		// read its first getSize() bytes before writing more.
		return buf;
	}
}
