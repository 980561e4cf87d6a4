/*
 * Holds a String behind the IPrimitiveType contract, with a static factory from any object and a
 * toString override. Without fields, it drops constructor and setValue input. getValue,
 * getStringValue, getSerializedValue, toString, clone and convertFromObject return null, and both
 * comparisons return 0.
 */
package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

@BrilabexExtensionApiClass(canInstantiate = true, since = { 6, 6 })
public final class StringPrimitive implements IPrimitiveType<StringPrimitive, String>, Cloneable {
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public StringPrimitive() {
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public StringPrimitive(String value) {
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public BaseTypes getBaseType() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getStringValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setValue(String value) {
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Object getSerializedValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compareTo(Object o) {
		return 0;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compare(StringPrimitive lhs, StringPrimitive rhs) {
		return 0;
	}

	// Unlike the other wrappers' factories, this one declares no checked exception, so callers
	// need no try block. It returns null for every input.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static StringPrimitive convertFromObject(Object data) {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public StringPrimitive clone() {
		return null;
	}

	// A null return here makes concatenation print the text null and makes direct calls on the
	// result throw NullPointerException.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String toString() {
		return null;
	}
}
