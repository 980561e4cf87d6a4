/*
 * Describes one service: its parameters as a field definition collection, a result field
 * definition, four boolean flags, a category, a source name and type, and an aspect collection
 * created on first read. The static fromXML and fromJSON build a new definition from an element or
 * object, and toXML and toJSON write one out. toValueCollection flattens the same data into a row
 * whose keys are columns of the table that createInfoTable defines. getDifferences compares two
 * definitions field by field, and clone builds a separate copy whose parameters and result are
 * cloned one by one.
 */
package com.brilabex.metadata;

import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.MetadataUtilities;
import com.brilabex.common.utils.SerializationUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.collections.FieldDefinitionCollection;
import com.brilabex.relationships.RelationshipTypes.BrilabexRelationshipTypes;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.IAspectContainer;
import com.brilabex.types.InfoTable;
import com.brilabex.types.NamedObject;
import com.brilabex.types.collections.AspectCollection;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.BooleanPrimitive;
import com.brilabex.types.primitives.InfoTablePrimitive;
import com.brilabex.types.primitives.StringPrimitive;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Defines a service 
 */
@BrilabexExtensionApiClass(since={6,6})
public final class ServiceDefinition extends NamedObject implements ICategorizedObject, IAspectContainer, Cloneable
{
    private FieldDefinitionCollection _parameters = new FieldDefinitionCollection();
    // The default result is a field named "result" of base type NOTHING, so a definition with no
    // declared output still has a non-null result whose base type can be read, as fromXML and
    // fromJSON do when reading aspects.
    private FieldDefinition _result = new FieldDefinition("result","result", BaseTypes.NOTHING);
    private Boolean _isOpen = false;    
    private Boolean _isPrivate = false;	
    private Boolean _isLocalOnly = false;
    private Boolean _isAllowOverride = false; 
    // Left null until getAspects first runs, so read it only through getAspects and never
    // directly.
    private AspectCollection _aspects;
    private String _category = "";
    private String _sourceName  = "";
    // Starts as Unknown so that getSourceType().name() in toJSON and toValueCollection has a value
    // even when no source was ever set.
    private BrilabexRelationshipTypes _sourceType  = BrilabexRelationshipTypes.Unknown;
    
    /**
     * Default constructor
     */
    public ServiceDefinition()
    {
    }
    
    /**
     * Creates a service definition
     * @param name Name
     * @param description Description
     */
    public ServiceDefinition(String name, String description)
    {        
        super(name, description);
    }

    /**
     * Returns the parameters for the service
     * @return Fields
     */
    @BrilabexExtensionApiMethod(since={6,6})
    public FieldDefinitionCollection getParameters()
    {
        return _parameters;
    }
    
    /**
     * Returns the category for this service
     * @return Category 
     */
    @Override
    @BrilabexExtensionApiMethod(since={6,6})
    public String getCategory()
	{
		return _category;
	}
    
    /**
     * Sets the category for this service
     * @param category Category 
     */
    @Override
    @BrilabexExtensionApiMethod(since={6,6})
    public void setCategory(String category)
	{
		 this._category = category;
	}
    
    /**
     * Returns if this is an open service
     * @return Is Open
     */
    @BrilabexExtensionApiMethod(since={6,6})
    public Boolean isOpen()
    {
        return _isOpen;
    }
    
    /**
     * Sets if this is an open service
     * @param value Value
     */
    public void setOpen(Boolean value)
    {
        _isOpen = value;
    }
    
    /**
     * Returns if this is a private service
     * @return Is private
     */
    @BrilabexExtensionApiMethod(since={6,6})
    public Boolean isPrivate()
    {
        return _isPrivate;
    }

    /**
     * Sets if this is a private service
     * @param value Value
     */
    public void setPrivate(Boolean value)
    {
        _isPrivate = value;
    }

    /**
     * Returns if this is a local only service
     * @return Is Local Only
     */
    public Boolean isLocalOnly()
    {
        return _isLocalOnly;
    }
    
    /**
     * Sets if this is a local only service
     * @param value Value
     */
    public void setLocalOnly(Boolean value)
    {
        _isLocalOnly = value;
    }
    
    /**
     * Returns if this service can be overriden
     * @return Is Overridable
     */
    @BrilabexExtensionApiMethod(since={6,6})
    public Boolean isAllowOverride()
    {
        return _isAllowOverride;
    }
    
