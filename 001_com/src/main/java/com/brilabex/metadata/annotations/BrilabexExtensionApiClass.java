/*
 * Runtime type-level marker with a required since array and a deprecatedSince array that defaults
 * to {-1}. It has two flags, canExtendOrImplement and canInstantiate, both false unless set.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Deprecated
public @interface BrilabexExtensionApiClass {
	public int[] since();
	public int[] deprecatedSince() default {-1};

	public boolean canExtendOrImplement() default false;
	public boolean canInstantiate() default false;
}
