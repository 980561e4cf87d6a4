package com.brilabex.metadata.collections;

import com.brilabex.common.utils.EntityImportOptions;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.PropertyDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.collections.AspectCollection;
import com.brilabex.types.collections.NamedObjectCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * PropertyDefinitionCollection is a collection of PropertyDefinitions.
 */
@BrilabexExtensionApiClass(since={6, 6})
public final class PropertyDefinitionCollection  
    extends NamedObjectCollection<PropertyDefinition> {
    /**
     * Generates a structured data shape from the property definitions
     * @return DataShape generated from present property definitions
     */
    @BrilabexExtensionApiMethod(since={6, 6})
    public DataShapeDefinition toDataShape() {
        // Field definitions are cloned so changes to the returned shape never alter the property
        // definitions held by this collection.
        DataShapeDefinition ds = new DataShapeDefinition();
        ArrayList<String> fieldNames = new ArrayList<String>();
        for (FieldDefinition field : this.values()) {
            fieldNames.add(field.getName());
            ds.addFieldDefinition(field.clone());
        }
        
        // Ordinals follow alphabetical name order, not the iteration order of the collection. For
        // properties "b", "a" and "c" the ordinals become a=0, b=1, c=2.
        Collections.sort(fieldNames);
        int ordinal = 0;
        for(ordinal = 0; ordinal < fieldNames.size(); ordinal++) {
            // Each name was added to the shape in the loop above, so this lookup finds the field
            // unless two entries share a name.
            ds.getFieldDefinition(fieldNames.get(ordinal)).setOrdinal(ordinal);
        }
        return ds;
    }
    
    /**
     * Generates a VTQ compatible data shape from the property definition
     * @return DataShape with one VTQ infotable field per property
     */
    public DataShapeDefinition toVTQDataShape() {
        // Each property becomes an infotable field whose local shape holds time, quality and
        // value, so a single row carries a value together with its timestamp and quality.
        DataShapeDefinition ds = new DataShapeDefinition();
        ArrayList<String> fieldNames = new ArrayList<String>();
        for (FieldDefinition field : this.values()) {
            fieldNames.add(field.getName());
            // Only the name and description are carried over; the other settings of the property
            // are not copied onto the outer field.
            FieldDefinition fieldDefinition = new FieldDefinition(field.getName(), field.getDescription());
            fieldDefinition.setBaseType(BaseTypes.INFOTABLE);
            
            DataShapeDefinition vtqShape = new DataShapeDefinition();
            FieldDefinition timeField = new FieldDefinition("time","",BaseTypes.DATETIME);
            vtqShape.addFieldDefinition(timeField);
            FieldDefinition qualityField = new FieldDefinition("quality", "", BaseTypes.STRING);
            vtqShape.addFieldDefinition(qualityField);
            FieldDefinition valueField = new FieldDefinition("value", "", field.getBaseType());
            // An infotable value keeps only its dataShape aspect, so nested rows stay typed. The
            // other aspects of the property are left off the value field.
            if(field.getBaseType()==BaseTypes.INFOTABLE 
            		&& field.getAspects().containsKey("dataShape")) {
                AspectCollection dsAspect = new AspectCollection();
                dsAspect.put("dataShape", field.getAspects().getAspect("dataShape"));
                valueField.setAspects(dsAspect);
            }
            vtqShape.addFieldDefinition(valueField);
            fieldDefinition.setLocalDataShape(vtqShape);
            ds.addFieldDefinition(fieldDefinition);
        }
        
        // Ordinals are given in alphabetical name order, as in toDataShape. For an empty
        // collection the loop never runs and the shape has no fields.
        Collections.sort(fieldNames);
        int ordinal = 0;
        for(ordinal = 0; ordinal < fieldNames.size(); ordinal++) {
            ds.getFieldDefinition(fieldNames.get(ordinal)).setOrdinal(ordinal);
        }
        return ds;
    }
    
    /**
     * Generates a VTQ compatible data shape from the property definition with VTQA values
     * VTQA adds flags for active and unacknowledged alerts to each entry
     * @return DataShape with one single-row VTQA infotable field per property
     */
    public DataShapeDefinition toVTQADataShape() {
        // Unlike the other two shapes, this one sets no ordinals, so its fields keep whatever
        // default ordinal the definitions carry.
        DataShapeDefinition ds = new DataShapeDefinition();
        for (FieldDefinition field : this.values()) {
            FieldDefinition fieldDefinition = new FieldDefinition(field.getName(), field.getDescription());
            fieldDefinition.setBaseType(BaseTypes.INFOTABLE);
            try {
            	// The outer field is marked single-row because each property holds one VTQA entry.
            	// If the aspect string fails to parse, the field is kept without the aspect.
            	fieldDefinition.setAspects(AspectCollection.fromString("isMultiRow: false"));
            } catch(Exception ex) {
            	// nothing to do in this case
            }
            
            DataShapeDefinition vtqaShape = new DataShapeDefinition();
            FieldDefinition timeField = new FieldDefinition("time","",BaseTypes.DATETIME);
            vtqaShape.addFieldDefinition(timeField);
            FieldDefinition qualityField = new FieldDefinition("quality", "", BaseTypes.STRING);
            vtqaShape.addFieldDefinition(qualityField);
            FieldDefinition valueField = new FieldDefinition("value", "", field.getBaseType());
            // As in the VTQ shape, only the dataShape aspect is copied, so an infotable value
            // keeps its row layout.
            if(field.getBaseType()==BaseTypes.INFOTABLE 
            		&& field.getAspects().containsKey("dataShape")) {
                AspectCollection dsAspect = new AspectCollection();
                dsAspect.put("dataShape", field.getAspects().getAspect("dataShape"));
                valueField.setAspects(dsAspect);
            }
            vtqaShape.addFieldDefinition(valueField);
            
            // add additional fields to indicate alert situations
            FieldDefinition alertField = new FieldDefinition("alert", "Are there active alerts", BaseTypes.BOOLEAN);
            // The alert and unack flags come after time, quality and value, so the inner shape has
            // five fields.
            vtqaShape.addFieldDefinition(alertField);
            
            FieldDefinition unackField = new FieldDefinition("unack", "Are there unacknowledged alerts", BaseTypes.BOOLEAN);
            vtqaShape.addFieldDefinition(unackField);
            
            
            fieldDefinition.setLocalDataShape(vtqaShape);
            ds.addFieldDefinition(fieldDefinition);
        }
        return ds;
    }
    
    /**
     * 
     * Outputs all of the Property Definitions as a string
     * @return Output string with property definitions
     */
    @Override
    @BrilabexExtensionApiMethod(since={6, 6})
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (PropertyDefinition propertyDefinition : this.values()) {
            // Each entry is written as " name -> BASETYPE", with a leading space. An empty
            // collection gives "".
            sb.append(" ").append(propertyDefinition.getName()).append(" -> ").append(propertyDefinition.getBaseType().name());
        }
        return sb.toString();
    }

    /**
    * Converts an XML representation of this collection into a
    * PropertyDefinitionCollection object.
    * 
    * @param element the element containing the XML to parse
    * @return PropertyDefinitionCollection the new PropertyDefinitionCollection object
     * @throws Exception 
    */
    public static PropertyDefinitionCollection fromXML(Element element)
        throws Exception 
    {
        PropertyDefinitionCollection collection = new PropertyDefinitionCollection();
        
        // Only the direct PropertyDefinition children are read. A later entry with the same name
        // replaces an earlier one.
        ArrayList<Element> nlElements = 
                XMLUtilities.getChildElementsByTagName(element, 
                        RelationshipTypes.BrilabexRelationshipTypes.PropertyDefinition.name());
        for(int i = 0; i < nlElements.size(); ++i)
        {
            Element eType = nlElements.get(i);
            PropertyDefinition propertyDefinition = 
                PropertyDefinition.fromXML(eType);
            collection.put(propertyDefinition.getName(), propertyDefinition);
        }
        return collection;
    }
    
    /**
     * Converts an XML representation of this collection into a
     * PropertyDefinitionCollection object.
     * 
     * @param element the element containing the XML to parse
     * @param options extra import settings to be used as needed
     * @return PropertyDefinitionCollection the new PropertyDefinitionCollection object
      * @throws Exception 
     */
     public static PropertyDefinitionCollection fromXMLImport(Element element, EntityImportOptions options)
         throws Exception 
     {
         PropertyDefinitionCollection collection = new PropertyDefinitionCollection();
         
         ArrayList<Element> nlElements = 
                 XMLUtilities.getChildElementsByTagName(element, 
                         RelationshipTypes.BrilabexRelationshipTypes.PropertyDefinition.name());
         for(int i = 0; i < nlElements.size(); ++i)
         {
             Element eType = nlElements.get(i);
             // The import options are handed to each definition, so the import settings act on
             // every entry.
             PropertyDefinition propertyDefinition = 
                 PropertyDefinition.fromXMLImport(eType, options);
             collection.put(propertyDefinition.getName(), propertyDefinition);
         }
         return collection;
     }

    
    /**
    * Serializes this object to XML
    * 
    * @param doc the Document to create the Element in
    * @param name the tag name for the element
    * @return the new Element
     * @throws Exception 
    */
    public Element toXML(Document doc, String name) throws Exception {
        Element eCollection = doc.createElement(name);
        for(PropertyDefinition propertyDefinition : this.values()) {
            eCollection.appendChild(
                    propertyDefinition.toXML(doc, 
                            RelationshipTypes.BrilabexRelationshipTypes.PropertyDefinition.name()));
        }
        return eCollection;
    }
    
    /**
     * Serializes this object to XML for export
     * 
     * @param doc the Document to create the Element in
     * @param name the tag name for the element
     * @return the new Element
      * @throws Exception 
     */
     public Element toXMLExport(Document doc, String name) throws Exception {
         Element eCollection = doc.createElement(name);
         // Export writes the entries in the collection's ordered list, while toXML writes them in
         // values() order.
         for(PropertyDefinition propertyDefinition : this.getOrderedList()) {
             eCollection.appendChild(
                     propertyDefinition.toXMLExport(doc, 
                             RelationshipTypes.BrilabexRelationshipTypes.PropertyDefinition.name()));
         }
         return eCollection;
     }

    /**
    * Parses the given JSONObject to recreate this object.
    * 
    * @param json the JSONObject to parse
    * @return the new object
     * @throws Exception 
    */
    public static PropertyDefinitionCollection fromJSON(Object json) throws Exception 
    {
        JSONObject jsonObject = (JSONObject)json;
        PropertyDefinitionCollection collection = 
            new PropertyDefinitionCollection();
        // The JSON keys are used only to reach each entry. The collection is keyed by the name
        // inside the entry, so a key that differs from that name is not kept.
        Iterator<String> it = jsonObject.keys();
        while(it.hasNext()) {
            String key = it.next();
            PropertyDefinition propertyDefinition = 
                PropertyDefinition.fromJSON(jsonObject.getJSONObject(key));
            collection.put(propertyDefinition.getName(), propertyDefinition);
        }
        return collection;
    }
    
    /**
     * Parses the given JSONObject to recreate this object for imports.
     * 
     * @param jsonObject the JSONObject to convert
     * @param options extra import settings to be used as needed
     * @return the new object
     * @throws Exception 
     */
     public static PropertyDefinitionCollection fromJSONImport(JSONObject jsonObject, EntityImportOptions options)
         throws JSONException, Exception 
     { 
         PropertyDefinitionCollection collection = new PropertyDefinitionCollection();
         Iterator<String> it = jsonObject.keys();
         // As in fromJSON, the key inside the entry decides the name, and a later duplicate
         // replaces an earlier one.
         while(it.hasNext()) {
             String key = it.next();
             PropertyDefinition persistentValue = 
                 PropertyDefinition.fromJSONImport(jsonObject.getJSONObject(key), options);
             collection.put(persistentValue.getName(), persistentValue);
         }
         return collection;
     }
    
    /**
    * Converts this object into a JSONObject
    * 
    * @return the JSONObject
      * @throws Exception 
    */
    public JSONObject toJSON() throws Exception {
        JSONObject jsonObject = JSONUtilities.createJSON();
        // Entries are keyed by name, so the output has the same shape that fromJSON reads back.
        for(PropertyDefinition propertyDefinition : this.values()) {
            jsonObject.put(propertyDefinition.getName(),
                            propertyDefinition.toJSON());
        }
        return jsonObject;
    }
    
    
    /**
     * Serializes this object to JSON for export
     * 
     * @return the new JSONObject
      * @throws Exception 
     */
     public JSONObject toJSONExport() throws Exception {
         JSONObject jsonObject = JSONUtilities.createJSON();
         for(PropertyDefinition propertyDefinition : this.values()) {
             jsonObject.put(propertyDefinition.getName(),
                            propertyDefinition.toJSONExport());
         }
        return jsonObject;
    }

    /**
     * Adds the per-entry differences to those found by the base collection.
     */
    @Override
    public DifferenceCollection getDifferences(IDiffableObject other) {
        DifferenceCollection difference = super.getDifferences(other);
        // Per-entry differences are added only when the other object is of the same collection
        // type. Any other type gets only the base comparison.
        if (other instanceof PropertyDefinitionCollection) {
            difference.addAll(getCollectionDifferences(
                    (PropertyDefinitionCollection) other));        
        }   
        return difference;
    }
}
