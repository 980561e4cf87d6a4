/*
 * Holds a mutable two-dimensional point of doubles and converts it to and from maps, JSON, "x,y"
 * text and a binary stream of two doubles. compareTo orders points by x and then by y. equals and
 * hashCode use primitive double comparison with negative zero folded into zero. Both coordinates
 * default to 0.0, which isDefaultValue tests for.
 */
package com.brilabex.types.primitives.structs;

import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {7, 1}, canInstantiate=true)
public class Vec2
{
    public static final String X = "x";
    public static final String Y = "y";
    protected static final double DEFAULT_X = 0.0;
    protected static final double DEFAULT_Y = 0.0;
    
    protected double x = DEFAULT_X;
    protected double y = DEFAULT_Y;
    
    public Vec2()
    {
        this(DEFAULT_X, DEFAULT_Y);
    }

    public Vec2(double x, double y)
    {
        this.x = x;
        this.y = y;
    }
    
    @BrilabexExtensionApiMethod(since = {7, 1})
    public double getX()
    {
        return this.x;
    }
    @BrilabexExtensionApiMethod(since = {7, 1})
    public void setX(double value)
    {
        this.x = value;
    }
    
    @BrilabexExtensionApiMethod(since = {7, 1})
    public double getY()
    {
        return this.y;
    }
    @BrilabexExtensionApiMethod(since = {7, 1})
    public void setY(double value)
    {
        this.y = value;
    }
    
    @BrilabexExtensionApiMethod(since = {7, 1})
    public int compareTo(Object value)
    {
        return this.compare(this, (Vec2)value);
    }
    
    // Uses Double.compareTo, a total order in which NaN sorts above every number and -0.0 below
    // 0.0, so it can differ from equals, which treats the two zeros alike. For example, (1,5)
    // against (1,3) ties on x and returns a positive result from y.
    @BrilabexExtensionApiMethod(since = {7, 1})
    protected int compare(Vec2 v1, Vec2 v2)
    {
        int result = Double.valueOf(v1.getX()).compareTo(Double.valueOf(v2.getX()));
        if (result == 0)
        {
            result = Double.valueOf(v1.getY()).compareTo(Double.valueOf(v2.getY()));
        }
        return result;
    }
    
    // Both keys must be present and hold Numbers; a missing key throws NullPointerException rather
    // than defaulting as fromJSON does.
    public static Vec2 fromMap(HashMap<String, Object> props)
    {
        return new Vec2(((Number)props.get(X)).doubleValue(), ((Number)props.get(Y)).doubleValue());
    }
    
    // Missing or non-numeric entries fall back to 0.0 through optDouble.
    public static Vec2 fromJSON(JSONObject props)
    {
        return new Vec2(props.optDouble(X, DEFAULT_X), props.optDouble(Y, DEFAULT_Y));
    }
    
    public HashMap<String, Object> toMap()
    {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put(X, this.getX());
        props.put(Y, this.getY());
        return props;
    }
    
    // org.json rejects NaN and infinite doubles with a JSONException, which is swallowed here; the
    // failing put and any put after it are skipped, so the object can come back partly filled.
    public JSONObject toJSON()
    {
        JSONObject props = JSONUtilities.createJSON();
        try
        {
            props.put(X, this.getX());
            props.put(Y, this.getY());
        }
        catch (JSONException ignored)
        {
        }
        return props;
    }
    
    @Override
    @BrilabexExtensionApiMethod(since = {7, 1})
    public String toString()
    {
        StringBuilder vec2 = new StringBuilder();
        vec2.append(this.getX());
        vec2.append(",");
        vec2.append(this.getY());
        return vec2.toString();
    }
    
    // Uses ==, so -0.0 also counts as the default.
    @BrilabexExtensionApiMethod(since = {7, 1})
    public boolean isDefaultValue()
    {
        return this.getX() == DEFAULT_X && this.getY() == DEFAULT_Y;
    }
    
    // A null string gives (0,0); otherwise the text is split on commas and parsed by
    // fromStringArray, so "1.5,2" gives (1.5, 2.0).
    @BrilabexExtensionApiMethod(since = {7, 1})
    public static Vec2 fromString(String value)
    {
        Vec2 vec2 = new Vec2();
        
        if (value != null)
        {
            String[] sValues = value.split(",");
            vec2 = fromStringArray(sValues);
        }
        return vec2;
    }

    // Fewer than two parts throws IllegalArgumentException, and a non-numeric part throws
    // NumberFormatException from Double.parseDouble; parts after the second are ignored.
    protected static Vec2 fromStringArray(String[] sValues)
    {
        if (sValues.length < 2)
        {
            throw new IllegalArgumentException("Illegal string format, expect two values");
        }

        return new Vec2(Double.parseDouble(sValues[0]), Double.parseDouble(sValues[1]));
    }

    public static Vec2 readFromStream(EnhancedDataInputStream dis) throws IOException
    {
        // Java evaluates constructor arguments left to right, so x is read before y, matching the
        // order writeToStream writes them.
        return new Vec2(dis.readDouble(), dis.readDouble());
    }

    public void writeToStream(EnhancedDataOutputStream dos) throws IOException
    {
        dos.writeDouble(this.getX());
        dos.writeDouble(this.getY());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        else if (obj instanceof Vec2)
        {
            Vec2 that = (Vec2)obj;
            // With ==, NaN never equals itself, and -0.0 equals 0.0. hashCode treats -0.0 as 0.0,
            // so vectors equal here also hash alike.
            return this.x == that.x && this.y == that.y;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        int hash = 19392881; // basis prime
        
        // x == 0.0 is also true for -0.0, so the ternary maps both zeros to the +0.0 bit pattern.
        long lx = Double.doubleToRawLongBits(x == 0.0 ? 0.0 : x);
        long ly = Double.doubleToRawLongBits(y == 0.0 ? 0.0 : y);

        // Each 64-bit pattern is split into low and high words, which are reversed and rotated
        // differently for x and y, so (a,b) and (b,a) do not trivially collide.
        hash ^= ((int)lx) ^ Integer.reverse((int)(lx >>> 32));
        hash ^= Integer.rotateLeft((int)ly,3) ^ Integer.rotateRight(Integer.reverse((int)(ly >>> 32)), 3);
        
        return hash;
    }
}
