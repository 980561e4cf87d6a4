package com.brilabex.metadata.collections;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.types.collections.GenericObjectCollection;

/**
 * Defines a strongly typed collection with specialized aggregators/setters/getters for a collection
 * of data shape definitions.
 * 
 * @since 7.2
 *
 */
@BrilabexExtensionApiClass(since = {7, 2}, canInstantiate = true)
public final class DataShapeDefinitionCollection extends GenericObjectCollection<DataShapeDefinition>
{
  
}
