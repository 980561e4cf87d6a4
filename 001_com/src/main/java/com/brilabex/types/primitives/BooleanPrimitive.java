/*
 * Wraps a nullable Boolean as a platform primitive and moves it between loose objects, XML text
 * nodes, JSON output and a binary stream. Values enter through the constructors, setValue or the
 * static converters convertFromObject, convertFromXML and readFromStream, and leave through the
 * serializers. The export variants delegate to the plain ones, so both paths write the same form.
 * A null value is allowed for storage, equality and hashing, but the stream, generator and
 * comparison paths unbox it and so need it to be set.
 */
package com.brilabex.types.primitives;

import com.fasterxml.jackson.core.JsonGenerator;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

//Template parameters for this class:
//T: the child (recursive) class
//D: the data type returned by getValue()

@BrilabexExtensionApiClass(since = { 6, 6 }, canInstantiate = true)
public final class BooleanPrimitive implements IPrimitiveType<BooleanPrimitive,
		Boolean>, Cloneable {
	// The data this object contains
	private Boolean _value;

	// Constructor
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public BooleanPrimitive() {
		// The value starts out null, so callers must set it before writing to a stream or
		// generator.
		super();
	}

	// Constructor
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public BooleanPrimitive(Boolean value) {
		super();
		this.setValue(value);
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Boolean getValue() {
		return _value;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setValue(Boolean value) {
		this._value = value;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Object getSerializedValue() {
		return _value;
	}

	@Override
	public void writeToGenerator(JsonGenerator generator) throws Exception {
		// writeBoolean takes a primitive boolean, so the stored value is unboxed here and must not
		// be null.
		generator.writeBoolean(this.getValue());
	}

	@Override
	public Object getJSONSerializedValue() {
		return getSerializedValue();
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getStringValue() {
		return _value != null ? _value.toString() : null;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compare(BooleanPrimitive v1, BooleanPrimitive v2) {
		// Uses Boolean ordering, in which false sorts before true; both values must be non-null.
		return v1.getValue().compareTo(v2.getValue());
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compareTo(Object value) {
		// The argument must be a raw Boolean, not another BooleanPrimitive, because it is cast
		// directly.
		return this.getValue().compareTo((Boolean) value);
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public BaseTypes getBaseType() {
		return BaseTypes.BOOLEAN;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static BooleanPrimitive convertFromObject(Object data)
			throws Exception {
		if (data instanceof Boolean) {
			return new BooleanPrimitive((Boolean) data);
		} else if (data instanceof String) {
			return new BooleanPrimitive(StringUtilities
					.parseBoolean((String) data));
		} else if (data instanceof Integer) {
			// Numbers follow a zero-is-false rule: 0 becomes false and any other value, such as 2
			// or -1, becomes true; for Float and Double, NaN also compares unequal to zero and so
			// becomes true.
			return new BooleanPrimitive(((Integer) data) != 0);
		} else if (data instanceof Long) {
			return new BooleanPrimitive(((Long) data) != 0L);
		} else if (data instanceof Float) {
			return new BooleanPrimitive(((Float) data) != 0F);
		} else if (data instanceof Double) {
			return new BooleanPrimitive(((Double) data) != 0);
		} else if (data instanceof Document) {
			return BooleanPrimitive.convertFromXML(((Document) data).getDocumentElement());
		} else {
			// Unsupported types, including null, go to the shared conversion error; if that call
			// returns, the method yields null.
			BaseTypes.generateConversionException(data, BaseTypes.BOOLEAN);
		}

		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public BooleanPrimitive clone() {
		return new BooleanPrimitive(_value);
	}

	// Handle conversions from XML
	public static BooleanPrimitive convertFromXML(Element content) {
		return new BooleanPrimitive(StringUtilities.parseBoolean(XMLUtilities
				.getNodeValue(content)));
	}

	public Node convertToXML(Element parent) {
		return parent.getOwnerDocument().createTextNode(this.getStringValue());
	}

	public static BooleanPrimitive readFromStream(EnhancedDataInputStream dis)
			throws Exception {
		// Reads the single boolean written by writeToStream, so the two methods must stay in step.
		return new BooleanPrimitive(dis.readBoolean());
	}

	public void writeToStream(EnhancedDataOutputStream dos) throws Exception {
		dos.writeBoolean(this.getValue());
	}

	@Override
	public Node convertToXMLForExport(Element parent) throws DOMException,
			Exception {
		return convertToXML(parent);
	}

	@Override
	public boolean equals(Object obj) {
		// Short-circuit check
		if (this == obj) {
			return true;
		}

		if (obj instanceof BooleanPrimitive) {
			BooleanPrimitive that = (BooleanPrimitive) obj;
			// Two null values are equal; otherwise equality follows Boolean.equals.
			return (this._value == null && that._value == null)
					|| (this._value != null && _value.equals(that._value));
		}

		// If we get here, we failed the equality check
		return false;
	}

	@Override
	public int hashCode() {
		// Null hashes to 0, which matches equals treating two nulls as equal.
		return _value == null ? 0 : _value.hashCode();
	}

	@Override
	public Object getJSONSerializedValueForExport() throws Exception {
		return getJSONSerializedValue();
	}

	@Override
	public void writeToStreamForExport(EnhancedDataOutputStream dos)
			throws Exception {
		writeToStream(dos);

	}
}
