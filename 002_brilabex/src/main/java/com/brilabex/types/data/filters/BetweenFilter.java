/*
 * Declares an instantiable IFilter for one field and two bounds with an inclusive flag. The
 * constructor keeps none of its arguments, every getter returns null, and both evaluation methods
 * return false, so no row or value passes and toJSON yields null.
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
 * Defines a filter that looks for rows with a value between the given bounds
 *
 */
@BrilabexExtensionApiClass(canInstantiate=true, since={6,6})
public final class BetweenFilter implements IFilter 
{
	
   // begin and end are typed Object, so bounds of any type compile; the inclusive flag is accepted
   // but not kept.
   @BrilabexExtensionApiMethod(since={6,6})
   public BetweenFilter(String fieldName, Object begin, Object end, boolean inclusive)
    {
    }
	
	@BrilabexExtensionApiMethod(since={6,6})
    public String getFieldName() {
        return null;
    }
	
	@BrilabexExtensionApiMethod(since={6,6})
    public void setFieldName(String value) {
    }
	
	// Deprecated twice, in the extension API annotation and with Java's @Deprecated, so callers
	// get compiler warnings.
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
	
	// Returns null, so callers cannot rely on a combined FilterCollection from this filter.
	@BrilabexExtensionApiMethod(since={6,6})
    public FilterCollection getCombinedFilter() 
    {
    	return null;
    }
	
	@BrilabexExtensionApiMethod(since={6,6})
    public void resolveFields(DataShapeDefinition fields) 
    {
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
