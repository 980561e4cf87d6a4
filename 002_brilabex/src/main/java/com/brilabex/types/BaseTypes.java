package com.brilabex.types;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.primitives.IPrimitiveType;

import java.util.ArrayList;

@BrilabexExtensionApiClass(since={6,6})
public enum BaseTypes 
{
	// Declaration order fixes ordinal() and the order of values(). Inserting or reordering
	// constants shifts both for every constant after the change. There are 56 constants.
	BLOB,
	EVENTNAME,
	PERSISTENCEPROVIDERPACKAGENAME,
	HTML,
	TEXT,
	VARIANT,
	IMAGE,
	VEC2,
	BASETYPENAME,
	VEC3,
	HYPERLINK,
	USERNAME,
	NOTHING,
	SCHEDULE,
	CATEGORYNAME,
	MASHUPNAME,
	INTEGER,
	NUMBER,
	PERSISTENCEPROVIDERNAME,
	DATASHAPENAME,
	GUID,
	THINGCODE,
	NETWORKNAME,
	BOOLEAN,
	PASSWORD,
	QUERY,
	MODELTAGVOCABULARYNAME,
	DATATAGVOCABULARYNAME,
	THINGSHAPENAME,
	TAGS,
	LOCATION,
	PROPERTYNAME,
	JSON,
	SERVICENAME,
	THINGNAME,
	GROUPNAME,
	ORGANIZATIONNAME,
	MENUNAME,
	PROJECTNAME,
	LONG,
	INFOTABLE,
	STATEDEFINITIONNAME,
	DASHBOARDNAME,
	STYLEDEFINITIONNAME,
	VEC4,
	MEDIAENTITYNAME,
	LOCALIZATIONTABLENAME,
	THINGTEMPLATENAME,
	DATETIME,
	TIMESPAN,
	APPLICATIONKEYNAME,
	XML,
	STRING,
	NOTIFICATIONCONTENTNAME,
	NOTIFICATIONDEFINITIONNAME,
	IMAGELINK;
	
	
	/**
	 * Get the numeric code of this base type
	 * @return The numeric code of this base type
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public byte code() { return 0; }
	
	/**
	 * Get the friendly name of this base type
	 * @return The friendly name of this base type
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public String friendlyName() { return null; }
	
	/**
	 * Get the base type corresponding to the numeric identifier
	 * 
	 * @param typeID The type ID to look for
	 * @return The base type corresponding to that code
	 * 
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public static BaseTypes fromCode(byte typeID) { return null; }
	
	/**
	 * Get the base type corresponding to the name
	 * 
	 * @param name - The type name to look for
	 * @return The base type corresponding to that name
	 * 
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public static BaseTypes fromFriendlyName(String name) { return null; }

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
	@BrilabexExtensionApiMethod(since={6,6}) public static IPrimitiveType GetDefault(BaseTypes typeID) { return null; }
	
	/**
	 * Tests a primitive type object to see if it's value is a boolean true or not
	 * @param value The value to test
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public static boolean isTrue(IPrimitiveType value) { return false; }
	
	
	/**
	 * Converts a value to the appropriate plain Java Object
	 * @param value - The value to convert
	 * @param typeID - The core base type to convert to
	 * @return The same value in the matching Java Object
	 * 
	 */
	@BrilabexExtensionApiMethod(since={6,6}) public static Object ConvertToObject(Object value, BaseTypes typeID) throws Exception { return null; }
		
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
	@BrilabexExtensionApiMethod(since={6,6}) public static IPrimitiveType ConvertToPrimitive(Object value, BaseTypes typeID) throws Exception { return null; }

	@BrilabexExtensionApiMethod(since={6,6}) public static boolean supportsFullTextSearch(BaseTypes baseType) { return false; }
}
