/*
 * Describes a named data shape as an array of field definitions; MetadataAnnotationParser matches
 * the name and turns each field into a FieldDefinition.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6,6})
public @interface BrilabexDataShapeDefinition {
	public String name() default "";
	public BrilabexFieldDefinition[] fields() default {};
}
