package com.brilabex.metadata.collections;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.NamedObjectCollection;

import java.util.ArrayList;

/**
 * Defines a collection composed of unique FieldDefinitions.
 * 
 *
 */
@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate = true)
public final class FieldDefinitionCollection extends NamedObjectCollection<FieldDefinition>
{
  /**
   * Aggregation method to return a specific field definition by name, or null if not present.
   * 
   * @param sName
   *           The field definitions name.
   * @return The matching FieldDefinition, or null if it could not be found.
   */
  @BrilabexExtensionApiMethod(since = {6, 6})
  public FieldDefinition getFieldDefinition(String sName)
  {
    return null;
  }

  /**
   * Aggregation method to add a FieldDefinition to this collection. If a FieldDefinition already
   * exists with the incoming Field's name, it will be removed, and the incoming FieldDefinition
   * added.
   * 
   * @param fd
   *           The field definition to add.
   */
  @BrilabexExtensionApiMethod(since = {6, 6})
  public void addFieldDefinition(FieldDefinition fd)
  {

  }

  /**
   * Returns an instance of DataShapeDefinition populated with each item in this field definition
   * collection.
   * 
   * @return A new DataShapeDefinition with each field in this field definition collection as an
   *         item, or null if the aggregation step fails.
   */
  @BrilabexExtensionApiMethod(since = {6, 6})
  public DataShapeDefinition toDataShape()
  {
    return null;
  }

  /**
   * Returns a sorted ordered list of FieldDefinitions based on the ordinal property of each
   * field definition.
   * 
   * @return a sorted ordered list of FieldDefinitions based on the ordinal property of each field
   *         definition.
   */
  @BrilabexExtensionApiMethod(since = {6, 6})
  public ArrayList<FieldDefinition> getOrderedFields()
  {
    return null;
  }

  /**
   * Returns a sorted ordered list of FieldDefinitions based on the ordinal property of each
   * field definition.
   * 
   * @return a sorted ordered list of FieldDefinitions based on the ordinal property of each field
   *         definition.
   */
  @BrilabexExtensionApiMethod(since = {6, 6})
  public ArrayList<FieldDefinition> getOrderedFieldsByOrdinal()
  {
    // This method carries the same documented contract as getOrderedFields. Keep the two in step
    // if either one changes.
    return null;
  }

  // The covariant return type lets callers get a FieldDefinitionCollection from clone() without a
  // cast. Narrowing it further or widening it back would change this public signature.
  @Override
  @BrilabexExtensionApiMethod(since = {6, 6})
  public FieldDefinitionCollection clone()
  {
    return null;
  }
}
