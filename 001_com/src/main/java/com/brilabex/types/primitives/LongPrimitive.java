/*
 * Wraps a nullable Long as a typed property value and converts it to and from loose Java objects,
 * XML text nodes, JSON and a binary stream. Every constructor funnels into the Number constructor,
 * which stores null as null and otherwise keeps longValue(), so fractional inputs are truncated.
 * convertFromObject picks a path by the runtime type of its argument and range-checks Float,
 * Double, BigInteger and String inputs before narrowing. The stream and XML readers invert
 * writeToStream and convertToXML, and the export variants reuse the plain forms unchanged.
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
import java.math.BigInteger;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since = { 6, 6 }, canInstantiate = true)
public final class LongPrimitive implements IPrimitiveType<LongPrimitive, Long>, Cloneable {
    
	// A new instance from the no-argument constructor holds 0; null arrives only through the
	// Number constructor or setValue.
	private Long _value = 0L;
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
    public LongPrimitive() { }
    
	@BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = { 8, 1 })
    @Deprecated
    public LongPrimitive(Long value) {
        // The cast selects the Number overload; without it the call would target this constructor
        // itself.
        this((Number)value);
    }
    
    @BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = { 8, 1 })
    @Deprecated
    public LongPrimitive(Integer value) {
        this((Number)value);
    }
    
    @BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = { 8, 1 })
    @Deprecated
    public LongPrimitive(Double value) {
        // longValue truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
        this((Number)value);
    }
    
    @BrilabexExtensionApiMethod(since = { 8, 1 })
    public LongPrimitive(Number value) {
        if(value == null)
            this.setValue(null);
        else
            this.setValue(value.longValue());
    }   

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public BaseTypes getBaseType() {
		return BaseTypes.LONG;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Long getValue() {
		return this._value;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setValue(Long value) {
		this._value = value;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Object getSerializedValue() {
		return this._value;
	}

	@Override
	public Object getJSONSerializedValue() {
	    return getSerializedValue();
	}

    @Override
    public void writeToGenerator(JsonGenerator generator) throws Exception {
        // writeNumber receives the unboxed long, so the value must be non-null here.
        generator.writeNumber(this.getValue());
    }

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compareTo(Object value) {
		// The argument must be a Long; an Integer or any other wrapper fails the cast with
		// ClassCastException.
		return this.getValue().compareTo((Long)value);
	}


	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compare(LongPrimitive v1, LongPrimitive v2) {
		return v1.getValue().compareTo(v2.getValue());
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static LongPrimitive convertFromObject(Object data) throws Exception {
		if (data instanceof Long)
			return new LongPrimitive((Long)data);
		
		if (data instanceof Boolean) {
		    // true maps to 1 and false to 0.
		    return new LongPrimitive(((Boolean)data) ? 1L : 0L);		    
		}
		
		else if(data instanceof Integer) {
		    return new LongPrimitive(((Integer)data).longValue());
		}
		
		else if(data instanceof Float) {
			Float tdata = (Float)data;
			// NaN fails both comparisons and reaches longValue, which yields 0.
			if((tdata > Long.MAX_VALUE) || (tdata < Long.MIN_VALUE))
				throw new Exception("The value specified was out of range of the possible range of valid Long property values");
			return new LongPrimitive(tdata.longValue());
		}
		
		else if(data instanceof Double) {
			Double tdata = (Double)data;
			if((tdata > Long.MAX_VALUE) || (tdata < Long.MIN_VALUE))
				throw new Exception("The value specified was out of range of the possible range of valid Long property values");
			return new LongPrimitive(tdata.longValue());
		}
		
		else if(data instanceof BigInteger) {
			BigInteger tdata = (BigInteger)data;
			// BigInteger.compareTo returns exactly -1, 0 or 1, so these tests catch anything above
			// Long.MAX_VALUE or below Long.MIN_VALUE; 2^63 is rejected.
			if(tdata.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) == 1 || tdata.compareTo(BigInteger.valueOf(Long.MIN_VALUE)) == -1)
				throw new Exception("The value specified was out of range of the possible range of valid Long property values");
			return new LongPrimitive(tdata.longValue());
		}
		
		else if(data instanceof BigDecimal) {
			BigDecimal tdata = (BigDecimal)data;
			// longValueExact throws ArithmeticException on a nonzero fraction or a value outside
			// the long range: 2.0 gives 2, 2.5 throws.
			return new LongPrimitive(tdata.longValueExact());
		}
			
		else if (data instanceof String) {
			// Parsing as a double accepts "1e3" (1000) and "2.7" (2 after truncation), rounds
			// digits past double precision, and throws NumberFormatException on non-numeric text.
			Double tdata = Double.parseDouble((String) data);
			if((tdata > Long.MAX_VALUE) || (tdata < Long.MIN_VALUE))
				throw new Exception("The value specified was out of range of the possible range of valid Long property values");
			return new LongPrimitive(tdata.longValue()); 
		}
		
		else if (data instanceof Document)
			return convertFromXML(((Document) data).getDocumentElement());
		
		// Null and every unhandled type land here; the null return is reached only if this call
		// returns normally.
		BaseTypes.generateConversionException(data, BaseTypes.LONG);
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public LongPrimitive clone() {
		// The Number constructor keeps a null value as null.
		return new LongPrimitive(this._value);
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getStringValue() {
		return this._value != null ? this._value.toString() : null;
	}
	
	public static LongPrimitive convertFromXML(Element content) throws Exception{
		// Long.parseLong is stricter than the String branch of convertFromObject: node text of
		// "2.5" or "1e3" throws NumberFormatException.
		return new LongPrimitive(Long.parseLong(XMLUtilities.getNodeValue(content)));
	}

	@Override
	public Node convertToXML(Element parent) {
		// The text node is created in the parent's document but not attached; the caller must
		// append it.
		return parent.getOwnerDocument().createTextNode(this.getStringValue());
	}
	
	public static LongPrimitive readFromStream(EnhancedDataInputStream dis) throws Exception{
		return new LongPrimitive(dis.readLong());
	}

	@Override
	public void writeToStream(EnhancedDataOutputStream dos) throws Exception {
		// Unboxes the value, so it must be non-null; readFromStream reads back the same single
		// long.
		dos.writeLong(this.getValue());
	}

	@Override
	public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
		return this.convertToXML(parent);
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj) { return true; }
		if(!(obj instanceof LongPrimitive)) { return false; }
		
		LongPrimitive that = (LongPrimitive) obj;
		// Two null values count as equal, matching the fixed null result in hashCode.
		return (this._value == null && that._value == null)
			|| (this._value != null && this._value.equals(that._value));
	}
	
	@Override
	public int hashCode() {
		if (this._value == null) {
			// Fixed hash for a null value; the value 1L<<32 also hashes to Integer.MIN_VALUE.
			return Integer.MIN_VALUE;
		}
		int hi = (int) (this._value >>> 32);
		int lo = (int) (this._value & 0xFFFF_FFFF);
		// Reversing the high word before the XOR keeps equal halves from cancelling:
		// 0x0000_0001_0000_0001 hashes to 0x8000_0001 rather than 0. The int casts keep only the
		// low 32 bits of each operand.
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
