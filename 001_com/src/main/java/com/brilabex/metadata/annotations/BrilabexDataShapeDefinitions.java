/*
 * Class-level list of data shapes, which MetadataAnnotationParser reads separately from each class
 * it visits in a hierarchy.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BrilabexDataShapeDefinitions {
	public BrilabexDataShapeDefinition[] dataShapes();
}
