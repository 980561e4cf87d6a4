package com.brilabex.datastorage;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;

/**
 * <strong>DataEntry</strong> is the abstract class that represents a data
 * entry in a table
 * 
 */
@BrilabexExtensionApiClass(since = {7, 0, 1})
public abstract class DataEntry extends BasicEntry {

	// A typed counterpart to toValueCollection. DataTableEntry does not override it and inherits
	// this body.
	@BrilabexExtensionApiMethod(since = {7, 0, 1})
	public ValueCollection toTypedValueCollection() {
		return null;
	}
}
