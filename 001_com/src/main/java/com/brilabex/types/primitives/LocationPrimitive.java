package com.brilabex.types.primitives;

import com.fasterxml.jackson.core.JsonGenerator;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.primitives.structs.Location;

import java.util.HashMap;

import org.json.JSONObject;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate=true)
public final class LocationPrimitive implements IPrimitiveType<LocationPrimitive, Location>, Cloneable {
    // May be null through the Location constructor, setValue or clone;
    // writeToGenerator and writeToStream then throw NullPointerException.
    private Location _location;

    @BrilabexExtensionApiMethod(since = {6, 6})
    public LocationPrimitive() {
        _location = new Location();
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public LocationPrimitive(Location location) {
        _location = location;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public LocationPrimitive(Double latitude, Double longitude, Double elevation) {
        _location = new Location();
        _location.setLatitude(latitude);
        _location.setLongitude(longitude);
        _location.setElevation(elevation);
    }

    /**
     * <p>
     * Constructs a Location instance with the specified internal data for this datatype.
     * </p>
     *
     * @deprecated Use {@link #LocationPrimitive(Double, Double, Double)} instead.
     * @param latitude
     * @param longitude
     * @param elevation
     * @param units (Deprecated and ignored)
     * @param heading (Deprecated and ignored)
     * @param speed (Deprecated and ignored)
     */
    @Deprecated
    public LocationPrimitive(Double latitude, Double longitude, Double elevation, String units, Double heading, Double speed) {
        // The units, heading and speed arguments are discarded.
        this(latitude, longitude, elevation);
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public BaseTypes getBaseType() {
        return BaseTypes.LOCATION;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public Object getSerializedValue() {
        return (_location != null) ? _location.toString() : null;
    }

    @Override
    public Object getJSONSerializedValue() {
        return (_location != null) ? _location.toMap() : null;
    }

    @Override
    public void writeToGenerator(JsonGenerator generator) throws Exception {
        generator.writeStartObject();
        generator.writeFieldName("latitude");
        // Each coordinate is unboxed, so a null latitude, longitude or elevation throws here.
        generator.writeNumber(getValue().getLatitude().doubleValue());
        generator.writeFieldName("longitude");
        generator.writeNumber(getValue().getLongitude().doubleValue());
        generator.writeFieldName("elevation");
        generator.writeNumber(getValue().getElevation().doubleValue());
        generator.writeEndObject();
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public Location getValue() {
        return _location;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public int compareTo(Object value) {
        return getValue().compareTo((Location) value);
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public int compare(LocationPrimitive v1, LocationPrimitive v2) {
        return v1.getValue().compareTo(v2.getValue());
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public String toString(){
        return (_location != null) ? _location.toString() : null;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public LocationPrimitive clone(){
        // Copies only latitude, longitude and elevation into a new Location; the cast-free null
        // literal resolves to the Location constructor.
        return (_location != null) ? new LocationPrimitive(_location.getLatitude(), _location.getLongitude(), _location.getElevation()) : new LocationPrimitive(null);
    }

    /**
     * <p>
     * Calls the JavaType's method to convert a value from the <em>data</em> parameter to the {@link BaseTypes#LOCATION LOCATION} type.
     * </p>
     *
     * @since 6.6
     * @see #convertFromXML(Element) LocationPrimitive.convertFromXML
     * @param data  The data to convert to a {@link LocationPrimitive}
     * @throws Exception  If the supplied <em>data</em> is unable to be represented as a {@link LocationPrimitive},
     *                    or if the <em>data</em> input parameter is <code>null</code>.
     *
     * @return  A {@link LocationPrimitive} representation of the supplied <em>data</em>.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static LocationPrimitive convertFromObject(Object data) throws Exception {
        if (data instanceof String) {
            return new LocationPrimitive(Location.fromString((String)data));
        }
        else if(data instanceof Location) {
        	return new LocationPrimitive((Location)data);
        }
        else if(data instanceof JSONObject) {
        	JSONObject props = (JSONObject)data;
        	Location location = Location.fromJSON(props);
        	return new LocationPrimitive(location);
        }
        else if(data instanceof HashMap) {
        	// Only HashMap is matched; other Map types such as TreeMap fall through to the
        	// conversion exception.
        	HashMap props = (HashMap)data;
        	Location location = Location.fromMap(props);
        	return new LocationPrimitive(location);
        }
        else if(data instanceof Document) {
        	return convertFromXML(((Document) data).getDocumentElement());
        }
        else 
            BaseTypes.generateConversionException(data, BaseTypes.LOCATION);
        	
        // Reached when generateConversionException returns normally, including for null input.
        return null;
    }

    /**
     * <p>
     * Returns a String representation of the internal Location data.
     * </p>
     *
     * @since 6.6
     * @see Location
     *
     * @return  A String representation of the internal Location data.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public String getStringValue() {
        return (_location != null) ? _location.toString() : null;
    }

    public static LocationPrimitive convertFromXML(Element content) {
        return new LocationPrimitive(Location.fromString(XMLUtilities.getNodeValue(content)));
    }

    @Override
    public Node convertToXML(Element parent) {
        return parent.getOwnerDocument().createTextNode(getStringValue());
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public void setValue(Location value) {
        _location = value;
    }

    public static LocationPrimitive readFromStream(EnhancedDataInputStream dis) throws Exception {
        return new LocationPrimitive(Location.readFromStream(dis));
    }

    @Override
    public void writeToStream(EnhancedDataOutputStream dos) throws Exception {
        getValue().writeToStream(dos);
    }

    @Override
    public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
        return convertToXML(parent);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj instanceof LocationPrimitive) {
            LocationPrimitive that = (LocationPrimitive) obj;

            return (_location == null && that._location == null) || (_location != null && _location.equals(that._location));
        }
        else return false;
    }

    @Override
    public int hashCode() {
        if (_location == null) return 0;
        else return _location.hashCode();
    }

    @Override
    public Object getJSONSerializedValueForExport() throws Exception {
        return getJSONSerializedValue();
    }

    @Override
    public void writeToStreamForExport(EnhancedDataOutputStream dos) throws Exception {
        writeToStream(dos);
    }
}
