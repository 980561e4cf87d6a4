/*
 * Describes one configuration table with a required name and data shape, plus an optional
 * description, category, multi-row flag, ordinal and hidden flag.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Deprecated
@BrilabexExtensionApiAnnotation(since = {6,6})
public @interface BrilabexConfigurationTableDefinition {
	public String name();
	public String description() default "";
	public String category() default "";
    public boolean isMultiRow() default false;
    public int ordinal() default 0;
    // There is no default, so each table spells out its data shape inline.
    public BrilabexDataShapeDefinition dataShape();
    public boolean isHidden() default false;
}
