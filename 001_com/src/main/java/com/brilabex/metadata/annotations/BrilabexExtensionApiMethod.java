/*
 * Runtime marker for methods and constructors that has the same since and deprecatedSince arrays
 * as BrilabexExtensionApiClass, but carries canOverride and requiresSuper flags, each false unless
 * set.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Deprecated
public @interface BrilabexExtensionApiMethod {
	public int[] since();
	public int[] deprecatedSince() default {-1};

	public boolean canOverride() default false;
	public boolean requiresSuper() default false;
}
