/*
 * Declares an instantiable IFilter for locations within a distance of an anchor Location, with
 * units and an inclusive flag. The constructor keeps none of its arguments, so getAnchorLocation,
 * getDistance, getUnits and getFieldName return null, and isInclusive returns false. setMatchValue
 * and setFieldName change nothing, and both evaluation methods return false. The @Override marks
 * show which members come from IFilter.
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.structs.Location;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines a filter that looks for rows with a value in the specified range from the given
 * anchor location
 *
 */
@BrilabexExtensionApiClass(canInstantiate=true, since={6,6})
public final class NearFilter implements IFilter
{

	
	// distance is accepted as any Object, while getDistance is typed Double; units is a free
	// string with no checked set of values.
	@BrilabexExtensionApiMethod(since={6,6})
    public NearFilter(String fieldName, Location anchorLocation, Object distance, String units, boolean inclusive)
    {
    }
	
	@BrilabexExtensionApiMethod(since={6,6})
	public boolean isInclusive()
	{
		return false;
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public Location getAnchorLocation()
	{
		return null;
	}
	
	// Returns a boxed Double, here null, so unboxing the result into a double throws
	// NullPointerException.
	@BrilabexExtensionApiMethod(since={6,6})
	public Double getDistance()
	{
		return null;
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public String getUnits()
	{
		return null;
	}
	
	// Takes an Object and changes nothing, so getAnchorLocation and getDistance are unaffected by
	// it.
	@BrilabexExtensionApiMethod(since={6,6})
    public void setMatchValue(Object value)
    {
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
	public void resolveFields(DataShapeDefinition fields)
	{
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
