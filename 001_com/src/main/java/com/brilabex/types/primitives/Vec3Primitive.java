/*
 * Holds a Vec3 struct as a platform primitive and converts it between several forms. Plain
 * serialization, XML text and getStringValue use Vec3's string form, and JSON uses Vec3's map
 * form. The Jackson generator writes numeric x, y and z fields, and the binary form is left to
 * Vec3. convertFromObject sends strings, Vec3 instances, JSON objects, hash maps and XML documents
 * to the matching Vec3 factory. The Vec3 constructor and setValue store their argument as it is,
 * null included, and the export methods reuse the normal forms.
 */
package com.brilabex.types.primitives;

import com.fasterxml.jackson.core.JsonGenerator;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.primitives.structs.Vec3;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since={7, 1}, canInstantiate=true)
public final class Vec3Primitive implements IPrimitiveType<Vec3Primitive, Vec3>, Cloneable {
	
	// Stored by reference: the constructor and setValue keep the caller's Vec3, so the caller's
	// later changes to it show here.
	private Vec3 _vec3;
	
	@BrilabexExtensionApiMethod(since={7, 1})
	public Vec3Primitive() {
		
		_vec3 = new Vec3();
	}
	
	@BrilabexExtensionApiMethod(since={7, 1})
	public Vec3Primitive(Vec3 vec3) {
		
		_vec3 = vec3;
	}
	
	@BrilabexExtensionApiMethod(since={7, 1})
	public Vec3Primitive(Double x, Double y, Double z) {
		
		// Boxed Double coordinates are passed on to a new Vec3.
		_vec3 = new Vec3(x, y, z);
	}

	@Override
	@BrilabexExtensionApiMethod(since={7, 1})
	public BaseTypes getBaseType() {
		
		return BaseTypes.VEC3;
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={7, 1})
	public Object getSerializedValue() {
		
		// Serialized form is Vec3's string form, or null when no vector is held.
		return _vec3 != null ? _vec3.toString() : null;
	}
	
	@Override
	public Object getJSONSerializedValue() {
		
		// JSON form is a map of the coordinates rather than the string used by getSerializedValue.
		return _vec3.toMap();
	}

	@Override
	public void writeToGenerator(JsonGenerator generator) throws Exception {
		// Writes {"x": <number>, "y": <number>, "z": <number>} with all three coordinates as JSON
		// numbers.
		generator.writeStartObject();
		generator.writeFieldName("x");
		generator.writeNumber(this.getValue().getX());
		generator.writeFieldName("y");
		generator.writeNumber(this.getValue().getY());
		generator.writeFieldName("z");
		generator.writeNumber(this.getValue().getZ());
		generator.writeEndObject();
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={7, 1})
	public Vec3 getValue() {
		return _vec3;
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={7, 1})
	public int compareTo(Object value) {
		// The argument must be a raw Vec3, not a Vec3Primitive; any other type makes the cast
		// throw ClassCastException.
		return getValue().compareTo((Vec3)value);
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={7, 1})
	public int compare(Vec3Primitive v1, Vec3Primitive v2) {
		// Orders the two primitives by Vec3's compareTo on their wrapped vectors.
		return v1.getValue().compareTo(v2.getValue());
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={7, 1})
	public String toString() {
		
		return _vec3.toString();
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={7, 1})
	public Vec3Primitive clone() {
		
		// The copy gets a new Vec3 built from the three coordinates, so it shares no vector with
		// the original; a null vector stays null.
		return _vec3 != null ? new Vec3Primitive(_vec3.getX(), _vec3.getY(), _vec3.getZ()) : new Vec3Primitive((Vec3)null);
	}
	
	@BrilabexExtensionApiMethod(since={7, 1})
	public static Vec3Primitive convertFromObject(Object data) throws Exception {
		
		// Checks run in order and the first match wins; a Vec3 is wrapped without copying.
		if(data instanceof String) {
			
			return new Vec3Primitive(Vec3.fromString((String)data));
		}
		else if(data instanceof Vec3) {
			
			return new Vec3Primitive((Vec3)data);
		}
		else if(data instanceof JSONObject) {
			
			return new Vec3Primitive(Vec3.fromJSON((JSONObject)data));
		}
		else if(data instanceof HashMap){
			
			return new Vec3Primitive(Vec3.fromMap((HashMap<String, Object>)data));
		}
		else if(data instanceof Document) {
			
			// For a Document, the root element's text is parsed the same way as in convertFromXML.
			return convertFromXML(((Document) data).getDocumentElement());
		}

		// Anything else, including null, reaches the conversion exception; the null return is
		// reached only if that call does not throw.
		BaseTypes.generateConversionException(data, BaseTypes.VEC3);
		return null;
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={7, 1})
	public String getStringValue() {
		
		return _vec3 != null ? _vec3.toString() : null;
	}
	
	
	public static Vec3Primitive convertFromXML(Element content) {
		
		// Parses the element's text with Vec3.fromString; this reads the text node that
		// convertToXML creates.
		return new Vec3Primitive(Vec3.fromString(XMLUtilities.getNodeValue(content)));
	}

	@Override
	public Node convertToXML(Element parent) {
		
		// Returns a text node created in the parent's document but not appended; the caller
		// attaches it.
		return parent.getOwnerDocument().createTextNode(getStringValue());
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={7, 1})
	public void setValue(Vec3 value) {
		
		_vec3 = value;
	}
	
	public static Vec3Primitive readFromStream(EnhancedDataInputStream dis) throws IOException {
		
		// The binary layout is defined entirely by Vec3's stream methods, so reading mirrors
		// Vec3.writeToStream.
		return new Vec3Primitive(Vec3.readFromStream(dis));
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
		
		if(obj instanceof Vec3Primitive) {
			Vec3Primitive that = (Vec3Primitive)obj;
			
			// Equal when both vectors are null or when Vec3.equals matches them.
			return (_vec3 == null && that._vec3 == null) || (_vec3 != null && _vec3.equals(that._vec3));
		}
		
		return false;
	}
	
	
	@Override
	public int hashCode() {
		
		// Integer.MIN_VALUE is the fixed hash for a missing vector.
		if(_vec3 == null)
			return Integer.MIN_VALUE;
		
		return _vec3.hashCode();
	}

	@Override
	public Object getJSONSerializedValueForExport() throws Exception {
		// Export uses the same coordinate map as normal JSON serialization.
		return getJSONSerializedValue();
	}
	
	@Override
	public void writeToStreamForExport(EnhancedDataOutputStream dos) throws Exception {
		
		// Export writes the same bytes as writeToStream.
		writeToStream(dos);
	}
}
