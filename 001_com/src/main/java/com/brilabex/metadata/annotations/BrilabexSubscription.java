/*
 * Describes a subscription by a required event name and handler, with optional source and
 * source-property strings and an enabled flag that is false unless set.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6,6})
public @interface BrilabexSubscription
{
	public String source() default "";
	public String eventName();
	public String sourceProperty() default "";
	public boolean enabled() default false;
	public String handler();
}
