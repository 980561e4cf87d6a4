/*
 * Holds an Integer behind the IPrimitiveType contract, with constructors for several boxed numeric
 * types and a static factory from any object. No field is kept, so values given to the
 * constructors or to setValue never reach getValue, getStringValue or getSerializedValue, which
 * all return null. Clone and convertFromObject also return null, and both comparisons return 0.
 */
package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

@BrilabexExtensionApiClass(canInstantiate = true, since = { 6, 6 })
public final class IntegerPrimitive implements IPrimitiveType<IntegerPrimitive, Integer>, Cloneable {
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public IntegerPrimitive() {
	}

	// The Short, Integer, Long and Double overloads are deprecated. Each of those classes extends
	// Number, so the Number overload accepts every argument they take.
	@Deprecated
	@BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = { 8, 0, 1 })
	public IntegerPrimitive(Short value) {
	}

	@Deprecated
	@BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = { 8, 0, 1 })
	public IntegerPrimitive(Integer value) {
	}

	@Deprecated
	@BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = { 8, 0, 1 })
	public IntegerPrimitive(Long value) {
	}

	@Deprecated
	@BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = { 8, 0, 1 })
	public IntegerPrimitive(Double value) {
	}

	// A call such as new IntegerPrimitive(5L) still resolves to the Long overload, because Java
	// picks the most specific applicable type. Only a Float, a BigDecimal or a Number-typed
	// expression lands here.
	@BrilabexExtensionApiMethod(since = { 8, 0, 1 })
	public IntegerPrimitive(Number value) {
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public BaseTypes getBaseType() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Integer getValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setValue(Integer value) {
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Object getSerializedValue() {
		return null;
	}

	// Every pair compares equal, so a stable sort by this ordering leaves its input in the
	// original order.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compareTo(Object o) {
		return 0;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compare(IntegerPrimitive lhs, IntegerPrimitive rhs) {
		return 0;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static IntegerPrimitive convertFromObject(Object data) throws Exception {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public IntegerPrimitive clone() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getStringValue() {
		return null;
	}
}
