/*
 * Keeps the given options in a fixed-size list, copying the array first so later changes to the
 * caller's array don't reach it.
 */
package com.brilabex.common.utils;

import java.util.Arrays;
import java.util.List;

/**
 * The options a serialization runs with.
 */
public final class SerializationOptions {
	private final List<SerializationOption> _options;

	public SerializationOptions(SerializationOption... options) {
		_options = Arrays.asList(options.clone());
	}
}
