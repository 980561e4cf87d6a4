/*
 * Holds the metadata for one event: its data shape name, category, source name and type, three
 * boxed flags, and an aspect collection that also stores the remote marker and the audit
 * localization keys. fromXML/toXML and fromJSON/toJSON convert the name, category, aspects and
 * data shape, and toJSON also writes the source fields. createInfoTable declares the columns that
 * toValueCollection fills for one row. getDifferences extends the base comparison with
 * event-specific fields.
 */
package com.brilabex.metadata;

import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.SerializationUtilities;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.IAspectContainer;
import com.brilabex.types.InfoTable;
import com.brilabex.types.NamedObject;
import com.brilabex.types.collections.AspectCollection;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.InfoTablePrimitive;
import com.brilabex.types.primitives.StringPrimitive;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@BrilabexExtensionApiClass( since = { 6, 6 } )
public final class EventDefinition extends NamedObject implements ICategorizedObject, IAspectContainer
{
    // Starts as an empty string, whereas the data shape name starts as null until a setter or one
    // of the readers assigns it.
    private String            _category         = "";
    private String            _dataShapeName    = null;
    // The flags are boxed Booleans, so their setters accept null and the matching getters then
    // return null.
    private Boolean           _isInvocable      = true;
    private Boolean           _isPropertyEvent  = false;
    private Boolean           _isLocalOnly        = false;
    private AspectCollection  _aspects          = new AspectCollection();
    private String            _sourceName       = "";
    // Defaults to Unknown, so toJSON and toValueCollection have a constant name to write even when
    // no source type was ever assigned.
    private RelationshipTypes.BrilabexRelationshipTypes _sourceType = RelationshipTypes.BrilabexRelationshipTypes.Unknown;

    public EventDefinition()
    {

    }

    public EventDefinition(String name, String description)
    {
        super(name, description);
    }

    @BrilabexExtensionApiMethod( since = { 6, 6 } )
    public String getDataShapeName()
    {
        return _dataShapeName;
    }

    @Override
    @BrilabexExtensionApiMethod( since = { 6, 6 } )
    public String getCategory()
    {
        return _category;
    }

    @Override
    @BrilabexExtensionApiMethod( since = { 6, 6 } )
    public void setCategory(String category)
    {
        _category = category;
    }

    public void setDataShapeName(String value)
    {
        _dataShapeName = value;
    }

    @BrilabexExtensionApiMethod( since = { 6, 6 } )
    public RelationshipTypes.BrilabexRelationshipTypes getSourceType()
    {
        return _sourceType;
    }

    public void setSourceType(RelationshipTypes.BrilabexRelationshipTypes value)
    {
        _sourceType = value;
    }

    @BrilabexExtensionApiMethod( since = { 6, 6 } )
    public String getSourceName()
    {
        return _sourceName;
    }

    public void setSourceName(String value)
    {
        _sourceName = value;
    }

    @Override
    public void setAspects(AspectCollection value)
    {
        _aspects = value;
    }

    @Override
    @BrilabexExtensionApiMethod( since = { 6, 6 } )
    public AspectCollection getAspects()
    {
        return _aspects;
    }

    @BrilabexExtensionApiMethod( since = { 6, 6 } )
    public Boolean isInvocable()
    {
        return (_isInvocable);
    }

    public void setInvocable(Boolean value)
    {
        _isInvocable = value;
    }

    @BrilabexExtensionApiMethod( since = { 6, 6 } )
    public Boolean isLocalOnly()
    {
        return (_isLocalOnly);
    }

    public void setLocalOnly(Boolean value)
    {
        _isLocalOnly = value;
    }

    @BrilabexExtensionApiMethod( since = { 6, 6 } )
    public Boolean isPropertyEvent()
    {
        return (_isPropertyEvent);
    }

    public void setPropertyEvent(Boolean value)
    {
        _isPropertyEvent = value;
    }

    @BrilabexExtensionApiMethod( since = { 6, 6 } )
    public boolean isRemote() {
        // The remote marker lives in the aspects rather than in a field, so it changes whenever
        // the aspect collection is replaced or edited.
        return getAspects().getBooleanAspect("isRemote");
    }

    public boolean isAuditable() {
        // An event counts as auditable only when an audit category key aspect is present; a
        // message key alone does not make it auditable.
        return getAuditCategoryLocalizationToken() != null;
    }

    public String getAuditCategoryLocalizationToken(){
        return getAspects().getStringAspect("auditCategoryKey");
    }

    public String getAuditMessageLocalizationToken(){
        return getAspects().getStringAspect("auditMessageKey");
    }

    public void generateAuditMessageLocalizationToken(Class<?> clazz) {
        // An existing message key is kept; a token is generated only when none is set. For
        // example, class com.example.Thing and event Changed give com.example.Thing.Changed.Audit.
        if (getAuditMessageLocalizationToken() == null) {
            String token = clazz.getName() + "." + getName() + ".Audit";
            getAspects().setStringAspect("auditMessageKey", token);
        }
    }

    public void generateAuditMessageLocalizationToken(Class<?> clazz, String entityName) {
        if (getAuditMessageLocalizationToken() == null) {
            // Inserts the entity name between the class and the event name. For example, class
            // com.example.Thing, entity Pump and event Changed give
            // com.example.Thing.Pump.Changed.Audit.
            String token = clazz.getName() + "." + entityName + "." + getName() + ".Audit";
            getAspects().setStringAspect("auditMessageKey", token);
        }
    }

