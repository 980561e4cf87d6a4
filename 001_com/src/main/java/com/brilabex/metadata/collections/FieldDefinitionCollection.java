/*
 * Holds field definitions keyed by name and moves them between this map, JSON objects, XML child
 * elements tagged with the FieldDefinition relationship name, and a DataShapeDefinition. The plain
 * readers (fromJSON, fromXML) and the import readers (fromJSONImport, fromXMLImport) share one
 * loop shape, but the import readers hand EntityImportOptions to FieldDefinition for every field.
 * All readers key entries by each field's getName(), not by the JSON key. Fields can be listed by
 * name through getOrderedList or by ordinal, and clone and toDataShape copy fields through
 * FieldDefinition.clone().
 */
package com.brilabex.metadata.collections;

import com.brilabex.common.utils.EntityImportOptions;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.relationships.RelationshipTypes.BrilabexRelationshipTypes;
import com.brilabex.types.collections.NamedObjectCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@BrilabexExtensionApiClass(since={6,6}, canInstantiate = true)
public final class FieldDefinitionCollection extends NamedObjectCollection<FieldDefinition> {

	// Only the elements that XMLUtilities returns for the FieldDefinition tag are read, which
	// matches the tag toXML writes for each child.
	public static FieldDefinitionCollection fromXML(Element element) throws Exception {
		FieldDefinitionCollection collection = new FieldDefinitionCollection();
		
		ArrayList<Element> nlElements = XMLUtilities.getChildElementsByTagName(element, BrilabexRelationshipTypes.FieldDefinition.name());
		
		for(int i = 0; i < nlElements.size(); i++){
			
			Element eType = nlElements.get(i);			
			FieldDefinition fieldDefinition;
			fieldDefinition = FieldDefinition.fromXML(eType);
			
			collection.put(fieldDefinition.getName(), fieldDefinition);
		}
		
		return collection;		
	}
	
	public Element toXML(Document doc, String name) throws Exception{
		Element eCollection = doc.createElement(name);
		
		for (FieldDefinition fieldDefinition : getOrderedList()){
			eCollection.appendChild(fieldDefinition.toXML(doc, BrilabexRelationshipTypes.FieldDefinition.name()));
		}
		
		return eCollection;
	}

	@Deprecated
	public Element toXMLExport(Document doc, String name) throws Exception{
		Element eCollection = doc.createElement(name);
		
		for (FieldDefinition fieldDefinition : getOrderedList()){
			eCollection.appendChild(fieldDefinition.toXMLExport(doc, BrilabexRelationshipTypes.FieldDefinition.name()));
		}
		
		return eCollection;
	}

	public FieldDefinitionCollection() {
	}

	// The argument must be a JSONObject or the cast throws ClassCastException, and every value
	// must be a JSON object for getJSONObject to succeed; an empty object gives an empty
	// collection.
	public static FieldDefinitionCollection fromJSON(Object object) throws Exception {
		JSONObject jsonObject = (JSONObject)object;
		FieldDefinitionCollection collection = new FieldDefinitionCollection();
		Iterator<String> it = jsonObject.keys();
		while (it.hasNext()) {
			String key = it.next();
			FieldDefinition fieldDefinition = FieldDefinition.fromJSON(jsonObject.getJSONObject(key));
			
			collection.put(fieldDefinition.getName(), fieldDefinition);
		}
		return collection;
	}
	public JSONObject toJSON() throws Exception {
		JSONObject jsonObject = JSONUtilities.createJSON();
		for (FieldDefinition fieldDefinition : this.values()) {
			jsonObject.put(fieldDefinition.getName(), fieldDefinition.toJSON());
		}
		
		return jsonObject;
	}
	
