package com.brilabex.types;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.EntityImportOptions;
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
import com.brilabex.types.primitives.NumberPrimitive;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.w3c.dom.Element;

@BrilabexExtensionApiClass(since={6,6})
public enum BaseTypes 
{
	// Declaration order fixes ordinal() and the order of values(). Inserting or reordering
	// constants shifts both for every constant after the change. There are 56 constants.
	// Each constant names its wire code, its friendly name and the primitive class that carries
	// its values (none for NOTHING). The code, not the ordinal, is what streams hold, so it must
	// stay unique and unchanged; the codes follow the order of BaseTypesConstants.
	BLOB((byte)21, BaseTypesConstants.BLOB, BlobPrimitive.class),
	EVENTNAME((byte)26, BaseTypesConstants.EVENTNAME, StringPrimitive.class),
	PERSISTENCEPROVIDERPACKAGENAME((byte)47, BaseTypesConstants.PERSISTENCEPROVIDERPACKAGENAME, StringPrimitive.class),
	HTML((byte)15, BaseTypesConstants.HTML, StringPrimitive.class),
	TEXT((byte)16, BaseTypesConstants.TEXT, StringPrimitive.class),
	VARIANT((byte)19, BaseTypesConstants.VARIANT, VariantPrimitive.class),
	IMAGE((byte)11, BaseTypesConstants.IMAGE, ImagePrimitive.class),
	VEC2((byte)50, BaseTypesConstants.VEC2, Vec2Primitive.class),
	BASETYPENAME((byte)33, BaseTypesConstants.BASETYPENAME, StringPrimitive.class),
	VEC3((byte)51, BaseTypesConstants.VEC3, Vec3Primitive.class),
	HYPERLINK((byte)12, BaseTypesConstants.HYPERLINK, StringPrimitive.class),
	USERNAME((byte)34, BaseTypesConstants.USERNAME, StringPrimitive.class),
	NOTHING((byte)0, BaseTypesConstants.NOTHING, null),
	SCHEDULE((byte)18, BaseTypesConstants.SCHEDULE, StringPrimitive.class),
	CATEGORYNAME((byte)36, BaseTypesConstants.CATEGORYNAME, StringPrimitive.class),
	MASHUPNAME((byte)31, BaseTypesConstants.MASHUPNAME, StringPrimitive.class),
	INTEGER((byte)22, BaseTypesConstants.INTEGER, IntegerPrimitive.class),
	NUMBER((byte)2, BaseTypesConstants.NUMBER, NumberPrimitive.class),
	PERSISTENCEPROVIDERNAME((byte)48, BaseTypesConstants.PERSISTENCEPROVIDERNAME, StringPrimitive.class),
	DATASHAPENAME((byte)30, BaseTypesConstants.DATASHAPENAME, StringPrimitive.class),
	GUID((byte)20, BaseTypesConstants.GUID, GUIDPrimitive.class),
	THINGCODE((byte)53, BaseTypesConstants.THINGCODE, ThingCodePrimitive.class),
	NETWORKNAME((byte)41, BaseTypesConstants.NETWORKNAME, StringPrimitive.class),
	BOOLEAN((byte)3, BaseTypesConstants.BOOLEAN, BooleanPrimitive.class),
	PASSWORD((byte)14, BaseTypesConstants.PASSWORD, PasswordPrimitive.class),
	QUERY((byte)10, BaseTypesConstants.QUERY, JSONPrimitive.class),
	MODELTAGVOCABULARYNAME((byte)39, BaseTypesConstants.MODELTAGVOCABULARYNAME, StringPrimitive.class),
	DATATAGVOCABULARYNAME((byte)40, BaseTypesConstants.DATATAGVOCABULARYNAME, StringPrimitive.class),
	THINGSHAPENAME((byte)28, BaseTypesConstants.THINGSHAPENAME, StringPrimitive.class),
	TAGS((byte)17, BaseTypesConstants.TAGS, TagCollectionPrimitive.class),
	LOCATION((byte)7, BaseTypesConstants.LOCATION, LocationPrimitive.class),
	PROPERTYNAME((byte)24, BaseTypesConstants.PROPERTYNAME, StringPrimitive.class),
	JSON((byte)9, BaseTypesConstants.JSON, JSONPrimitive.class),
	SERVICENAME((byte)25, BaseTypesConstants.SERVICENAME, StringPrimitive.class),
	THINGNAME((byte)27, BaseTypesConstants.THINGNAME, StringPrimitive.class),
	GROUPNAME((byte)35, BaseTypesConstants.GROUPNAME, StringPrimitive.class),
	ORGANIZATIONNAME((byte)45, BaseTypesConstants.ORGANIZATIONNAME, StringPrimitive.class),
	MENUNAME((byte)32, BaseTypesConstants.MENUNAME, StringPrimitive.class),
	PROJECTNAME((byte)49, BaseTypesConstants.PROJECTNAME, StringPrimitive.class),
	LONG((byte)23, BaseTypesConstants.LONG, LongPrimitive.class),
	INFOTABLE((byte)6, BaseTypesConstants.INFOTABLE, InfoTablePrimitive.class),
	STATEDEFINITIONNAME((byte)37, BaseTypesConstants.STATEDEFINITIONNAME, StringPrimitive.class),
	DASHBOARDNAME((byte)46, BaseTypesConstants.DASHBOARDNAME, StringPrimitive.class),
	STYLEDEFINITIONNAME((byte)38, BaseTypesConstants.STYLEDEFINITIONNAME, StringPrimitive.class),
	VEC4((byte)52, BaseTypesConstants.VEC4, Vec4Primitive.class),
	MEDIAENTITYNAME((byte)42, BaseTypesConstants.MEDIAENTITYNAME, StringPrimitive.class),
	LOCALIZATIONTABLENAME((byte)44, BaseTypesConstants.LOCALIZATIONTABLENAME, StringPrimitive.class),
	THINGTEMPLATENAME((byte)29, BaseTypesConstants.THINGTEMPLATENAME, StringPrimitive.class),
	DATETIME((byte)4, BaseTypesConstants.DATETIME, DatetimePrimitive.class),
	TIMESPAN((byte)5, BaseTypesConstants.TIMESPAN, TimespanPrimitive.class),
	APPLICATIONKEYNAME((byte)43, BaseTypesConstants.APPLICATIONKEYNAME, StringPrimitive.class),
	XML((byte)8, BaseTypesConstants.XML, XMLPrimitive.class),
	STRING((byte)1, BaseTypesConstants.STRING, StringPrimitive.class),
	NOTIFICATIONCONTENTNAME((byte)54, BaseTypesConstants.NOTIFICATIONCONTENTNAME, StringPrimitive.class),
	NOTIFICATIONDEFINITIONNAME((byte)55, BaseTypesConstants.NOTIFICATIONDEFINITIONNAME, StringPrimitive.class),
	IMAGELINK((byte)13, BaseTypesConstants.IMAGELINK, StringPrimitive.class);

