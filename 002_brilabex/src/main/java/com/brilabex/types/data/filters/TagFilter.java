/*
 * Declares an instantiable IFilter that selects rows by a TagCollection, with an inclusive flag.
 * The constructor keeps none of its arguments, so getTagCollection and getFieldName return null
 * and isInclusive returns false. The setters change nothing, and both evaluation methods return
 * false.
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.TagCollection;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines a filter that looks for rows based on the tags on the thing instance
 * being queried
 *
 */
@BrilabexExtensionApiClass(canInstantiate=true, since={6,6})
public final class TagFilter implements IFilter
{
	
	// Takes the tags as a TagCollection rather than as strings; the inclusive flag is accepted,
	// but isInclusive still returns false.
	@BrilabexExtensionApiMethod(since={6,6})
    public TagFilter(String fieldName, TagCollection tagsToMatch, boolean inclusive)
    {
    }
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void resolveFields(DataShapeDefinition fields)
	{
	}
	@BrilabexExtensionApiMethod(since={6,6})
    public String getFieldName()
    {
        return null;
    }

	@BrilabexExtensionApiMethod(since={6,6})
    public void setFieldName(String value)
    {
    }
	
	// As in LikeFilter, these expression accessors are not deprecated, unlike most filters in this
	// package.
	@BrilabexExtensionApiMethod(since={6,6})
    public void setFilterExpression(String expression)
    {
    }

	@BrilabexExtensionApiMethod(since={6,6})
    public String getFilterExpression()
    {
        return null;
    }

	@BrilabexExtensionApiMethod(since={6,6})
    public boolean evaluateValue(IPrimitiveType value)
    {
    	return false;
    }

	@BrilabexExtensionApiMethod(since={6,6})
	public boolean evaluateFilter(ValueCollection row)
	{
		return false;
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
    public boolean isInclusive()
    {
        return false;
    }
    
	// Returns null, so a caller must check the result before reading tags from it.
	@BrilabexExtensionApiMethod(since={6,6})
    public TagCollection getTagCollection()
    {
        return null;
    }
		
	@BrilabexExtensionApiMethod(since={6,6})
    public JSONObject toJSON() throws JSONException
    {
        return null;
    }
}
