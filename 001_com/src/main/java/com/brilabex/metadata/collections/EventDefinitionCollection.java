/*
 * Holds event definitions keyed by name, and reads and writes them as JSON objects and as XML
 * child elements tagged with the EventDefinition relationship name. Both readers key each entry by
 * the definition's getName() and ignore the JSON key, so changing a key in the JSON has no effect
 * on lookup. toXML follows values() order, while toXMLExport writes the same elements in
 * getOrderedList order. getDifferences extends the inherited comparison with per-entry
 * differences.
 */
package com.brilabex.metadata.collections;

import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.EventDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.relationships.RelationshipTypes.BrilabexRelationshipTypes;
import com.brilabex.types.collections.NamedObjectCollection;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@BrilabexExtensionApiClass(since={6,6})
public final class EventDefinitionCollection extends NamedObjectCollection<EventDefinition> {

	// Only definitions whose isAuditable() is true get a token; clazz and entityName are passed
	// through unchanged to each one.
	public void generateAuditMessageLocalizationTokens(Class<?> clazz,
			String entityName) {
		for (EventDefinition definition : this.values()) {
			if (definition.isAuditable()) {
				definition.generateAuditMessageLocalizationToken(clazz, entityName);
			}
		}
	}

	public static EventDefinitionCollection fromXML(Element element) throws Exception {
		EventDefinitionCollection collection = new EventDefinitionCollection();
		
		ArrayList<Element> nlElements = XMLUtilities.getChildElementsByTagName(element, BrilabexRelationshipTypes.EventDefinition.name());
		
		for(int i = 0; i < nlElements.size(); i++){
			
			Element eType = nlElements.get(i);			
			EventDefinition eventDefinition = EventDefinition.fromXML(eType);
			collection.put(eventDefinition.getName(), eventDefinition);
		}
		
		return collection;		
	}
	
	public Element toXML(Document doc, String name) throws Exception{
		Element eCollection = doc.createElement(name);
		
		for (EventDefinition eventDefinition : this.values()){
			eCollection.appendChild(eventDefinition.toXML(doc, BrilabexRelationshipTypes.EventDefinition.name()));
		}
		
		return eCollection;
	}

	// Emits the same per-event toXML elements as toXML; the two differ only in the order the
	// events are visited.
	public Element toXMLExport(Document doc, String name) throws Exception{
		Element eCollection = doc.createElement(name);
		
		for (EventDefinition eventDefinition : getOrderedList()){
			eCollection.appendChild(eventDefinition.toXML(doc, BrilabexRelationshipTypes.EventDefinition.name()));
		}
		
		return eCollection;
	}

	public EventDefinitionCollection() {
	}

	public static EventDefinitionCollection fromJSON(Object object) throws Exception {
		JSONObject jsonObject = (JSONObject)object;
		EventDefinitionCollection collection = new EventDefinitionCollection();
		Iterator<String> it = jsonObject.keys();
		while (it.hasNext()) {
			String key = it.next();
			EventDefinition eventDefinition = EventDefinition.fromJSON(jsonObject.getJSONObject(key));
			
			collection.put(eventDefinition.getName(), eventDefinition);
		}
		return collection;
	}
	public JSONObject toJSON() throws Exception {
		JSONObject jsonObject = JSONUtilities.createJSON();
		for (EventDefinition eventDefinition : this.values()) {
			jsonObject.put(eventDefinition.getName(), eventDefinition.toJSON());
		}
		
		return jsonObject;
	}
	
	// Per event this produces the same content as toJSON, since it also calls each definition's
	// toJSON.
	public JSONObject toJSONExport() throws Exception {
		JSONObject jsonObject = JSONUtilities.createJSON();
		for (EventDefinition eventDefinition : this.values()) {
			jsonObject.put(eventDefinition.getName(), eventDefinition.toJSON());
		}
		
		return jsonObject;
	}

	// The base differences are always computed first; per-entry differences from
	// getCollectionDifferences are added only when other is also an EventDefinitionCollection, so
	// any other type yields just the base result.
	@Override
	public DifferenceCollection getDifferences(IDiffableObject other) {
		DifferenceCollection difference = super.getDifferences(other);
		if(other instanceof EventDefinitionCollection) {
			difference.addAll(getCollectionDifferences((EventDefinitionCollection) other));
		}
		return difference;
	}
}
