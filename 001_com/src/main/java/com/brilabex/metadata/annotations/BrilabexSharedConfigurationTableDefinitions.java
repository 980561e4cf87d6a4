package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This has the same shape as BrilabexConfigurationTableDefinitions, but it is a separate
 * type-level list.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Deprecated
@BrilabexExtensionApiAnnotation(since = {6,6})
public @interface BrilabexSharedConfigurationTableDefinitions {
	// This is required, though the array may be empty.
	public BrilabexConfigurationTableDefinition[] tables();
}
