package com.brilabex.common.utils;

import com.brilabex.types.InfoTable;
import com.brilabex.types.TagCollection;
import com.brilabex.types.primitives.BlobPrimitive;
import com.brilabex.types.primitives.BooleanPrimitive;
import com.brilabex.types.primitives.DatetimePrimitive;
import com.brilabex.types.primitives.GUIDPrimitive;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.ImagePrimitive;
import com.brilabex.types.primitives.InfoTablePrimitive;
import com.brilabex.types.primitives.IntegerPrimitive;
import com.brilabex.types.primitives.JSONPrimitive;
import com.brilabex.types.primitives.LocationPrimitive;
import com.brilabex.types.primitives.LongPrimitive;
import com.brilabex.types.primitives.PasswordPrimitive;
import com.brilabex.types.primitives.StringPrimitive;
import com.brilabex.types.primitives.TagCollectionPrimitive;
import com.brilabex.types.primitives.ThingCodePrimitive;
import com.brilabex.types.primitives.TimespanPrimitive;
import com.brilabex.types.primitives.VariantPrimitive;
import com.brilabex.types.primitives.Vec2Primitive;
import com.brilabex.types.primitives.Vec3Primitive;
import com.brilabex.types.primitives.Vec4Primitive;
import com.brilabex.types.primitives.XMLPrimitive;
import com.brilabex.types.primitives.structs.Location;
import com.brilabex.types.primitives.structs.Timespan;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * Converts between base-type names and IPrimitiveType values. One method builds a primitive from a
 * type name and a string value; the other tests whether a primitive holds no value. Both switch on
 * type names as strings, so any name not listed takes the default branch.
 */
@Deprecated
public final class IPrimitiveTypeUtils {

	private IPrimitiveTypeUtils() {
	}

	/**
	 * Parsing errors propagate from the parse calls, such as NumberFormatException for Integer or
	 * Long. Unknown type names, including names that differ only in case, yield a StringPrimitive.
	 * A null type makes the string switch throw NullPointerException.
	 */
	public static IPrimitiveType createIPrimitiveTypeFromString(String type, String value) throws Exception {
		IPrimitiveType prim = null;
		switch (type) {
		case "String":
			prim = new StringPrimitive(value);
			break;
		case "Integer":
			prim = new IntegerPrimitive((Number) Integer.parseInt(value));
			break;
		case "Long":
			prim = new LongPrimitive((Number) Long.parseLong(value));
			break;
		case "DateTime":
			prim = new DatetimePrimitive(DateTime.parse(value));
			break;
		case "XML":
			prim = new XMLPrimitive(value);
			break;
		case "Location":
			prim = new LocationPrimitive(Location.fromString(value));
			break;
		case "InfoTable":
			prim = new InfoTablePrimitive(InfoTable.fromJSON(new JSONObject(value)));
			break;
		case "Image":
			prim = new ImagePrimitive(value);
			break;
		case "BLOB":
			prim = new BlobPrimitive(value);
			break;
		case "Boolean":
			// new Boolean(String) is true only for "true" in any letter case. Any other text,
			// including null, gives false.
			prim = new BooleanPrimitive(new Boolean(value));
			break;
		case "GUID":
			prim = new GUIDPrimitive(value);
			break;
		case "JSON":
			prim = JSONPrimitive.convertFromObject(value);
			break;
		case "Password":
			prim = new PasswordPrimitive(value);
			break;
		case "Variant":
			prim = VariantPrimitive.convertFromObject(value);
			break;
		case "Tags":
			prim = new TagCollectionPrimitive(TagCollection.fromString(value));
			break;
		case "Timespan":
			// Expects "start,end". Fewer than two comma-separated parts throws
			// ArrayIndexOutOfBoundsException, and parts after the second are ignored.
			String[] dates = value.split(",");
			prim = new TimespanPrimitive(new Timespan(new DateTime(dates[0]), new DateTime(dates[1])));
			break;
		case "Vec2":
			prim = Vec2Primitive.convertFromObject(value);
			break;
		case "Vec3":
			prim = Vec3Primitive.convertFromObject(value);
			break;
		case "Vec4":
			prim = Vec4Primitive.convertFromObject(value);
			break;
		case "ThingCode":
			prim = ThingCodePrimitive.convertFromObject(value);
			break;
		default:
			prim = new StringPrimitive(value);
			break;
		}

		return prim;
	}

	/**
	 * Emptiness is judged by the string form. JSON, InfoTable and Tags are also checked through
	 * their underlying value's size.
	 */
	public static Boolean isNullOrEmpty(IPrimitiveType<?, ?> value) {

		Boolean isNullOrEmpty;
		// A null value maps to "Nothing", which matches no case, so the default returns true. Any
		// type not listed also returns true, even when a value is present.
		String type = value != null ? value.getBaseType().friendlyName() : "Nothing";

		switch (type) {
		case "String":
		case "GUID":
		case "Password":
		case "Variant":
		case "Integer":
		case "Long":
		case "Number":
		case "DateTime":
		case "Location":
		case "Boolean":
		case "Timespan":
		case "Vec2":
		case "Vec3":
		case "Vec4":
		case "ThingCode":
		case "Image":
		case "BLOB":
		case "XML":
			// For these types, a value counts as empty only when getStringValue returns null or an
			// empty string.
			isNullOrEmpty = value == null || StringUtilities.isNullOrEmpty(value.getStringValue());
			break;
		case "JSON":
			// JSON also counts as empty when its value's length() is 0.
			isNullOrEmpty = (value == null || StringUtilities.isNullOrEmpty(value.getStringValue())
					|| ((JSONPrimitive) value).getValue().length() == 0);
			break;
		case "InfoTable":
			isNullOrEmpty = (value == null || StringUtilities.isNullOrEmpty(value.getStringValue())
					|| ((InfoTablePrimitive) value).getValue().isEmpty());
			break;
		case "Tags":
			isNullOrEmpty = (value == null || StringUtilities.isNullOrEmpty(value.getStringValue())
					|| ((TagCollectionPrimitive) value).getValue().getLength() == 0);
			break;
		default:
			isNullOrEmpty = true;
			break;

		}
		return isNullOrEmpty;
	}

}
