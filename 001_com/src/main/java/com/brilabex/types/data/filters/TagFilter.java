/*
 * Filters rows by comparing a tag-collection field with a fixed TagCollection, and the inclusive
 * flag decides whether a match keeps or rejects the row. evaluateFilter looks up the named field
 * in a row and passes it to evaluateValue, which unwraps variants and calls matches on the row's
 * tags. setTagCollection and setFilterExpression always leave the filter tags non-null, so
 * getFilterExpression and toJSON read them without null checks.
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.TagCollection;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.VariantPrimitive;

import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = { 6, 6 }, canInstantiate = true)
public final class TagFilter implements IFilter
{
	private String _fieldName;
	private TagCollection _tags;
	// Fixed at construction; when false the match result is negated, and toJSON writes NOTTAGGED
	// instead of TAGGED.
	private final boolean _inclusive;

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public TagFilter(String fieldName, TagCollection tags, boolean inclusive)
	{
		_fieldName = fieldName;
		_inclusive = inclusive;

		// Routed through setTagCollection so that a null argument becomes an empty collection.
		setTagCollection(tags);
	}

	// Does nothing, because evaluateFilter reads the field by name from each row.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void resolveFields(DataShapeDefinition metadata)
	{ }

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getFieldName()
	{
		return _fieldName;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setFieldName(String value)
	{
		_fieldName = value;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setFilterExpression(String value)
	{
		try
		{
			_tags = TagCollection.fromString(value);
		}
		catch (Exception e)
		{
			// A string that fails to parse leaves an empty filter collection, so callers get no
			// error for bad input.
			_tags = new TagCollection();
		}
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getFilterExpression()
	{
		return _tags.toString();
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public boolean evaluateValue(IPrimitiveType iPrimitive)
	{
		// Loops rather than unwrapping once, since a variant may itself hold another variant.
		while (iPrimitive instanceof VariantPrimitive)
		{
			iPrimitive = ((VariantPrimitive)iPrimitive).getValue();
		}

		if(iPrimitive == null)
		{
			return false;
		}
		Object value = iPrimitive.getValue();

		// A value that is not a TagCollection returns false whether or not the filter is
		// inclusive, so a NOTTAGGED filter rejects it too.
		if (value instanceof TagCollection)
		{
			TagCollection values = (TagCollection)value;
			boolean bIsMatch = values.matches(_tags);
			return _inclusive ? bIsMatch : !bIsMatch;
		}

		return false;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public boolean evaluateFilter(ValueCollection row)
	{
		return evaluateValue(row.getPrimitive(_fieldName));
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public boolean isInclusive()
	{
		return _inclusive;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public TagCollection getTagCollection()
	{
		return _tags;
	}

	public void setTagCollection(TagCollection tags)
	{
		_tags = tags != null ? tags : new TagCollection();
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public JSONObject toJSON() throws JSONException
	{
		try
		{
			return new JSONObject()
				.put("type", _inclusive ? "TAGGED" : "NOTTAGGED")
				.put("fieldName", _fieldName)
				.put("tags", _tags.toJSON());
		}
		catch (JSONException e)
		{
			// A JSONException is rethrown as it is, and any other exception is wrapped, so callers
			// only ever see JSONException.
			throw e;
		}
		catch (Exception e)
		{
			throw new JSONException(e);
		}
	}
}
