/*
 * Declares an instantiable IFilter on a field whose inclusive flag chooses between matching null
 * values and excluding them. Two constructors accept the flag as a boxed Boolean or as a primitive
 * boolean. Neither keeps its arguments, so isInclusive returns false, getFieldName returns null
 * and both evaluation methods return false.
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
 * Defines a no relational filter which will either match nulls or will exclude
 * (inclusive=false) nulls from a query
 */
@BrilabexExtensionApiClass(canInstantiate=true, since={6,6})
public final class MissingValueFilter implements IFilter
{
	// Overload resolution picks this constructor only for a Boolean object; a literal true or
	// false binds to the primitive overload without boxing. A null Boolean compiles here, which
	// the primitive form cannot accept.
	@BrilabexExtensionApiMethod(since={6,6})
	public MissingValueFilter(String fieldName, Boolean inclusive)
	{
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public MissingValueFilter(String fieldName, boolean inclusive)
	{
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public void resolveFields(DataShapeDefinition metadata)
	{
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public boolean isInclusive()
	{
		return false;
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

	@BrilabexExtensionApiMethod(since={6,6}, deprecatedSince={7,1})
	@Deprecated
    public void setFilterExpression(String expression)
    {
    }

	@BrilabexExtensionApiMethod(since={6,6}, deprecatedSince={7,1})
	@Deprecated
    public String getFilterExpression()
    {
    	return null;
    }

	// Returns false for any value, null included.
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
