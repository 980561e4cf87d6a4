package com.brilabex.types.properties;

import com.brilabex.metadata.PropertyDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.primitives.structs.VTQ;

/**
 * Base Property (Virtual) class used for all VTQ property types
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public class Property extends VTQ {

  /**
   * Get the definition of the property
   * 
   * @return Property definition object
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  public PropertyDefinition getPropertyDefinition() {
    // The base returns null, so callers holding a plain Property must handle a missing definition
    // unless a subclass supplies one.
    return null;
  }

  /**
   * True if the property is stored locally to its parent and false if the property lives
   * in an external data source.
   * 
   * @return True if the property is folded
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  public boolean isFolded() {
    // Always false here, which by the contract above means a plain Property counts as living in an
    // external data source.
    return false;
  }

}
