/*
 * Declares a stream entry as a final DataEntry subtype with two extension API methods, an
 * entry-type lookup and a JSON conversion against a data shape, both of which return null as
 * written.
 */
package com.brilabex.streams;

import com.brilabex.datastorage.DataEntry;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.relationships.RelationshipTypes;

import org.json.JSONObject;

@com.brilabex.metadata.annotations.BrilabexExtensionApiClass(since = { 6, 6 })
public final class StreamEntry extends DataEntry
{
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {7, 0, 1})
    public RelationshipTypes.BrilabexRelationshipTypes getEntryType()
    {
        return null;
    }

    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {7, 0, 1})
    public JSONObject toJSON(DataShapeDefinition dataShape) throws Exception
    {
        return null;
    }
}
