/*
 * Holds a Location struct behind the IPrimitiveType contract, built either from a Location or from
 * separate latitude, longitude and elevation values. The class keeps no fields, so neither
 * constructor stores its input and setValue discards its argument. getValue, getStringValue,
 * getSerializedValue, toString, clone and convertFromObject return null, and comparisons return 0.
 */
package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.primitives.structs.Location;

@BrilabexExtensionApiClass(canInstantiate = true, since = { 6, 6 })
public final class LocationPrimitive implements IPrimitiveType<LocationPrimitive, Location>, Cloneable {
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public LocationPrimitive() {
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public LocationPrimitive(Location location) {
	}

	// The three Double coordinates are neither combined into a Location nor range-checked, and
	// null is accepted for any of them.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public LocationPrimitive(Double latitude, Double longitude, Double elevation) {
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public BaseTypes getBaseType() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Object getSerializedValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Location getValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compareTo(Object o) {
		return 0;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compare(LocationPrimitive lhs, LocationPrimitive rhs) {
		return 0;
	}

	// With null returned here, string concatenation renders this object as the text null, while a
	// direct call such as toString().length() throws NullPointerException.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String toString() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public LocationPrimitive clone() {
		return null;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static LocationPrimitive convertFromObject(Object data) throws Exception {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getStringValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setValue(Location newLocation) {
	}
}
