/*
 * Wraps any other primitive together with its base type, so that one field can hold values of
 * varying kinds. The JSON object, Jackson generator and XML element forms each write the inner
 * value's base type name next to the inner value's own serialized form. convertFromObject (for a
 * JSONObject with "baseType") and convertFromXML read that name back through BaseTypes to rebuild
 * the right primitive. The binary stream form is handled entirely by BaseTypes helpers.
 * Comparison, string form, equality and hashing delegate to the wrapped value.
 */
package com.brilabex.types.primitives;

import com.fasterxml.jackson.core.JsonGenerator;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.primitives.structs.Location;
import com.brilabex.types.primitives.structs.ThingCode;
import com.brilabex.types.primitives.structs.Vec2;
import com.brilabex.types.primitives.structs.Vec3;
import com.brilabex.types.primitives.structs.Vec4;

import java.util.HashMap;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since={6, 6}, canInstantiate=true)
public final class VariantPrimitive implements IPrimitiveType<VariantPrimitive,IPrimitiveType>, Cloneable {
	// The wrapped primitive; its concrete type decides the base type name written by the JSON,
	// generator and XML forms.
	private IPrimitiveType _value;
	
	@BrilabexExtensionApiMethod(since={6, 6})
	public VariantPrimitive() {
		
		// An empty StringPrimitive gives a new variant a non-null value, so methods that
		// dereference _value directly work at once.
		_value = new StringPrimitive();
	}
	
	@BrilabexExtensionApiMethod(since={6, 6})
	public VariantPrimitive(IPrimitiveType value) {
		
		// A null argument is replaced by an empty StringPrimitive, so new VariantPrimitive(null)
		// behaves like the no-arg constructor.
		if(value != null) {
		
			_value = value;
		}
		else {
			
			_value = new StringPrimitive();
		}
	}

	@Override
	@BrilabexExtensionApiMethod(since={6, 6})
	public BaseTypes getBaseType() {
		
		return BaseTypes.VARIANT;
	}

	@Override
	@BrilabexExtensionApiMethod(since={6, 6})
	public Object getSerializedValue() throws Exception {
		
		// Returns only the inner value's serialized form, without its base type, unlike the two
		// JSON methods below.
		return _value != null ? _value.getSerializedValue() : null;
	}
	
	@Override
	public Object getJSONSerializedValue() throws Exception {
		
		// Builds {"baseType": <enum name of the inner base type>, "value": <inner JSON form>};
		// this is the shape the JSONObject branch of convertFromObject reads back.
		JSONObject jsonObject = JSONUtilities.createJSON();
		jsonObject.put("baseType", this.getValue().getBaseType().name());
		jsonObject.put("value",_value.getJSONSerializedValue());
		
		return jsonObject;
	}
	
	@Override
	public Object getJSONSerializedValueForExport() throws Exception {
		// Same two-field shape, but the value part uses the inner primitive's export form.
		JSONObject jsonObject = JSONUtilities.createJSON();
		jsonObject.put("baseType", this.getValue().getBaseType().name());
		jsonObject.put("value",_value.getJSONSerializedValueForExport());
		
		return jsonObject;
	}

	@Override
	public void writeToGenerator(JsonGenerator generator) throws Exception {
		// Streams the same object as getJSONSerializedValue, with baseType written before value.
		generator.writeStartObject();
		generator.writeFieldName("baseType");
		generator.writeString(this.getValue().getBaseType().name());
		generator.writeFieldName("value");
		_value.writeToGenerator(generator);
		generator.writeEndObject();
	}

	@Override
	@BrilabexExtensionApiMethod(since={6, 6})
	public IPrimitiveType getValue() {
		return _value;
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={6, 6})
	public int compareTo(Object value) {
		
		// Unwraps the argument one level: a VariantPrimitive yields its inner primitive and a
		// plain primitive yields its raw value, and the result is compared against the wrapped
		// primitive.
		if(value instanceof IPrimitiveType)
			return _value.compareTo(((IPrimitiveType)value).getValue());
		else
			return _value.compareTo(value);
	}

	@Override
	@BrilabexExtensionApiMethod(since={6, 6})
	@SuppressWarnings({"rawtypes", "unchecked"})
	public int compare(VariantPrimitive v1, VariantPrimitive v2) {
		
		if(v1 == null && v2 == null)
			return 1;
		else if(v1 == null || v2 == null)
			return 0;
		else
		{
			// v1's inner primitive acts as the comparator and receives the raw values of both
			// inner primitives, so v1's inner type decides how they are compared.
			return  v1.getValue().compare(v1.getValue().getValue(), v2.getValue().getValue());
		}
	}

