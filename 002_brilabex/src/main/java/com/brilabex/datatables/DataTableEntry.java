package com.brilabex.datatables;

import com.brilabex.datastorage.DataEntry;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.collections.ValueCollection;

import org.json.JSONObject;

/**
 * A datatableEntry is a single entry that is stored in a datatable
 * 
 */
@BrilabexExtensionApiClass(since = {7, 0, 1})
public final class DataTableEntry extends DataEntry {

	/**
	 * @return the datatable Entry of type ValueCollection
	 */
	@Override
	@BrilabexExtensionApiMethod(since = {7, 0, 1})
	public ValueCollection toValueCollection() {
		// Overrides the BasicEntry form. Because this class is final, no subclass can override it
		// again.
		return null;
	}

	/**
	 * @return relationship type
	 */
	@BrilabexExtensionApiMethod(since = {7, 0, 1})
	public RelationshipTypes.BrilabexRelationshipTypes getEntryType() {
		return null;
	}

	/**
	 * Converts to JSON DataTableEntry
	 * 
	 * @param td - The data shape definition of the datatable
	 * to which this entry belongs
	 * 
	 * @return JSONOBject
	 * @throws Exception -
	 * 
	 */
	@BrilabexExtensionApiMethod(since = {7, 0, 1})
	public JSONObject toJSON(DataShapeDefinition td) throws Exception {
		// Needs the data shape definition of the table that owns this entry. Callers must pass
		// that table's definition and handle the declared Exception.
		return null;
	}
}
