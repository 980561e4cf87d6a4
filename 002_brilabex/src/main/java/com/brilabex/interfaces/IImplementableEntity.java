/*
 * Contract for an entity that things can implement, letting callers list or query those
 * implementing things as InfoTables.
 */
package com.brilabex.interfaces;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.InfoTable;
import com.brilabex.types.TagCollection;

import org.json.JSONObject;

@BrilabexExtensionApiClass(since = { 6, 6 })
public interface IImplementableEntity {

	// Query form filtered by a maximum item count, tags, a name and a JSON object of data tags;
	// the WithData variant below takes the same filters.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
    InfoTable QueryImplementingThings(Double maxItems, TagCollection tags, String name, JSONObject datatags)
            throws Exception;
    
	@BrilabexExtensionApiMethod(since = { 6, 6 })
   InfoTable QueryImplementingThingsWithData(Double maxItems, TagCollection tags, String name, JSONObject datatags)
            throws Exception;
    
	@BrilabexExtensionApiMethod(since = { 6, 6 })
    InfoTable GetImplementingThings() throws Exception;
    
	@BrilabexExtensionApiMethod(since = { 6, 6 })
   InfoTable GetImplementingThingsWithData() throws Exception;
    
}
