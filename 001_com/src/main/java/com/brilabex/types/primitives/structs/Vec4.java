/*
 * Adds a w component on top of Vec3 and extends each Vec3 conversion (map, JSON, text, stream,
 * ordering, equality, hash) by handling x, y and z through the parent first and then w. Unlike the
 * other components, w defaults to 1. So the no-argument vector is (0, 0, 0, 1), and a missing JSON
 * w reads as 1.
 */
package com.brilabex.types.primitives.structs;

import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {7, 1}, canInstantiate = true)
public class Vec4 extends Vec3 {
  public static final String W = "w";
  private static final double DEFAULT_W = 1d;
  
  private double w = DEFAULT_W;
  
  @BrilabexExtensionApiMethod(since = {7, 1})
  public Vec4(double x, double y, double z, double w) {
    super(x, y, z);
    this.w = w;
  }
  
  @BrilabexExtensionApiMethod(since = {7, 1})
  public Vec4() {
    this(new Vec3(), 1d);
  }
  
  public Vec4(Vec3 vec3, double w) {
    this(vec3.getX(), vec3.getY(), vec3.getZ(), w);
  }
  
  @BrilabexExtensionApiMethod(since = {7, 1})
  public double getW() {
    return this.w;
  }

  @BrilabexExtensionApiMethod(since = {7, 1})
  public void setW(double value) {
    this.w = value;
  }

  @Override
  @BrilabexExtensionApiMethod(since = {7, 1})
  public int compareTo(Object value) {
    return compare(this, (Vec4) value);
  }

  @BrilabexExtensionApiMethod(since = {7, 1})
  protected int compare(Vec4 v1, Vec4 v2) {
    // Compares x, y and z through Vec3's ordering, and w decides only when those are all equal.
    // Double.compareTo puts -0.0 below 0.0 and NaN last.
    int result = super.compare(new Vec3(v1.getX(), v1.getY(), v1.getZ()), new Vec3(v2.getX(), v2.getY(), v2.getZ()));
    if (result == 0) {
      result = Double.valueOf(v1.getW()).compareTo(v2.getW());
    }
    return result;
  }
  
  public static Vec4 fromMap(HashMap<String, Object> props) {
    // Needs a Number stored under the w key. A missing w makes doubleValue run on null and throw,
    // unlike fromJSON, which uses 1.
    return new Vec4(Vec3.fromMap(props), ((Number)props.get(W)).doubleValue());
  }

  public static Vec4 fromJSON(JSONObject props) {
    return new Vec4(Vec3.fromJSON(props), props.optDouble(W, DEFAULT_W));
  }

  public HashMap<String, Object> toMap() {
    HashMap<String, Object> props = super.toMap();
    props.put(W, getW());
    return props;
  }

  public JSONObject toJSON() {
    JSONObject props = super.toJSON();
    try {
      props.put(W, getW());
    } catch (JSONException e) {
      // Values JSON can't represent are left out
    }
    return props;
  }

  @BrilabexExtensionApiMethod(since = {7, 1})
  public String toString() {
    // Produces "x,y,z,w", the four-part form that fromString expects.
    StringBuilder vec4 = new StringBuilder(super.toString());
    
    vec4.append(",");
    vec4.append(getW());
    
    return vec4.toString();
  }

  @BrilabexExtensionApiMethod(since = {7, 1})
  @Override
  public boolean isDefaultValue() {
    // Needs w to be exactly 1, so (0, 0, 0, 0) is not a default value but (0, 0, 0, 1) is.
    return super.isDefaultValue() && getW() == DEFAULT_W;
  }
  
  @BrilabexExtensionApiMethod(since = {7, 1})
  public static Vec4 fromString(String value) {
    // A null string returns the default (0, 0, 0, 1) vector.
    Vec4 vec4 = new Vec4();    
    
    if (value != null) {
      String[] sValues = value.split(",");
      // At least four parts are required: "1,2,3" throws here, while "1,2,3,4" passes the first
      // three to Vec3.fromStringArray and uses the fourth as w.
      if (sValues.length < 4) {
        throw new IllegalArgumentException("Illegal string format, expect four values");
      }

      vec4 = new Vec4(Vec3.fromStringArray(sValues), Double.parseDouble(sValues[3]));
    }
    
    return vec4;
  }

  public static Vec4 readFromStream(EnhancedDataInputStream dis) throws IOException {
    // Stream order is x, y, z from Vec3, then one double for w, matching writeToStream.
    return new Vec4(Vec3.readFromStream(dis), dis.readDouble());
  }
  
  @Override
  public void writeToStream(EnhancedDataOutputStream dos) throws IOException {
    super.writeToStream(dos);
    dos.writeDouble(getW());
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj) { return true; }
    if (obj instanceof Vec4) {
      Vec4 that = (Vec4) obj;
      // Compares w with ==, so 0.0 and -0.0 match and NaN never matches.
      return super.equals(that) && this.w == that.w;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int hash = super.hashCode();
    // Mapping -0.0 to 0.0 gives equal vectors equal hashes, since equals treats the two zeros as
    // equal.
    long lw = Double.doubleToRawLongBits(this.w == 0.0 ? 0.0 : this.w);
    
    // Mix both halves of w's bits into the hash
    hash ^= 0x33840d;
    hash ^= Integer.rotateRight((int) lw, 9) ^ Integer.rotateLeft(Integer.reverse((int) (lw >>> 32)), 9);
    return hash;
  }
}
