package com.brilabex.types.primitives.structs;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/**
 * Extends Vec3, so x, y and z come through the inherited getters, which here always give 0.
 */
@BrilabexExtensionApiClass(since = {7, 1}, canInstantiate = true)
public class Vec4 extends Vec3
{
    // Key for the fourth component, added to X, Y and Z.
    public static final String W = "w";

    /** Constructor which takes primitive type input values */
    @BrilabexExtensionApiMethod(since = {7, 1})
    public Vec4(double x, double y, double z, double w){}

    /** Creates an empty Vec4 struct. */
    @BrilabexExtensionApiMethod(since = {7, 1})
    public Vec4(){}
    
    /** Getter for the w value.
     *
     * @return the stored value
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    public double getW() {return 0;}

    /** Setter for the w value.
     *
     * @param value the new value.
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    public void setW(double value) {}

    /**
     * Compares this Vec4 to the given value.
     *
     * @param o the entry to compare to the current
     * @return the comparison result
     * @see #compare(Vec4, Vec4)
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    @Override
    public int compareTo(Object o){return 0;}

    /** Compares two Vec4 structs
     *
     * @param entry1 the first entry to compare
     * @param entry2 the second entry to compare
     * @return the comparison result
     * @see Vec4#compareTo(Object)
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    protected int compare(Vec4 entry1, Vec4 entry2)
    {
        // Always 0, so any two Vec4 values rank as equal.
        return 0;
    }

    /** Vec4 as string
     * @return Vec4 as string
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    @Override
    public String toString(){return null;}

    // Always false, even for a Vec4 built with the empty constructor.
    @BrilabexExtensionApiMethod(since = {7, 1})
    @Override
    public boolean isDefaultValue() {return false;}

    /** Creates and returns a Vec4 Struct from the string representation of Vec4.
     * @param str the string values to copy to form the new Vec4 Struct
     * @return a new Vec4 object generated from str
     * @see Vec4#toString()
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    public static Vec4 fromString(String str){return null;}
}
