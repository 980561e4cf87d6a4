/*
 * Gathers the string keys under which aspects of property, service, event and data shape entries
 * are named, two fixed start-type values, static maps from aspect name to BaseTypes grouped by
 * kind of definition and by base type, and a lookup of an aspect's BaseTypes by name. Every member
 * declared in the class is static and the class is final, so it is used through its constants
 * rather than through instances.
 */
package com.brilabex.types.constants;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

import java.util.HashMap;

/*Contains constants containing aspects of property, service, event, and data shape entries.*/
@BrilabexExtensionApiClass(since = {6, 6})
public final class Aspects {

    // Prefix and delimiter are separate constants; joined in the order prefix, delimiter, name,
    // they would give a dotted key such as aspect.isNullable.
    public static final String ASPECT_PREFIX = "aspect";
    public static final String ASPECT_DELIMITER = ".";

    // Each value is a case-sensitive key: lookups in the String-keyed maps below use
    // String.equals, so isnullable would not find isNullable.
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

    // The constant names say INCLUSIVE but the stored keys are maxInclude and minInclude, so code
    // that builds or matches keys as text must use these exact strings.
    public static final String ASPECT_MAXINCLUSIVE = "maxInclude";
    public static final String ASPECT_MININCLUSIVE = "minInclude";

    public static final String ASPECT_DEFAULTVALUE = "defaultValue";
    public static final String ASPECT_SELECTOPTIONS = "selectOptions";
    public static final String ASPECT_UNITS = "units";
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

    /**
     * If true then the field is an entry from a content crawler
     */
    public static final String ASPECT_ISCONTENTCRAWLERENTRY = "isContentCrawlerEntry";

    public static final String ASPECT_ISASYNC = "isAsync";
    public static final String ASPECT_ISADMIN = "isAdmin";
    public static final String ASPECT_ISREMOTE = "isRemote";
    public static final String ASPECT_EXPRESSION = "expression";

    public static final String ASPECT_ISSYSTEMSHAPE = "isSystemShape";
    public static final String ASPECT_ISEDITABLE = "isEditable";
    public static final String ASPECT_ENABLED = "enabled";
    public static final String ASPECT_ISPERSISTENT = "isPersistent";
    public static final String ASPECT_ISBUILTIN = "isBuiltIn";
    public static final String ASPECT_ISREADONLY = "isReadOnly";

    public static final String ASPECT_ISLOGGED = "isLogged";
    // Its key text shares its name with the DataChangeType enum in this package.
    public static final String ASPECT_DATACHANGETYPE = "dataChangeType";
    public static final String ASPECT_DATACHANGETHRESHOLD = "dataChangeThreshold";
    public static final String ASPECT_ISFOLDED = "isFolded";

    public static final String ASPECT_TAGADDRESS = "tagAddress";
    public static final String ASPECT_INDUSTRIALDATATYPE = "industrialDataType";
    public static final String ASPECT_SCANRATE = "scanRate";
    public static final String ASPECT_STARTTYPE = "startType";

    public static final String ASPECT_ISSYSTEMOBJECT = "isSystemObject";
    public static final String ASPECT_ISEDITABLESYSTEMOBJECT = "isEditableSystemObject";
    public static final String ASPECT_ISEDITABLEEXTENSIONOBJECT = "isEditableExtensionObject";
    public static final String ASPECT_ISTHEMEOBJECT = "isThemeObject";
    public static final String ASPECT_ISEXTENSION = "isExtension";
    public static final String ASPECT_ISCREATABLE = "isCreatable";

    public static final String ASPECT_ISRESPONSIVE = "isResponsive";

    public static final String ASPECT_AUDITCATEGORYKEY = "auditCategoryKey";
    public static final String ASPECT_AUDITMESSAGEKEY = "auditMessageKey";

    // These two constants hold values rather than aspect keys; their STARTTYPE_ prefix pairs them
    // with the startType key declared as ASPECT_STARTTYPE.
    public static final String STARTTYPE_READ_EDGE_VALUE = "readEdgeValue";
    public static final String STARTTYPE_USE_DEFAULT_VALUE = "useDefaultValue";

    // These maps are public, static and not final, and they start as null, so reading one before
    // it is assigned yields null, a call on it throws NullPointerException, and any code may
    // replace them.
    public static HashMap<String, BaseTypes> ALL_ASPECTS = null;
    public static HashMap<String, BaseTypes> FIELD_DEFINITION_ASPECTS = null;
    public static HashMap<String, BaseTypes> PARAMETER_DEFINITION_ASPECTS = null;
    public static HashMap<String, BaseTypes> PROPERTY_DEFINITION_ASPECTS = null;
    public static HashMap<String, BaseTypes> SERVICE_DEFINITION_ASPECTS = null;
    public static HashMap<String, BaseTypes> SUBSCRIPTION_ASPECTS = null;
    public static HashMap<String, BaseTypes> EVENT_DEFINITION_ASPECTS = null;
    public static HashMap<String, BaseTypes> REMOTE_PROPERTY_BINDING_ASPECTS = null;
    public static HashMap<String, BaseTypes> ROOT_ENTITY_ASPECTS = null;

    // Two-level lookup: the outer key is a BaseTypes value and the inner map goes from aspect name
    // to its BaseTypes, the same inner shape as the maps above; it also starts as null.
    public static HashMap<BaseTypes, HashMap<String, BaseTypes>> ASPECTS_BY_BASETYPE = null;

    // Takes an aspect name string such as the value of ASPECT_ISNULLABLE and returns a BaseTypes;
    // the name must match the key text exactly, including case.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static BaseTypes getAspectType(String name) {
        return null;
    }
}
