/*
 * Tags the base collection's JSON with type AND; matching comes unchanged from FilterCollection,
 * which passes only when every child passes.
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate = true)
public final class AndFilterCollection extends FilterCollection {

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public JSONObject toJSON() throws JSONException {
        // The "type" key is what FilterFactory reads to rebuild an AND collection from this
        // object.
        return super.toJSON().put("type", "AND");
    }
}
