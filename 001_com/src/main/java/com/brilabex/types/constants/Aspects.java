/*
 * Holds the string names of aspects and several lookup tables that map each aspect name to the
 * BaseTypes of its value. The static initializer fills all tables once, when the class loads. The
 * tables are a global ALL_ASPECTS table, one table per kind of definition (field, parameter,
 * property, service, subscription, event, remote binding, root entity), and ASPECTS_BY_BASETYPE,
 * which lists the aspects for values of each base type. getAspectType reads only the global table,
 * so it never sees the per-base-type value types. Helper methods build dotted qualified names with
 * ASPECT_DELIMITER and split them apart again.
 */
package com.brilabex.types.constants;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

import java.util.HashMap;

/**
 * Static-only holder. The private constructor stops instantiation and the final modifier stops
 * subclassing, so all access goes through the static members.
 */
@BrilabexExtensionApiClass
(
	since = {6, 6}
)
public final class Aspects 
{
    // private ctor
    private Aspects () { }
    
    public static final String ASPECT_PREFIX = "aspect";
    // Joins the parts of a qualified aspect name. splitQualifiedName escapes it before calling
    // String.split, because a bare "." is a regex that matches any character.
    public static final String ASPECT_DELIMITER = ".";

    public static final String ASPECT_DATASHAPE = "dataShape";
    public static final String ASPECT_LOCALDATASHAPE = "localDataShape";
    public static final String ASPECT_ISNULLABLE = "isNullable";
    public static final String ASPECT_ISDELETED = "isDeleted";
    public static final String ASPECT_TOOLTIP = "tooltip";
    public static final String ASPECT_FRIENDLYNAME = "friendlyName";
    public static final String ASPECT_PATTERN = "pattern";
	
    public static final String ASPECT_MINIMUMVALUE = "minimumValue";
    public static final String ASPECT_MAXIMUMVALUE = "maximumValue";
    public static final String ASPECT_MEANVALUE = "meanValue";
    public static final String ASPECT_STANDARDDEVIATIONVALUE = "standardDeviationValue";
	
    // The keys stored under these constants are "maxInclude" and "minInclude", so lookups in the
    // tables below must use these exact strings.
    public static final String ASPECT_MAXINCLUSIVE = "maxInclude";
    public static final String ASPECT_MININCLUSIVE = "minInclude";
    public static final String ASPECT_DEFAULTVALUE = "defaultValue";
    public static final String ASPECT_SELECTOPTIONS = "selectOptions";
    public static final String ASPECT_UNITS = "units"; //for Number/Integer/Long baseTypes
    public static final String ASPECT_CACHETIME = "cacheTime";
    
    public static final String ASPECT_THINGSHAPE = "thingShape";	
    public static final String ASPECT_THINGTEMPLATE = "thingTemplate";	
    public static final String ASPECT_MASHUPTYPE = "mashupType";
    public static final String ASPECT_TAGTYPE = "tagType";
    
    public static final String ASPECT_ISPRIMARYKEY = "isPrimaryKey";
    public static final String ASPECT_ISREQUIRED = "isRequired";
    public static final String ASPECT_ISENTITYDATASHAPE = "isEntityDataShape";
    public static final String ASPECT_ISPRIVATE = "isPrivate";
    
    public static final String ASPECT_ISSTREAMENTRY = "isStreamEntry";
    public static final String ASPECT_ISDATATABLEENTRY = "isDataTableEntry";
    public static final String ASPECT_ISQUERYPARAMETER = "isQueryParameter";
    public static final String ASPECT_ISCONTENTCRAWLERENTRY = "isContentCrawlerEntry";
    public static final String ASPECT_ISASYNC = "isAsync";
    public static final String ASPECT_ISADMIN = "isAdmin";
    public static final String ASPECT_ISREMOTE = "isRemote";    // specifies if a service is meant to run remotely on another platform
    
    public static final String ASPECT_EXPRESSION = "expression";
    
