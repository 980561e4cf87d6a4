/*
 * Holds a Vec2 struct as a platform primitive and converts it between several forms. Plain
 * serialization, XML text and getStringValue all use Vec2's string form. JSON uses a map from
 * Vec2.toMap, the Jackson generator writes numeric x and y fields, and the binary form is handed
 * to Vec2 itself. convertFromObject sends strings, Vec2 instances, JSON objects, hash maps and XML
 * documents to the matching Vec2 factory. The Vec2 constructor and setValue store their argument
 * as it is, null included.
 */
package com.brilabex.types.primitives;

import com.fasterxml.jackson.core.JsonGenerator;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.primitives.structs.Vec2;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since={7, 1}, canInstantiate=true)
public class Vec2Primitive implements IPrimitiveType<Vec2Primitive, Vec2>, Cloneable {
	
	// Stored by reference: the constructor and setValue keep the caller's Vec2, so the caller's
	// later changes to it show here.
	private Vec2 _vec2;
	
	@BrilabexExtensionApiMethod(since={7, 1})
	public Vec2Primitive() {
		
		_vec2 = new Vec2();
	}
	
	@BrilabexExtensionApiMethod(since={7, 1})
	public Vec2Primitive(Vec2 vec2) {
		
		_vec2 = vec2;
	}
	
	@BrilabexExtensionApiMethod(since={7, 1})
	public Vec2Primitive(double x, double y) {
		
		_vec2 = new Vec2(x, y);
	}

	@Override
	@BrilabexExtensionApiMethod(since={7, 1})
	public BaseTypes getBaseType() {
		
		return BaseTypes.VEC2;
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={7, 1})
	public Object getSerializedValue() {
		
		// Serialized form is Vec2's string form, or null when no vector is held.
		return _vec2 != null ? _vec2.toString() : null;
	}
	
	@Override
	public Object getJSONSerializedValue() {
		
		// JSON form is a map of the coordinates rather than the string used by getSerializedValue.
		return _vec2.toMap();
	}
	
	@Override
	public void writeToGenerator(JsonGenerator generator) throws Exception {
		// Writes {"x": <number>, "y": <number>} with both coordinates as JSON numbers.
		generator.writeStartObject();
		generator.writeFieldName("x");
		generator.writeNumber(this.getValue().getX());
		generator.writeFieldName("y");
		generator.writeNumber(this.getValue().getY());
		generator.writeEndObject();
	}

	@Override
	@BrilabexExtensionApiMethod(since={7, 1})
	public Vec2 getValue() {
		return _vec2;
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={7, 1})
	public int compareTo(Object value) {
		// The argument must be a raw Vec2, not a Vec2Primitive; any other type makes the cast
		// throw ClassCastException.
		return getValue().compareTo((Vec2)value);
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={7, 1})
	public int compare(Vec2Primitive v1, Vec2Primitive v2) {
		// Orders the two primitives by Vec2's compareTo on their wrapped vectors.
		return v1.getValue().compareTo(v2.getValue());
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={7, 1})
	public String toString() {
		
		return _vec2.toString();
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={7, 1})
	public Vec2Primitive clone() {
		
		// The copy gets a new Vec2 built from the coordinates, so it shares no vector with the
		// original; a null vector stays null.
		return _vec2 != null ? new Vec2Primitive(_vec2.getX(), _vec2.getY()) : new Vec2Primitive((Vec2)null);
	}
	
	@BrilabexExtensionApiMethod(since={7, 1})
	public static Vec2Primitive convertFromObject(Object data) throws Exception {
		
		// Checks run in order and the first match wins; a Vec2 is wrapped without copying.
		if(data instanceof String) {
			
			return new Vec2Primitive(Vec2.fromString((String)data));
		}
		else if(data instanceof Vec2) {
			
			return new Vec2Primitive((Vec2)data);
		}
		else if(data instanceof JSONObject) {
			
			return new Vec2Primitive(Vec2.fromJSON((JSONObject)data));
		}
		else if(data instanceof HashMap){
			
			return new Vec2Primitive(Vec2.fromMap((HashMap<String, Object>)data));
		}
		else if(data instanceof Document) {
			
			// For a Document, the root element's text is parsed the same way as in convertFromXML.
			return convertFromXML(((Document) data).getDocumentElement());
		}

		// Anything else, including null, reaches the conversion exception; the null return is
		// reached only if that call does not throw.
		BaseTypes.generateConversionException(data, BaseTypes.VEC2);
		return null;
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={7, 1})
	public String getStringValue() {
		
		return _vec2 != null ? _vec2.toString() : null;
	}
	
	
	public static Vec2Primitive convertFromXML(Element content) {
		
		// Parses the element's text with Vec2.fromString; this reads the text node that
		// convertToXML creates.
		return new Vec2Primitive(Vec2.fromString(XMLUtilities.getNodeValue(content)));
	}

	@Override
	public Node convertToXML(Element parent) {
		
		// Returns a text node created in the parent's document but not appended; the caller
		// attaches it.
		return parent.getOwnerDocument().createTextNode(getStringValue());
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={7, 1})
	public void setValue(Vec2 value) {
		
		_vec2 = value;
	}
	
	public static Vec2Primitive readFromStream(EnhancedDataInputStream dis) throws IOException {
		
		// The binary layout is defined entirely by Vec2's stream methods, so reading mirrors
		// Vec2.writeToStream.
		return new Vec2Primitive(Vec2.readFromStream(dis));
	}
	
	@Override
	public void writeToStream(EnhancedDataOutputStream dos) throws IOException {
		
		getValue().writeToStream(dos);
	}

	@Override
	public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
		
		return convertToXML(parent);
	}
	
	@Override
	public boolean equals(Object obj) {
		
		if(this == obj)
			return true;
		
		if(obj instanceof Vec2Primitive) {
			Vec2Primitive that = (Vec2Primitive)obj;
			
			// Equal when both vectors are null or when Vec2.equals matches them.
			return (_vec2 == null && that._vec2 == null) || (_vec2 != null && _vec2.equals(that._vec2));
		}
		
		return false;
	}
	
	
	@Override
	public int hashCode() {
		
		// Integer.MIN_VALUE is the fixed hash for a missing vector.
		if(_vec2 == null)
			return Integer.MIN_VALUE;
		
		return _vec2.hashCode();
	}

	@Override
	public Object getJSONSerializedValueForExport() throws Exception {
		// Export uses the same coordinate map as normal JSON serialization.
		return getJSONSerializedValue();

	}
	
	@Override
	public void writeToStreamForExport(EnhancedDataOutputStream dos) throws Exception {
		
		writeToStream(dos);
	}
}
