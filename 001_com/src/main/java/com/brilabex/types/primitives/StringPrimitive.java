/*
 * Wraps a single Java string as the STRING base type and carries it through each form the type
 * interface asks for: JSON values and streaming generator output, a CDATA node for XML, UTF-8
 * stream records, and conversions in from strings, Joda DateTime values or DOM documents. The held
 * string is the only state. The export variants and the JSON value reuse the plain conversions, so
 * a change to one format reaches its export form too. Ordering ignores case, while hashing uses
 * the string's own case-sensitive hash.
 */
package com.brilabex.types.primitives;

import com.fasterxml.jackson.core.JsonGenerator;
import com.brilabex.common.utils.DateUtilities;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

import org.joda.time.DateTime;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since = {6,6}, canInstantiate = true)
public final class StringPrimitive implements IPrimitiveType<StringPrimitive, String>, Cloneable {

    // Starts empty rather than null, but setValue and the String constructor store whatever they
    // are given, including null.
    private String _value = "";

    @BrilabexExtensionApiMethod(since = {6,6})
    public StringPrimitive() {
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public StringPrimitive(String content) {
        this.setValue(content);
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public BaseTypes getBaseType() {
        return BaseTypes.STRING;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public String getValue() {
        return _value;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public String getStringValue() {
        return _value;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public void setValue(String value) {
        _value = value;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public Object getSerializedValue() {
        return _value;
    }

    @Override
    public Object getJSONSerializedValue() {
        return this.getSerializedValue();
    }

    @Override
    public void writeToGenerator(JsonGenerator generator) throws Exception {
        generator.writeString(this.getValue());
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public int compareTo(Object value) {
        // The argument is cast directly to String, so callers pass a raw string, not a
        // StringPrimitive; case is ignored, so "abc" against "ABC" gives 0.
        return getValue().compareToIgnoreCase((String) value);
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public int compare(StringPrimitive v1, StringPrimitive v2) {
        return v1.getValue().compareToIgnoreCase(v2.getValue());
    }

    @Override
    public Node convertToXML(Element parent) {
        // Emits a CDATA section so markup characters in the value need no escaping; the node is
        // created by the parent's owner document and is not appended to the parent here.
        return parent.getOwnerDocument().createCDATASection(_value);
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public static StringPrimitive convertFromObject(Object data) {
        if (data instanceof String) {
            return new StringPrimitive((String) data);
        } else if (data instanceof DateTime) {
            return new StringPrimitive(DateUtilities.formatDateTime((DateTime)data));
        } else if (data instanceof Document) {
            return StringPrimitive.convertFromXML(((Document) data).getDocumentElement());
        }
        return new StringPrimitive(data.toString());
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public StringPrimitive clone() {
        return new StringPrimitive(this._value);
    }

    public static StringPrimitive convertFromXML(Element content) {
        return new StringPrimitive(XMLUtilities.getNodeValue(content));
    }

    public static StringPrimitive readFromStream (EnhancedDataInputStream dis) throws Exception
    {
        // Reads one UTF-8 record, the counterpart of writeToStream below.
        return new StringPrimitive(dis.readUTF8());
    }

    @Override
    public void writeToStream(EnhancedDataOutputStream dos) throws Exception
    {
        dos.writeUTF8(this.getValue());
    }

    @Override
    public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
        return this.convertToXML(parent);
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public String toString()
    {
        return _value;
    }

    @Override
    public boolean equals(Object obj)
    {
    	if (this == obj)
        {
            return true;
        }
        if (obj instanceof StringPrimitive)
        {
        	StringPrimitive that = (StringPrimitive)obj;
        	// Equality is delegated to StringUtilities.areEquivalent on the two raw values, either
        	// of which may be null.
        	return StringUtilities.areEquivalent(this._value, that._value);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // A null value hashes to 0.
        if (_value == null) return 0;
        return _value.hashCode();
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
