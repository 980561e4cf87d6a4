/*
 * Meta-annotation placed on most annotation types in this package. With CLASS retention it is kept
 * in class files but is not returned by reflection at runtime.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.CLASS)
@Documented
@Deprecated
public @interface BrilabexExtensionApiAnnotation {
	public int[] since();
	public int[] deprecatedSince() default {-1};
}