    public static final String ASPECT_ISSYSTEMSHAPE = "isSystemShape";
    public static final String ASPECT_ISEDITABLE = "isEditable";
    public static final String ASPECT_ENABLED = "enabled";
    public static final String ASPECT_ISPERSISTENT = "isPersistent";
    public static final String ASPECT_ISBUILTIN = "isBuiltIn";
    public static final String ASPECT_ISREADONLY = "isReadOnly";
    public static final String ASPECT_ISLOGGED = "isLogged";
    public static final String ASPECT_DATACHANGETYPE = "dataChangeType";
    public static final String ASPECT_DATACHANGETHRESHOLD = "dataChangeThreshold";
    public static final String ASPECT_ISFOLDED = "isFolded";
    
    //remote property aspects    
    public static final String ASPECT_TAGADDRESS = "tagAddress"; 
    public static final String ASPECT_INDUSTRIALDATATYPE = "industrialDataType";
    public static final String ASPECT_SCANRATE = "scanRate";
    public static final String ASPECT_STARTTYPE = "startType";

    //systemshape aspects
    public static final String ASPECT_ISSYSTEMOBJECT = "isSystemObject";
    public static final String ASPECT_ISEDITABLESYSTEMOBJECT = "isEditableSystemObject";
    public static final String ASPECT_ISEDITABLEEXTENSIONOBJECT = "isEditableExtensionObject";
    public static final String ASPECT_ISTHEMEOBJECT = "isThemeObject";
    public static final String ASPECT_ISEXTENSION = "isExtension";
    
    public static final String ASPECT_ISCREATABLE = "isCreatable";
    public static final String ASPECT_ISRESPONSIVE = "isResponsive";
    
    //audit aspects
    public static final String ASPECT_AUDITCATEGORYKEY = "auditCategoryKey";
    public static final String ASPECT_AUDITMESSAGEKEY = "auditMessageKey";

    // These are plain string values, not aspect names. Unlike the ASPECT_ constants, they are not
    // registered in any of the tables below.
    public static final String STARTTYPE_READ_EDGE_VALUE = "readEdgeValue";
    public static final String STARTTYPE_USE_DEFAULT_VALUE = "useDefaultValue";
	
	// Global table from every ASPECT_ name constant above (except the prefix and delimiter) to the
	// type of its value. getAspectType reads only this table, and it records one type per name
	// whatever the owner's base type.
	public static HashMap<String, BaseTypes> ALL_ASPECTS = new HashMap<String, BaseTypes>();
	
	// Each of these tables holds only the aspects for one kind of definition, and one aspect can
	// appear in several. For example, isEditable is in the property, service and event tables, and
	// isAsync is in both the service and subscription tables.
	public static HashMap<String, BaseTypes> FIELD_DEFINITION_ASPECTS = new HashMap<String, BaseTypes>();
	public static HashMap<String, BaseTypes> PARAMETER_DEFINITION_ASPECTS = new HashMap<String, BaseTypes>();
	public static HashMap<String, BaseTypes> PROPERTY_DEFINITION_ASPECTS = new HashMap<String, BaseTypes>();
	public static HashMap<String, BaseTypes> SERVICE_DEFINITION_ASPECTS = new HashMap<String, BaseTypes>();
	public static HashMap<String, BaseTypes> SUBSCRIPTION_ASPECTS = new HashMap<String, BaseTypes>();
	public static HashMap<String, BaseTypes> EVENT_DEFINITION_ASPECTS = new HashMap<String, BaseTypes>();
	public static HashMap<String, BaseTypes> REMOTE_PROPERTY_BINDING_ASPECTS = new HashMap<String, BaseTypes>();
	
	// Holds the five system/theme/extension object flags plus isSystemShape. All six are also in
	// ALL_ASPECTS as BOOLEAN.
	public static HashMap<String, BaseTypes> ROOT_ENTITY_ASPECTS = new HashMap<String, BaseTypes>();
	
