/*
 * Class-level runtime container holding the required mappings array of BrilabexServiceMapping
 * entries for the annotated type.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6,6})
public @interface BrilabexServiceMappings {
	public BrilabexServiceMapping[] mappings();
}
