/*
 * Describes a property definition: on top of the inherited field data it keeps a category, a
 * local-only flag and a source name and type, and it stores the persistent, read-only, remote and
 * logged flags as boolean entries in the inherited aspect collection. Static factories build
 * instances from XML or JSON, each with an import variant that passes EntityImportOptions to the
 * aspect reader, and toXML/toJSON plus their export variants write them back. All four readers set
 * name, category, ordinal, local-only flag and base type before reading aspects, because the
 * aspect reader is handed the base type. Instances can also be flattened into a ValueCollection
 * shaped by createInfoTable, cloned, and compared for differences.
 */
package com.brilabex.metadata;

import com.brilabex.common.utils.EntityImportOptions;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.SerializationUtilities;
import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.BooleanPrimitive;
import com.brilabex.types.primitives.InfoTablePrimitive;
import com.brilabex.types.primitives.IntegerPrimitive;
import com.brilabex.types.primitives.StringPrimitive;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Final, cloneable property definition that layers category, source and local-only data over
 * FieldDefinition; most flag state lives in the aspects rather than in fields.
 */
@com.brilabex.metadata.annotations.BrilabexExtensionApiClass(since = {6,6}, canInstantiate = true)
public final class PropertyDefinition extends FieldDefinition implements com.brilabex.metadata.ICategorizedObject, Cloneable
{
    // Source name and type start as an empty name and Unknown, so toJSON can call name() on the
    // type without a set call first.
    private String _sourceName = "";
    private RelationshipTypes.BrilabexRelationshipTypes  _sourceType = RelationshipTypes.BrilabexRelationshipTypes.Unknown;
    private String _category = "";
    // Boxed Boolean; setLocalOnly accepts null, and toValueCollection wraps this value directly.
    private Boolean _isLocalOnly = false;
    
    // -----------------------------------------------------------------------------------------
    // Constructors
    // -----------------------------------------------------------------------------------------    
    
    private PropertyDefinition()
    {
        super();
    }
    