	@Deprecated
	public JSONObject toJSONExport() throws Exception {
		JSONObject jsonObject = JSONUtilities.createJSON();
		for (FieldDefinition fieldDefinition : this.values()) {
			jsonObject.put(fieldDefinition.getName(), fieldDefinition.toJSONExport());
		}
		
		return jsonObject;
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public FieldDefinition getFieldDefinition(String name) {
		return get(name);
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public void addFieldDefinition(FieldDefinition field) {
		put(field.getName(), field);
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public DataShapeDefinition toDataShape() {
		DataShapeDefinition dataShape = new DataShapeDefinition();
		for ( FieldDefinition fieldDefinition : this.values() ) {
			FieldDefinition newDefinition = fieldDefinition.clone();
			dataShape.addFieldDefinition(newDefinition);
		}
		return dataShape;
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public ArrayList<FieldDefinition> getOrderedFields() {
		return this.getOrderedList();
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public ArrayList<FieldDefinition> getOrderedFieldsByOrdinal() {
		return this.getOrderedListByOrdinal();
	}

	// Sorts a fresh copy of the values by comparing getOrdinal() results, so ordinals 3, 1, 2 come
	// out as 1, 2, 3; the sort is stable, so equal ordinals keep values() order.
	private ArrayList<FieldDefinition> getOrderedListByOrdinal() {
		int nItems = this.size();

		ArrayList<FieldDefinition> alFields = new ArrayList<FieldDefinition>(nItems);

		for (FieldDefinition t : this.values()) {
			alFields.add(t);
		}

		Comparator<FieldDefinition> comparator = new Comparator<FieldDefinition>() {
			public int compare( FieldDefinition entry1, FieldDefinition entry2) {
				return entry1.getOrdinal().compareTo(entry2.getOrdinal());
			}
		};
		
		Collections.sort(alFields, comparator);
		return alFields;
	}

	@BrilabexExtensionApiMethod(since={6,6})
	@Override
	public FieldDefinitionCollection clone() {
		FieldDefinitionCollection newFields = new FieldDefinitionCollection();
		newFields.setName(this.getName());
		newFields.setDescription(this.getDescription());
		for (FieldDefinition fieldDefinition : this.values()) {
			FieldDefinition newDefinition = fieldDefinition.clone();
			newFields.put(newDefinition.getName(), newDefinition);
		}
		return newFields;
	}

	@Override
	public DifferenceCollection getDifferences(IDiffableObject other) {
		DifferenceCollection difference = super.getDifferences(other);
		if(other instanceof FieldDefinitionCollection) {
			difference.addAll(getCollectionDifferences((FieldDefinitionCollection) other));
		}
		return difference;
	}
	// importOptions is passed unchanged to FieldDefinition.fromJSONImport for every entry; the
	// JSON key itself is not used as the map key.
	public static FieldDefinitionCollection fromJSONImport(JSONObject object, EntityImportOptions importOptions) throws JSONException, Exception {
		JSONObject jsonObject = object;
		FieldDefinitionCollection collection = new FieldDefinitionCollection();
		Iterator<String> it = jsonObject.keys();
		while (it.hasNext()) {
			String key = it.next();
			FieldDefinition fieldDefinition = FieldDefinition.fromJSONImport(jsonObject.getJSONObject(key), importOptions	);
			collection.put(fieldDefinition.getName(), fieldDefinition);
		}
		return collection;
	}
	
	// Mirrors fromXML, except each element is parsed through FieldDefinition.fromXMLImport with
	// the given importOptions.
	public static FieldDefinitionCollection fromXMLImport(Element element, EntityImportOptions importOptions) throws Exception {
		FieldDefinitionCollection collection = new FieldDefinitionCollection();
		
		ArrayList<Element> nlElements = XMLUtilities.getChildElementsByTagName(element, BrilabexRelationshipTypes.FieldDefinition.name());
		
		for(int i = 0; i < nlElements.size(); i++){
			
			Element eType = nlElements.get(i);			
			FieldDefinition fieldDefinition;
			fieldDefinition = FieldDefinition.fromXMLImport(eType, importOptions);
			
			collection.put(fieldDefinition.getName(), fieldDefinition);
		}
		
		return collection;		
	}
}
