/*
 * Describes one handler with a required name and class name, an optional description, and a
 * user-definable flag that defaults to true; both it and its container are deprecated.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Nested only. It appears only as an element of BrilabexHandlerDefinitions.
 */
@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Deprecated
@BrilabexExtensionApiAnnotation(since = {6,6})
public @interface BrilabexHandlerDefinition {
	public String name();
	public String description() default "";
	public boolean isUserDefinable() default true;
	public String className();
}