    // Used only by clone, which sets the base type separately right after construction.
    private PropertyDefinition(String name, String description) 
    {      
        super(name, description);
    }

    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {6,6})
    public PropertyDefinition( String name, String description, BaseTypes type ) {
        super(name, description, type);
    }
    
    // -----------------------------------------------------------------------------------------
    // Properties and Overrides
    // -----------------------------------------------------------------------------------------
    @Override
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {6,6})
    public String getCategory() { return this._category;}
    @Override
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {6,6})
    public void setCategory(String category) {this._category = category;}
        
    // Persistence is read from the aspect collection; no field backs it, so aspect changes made
    // elsewhere show up here.
    public Boolean isPersistent() {return getAspects().getBooleanAspect("isPersistent");}
    
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {6,6})
    public Boolean isBuiltIn() {return getAspects().getBooleanAspect("isBuiltIn");}

    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {6,6})
    public Boolean isReadOnly() {return getAspects().getBooleanAspect("isReadOnly");}

    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {6,6})
    public boolean isRemote() {return getAspects().getBooleanAspect("isRemote");}

    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {6,6})
    public Boolean isLogged() {return getAspects().getBooleanAspect("isLogged");}
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {6,6})
    public void setLogged(Boolean value) {
        // The argument is unboxed here, so a null value throws NullPointerException. True stores
        // the aspect; false deletes the key rather than storing false, so "off" is represented by
        // absence.
        if(value)
        {
            getAspects().put("isLogged", new BooleanPrimitive(true));
        }
        else
        {
            getAspects().remove("isLogged");
        }
    }

    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {6,6})
    public void setRemote(Boolean value) {
        // Same pattern as setLogged: true adds an "isRemote" aspect, false removes the key.
        if(value)
        {
            getAspects().put("isRemote", new BooleanPrimitive(true));
        }
        else
        {
            getAspects().remove("isRemote");
        }
    }

    public void setPersistent(Boolean value) {
        // True stores "isPersistent"; false removes it; null fails on unboxing.
        if(value)
        {
            getAspects().put("isPersistent", new BooleanPrimitive(true));
        }
        else
        {
            getAspects().remove("isPersistent");
        }
    }

    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {6,6})
    public void setReadOnly(Boolean value) {
        // True stores "isReadOnly"; false removes it; null fails on unboxing.
        if(value)
        {
            getAspects().put("isReadOnly", new BooleanPrimitive(true));
        }
        else
        {
            getAspects().remove("isReadOnly");
        }
    }

    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {6,6})
    public Integer getCacheTime() {return getAspects().getIntegerAspect("cacheTime");}
    
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {6,6})
    public com.brilabex.types.constants.DataChangeType getDataChangeType()
    {
    	// Stored as text; enum parsing happens on every call.
    	String stringType = getAspects().getStringAspect("dataChangeType");
    	
    	try
    	{
    		// valueOf needs an exact constant name; a missing aspect (null) throws
    		// NullPointerException and any other text throws IllegalArgumentException.
    		return com.brilabex.types.constants.DataChangeType.valueOf(stringType);
    	}
		catch (Exception eParse)
		{
			// Any parse failure, including an absent aspect, falls back to VALUE, so callers never
			// get null.
			return com.brilabex.types.constants.DataChangeType.VALUE;
		}
    }

    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {6,6})
    public Double  getDataChangeThreshold()
    {
    	Double dThreshold = getAspects().getDoubleAspect("dataChangeThreshold");
    	
    	// A missing threshold is reported as 0.0 rather than null.
    	if (dThreshold == null)
    	{
    		dThreshold = new Double(0.0);
    	}
    	
    	return dThreshold;
    }

    // -----------------------------------------------------------------------------------------
    // clone
    // -----------------------------------------------------------------------------------------
	@Override
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {6,6})
    public PropertyDefinition clone() 
    {
		// The copy gets name, description, base type, aspects, category, the local-only flag,
		// ordinal, source name and source type.
		PropertyDefinition pd = new PropertyDefinition(getName(),getDescription());
		// The two-argument constructor carries no base type, so it must be copied here before the
		// aspects.
		pd.setBaseType(getBaseType());
		// The copy receives the result of the aspect collection's clone rather than the same
		// reference; with no aspects the copy keeps whatever its constructor set up.
		if(_aspects != null)
			pd.setAspects(_aspects.clone());
		pd.setCategory(getCategory());
		pd.setLocalOnly(isLocalOnly());
		pd.setOrdinal(getOrdinal());
		pd.setSourceName(getSourceName());
		pd.setSourceType(getSourceType());
		return pd;
    }

    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {6,6})
    public RelationshipTypes.BrilabexRelationshipTypes  getSourceType() {return this._sourceType;} 
    public void setSourceType(RelationshipTypes.BrilabexRelationshipTypes  value) {this._sourceType = value;}
                                                                 
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {6,6})
    public String getSourceName() {return this._sourceName;}
    public void setSourceName(String value) {this._sourceName = value;}
                      	                                        
	// Returns the boxed field as is; it is null only if setLocalOnly(null) was called.
	public Boolean isLocalOnly() {return this._isLocalOnly;} 	
	public void setLocalOnly(Boolean value) {this._isLocalOnly = value;}
          
	// -----------------------------------------------------------------------------------------
    // XML and JSON Methods
    // -----------------------------------------------------------------------------------------
    
    static public PropertyDefinition fromXML(Element element) throws Exception 
    {
    	// Create the Property def
        PropertyDefinition propertyDefinition = new PropertyDefinition();
        
        // Name
        SerializationUtilities.readNameFromXML(element, propertyDefinition);
        
        // Category
        SerializationUtilities.readCategoryFromXML(element, propertyDefinition);
        
        // BaseType
        String sBaseType = element.getAttribute("baseType");
        // Name is read first so this error message can include it; text that is not exactly a
        // BaseTypes constant name aborts the whole read.
        try {
        	propertyDefinition.setBaseType(BaseTypes.valueOf(sBaseType));
        } catch (Exception ex) {
        	throw new Exception("Invalid Base Type for parameter " + propertyDefinition.getName() + " [" + sBaseType + "]");
        }
        
        // Ordinal
        String sOrdinal = element.getAttribute("ordinal");
        try {
        	// Parsing as double then truncating accepts "3.7" and yields ordinal 3; non-numeric
        	// text falls to the catch and gives 0.
        	propertyDefinition.setOrdinal(new Double(Double.parseDouble(sOrdinal)).intValue());
        } catch (Exception ex) {
        	propertyDefinition.setOrdinal(0);
        }
        
        // Local Only
        String sLocalOnly = element.getAttribute("isLocalOnly");
        try {
        	// parseBoolean yields true only for "true" in any letter case; "yes" or an absent
        	// attribute gives false.
        	propertyDefinition.setLocalOnly(java.lang.Boolean.parseBoolean(sLocalOnly));
        } catch (Exception ex) {
        	propertyDefinition.setLocalOnly(false);
        }
        
		// Aspects
        SerializationUtilities.readAspectsFromXML(element, propertyDefinition, propertyDefinition.getBaseType());
        
        // Source name and type are not read from XML, so they stay at their field defaults.
        return propertyDefinition;
    }
    
    // -----------------------------------------------------------------------------------------
    // fromXMLImport
    // -----------------------------------------------------------------------------------------
    static public PropertyDefinition fromXMLImport(Element element, EntityImportOptions options) throws Exception 
    {
    	// Create the Property def
        PropertyDefinition propertyDefinition = new PropertyDefinition();
        
        // Name
        SerializationUtilities.readNameFromXML(element, propertyDefinition);
        
        // Category
        SerializationUtilities.readCategoryFromXML(element, propertyDefinition);
        
        // BaseType
        String sBaseType = element.getAttribute("baseType");
        // Same base-type rule as fromXML: an invalid name stops the import with an exception.
        try {
        	propertyDefinition.setBaseType(BaseTypes.valueOf(sBaseType));
        } catch (Exception ex) {
        	throw new Exception("Invalid Base Type for parameter " + propertyDefinition.getName() + " [" + sBaseType + "]");
        }
        
        // Ordinal
        String sOrdinal = element.getAttribute("ordinal");
        try {
        	// Same truncating ordinal parse as fromXML, defaulting to 0.
        	propertyDefinition.setOrdinal(new Double(Double.parseDouble(sOrdinal)).intValue());
        } catch (Exception ex) {
        	propertyDefinition.setOrdinal(0);
        }
        
        // Local Only
        String sLocalOnly = element.getAttribute("isLocalOnly");
        try {
        	propertyDefinition.setLocalOnly(java.lang.Boolean.parseBoolean(sLocalOnly));
        } catch (Exception ex) {
        	propertyDefinition.setLocalOnly(false);
        }
                
		// Aspects
        SerializationUtilities.readAspectsFromXMLImport(element, propertyDefinition, propertyDefinition.getBaseType(), options);
        
        return propertyDefinition;
    }

    // -----------------------------------------------------------------------------------------
    // toXML
    // -----------------------------------------------------------------------------------------
    @Override
    public Element toXML(Document doc, String name) throws Exception {

        // Create the element
        Element element = doc.createElement(name);
               
        // Name
        SerializationUtilities.writeNameToXML(element,this);
        
        // Category
        SerializationUtilities.writeCategoryToXML(element,this);
        
        // Aspects
        SerializationUtilities.writeAspectsToXML(element, this);
        
        // Base Type
        element.setAttribute("baseType", this.getBaseType().name());
        
        // Ordinal
        element.setAttribute("ordinal", Integer.toString(this.getOrdinal()));
        
        // Local Only
        element.setAttribute("isLocalOnly", java.lang.Boolean.toString(isLocalOnly()));
        // Writes name, category, aspects, base type, ordinal and local-only flag; source name and
        // type are not written.
        return element;
    }
    
    // -----------------------------------------------------------------------------------------
    // toXMLExport
    // -----------------------------------------------------------------------------------------
    @Override
	public Element toXMLExport(Document doc, String name) throws Exception
    {
    	// Identical to toXML except that aspects are written with the export writer.
    	Element element = doc.createElement(name);
        
        // Name
        SerializationUtilities.writeNameToXML(element,this);
        
        // Category
        SerializationUtilities.writeCategoryToXML(element,this);
        
        // Aspects
        SerializationUtilities.writeAspectsToXMLForExport(element, this);
        
        // Base Type
        element.setAttribute("baseType", this.getBaseType().name());
        
        // Ordinal
        element.setAttribute("ordinal", Integer.toString(this.getOrdinal()));
        
        // Local Only
        element.setAttribute("isLocalOnly", java.lang.Boolean.toString(isLocalOnly()));
        return element;
	}

    // -----------------------------------------------------------------------------------------
    // fromJSON etc
    // -----------------------------------------------------------------------------------------
    
    static public PropertyDefinition fromJSON(JSONObject jsonObject) throws Exception 
    {       
        // Create the Property def
        PropertyDefinition propertyDefinition = new PropertyDefinition();
        
        // Name
        SerializationUtilities.readNameFromJSON(jsonObject, propertyDefinition);
        
        // Category
        SerializationUtilities.readCategoryFromJSON(jsonObject, propertyDefinition);
        
        // Ordinal
        propertyDefinition.setOrdinal(jsonObject.optInt("ordinal", 0));
        
        // Local Only
        propertyDefinition.setLocalOnly(jsonObject.optBoolean("isLocalOnly", false));
        
        // BaseType
        String sBaseType = jsonObject.getString("baseType");
        // getString above throws outside this try when baseType is absent, so that case surfaces
        // as the JSON library's exception, not this message.
        try {
        	propertyDefinition.setBaseType(BaseTypes.valueOf(sBaseType));
        } catch (Exception ex) {
        	throw new Exception("Invalid Base Type for parameter " + propertyDefinition.getName() + " [" + sBaseType + "]");
        }
        
        // Aspects
        SerializationUtilities.readAspectsFromJSON(jsonObject, propertyDefinition, propertyDefinition.getBaseType());

        // sourceName and sourceType, though written by toJSON, are not read here, so they come
        // back as the defaults.
        return propertyDefinition;
    }
    
    // Same steps as fromJSON; only the aspect reader differs, taking the import options.
    static public PropertyDefinition fromJSONImport(JSONObject jsonObject, EntityImportOptions options) throws Exception 
    {       
        // Create the Property def
        PropertyDefinition propertyDefinition = new PropertyDefinition();
        
        // Name
        SerializationUtilities.readNameFromJSON(jsonObject, propertyDefinition);
        
        // Category
        SerializationUtilities.readCategoryFromJSON(jsonObject, propertyDefinition);
        
        // Ordinal
        propertyDefinition.setOrdinal(jsonObject.optInt("ordinal", 0));
        
        // Local Only
        propertyDefinition.setLocalOnly(jsonObject.optBoolean("isLocalOnly", false));
        
        // BaseType
        String sBaseType = jsonObject.getString("baseType");
        try {
        	propertyDefinition.setBaseType(BaseTypes.valueOf(sBaseType));
        } catch (Exception ex) {
        	throw new Exception("Invalid Base Type for parameter " + propertyDefinition.getName() + " [" + sBaseType + "]");
        }
        
        // Aspects
        SerializationUtilities.readAspectsFromJSONImport(jsonObject, propertyDefinition, propertyDefinition.getBaseType(), options);

        return propertyDefinition;
    }

    // Unlike toXML, the JSON form also carries source name and source type.
    @Override
    public JSONObject toJSON() throws Exception {
 
        JSONObject jsonObject = JSONUtilities.createJSON();

        // Name
        SerializationUtilities.writeNameToJSON(jsonObject, this);
        
        // Category
        SerializationUtilities.writeCategoryToJSON(jsonObject, this);
        
        // Aspects
        SerializationUtilities.writeAspectsToJSON(jsonObject, this);
        
        // Base Type
        jsonObject.put("baseType", this.getBaseType().name());
        
        // Ordinal
        jsonObject.put("ordinal", this.getOrdinal());
        
        // Local Only
        jsonObject.put("isLocalOnly", isLocalOnly());
        
        // Source Name and Type
        jsonObject.put("sourceName", getSourceName());
        // Relies on the source type being non-null; name() on null would throw.
        jsonObject.put("sourceType", getSourceType().name());
        
        return jsonObject;
    }
    
    @Override
    public JSONObject toJSONExport() throws Exception
    {
    	// Same layout as toJSON, with aspects written by the export writer.
    	JSONObject jsonObject = JSONUtilities.createJSON();

        // Name
        SerializationUtilities.writeNameToJSON(jsonObject, this);
        
        // Category
        SerializationUtilities.writeCategoryToJSON(jsonObject, this);
        
        // Aspects
        SerializationUtilities.writeAspectsToJSONForExport(jsonObject, this);
        
        // Base Type
        jsonObject.put("baseType", this.getBaseType().name());
        
        // Ordinal
        jsonObject.put("ordinal", this.getOrdinal());
        
        // Local Only
        jsonObject.put("isLocalOnly", isLocalOnly());
        
        // Source Name and Type
        jsonObject.put("sourceName", getSourceName());
        // Source fields are included in the export form as well.
        jsonObject.put("sourceType", getSourceType().name());
        
        return jsonObject;
    }
    
    
    // -----------------------------------------------------------------------------------------
    // InfoTable/Value Collection Methods
    // -----------------------------------------------------------------------------------------
    
    public static InfoTable createInfoTable()
    {
        // Column schema for rows built by toValueCollection; a key added there needs a matching
        // column here.
        InfoTable infoTable = new InfoTable();
        infoTable.addField(new FieldDefinition("name", BaseTypes.STRING));
        infoTable.addField(new FieldDefinition("description", BaseTypes.STRING));
        infoTable.addField(new FieldDefinition("aspects", BaseTypes.INFOTABLE));
        infoTable.addField(new FieldDefinition("sourceName", BaseTypes.STRING));
        infoTable.addField(new FieldDefinition("sourceType", BaseTypes.STRING));
        infoTable.addField(new FieldDefinition("category", BaseTypes.STRING));
        // The column is typed BASETYPENAME although toValueCollection supplies the base type as a
        // StringPrimitive holding the enum name.
        infoTable.addField(new FieldDefinition("baseType", BaseTypes.BASETYPENAME));
        infoTable.addField(new FieldDefinition("ordinal", BaseTypes.INTEGER));
        infoTable.addField(new FieldDefinition("isPersistent", BaseTypes.BOOLEAN));
        infoTable.addField(new FieldDefinition("isReadOnly", BaseTypes.BOOLEAN));
        infoTable.addField(new FieldDefinition("isLocalOnly", BaseTypes.BOOLEAN));
        infoTable.addField(new FieldDefinition("isLogged", BaseTypes.BOOLEAN));
 
        return infoTable;
    }
    
    @Override
    public ValueCollection toValueCollection()
    {
    	// Starts from the base class values and then overwrites or adds the property-specific
    	// keys.
    	ValueCollection values = super.toValueCollection();
		
    	// Aspects are nested as their own InfoTable inside the row.
    	values.put("aspects", new InfoTablePrimitive(getAspects().toInfoTable()));
		values.put("sourceName", new StringPrimitive(this.getSourceName()));
		values.put("sourceType", new StringPrimitive(this.getSourceType().name()));
		values.put("category", new StringPrimitive(this.getCategory()));
		values.put("baseType", new StringPrimitive(this.getBaseType().name()));
		// The cast selects the Number-taking IntegerPrimitive constructor for the ordinal.
		values.put("ordinal", new IntegerPrimitive((Number) this.getOrdinal()));
		
		// The boolean aspect getters feed these wrappers directly; isRemote has no column and is
		// not written.
		values.put("isPersistent", new BooleanPrimitive(this.isPersistent()));
		values.put("isReadOnly", new BooleanPrimitive(this.isReadOnly()));
		values.put("isLocalOnly", new BooleanPrimitive(this.isLocalOnly()));
		values.put("isLogged", new BooleanPrimitive(this.isLogged()));
		
		return values;
    }
    
    // -----------------------------------------------------------------------------------------
    // DIFF Methods
    // -----------------------------------------------------------------------------------------
    
    @Override
	public DifferenceCollection getDifferences(IDiffableObject other) 
	{
		// Begins from the base class differences so field-level changes are reported too.
		DifferenceCollection difference = super.getDifferences(other);
		
		// Category and local-only comparisons happen only when the other object is also a
		// PropertyDefinition; otherwise only the inherited differences are returned.
		if (other instanceof PropertyDefinition)
		{
			PropertyDefinition otherPropDef = (PropertyDefinition)other;
			difference.checkStringDifference(this.getCategory(), otherPropDef.getCategory(), "category", this, true);
			// Source name and source type are not compared, so two definitions differing only
			// there report no extra difference.
			difference.checkDifference(this.isLocalOnly(), otherPropDef.isLocalOnly(), "isLocalOnly", this);
		}

		return difference;
	}
}