	private final byte _code;
	private final String _friendlyName;
	private final Class<? extends IPrimitiveType> _primitiveClass;

	private BaseTypes(byte code, String friendlyName, Class<? extends IPrimitiveType> primitiveClass) {
		this._code = code;
		this._friendlyName = friendlyName;
		this._primitiveClass = primitiveClass;
	}

	// A conversion or read step of a primitive class; the primitives' static methods fit these.
	private interface Step<A> { IPrimitiveType apply(A input) throws Exception; }
	private interface ImportStep<A> { IPrimitiveType apply(A input, EntityImportOptions options) throws Exception; }

	// The static methods of one primitive class. The import steps are null where the class has
	// no ForImport form, and the plain step serves instead.
	private static final class Codec {
		final Step<Object> fromObject;
		final Step<Element> fromXML;
		final Step<EnhancedDataInputStream> fromStream;
		final Supplier<IPrimitiveType> newDefault;
		final ImportStep<Object> fromObjectForImport;
		final ImportStep<Element> fromXMLForImport;
		final ImportStep<EnhancedDataInputStream> fromStreamForImport;

		Codec(Step<Object> fromObject, Step<Element> fromXML, Step<EnhancedDataInputStream> fromStream, Supplier<IPrimitiveType> newDefault) {
			this(fromObject, fromXML, fromStream, newDefault, null, null, null);
		}

