package com.brilabex.navigation;

import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.InfoTable;

import java.util.ArrayList;

import org.json.JSONArray;

/*
 * List containing MenuItem(s)
 * 
 * Can be used to create InfoTables.
 */

@BrilabexExtensionApiClass(since = {7, 0, 3}, canInstantiate = true)
public final class MenuItemCollection extends ArrayList<MenuItem> implements IDiffableObject {

	//Creates a MenuEntry InfoTable from the menu items
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public InfoTable toInfoTable() throws Exception {
		// Rows use the MenuEntry data shape, matching the GetMenuItems result; as shown returns
		// null.
		return null;
	}
	
	//Creates an entry InfoTable from the menu items
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public InfoTable toEntryInfoTable() throws Exception {
		// Entry form, built per item from toEntryValueCollection rather than toValueCollection.
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public JSONArray toJSON() throws Exception   {
		// As shown this returns null even for an empty collection, not an empty array.
		return null;
	}

	@Override
	public DifferenceCollection getDifferences(IDiffableObject other) {
		return new DifferenceCollection();
	}
}
