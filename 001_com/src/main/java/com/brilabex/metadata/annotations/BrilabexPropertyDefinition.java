/*
 * Describes one property with a required name and baseType, plus an optional description,
 * category, aspects and local-only flag; the parser turns it into a PropertyDefinition.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6,6})
public @interface BrilabexPropertyDefinition {
	public String name();
	public String description() default "";
	public String category() default"";
	public String baseType();
	// The parser converts these strings against the property's own base type through
	// AspectCollection.fromArray.
	public String[] aspects() default {};
	public boolean isLocalOnly() default false;
	@Deprecated
	public BrilabexDataShapeDefinition localDataShape() default @BrilabexDataShapeDefinition();
}
