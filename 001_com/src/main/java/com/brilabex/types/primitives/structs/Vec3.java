/*
 * Extends the two-component vector with a z coordinate and carries it through map, JSON,
 * comma-separated text, binary stream, ordering, equality and hashing conversions. Each method
 * lets Vec2 handle x and y first and only then reads, writes or compares z. As a result z always
 * follows the base fields in text, streams and comparisons.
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
public class Vec3 extends Vec2 {
  // Key used for z in both the map form and the JSON form.
  public static final String Z = "z";
  private static final double DEFAULT_Z = 0d;

  private double z = DEFAULT_Z;

  @BrilabexExtensionApiMethod(since = {7, 1})
  public Vec3() {
    this(0d, 0d, DEFAULT_Z);
  }

  @BrilabexExtensionApiMethod(since = {7, 1})
  public Vec3(double x, double y, double z) {
    super(x, y);
    this.z = z;
  }

  @BrilabexExtensionApiMethod(since = {7, 1})
  public Vec3(Vec2 vec2, double z) {
    this(vec2.getX(), vec2.getY(), z);
  }

  @BrilabexExtensionApiMethod(since = {7, 1})
  public double getZ() {
    return this.z;
  }

  @BrilabexExtensionApiMethod(since = {7, 1})
  public void setZ(double value) {
    this.z = value;
  }

  @Override
  @BrilabexExtensionApiMethod(since = {7, 1})
  public int compareTo(Object value) {
    return compare(this, (Vec3) value);
  }

  @BrilabexExtensionApiMethod(since = {7, 1})
  protected int compare(Vec3 v1, Vec3 v2) {
    // Orders by x and y through Vec2's comparison first, and z only breaks ties. Double.compareTo
    // places -0.0 below 0.0 and NaN above every number.
    int result = super.compare(new Vec2(v1.getX(), v1.getY()), new Vec2(v2.getX(), v2.getY()));
    if (result == 0) {
      result = Double.valueOf(v1.getZ()).compareTo(v2.getZ());
    }
    return result;
  }

  public static Vec3 fromMap(HashMap<String, Object> props) {
    // The map must hold z as a Number. If the key is missing, doubleValue is called on null and
    // throws NullPointerException, whereas fromJSON falls back to 0.
    return new Vec3(Vec2.fromMap(props), ((Number)props.get(Z)).doubleValue());
  }

  public static Vec3 fromJSON(JSONObject props) {
    return new Vec3(Vec2.fromJSON(props), props.optDouble(Z, DEFAULT_Z));
  }

  public HashMap<String, Object> toMap() {
    HashMap<String, Object> props = super.toMap();
    props.put(Z, getZ());
    return props;
  }

  public JSONObject toJSON() {
    JSONObject props = super.toJSON();
    try {
      props.put(Z, getZ());
    } catch (JSONException e) {
      // Values JSON can't represent are left out
    }
    return props;
  }

  @BrilabexExtensionApiMethod(since = {7, 1})
  public String toString() {
    // Appends ",z" to the text Vec2 produces, giving the same comma-separated form that fromString
    // splits.
    StringBuilder vec3 = new StringBuilder(super.toString());
    
    vec3.append(",");
    vec3.append(getZ());
    
    return vec3.toString();
  }

  @BrilabexExtensionApiMethod(since = {7, 1})
  @Override
  public boolean isDefaultValue() {
    // True only when x and y are at their Vec2 defaults and z is exactly 0. A z of -0.0 also
    // passes, because == treats it as equal to 0.0.
    return super.isDefaultValue() && getZ() == DEFAULT_Z;
  }
  
  @BrilabexExtensionApiMethod(since = {7, 1})
  public static Vec3 fromString(String value) {
    Vec3 vec3 = new Vec3();
    
    // A null string yields the default (0, 0, 0) vector. Otherwise the third comma-separated
    // element becomes z, so "1,2,3" gives a z of 3.
    if (value != null) {
      String[] sValues = value.split(",");
      vec3 = new Vec3(Vec2.fromStringArray(sValues), Double.parseDouble(sValues[2]));
    }
    
    return vec3;
  }
  
  protected static Vec3 fromStringArray(String[] sValues) {
    // Vec4.fromString parses through here, so this check also guards sValues[2] for four-value
    // strings.
    if (sValues.length < 3) {
      throw new IllegalArgumentException("Illegal string format, expect three values");
    }
    
    return new Vec3(Vec2.fromStringArray(sValues), Double.parseDouble(sValues[2]));
  }

  public static Vec3 readFromStream(EnhancedDataInputStream dis) throws IOException {
    // Reads in the same order that writeToStream writes: the Vec2 fields, then one double for z.
    return new Vec3(Vec2.readFromStream(dis), dis.readDouble());
  }

  @Override
  public void writeToStream(EnhancedDataOutputStream dos) throws IOException {
    super.writeToStream(dos);
    dos.writeDouble(getZ());
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) { return true; }
    if (obj instanceof Vec3) {
      Vec3 that = (Vec3) obj;
      // Compares z with ==, so 0.0 and -0.0 count as equal, while a NaN z never equals anything,
      // not even itself.
      return super.equals(that) && this.z == that.z;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int hash = super.hashCode();
    // Folding -0.0 to 0.0 before taking the bits keeps hashCode consistent with equals, which
    // treats the two zeros as equal.
    long lz = Double.doubleToRawLongBits(this.z == 0.0 ? 0.0 : this.z);
    
    // Mix both halves of z's bits into the hash
    hash ^= 0xeece2b;
    hash ^= Integer.rotateRight((int) lz, 6) ^ Integer.rotateLeft(Integer.reverse((int) (lz >>> 32)), 6);
    return hash;
  }
}
