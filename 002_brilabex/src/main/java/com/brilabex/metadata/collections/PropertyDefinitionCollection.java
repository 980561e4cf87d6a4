package com.brilabex.metadata.collections;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.PropertyDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.NamedObjectCollection;

/**
 * Collection of uniquely named property definitions.
 * 
 *
 */
@BrilabexExtensionApiClass(since = {6, 6})
public final class PropertyDefinitionCollection extends NamedObjectCollection<PropertyDefinition>
{
  /**
   * Aggregates the name, base type and description of all property definitions in this collection
   * in to a new DataShapeDefinition.
   * 
   * @return A new DataShapeDefinition representing this property definition collection.
   */
  @BrilabexExtensionApiMethod(since = {6, 6})
  public DataShapeDefinition toDataShape()
  {
    return null;
  }

  // This override is annotated like the rest of the API, so its signature falls under the same
  // compatibility markers.
  @Override
  @BrilabexExtensionApiMethod(since = {6, 6})
  public String toString()
  {
    return null;
  }
}
