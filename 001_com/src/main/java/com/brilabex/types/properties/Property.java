/*
 * Holds a value-time-quality record for a property, plus an optional PropertyDefinition describing
 * it. Constructors either take the base type from a definition or a direct base type, or seed
 * value, time and quality. The value-only constructor stamps the current time and GOOD quality.
 */
package com.brilabex.types.properties;

import com.brilabex.metadata.PropertyDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.constants.QualityStatus;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.structs.VTQ;

import org.joda.time.DateTime;

@BrilabexExtensionApiClass(since = {6, 6})
public class Property extends VTQ {

  public Property() {
    super();
  }
  
  // Takes the base type from the definition and keeps the definition. getPropertyDefinition is
  // non-null only after this constructor or after setPropertyDefinition.
  public Property(PropertyDefinition propertyDefinition) {
    super(propertyDefinition.getBaseType());
    this._propertyDefinition = propertyDefinition;
  }
  
  public Property(BaseTypes baseType) {
    super(baseType);
  }
  
  public Property(IPrimitiveType value, DateTime time, QualityStatus quality) {
    super(value, time, quality);
  }
  
  public Property(IPrimitiveType value) {
    super(value, new DateTime(), QualityStatus.GOOD);
  }

  private PropertyDefinition _propertyDefinition;
  
  @BrilabexExtensionApiMethod(since = {6, 6})
  public PropertyDefinition getPropertyDefinition() {
    return _propertyDefinition;
  }
  
  public void setPropertyDefinition(PropertyDefinition propertyDefinition) {
    _propertyDefinition = propertyDefinition;
  }
 
  @BrilabexExtensionApiMethod(since = {6, 6})
  public boolean isFolded() {
    // return true by default
    return getPropertyDefinition().getAspects().getBooleanAspect("isFolded", Boolean.valueOf(true));
  }

  // Sets value, then time, then quality, through the VTQ setters.
  public void initializeState(IPrimitiveType newValue, DateTime timestamp, QualityStatus newQuality) {
    setValue(newValue);
    setTime(timestamp);
    setQuality(newQuality);
  }
}