    /**
     * Sets if this service can be overriden
     * @param value Value
     */
    public void setAllowOverride(Boolean value)
    {
        _isAllowOverride = value;
    }
    
    /**
     * Sets the output data shape for this service
     * @param value Data shape
     */
    public void setOutputDataShape(DataShapeDefinition value)
    {
        // Changes the existing result field in place, so a later setResultType replaces that field
        // and drops the shape set here.
        _result.setLocalDataShape(value);
    }
    
    /**
     * Gets the input data shape for this service
     * @return Data shape built from the parameters
     */
    public DataShapeDefinition getInputDataShape()
    {
        // Builds a new DataShapeDefinition from the current parameters on every call, so call it
        // again after the parameters change.
        return new DataShapeDefinition(getParameters());
    }
    
    /**
     * Sets the parameters for the service
     * @param value Fields
     */
    public void setParameters(FieldDefinitionCollection value)
    {
        // Stores the given collection itself, so later changes to the caller's collection show up
        // in this definition.
        _parameters = value;
    }
    
    /**
     * Returns the type the service returns
     * @return Type
     */
    @BrilabexExtensionApiMethod(since={6,6})
    public FieldDefinition getResultType()
    {
        return _result;
    }
    
    /**
     * Sets the type the service returns
     * @param value Type
     */
    public void setResultType(FieldDefinition value)
    {
        _result = value;
    }
    
    /**
     * Clones the service definition
     */
    @Override
    @BrilabexExtensionApiMethod(since={6,6})
    public ServiceDefinition clone()
    {
        // The copy starts from the default constructor, so anything not set below keeps its
        // default value, including the "result" field of type NOTHING if cloning the result fails.
        ServiceDefinition copy = new ServiceDefinition();
        copy.setName(getName());
        copy.setDescription(getDescription());
        copy.setCategory(getCategory());
        // The copy gets the same AspectCollection instance, not a new one, so an aspect changed on
        // either definition shows on both.
        copy.setAspects(getAspects());
        copy.setSourceName(getSourceName());
        copy.setSourceType(getSourceType());
        copy.setOpen(isOpen());
        copy.setPrivate(isPrivate());
        copy.setLocalOnly(isLocalOnly());		
        copy.setAllowOverride(isAllowOverride());

        Object f;
        // Each parameter is cloned and added to the copy's own collection, so editing a parameter
        // on the copy leaves the original's parameter unchanged.
        for(FieldDefinition parameter: this.getParameters().values())
        {
            f = parameter.clone();
            copy.getParameters().addFieldDefinition((FieldDefinition)f);
        }
        
        // If cloning the result throws, the exception is swallowed and the copy keeps its default
        // result field, so clone itself never fails at this step.
        try
        {
            f = this.getResultType().clone();
            copy.setResultType((FieldDefinition)f);
        }  catch(Exception ex)
        {
            // no output set
        }
        
        return copy;
    }
    
    /**
     * Gets the source type of the service.  
     * @return Type
     */
    @BrilabexExtensionApiMethod(since={6,6})
    public BrilabexRelationshipTypes getSourceType()
    {
        return _sourceType;
    }
    
    /**
     * Sets the source type of the service.  
     * @param value Type
     */
    public void setSourceType(BrilabexRelationshipTypes value)
    {
        _sourceType = value; 
    }
    
    /**
     * Gets the source name of the service. 
     * @return Name
     */
    @BrilabexExtensionApiMethod(since={6,6})
    public String getSourceName()
    {
        return _sourceName;
    }
    
    /**
     * Sets the source name of the service.
     * @param value Name
     */
    public void setSourceName(String value)
    {
        _sourceName = value;
    }

    // Replaces the collection outright; passing null makes the next getAspects call create a new
    // empty collection.
    @Override
    public void setAspects(AspectCollection value)
    {
        _aspects = value;
    }

    @Override
    public AspectCollection getAspects()
    {
        // Lazy creation: the first check skips the lock once the collection exists, and the second
        // check inside the lock stops a thread that waited on the lock from replacing a collection
        // that another thread has just created.
        if(_aspects == null)
        {
            synchronized(this)
            {
                if(_aspects == null)
                {
                    _aspects = new AspectCollection();
                }         
            }
        }
        return _aspects;
    }
    