	// For each base type, the aspects that apply to its values and each aspect's value type. These
	// types can differ from ALL_ASPECTS: minimumValue maps to INTEGER under INTEGER and LONG under
	// LONG, while ALL_ASPECTS records NUMBER.
	public static HashMap<BaseTypes, HashMap<String, BaseTypes>> ASPECTS_BY_BASETYPE = new HashMap<BaseTypes, HashMap<String, BaseTypes>>();
	
	// Runs once at class initialization, after the field initializers above, so every table it
	// fills already exists.
	static
	{
		// Seeds an empty table for every BaseTypes value first. Without this, each
		// ASPECTS_BY_BASETYPE.get(...).put call below would throw NullPointerException. Base types
		// that receive no entries, such as BOOLEAN, still map to an empty table rather than null.
		for(BaseTypes baseType : BaseTypes.values())
		{
			ASPECTS_BY_BASETYPE.put(baseType, new HashMap<String, BaseTypes>());	
		}
		
		// HashMap.put replaces an earlier value for the same key, so each name is put only once
		// here; a second put would silently change the type getAspectType reports.
		ALL_ASPECTS.put(ASPECT_DATASHAPE, BaseTypes.DATASHAPENAME);
		ALL_ASPECTS.put(ASPECT_LOCALDATASHAPE, BaseTypes.STRING);
		ALL_ASPECTS.put(ASPECT_THINGSHAPE, BaseTypes.THINGSHAPENAME);
		ALL_ASPECTS.put(ASPECT_THINGTEMPLATE, BaseTypes.THINGTEMPLATENAME);	
		ALL_ASPECTS.put(ASPECT_MASHUPTYPE, BaseTypes.STRING);
		ALL_ASPECTS.put(ASPECT_TAGTYPE, BaseTypes.STRING);
		ALL_ASPECTS.put(ASPECT_MINIMUMVALUE, BaseTypes.NUMBER);
		ALL_ASPECTS.put(ASPECT_MAXIMUMVALUE, BaseTypes.NUMBER);
		ALL_ASPECTS.put(ASPECT_MEANVALUE, BaseTypes.NUMBER);
		ALL_ASPECTS.put(ASPECT_STANDARDDEVIATIONVALUE, BaseTypes.NUMBER);
		ALL_ASPECTS.put(ASPECT_MAXINCLUSIVE, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_MININCLUSIVE, BaseTypes.BOOLEAN);
		// defaultValue is typed STRING here and in the NUMBER, INTEGER and LONG tables too,
		// whatever the base type of the value it describes.
		ALL_ASPECTS.put(ASPECT_DEFAULTVALUE, BaseTypes.STRING);	
		ALL_ASPECTS.put(ASPECT_UNITS, BaseTypes.STRING);	
		ALL_ASPECTS.put(ASPECT_CACHETIME, BaseTypes.NUMBER);
		ALL_ASPECTS.put(ASPECT_PATTERN, BaseTypes.STRING);	
		ALL_ASPECTS.put(ASPECT_SELECTOPTIONS, BaseTypes.STRING);
		ALL_ASPECTS.put(ASPECT_EXPRESSION, BaseTypes.STRING);
		ALL_ASPECTS.put(ASPECT_DATACHANGETYPE, BaseTypes.STRING);	
		ALL_ASPECTS.put(ASPECT_DATACHANGETHRESHOLD, BaseTypes.NUMBER);
		
		ALL_ASPECTS.put(ASPECT_ISPRIMARYKEY, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_ISPERSISTENT, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_ISLOGGED, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_ISBUILTIN, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_ISREADONLY, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_ISREQUIRED, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_ISPRIVATE, BaseTypes.BOOLEAN);
		
		//these run true for any root level entity
		ALL_ASPECTS.put(ASPECT_ISSYSTEMOBJECT, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_ISEDITABLESYSTEMOBJECT, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_ISEDITABLEEXTENSIONOBJECT, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_ISTHEMEOBJECT, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_ISEXTENSION, BaseTypes.BOOLEAN);
		
		//these run true for any InfoTable
        ALL_ASPECTS.put(ASPECT_ISENTITYDATASHAPE, BaseTypes.BOOLEAN);
        ALL_ASPECTS.put(ASPECT_ISSTREAMENTRY, BaseTypes.BOOLEAN);
        ALL_ASPECTS.put(ASPECT_ISDATATABLEENTRY, BaseTypes.BOOLEAN);
        ALL_ASPECTS.put(ASPECT_ISQUERYPARAMETER, BaseTypes.BOOLEAN);
        ALL_ASPECTS.put(ASPECT_ISCONTENTCRAWLERENTRY, BaseTypes.BOOLEAN);
		
		ALL_ASPECTS.put(ASPECT_ISEDITABLE, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_ISNULLABLE, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_ISDELETED, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_ISSYSTEMSHAPE, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_ISASYNC, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_ISADMIN, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_ISREMOTE, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_ISFOLDED, BaseTypes.BOOLEAN);
		ALL_ASPECTS.put(ASPECT_TOOLTIP, BaseTypes.STRING);
		ALL_ASPECTS.put(ASPECT_FRIENDLYNAME, BaseTypes.STRING);
		
		ALL_ASPECTS.put(ASPECT_ISCREATABLE, BaseTypes.BOOLEAN);
		
		//these are for eventDefinition only
        ALL_ASPECTS.put(ASPECT_AUDITCATEGORYKEY, BaseTypes.STRING);
        ALL_ASPECTS.put(ASPECT_AUDITMESSAGEKEY, BaseTypes.STRING);
		
        ALL_ASPECTS.put(ASPECT_TAGADDRESS, BaseTypes.STRING);
        ALL_ASPECTS.put(ASPECT_INDUSTRIALDATATYPE, BaseTypes.STRING);
        ALL_ASPECTS.put(ASPECT_SCANRATE, BaseTypes.INTEGER);
        ALL_ASPECTS.put(ASPECT_ENABLED, BaseTypes.BOOLEAN);
        ALL_ASPECTS.put(ASPECT_ISRESPONSIVE, BaseTypes.BOOLEAN);
        ALL_ASPECTS.put(ASPECT_STARTTYPE, BaseTypes.STRING);
        
		//for infotables
		ASPECTS_BY_BASETYPE.get(BaseTypes.INFOTABLE).put(ASPECT_DATASHAPE, BaseTypes.DATASHAPENAME);
		ASPECTS_BY_BASETYPE.get(BaseTypes.INFOTABLE).put(ASPECT_LOCALDATASHAPE, BaseTypes.STRING);
        ASPECTS_BY_BASETYPE.get(BaseTypes.INFOTABLE).put(ASPECT_ISENTITYDATASHAPE, BaseTypes.BOOLEAN);
        ASPECTS_BY_BASETYPE.get(BaseTypes.INFOTABLE).put(ASPECT_ISSTREAMENTRY, BaseTypes.BOOLEAN);
        ASPECTS_BY_BASETYPE.get(BaseTypes.INFOTABLE).put(ASPECT_ISDATATABLEENTRY, BaseTypes.BOOLEAN);
        ASPECTS_BY_BASETYPE.get(BaseTypes.INFOTABLE).put(ASPECT_ISQUERYPARAMETER, BaseTypes.BOOLEAN);
        ASPECTS_BY_BASETYPE.get(BaseTypes.INFOTABLE).put(ASPECT_ISCONTENTCRAWLERENTRY, BaseTypes.BOOLEAN);

		//for thingnames
		ASPECTS_BY_BASETYPE.get(BaseTypes.THINGNAME).put(ASPECT_THINGSHAPE, BaseTypes.THINGSHAPENAME);
		ASPECTS_BY_BASETYPE.get(BaseTypes.THINGNAME).put(ASPECT_THINGTEMPLATE, BaseTypes.THINGTEMPLATENAME);

        //for numbers
        ASPECTS_BY_BASETYPE.get(BaseTypes.NUMBER).put(ASPECT_MINIMUMVALUE, BaseTypes.NUMBER);
        ASPECTS_BY_BASETYPE.get(BaseTypes.NUMBER).put(ASPECT_MAXIMUMVALUE, BaseTypes.NUMBER);
        ASPECTS_BY_BASETYPE.get(BaseTypes.NUMBER).put(ASPECT_MAXINCLUSIVE, BaseTypes.BOOLEAN);
        ASPECTS_BY_BASETYPE.get(BaseTypes.NUMBER).put(ASPECT_MININCLUSIVE, BaseTypes.BOOLEAN);
        ASPECTS_BY_BASETYPE.get(BaseTypes.NUMBER).put(ASPECT_DEFAULTVALUE, BaseTypes.STRING);
        ASPECTS_BY_BASETYPE.get(BaseTypes.NUMBER).put(ASPECT_UNITS, BaseTypes.STRING);
        ASPECTS_BY_BASETYPE.get(BaseTypes.NUMBER).put(ASPECT_MEANVALUE, BaseTypes.NUMBER);
        ASPECTS_BY_BASETYPE.get(BaseTypes.NUMBER).put(ASPECT_STANDARDDEVIATIONVALUE, BaseTypes.NUMBER);
        
        //for integers
        ASPECTS_BY_BASETYPE.get(BaseTypes.INTEGER).put(ASPECT_MINIMUMVALUE, BaseTypes.INTEGER);
        ASPECTS_BY_BASETYPE.get(BaseTypes.INTEGER).put(ASPECT_MAXIMUMVALUE, BaseTypes.INTEGER);
        ASPECTS_BY_BASETYPE.get(BaseTypes.INTEGER).put(ASPECT_MAXINCLUSIVE, BaseTypes.BOOLEAN);
        ASPECTS_BY_BASETYPE.get(BaseTypes.INTEGER).put(ASPECT_MININCLUSIVE, BaseTypes.BOOLEAN);
        ASPECTS_BY_BASETYPE.get(BaseTypes.INTEGER).put(ASPECT_DEFAULTVALUE, BaseTypes.STRING);
        ASPECTS_BY_BASETYPE.get(BaseTypes.INTEGER).put(ASPECT_UNITS, BaseTypes.STRING);
        ASPECTS_BY_BASETYPE.get(BaseTypes.INTEGER).put(ASPECT_MEANVALUE, BaseTypes.NUMBER);
        ASPECTS_BY_BASETYPE.get(BaseTypes.INTEGER).put(ASPECT_STANDARDDEVIATIONVALUE, BaseTypes.NUMBER);

        //for longs
        ASPECTS_BY_BASETYPE.get(BaseTypes.LONG).put(ASPECT_MINIMUMVALUE, BaseTypes.LONG);
        ASPECTS_BY_BASETYPE.get(BaseTypes.LONG).put(ASPECT_MAXIMUMVALUE, BaseTypes.LONG);
        ASPECTS_BY_BASETYPE.get(BaseTypes.LONG).put(ASPECT_MAXINCLUSIVE, BaseTypes.BOOLEAN);
        ASPECTS_BY_BASETYPE.get(BaseTypes.LONG).put(ASPECT_MININCLUSIVE, BaseTypes.BOOLEAN);
        ASPECTS_BY_BASETYPE.get(BaseTypes.LONG).put(ASPECT_DEFAULTVALUE, BaseTypes.STRING);
        ASPECTS_BY_BASETYPE.get(BaseTypes.LONG).put(ASPECT_UNITS, BaseTypes.STRING);
        ASPECTS_BY_BASETYPE.get(BaseTypes.LONG).put(ASPECT_MEANVALUE, BaseTypes.NUMBER);
        ASPECTS_BY_BASETYPE.get(BaseTypes.LONG).put(ASPECT_STANDARDDEVIATIONVALUE, BaseTypes.NUMBER);

        //for strings
        ASPECTS_BY_BASETYPE.get(BaseTypes.STRING).put(ASPECT_PATTERN, BaseTypes.STRING);
        ASPECTS_BY_BASETYPE.get(BaseTypes.STRING).put(ASPECT_SELECTOPTIONS, BaseTypes.STRING);
        ASPECTS_BY_BASETYPE.get(BaseTypes.STRING).put(ASPECT_STARTTYPE, BaseTypes.STRING);
        
        //for fielddefinitions
        FIELD_DEFINITION_ASPECTS.put(ASPECT_ISPRIMARYKEY, BaseTypes.BOOLEAN);
        FIELD_DEFINITION_ASPECTS.put(ASPECT_ISNULLABLE, BaseTypes.BOOLEAN);
        FIELD_DEFINITION_ASPECTS.put(ASPECT_ISDELETED, BaseTypes.BOOLEAN);
        FIELD_DEFINITION_ASPECTS.put(ASPECT_TOOLTIP, BaseTypes.STRING);	
        FIELD_DEFINITION_ASPECTS.put(ASPECT_FRIENDLYNAME, BaseTypes.STRING);	
        
        //for parameterdefinitions
        PARAMETER_DEFINITION_ASPECTS.put(ASPECT_ISREQUIRED, BaseTypes.BOOLEAN);

        //for propertydefinitions
        PROPERTY_DEFINITION_ASPECTS.put(ASPECT_DATACHANGETYPE, BaseTypes.STRING);	
        PROPERTY_DEFINITION_ASPECTS.put(ASPECT_DATACHANGETHRESHOLD, BaseTypes.NUMBER);
        PROPERTY_DEFINITION_ASPECTS.put(ASPECT_CACHETIME, BaseTypes.NUMBER);
        PROPERTY_DEFINITION_ASPECTS.put(ASPECT_ISPERSISTENT, BaseTypes.BOOLEAN);
        PROPERTY_DEFINITION_ASPECTS.put(ASPECT_ISLOGGED, BaseTypes.BOOLEAN);
        PROPERTY_DEFINITION_ASPECTS.put(ASPECT_ISBUILTIN, BaseTypes.BOOLEAN);
        PROPERTY_DEFINITION_ASPECTS.put(ASPECT_ISREADONLY, BaseTypes.BOOLEAN);
        PROPERTY_DEFINITION_ASPECTS.put(ASPECT_ISEDITABLE, BaseTypes.BOOLEAN);
        
        //for root entities
        ROOT_ENTITY_ASPECTS.put(ASPECT_ISSYSTEMOBJECT, BaseTypes.BOOLEAN);
        ROOT_ENTITY_ASPECTS.put(ASPECT_ISEDITABLESYSTEMOBJECT, BaseTypes.BOOLEAN);
        ROOT_ENTITY_ASPECTS.put(ASPECT_ISEDITABLEEXTENSIONOBJECT, BaseTypes.BOOLEAN);
        ROOT_ENTITY_ASPECTS.put(ASPECT_ISTHEMEOBJECT, BaseTypes.BOOLEAN);
        ROOT_ENTITY_ASPECTS.put(ASPECT_ISEXTENSION, BaseTypes.BOOLEAN);
        ROOT_ENTITY_ASPECTS.put(ASPECT_ISSYSTEMSHAPE, BaseTypes.BOOLEAN);
        
        //for servicedefinitions
        SERVICE_DEFINITION_ASPECTS.put(ASPECT_ISEDITABLE, BaseTypes.BOOLEAN);
        SERVICE_DEFINITION_ASPECTS.put(ASPECT_ISASYNC, BaseTypes.BOOLEAN);
        SERVICE_DEFINITION_ASPECTS.put(ASPECT_ISADMIN, BaseTypes.BOOLEAN);
        SERVICE_DEFINITION_ASPECTS.put(ASPECT_ISREMOTE, BaseTypes.BOOLEAN);

        //for subscriptions
        SUBSCRIPTION_ASPECTS.put(ASPECT_ISASYNC, BaseTypes.BOOLEAN);
        
        //for eventdefinitions
        EVENT_DEFINITION_ASPECTS.put(ASPECT_ISEDITABLE, BaseTypes.BOOLEAN);
        EVENT_DEFINITION_ASPECTS.put(ASPECT_AUDITCATEGORYKEY, BaseTypes.STRING);
        EVENT_DEFINITION_ASPECTS.put(ASPECT_AUDITMESSAGEKEY, BaseTypes.STRING);
        
        //for remote property bindings
        REMOTE_PROPERTY_BINDING_ASPECTS.put(ASPECT_TAGADDRESS, BaseTypes.STRING);
        REMOTE_PROPERTY_BINDING_ASPECTS.put(ASPECT_INDUSTRIALDATATYPE, BaseTypes.STRING);
        REMOTE_PROPERTY_BINDING_ASPECTS.put(ASPECT_SCANRATE, BaseTypes.INTEGER);
        REMOTE_PROPERTY_BINDING_ASPECTS.put(ASPECT_STARTTYPE, BaseTypes.STRING);
	}
	