	@Override
	@BrilabexExtensionApiMethod(since={6, 6})
	public String toString() {
		
		return _value.toString();
	}
	
	
	@Override
	@BrilabexExtensionApiMethod(since={6, 6})
	public VariantPrimitive clone() {
		
		// The inner primitive's own clone is used, so the copy does not share the wrapped object;
		// a null inner value becomes an empty StringPrimitive through the constructor.
		return new VariantPrimitive(_value != null ? _value.clone() : null);
	}
	
	
	@BrilabexExtensionApiMethod(since={6, 6})
	public static VariantPrimitive convertFromObject(Object data) throws Exception {
		
		// Checks run in order and the first match wins; an existing primitive is wrapped as it is,
		// not copied, so caller and variant share it. A byte[] is taken as image data.
		if(data instanceof IPrimitiveType) {
			
			return new VariantPrimitive((IPrimitiveType)data);
		}
		else if(data instanceof String) {
			
			return new VariantPrimitive(new StringPrimitive((String)data));
		}
		else if(data instanceof Number) {
			
			return new VariantPrimitive(new NumberPrimitive((Number)data));
		}
		else if(data instanceof Boolean) {
			
			return new VariantPrimitive(new BooleanPrimitive((Boolean)data));
		}
		else if(data instanceof InfoTable) {
			
			return new VariantPrimitive(new InfoTablePrimitive((InfoTable)data));
		}
		else if(data instanceof Document) {
			
			return new VariantPrimitive(new XMLPrimitive((Document)data));
		}
		else if(data instanceof Location) {
			
			return new VariantPrimitive(new LocationPrimitive((Location)data));
		}
		else if(data instanceof Vec2) {
			
			return new VariantPrimitive(new Vec2Primitive((Vec2)data));
		}
		else if(data instanceof Vec3) {
			
			return new VariantPrimitive(new Vec3Primitive((Vec3)data));
		}
		else if(data instanceof Vec4) {
			
			return new VariantPrimitive(new Vec4Primitive((Vec4)data));
		}
		else if(data instanceof ThingCode) {
			
			return new VariantPrimitive(new ThingCodePrimitive((ThingCode)data));
		}
		else if(data instanceof DateTime) {
			
			return new VariantPrimitive(new DatetimePrimitive((DateTime)data));
		}
		else if(data instanceof byte[]) {
			
			return new VariantPrimitive(new ImagePrimitive((byte[])data));
		}
		
		else if(data instanceof JSONObject) {
			JSONObject jsonObject = (JSONObject)data;
			// this value might have been serialized with baseType and value. If so we use this information
			// to convert it to the correct type. Otherwise we stash it in a JSONPrimitive.
			if (jsonObject.has("baseType")) {
				// BaseTypes is an enum (its name() is used when writing), so valueOf throws
				// IllegalArgumentException for a name that is not one of its constants.
				BaseTypes baseType = BaseTypes.valueOf(jsonObject.getString("baseType"));
				Object value = jsonObject.get("value");
				// The raw "value" is converted to the named type, so output of
				// getJSONSerializedValue turns back into a variant of the same inner type.
				return new VariantPrimitive(BaseTypes.ConvertToPrimitive(value, baseType));
			} else {
				// Without a baseType key, the whole object is kept as JSON data.
				return new VariantPrimitive(new JSONPrimitive((JSONObject)data));
			}
			
		}
		
		else if(data instanceof HashMap){
			
			// A HashMap is handed to JSONPrimitive's converter and stored as JSON data.
			return new VariantPrimitive(JSONPrimitive.convertFromObject(data));
		}
		else if(data instanceof org.w3c.dom.Document){
			
			return convertFromXML((org.w3c.dom.Element)data);
		}

		// Input that matches no branch, including null (which fails every instanceof), reaches the
		// conversion exception; the null return is reached only if that call does not throw.
		BaseTypes.generateConversionException(data, BaseTypes.VARIANT);
		return null;
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={6, 6})
	public String getStringValue() {
		
		return _value != null ? _value.getStringValue() : null;
	}
	
	
	public static VariantPrimitive convertFromXML(Element content) throws Exception {
		
		// Looks up a child element named "value" with a baseType attribute under content, matching
		// the element that convertToXML returns.
		Element eValue = XMLUtilities.getChildElementByTagName(content, "value");
		String baseType = eValue.getAttribute("baseType");
		IPrimitiveType value = BaseTypes.ConvertXMLToPrimitive(eValue, BaseTypes.valueOf(baseType));
		
		return new VariantPrimitive(value);
	}

	@Override
	public Node convertToXML(Element parent) throws Exception {
		
		// The element is created in the parent's document but not attached to it; the inner
		// primitive builds its node with eValue as parent, and that node is appended here, e.g. a
		// Vec2Primitive contributes a text node.
		Element eValue = parent.getOwnerDocument().createElement("value");
		eValue.setAttribute("baseType", this.getValue().getBaseType().name());
		eValue.appendChild(this.getValue().convertToXML(eValue));
		
		return eValue;
	}
	
	@Override
	public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
		
		// Export uses the same XML form as normal conversion.
		return convertToXML(parent);
	}
	
	public static VariantPrimitive readFromStream(EnhancedDataInputStream dis) throws Exception {
		
		// Reading depends on the BaseTypes stream helpers, so it must mirror
		// WritePrimitiveToStream.
		return new VariantPrimitive(BaseTypes.ReadPrimitiveFromStream(dis));
	}

	@Override
	public void writeToStream(EnhancedDataOutputStream dos) throws Exception {
		
		// The whole binary form, including any type marker, is left to BaseTypes.
		BaseTypes.WritePrimitiveToStream(dos, _value);
	}

	
	@Override
	public void writeToStreamForExport(EnhancedDataOutputStream dos) throws Exception {
		
		// Export writes the same bytes as writeToStream.
		writeToStream(dos);
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={6, 6})
	public void setValue(IPrimitiveType value) {
		
		// Unlike the constructors, null is stored as it is; getSerializedValue, getStringValue,
		// clone, equals and hashCode check for it.
		_value = value;
	}
	
	@Override
	public boolean equals(Object obj) {
		
		if(this == obj)
			return true;
		
		if(obj instanceof VariantPrimitive) {
			VariantPrimitive that = (VariantPrimitive)obj;
			
			// Two variants are equal when both inner values are null or when the inner primitives'
			// equals says so.
			return (_value == null && that._value == null) || (_value != null && _value.equals(that._value));
		}
		
		return false;
	}
	
	
	@Override
	public int hashCode() {
		
		// Integer.MIN_VALUE is the fixed hash for a null inner value.
		if(_value == null)
			return Integer.MIN_VALUE;
		
		// Mixes the base type's hash into the inner value's hash with XOR.
		return _value.hashCode() ^ _value.getBaseType().hashCode();
	}
	
}