    @BrilabexExtensionApiMethod(since={6,6})
    public boolean isAsync()
    {
        // The flag is stored as the boolean aspect "isAsync", not as a field, so it comes in
        // through the aspect readers in fromXML and fromJSON and shows up in the aspects column.
        return this.getAspects().getBooleanAspect("isAsync");
    }

    @BrilabexExtensionApiMethod(since={6,6})
    public boolean isRemote()
    {
        // Read from the boolean aspect "isRemote"; there is no setter on this class, so set it
        // through the aspect collection.
        return this.getAspects().getBooleanAspect("isRemote");
    }    
    
    @BrilabexExtensionApiMethod(since={6,6})
    public boolean isAdminService()
    {
        // The aspect key is "isAdmin", not "isAdminService", so writers of the aspect must use
        // that exact key.
        return this.getAspects().getBooleanAspect("isAdmin");
    }    
    
    @BrilabexExtensionApiMethod(since={6,6})
    public boolean isEditable()
    {
        // Read from the boolean aspect "isEditable" through the same lazily created collection as
        // the other aspect flags.
        return this.getAspects().getBooleanAspect("isEditable");
    }    
    
    public static ServiceDefinition fromXML(Element element) throws Exception
    {
        ServiceDefinition serviceDefinition = new ServiceDefinition();
        SerializationUtilities.readNameFromXML(element, serviceDefinition);
        SerializationUtilities.readCategoryFromXML(element, serviceDefinition);
        
        // Read the result field definition
        Element eResultFieldDefinition = XMLUtilities.getChildElementByTagName(element, BrilabexRelationshipTypes.ResultType.name());
        // A missing ResultType child leaves the default "result" field of type NOTHING in place.
        if(eResultFieldDefinition != null)
        {
            FieldDefinition field = FieldDefinition.fromXML(eResultFieldDefinition);
            serviceDefinition.setResultType(field);
        }
        
        // Read parameters
        Element eFieldDefinitionCollection = XMLUtilities.getChildElementByTagName(element, BrilabexRelationshipTypes.ParameterDefinitions.name());
        // With no ParameterDefinitions child the definition keeps its empty default collection
        // instead of a null one.
        if(eFieldDefinitionCollection != null)
        {
            FieldDefinitionCollection parameters = FieldDefinitionCollection.fromXML(eFieldDefinitionCollection);
            serviceDefinition.setParameters(parameters);		
        }
        
        // getAttribute returns an empty string for an absent attribute, and Boolean.parseBoolean
        // gives true only for "true" in any case. So "TRUE" gives true, while "" or "yes" gives
        // false.
        String sLocalOnly = element.getAttribute("isLocalOnly");
        try 
        {
            serviceDefinition.setLocalOnly(Boolean.parseBoolean(sLocalOnly));
        } catch(Exception ex)
        {
            serviceDefinition.setLocalOnly(false);
        }
        
        // Parsed the same way as isLocalOnly, so an absent or unrecognised isOpen attribute leaves
        // the service not open.
        String sOpen = element.getAttribute("isOpen");
        try 
        {
            serviceDefinition.setOpen(Boolean.parseBoolean(sOpen));
        } catch(Exception ex)
        {
            serviceDefinition.setOpen(false);
        }
        
        // Any value other than "true", ignoring case, gives false, so overriding is only allowed
        // when the attribute says so.
        String sAllowOverride = element.getAttribute("isAllowOverride");
        try 
        {
            serviceDefinition.setAllowOverride(Boolean.parseBoolean(sAllowOverride));
        } catch(Exception ex)
        {
            serviceDefinition.setAllowOverride(false);
        }
        
        // The same parsing rule applies to isPrivate; an absent attribute means the service is
        // public.
        String sPrivate = element.getAttribute("isPrivate");
        try 
        {
            serviceDefinition.setPrivate(Boolean.parseBoolean(sPrivate));
        } catch(Exception ex)
        {
            serviceDefinition.setPrivate(false);
        }
        
        // Read Aspects
        SerializationUtilities.readAspectsFromXML(element, serviceDefinition, serviceDefinition.getResultType().getBaseType());
        
        // Aspects are read only after the result type is set, because their reader takes the
        // result's base type; moving that step above the ResultType block would always pass
        // NOTHING.
        return serviceDefinition;
    }
    
