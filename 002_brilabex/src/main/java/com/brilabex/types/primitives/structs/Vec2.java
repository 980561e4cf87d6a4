package com.brilabex.types.primitives.structs;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/** This struct class defines a x-y data model for arbitrary 2-Dimensional vectors. The data model contains
 * x and y fields. */
@BrilabexExtensionApiClass(since = {7, 1}, canInstantiate = true)
public class Vec2
{
    /** Field names */
    public static final String X = "x";
    // X and Y are the keys for the two components; Vec3 and Vec4 extend this class and add Z and
    // W.
    public static final String Y = "y";

    /** Getter for the stored x value.
     *
     * @return the stored value
     */

    @BrilabexExtensionApiMethod(since = {7, 1})
    public double getX() {return 0;}

    /** Setter for the stored x value.
     *
     * @param value the new value.
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    public void setX(double value) {}

    /** Getter for the stored y value.
     *
     * @return the stored value
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    public double getY() {return 0;}

    /** Setter for the stored y value.
     *
     * @param value the new value.
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    public void setY(double value) {}

    /** Compares this Vec2 to the given value.

     * @param o the entry to compare to the current
     * @return the comparison result
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    public int compareTo(Object o) {return 0;}

    /** Default function for comparing two Vec2 objects
     * @param entry1 the first entry to compare
     * @param entry2 the second entry to compare
     * @return the comparison result
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    protected int compare(Vec2 entry1, Vec2 entry2){return 0;}

    /** Vec2 as string
     * @return Vec2 as string
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    @Override
    public String toString(){return null;}


    /** Whether this vector holds the default value.
     * @return true if this is the default value, false otherwise */
    @BrilabexExtensionApiMethod(since = {7, 1})
    public boolean isDefaultValue() {return false;}


    /** Creates and returns a Vec2 Struct from the string representation of Vec2.
     * @param value the string values to copy to form the new Vec2 Struct
     * @return a new Vec2 object generated from value.
     * @see Vec2#toString()
     */
    @BrilabexExtensionApiMethod(since = {7, 1})
    public static Vec2 fromString(String value){return null;}
}
