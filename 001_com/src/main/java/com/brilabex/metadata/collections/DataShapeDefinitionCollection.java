/*
 * Holds data shape definitions keyed by name and converts the whole set to and from JSON and XML.
 * The JSON forms use an object whose keys are the map keys. The XML forms use one child element
 * per definition, tagged with the DataShapeDefinitions relationship name and written in the
 * case-insensitive name order from getOrderedList. Reading XML keys each entry by the definition's
 * own name, while reading JSON keeps the JSON key, so the two can differ if a key and a name
 * disagree.
 */
package com.brilabex.metadata.collections;

import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.relationships.RelationshipTypes.BrilabexRelationshipTypes;
import com.brilabex.types.collections.GenericObjectCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@BrilabexExtensionApiClass(since={7,2}, canInstantiate = true)
public final class DataShapeDefinitionCollection extends GenericObjectCollection<DataShapeDefinition> {

	public DataShapeDefinitionCollection() {
	}

	// The argument must be a JSONObject or the cast throws ClassCastException, and each value must
	// itself be a JSON object, since getJSONObject throws otherwise.
	public static DataShapeDefinitionCollection fromJSON(Object object) throws Exception {
		JSONObject jsonObject = (JSONObject)object;
		DataShapeDefinitionCollection collection = new DataShapeDefinitionCollection();
		
		Iterator<String> it = jsonObject.keys();
		while (it.hasNext()) {
			String key = it.next();
			DataShapeDefinition dataShapeDefinition = DataShapeDefinition.fromJSON(jsonObject.getJSONObject(key));
			
			collection.put(key, dataShapeDefinition);
		}
		return collection;
	}
	public JSONObject toJSON() throws Exception {
		JSONObject jsonObject = JSONUtilities.createJSON();
		for (String name : this.keySet()) {
			jsonObject.put(name, this.get(name).toJSON());
		}
		
		return jsonObject;
	}
	
	public static DataShapeDefinitionCollection fromXML(Element element) throws Exception {
		
		DataShapeDefinitionCollection collection = new DataShapeDefinitionCollection();
		
		ArrayList<Element> nlElements = XMLUtilities.getChildElementsByTagName(element, BrilabexRelationshipTypes.DataShapeDefinitions.name());
		
		for(int i = 0; i < nlElements.size(); i++){
			
			Element eType = nlElements.get(i);			
			DataShapeDefinition dataShapeDefinition = DataShapeDefinition.fromXML(eType);
			collection.put(dataShapeDefinition.getName(), dataShapeDefinition);
		}
		
		return collection;
	}
	
	// The name argument is only the wrapper element's tag; every child uses the fixed relationship
	// tag, which is what fromXML looks for when reading it back.
	public Element toXML(Document doc, String name) throws Exception{
		Element eCollection = doc.createElement(name);
		
		for (DataShapeDefinition dataShapeDefinition : getOrderedList()){
			eCollection.appendChild(dataShapeDefinition.toXML(doc, BrilabexRelationshipTypes.DataShapeDefinitions.name()));
		}
		
		return eCollection;
	}
	
	public Element toXMLExport(Document doc, String name) throws Exception{
		Element eCollection = doc.createElement(name);
		
		for (DataShapeDefinition dataShapeDefinition : getOrderedList()){
			eCollection.appendChild(dataShapeDefinition.toXMLExport(doc, BrilabexRelationshipTypes.DataShapeDefinitions.name()));
		}
		
		return eCollection;
	}

	// Copies the values into a new list and sorts that list, leaving the collection untouched; for
	// names "beta" and "Alpha" the result is Alpha then beta. Collections.sort is stable, so names
	// that are equal apart from case keep the order values() gave them.
	public ArrayList<DataShapeDefinition> getOrderedList() {
		int nItems = this.size();

		ArrayList<DataShapeDefinition> alFields = new ArrayList<DataShapeDefinition>(nItems);

		for (DataShapeDefinition t : this.values()) {
			alFields.add(t);
		}

		Comparator<DataShapeDefinition> comparator = new Comparator<DataShapeDefinition>() {
			public int compare( DataShapeDefinition entry1, DataShapeDefinition entry2) {
				return entry1.getName().compareToIgnoreCase(entry2.getName());
			}
		};
		
		Collections.sort(alFields, comparator);
		return alFields;
	}
	
}
