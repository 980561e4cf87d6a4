package com.brilabex.entities.annotations;

import com.brilabex.types.BaseTypes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so the key, base type and reference class can be read by reflection from
 * annotated fields.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ModelProperty {
	// The database key name of the field
	String key() default "";
	
	// The corresponding brilabex base type
	BaseTypes dbtype() default BaseTypes.STRING;

	// The reference class if needed
	Class<?> ref() default Class.class;
}
