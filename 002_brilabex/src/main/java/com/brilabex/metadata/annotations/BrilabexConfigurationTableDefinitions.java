package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * This annotation is used to define one or more configuration table definitions, which are 
 * used to define a set of extra configuration information to be displayed in the entity's Configuration tab.
    
  @since 6.6 
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6, 6})
public @interface BrilabexConfigurationTableDefinitions {

    // Required, with no default, so every use must list its tables explicitly. An empty array
    // still compiles, and RUNTIME retention keeps the array readable through reflection.
    BrilabexConfigurationTableDefinition[] tables();

}
