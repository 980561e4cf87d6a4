/*
 * Declares an instantiable AND variant of FilterCollection whose only member of its own, toJSON,
 * returns null; child filter storage and evaluation are inherited from FilterCollection unchanged.
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes an AND filter collection
 *
 */
@BrilabexExtensionApiClass(canInstantiate=true, since={6,6})
public final class AndFilterCollection extends FilterCollection {

	@BrilabexExtensionApiMethod(since={6,6})
    public JSONObject toJSON() throws JSONException {
        return null;
    }
}
