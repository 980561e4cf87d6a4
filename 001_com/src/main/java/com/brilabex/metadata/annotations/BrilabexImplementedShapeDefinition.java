/*
 * Names one shape by a required name string and appears as an element of the shapes array in
 * BrilabexImplementedShapeDefinitions.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6,6})
public @interface BrilabexImplementedShapeDefinition {
	public String name();
}