    public Element toXML(Document doc, String name) throws Exception
    {
        // Source name and source type are not written as XML attributes, so fromXML leaves them at
        // their defaults of an empty string and Unknown.
        Element element = doc.createElement(name);
        SerializationUtilities.writeNameToXML(element, this);
        SerializationUtilities.writeCategoryToXML(element, this);
        SerializationUtilities.writeAspectsToXML(element, this);

        // The result and parameters are appended as children whose tag names are the ResultType
        // and ParameterDefinitions constant names, which are the tags fromXML looks up.
        Element eResult = getResultType().toXML(element.getOwnerDocument(), BrilabexRelationshipTypes.ResultType.name());
        element.appendChild(eResult);
        
        Element eFieldDefinitionCollection = getParameters().toXML(element.getOwnerDocument(), BrilabexRelationshipTypes.ParameterDefinitions.name());
        element.appendChild(eFieldDefinitionCollection);
        
        // The flags go out as "true" or "false", the strings that Boolean.parseBoolean in fromXML
        // reads back as the same values.
        element.setAttribute("isLocalOnly", Boolean.toString(isLocalOnly()));
        element.setAttribute("isPrivate",  Boolean.toString(isPrivate()));
        element.setAttribute("isAllowOverride", Boolean.toString(isAllowOverride()));
        element.setAttribute("isOpen", Boolean.toString(isOpen()));
        
        return element;
    }	
    
    public static ServiceDefinition fromJSON(JSONObject jsonObject) throws Exception
    {
        ServiceDefinition serviceDefinition = new ServiceDefinition();
        SerializationUtilities.readNameFromJSON(jsonObject, serviceDefinition);
        SerializationUtilities.readCategoryFromJSON(jsonObject, serviceDefinition);
        
        // Read the result field definition
        JSONObject jsonFieldDefinition = jsonObject.optJSONObject("resultType");
        if(jsonFieldDefinition != null)
        {
            FieldDefinition type = FieldDefinition.fromJSON(jsonFieldDefinition);
            serviceDefinition.setResultType(type);
        }
        
        // Read parameters
        JSONObject jsonFieldDefinitionCollection = jsonObject.optJSONObject("parameterDefinitions");
        if(jsonFieldDefinitionCollection != null)
        {
            FieldDefinitionCollection parameters = FieldDefinitionCollection.fromJSON(jsonFieldDefinitionCollection);
            serviceDefinition.setParameters(parameters);		
        }
        
        // Read Aspects
        SerializationUtilities.readAspectsFromJSON(jsonObject, serviceDefinition, serviceDefinition.getResultType().getBaseType());
        
        // optBoolean falls back to false when a key is missing or its value cannot be read as a
        // boolean, so a bare object with only a name yields a service with all four flags off.
        serviceDefinition.setLocalOnly(jsonObject.optBoolean("isLocalOnly", false));
        serviceDefinition.setPrivate(jsonObject.optBoolean("isPrivate", false));
        serviceDefinition.setAllowOverride(jsonObject.optBoolean("isAllowOverride", false));
        serviceDefinition.setOpen(jsonObject.optBoolean("isOpen", false));
        
        return serviceDefinition;
    }	    
    
    public JSONObject toJSON() throws Exception
    {
        // The key names written here match those fromJSON reads, except "sourceName" and
        // "sourceType", which fromJSON does not read back, so they do not survive a JSON round
        // trip.
        JSONObject jsonObject = JSONUtilities.createJSON();
        SerializationUtilities.writeNameToJSON(jsonObject, this);
        SerializationUtilities.writeCategoryToJSON(jsonObject, this);
        SerializationUtilities.writeAspectsToJSON(jsonObject, this);

        JSONObject jsonFieldDefinition = getResultType().toJSON();
        jsonObject.put("resultType", jsonFieldDefinition);
        
        JSONObject jsonFieldDefinitionCollection = getParameters().toJSON();
        jsonObject.put("parameterDefinitions", jsonFieldDefinitionCollection);
        
        jsonObject.put("isLocalOnly", isLocalOnly());
        jsonObject.put("isPrivate",  isPrivate());
        jsonObject.put("isAllowOverride", isAllowOverride());
        jsonObject.put("isOpen", isOpen());
        
        jsonObject.put("sourceName", getSourceName());
        // The enum constant name is written, for example "Unknown" for a definition whose source
        // type was never set.
        jsonObject.put("sourceType", getSourceType().name());
        
        return jsonObject;
    }

