package com.brilabex.types.primitives.structs;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/** This struct class defines a data model for Locations. The data model contains 
 * 		longitude, latitude, and elevation fields. */
@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate = true)
public final class Location
{
	/** Field names */
    public static final String LATITUDE = "latitude";
    // The field-name constants are the keys used when this struct is read or written as named
    // fields, so renaming one changes those keys for every caller.
    public static final String LONGITUDE = "longitude";
    public static final String ELEVATION = "elevation";

    /** Creates an empty location. */
	@BrilabexExtensionApiMethod(since = {6, 6})
    public Location()
    {

    }

    /** Create a location by providing longitude and latitude
     * 
     * @param longitude the longitude value
     * @param latitude the latitude value
     */
	@BrilabexExtensionApiMethod(since = {6, 6})
    public Location(Double longitude, Double latitude)
    {

    }

    /** Create a location by providing longitude, latitude, and elevation
     *
     * @param longitude the longitude to assign to this location
     * @param latitude the latitude to assign to this location
     * @param elevation the elevation to assign to this location
     */

	@BrilabexExtensionApiMethod(since = {6, 6})
    public Location(Double longitude, Double latitude, Double elevation)
    {

    }

    /** Getter for the stored longitude value.
     *
     * @return the stored value
     */
	@BrilabexExtensionApiMethod(since = {6, 6})
    public Double getLongitude() {return null;}

    /** Setter for the stored longitude value.
     *
     * @param value the new value.
     */
	@BrilabexExtensionApiMethod(since = {6, 6})
    public void setLongitude(Double value) {}

    /** Getter for the stored latitude value.
     *
     * @return the stored value
     */

	@BrilabexExtensionApiMethod(since = {6, 6})
    public Double getLatitude() {return null;}

    /** Setter for the stored latitude value.
     *
     * @param value the new value.
     */
	@BrilabexExtensionApiMethod(since = {6, 6})
    public void setLatitude(Double value) {}

    /** Getter for the stored elevation value.
     *
     * @return the stored value
     */
	@BrilabexExtensionApiMethod(since = {6, 6})
    public Double getElevation() {return null;}

    /** Setter for the stored elevation value.
     *
     * @param value the new value.
     */
	@BrilabexExtensionApiMethod(since = {6, 6})
    public void setElevation(Double value) {}

    /** Compares this location to the given value.
     *
     * @param o the entry to compare to the current
     * @see #compare(Location, Location)
     * @return the comparison result
     */

	@BrilabexExtensionApiMethod(since = {6, 6})
    public int compareTo(Object o) {return 0;}

    /** Compares two locations.
     *
     * @param entry1 the first entry to compare
     * @param entry2 the second entry to compare
     * @return the comparison result
     * @see Location#compareTo(Object)
     */
	@BrilabexExtensionApiMethod(since = {6, 6})
    public int compare(Location entry1, Location entry2) {return 0;}

    // Every method here is an empty body with fixed return values, so toString gives null and
    // callers must not assume a non-null string.
    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public String toString() {return null;}

    /** Shortened string representation of this location.
     *
     * @return the shortened string representation.
     * @see #toString()
     */
	@BrilabexExtensionApiMethod(since = {6, 6})
    public String toShortString() {return null;}

    /** Returns whether this instance represents the default value.
     *
     * @return true if this entry holds the default value, false otherwise.
     */
	@BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isDefaultValue() {return false;}

    /** Creates and returns a Location object from a string value.
     *
     * @param loc the string value for the Location
     * @return The newly created location.
     */
	@BrilabexExtensionApiMethod(since = {6, 6})
    public static Location fromString(String loc) {return null;}
}