    public static EventDefinition fromXML(Element element) throws Exception
    {
        EventDefinition eventDefinition = new EventDefinition();
        SerializationUtilities.readNameFromXML(element, eventDefinition);
        SerializationUtilities.readCategoryFromXML(element, eventDefinition);
        SerializationUtilities.readAspectsFromXML(element, eventDefinition);
        // DOM getAttribute returns an empty string when the attribute is absent, so a missing
        // dataShape yields an empty name here, not null.
        String sDataShape = element.getAttribute("dataShape");
        eventDefinition.setDataShapeName(sDataShape);
        return (eventDefinition);
    }

    public Element toXML(Document doc, String name) throws Exception
    {
        Element element = doc.createElement(name);
        SerializationUtilities.writeNameToXML(element, this);
        SerializationUtilities.writeCategoryToXML(element, this);
        SerializationUtilities.writeAspectsToXML(element, this);
        // The attribute is written only when non-empty. A null name and an empty name therefore
        // both produce no attribute and are read back as an empty string.
        if (StringUtilities.isNonEmpty(this.getDataShapeName()))
        {
            element.setAttribute("dataShape", this.getDataShapeName());
        }
        return element;
    }

    public static EventDefinition fromJSON(Object object) throws Exception
    {
        // The argument must be a JSONObject; any other type fails the cast with a
        // ClassCastException.
        JSONObject jsonObject = (JSONObject) object;
        EventDefinition eventDefinition = new EventDefinition();
        SerializationUtilities.readNameFromJSON(jsonObject, eventDefinition);
        SerializationUtilities.readCategoryFromJSON(jsonObject, eventDefinition);
        SerializationUtilities.readAspectsFromJSON(jsonObject, eventDefinition, BaseTypes.STRING);
        // org.json optString returns an empty string when the key is missing, matching the XML
        // reader's behaviour for an absent data shape.
        String dataShapeName = jsonObject.optString("dataShape");
        eventDefinition.setDataShapeName(dataShapeName);
        return (eventDefinition);
    }

    public JSONObject toJSON() throws Exception
    {
        JSONObject jsonObject = JSONUtilities.createJSON();
        SerializationUtilities.writeNameToJSON(jsonObject, this);
        SerializationUtilities.writeCategoryToJSON(jsonObject, this);
        SerializationUtilities.writeAspectsToJSON(jsonObject, this);
        if (StringUtilities.isNonEmpty(this.getDataShapeName()))
        {
            jsonObject.put("dataShape", this.getDataShapeName());
        }
        // Both source fields are always written, even when empty, and the source type is written
        // as its enum constant name, for example Unknown by default.
        jsonObject.put("sourceName", this.getSourceName());
        jsonObject.put("sourceType", this.getSourceType().name());
        return (jsonObject);
    }

    public static InfoTable createInfoTable()
    {
        // Each column name here matches a key that toValueCollection puts into the row, so
        // changing one requires changing the other in step.
        InfoTable it = new InfoTable();
        it.addField(new FieldDefinition("name", BaseTypes.STRING));
        it.addField(new FieldDefinition("description", BaseTypes.STRING));
        it.addField(new FieldDefinition("aspects", BaseTypes.INFOTABLE));
        it.addField(new FieldDefinition("sourceName", BaseTypes.STRING));
        it.addField(new FieldDefinition("sourceType", BaseTypes.STRING));
        it.addField(new FieldDefinition("category", BaseTypes.STRING));
        it.addField(new FieldDefinition("dataShape", BaseTypes.DATASHAPENAME));
        return (it);
    }

    @Override
    public ValueCollection toValueCollection()
    {
        ValueCollection values = super.toValueCollection();
        // The aspects are nested as a table of their own inside this row.
        values.put("aspects", new InfoTablePrimitive(getAspects().toInfoTable()));
        values.put("sourceName", new StringPrimitive(getSourceName()));
        // Uses the enum constant name, the same form toJSON writes for the source type.
        values.put("sourceType", new StringPrimitive(getSourceType().name()));
        values.put("category", new StringPrimitive(getCategory()));
        values.put("dataShape", new StringPrimitive(getDataShapeName()));
        return (values);
    }

    @Override
    public DifferenceCollection getDifferences(IDiffableObject other)
    {
        // Begins with the base class comparison; when other is not an EventDefinition, that base
        // result is returned unchanged.
        DifferenceCollection difference = super.getDifferences(other);
        if (other instanceof EventDefinition)
        {
            EventDefinition otherEventDef = (EventDefinition) other;
            // The comparison covers only data shape, category, the local-only flag and aspects, so
            // a change to any of these is reported under the given key.
            difference.checkStringDifference(this.getDataShapeName(), otherEventDef.getDataShapeName(), "dataShape", this, true);
            difference.checkStringDifference(this.getCategory(), otherEventDef.getCategory(), "category", this, true);
            difference.checkDifference(this.isLocalOnly(), otherEventDef.isLocalOnly(), "isLocalOnly", this);
            // Aspects are compared as a collection, which also covers the remote marker and the
            // audit keys stored there.
            difference.checkCollectionDifference(this.getAspects(), otherEventDef.getAspects(), "aspects", this);
        }
        return difference;
    }

}
