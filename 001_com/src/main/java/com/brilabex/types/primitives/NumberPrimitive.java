/*
 * Wraps a nullable Double as a typed property value and converts it to and from loose Java
 * objects, XML text, JSON and a binary stream. Construction goes through the Number constructor,
 * which keeps a Double as given and widens any other Number with doubleValue(). JSON output maps
 * NaN, infinities and null to null, while the XML and stream forms carry the value as is. Equality
 * and hashing follow Double semantics, so NaN equals NaN and 0.0 differs from -0.0.
 */
package com.brilabex.types.primitives;

import com.fasterxml.jackson.core.JsonGenerator;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

import java.math.BigDecimal;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since = { 6, 6 }, canInstantiate = true)
public final class NumberPrimitive implements IPrimitiveType<NumberPrimitive, Double>, Cloneable {
    
	// A new instance starts as NaN, which getJSONSerializedValue turns into null.
	private Double _value = Double.NaN;
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
    public NumberPrimitive() { }
	
	@BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = { 8, 1 })
    @Deprecated
    public NumberPrimitive(Integer value) {
        this((Number)value);
    }
    
	@BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = { 8, 1 })
    @Deprecated
    public NumberPrimitive(Long value) {
        this((Number)value);
    }
    
	@BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = { 8, 1 })
    @Deprecated
    public NumberPrimitive(Double value) {
        this((Number)value);
    }
    
	@BrilabexExtensionApiMethod(since = { 8, 1 })
    public NumberPrimitive(Number value) {
        if(value == null)
            this.setValue(null);
        else if(value instanceof Double)
            this.setValue((Double)value);
        else
            this.setValue(value.doubleValue());
    }  

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public BaseTypes getBaseType() {
		return BaseTypes.NUMBER;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Double getValue() {
		return this._value;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setValue(Double value) {
		this._value = value;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Object getSerializedValue() {
		return this._value;
	}

	@Override
	public Object getJSONSerializedValue() {
		// JSON has no literal for NaN or infinity, so these, like null, are emitted as null.
		if(_value == null || _value.isInfinite() || _value.isNaN())return null;
	    return getSerializedValue();
	}

    @Override
    public void writeToGenerator(JsonGenerator generator) throws Exception {
        // Passes the unboxed double straight to the generator, so it needs a non-null value and
        // applies none of the NaN or infinity mapping above.
        generator.writeNumber(this.getValue());
    }

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compareTo(Object value) {
		// Double.compareTo orders NaN above every other value and -0.0 below 0.0; a non-Double
		// argument fails the cast with ClassCastException.
		return this.getValue().compareTo((Double)value);
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compare(NumberPrimitive v1, NumberPrimitive v2) {
		return v1.getValue().compareTo(v2.getValue());
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static NumberPrimitive convertFromObject(Object data) throws Exception {
		if (data instanceof Double)
			return new NumberPrimitive((Double)data);
		
		if(data instanceof Boolean)
			return new NumberPrimitive(((Boolean)data) ? 1 : 0);
		
		if(data instanceof Long)
			return new NumberPrimitive(((Long)data).doubleValue()); 
		
		// Float, Long and Integer widen without a range check; a Float infinity stays infinite.
		if(data instanceof Float)
			return new NumberPrimitive(((Float)data).doubleValue());
		
		if(data instanceof Integer)
			return new NumberPrimitive(((Integer)data).doubleValue());
		
		if(data instanceof BigDecimal) {
			BigDecimal tdata = (BigDecimal)data;
			// doubleValue gives an infinity for magnitudes beyond the double range, which this
			// check rejects: 1E400 throws, while 1E-400 becomes 0.0.
			if((tdata.doubleValue() > Double.MAX_VALUE) || (tdata.doubleValue() < -Double.MAX_VALUE))
				throw new Exception("The value specified was out of range of the possible range of valid Double property values");
			return new NumberPrimitive(tdata.doubleValue());
		} 
			
		if (data instanceof String) {
			// parseDouble turns "Infinity" and "1e400" into infinities, which are then rejected,
			// and "NaN" fails both comparisons and is stored as NaN; non-numeric text throws
			// NumberFormatException.
			Double tdata = Double.parseDouble((String) data);
			if((tdata > Double.MAX_VALUE) || (tdata < -Double.MAX_VALUE))
				throw new Exception("The value specified was out of range of the possible range of valid Double property values");
			return new NumberPrimitive((Double.valueOf(tdata))); 
		}
		
		if (data instanceof Document)
			return convertFromXML(((Document) data).getDocumentElement());
		
		// Null and every unhandled type land here; the null return is reached only if this call
		// returns normally.
		BaseTypes.generateConversionException(data, BaseTypes.NUMBER);
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public NumberPrimitive clone() {
		return new NumberPrimitive(this._value);
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getStringValue() {
		return this._value != null ? this._value.toString() : null;
	}
	
	public static NumberPrimitive convertFromXML(Element content) throws Exception{
		return new NumberPrimitive(Double.parseDouble(XMLUtilities.getNodeValue(content)));
	}
	
	@Override
	public Node convertToXML(Element parent) {
		// The text node is created in the parent's document but not attached; a NaN value becomes
		// the text "NaN", which convertFromXML parses back to NaN.
		return parent.getOwnerDocument().createTextNode(this.getStringValue());
	}
	
	public static NumberPrimitive readFromStream(EnhancedDataInputStream dis) throws Exception{
		return new NumberPrimitive(dis.readDouble());
	}

	@Override
	public void writeToStream(EnhancedDataOutputStream dos) throws Exception {
		// Unboxes the value, so it must be non-null; readFromStream reads back the same double.
		dos.writeDouble(this.getValue());
	}

	@Override
	public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
		return this.convertToXML(parent);
	}
	
	@Override
	public boolean equals(Object obj) {
		if(this == obj) { return true; }
		if(obj instanceof NumberPrimitive) {
			NumberPrimitive that = (NumberPrimitive) obj;
			return ((this._value == null && that._value == null)
				|| (this._value != null && this._value.equals(that._value)));
		}
		
		return false;
	}
	
	@Override
	public int hashCode() {
		if (this._value == null) {
			return Integer.MIN_VALUE;
		}
		// doubleToLongBits collapses every NaN to one bit pattern, so all NaNs hash alike, as
		// Double.equals requires. For 1.0 the bits are 0x3FF0_0000_0000_0000: hi is 0x3FF0_0000,
		// lo is 0, and the result is the reversed hi, 0x0000_0FFC (4092).
		long bits = Double.doubleToLongBits(this._value);
		int hi = (int) (bits >>> 32);
		int lo = (int) (bits & 0xFFFF_FFFF);
		return lo ^ Integer.reverse(hi);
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
