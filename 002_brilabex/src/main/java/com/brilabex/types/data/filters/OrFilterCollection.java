/*
 * Declares an instantiable OR variant of FilterCollection that overrides evaluateValue,
 * evaluateFilter and toJSON, and keeps the inherited child filter list methods.
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines a filter based on an logical OR'ing together sub-filters
 *
 */
@BrilabexExtensionApiClass(canInstantiate=true, since={6,6})
public final class OrFilterCollection extends FilterCollection
{

	
	// Returns false regardless of the child filters, so a value never passes, even when one child
	// would match it.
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
