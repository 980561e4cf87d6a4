/*
 * Marks a service method parameter with a name, description, required baseType and aspects. The
 * parser numbers only annotated parameters, in order, to set each field's ordinal.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6,6})
public @interface BrilabexServiceParameter {
	public String name();
	public String description() default "";
	public String baseType();
	public String[] aspects() default {};
	@Deprecated
	public BrilabexDataShapeDefinition localDataShape() default @BrilabexDataShapeDefinition();
}
