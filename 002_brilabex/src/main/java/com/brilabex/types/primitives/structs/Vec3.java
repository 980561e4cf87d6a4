package com.brilabex.types.primitives.structs;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/**
 * Extends Vec2, so it inherits getX, setX, getY and setY, which here always give 0 or do nothing.
 */
@BrilabexExtensionApiClass(since = {7, 1}, canInstantiate = true)
public class Vec3 extends Vec2
{
    // Key for the third component, added to the X and Y keys inherited from Vec2.
    public static final String Z = "z";
    
    /** Creates an empty Vec3 struct. */
    @BrilabexExtensionApiMethod(since = {7, 1})
    public Vec3(){}

    /** Constructor which takes primitive type input values
     *
     * @param x the x value
     * @param y the y value
     * @param z the z value
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    public Vec3(double x, double y, double z){}

    /** Constructor which takes a Vec2 and a z value
     *
     * @param vec2 the x and y values
     * @param z the z value
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    public Vec3(Vec2 vec2, double z){}

    /** Getter for the z value.
     *
     * @return the stored value
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    public double getZ() {return 0;}

    /** Setter for the z value.
     *
     * @param value the new value.
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    public void setZ(double value) {}

    /**
     * Compares this Vec3 to the given value.
     *
     * @param o the entry to compare to the current
     * @return the comparison result
     * @see #compare(Vec3, Vec3)
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    @Override
    public int compareTo(Object o){return 0;}

    /** Compares two Vec3 structs.
     *
     * @param entry1 the first entry to compare
     * @param entry2 the second entry to compare
     * @return the comparison result
     * @see Vec3#compareTo(Object)
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    protected int compare(Vec3 entry1, Vec3 entry2)  {return 0;}

    /** Vec3 as string
     * @return Vec3 as string
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    @Override
    public String toString(){return null;}

    // Overrides the Vec2 method but still always gives false, and all three constructors keep no
    // values.
    @BrilabexExtensionApiMethod(since = {7, 1})
    @Override
    public boolean isDefaultValue() {return false;}

    /** Creates and returns a Vec3 Struct from the string representation of Vec3.
     * @param str the string values to copy to form the new Vec3 Struct
     * @return a new Vec3 object generated from str
     * @see Vec3#toString()
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    public static Vec3 fromString(String str){return null;}
}
