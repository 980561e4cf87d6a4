/*
 * Class-level list of property definitions; the parser reads it at each visited class and puts
 * each result under the property name.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6,6})
public @interface BrilabexPropertyDefinitions {
	public BrilabexPropertyDefinition[] properties();
}
