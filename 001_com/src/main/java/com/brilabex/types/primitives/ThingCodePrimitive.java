/*
 * Wraps a ThingCode, built from an Integer domain id and a Long instance id, as the THINGCODE base
 * type, and moves it between its text form, JSON, DOM text and binary streams. Text conversions
 * rely on ThingCode.toString and ThingCode.fromString, and JSON uses toMap. The binary format is
 * handled by ThingCode.readFromStream and writeToStream. The field may be null through the
 * one-argument constructor or setValue. The string form, serialized value, clone, equals and
 * hashCode test for null, while toString, the JSON methods, the comparisons and writeToStream use
 * the value directly.
 */
package com.brilabex.types.primitives;

import com.fasterxml.jackson.core.JsonGenerator;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.primitives.structs.ThingCode;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since = {7, 1}, canInstantiate = true)
public final class ThingCodePrimitive implements IPrimitiveType<ThingCodePrimitive, ThingCode>, Cloneable {

    // The no-argument constructor fills this with a new empty ThingCode, the two-id constructor
    // with a freshly built one, and the one-argument constructor and setValue with the given
    // reference.
    private ThingCode _thingCode = null;

    @BrilabexExtensionApiMethod(since = {7,1})
    public ThingCodePrimitive() {
        _thingCode = new ThingCode();
    }

    @BrilabexExtensionApiMethod(since = {7,1})
    public ThingCodePrimitive(ThingCode thingCode) {
        _thingCode = thingCode;
    }

    @BrilabexExtensionApiMethod(since = {7,1})
    public ThingCodePrimitive(Integer domainId, Long instanceId) {
        _thingCode = new ThingCode(domainId, instanceId);
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public BaseTypes getBaseType() {
        return BaseTypes.THINGCODE;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public Object getSerializedValue() throws Exception {
        // Returns the text form, or null when no code is held.
        return _thingCode != null ? _thingCode.toString() : null;
    }

    @Override
    public Object getJSONSerializedValue() throws Exception {
        // Returns the map from ThingCode.toMap; writeToGenerator does not use this map and writes
        // the two ids itself.
        return this._thingCode.toMap();
    }

    @Override
    public void writeToGenerator(JsonGenerator generator) throws Exception {
        generator.writeStartObject();

        // Both ids are written as JSON numbers, so domain 3 and instance 42 give
        // {"domainId":3,"instanceId":42}.
        generator.writeNumberField("domainId", this._thingCode.getDomainId());
        generator.writeNumberField("instanceId", this._thingCode.getInstanceId());

        generator.writeEndObject();

    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public ThingCode getValue() {
        return _thingCode;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public int compareTo(Object value) {
        // The argument is cast to ThingCode, so a raw code must be passed rather than another
        // wrapper.
        return getValue().compareTo((ThingCode) value);
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public int compare(ThingCodePrimitive v1, ThingCodePrimitive v2) {
        return v1.getValue().compareTo(v2.getValue());
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public String toString() {
        return this._thingCode.toString();
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public ThingCodePrimitive clone() {
        // Rebuilds the code from its two ids, so the clone owns a separate ThingCode; a null field
        // yields a wrapper holding null through the ThingCode constructor.
        return _thingCode != null ? new ThingCodePrimitive(_thingCode.getDomainId(), _thingCode.getInstanceId()) : new ThingCodePrimitive(null);
    }

    @BrilabexExtensionApiMethod(since = {7,1})
    public static ThingCodePrimitive convertFromObject(Object data) throws Exception {
        if (data instanceof String){
            return new ThingCodePrimitive(ThingCode.fromString((String) data));
        } else if (data instanceof ThingCode) {
            return new ThingCodePrimitive((ThingCode) data);
        } else if (data instanceof JSONObject) {
            return new ThingCodePrimitive(ThingCode.fromJSON((JSONObject) data));
        } else if (data instanceof HashMap) {
            return new ThingCodePrimitive(ThingCode.fromMap((HashMap) data));
        } else if (data instanceof Document) {
            return ThingCodePrimitive.convertFromXML(((Document) data).getDocumentElement());
        }

        BaseTypes.generateConversionException(data, BaseTypes.THINGCODE);
        return null;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public String getStringValue() {
        return (this._thingCode != null ? this._thingCode.toString() : null);
    }

    @Override
    @BrilabexExtensionApiMethod(since = {7,1})
    public void setValue(ThingCode value){
        _thingCode = value;
    }

    public static ThingCodePrimitive convertFromXML(Element content) {
        return new ThingCodePrimitive(ThingCode.fromString(XMLUtilities.getNodeValue(content)));
    }

    @Override
    public Node convertToXML(Element content) throws DOMException, Exception {
        // Creates an unattached text node holding the string form from getStringValue.
        return content.getOwnerDocument().createTextNode(getStringValue());
    }

    public static ThingCodePrimitive readFromStream (EnhancedDataInputStream dis) throws IOException
    {
        // Reads whatever ThingCode.writeToStream produced, so both halves of the record format
        // stay in ThingCode.
        return new ThingCodePrimitive(ThingCode.readFromStream(dis));
    }

    @Override
    public void writeToStream(EnhancedDataOutputStream dos) throws IOException
    {
        getValue().writeToStream(dos);
    }

    @Override
    public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
        return this.convertToXML(parent);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj instanceof ThingCodePrimitive)
        {
            ThingCodePrimitive that = (ThingCodePrimitive)obj;
            // Equal when both fields are null or when the codes are equal by ThingCode.equals.
            return (this._thingCode == null && that._thingCode==null) || (this._thingCode != null && this._thingCode.equals(that._thingCode));
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        if (_thingCode == null) return 0;
        return _thingCode.hashCode();
    }

    @Override
    public Object getJSONSerializedValueForExport() throws Exception {
        return this.getJSONSerializedValue();
    }

    @Override
    public void writeToStreamForExport(EnhancedDataOutputStream dos) throws Exception {
        this.writeToStream(dos);
    }
}
