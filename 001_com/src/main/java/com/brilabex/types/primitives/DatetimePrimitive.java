/*
 * Wraps a Joda DateTime as a platform primitive and moves it between loose objects, formatted date
 * text in XML, JSON numbers and a binary stream. Numeric forms are milliseconds since the epoch:
 * the Long constructor builds the instant from them, getSerializedValue and writeToGenerator emit
 * them, and the stream methods read and write them as one long. Text forms go through
 * DateUtilities for both parsing and formatting, so XML output and input use matching routines.
 * The export methods delegate to the plain ones.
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

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.Date;

import org.joda.time.DateTime;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

//Template parameters for this class:
//T: the child (recursive) class
//D: the data type returned by getValue()

@BrilabexExtensionApiClass(since={6,6}, canInstantiate=true)
public final class DatetimePrimitive implements IPrimitiveType<DatetimePrimitive, DateTime>,
	Cloneable {
	//The data this object contains
	private DateTime _value;

	//Constructor
	@BrilabexExtensionApiMethod(since={6,6})
	public DatetimePrimitive() {
		super();
		// With no argument the value is the current time, not null.
		_value = new DateTime();
	}

	//Constructor
	@BrilabexExtensionApiMethod(since={6,6})
	public DatetimePrimitive(Long value) {
		super();
		this.setValue(new DateTime(value));
	}

	//Constructor
	@BrilabexExtensionApiMethod(since={6,6})
	public DatetimePrimitive(DateTime value) {
		super();
		this.setValue(value);
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public BaseTypes getBaseType() {
		return BaseTypes.DATETIME;
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public DateTime getValue() {
		return _value;
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public void setValue(DateTime value) {
		this._value = value;
	}

	public void writeToGenerator(JsonGenerator generator) throws Exception {
		// Writes the epoch milliseconds rather than formatted text; the value must not be null
		// here.
		generator.writeNumber(_value.getMillis());
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public Object getSerializedValue() {
		return _value != null ? _value.getMillis() : null;
	}

	@Override
	public Object getJSONSerializedValue() {
		return getSerializedValue();
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public int compareTo(Object value) {
		// Comparison is by instant, and the argument must be a raw DateTime rather than another
		// DatetimePrimitive because it is cast directly.
		return this.getValue().compareTo(((DateTime) value));
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public int compare(DatetimePrimitive v1, DatetimePrimitive v2) {
		return v1.getValue().compareTo(v2.getValue());
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public static DatetimePrimitive convertFromObject(Object data) throws Exception {
		if (data instanceof DateTime) {
			return new DatetimePrimitive((DateTime) data);
		} else if (data instanceof Date) {
			return new DatetimePrimitive(((Date) data).getTime());
		} else if (data instanceof java.sql.Date) {
			return new DatetimePrimitive(((java.sql.Date) data).getTime());
		} else if (data instanceof Timestamp) {
			return new DatetimePrimitive(((Timestamp) data).getTime());
		} else if (data instanceof Long) {
			return new DatetimePrimitive((Long) data);
		} else if (data instanceof Integer) {
			return new DatetimePrimitive(((Integer) data).longValue());
		} else if (data instanceof Float) {
			// Fractional values are range-checked against long and then truncated toward zero by
			// longValue, so 1500.9 becomes 1500 milliseconds after the epoch.
			Float tdata = (Float) data;
			if ((tdata > Long.MAX_VALUE) || (tdata < Long.MIN_VALUE)) {
				throw new Exception("The value specified was out of range of the possible range of valid Long property values");
			} else {
				return new DatetimePrimitive(tdata.longValue());
			}
		} else if (data instanceof Double) {
			Double tdata = (Double) data;
			if ((tdata > Long.MAX_VALUE) || (tdata < Long.MIN_VALUE)) {
				throw new Exception("The value specified was out of range of the possible range of valid Long property values");
			} else {
				return new DatetimePrimitive(tdata.longValue());
			}
		} else if (data instanceof BigInteger) {
			BigInteger tdata = (BigInteger) data;
			// BigInteger.compareTo returns 1 above and -1 below, so values outside the long range
			// are rejected here instead of being cut to their low 64 bits by longValue.
			if ((tdata.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) == 1) || (tdata.compareTo(BigInteger.valueOf(Long.MIN_VALUE)) == -1)) {
				throw new Exception("The value specified was out of range of the possible range of valid Long property values");
			} else {
				return new DatetimePrimitive(tdata.longValue());
			}
		} else if (data instanceof BigDecimal) {
			BigDecimal tdata = (BigDecimal) data;
			// Same bound check for BigDecimal; an in-range value with a fraction is truncated by
			// longValue.
			if ((tdata.compareTo(BigDecimal.valueOf(Long.MAX_VALUE)) == 1) || (tdata.compareTo(BigDecimal.valueOf(Long.MIN_VALUE)) == -1)) {
				throw new Exception("The value specified was out of range of the possible range of valid Long property values");
			} else {
				return new DatetimePrimitive(tdata.longValue());
			}
		} else if (data instanceof String) {
			// A null or empty string yields null rather than an error.
			if (!StringUtilities.isNullOrEmpty(((String) data))) {
				// Try parsing the string as a date first, then fall back to
				// treating it as a numeric millisecond value
				try {
					return new DatetimePrimitive(DateUtilities.parseDateTime((String) data));
				} catch (Exception eex) {
					// Reached only when the date parser throws; the text is then read as a
					// millisecond count, and text that is not a number makes parseDouble throw
					// NumberFormatException out of the method.
					Double tdata = Double.parseDouble((String) data);
					if ((tdata > Long.MAX_VALUE) || (tdata < Long.MIN_VALUE)) {
						throw new Exception("The value specified was out of range of the possible range of valid Long property values");
					} else {
						return new DatetimePrimitive(tdata.longValue());
					}
				}
			} else {
				return null;
			}
		} else if (data instanceof Document) {
			return DatetimePrimitive.convertFromXML(((Document) data).getDocumentElement());
		} else {
			// Any other type, including null, goes to the shared conversion error; if that call
			// returns, null is returned.
			BaseTypes.generateConversionException(data, BaseTypes.DATETIME);
		}

		return null;
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public String getStringValue() {
		return _value != null ? DateUtilities.formatDateTime(_value) : null;
	}

	@Override
	@BrilabexExtensionApiMethod(since={6,6})
	public DatetimePrimitive clone() {
		// The clone holds the same DateTime object, which Joda makes immutable, so neither copy
		// can change the other's value.
		return new DatetimePrimitive(_value);
	}

	//Handle conversions from XML
	public static DatetimePrimitive convertFromXML(Element content) throws Exception {
		// Parses the node text with the same DateUtilities helper family that getStringValue uses
		// to format it.
		return new DatetimePrimitive(DateUtilities.parseDateTime(XMLUtilities.getNodeValue(content)));
	}

	public Node convertToXML(Element parent) {
		return parent.getOwnerDocument().createTextNode(this.getStringValue());
	}

	// Reads the eight-byte millisecond count written by writeToStream, so the two methods must
	// stay in step.
	public static DatetimePrimitive readFromStream(EnhancedDataInputStream dis) throws Exception {
		//The datetime is saved as a long value
		return new DatetimePrimitive(dis.readLong());
	}

	// The value must not be null, since its milliseconds are read directly.
	public void writeToStream(EnhancedDataOutputStream dos) throws Exception {
		//The datetime is saved as a long value
		dos.writeLong(this.getValue().getMillis());
	}

	@Override
	public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
		return convertToXML(parent);
	}

	@Override
	public boolean equals(Object obj) {
		//Short-circuit check
		if (this == obj) {
			return true;
		}

		if (obj instanceof DatetimePrimitive) {
			DatetimePrimitive that = (DatetimePrimitive) obj;
			// Two nulls are equal; otherwise Joda equality applies, which compares both the
			// instant and the chronology, so one instant in two time zones is not equal even
			// though compare returns 0 for it.
			return (this._value == null && that._value == null) || (this._value != null && _value.equals(that._value));
		}

		//If we get here, we failed the equality check
		return false;
	}

	@Override
	public int hashCode() {
		//If we have a null _value, return a fixed hash
		if (_value == null) {
			return 1168133;
		} else {
			// Non-null values use Joda's hash, which agrees with its equals on instant and
			// chronology.
			return _value.hashCode();
		}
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