		Codec(Step<Object> fromObject, Step<Element> fromXML, Step<EnhancedDataInputStream> fromStream, Supplier<IPrimitiveType> newDefault,
				ImportStep<Object> fromObjectForImport, ImportStep<Element> fromXMLForImport, ImportStep<EnhancedDataInputStream> fromStreamForImport) {
			this.fromObject = fromObject;
			this.fromXML = fromXML;
			this.fromStream = fromStream;
			this.newDefault = newDefault;
			this.fromObjectForImport = fromObjectForImport;
			this.fromXMLForImport = fromXMLForImport;
			this.fromStreamForImport = fromStreamForImport;
		}
	}

	private static final Map<Class<?>, Codec> CODECS = new HashMap<>();
	private static final BaseTypes[] BY_CODE = new BaseTypes[values().length];

	static {
		codec(BlobPrimitive.class, new Codec(BlobPrimitive::convertFromObject, BlobPrimitive::convertFromXML, BlobPrimitive::readFromStream, BlobPrimitive::new));
		codec(BooleanPrimitive.class, new Codec(BooleanPrimitive::convertFromObject, BooleanPrimitive::convertFromXML, BooleanPrimitive::readFromStream, BooleanPrimitive::new));
		codec(DatetimePrimitive.class, new Codec(DatetimePrimitive::convertFromObject, DatetimePrimitive::convertFromXML, DatetimePrimitive::readFromStream, DatetimePrimitive::new));
		codec(GUIDPrimitive.class, new Codec(GUIDPrimitive::convertFromObject, GUIDPrimitive::convertFromXML, GUIDPrimitive::readFromStream, GUIDPrimitive::new));
		codec(ImagePrimitive.class, new Codec(ImagePrimitive::convertFromObject, ImagePrimitive::convertFromXML, ImagePrimitive::readFromStream, ImagePrimitive::new));
		codec(InfoTablePrimitive.class, new Codec(InfoTablePrimitive::convertFromObject, InfoTablePrimitive::convertFromXML, InfoTablePrimitive::readFromStream, InfoTablePrimitive::new,
				InfoTablePrimitive::convertFromObjectForImport, InfoTablePrimitive::convertFromXMLForImport, InfoTablePrimitive::readFromStreamForImport));
		codec(IntegerPrimitive.class, new Codec(IntegerPrimitive::convertFromObject, IntegerPrimitive::convertFromXML, IntegerPrimitive::readFromStream, IntegerPrimitive::new));
		codec(JSONPrimitive.class, new Codec(JSONPrimitive::convertFromObject, JSONPrimitive::convertFromXML, JSONPrimitive::readFromStream, JSONPrimitive::new));
		codec(LocationPrimitive.class, new Codec(LocationPrimitive::convertFromObject, LocationPrimitive::convertFromXML, LocationPrimitive::readFromStream, LocationPrimitive::new));
		codec(LongPrimitive.class, new Codec(LongPrimitive::convertFromObject, LongPrimitive::convertFromXML, LongPrimitive::readFromStream, LongPrimitive::new));
		codec(NumberPrimitive.class, new Codec(NumberPrimitive::convertFromObject, NumberPrimitive::convertFromXML, NumberPrimitive::readFromStream, NumberPrimitive::new));
		codec(PasswordPrimitive.class, new Codec(PasswordPrimitive::convertFromObject, PasswordPrimitive::convertFromXML, PasswordPrimitive::readFromStream, PasswordPrimitive::new,
				PasswordPrimitive::convertFromObjectForImport, PasswordPrimitive::convertFromXMLForImport, PasswordPrimitive::readFromStreamForImport));
		codec(StringPrimitive.class, new Codec(StringPrimitive::convertFromObject, StringPrimitive::convertFromXML, StringPrimitive::readFromStream, StringPrimitive::new));
		codec(TagCollectionPrimitive.class, new Codec(TagCollectionPrimitive::convertFromObject, TagCollectionPrimitive::convertFromXML, TagCollectionPrimitive::readFromStream, TagCollectionPrimitive::new));
		codec(ThingCodePrimitive.class, new Codec(ThingCodePrimitive::convertFromObject, ThingCodePrimitive::convertFromXML, ThingCodePrimitive::readFromStream, ThingCodePrimitive::new));
		codec(TimespanPrimitive.class, new Codec(TimespanPrimitive::convertFromObject, TimespanPrimitive::convertFromXML, TimespanPrimitive::readFromStream, TimespanPrimitive::new));
		codec(VariantPrimitive.class, new Codec(VariantPrimitive::convertFromObject, VariantPrimitive::convertFromXML, VariantPrimitive::readFromStream, VariantPrimitive::new));
		codec(Vec2Primitive.class, new Codec(Vec2Primitive::convertFromObject, Vec2Primitive::convertFromXML, Vec2Primitive::readFromStream, Vec2Primitive::new));
		codec(Vec3Primitive.class, new Codec(Vec3Primitive::convertFromObject, Vec3Primitive::convertFromXML, Vec3Primitive::readFromStream, Vec3Primitive::new));
		codec(Vec4Primitive.class, new Codec(Vec4Primitive::convertFromObject, Vec4Primitive::convertFromXML, Vec4Primitive::readFromStream, Vec4Primitive::new));
		codec(XMLPrimitive.class, new Codec(XMLPrimitive::convertFromObject, XMLPrimitive::convertFromXML, XMLPrimitive::readFromStream, XMLPrimitive::new));

		for (BaseTypes type : values()) {
			BY_CODE[type._code] = type;
		}
	}

