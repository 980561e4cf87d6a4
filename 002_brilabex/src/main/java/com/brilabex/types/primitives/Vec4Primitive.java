package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.primitives.structs.Vec4;

/**
 *  Primitive for 4D vector
 *
 */
@BrilabexExtensionApiClass(since = {7,1}, canInstantiate=true)
public final class Vec4Primitive implements IPrimitiveType<Vec4Primitive, Vec4>,
        Cloneable {

    // Empty constructor; getValue stays null.
    @BrilabexExtensionApiMethod(since = {7,1})
    public Vec4Primitive() {
       
    }

    /**
     * constructs the primitive with an initial value
     * @param value the initial Vec4
     */
    @BrilabexExtensionApiMethod(since = {7,1})
    public Vec4Primitive(Vec4 value) {
        
    }

    /**
     * Constructs the primitive with the initial values of its components
     * @param x initial x value
     * @param y initial y value
     * @param z initial z value
     * @param w initial w value
     */
    @BrilabexExtensionApiMethod(since = {7,1})
    public Vec4Primitive(Double x, Double y, Double z, Double w) {
        
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public BaseTypes getBaseType() {
        // Always null rather than a vector base type.
        return null;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public Object getSerializedValue() {
        // Always null, so no four components are serialized.
        return null;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public Vec4 getValue() {
        // Always null, regardless of construction.
        return null;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public void setValue(Vec4 value) {
        
    }

    /**
     * Extended comparable interface fails here.. we have already typed the object in 'compare'..
     * 
     * @param v
     *            Vec4Primitive
     */
    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public int compareTo(Object v) {
        // Always 0, so any object, null included, ranks equal.
        return 0;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public int compare(Vec4Primitive v1, Vec4Primitive v2) {
        // Always 0, so distinct four-component vectors compare equal.
        return 0;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public String toString() {
        return null;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public Vec4Primitive clone() {
        // Returns null, not a copy.
        return null;
    }

    @SuppressWarnings("unused")
    @BrilabexExtensionApiMethod(since = {7,1})
    public static Vec4Primitive convertFromObject(Object o) throws Exception {
        // Returns null for any input, including null, and never throws.
        return null;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public String getStringValue() {
        // String value is null here.
        return null;
    }
}