	// Splits on every delimiter, e.g. "Thing.Pump.isLogged" gives ["Thing", "Pump", "isLogged"]. A
	// part that itself holds a dot is split further, so the parts match those given to
	// createQualifiedName only when none contains a dot. String.split also drops trailing empty
	// parts, so "a." yields ["a"]. A null name throws NullPointerException.
	public static String[] splitQualifiedName(String aspectName)
	{
		return aspectName.split("\\" + ASPECT_DELIMITER);
	}
	
	// Reads only ALL_ASPECTS, so the base type of the owner does not matter: "minimumValue" gives
	// NUMBER even where ASPECTS_BY_BASETYPE says INTEGER. Unregistered names, including qualified
	// ones like "x.tooltip", fall back to STRING. A null name also gives STRING, since
	// HashMap.get(null) returns null here.
	@BrilabexExtensionApiMethod
	(
		since = {6, 6}
	)
	public static BaseTypes getAspectType(String aspectName)
	{
		BaseTypes type = ALL_ASPECTS.get(aspectName);
		if(type == null)
		{
			type = BaseTypes.STRING;
		}
		
		return type;
	}
	
    // Returns true only for the five names checked below: defaultValue, minimumValue,
    // maximumValue, meanValue and standardDeviationValue. minInclude, maxInclude and units return
    // false, though they also sit in the numeric per-base-type tables. Matching is exact and
    // case-sensitive, and a null name throws NullPointerException because equals is called on it.
    public static boolean isTypeSpecific(String aspectName)
    {
        if(aspectName.equals(ASPECT_DEFAULTVALUE)) return true;
        if(aspectName.equals(ASPECT_MINIMUMVALUE)) return true;
        if(aspectName.equals(ASPECT_MAXIMUMVALUE)) return true;
        if(aspectName.equals(ASPECT_MEANVALUE)) return true;
        if(aspectName.equals(ASPECT_STANDARDDEVIATIONVALUE)) return true;

        return false;
    }
	
	// Joins source and name with the delimiter, e.g. ("myThing", "tooltip") gives
	// "myThing.tooltip". A null aspectSource throws NullPointerException from the StringBuilder
	// constructor, while a null aspectName is appended as the text "null".
	public static String createQualifiedName(String aspectSource, String aspectName)
	{
		StringBuilder sbName = new StringBuilder(aspectSource);
		sbName.append(ASPECT_DELIMITER);
		sbName.append(aspectName);
		
		return sbName.toString();
	}
    // Works like the two-argument form with one more part, e.g. ("Thing", "Pump", "isLogged")
    // gives "Thing.Pump.isLogged". splitQualifiedName returns the same three parts only if none of
    // them contains a dot.
    public static String createQualifiedName(String entityType, String entityName, String aspectName)
    {
    	StringBuilder sbName = new StringBuilder(entityType);
    	sbName.append(ASPECT_DELIMITER);
    	sbName.append(entityName);
    	sbName.append(ASPECT_DELIMITER);
    	sbName.append(aspectName);
    	
    	return sbName.toString();
    }
}
