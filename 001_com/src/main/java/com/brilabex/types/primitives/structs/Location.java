/*
 * Holds a geographic point as boxed latitude, longitude and elevation values, all defaulting to
 * 0.0. It converts to and from a HashMap, a JSONObject, comma-separated text and a 24-byte binary
 * form. Each form has its own field order. The constructors and the stream take longitude first,
 * while the text puts latitude first. Callers must use the matching reader for each writer. equals
 * and hashCode tolerate null fields, but compare and writeToStream need all three fields set.
 */
package com.brilabex.types.primitives.structs;

import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {6,6}, canInstantiate = true)
public final class Location {

    // Key names shared by fromMap, toMap, fromJSON and toJSON.
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String ELEVATION = "elevation";

    // ----------------------------- DEFAULTS ---------------------------------- //
    private static final Double DEFAULT_LATITUDE = 0.0d;
    private static final Double DEFAULT_LONGITUDE = 0.0d;
    private static final Double DEFAULT_ELEVATION = 0.0d;
    // ------------------------------------------------------------------------- //

    // ----------------------------- FIELDS ------------------------------------ //
    private Double latitude = DEFAULT_LATITUDE;
    // Boxed fields can be set to null through the constructors or setters. toString then prints
    // "null", compare throws, and writeToStream throws when unboxing.
    private Double longitude = DEFAULT_LONGITUDE;
    private Double elevation = DEFAULT_ELEVATION;
    // ------------------------------------------------------------------------- //

