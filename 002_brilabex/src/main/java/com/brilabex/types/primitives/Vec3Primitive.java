package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.primitives.structs.Vec3;

/**
 * Primitive for 3D vector
 *
 */
@BrilabexExtensionApiClass(since = {7,1}, canInstantiate=true)
public final class Vec3Primitive implements IPrimitiveType<Vec3Primitive, Vec3>, Cloneable {

    // Empty constructor; getValue still returns null afterwards.
    @BrilabexExtensionApiMethod(since = {7,1})
    public Vec3Primitive() {
        
    }

    /**
     * constructs the primitive with an initial value
     * @param value the initial Vec3
     */
    @BrilabexExtensionApiMethod(since = {7,1})
    public Vec3Primitive(Vec3 value) {
       
    }

    /**
     * Constructs the primitive with the initial values of its components
     * @param x initial x value
     * @param y initial y value
     * @param z initial z value
     */
    @BrilabexExtensionApiMethod(since = {7,1})
    public Vec3Primitive(Double x, Double y, Double z) {
        
    }

    /**
     * @return base type of a primitive
     */
    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public BaseTypes getBaseType() {
        // Always null rather than a vector base type.
        return null;
    }

    /**
     * @return A generic object representing the stored value 
     */
    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public Object getSerializedValue() {
        // Always null, so no x, y, z triple is serialized.
        return null;
    }

    /**
     * Returns the stored vector
     * @return Vec3
     */
    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public Vec3 getValue() {
        // Always null, so a Vec3 passed to a constructor or to setValue cannot be read back.
        return null;
    }

    /**
     * Sets the value of the primitive
     * @param value the new vector
     */
    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public void setValue(Vec3 value) {
       
    }

    /**
     * Extended comparable interface fails here.. we have already typed the object in 'compare'..
     */
    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public int compareTo(Object v) {
        // Always 0, so every object ranks equal to this one.
        return 0;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public int compare(Vec3Primitive v1, Vec3Primitive v2) {
        // Always 0, so (0,0,0) and (1,1,1) compare as equal.
        return 0;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public String toString() {
        // Returns null rather than a component list.
        return null;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public Vec3Primitive clone() {
        // Returns null, so callers must not mutate the clone without checking it.
        return null;
    }

    /**
     * Static function to convert an object to a Vec3 primitive
     * @param o object to be converted
     * @throws Exception
     */
    @SuppressWarnings("unused")
    @BrilabexExtensionApiMethod(since = {7,1})
    public static Vec3Primitive convertFromObject(Object o) throws Exception {
        // Returns null for every input and never throws despite the declaration.
        return null;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public String getStringValue() {
        // String value is null here.
        return null;
    }
}
