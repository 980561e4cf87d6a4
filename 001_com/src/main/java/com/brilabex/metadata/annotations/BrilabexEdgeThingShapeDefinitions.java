/*
 * Class-level runtime container holding a required array of BrilabexEdgeThingShapeDefinition
 * entries for the annotated type.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BrilabexEdgeThingShapeDefinitions {
	public BrilabexEdgeThingShapeDefinition[] shapes();
}
