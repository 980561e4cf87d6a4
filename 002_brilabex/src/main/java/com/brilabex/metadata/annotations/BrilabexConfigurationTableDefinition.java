package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to define a configuration table definition
 * 
  @since 6.6 
*/
@Target({ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6, 6})
public @interface BrilabexConfigurationTableDefinition {
    
    /**
     * Configuration table name
     */
    String name();
    
    /**
     * (optional) Configuration table description
     */
    String description() default "";

    /**
     * (optional) Configuration table category
     */
    String category() default "";

    /**
     * (optional) Is multirow configuration table
     */
    boolean isMultiRow() default false;
    
    /**
     * (optional) Ordinal number for this definition
     * when displaying these definitions in UI
     */
    int ordinal() default 0;
    
    /**
     * a dataShapeDefinition of the configuration table
     */
    BrilabexDataShapeDefinition dataShape();
  
    /**
     * (optional) Is the configuration table hidden from users or not
     */
    boolean isHidden() default false;
    
}
