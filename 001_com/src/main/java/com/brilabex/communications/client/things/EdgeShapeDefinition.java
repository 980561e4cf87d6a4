/*
 * Holds a shape's class name, shape name and namespace flag as a plain object, so it can be passed
 * where the shape definition annotation type is expected. Every constructor sets all three values.
 */
package com.brilabex.communications.client.things;

import com.brilabex.metadata.annotations.BrilabexEdgeThingShapeDefinition;

import java.lang.annotation.Annotation;

public class EdgeShapeDefinition implements BrilabexEdgeThingShapeDefinition {
    private String className;
    private String name;
    private boolean namespace;

    /**
     * Uses the class name as the shape name too, with namespacing off.
     */
    public EdgeShapeDefinition(String clazz) {
        className = clazz;
        name = clazz;
        namespace = false;
    }

    public EdgeShapeDefinition(String clazz, String name) {
        className = clazz;
        this.name = name;
        namespace = false;
    }

    public EdgeShapeDefinition(String clazz, String name, boolean namespace) {
        className = clazz;
        this.name = name;
        this.namespace = namespace;
    }

    /**
     * Stores the class's canonical name, which Java returns as null for local and anonymous
     * classes.
     */
    public EdgeShapeDefinition(Class<?> clazz, String name) {
        className = clazz.getCanonicalName();
        this.name = name;
        this.namespace = false;
    }

    /**
     * Same as the constructor that takes a name string, but the class name comes from the
     * canonical name of the class.
     */
    public EdgeShapeDefinition(Class<?> clazz, String name, boolean namespace) {
        className = clazz.getCanonicalName();
        this.name = name;
        this.namespace = namespace;
    }

    @Override
    public String className() {
        return className;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public boolean useNamespace() {
        return namespace;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return null;
    }
}
