/*
 * Wraps a GUID held as a String as an IPrimitiveType, built empty or from a string, with a static
 * factory for a new one; it is Cloneable. The constructor argument and the input to setValue are
 * discarded. Every getter, clone, convertFromObject and getNewGUID return null, while compare and
 * compareTo return 0.
 */
package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

@BrilabexExtensionApiClass(since = {6,6}, canInstantiate = true)
public final class GUIDPrimitive implements IPrimitiveType<GUIDPrimitive, String>, Cloneable {

	@BrilabexExtensionApiMethod(since = {6,6})
	public GUIDPrimitive() {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public GUIDPrimitive(String value) {
	}

	// Returns null, so calling getValue on its result throws NullPointerException.
	@BrilabexExtensionApiMethod(since = {6,6})
	public static GUIDPrimitive getNewGUID() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public BaseTypes getBaseType() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public String getValue() {

		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public String getStringValue() {

		return null;
	}

	// No format check is made on the string; the body ignores the value.
	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public void setValue(String value) {

	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public Object getSerializedValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public int compareTo(Object value) {

		return 0;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public int compare(GUIDPrimitive v1, GUIDPrimitive v2) {

		return 0;
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static GUIDPrimitive convertFromObject(Object data) throws Exception {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public GUIDPrimitive clone() {
		return null;
	}

}
