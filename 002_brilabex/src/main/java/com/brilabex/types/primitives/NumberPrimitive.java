/*
 * Holds a Double behind the IPrimitiveType contract, with constructors for Integer, Long, Double
 * and Number and a static factory from any object. There are no fields, so neither the
 * constructors nor setValue keep their input. getValue, getStringValue, getSerializedValue, clone
 * and convertFromObject return null, and both comparisons return 0.
 */
package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

@BrilabexExtensionApiClass(canInstantiate = true, since = { 6, 6 })
public final class NumberPrimitive implements IPrimitiveType<NumberPrimitive, Double>, Cloneable {
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public NumberPrimitive() {
	}

	// The Integer, Long and Double overloads are deprecated. The Number overload takes the same
	// arguments, since all three extend Number.
	@Deprecated
	@BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = { 8, 1 })
	public NumberPrimitive(Integer value) {
	}

	@Deprecated
	@BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = { 8, 1 })
	public NumberPrimitive(Long value) {
	}

	@Deprecated
	@BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = { 8, 1 })
	public NumberPrimitive(Double value) {
	}

	// Passing a Float, Short or BigDecimal selects this constructor, because no more specific
	// overload exists for them. An int literal still picks the Integer overload.
	@BrilabexExtensionApiMethod(since = { 8, 1 })
	public NumberPrimitive(Number value) {
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public BaseTypes getBaseType() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Double getValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setValue(Double value) {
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

	// Every pair compares equal here, for example 1.0 against 2.0, so a sorted set would drop the
	// second.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compare(NumberPrimitive lhs, NumberPrimitive rhs) {
		return 0;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static NumberPrimitive convertFromObject(Object data) throws Exception {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public NumberPrimitive clone() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getStringValue() {
		return null;
	}
}
