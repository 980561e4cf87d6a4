/*
 * Marks a method as a service and carries its name, description, category and flags; the parser
 * reads it only from public methods that the visited class itself declares.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6,6})
public @interface BrilabexServiceDefinition {
	// This name, not the Java method name, becomes the service key and the entry returned by
	// getServiceNames.
	public String name();
	public String description() default "";
	public String category() default "";
	public boolean isPrivate() default false;
	public boolean isLocalOnly() default false;
	public boolean isDefinitionOnly() default false;
	public boolean isAllowOverride() default false;
	public boolean isOpen() default false;
	public String[] aspects() default {};
}
