/*
 * Runtime-retained annotation for a class or interface declaration that carries a single required
 * name, readable through reflection.
 */
package com.brilabex.metadata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@BrilabexExtensionApiAnnotation(since = {6,6})
public @interface BrilabexBaseTemplateDefinition {
    public String name();
}