    // Defines the table shape for the rows that toValueCollection produces; each key put there
    // below is a column here, and nested parts such as aspects, result and parameters are typed
    // INFOTABLE.
    public static InfoTable createInfoTable()
    {
        InfoTable it = new InfoTable();
        it.addField(new FieldDefinition("name", BaseTypes.STRING));
        it.addField(new FieldDefinition("description", BaseTypes.STRING));
        it.addField(new FieldDefinition("aspects", BaseTypes.INFOTABLE));
        it.addField(new FieldDefinition("sourceName", BaseTypes.STRING));
        it.addField(new FieldDefinition("sourceType", BaseTypes.STRING));
        it.addField(new FieldDefinition("category", BaseTypes.STRING));
        it.addField(new FieldDefinition("isLocalOnly", BaseTypes.BOOLEAN));
        it.addField(new FieldDefinition("isPrivate", BaseTypes.BOOLEAN));
        it.addField(new FieldDefinition("isAllowOverride", BaseTypes.BOOLEAN));
        it.addField(new FieldDefinition("isOpen", BaseTypes.BOOLEAN));
        it.addField(new FieldDefinition("resultType", BaseTypes.INFOTABLE));
        it.addField(new FieldDefinition("parameterDefinitions", BaseTypes.INFOTABLE));

        return it;
    }
    
    @Override
    public ValueCollection toValueCollection()
    {
        ValueCollection values = super.toValueCollection();
        // Nested data is turned into infotables, the aspects through their own toInfoTable and the
        // result and parameters through MetadataUtilities, to fit the INFOTABLE columns that
        // createInfoTable declares.
        values.put("aspects", new InfoTablePrimitive(getAspects().toInfoTable()));
        values.put("sourceName", new StringPrimitive(getSourceName()));
        values.put("sourceType", new StringPrimitive(getSourceType().name()));        
        values.put("category", new StringPrimitive(getCategory()));
        values.put("isLocalOnly", new BooleanPrimitive(isLocalOnly()));
        values.put("isPrivate", new BooleanPrimitive(isPrivate()));
        values.put("isAllowOverride", new BooleanPrimitive(isAllowOverride()));
        values.put("isOpen", new BooleanPrimitive(isOpen()));
        values.put("resultType", new InfoTablePrimitive(MetadataUtilities.createInfoTable(getResultType())));
        values.put("parameterDefinitions", new InfoTablePrimitive(MetadataUtilities.createInfoTable(getParameters())));        
        
        return values;
    }
    
    @Override
    public DifferenceCollection getDifferences(IDiffableObject other)
    {
        // The base comparison runs first, and its result is then labelled with this definition's
        // name and the simple class name "ServiceDefinition".
        DifferenceCollection difference = super.getDifferences(other);
        difference.setName(getName());
        difference.setDescription(this.getClass().getSimpleName());
        
        // Service-specific checks run only when the other object is also a ServiceDefinition; for
        // any other type only the base differences are returned.
        if(other instanceof ServiceDefinition)
        {
            ServiceDefinition otherServiceDef = (ServiceDefinition)other;
            // Parameters, result and aspects are compared as collections under the same key names
            // used in JSON. Source name and source type are not compared, so two definitions that
            // differ only in those report no difference for them.
            difference.checkCollectionDifference(getParameters(), otherServiceDef.getParameters(), "parameterDefinitions", this);
            difference.checkCollectionDifference(getResultType(), otherServiceDef.getResultType(), "resultType", this);
            difference.checkCollectionDifference(getAspects(), otherServiceDef.getAspects(), "aspects", this);
            difference.checkStringDifference(getCategory(), otherServiceDef.getCategory(), "category", this, true);
            difference.checkDifference(isAllowOverride(), otherServiceDef.isAllowOverride(), "isAllowOverride", this);
            difference.checkDifference(isLocalOnly(), otherServiceDef.isLocalOnly(), "isLocalOnly", this);
            difference.checkDifference(isOpen(), otherServiceDef.isOpen(), "isOpen", this);
            difference.checkDifference(isPrivate(), otherServiceDef.isPrivate(), "isPrivate", this);        
        }
        
        return difference;
    }
}
