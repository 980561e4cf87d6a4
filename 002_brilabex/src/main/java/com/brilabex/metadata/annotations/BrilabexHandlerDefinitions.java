package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to define a set of new I-18n aware handler definitions.
 * 
  @since 6.6 
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6, 6})
public @interface BrilabexHandlerDefinitions {

    // Required, with no default. Each entry's className is a plain string, so the compiler cannot
    // check it against a real class.
    BrilabexHandlerDefinition[] handlers();

}
