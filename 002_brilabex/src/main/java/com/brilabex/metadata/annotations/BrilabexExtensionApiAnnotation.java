package com.brilabex.metadata.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used to designate an annotation as part of the public 
 * Extension API. This annotation will aide in the aggregation and generation of the public API 
 * documenation, but also enable to tighter support for the backward compatibility rules within 
 * the API.
 * 
 *
 */
@Target({ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface BrilabexExtensionApiAnnotation
{
  // Versions are given as integer components, for example {6, 6} or {8, 1, 1}. CLASS retention
  // means this value is in the class file but not visible through reflection at runtime.
  int[] since();
  
  // A single value here is shorthand for a one-element array, so the default is {-1}, not an empty
  // array.
  int[] deprecatedSince() default -1;
}
