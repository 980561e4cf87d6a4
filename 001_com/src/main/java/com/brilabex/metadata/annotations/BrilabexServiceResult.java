/*
 * Describes a service method's result: name and description default to empty and baseType is
 * required. When present, the parser stores it as the service's result FieldDefinition.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6,6})
public @interface BrilabexServiceResult {
	public String name() default "";
	public String description() default "";
	public String baseType();
	public String[] aspects() default {};
	@Deprecated
	public BrilabexDataShapeDefinition localDataShape() default @BrilabexDataShapeDefinition();
}
