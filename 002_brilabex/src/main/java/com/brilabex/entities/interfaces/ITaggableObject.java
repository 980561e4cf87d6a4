package com.brilabex.entities.interfaces;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.TagCollection;

/**
 * An {@link ITaggableObject} exposes a method for retrieving tags for the given object.
 * 
 * 
 *
 */
@BrilabexExtensionApiClass(since = {6,6})
public interface ITaggableObject {
		
	// Returns the tags attached to this object.
	@BrilabexExtensionApiMethod(since={6, 6})
	public TagCollection getTags();
	
}
