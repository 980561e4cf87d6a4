/*
 * Holds a row index for an InfoTable as a HashMap from string keys to lists of rows, with methods
 * to build, rebuild and query it. None of the declared methods reads or writes the inherited map,
 * so entries exist only if a caller puts them in directly. The lookup methods return null whatever
 * the map holds.
 */
package com.brilabex.types;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.collections.ValueCollectionList;

import java.util.ArrayList;
import java.util.HashMap;

@BrilabexExtensionApiClass(since={6,6})
public class InfoTableRowIndex extends HashMap<String,ValueCollectionList>
{
	@BrilabexExtensionApiMethod(since={6,6})
	public void index(InfoTable table, ArrayList<String> indexNames, boolean isUnique) throws Exception{}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void reindex(InfoTable table, boolean isUnique) throws Exception{}

	@BrilabexExtensionApiMethod(since={6,6})
	public ArrayList<String> getKeys() throws Exception{return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public ValueCollectionList getRowsForKey(String key) throws Exception{return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public ValueCollection getUniqueRow(String key) throws Exception{return null;}
}
