/*
 * Holds a ThingCode struct behind the IPrimitiveType contract, built from a ThingCode or from an
 * Integer domain code plus a Long object code. No field is kept, so constructor and setValue input
 * are dropped. getValue, getStringValue, getSerializedValue, toString, clone and convertFromObject
 * return null, and comparisons return 0.
 */
package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.primitives.structs.ThingCode;

@BrilabexExtensionApiClass(canInstantiate = true, since = { 7, 1 })
public final class ThingCodePrimitive implements IPrimitiveType<ThingCodePrimitive, ThingCode>, Cloneable {
	@BrilabexExtensionApiMethod(since = { 7, 1 })
	public ThingCodePrimitive() {
	}

	@BrilabexExtensionApiMethod(since = { 7, 1 })
	public ThingCodePrimitive(ThingCode thingCode) {
	}

	// The domain and object codes are neither combined into a ThingCode nor checked, so nulls pass
	// through without error.
	@BrilabexExtensionApiMethod(since = { 7, 1 })
	public ThingCodePrimitive(Integer domainCode, Long objectCode) {
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 7, 1 })
	public BaseTypes getBaseType() {
		return null;
	}

	// Callers must handle the declared Exception, though nothing in this body throws it.
	@Override
	@BrilabexExtensionApiMethod(since = { 7, 1 })
	public Object getSerializedValue() throws Exception {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 7, 1 })
	public ThingCode getValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 7, 1 })
	public int compareTo(Object o) {
		return 0;
	}

	// Any two wrappers compare equal, whatever their codes.
	@Override
	@BrilabexExtensionApiMethod(since = { 7, 1 })
	public int compare(ThingCodePrimitive lhs, ThingCodePrimitive rhs) {
		return 0;
	}

	// Concatenation prints the text null for this object, and direct calls on the returned value
	// throw NullPointerException.
	@Override
	@BrilabexExtensionApiMethod(since = { 7, 1 })
	public String toString() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 7, 1 })
	public ThingCodePrimitive clone() {
		return null;
	}

	@BrilabexExtensionApiMethod(since = { 7, 1 })
	public static ThingCodePrimitive convertFromObject(Object data) throws Exception {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 7, 1 })
	public String getStringValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 7, 1 })
	public void setValue(ThingCode thingCode) {
	}
}
