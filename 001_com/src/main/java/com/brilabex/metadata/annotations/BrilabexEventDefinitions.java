/*
 * Class-level list of event definitions; the parser copies each entry into an EventDefinition and
 * puts it under the event's name.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6,6})
public @interface BrilabexEventDefinitions {
	public BrilabexEventDefinition[] events();
}
