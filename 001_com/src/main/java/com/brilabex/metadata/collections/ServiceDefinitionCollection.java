package com.brilabex.metadata.collections;

import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.ServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.collections.NamedObjectCollection;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * ServiceDefinitionCollection provides a collection object for ServiceDefinitions.
 */

@BrilabexExtensionApiClass(since={6, 6})
public final class ServiceDefinitionCollection extends NamedObjectCollection<ServiceDefinition> 
{
    /**
    * Converts an XML representation of this collection into a
    * ServiceDefinitionCollection object.
    * 
    * @param element the element containing the XML to parse
    * @return the new ServiceDefinitionCollection object
    * @throws Exception
    */
    public static ServiceDefinitionCollection fromXML(Element element) throws Exception
    {
        ServiceDefinitionCollection collection = new ServiceDefinitionCollection();
        
        // Only direct ServiceDefinition child elements are read. An entry whose name repeats
        // replaces the earlier one.
        ArrayList<Element> nlElements = 
                XMLUtilities.getChildElementsByTagName(element,RelationshipTypes.BrilabexRelationshipTypes.ServiceDefinition.name());
        for(int i = 0; i < nlElements.size(); ++i)
        {
            Element eType = nlElements.get(i);
            ServiceDefinition serviceDefinition = ServiceDefinition.fromXML(eType);
            collection.put(serviceDefinition.getName(), serviceDefinition);
        }
        return collection;
    }

    /**
    * Serializes this object to XML.
    * 
    * @param doc the Document to create the Element in
    * @param name the tag name for the element
    * @return the new Element
    * @throws Exception
    */
    public Element toXML(Document doc, String name) throws Exception {
        Element eCollection = doc.createElement(name);
        for(ServiceDefinition serviceDefinition : this.values()) {
            eCollection.appendChild(
                    serviceDefinition.toXML(doc, RelationshipTypes.BrilabexRelationshipTypes.ServiceDefinition.name()));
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
         // Export writes the entries in ordered-list order but with the same per-entry toXML used
         // by the plain serializer.
         for(ServiceDefinition serviceDefinition : this.getOrderedList()) {
             eCollection.appendChild(
                     serviceDefinition.toXML(doc, RelationshipTypes.BrilabexRelationshipTypes.ServiceDefinition.name()));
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
    public static ServiceDefinitionCollection fromJSON(Object json) throws Exception 
    {
        JSONObject jsonObject = (JSONObject)json;
        ServiceDefinitionCollection collection = new ServiceDefinitionCollection();
        // The collection is keyed by the name taken from each parsed entry, not by the JSON key. A
        // cast failure is thrown when json is not a JSONObject.
        Iterator<String> it = jsonObject.keys();
        while(it.hasNext()) {
            String key = it.next();
            ServiceDefinition serviceDefinition = ServiceDefinition.fromJSON(jsonObject.getJSONObject(key));
            collection.put(serviceDefinition.getName(), serviceDefinition);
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
        for(ServiceDefinition serviceDefinition : this.values()) {
            // Keys are service names, which matches the layout that fromJSON reads.
            jsonObject.put(serviceDefinition.getName(), serviceDefinition.toJSON());
        }
        return jsonObject;
    }
    
    /**
     * Converts this object into a JSONObject for export
     * 
     * @return the JSONObject
      * @throws Exception 
     */
     public JSONObject toJSONExport() throws Exception {
         JSONObject jsonObject = JSONUtilities.createJSON();
         // Export uses the same per-entry toJSON as the plain serializer, so the two outputs
         // differ in no entry.
         for(ServiceDefinition serviceDefinition : this.values()) {
             jsonObject.put(serviceDefinition.getName(), serviceDefinition.toJSON());
         }
         return jsonObject;
     }

     /**
      * Adds the per-entry differences to those found by the base collection.
      */
     @Override
     public DifferenceCollection getDifferences(IDiffableObject other) {
         DifferenceCollection difference = super.getDifferences(other);
         // Only a ServiceDefinitionCollection gets the per-entry comparison on top of the base
         // differences.
         if (other instanceof ServiceDefinitionCollection) {
             difference.addAll(getCollectionDifferences(
                     (ServiceDefinitionCollection) other));        
         }   
         return difference;
     }
}
