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

@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate=true)
public final class IntegerPrimitive implements IPrimitiveType<IntegerPrimitive, Integer>, Cloneable {
    private Integer _value = 0;

    @BrilabexExtensionApiMethod(since = {6, 6})
    public IntegerPrimitive() { }

    /**
     * <p>
     * Constructs an integer handler instance with the specified <em>value</em> for the internal integer data.
     * </p>
     *
     * @since 6.6
     * @deprecated in 8.0.1. Use {@link #IntegerPrimitive(Number)} instead
     * @param value  The internal integer data for this handler instance.
     */
    @Deprecated
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {8, 0, 1})
    public IntegerPrimitive(Short value) {
        // Casting to Number routes every deprecated overload through the Number constructor, so a
        // null argument yields a null value instead of failing on unboxing.
        this((Number) value);
    }

    /**
     * <p>
     * Constructs an integer handler instance with the specified <em>value</em> for the internal integer data.
     * </p>
     *
     * @since 6.6
     * @deprecated in 8.0.1. Use {@link #IntegerPrimitive(Number)} instead
     * @param value  The internal integer data for this handler instance.
     */
    @Deprecated
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {8, 0, 1})
    public IntegerPrimitive(Integer value) {
        this((Number) value);
    }

    /**
     * <p>
     * Constructs an integer handler instance with the specified <em>value</em> for the internal integer data.
     * </p>
     *
     * @since 6.6
     * @deprecated in 8.0.1. Use {@link #IntegerPrimitive(Number)} instead
     * @param value  The internal integer data for this handler instance.
     */
    @Deprecated
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {8, 0, 1})
    public IntegerPrimitive(Long value) {
        this((Number) value);
    }

    /**
     * <p>
     * Constructs an integer handler instance with the specified <em>value</em> for the internal integer data.
     * </p>
     *
     * @since 6.6
     * @deprecated in 8.0.1. Use {@link #IntegerPrimitive(Number)} instead
     * @param value  The internal integer data for this handler instance.
     */
    @Deprecated
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {8, 0, 1})
    public IntegerPrimitive(Double value) {
        // The fractional part is dropped toward zero by the Number constructor, so -2.7 is stored
        // as -2.
        this((Number) value);
    }

    /**
     * <p>
     * Constructs an integer handler instance with the specified <em>value</em> for the internal integer data.
     * </p>
     *
     * @since 8.0.1
     * @param value  The internal integer data for this handler instance.
     */
    @BrilabexExtensionApiMethod(since = {8, 0, 1})
    public IntegerPrimitive(Number value) {
        // A null Number stores a null value, so getValue, writeToGenerator, compareTo and
        // writeToStream will throw NullPointerException on such an instance.
        if(value == null) {
            setValue(null);
        } else {
            // intValue() narrows without a range check: a Long of 4294967297 becomes 1, and a
            // Double of 3.9 becomes 3.
            setValue(value.intValue());
        }
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public BaseTypes getBaseType() {
        return BaseTypes.INTEGER;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public Integer getValue() {
        return _value;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public void setValue(Integer value) {
        _value = value;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public Object getSerializedValue() {
        return _value;
    }

    @Override
    public Object getJSONSerializedValue() {
        return getSerializedValue();
    }

    @Override
    public void writeToGenerator(JsonGenerator generator) throws Exception {
        // Unboxing here throws when the stored value is null.
        generator.writeNumber(getValue().intValue());
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public int compareTo(Object value) {
        // The argument must be a raw Integer, not an IntegerPrimitive, or the cast throws
        // ClassCastException.
        return getValue().compareTo((Integer) value);
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public int compare(IntegerPrimitive v1, IntegerPrimitive v2) {
        return v1.getValue().compareTo(v2.getValue());
    }

    /**
     * <p>
     * Calls the JavaType's method to convert a value from the <em>data</em> parameter to the {@link BaseTypes#INTEGER INTEGER} type.
     * </p>
     *
     * @since 6.6
     * @param data  The data to convert to a {@link IntegerPrimitive}
     * @throws Exception  If the supplied <em>data</em> is unable to be represented as an {@link IntegerPrimitive},
     *                    or if the <em>data</em> input parameter is <code>null</code>.
     *
     * @return  An {@link IntegerPrimitive} representation of the supplied <em>data</em>.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static IntegerPrimitive convertFromObject(Object data) throws Exception {
        if (data instanceof Boolean) {
            Integer rawValue;
            if((Boolean) data){
                rawValue = Integer.valueOf(1);
            }
            else{
                rawValue = Integer.valueOf(0);
            }
            return new IntegerPrimitive(rawValue);
        }
        else if(data instanceof Long) {
            Long tdata = (Long)data;
            // Long is range-checked before narrowing, so 2147483648L throws here rather than
            // wrapping to Integer.MIN_VALUE.
            if (tdata <= Integer.MAX_VALUE && tdata >= Integer.MIN_VALUE)
                return new IntegerPrimitive(tdata.intValue());
            else
                throw new Exception("The value specified was out of range of the possible range of valid Integer property values");
        }
        else if(data instanceof Float) {
            Float tdata = (Float)data;
            // Float precision means Integer.MAX_VALUE compares as 2147483648f, so that exact float
            // passes this check and intValue() clamps it to 2147483647.
            if (tdata > Integer.MAX_VALUE || tdata < Integer.MIN_VALUE)
                throw new Exception("The value specified was out of range of the possible range of valid Integer property values");
            else
                return new IntegerPrimitive(tdata.intValue());
        }
        else if(data instanceof Double) {
            Double tdata = (Double)data;
            // NaN fails both comparisons and passes through; intValue() of NaN is 0.
            if (tdata > Integer.MAX_VALUE || tdata < Integer.MIN_VALUE)
                throw new Exception("The value specified was out of range of the possible range of valid Integer property values");
            else
                return new IntegerPrimitive(tdata.intValue());
        }
        else if(data instanceof BigInteger) {
            BigInteger tdata = (BigInteger)data;
            // compareTo returns -1, 0 or 1 for BigInteger, so testing for exactly 1 and -1 covers
            // above and below the int range.
            if (tdata.compareTo(BigInteger.valueOf((long) (Integer.MAX_VALUE))) == 1 || tdata.compareTo(BigInteger.valueOf((long) (Integer.MIN_VALUE))) == -1) {
                throw new Exception("The value specified was out of range of the possible range of valid Integer property values");
            } else
                return new IntegerPrimitive(tdata.intValue());
        }
        else if(data instanceof BigDecimal){
            BigDecimal tdata = (BigDecimal)data;
            // intValueExact throws ArithmeticException for a fractional part or an out-of-range
            // value, so 2.5 fails here while a Double 2.5 becomes 2.
            return new IntegerPrimitive(tdata.intValueExact());
        }
        else if(data instanceof Number){
            // Other Number types, such as Integer, Short or Byte, take the narrowing constructor
            // with no range check.
            return new IntegerPrimitive((Number) data);
        }
        else if(data instanceof String) {
            // Parsing as a double accepts "12.9" (stored as 12) and "1e3" (stored as 1000); a
            // non-numeric string throws NumberFormatException.
            Double tdata = Double.parseDouble((String)data);
            if (tdata > Integer.MAX_VALUE || tdata < Integer.MIN_VALUE)
                throw new Exception("The value specified was out of range of the possible range of valid Integer property values");
            else
                return new IntegerPrimitive(tdata.intValue());
        }
        else if(data instanceof Document){
            return convertFromXML(((Document) data).getDocumentElement());
        }
        else
            BaseTypes.generateConversionException(data, BaseTypes.INTEGER);

        // Reached only if generateConversionException returns without throwing; null also lands
        // here, since it matches no instanceof branch.
        return null;
    }

    /**
     * <p>
     * Returns a copy of this instance.
     * </p>
     *
     * @since 6.6
     * @see Object#clone()
     *
     * @return  A copy of this instance.
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public IntegerPrimitive clone(){
        // The cast picks the Number constructor so a null value is copied as null.
        return new IntegerPrimitive((Number) _value);
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public String getStringValue() {
        return _value != null ? _value.toString() : null;
    }

    public static IntegerPrimitive convertFromXML(Element content) throws Exception {
        // Unlike convertFromObject, the XML text must be a plain integer; "12.0" throws
        // NumberFormatException.
        return new IntegerPrimitive(Integer.parseInt(XMLUtilities.getNodeValue(content)));
    }

    @Override
    public Node convertToXML(Element parent) {
        return parent.getOwnerDocument().createTextNode(getStringValue());
    }

    public static IntegerPrimitive readFromStream(EnhancedDataInputStream dis) throws Exception {
        return new IntegerPrimitive(dis.readInt());
    }

    @Override
    public void writeToStream(EnhancedDataOutputStream dos) throws Exception {
        dos.writeInt(getValue());
    }

    @Override
    public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
        return convertToXML(parent);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj instanceof IntegerPrimitive) {
            IntegerPrimitive that = (IntegerPrimitive) obj;

            return (_value == null && that._value == null) || (_value != null && _value.equals(that._value));
        }
        else return false;
    }

    @Override
    public int hashCode() {
        // A null value hashes to Integer.MIN_VALUE, which collides with a stored value of
        // Integer.MIN_VALUE; equals still tells the two apart.
        if (_value == null) return Integer.MIN_VALUE;
        else return _value.hashCode();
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
