package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to define additional Shapes that are associated with the current EntityType
  */
@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BrilabexEdgeThingShapeDefinition {

	/**
	 * This member is required, and it names a class by its fully qualified string.
	 */
	public String className();
	/**
	 * The default is an empty string.
	 */
	public String name() default "";
	public boolean useNamespace() default false;

}