    /**
     * Empty constructor.
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public Location() {
    }

    /**
     * Constructor with zero elevation.
     *
     * @param longitude
     * @param latitude
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public Location(Double longitude, Double latitude) {
        // Passes elevation 0.0 and two further 0.0 values that the five-argument constructor
        // drops. Note that longitude comes before latitude.
        this(longitude, latitude, 0.0d, 0.0d, 0.0d);
    }

    /**
     * Full Constructor.
     *
     * @param longitude
     * @param latitude
     * @param elevation
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public Location(Double longitude, Double latitude, Double elevation) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.elevation = elevation;
    }

    /**
     * Constructor accepting heading and speed, which are ignored.
     *
     * @param longitude
     * @param latitude
     * @param elevation
     * @param heading	- not stored
     * @param speed		- not stored
     */
    public Location(Double longitude, Double latitude, Double elevation, Double heading, Double speed) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.elevation = elevation;
    }

    /**
     * Returns the longitude.
     *
     * @return Double
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public Double getLongitude() {
        return longitude;
    }

    /**
     * Sets the longitude.
     *
     * @param value
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public void setLongitude(Double value) {
        longitude = value;
    }

    /**
     * Returns the latitude.
     *
     * @return
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public Double getLatitude() {
        return latitude;
    }

    /**
     * Sets the latitude.
     *
     * @param value
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public void setLatitude(Double value) {
        latitude = value;
    }

    /**
     * Returns the elevation
     *
     * @return
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public Double getElevation() {
        return elevation;
    }

    /**
     * Sets the elevation.
     *
     * @param value
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public void setElevation(Double value) {
        elevation = value;
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public int compareTo(Object value) {
        // The argument must be a Location; the cast rejects anything else.
        return compare(this, (Location)value);
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public int compare(Location v1, Location v2) {
        // Orders by longitude, then latitude, then elevation. For example, (lon 10, lat 5) against
        // (lon 10, lat 7) ties on longitude and returns a negative value from latitude.
        int result = v1.getLongitude().compareTo(v2.getLongitude());
        if (result == 0) result = v1.getLatitude().compareTo(v2.getLatitude());
        if (result == 0) result = v1.getElevation().compareTo(v2.getElevation());
        return result;
    }

    /**
     * Convert to location from HashMap object.
     *
     * @param props
     * @return
     */
    public static Location fromMap(HashMap<String, Object> props) {
        Location location = new Location();
        // Latitude and longitude are required; a missing key unboxes null and throws
        // NullPointerException. Any Number subclass is accepted, so an Integer 3 becomes 3.0.
        location.setLatitude(((Number) props.get(Location.LATITUDE)).doubleValue());
        location.setLongitude(((Number) props.get(Location.LONGITUDE)).doubleValue());
        // Elevation is optional; without the key it stays at the 0.0 default.
        if (props.containsKey(Location.ELEVATION)) location.setElevation(((Number) props.get(Location.ELEVATION)).doubleValue());
        return location;
    }

    /**
     * Convert to location from JSONObject object.
     *
     * @param props
     * @return
     */
    public static Location fromJSON(JSONObject props) {
        Location location = new Location();
        // Missing keys, or values that cannot be read as numbers, fall back to 0.0, so this never
        // fails on incomplete JSON.
        location.setLatitude(props.optDouble(Location.LATITUDE, Location.DEFAULT_LATITUDE));
        location.setLongitude(props.optDouble(Location.LONGITUDE, Location.DEFAULT_LONGITUDE));
        location.setElevation(props.optDouble(Location.ELEVATION, Location.DEFAULT_ELEVATION));
        return location;
    }

    /**
     * Convert location to HashMap object.
     *
     * @return
     */
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> props = new HashMap<String, Object>();
        // The boxed fields go in as they are, so a null field becomes a null map value.
        props.put(Location.LATITUDE, getLatitude());
        props.put(Location.LONGITUDE, getLongitude());
        props.put(Location.ELEVATION, getElevation());
        return props;
    }

    /**
     * Convert location to JSONObject object.
     *
     * @return
     */
    public JSONObject toJSON() {
        JSONObject props = JSONUtilities.createJSON();
        try {
            // org.json drops a key whose value is null. A JSONException, such as one raised for a
            // non-finite number, is swallowed, and any keys after the failing put are left out.
            props.put(Location.LATITUDE, getLatitude());
            props.put(Location.LONGITUDE, getLongitude());
            props.put(Location.ELEVATION, getElevation());
        } catch (JSONException e) {
        }
        return props;
    }
    
    /**
     * Convert the location to a string as latitude, longitude, elevation.
     *
     * @return
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public String toString() {
        StringBuilder sbLocation = new StringBuilder();
        // Latitude comes first here, unlike the constructor order. Location(2.0, 1.0, 3.0) prints
        // "1.0,2.0,3.0", which fromString reads back unchanged.
        sbLocation.append(latitude);
        sbLocation.append(",");
        sbLocation.append(longitude);
        sbLocation.append(",");
        sbLocation.append(elevation);
        
        return sbLocation.toString();
    }

    /**
     * Convert the location to a string as latitude, longitude.
     *
     * @return
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public String toShortString() {
        StringBuilder sbLocation = new StringBuilder();
        // Elevation is omitted, so reading this text back through fromString yields elevation 0.0.
        sbLocation.append(latitude);
        sbLocation.append(",");
        sbLocation.append(longitude);
        
        return sbLocation.toString();
    }
    

    @BrilabexExtensionApiMethod(since = {6,6})
    public boolean isDefaultValue() {
        // Uses Double.equals, so -0.0 or a null field does not count as the default even though
        // -0.0 == 0.0 numerically.
        return DEFAULT_LATITUDE.equals(latitude) &&
               DEFAULT_LONGITUDE.equals(longitude) &&
               DEFAULT_ELEVATION.equals(elevation);
    }

    /**
     * Convert from a string to the location
     *
     * @param value
     * @return
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public static Location fromString(String value) {
        Location location = new Location();
        if (value != null) {
            // Expects latitude, longitude and optionally elevation. "10.5,20.25" gives elevation
            // 0.0, and "1,2,3" gives 3.0. Fewer than two parts throws
            // ArrayIndexOutOfBoundsException, a non-numeric part throws NumberFormatException, and
            // parts after the third are ignored.
            String[] sValues = value.split(",");
            location.latitude = Double.parseDouble(sValues[0]);
            location.longitude = Double.parseDouble(sValues[1]);
            if (sValues.length > 2) location.elevation = Double.parseDouble(sValues[2]);
        }
        return location;
    }

    public static Location readFromStream(EnhancedDataInputStream dis) throws Exception {
        // The three reads follow the constructor's order of longitude, latitude and elevation,
        // which matches the order writeToStream writes.
        return new Location(Double.valueOf(dis.readDouble()),
                            Double.valueOf(dis.readDouble()),
                            Double.valueOf(dis.readDouble()));
    }

    public void writeToStream(EnhancedDataOutputStream dos) throws Exception {
        // Writes 24 bytes; a null field throws NullPointerException on unboxing.
        dos.writeDouble(getLongitude());
        dos.writeDouble(getLatitude());
        dos.writeDouble(getElevation());
    }

    @Override
    public boolean equals(Object obj) {
        // A null or non-Location argument returns false; fields are compared null-safely.
        if (!(obj instanceof Location)) return false;
        final Location that = (Location)obj;

        return  ((this.latitude == null && that.latitude == null) || (this.latitude != null && this.latitude.equals(that.latitude))) &&
                ((this.longitude == null && that.longitude == null) || (this.longitude != null && this.longitude.equals(that.longitude))) &&
                ((this.elevation == null && that.elevation == null) || (this.elevation != null && this.elevation.equals(that.elevation)));
    }

    @Override
    public int hashCode() {
        int hash = 0x6331F1;    // 0000 0000 0110 0011 0011 0001 1111 0001
        // Latitude's hash is XORed in directly, longitude's hash bit-reversed, and elevation's
        // rotated by 16 bits. Equal values in different fields therefore do not cancel the way a
        // plain XOR of the same hash would.
        if (this.latitude != null) hash ^= this.latitude.hashCode();
        if (this.longitude != null) hash ^= Integer.reverse(this.longitude.hashCode());
        if (this.elevation != null) hash ^= Integer.rotateRight(this.elevation.hashCode(), 16);
        return hash;
    }
}
