/*
 * Describes one event with a required name and data shape name and an optional description and
 * category, with flags defaulting to invocable, not a property event and not local-only.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Nested only, inside BrilabexEventDefinitions.events.
 */
@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6,6})
public @interface BrilabexEventDefinition {
	public String name();
	public String description() default "";
	public String category() default "";
	public String dataShape();
	public boolean isInvocable() default true;
	public boolean isPropertyEvent() default false;
	public boolean isLocalOnly() default false;
	// Events carry no baseType element, so MetadataAnnotationParser converts these aspect strings
	// against BaseTypes.BOOLEAN.
	public String[] aspects() default {};
	@Deprecated
	public BrilabexDataShapeDefinition localDataShape() default @BrilabexDataShapeDefinition();
}
