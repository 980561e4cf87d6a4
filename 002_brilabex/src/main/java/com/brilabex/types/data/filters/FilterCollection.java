/*
 * Base IFilter for grouping child filters, extended by the AND and OR collections; unlike them,
 * its extension annotation does not mark it instantiable. As written the list accessors return
 * null or 0, addFilter and clearFilters keep nothing, and evaluateValue and evaluateFilter return
 * false. Subclasses that do not override a member inherit these same results.
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for  collection filters
 *
 */
@BrilabexExtensionApiClass(since={6,6})
public class FilterCollection implements IFilter
{
	
	@BrilabexExtensionApiMethod(since={6,6})
    public List<IFilter> getFilters() {
        return null;
    }
	
	// Returns null for any index, including negative or out-of-range ones, rather than throwing.
	@BrilabexExtensionApiMethod(since={6,6})
    public IFilter getFilter(int index)
    {
    	return null;
    }

	@BrilabexExtensionApiMethod(since={6,6})
    public void addFilter(IFilter filter) 
    {
    }

	@BrilabexExtensionApiMethod(since={6,6})
    public void clearFilters() 
    {
    }
	
	// Returns 0 even after addFilter, because addFilter stores nothing.
	@BrilabexExtensionApiMethod(since={6,6})
    public int getFilterCount() 
    {
    	return 0;
    }
	
	
	// Required by IFilter; a collection keeps no field of its own here, so the getter returns null
	// and the setter changes nothing.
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
	
	@BrilabexExtensionApiMethod(since={6,6})
    public boolean evaluateValue(IPrimitiveType val) 
    {
    	return false;
    }
	
	
	@BrilabexExtensionApiMethod(since={6,6})
    public boolean evaluateFilter(ValueCollection row) 
    {
    	return false;
    }
	
	@BrilabexExtensionApiMethod(since={6,6}, deprecatedSince={7,1})
	@Deprecated
    public String getFilterExpression()
    {
        return null;
    }
	
	@BrilabexExtensionApiMethod(since={6,6})
    public void resolveFields(DataShapeDefinition fields) 
    {
    }
    
	@BrilabexExtensionApiMethod(since={6,6})
    public JSONObject toJSON() throws JSONException 
    {
        return null;
    }
	
	
}
