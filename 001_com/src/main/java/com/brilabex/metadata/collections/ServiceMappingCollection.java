package com.brilabex.metadata.collections;

import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.ServiceMapping;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.collections.NamedObjectCollection;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * ServiceMappingCollection is a collection object for ServiceMappings that inherits from Named Object Collection.
 */

public final class ServiceMappingCollection extends NamedObjectCollection<ServiceMapping> 
{

    /**
    * Converts an XML representation of this collection into a
    * ServiceMappingCollection object.
    *
    * @param element the element containing the XML to parse
    * @return ServiceMappingCollection the new ServiceMappingCollection object
    * @throws Exception
    */
    public static ServiceMappingCollection fromXML(Element element) throws Exception
    {
        ServiceMappingCollection collection = new ServiceMappingCollection();
        
        // Only direct ServiceMapping child elements are parsed. An entry whose name repeats
        // replaces the earlier one.
        ArrayList<Element> nlElements = 
                XMLUtilities.getChildElementsByTagName(element,RelationshipTypes.BrilabexRelationshipTypes.ServiceMapping.name());
        for(int i = 0; i < nlElements.size(); ++i)
        {
            Element eType = nlElements.get(i);
            ServiceMapping serviceMapping = ServiceMapping.fromXML(eType);
            collection.put( serviceMapping.getName(), serviceMapping);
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
        // Unlike the other collections, plain XML here also follows the ordered list, so toXML and
        // export write entries in the same order.
        for(ServiceMapping functionMapping : this.getOrderedList()) {
            eCollection.appendChild(
                    functionMapping.toXML(doc, RelationshipTypes.BrilabexRelationshipTypes.ServiceMapping.name()));
        }
        return eCollection;
    }

     /**
      * Serializes this object to XML for export
      *
      * @param doc the Document to create the Element in
      * @param name the tag name for the element
      * @return the new Element
      */
     public Element toXMLExport(Document doc, String name) throws Exception {
         Element eCollection = doc.createElement(name);

         // The order matches toXML; only the per-entry serializer differs.
         for(ServiceMapping functionMapping : this.getOrderedList()) {
             eCollection.appendChild(
                     functionMapping.toXMLExport(doc, RelationshipTypes.BrilabexRelationshipTypes.ServiceMapping.name()));
         }
         return eCollection;
     }

     /**
    * Parses the given JSONObject to recreate this object.
    *
    * @param json the JSONObject to parse
    * @return the new object
    */
    public static ServiceMappingCollection fromJSON(Object json) throws Exception
    {
        JSONObject jsonObject = (JSONObject)json;
        ServiceMappingCollection collection = new ServiceMappingCollection();
        // The collection is keyed by the name inside each parsed mapping, not by the JSON key.
        Iterator<String> it = jsonObject.keys();
        while(it.hasNext()) {
            String key = it.next();
            ServiceMapping serviceMapping = ServiceMapping.fromJSON(jsonObject.getJSONObject(key));
            collection.put(serviceMapping.getName(), serviceMapping);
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
        // Keys are mapping names, which is the shape that fromJSON reads.
        for(ServiceMapping serviceMapping : this.values()) {
            jsonObject.put(serviceMapping.getName(),
                    serviceMapping.toJSON());
        }
        return jsonObject;
    }

     /**
      * Converts this object into a JSONObject with extra formatting for export
      *
      * @return the JSONObject
      */
     public JSONObject toJSONExport() throws Exception {
         JSONObject jsonObject = JSONUtilities.createJSON();
         // Entries follow values() order, unlike the XML export. Only the per-entry export
         // serializer differs from toJSON.
         for(ServiceMapping serviceMapping : this.values()) {
             jsonObject.put(serviceMapping.getName(),
                     serviceMapping.toJSONExport());
         }
         return jsonObject;
     }

     /**
      * Adds the per-entry differences to those found by the base collection.
      */
     @Override
     public DifferenceCollection getDifferences(IDiffableObject other) {
         DifferenceCollection difference = super.getDifferences(other);
         // Per-entry differences are added only for another ServiceMappingCollection. Any other
         // type gets just the base comparison.
         if (other instanceof ServiceMappingCollection) {
             difference.addAll(getCollectionDifferences(
                     (ServiceMappingCollection) other));        
         }   
         return difference;
     }
}
