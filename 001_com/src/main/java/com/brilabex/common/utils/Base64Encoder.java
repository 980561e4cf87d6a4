package com.brilabex.common.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encodes bytes, or the UTF-8 bytes of a string, as Base64 on one line without breaks.
 */
public class Base64Encoder {

	private final byte[] _bytes;

	public Base64Encoder(byte[] bytes) {
		_bytes = bytes;
	}

	public Base64Encoder(String value) {
		// A null string throws NullPointerException here.
		this(value.getBytes(StandardCharsets.UTF_8));
	}

	public String processString() {
		// Padded with '=', so n bytes give 4*ceil(n/3) chars; 5 bytes give 8.
		return Base64.getEncoder().encodeToString(_bytes);
	}
}
