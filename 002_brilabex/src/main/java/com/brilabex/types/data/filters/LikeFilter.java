/*
 * Declares an instantiable IFilter that matches a field against a pattern, with flags for
 * SQL-style patterns, inclusion and case sensitivity. The constructor keeps none of its five
 * arguments, so every flag getter returns false and getFieldName and getFilterExpression return
 * null. Both evaluation methods return false for any input.
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines a filter that looks for rows with a value in matching specified pattern. 
 *
 */
@BrilabexExtensionApiClass(canInstantiate=true, since={6,6})
public final class LikeFilter implements IFilter 
{

	
	// isSQLPattern, inclusive and isCaseSensitive are three adjacent booleans, so swapping them
	// compiles without error; pass them in this order.
	@BrilabexExtensionApiMethod(since={6,6})
    public LikeFilter(String fieldName, String likeExpression, boolean isSQLPattern, boolean inclusive, boolean isCaseSensitive)
    {
    }
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void resolveFields(DataShapeDefinition metadata)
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
	
	// Unlike most filters in this package, LikeFilter's expression accessors carry no deprecation
	// marks.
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
	public boolean isInclusive()
	{
		return false;
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public boolean isSQLPattern()
	{
		return false;
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public boolean isCaseSensitive()
	{
		return false;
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
    public JSONObject toJSON() throws JSONException 
    {
        return null;
    }

}
