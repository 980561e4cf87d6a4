package com.brilabex.common.utils;

import java.util.Base64;

/**
 * Decodes Base64 text, with or without line breaks, to bytes.
 */
public class Base64Decoder {

	private final String _encoded;

	public Base64Decoder(String encoded) {
		_encoded = encoded;
	}

	public byte[] processBytes() {
		// The MIME decoder skips line breaks and any other character outside the Base64 alphabet.
		return Base64.getMimeDecoder().decode(_encoded);
	}
}
