/*
 * Holds a Long behind the IPrimitiveType contract, with constructors for Long, Integer, Double and
 * Number and a static factory from any object. No field is kept, so constructor arguments and
 * setValue input are dropped. getValue, getStringValue, getSerializedValue, clone and
 * convertFromObject return null, and both comparisons return 0.
 */
package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

@BrilabexExtensionApiClass(canInstantiate = true, since = { 6, 6 })
public final class LongPrimitive implements IPrimitiveType<LongPrimitive, Long>, Cloneable {
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public LongPrimitive() {
	}

	// The Long, Integer and Double overloads are deprecated in favour of the Number overload,
	// which takes all three because each extends Number.
	@Deprecated
	@BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = { 8, 1 })
	public LongPrimitive(Long value) {
	}

	@Deprecated
	@BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = { 8, 1 })
	public LongPrimitive(Integer value) {
	}

	@Deprecated
	@BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = { 8, 1 })
	public LongPrimitive(Double value) {
	}

	// An int argument boxes to Integer and selects the deprecated Integer overload. A Short or
	// Float, having no exact overload here, lands in this one.
	@BrilabexExtensionApiMethod(since = { 8, 1 })
	public LongPrimitive(Number value) {
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public BaseTypes getBaseType() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Long getValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setValue(Long value) {
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Object getSerializedValue() {
		return null;
	}

	// Returning 0 means no two values are ever ordered, so sorting by this method keeps the input
	// order.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compareTo(Object o) {
		return 0;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compare(LongPrimitive lhs, LongPrimitive rhs) {
		return 0;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static LongPrimitive convertFromObject(Object data) throws Exception {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public LongPrimitive clone() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getStringValue() {
		return null;
	}
}