	private static void codec(Class<? extends IPrimitiveType> primitiveClass, Codec codec) {
		CODECS.put(primitiveClass, codec);
	}

	// The codec of a base type, or null for NOTHING
	private static Codec codecOf(BaseTypes typeID) {
		return typeID._primitiveClass != null ? CODECS.get(typeID._primitiveClass) : null;
	}

	// A primitive already of the target's class is kept; any other primitive is unwrapped to its
	// value, except for VARIANT, which wraps the primitive itself.
	private static Object unwrap(Object value, BaseTypes typeID) {
		while (value instanceof IPrimitiveType && !typeID._primitiveClass.isInstance(value) && typeID != VARIANT) {
			value = ((IPrimitiveType) value).getValue();
		}
		return value;
	}
	
	
	/**
	 * Get the numeric code of this base type
	 * @return The numeric code of this base type
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public byte code() { return _code; }
	
	/**
	 * Get the friendly name of this base type
	 * @return The friendly name of this base type
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public String friendlyName() { return _friendlyName; }
	
	/**
	 * Get the base type corresponding to the numeric identifier
	 * 
	 * @param typeID The type ID to look for
	 * @return The base type corresponding to that code
	 * 
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public static BaseTypes fromCode(byte typeID) {
		// An unknown code gives null.
		return (typeID >= 0 && typeID < BY_CODE.length) ? BY_CODE[typeID] : null;
	}
	
	/**
	 * Get the base type corresponding to the name
	 * 
	 * @param name - The type name to look for
	 * @return The base type corresponding to that name
	 * 
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public static BaseTypes fromFriendlyName(String name) {
		// The names are matched with their case, as BaseTypesConstants spells them; an unknown name gives null.
		for (BaseTypes type : values()) {
			if (type._friendlyName.equals(name)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Returns the list of available base type names
	 * 
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public static ArrayList<String> GetBaseTypeList() { return null; }

	/**
	 * Function to return if base type is a link type or not
	 * @param typeID The base type to check
	 * @return True if the underlying type is a hyper link
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public static boolean isLinkType(BaseTypes typeID) { return false; }

    /**
     * Returns the base type that most closely matches the JDBC type passed.
     * 
     * @param typeID The JDBC type
     * @return The matching base type
     */
	@BrilabexExtensionApiMethod(since={6,6}) public static BaseTypes JDBCTypeToBaseType(int typeID) { return null; }

