package com.brilabex.metadata;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.types.INamedObject;

/**
 * Implemented by named entities that can return their thing shape metadata.
 */
@BrilabexExtensionApiClass(since={6,6})
public interface IEntityDefinition extends INamedObject {
	
	/**
	 * @return The {@link ThingShapeDefinitionBase} for this object
	 * @throws Exception When there is an error getting the metadata
	 */
	ThingShapeDefinitionBase getMetadata() throws Exception;
}
