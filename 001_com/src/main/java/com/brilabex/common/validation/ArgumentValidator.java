/*
 * Each check throws IllegalArgumentException with the caller's message and otherwise does nothing.
 */
package com.brilabex.common.validation;

/**
 * Checks method arguments, throwing IllegalArgumentException when one is missing.
 */
public final class ArgumentValidator {

	private ArgumentValidator() {
	}

	/**
	 * Returns the value so it can be checked inline, e.g. in a field assignment.
	 */
	public static <T> T validateNotNull(T value, String message) {
		checkNotNull(value, message);
		return value;
	}

	public static void checkNotNull(Object value, String message) {
		if (value == null) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void checkNotBlank(String value, String message) {
		// Whitespace-only counts as blank: "  " trims to "" and is refused.
		if (value == null || value.trim().isEmpty()) {
			throw new IllegalArgumentException(message);
		}
	}
}
