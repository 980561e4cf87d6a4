/*
 * Wraps a Boolean as an IPrimitiveType, built empty or from a Boolean, and is Cloneable. No value
 * is stored: the constructor argument and the input to setValue are discarded. getValue,
 * getSerializedValue, getStringValue, getBaseType, clone and convertFromObject all return null.
 */
package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

@BrilabexExtensionApiClass(since = {6,6}, canInstantiate = true)
public final class BooleanPrimitive implements IPrimitiveType<BooleanPrimitive, Boolean>, Cloneable {

	@BrilabexExtensionApiMethod(since = {6,6})
	public BooleanPrimitive() {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public BooleanPrimitive(Boolean value) {
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public Boolean getValue() {

		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public void setValue(Boolean value) {

	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public Object getSerializedValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public String getStringValue() {

		return null;
	}

	// compare and compareTo return 0 for any operands, so compare(new BooleanPrimitive(true), new
	// BooleanPrimitive(false)) yields 0 and true ranks equal to false.
	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public int compare(BooleanPrimitive v1, BooleanPrimitive v2) {

		return 0;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public int compareTo(Object value) {

		return 0;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public BaseTypes getBaseType() {
		return null;
	}

	// Declared to throw Exception; the body returns null for any input, null included.
	@BrilabexExtensionApiMethod(since = {6,6})
	public static BooleanPrimitive convertFromObject(Object data) throws Exception {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public BooleanPrimitive clone() {
		return null;
	}

}
