/*
 * Wraps one Vec4 value so that it can move through the platform's primitive-type plumbing: text, a
 * JSON map, a Jackson object, an XML text node and a binary stream. convertFromObject and
 * readFromStream build a wrapper from each of those forms, and the instance methods write it back
 * out. The XML path writes the value as text and reads it back the same way. Each *ForExport
 * method delegates to its plain counterpart. The value can be null, and only some methods check
 * for that.
 */
package com.brilabex.types.primitives;

import com.fasterxml.jackson.core.JsonGenerator;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.primitives.structs.Vec4;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since = { 7, 1 }, canInstantiate = true)
public final class Vec4Primitive
implements IPrimitiveType<Vec4Primitive, Vec4>, Cloneable {
    // The wrapped value. It can be null after the Vec4 constructor, setValue or clone of an empty
    // wrapper; getSerializedValue and getStringValue then return null.
    private Vec4 _vec4;

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public Vec4Primitive() {
        this._vec4 = new Vec4();
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public Vec4Primitive(Vec4 value) {
        // Stores the caller's Vec4 reference without copying it, so the wrapper and the caller
        // share one object.
        this._vec4 = value;
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public Vec4Primitive(Double x, Double y, Double z, Double w) {
        // Each Double is unboxed, so a null component throws NullPointerException before any Vec4
        // is built.
        this._vec4 = new Vec4(x.doubleValue(), y.doubleValue(), z.doubleValue(), w.doubleValue());
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public BaseTypes getBaseType() {
        return BaseTypes.VEC4;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public Object getSerializedValue() {
        return this._vec4 != null ? this._vec4.toString() : null;
    }

    @Override
    public Object getJSONSerializedValue() {
        return this._vec4.toMap();
    }

    @Override
    public void writeToGenerator(JsonGenerator generator) throws Exception {
        // Emits an object with the keys x, y, z and w in that order, each read from getValue.
        generator.writeStartObject();

        generator.writeFieldName("x");
        generator.writeNumber(this.getValue().getX());
        generator.writeFieldName("y");
        generator.writeNumber(this.getValue().getY());
        generator.writeFieldName("z");
        generator.writeNumber(this.getValue().getZ());
        generator.writeFieldName("w");
        generator.writeNumber(this.getValue().getW());

        generator.writeEndObject();
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public Vec4 getValue() {
        return this._vec4;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public int compareTo(Object value) {
        // The argument is cast to Vec4, not Vec4Primitive, so callers must pass the raw struct;
        // any other type fails the cast.
        return getValue().compareTo((Vec4)value);
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public int compare(Vec4Primitive v1, Vec4Primitive v2) {
        return v1.getValue().compareTo(v2.getValue());
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public String toString() {
        return this._vec4.toString();
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public Vec4Primitive clone() {
        // A non-null value is rebuilt from its four components through the Double constructor, so
        // the clone gets its own Vec4. The single null argument resolves to the Vec4 constructor,
        // which gives a wrapper with a null value.
        return (this._vec4 != null) 
                ? new Vec4Primitive(this._vec4.getX(), this._vec4.getY(), _vec4.getZ(), _vec4.getW())
                : new Vec4Primitive(null);
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public static Vec4Primitive convertFromObject(Object data) throws Exception {
        // Dispatches on the runtime type. A Document is handled through its root element, the same
        // way convertFromXML reads element content.
        if (data instanceof String) return new Vec4Primitive(Vec4.fromString((String)data));
        else if (data instanceof Vec4) return new Vec4Primitive((Vec4)data);
        else if (data instanceof JSONObject) return new Vec4Primitive(Vec4.fromJSON((JSONObject)data));
        else if (data instanceof HashMap) return new Vec4Primitive(Vec4.fromMap((HashMap)data));
        else if (data instanceof Document) return convertFromXML(((Document)data).getDocumentElement());
        else BaseTypes.generateConversionException(data, BaseTypes.VEC4);
        // Reached only if generateConversionException returns instead of throwing.
        return null;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public String getStringValue() {
        return this._vec4 != null ? this._vec4.toString() : null;
    }

    public static Vec4Primitive convertFromXML(Element content) {
        // Reads the element's text and parses it with Vec4.fromString, which is the text form that
        // convertToXML writes.
        return new Vec4Primitive(Vec4.fromString(XMLUtilities.getNodeValue(content)));
    }

    @Override
    public Node convertToXML(Element parent) {
        // Creates a text node from getStringValue in the parent's document but does not append it;
        // the caller attaches it.
        return parent.getOwnerDocument().createTextNode(getStringValue());
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public void setValue(Vec4 vec4) {
        this._vec4 = vec4;
    }

    public static Vec4Primitive readFromStream(EnhancedDataInputStream dis) throws IOException {
        return new Vec4Primitive(Vec4.readFromStream(dis));
    }

    @Override
    public void writeToStream(EnhancedDataOutputStream dos) throws IOException {
        this.getValue().writeToStream(dos);
    }

    @Override
    public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
        return convertToXML(parent);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        else if (obj instanceof Vec4Primitive) {
            Vec4Primitive that = (Vec4Primitive)obj;
            // Two null values count as equal; otherwise Vec4.equals decides.
            return ((this._vec4 == null) && (that._vec4 == null)) || ((this._vec4 != null) && this._vec4.equals(that._vec4));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null value hashes to Integer.MIN_VALUE; otherwise the Vec4 hash is used.
        if (this._vec4 == null) return Integer.MIN_VALUE;
        else return this._vec4.hashCode();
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
