/*
 * Describes one field of a data shape. Only baseType is required, and the parser passes that
 * string to BaseTypes.valueOf to get the field's type.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6,6})
public @interface BrilabexFieldDefinition {
	public String name() default "";
	public String description() default "";
	public String category() default"";
	public String baseType();
	// getInternalDataShape copies this onto the FieldDefinition through setOrdinal.
	public int ordinal() default 0;
	public String[] aspects() default {};
	}
