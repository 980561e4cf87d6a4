/*
 * Pairs a property name with a VTQ and turns that pair into one row of name, value, time and
 * quality.
 */
package com.brilabex.types.properties;

import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.DatetimePrimitive;
import com.brilabex.types.primitives.StringPrimitive;
import com.brilabex.types.primitives.VariantPrimitive;
import com.brilabex.types.primitives.structs.VTQ;

public final class PropertyValue {

  public PropertyValue(String name, VTQ vtq) {
    this._name = name;
    this._vtq = vtq;
  }
  
  public PropertyValue(Property property) {
    this._name = property.getPropertyDefinition().getName();
    // Stores property.clone() rather than the property object. The name comes from the property's
    // definition, which must be set.
    this._vtq = property.clone();
  }

  private VTQ _vtq;
  
  public VTQ getVTQ() {
    return _vtq;
  }
  
  private String _name;
  
  public String getName() {
    return _name;
  }
  
  public ValueCollection toValueCollection() {
    ValueCollection values = new ValueCollection();
    
    // These four keys match the fields of the data shape that PendingPropertyUpdatesByProperty
    // gives its InfoTable. Quality is stored by its enum name.
    values.put("name", new StringPrimitive(this._name));
    values.put("value", new VariantPrimitive(getVTQ().getValue()));
    values.put("time", new DatetimePrimitive(getVTQ().getTime()));
    values.put("quality", new StringPrimitive(getVTQ().getQuality().name()));
    
    return values;
  }
}
