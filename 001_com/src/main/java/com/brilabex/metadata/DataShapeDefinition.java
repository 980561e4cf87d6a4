/*
 * Holds a data shape as a collection of field definitions keyed by field name. Other code uses it
 * to look up fields, copy shapes, compare them and convert them to and from XML and JSON. The XML
 * methods wrap the fields in a FieldDefinitions child element and write them in the collection's
 * ordered-list order. The JSON methods nest them under "fieldDefinitions", keyed by field name.
 * getAccumulatedDataShape merges this shape into an earlier one: it updates base types, flags
 * missing fields as deleted and appends new fields with ordinals after the existing ones.
 */
package com.brilabex.metadata;

import com.brilabex.common.utils.EntityImportOptions;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.entities.annotations.ModelProperty;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.collections.FieldDefinitionCollection;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.NamedObject;

import java.util.ArrayList;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@BrilabexExtensionApiClass(since = { 6, 6 }, canInstantiate = true)
public final class DataShapeDefinition extends NamedObject implements Cloneable {

	// Stored under the key "fieldDefinitions" with the JSON base type, the same key the JSON
	// methods read and write.
	@ModelProperty(dbtype = BaseTypes.JSON, key = "fieldDefinitions")
	private FieldDefinitionCollection _fields = new FieldDefinitionCollection();

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public DataShapeDefinition() {
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public DataShapeDefinition(FieldDefinitionCollection fields) {
		// The given collection is kept as is, not copied, so later changes made through the
		// caller's reference show up in this shape.
		_fields = fields;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public boolean hasField(String name) {
		return _fields.containsKey(name);
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public boolean hasPrimaryKey() {
		// Stops at the first primary-key field. An empty shape gives false.
		for (FieldDefinition field : _fields.values()) {
			if (field.isPrimaryKey())
				return true;
		}
		return false;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void addFieldDefinition(FieldDefinition field) {
		_fields.put(field.getName(), field);
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public FieldDefinition getFieldDefinition(String name) {
		return _fields.get(name);
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public FieldDefinitionCollection getFields() {
		return _fields;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setFields(FieldDefinitionCollection fields) {
		_fields = fields;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public DataShapeDefinition clone() {
		// The copy starts from the no-arg constructor, so only fields are carried over, not name
		// or description. Each field is cloned in ordered-list order, so changing a field of the
		// copy leaves this shape untouched.
		DataShapeDefinition td = new DataShapeDefinition();
		ArrayList<FieldDefinition> fields = _fields.getOrderedList();
		for (FieldDefinition field : fields) {
			td.addFieldDefinition(field.clone());
		}
		return td;

	}

	// Like clone but the new collection holds the same FieldDefinition objects. Changing a field
	// through either shape changes it in both.
	public DataShapeDefinition shallowClone() {
		DataShapeDefinition td = new DataShapeDefinition();
		ArrayList<FieldDefinition> fields = _fields.getOrderedList();
		for (FieldDefinition field : fields) {
			td.addFieldDefinition(field);
		}
		return td;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public boolean matches(DataShapeDefinition ds1) {
		// Field order and every field attribute except base type are ignored. For example,
		// {a:STRING, b:INTEGER} matches {b:INTEGER, a:STRING}, but not {a:STRING, c:INTEGER},
		// because b is not found.
		return compare(ds1, this);
	}

	// Same field count, and every field of ds1 exists in ds2 with the same base type
	private static boolean compare(DataShapeDefinition ds1, DataShapeDefinition ds2) {
		if (ds1.getFields().size() != ds2.getFields().size()) {
			return false;
		}

		for (FieldDefinition field : ds1.getFields().values()) {
			FieldDefinition field2 = ds2.getFieldDefinition(field.getName());
			if (field2 == null) {
				return false;
			}
			if (field2.getBaseType() != field.getBaseType()) {
				return false;
			}
		}

		return true;
	}

	public boolean hasTextContent() {
		for (FieldDefinition fieldDefinition : getFields().values()) {
			// True when at least one field has base type TEXT or HTML.
			if (fieldDefinition.getBaseType() == BaseTypes.TEXT || fieldDefinition.getBaseType() == BaseTypes.HTML) {
				return true;
			}
		}
		return false;
	}

	public DataShapeDefinition toSimpleDataShape() {
		return clone();
	}

	// When there is no FieldDefinitions child, the result is an empty shape. Any failure while
	// reading is rethrown as a plain Exception naming the element's "name" attribute.
	public static DataShapeDefinition fromXML(Element element) throws Exception {
		DataShapeDefinition dataShape = new DataShapeDefinition();

		Element eFields;
		FieldDefinitionCollection fields;

		try {
			eFields = XMLUtilities.getChildElementByTagName(element, RelationshipTypes.BrilabexRelationshipTypes.FieldDefinitions.name());
			if (eFields != null) {
				fields = FieldDefinitionCollection.fromXML(eFields);
				dataShape.setFields(fields);
			}
		} catch (Exception err) {
			throw new Exception("Error in reading datashape " + element.getAttribute("name") + " from XML.");
		}

		return dataShape;
	}

	// Only the fields are written, not the shape's own name or description. The name argument is
	// the tag of the returned element.
	public Element toXML(Document doc, String name) throws Exception {
		Element element = doc.createElement(name);

		Element elementFields = doc.createElement(RelationshipTypes.BrilabexRelationshipTypes.FieldDefinitions.name());
		for (FieldDefinition field : this.getFields().getOrderedList()) {
			Element eField = field.toXML(doc, RelationshipTypes.BrilabexRelationshipTypes.FieldDefinition.name());
			elementFields.appendChild(eField);
		}
		element.appendChild(elementFields);

		return element;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static DataShapeDefinition fromJSON(JSONObject jsonObject) throws Exception {
		DataShapeDefinition dataShape = new DataShapeDefinition();
		JSONObject jsonFields = jsonObject.getJSONObject("fieldDefinitions");
		FieldDefinitionCollection fields = FieldDefinitionCollection.fromJSON(jsonFields);
		dataShape.setFields(fields);
		return dataShape;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public JSONObject toJSON() throws Exception {
		JSONObject jsonObject = JSONUtilities.createJSON();
		JSONObject jsonFields = JSONUtilities.createJSON();
		for (FieldDefinition field : this.getFields().values()) {
			JSONObject jsonField = field.toJSON();
			jsonFields.put(field.getName(), jsonField);
		}
		jsonObject.put("fieldDefinitions", jsonFields);
		return jsonObject;
	}

	public JSONObject toJSONExport() throws Exception {
		JSONObject jsonObject = JSONUtilities.createJSON();
		JSONObject jsonFields = JSONUtilities.createJSON();
		for (FieldDefinition field : this.getFields().values()) {
			JSONObject jsonField = field.toJSONExport();
			jsonFields.put(field.getName(), jsonField);
		}
		jsonObject.put("fieldDefinitions", jsonFields);
		return jsonObject;
	}

	/**
	 * Given a datashape, this function will attempt to merge the current definition into the given definition. It
	 * compares the fields of both datashapes and will take into account any field definition changes. Any new fields
	 * will be appended to the completed shape. Any fields that are omitted will be marked as deleted.
	 *
	 * @param existingDataShape the datashape to merge with
	 * @return the "accumulated" datashape
	 */
	@Deprecated
	public DataShapeDefinition getAccumulatedDataShape(DataShapeDefinition existingDataShape) {
		// With no earlier shape, the result is a deep copy of this shape with ordinals renumbered
		// 0 to n-1 in ordered-field order.
		if (existingDataShape == null) {
			existingDataShape = this.toSimpleDataShape();

			// We need to ensure we have an ordinal set and it starts with 0
			ArrayList<FieldDefinition> currentFields = existingDataShape.getFields().getOrderedFields();
			int ordinal = 0;
			for (FieldDefinition fieldDefinition : currentFields) {
				fieldDefinition.setOrdinal(ordinal++);
			}
		} else {
			// Working on a copy leaves the caller's shape unchanged. Base-type changes and deleted
			// flags are applied only to the copy.
			existingDataShape = existingDataShape.clone();

			// We want to find any new fields and add them
			// Ordinal on field definitions will be at the end to maintain field ordering
			ArrayList<FieldDefinition> addedFields = new ArrayList<FieldDefinition>();

			for (FieldDefinition field : this.getFields().values()) {
				FieldDefinition existingField = existingDataShape.getFieldDefinition(field.getName());
				if (existingField == null) {
					addedFields.add(field);
					continue;
				}

				if (existingField.getBaseType() != field.getBaseType()) {
					// The types don't match, update with the new field and type
					existingField.setBaseType(field.getBaseType());
				}

				if (existingField.isDeleted()) {
					// The field was previously deleted, but it appears here. It has been un-deleted
					existingField.setDeleted(false);
				}
			}

			// We want to find any field that no longer exist and just mark them as deleted.
			for (FieldDefinition field : existingDataShape.getFields().values()) {
				if (this.getFieldDefinition(field.getName()) == null) {
					if (!field.isDeleted()) {
						field.setDeleted(true);
					}
				}
			}

			// Do we have fields to add to our accumulated DataShape
			if (addedFields.size() > 0) {
				// Next ordinal to use
				int nextOrdinal = existingDataShape.getFields().size();

				// We have fields to add in
				for (FieldDefinition field : addedFields) {
					// Cloning keeps this shape's own field objects out of the returned shape.
					FieldDefinition newField = field.clone();

					// update the ordinal and add it to the collection
					newField.setOrdinal(nextOrdinal++);
					existingDataShape.addFieldDefinition(newField);
				}
			}
		}

		return existingDataShape;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;

		}

		if (obj instanceof DataShapeDefinition) {
			DataShapeDefinition that = (DataShapeDefinition) obj;
			if (!(StringUtilities.areEquivalent(this.getName(), that.getName()) && StringUtilities.areEquivalent(this.getDescription(), that.getDescription()))) {
				// Name and Description must match first
				return false;
			}

			// Check all the fields
			for (FieldDefinition field : this._fields.values()) {
				FieldDefinition matchField = that.getFieldDefinition(field.getName());
				if (!field.equals(matchField)) {
					return false;
				}
			}

			return true;
		}

		return false;
	}

	@Override
	public int hashCode() {
		// Name and description are rotated in opposite directions before XOR. Field i is rotated
		// right by i % 32, so the result depends on the order values() yields.
		final int seed = 104527;

		int hash = seed;

		if (getName() != null) {
			hash ^= Integer.rotateLeft(getName().hashCode(), 3);
		}

		if (getDescription() != null) {
			hash ^= Integer.rotateRight(getDescription().hashCode(), 3);
		}

		if (_fields != null) {
			FieldDefinition[] fields = _fields.values().toArray(new FieldDefinition[0]);
			for (int i = 0; i < fields.length; i++) {
				hash ^= Integer.rotateRight(fields[i].hashCode(), i % 32);
			}
		}

		return hash;
	}

	// Same layout as toXML, but each field is written with its export form.
	public Element toXMLExport(Document doc, String name) throws Exception {
		Element element = doc.createElement(name);

		Element elementFields = doc.createElement(RelationshipTypes.BrilabexRelationshipTypes.FieldDefinitions.name());
		for (FieldDefinition field : this.getFields().getOrderedList()) {
			Element eField = field.toXMLExport(doc, RelationshipTypes.BrilabexRelationshipTypes.FieldDefinition.name());
			elementFields.appendChild(eField);
		}
		element.appendChild(elementFields);

		return element;
	}

	// Same as fromJSON, but the import options are passed to the field collection parser.
	public static DataShapeDefinition fromJSONImport(JSONObject jsonObject, EntityImportOptions options) throws Exception {
		DataShapeDefinition dataShape = new DataShapeDefinition();
		JSONObject jsonFields = jsonObject.getJSONObject("fieldDefinitions");
		FieldDefinitionCollection fields = FieldDefinitionCollection.fromJSONImport(jsonFields, options);
		dataShape.setFields(fields);
		return dataShape;
	}

	// Same as fromXML, including the rethrown error, but the import options are passed to the
	// field collection parser.
	public static DataShapeDefinition fromXMLImport(Element element, EntityImportOptions options) throws Exception {
		DataShapeDefinition dataShape = new DataShapeDefinition();

		Element eFields;
		FieldDefinitionCollection fields;

		try {
			eFields = XMLUtilities.getChildElementByTagName(element, RelationshipTypes.BrilabexRelationshipTypes.FieldDefinitions.name());
			if (eFields != null) {
				fields = FieldDefinitionCollection.fromXMLImport(eFields, options);
				dataShape.setFields(fields);
			}
		} catch (Exception err) {
			throw new Exception("Error in reading datashape " + element.getAttribute("name") + " from XML.");
		}

		return dataShape;
	}

}
