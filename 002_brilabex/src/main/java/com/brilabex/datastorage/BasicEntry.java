package com.brilabex.datastorage;

import com.brilabex.entities.interfaces.ITaggableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.TagCollection;
import com.brilabex.types.collections.ValueCollection;

/**
 * The implementation class for a Basic Entry of {@link IEntry}
 *
 */
@BrilabexExtensionApiClass(since = {6, 6})
public class BasicEntry implements ITaggableObject, IEntry {

	/**
	 * @return entry id
	 */
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public String getID() {
		// The ID is a String because IEntry extends IPersistableObject<String>.
		return null;
	}

	/**
	 * @return collection of tags
	 */
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public TagCollection getTags() {
		return null;
	}

	/**
	 * @return the entry as a {@link ValueCollection}
	 */
	@BrilabexExtensionApiMethod(since = {7, 0, 1})
	public ValueCollection toValueCollection() {
		// Subclasses override this (DataTableEntry does), so a caller holding a BasicEntry gets
		// the subclass form.
		return null;
	}
}
