/*
 * Deprecated class-level container whose required handlers array holds the handler definitions
 * declared for the annotated type.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Deprecated
@BrilabexExtensionApiAnnotation(since = {6,6})
public @interface BrilabexHandlerDefinitions {
	public BrilabexHandlerDefinition[] handlers();
}
