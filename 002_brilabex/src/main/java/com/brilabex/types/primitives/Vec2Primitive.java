package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.primitives.structs.Vec2;

/**
 *  Primitive for 2D Vector
 */
@BrilabexExtensionApiClass(since = {7,1}, canInstantiate=true)
public class Vec2Primitive implements IPrimitiveType<Vec2Primitive, Vec2>,
        Cloneable {

    // The class is not final, unlike the other vector primitives, so subclasses may override these
    // methods.
    @BrilabexExtensionApiMethod(since = {7,1})
    public Vec2Primitive() {
       
    }

    /**
     * constructs a Vec2Primitive with an initial value
     * @param value The initial value
     */
    @BrilabexExtensionApiMethod(since = {7,1})
    public Vec2Primitive(Vec2 value) {
        
    }

    /**
     * constructs a Vec2Primitive object
     * @param x initial x value
     * @param y initial y value
     */
    @BrilabexExtensionApiMethod(since = {7,1})
    public Vec2Primitive(double x, double y) {
       
    }

    // Always null rather than a vector base type.
    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public BaseTypes getBaseType() {
        return null;
    }

    // Always null, so serialization gets no x and y pair.
    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public Object getSerializedValue() {
        return null;
    }

    // Always null, even after construction with a Vec2 or with x and y values.
    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public Vec2 getValue() {
        return null;
    }

    // The value passed in is dropped, so getValue still returns null after this call.
    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public void setValue(Vec2 value) {

    }

    /**
     * Extended comparable interface fails here.. we have already typed the object in 'compare'..
     */
    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public int compareTo(Object v) {
        // Always 0, so every object ranks equal to this vector.
        return 0;
    }

    // Always 0, so for example (1,2) and (3,4) compare as equal.
    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public int compare(Vec2Primitive v1, Vec2Primitive v2) {
       return 0;
    }

    // Returns null, not text built from the components.
    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public String toString() {
        return null;
    }

    // Returns null rather than a copy.
    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public Vec2Primitive clone() {
        return null;
    }

    /**
     * Static method to convert a generic object to a Vec2Primitive
     * @param data object to be converted
     * @return a new Vec2Primitive
     * @throws Exception exception in case of failed conversion
     */
    @SuppressWarnings("unused")
    @BrilabexExtensionApiMethod(since = {7,1})
    public static Vec2Primitive convertFromObject(Object data) throws Exception {
        // Returns null for any input, null included, and never throws.
        return null;
    }

    // The string value is null here.
    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public String getStringValue() {
        return null;
    }
}
