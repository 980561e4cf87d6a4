package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * This annotation is used to define a set of <code>SharedConfigurationTableDefinition</code>s which are used to define 
 * a set of extra key-value pairs of configuration information to be displayed in the Composer UI.
 *
 *  @since 6.6 
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6, 6})
public @interface BrilabexSharedConfigurationTableDefinitions {

    // Reuses BrilabexConfigurationTableDefinition as its element type, so a shared table is
    // declared with the same name, dataShape and flags as an entity table.
    BrilabexConfigurationTableDefinition[] tables();

}