	/**
	 * Return a NEW instance of the default type for a specified type id
	 * 
	 * @param typeID The type to get a default value for
	 * @return The default value for the specified type
	 * 
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public static IPrimitiveType GetDefault(BaseTypes typeID) {
		Codec codec = codecOf(typeID);
		return codec != null ? codec.newDefault.get() : null;
	}
	
	/**
	 * Tests a primitive type object to see if it's value is a boolean true or not
	 * @param value The value to test
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public static boolean isTrue(IPrimitiveType value) {
		return value != null && Boolean.TRUE.equals(value.getValue());
	}
	
	
	/**
	 * Converts a value to the appropriate plain Java Object
	 * @param value - The value to convert
	 * @param typeID - The core base type to convert to
	 * @return The same value in the matching Java Object
	 * 
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public static Object ConvertToObject(Object value, BaseTypes typeID) throws Exception {
		IPrimitiveType primitive = ConvertToPrimitive(value, typeID);
		return primitive != null ? primitive.getValue() : null;
	}
		
	/**
	 * Determines if the supplied base type is a form of "a string"
	 * @param baseType The base type to check from
	 * @return True if the base type is "a string", false otherwise
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public static boolean isStringBaseType(BaseTypes baseType) { return false; }
	
	/**
	 * Determines if the supplied base type is a form of "a numeric"
	 * @param baseType The base type to check from
	 * @return True if the base type is "a numeric", false otherwise
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public static boolean isNumericBaseType(BaseTypes baseType) { return false; }

	// Tells whether two base types are compatible, taking the operands as first and second.
	@BrilabexExtensionApiMethod(since={6,6}) public static boolean areCompatible(BaseTypes first, BaseTypes second) { return false; }
	
	/**
	 * Converts a value to the primitive of the given base type
	 * @param value - The value to convert
	 * @param typeID - The core base type to convert to
	 * @return The same value as a primitive of that base type
	 * 
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public static IPrimitiveType ConvertToPrimitive(Object value, BaseTypes typeID) throws Exception {
		Codec codec = codecOf(typeID);
		if (codec == null) {
			return null;
		}
		value = unwrap(value, typeID);
		if (typeID._primitiveClass.isInstance(value)) {
			return (IPrimitiveType) value;
		}
		return codec.fromObject.apply(value);
	}

	public static IPrimitiveType ConvertToPrimitiveForImport(Object value, BaseTypes typeID, EntityImportOptions options) throws Exception {
		Codec codec = codecOf(typeID);
		if (codec == null || codec.fromObjectForImport == null) {
			return ConvertToPrimitive(value, typeID);
		}
		value = unwrap(value, typeID);
		if (typeID._primitiveClass.isInstance(value)) {
			return (IPrimitiveType) value;
		}
		return codec.fromObjectForImport.apply(value, options);
	}

	public static IPrimitiveType ConvertXMLToPrimitive(Element value, BaseTypes typeID) throws Exception {
		Codec codec = codecOf(typeID);
		return codec != null ? codec.fromXML.apply(value) : null;
	}

	public static IPrimitiveType ConvertXMLToPrimitiveForImport(Element value, BaseTypes typeID, EntityImportOptions options) throws Exception {
		Codec codec = codecOf(typeID);
		if (codec == null || codec.fromXMLForImport == null) {
			return ConvertXMLToPrimitive(value, typeID);
		}
		return codec.fromXMLForImport.apply(value, options);
	}

	// Throws the exception for a value that cannot be converted to the given base type.
	public static void generateConversionException(Object value, BaseTypes typeID) throws Exception {
		String from = value != null ? value.getClass().getName() : "null";
		throw new Exception("Unable To Convert From " + from + " to " + typeID.friendlyName());
	}

	// Stream form of a primitive: the code of its base type as one byte, then what the
	// primitive's writeToStream writes. A null primitive is the NOTHING code alone.
	public static void WritePrimitiveToStream(EnhancedDataOutputStream dos, IPrimitiveType value) throws Exception {
		if (value == null) {
			dos.writeByte(NOTHING.code());
		} else {
			dos.writeByte(value.getBaseType().code());
			value.writeToStream(dos);
		}
	}

	// Reads what WritePrimitiveToStream writes; the NOTHING code gives null.
	public static IPrimitiveType ReadPrimitiveFromStream(EnhancedDataInputStream dis) throws Exception {
		Codec codec = codecOf(readType(dis));
		return codec != null ? codec.fromStream.apply(dis) : null;
	}

	public static IPrimitiveType ReadPrimitiveFromStreamForImport(EnhancedDataInputStream dis, EntityImportOptions options) throws Exception {
		Codec codec = codecOf(readType(dis));
		if (codec == null) {
			return null;
		}
		return codec.fromStreamForImport != null ? codec.fromStreamForImport.apply(dis, options) : codec.fromStream.apply(dis);
	}

	private static BaseTypes readType(EnhancedDataInputStream dis) throws IOException {
		byte code = dis.readByte();
		BaseTypes type = fromCode(code);
		if (type == null) {
			throw new IOException("Unknown base type code [" + code + "]");
		}
		return type;
	}

	@BrilabexExtensionApiMethod(since={6,6}) public static boolean supportsFullTextSearch(BaseTypes baseType) { return false; }
}
