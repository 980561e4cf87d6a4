package com.brilabex.metadata.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used to designate a method or constructor as part of the public Extension API. This 
 * annotation will aide in the aggregation and generation of the public API documentation, but also 
 * enable tighter support for the backwards compatibility rules within the API.
 * 
 * {@link BrilabexExtensionApiMethod#since() Since} - The version in which the Extension API 
 * Method was introduced
 * 
 * {@link BrilabexExtensionApiMethod#deprecatedSince() DeprecatedSince} - The version in which the 
 * Extension API was deprecated. 
 * 
 * {@link BrilabexExtensionApiMethod#canOverride() CanOverride} - Parameter used to set if this
 * Extension API can be overridden by a concrete implementation.
 * 
 * {@link BrilabexExtensionApiMethod#requiresSuper() RequiresSuper} - Parameter used to set if this
 * Extension API requires a concrete implementation to sub-class and call the super().method() over
 * re-implementing a concrete implementation. Only used in the case when
 * {@link BrilabexExtensionApiMethod#canOverride() CanOverride} is true. (i.e. extending non-empty 
 * base methods, instead of empty base-case methods that can never be un-done)
 * 
 *
 */
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface BrilabexExtensionApiMethod
{
  // Required version components. The annotation can be placed on both methods and constructors.
  int[] since();
  
  // Defaults to the one-element array {-1} when the element is not set.
  int[] deprecatedSince() default -1;
  
  // False unless set, so an annotated method is not marked as overridable by default.
  boolean canOverride() default false;
  
  // Per the contract above, this only matters when canOverride is true. It defaults to false, and
  // nothing here enforces the pairing between the two.
  boolean requiresSuper() default false;
}
