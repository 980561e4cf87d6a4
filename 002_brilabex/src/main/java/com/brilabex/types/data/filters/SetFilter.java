/*
 * Declares an instantiable IFilter that tests a field against a collection of items, with
 * inclusive and case-sensitivity flags. Three constructors accept the items either as an ArrayList
 * with a boxed Boolean flag or as any Collection with one or two primitive flags. None keeps its
 * arguments, so getMatchItems and getFieldName return null, and isInclusive, isCaseSensitive and
 * both evaluation methods return false.
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines a set filter comparison
 *
 */
@BrilabexExtensionApiClass(canInstantiate=true, since={6,6})
public final class SetFilter implements IFilter
{
	
	// Chosen only when the flag is a Boolean object; an ArrayList with a primitive boolean binds
	// to the Collection overload, which needs no boxing. A null Boolean compiles here.
	@BrilabexExtensionApiMethod(since={6,6})
    public SetFilter(String fieldName, ArrayList<?> items, Boolean inclusive)
    {
    }

	@BrilabexExtensionApiMethod(since={6,6})
	public SetFilter(String fieldName, Collection<?> items, boolean inclusive)
	{
	}

	@BrilabexExtensionApiMethod(since={6,6})
    public SetFilter(String fieldName, Collection<?> items, boolean inclusive, boolean caseSensitive)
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
	public boolean isCaseSensitive() 
    {
    	return false;
    }
	
	// Typed Collection<Object> although the constructors take Collection<?>; it returns null, so
	// iterating the result throws NullPointerException.
	@BrilabexExtensionApiMethod(since={6,6})
	public Collection<Object> getMatchItems()
	{
	    return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since={6,6})
    public String getFieldName()
    {
        return null;
    }

	@Override
	@BrilabexExtensionApiMethod(since={6,6})
    public void setFieldName(String value)
    {
    }
	
	@Override
	@BrilabexExtensionApiMethod(since={6,6}, deprecatedSince={7,1})
	@Deprecated
    public void setFilterExpression(String expression)
    {
    }

	@Override
	@BrilabexExtensionApiMethod(since={6,6}, deprecatedSince={7,1})
	@Deprecated
	public String getFilterExpression()
    {
        return null;
    }

	@Override
	@BrilabexExtensionApiMethod(since={6,6})
    public boolean evaluateValue(IPrimitiveType value)
    {
    	return false;
    }

	@Override
	@BrilabexExtensionApiMethod(since={6,6})
	public boolean evaluateFilter(ValueCollection row)
	{
		return false;
	}

	@Override
	@BrilabexExtensionApiMethod(since={6,6})
    public JSONObject toJSON() throws JSONException
    {
        return null;
    }
}
