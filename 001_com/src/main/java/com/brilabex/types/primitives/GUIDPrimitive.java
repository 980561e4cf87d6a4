/*
 * Wraps a string as the GUID base type and converts it to and from JSON, an XML CDATA section and
 * a UTF-8 stream form. getNewGUID builds a fresh random UUID string. The other conversions pass
 * the stored string through unchanged, and the export variants delegate to the plain ones.
 * Ordering ignores case through compareToIgnoreCase, while hashCode uses the case-sensitive String
 * hash.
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

import java.util.UUID;

import org.joda.time.DateTime;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since={6, 6}, canInstantiate=true)
public final class GUIDPrimitive implements IPrimitiveType<GUIDPrimitive, String>, Cloneable {
	// Starts as the empty string, but setValue accepts null, and clone carries a null value along.
	private String _value = "";

	@BrilabexExtensionApiMethod(since={6, 6})
	public GUIDPrimitive() {
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public GUIDPrimitive(String value) {
		setValue(value);
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public static GUIDPrimitive getNewGUID() {
		return new GUIDPrimitive(UUID.randomUUID().toString());
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public BaseTypes getBaseType() {
		return BaseTypes.GUID;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public String getValue() {
		return this._value;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public String getStringValue() {
		return this._value;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public void setValue(String value) {
		this._value = value;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public Object getSerializedValue() {
		return this._value;
	}

	public Object getJSONSerializedValue() {
		return getSerializedValue();
	}

	public void writeToGenerator(JsonGenerator generator) throws Exception {
		generator.writeString(this.getValue());
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public int compareTo(Object value) {
		return getValue().compareToIgnoreCase((String) value);
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public int compare(GUIDPrimitive v1, GUIDPrimitive v2) {
		return v1.getValue().compareToIgnoreCase(v2.getValue());
	}

	public Node convertToXML(Element parent) {
		// The CDATA node is created in the parent's document but not appended, so the caller must
		// attach it. convertFromXML reads the value back from the enclosing element.
		return parent.getOwnerDocument().createCDATASection(this._value);
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public static GUIDPrimitive convertFromObject(Object data) throws Exception {
		// Null data matches no instanceof test and reaches data.toString(), which throws
		// NullPointerException. A DateTime becomes its formatted date text rather than a UUID, and
		// a Document is read from its root element.
		if (data instanceof String) {
			return new GUIDPrimitive((String) data);
		} else if (data instanceof DateTime) {
			return new GUIDPrimitive(DateUtilities.formatDateTime((DateTime) data));
		} else if (data instanceof Document) {
			return convertFromXML(((Document) data).getDocumentElement());
		}

		return new GUIDPrimitive(data.toString());
	}

	public String toString() {
		return this._value;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public GUIDPrimitive clone() {
		return new GUIDPrimitive(this._value);
	}

	public static GUIDPrimitive convertFromXML(Element content) {
		return new GUIDPrimitive(XMLUtilities.getNodeValue(content));
	}

	public static GUIDPrimitive readFromStream(EnhancedDataInputStream dis) throws Exception {
		// Reads exactly the one UTF-8 string that writeToStream writes, so the two methods must
		// stay in step.
		return new GUIDPrimitive(dis.readUTF8());
	}

	public void writeToStream(EnhancedDataOutputStream dos) throws Exception {
		dos.writeUTF8(this.getValue());
	}

	public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
		return convertToXML(parent);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj instanceof GUIDPrimitive) {
			GUIDPrimitive that = (GUIDPrimitive) obj;
			return StringUtilities.areEquivalent(this._value, that._value);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// A null value gets a fixed constant, so hashCode never dereferences null.
		if (this._value == null) {
			return 1593773;
		}
		return this._value.hashCode();
	}

	public Object getJSONSerializedValueForExport() throws Exception {
		return getJSONSerializedValue();
	}

	public void writeToStreamForExport(EnhancedDataOutputStream dos) throws Exception {
		writeToStream(dos);
	}
}
