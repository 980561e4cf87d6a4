/*
 * Extends InfoTable with the metadata of a named configuration table: its name, description,
 * multi-row flag, ordinal and hidden flag, plus conversion from and to JSON. It meets INamedObject
 * through getName and getDescription.
 */
package com.brilabex.types;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import org.json.JSONObject;

@BrilabexExtensionApiClass(since={6,6})
public final class ConfigurationTable extends InfoTable implements INamedObject, Cloneable
{
	// Name and description start as null and multi-row starts as false until their setters run;
	// the getters return the stored fields unchanged.
	private String _name = null;
	private String _description = null;
	private boolean _isMultiRow = false;

	@Override @BrilabexExtensionApiMethod(since={6,6}) public String getName() { return _name; }
	@BrilabexExtensionApiMethod(since={6,6}) public void setName(String name) { _name = name; }
	@Override @BrilabexExtensionApiMethod(since={6,6}) public String getDescription() { return _description; }
	@BrilabexExtensionApiMethod(since={6,6}) public void setDescription(String desc) { _description = desc; }
	@BrilabexExtensionApiMethod(since={6,6}) public boolean isMultiRow() { return _isMultiRow; }
	@BrilabexExtensionApiMethod(since={6,6}) public void setMultiRow(boolean multi) { _isMultiRow = multi; }
	@BrilabexExtensionApiMethod(since={6,6}) public int getOrdinal() { return 0; }
	@BrilabexExtensionApiMethod(since={6,6}) public void setOrdinal(int ordinal) {}
	
	// setHidden and isHidden joined the API in 7.4, later than the other members, which date from
	// 6.6.
	@BrilabexExtensionApiMethod(since={7,4}) public void setHidden(boolean isHidden) {}
	@BrilabexExtensionApiMethod(since={7,4}) public boolean isHidden() { return false; }
		
	/**
	 * Create a configuration table from its JSON representation
	 * @param json The JSON representation of the configuration table
	 * @return The configuration table
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public static ConfigurationTable fromJSON(JSONObject json) throws Exception { return null; }
	
	
	// toJSON overrides the InfoTable version, so a caller holding this object as an InfoTable
	// still gets this class's form.
	@Override @BrilabexExtensionApiMethod(since={6,6}) public JSONObject toJSON() throws Exception { return null; }
}
