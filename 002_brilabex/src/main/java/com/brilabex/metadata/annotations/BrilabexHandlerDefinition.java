package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to define a new I-18n aware handler definition.
 * 
  @since 6.6 
 */
@Target({ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6, 6})
public @interface BrilabexHandlerDefinition {

    /**
     * The name of the handler - how it will appear in the configuration value definition.
     */
    String name();
    
    /**
     * A brief description of the handler's options and config directives.
     */
    String description() default "";
    
    /**
     * A boolean that defines if this handler can implemented by the user.
     */
    boolean isUserDefinable() default true;

    /**
     * The full class name of the handler, ex. com.brilabex.common.handlers.GatewayNameHandler.
     */
    String className();

}
