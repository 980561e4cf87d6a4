package com.brilabex.metadata.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used to designate a class as part of the public Extension API. This annotation will 
 * aide in the aggregation and generation of the public API documenation, but also enable tighter
 * support for the backwards compatibility rules within the API.
 * 
 * {@link BrilabexExtensionApiClass#since() Since} - The version in which the Extension API 
 * was introduced
 * 
 * {@link BrilabexExtensionApiClass#deprecatedSince() DeprecatedSince} - The version in which the 
 * Extension API was deprecated. 
 * 
 * {@link BrilabexExtensionApiClass#canExtendOrImplement() CanExtendOrImplement} - Parameter used 
 * to set if users are allowed to extend/implement the specified Class/Interface.
 * 
 * {@link BrilabexExtensionApiClass#canInstantiate() CanInstantiate} - Parameter used to set if 
 * users are allowed to instantiate the specified class type.
 * 
 *
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface BrilabexExtensionApiClass
{
  // Required version components, such as {7, 2} on DataShapeDefinitionCollection. RUNTIME
  // retention makes them readable through reflection.
  int[] since();
  
  // Defaults to the one-element array {-1} when the element is not set.
  int[] deprecatedSince() default -1;
  
  // False unless set, so an annotated type is not opened for extension or implementation by
  // default.
  boolean canExtendOrImplement() default false;
  
  // False unless set. FieldDefinitionCollection and DataShapeDefinitionCollection set it to true,
  // while the other collections keep the default.
  boolean canInstantiate() default false;
}
