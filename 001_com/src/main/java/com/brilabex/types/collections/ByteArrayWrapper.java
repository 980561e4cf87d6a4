package com.brilabex.types.collections;

import java.util.Arrays;

/**
 * Wraps a byte array so that it can be a hash key compared by content.
 */
public final class ByteArrayWrapper {

	private final byte[] _data;

	public ByteArrayWrapper(byte[] data) {
		// The array is not copied. Changing it after use as a key changes its hash, and map
		// lookups then miss it.
		_data = data;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ByteArrayWrapper && Arrays.equals(_data, ((ByteArrayWrapper) other)._data);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(_data);
	}
}
