/*
 * Holds a TagCollection behind the IPrimitiveType contract, with a static factory from any object.
 * The class has no fields, so the constructor and setValue keep nothing. getValue, getStringValue,
 * getSerializedValue, clone and convertFromObject return null, and both comparisons return 0.
 */
package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.TagCollection;

@BrilabexExtensionApiClass(canInstantiate = true, since = { 6, 6 })
public final class TagCollectionPrimitive implements IPrimitiveType<TagCollectionPrimitive, TagCollection>, Cloneable {
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public TagCollectionPrimitive() {
	}

	// The collection passed in is not stored, so getValue afterwards returns null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public TagCollectionPrimitive(TagCollection tagCollection) {
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public TagCollection getValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public BaseTypes getBaseType() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setValue(TagCollection newTagCollection) {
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

	// Returns 0 for any pair, null included, so sorting by this comparator never reorders its
	// input.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compare(TagCollectionPrimitive lhs, TagCollectionPrimitive rhs) {
		return 0;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static TagCollectionPrimitive convertFromObject(Object data) throws Exception {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public TagCollectionPrimitive clone() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getStringValue() {
		return null;
	}
}
