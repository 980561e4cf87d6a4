package com.brilabex.communications.client.things;

import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.types.collections.NamedObjectCollection;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * A VirtualThingCollection is a collection of VirtualThing objects, keyed by string.
 */
public final class VirtualThingCollection extends NamedObjectCollection<VirtualThing> {
    /**
     * Converts a JSON object into a VirtualThingCollection
     * @param object The JSON object to convert
     * @return a VirtualThingCollection object
     * @throws Exception if the object could not be converted
     */
    public static VirtualThingCollection fromJSON(Object object) throws Exception {
        JSONObject jsonObject = (JSONObject)object;
        VirtualThingCollection c = new VirtualThingCollection();
        // getNames returns null for an empty object, which then yields an empty collection.
        // Entries are keyed by each thing's own name, not by the JSON key.
        String[] keyNames = JSONObject.getNames(jsonObject);
        if (keyNames != null) {
	        for (String key : keyNames) {
	            VirtualThing thingDefinition = VirtualThing.fromJSON(jsonObject.getJSONObject(key));
	            c.put(thingDefinition.getName(), thingDefinition);
	        }
        }
        return c;
    }

    /**
     * Creates the JSON object representation of the collection
     * @return a JSONObject
     * @throws Exception if the collection cannot be converted to an object
     */
    public JSONObject toJSON() throws Exception {
        JSONObject jsonObject = JSONUtilities.createJSON();

        // Keys are thing names, so the output reads back through fromJSON.
        for (VirtualThing thingDefinition : getOrderedList()) {
            jsonObject.put(thingDefinition.getName(), thingDefinition.toJSON());
        }

        return jsonObject;
    }

  /**
   * Returns a sorted list of the binding names of the things contained in this collection.
   * 
   * @return sorted list of binding names of things in the collection
   */
  public ArrayList<String> getBindingNames() {
	    ArrayList<String> alNames = new ArrayList<String>();
	    for (VirtualThing t : values()) {
	    	alNames.add(t.getBindingName());
	    }
	    // Sorted in natural String order, and duplicate binding names are kept.
	    Collections.sort(alNames);
	    return alNames;
	  }
}
