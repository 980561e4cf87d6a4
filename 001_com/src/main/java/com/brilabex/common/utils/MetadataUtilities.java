/*
 * Builds data shapes, nested JSON descriptions and InfoTables that describe the services, events
 * and properties of an entity. A service's result shape is found through the result field's local
 * or named shape. It is then widened with the stream or data table entry fields fetched from the
 * provider, and with the entity's own shape when the result is marked as an entity data shape.
 * toJSONMetadataRecursive walks a shape's fields and nests the description of each infotable
 * field's own shape, stopping at a fixed depth. The simple-metadata builders feed these JSON trees
 * into createJSONMetadata, while createMetadata builds table rows from each definition's own value
 * collection.
 */
package com.brilabex.common.utils;

import com.brilabex.common.interfaces.IDataShapeDefinitionProvider;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.EventDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.IEntityDefinition;
import com.brilabex.metadata.PropertyDefinition;
import com.brilabex.metadata.ServiceDefinition;
import com.brilabex.metadata.ThingShapeDefinitionBase;
import com.brilabex.metadata.collections.FieldDefinitionCollection;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.NamedObject;
import com.brilabex.types.collections.AspectCollection;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.data.sorters.GenericSorter;
import com.brilabex.types.primitives.InfoTablePrimitive;
import com.brilabex.types.primitives.JSONPrimitive;
import com.brilabex.types.primitives.StringPrimitive;

import org.json.JSONObject;

public final class MetadataUtilities {
	private MetadataUtilities() { }
	
	// When should we cut off the depth?
	private static int MAX_RECURSION_DEPTH = 5;
	
	/**
	 * Resolves the shape a service returns. For an INFOTABLE result it starts from the result
	 * field's shape, then adds entry fields, then adds the entity shape's fields when the result
	 * is flagged as an entity data shape and a shape was passed. Any other result type gets a
	 * fresh shape with one field copied from the result. Every branch ends with a non-null shape,
	 * so a NOTHING result gives an empty shape rather than null.
	 */
	public static DataShapeDefinition getDataShapeDefinition(IDataShapeDefinitionProvider dataShapeProvider, ServiceDefinition serviceDefinition, DataShapeDefinition entityDataShape) {
		DataShapeDefinition output = null;
		if (serviceDefinition.getResultType().getBaseType() == BaseTypes.INFOTABLE) {
			// Only mash together entity and service result datashapes if the
			// service is returning an infotable.
			if (serviceDefinition.getResultType().hasDataShape()) {
				// This may be null when the result names no shape or names an empty one; the
				// helper on the next step replaces null with an empty shape.
				output = getDataShapeDefinition(dataShapeProvider, serviceDefinition.getResultType());
			}
			// Also add in any entries
			output = getDataShapeDefinition(output, serviceDefinition, dataShapeProvider);
			
			if (serviceDefinition.getResultType().isEntityDataShape() && entityDataShape != null) {
				// Add in datashape data from entity definition on a copy, so a resolved shape
				// is never changed.
				output = output.clone();
				// Entity fields are appended after the result and entry fields, so the merged
				// shape lists the service's own columns first.
				for(FieldDefinition field : entityDataShape.getFields().values()) {
					output.addFieldDefinition(field);
				}
			}
		}
		else {
			// If this is just a certain primitive type create a data shape with a single
			// field that represents it.
			output = new DataShapeDefinition();
			// For a NOTHING result the shape stays empty, so callers still get a shape with zero
			// fields instead of null.
			if (serviceDefinition.getResultType().getBaseType() != BaseTypes.NOTHING) {
				// The result field is cloned before being added, so the new shape does not hold
				// the service definition's own result field object.
				output.addFieldDefinition(serviceDefinition.getResultType().clone());
			}
		}
		
		return output;
	}

	/**
	 * Adds the standard entry columns to a service result shape. Stream entries are tested first,
	 * so a result flagged as both kinds gets only the stream entry fields. Content crawler results
	 * reuse the data table entry shape. The shape is cloned before any field is added because the
	 * incoming shape may be the provider's shared instance or a field's local shape. The provider
	 * is expected to return a shape for both entry names.
	 */
	private static DataShapeDefinition getDataShapeDefinition(DataShapeDefinition output,
			ServiceDefinition serviceDefinition, IDataShapeDefinitionProvider dsProvider) {
		// A null input means the result had no shape of its own; an empty one lets the clone below
		// run and keeps the return value non-null.
		if (output == null) {
			output = new DataShapeDefinition();
		}
		if (serviceDefinition.getResultType().isStreamEntry()) {
			// This service return an infotable made up from streams so add in the fields
			output = output.clone();
			
			// The entry shape is looked up by the relationship type's enum name, for example the
			// StreamEntry constant's name.
			DataShapeDefinition entryDataShape = dsProvider.getDataShapeDefinition(RelationshipTypes.BrilabexRelationshipTypes.StreamEntry.name());
			for(FieldDefinition entryField : entryDataShape.getFields().values()) {
				output.addFieldDefinition(entryField);
			}
		} else if (serviceDefinition.getResultType().isDataTableEntry() || serviceDefinition.getResultType().isContentCrawlerEntry()) {
			// This service return an infotable made up from data table or content crawler entry so add in the fields
			output = output.clone();
			
			DataShapeDefinition entryDataShape = dsProvider.getDataShapeDefinition(RelationshipTypes.BrilabexRelationshipTypes.DataTableEntry.name());
			for(FieldDefinition entryField : entryDataShape.getFields().values()) {
				output.addFieldDefinition(entryField);
			}
		}
		return output;
	}
	
	/*
	 * ------------------------------------------------
	 * - Service Helper Methods
	 * ------------------------------------------------
	 */
	 
	public static DataShapeDefinition getDataShapeDefinition(IDataShapeDefinitionProvider dataShapeProvider, ServiceDefinition serviceDefinition) {
		// With no entity shape given, an entity-data-shape result gets only its own and entry
		// fields.
		return getDataShapeDefinition(dataShapeProvider, serviceDefinition, null);
	}
	
	public static DataShapeDefinition getDataShapeDefinition(IDataShapeDefinitionProvider dataShapeProvider, FieldDefinition fieldDefinition) {
		// Only INFOTABLE fields can carry a shape. A local shape wins over a named one, and the
		// named lookup is skipped for null or empty names. Any other case returns null. The
		// returned object may be the field's or the provider's own instance, so callers clone it
		// before adding fields.
		if (fieldDefinition.getBaseType() == BaseTypes.INFOTABLE) {
			if (fieldDefinition.getLocalDataShape() != null) {
				return fieldDefinition.getLocalDataShape();
			}
			// Look Up the data shape on this entity
			String aspectDataShape = fieldDefinition.getDataShapeName();
			if (StringUtilities.isNonEmpty(aspectDataShape)) {
				return dataShapeProvider.getDataShapeDefinition(aspectDataShape);
			}
		}
		
		// No Data Shape
		return null;
	}
	
	public static DataShapeDefinition getDataShapeDefinition(IDataShapeDefinitionProvider dataShapeProvider, EventDefinition eventDefinition) {
		// Events have no local shape, so only the named shape is tried; an event without a name
		// yields null.
		if (StringUtilities.isNonEmpty(eventDefinition.getDataShapeName())) {
			return dataShapeProvider.getDataShapeDefinition(eventDefinition.getDataShapeName());
		}
		return null;
	}
	
	/**
	 * Returns an object with one key, "fieldDefinitions", mapping each field name to the field's
	 * JSON. Each infotable field with a resolvable shape also gets a nested "dataShape" object of
	 * the same form. Starting at depth 0 with the limit of 5, calls at depths 0 to 4 nest their
	 * children and the call at depth 5 lists its fields without nesting, so at most six levels
	 * appear. The limit also ends recursion for a shape that contains a field of its own shape.
	 */
	public static JSONObject toJSONMetadataRecursive(IDataShapeDefinitionProvider dataShapeProvider, DataShapeDefinition entity, int depth) throws Exception {
		JSONObject jsonObject = JSONUtilities.createJSON();
		JSONObject jsonFields = JSONUtilities.createJSON();
		
		// depth is raised before each nested call and set back to this value after every field, so
		// sibling fields all recurse one level deeper than this call. Without the reset, the
		// second infotable field would recurse two levels deeper.
		int startingDepth = depth;
		
		for (FieldDefinition field : entity.getFields().values()) {
			JSONObject jsonField = field.toJSON();
			
			// At the limit the field's own JSON is still written; only its nested shape is left
			// out.
			if (depth >= MAX_RECURSION_DEPTH) {
				// Nothing to do here
			} else {
				DataShapeDefinition fieldDataShape = getDataShapeDefinition(dataShapeProvider, field);
				
				DataShapeDefinition effectiveDataShape = fieldDataShape;
				
				if (fieldDataShape != null) {
					// The field's shape is cloned before the entry columns are added, so the
					// field's local shape or the provider's shape is not changed.
					if (field.isStreamEntry()) {
						DataShapeDefinition entryDataShape = dataShapeProvider.getDataShapeDefinition(RelationshipTypes.BrilabexRelationshipTypes.StreamEntry.name());
						effectiveDataShape = fieldDataShape.clone();
						for(FieldDefinition entryField : entryDataShape.getFields().values()) {
							effectiveDataShape.addFieldDefinition(entryField);
						}
					} else if (field.isDataTableEntry()) {
						DataShapeDefinition entryDataShape = dataShapeProvider.getDataShapeDefinition(RelationshipTypes.BrilabexRelationshipTypes.DataTableEntry.name());
						effectiveDataShape = fieldDataShape.clone();
						for(FieldDefinition entryField : entryDataShape.getFields().values()) {
							effectiveDataShape.addFieldDefinition(entryField);
						}
					}
					
					// Example: called with depth 2, each nested field's shape is described at
					// depth 3, and depth returns to 2 before the next field.
					depth++;
					JSONObject jsonFieldDataShape = MetadataUtilities.toJSONMetadataRecursive(dataShapeProvider, effectiveDataShape, depth);
					jsonField.put("dataShape", jsonFieldDataShape);
				}
			}
			
			jsonFields.put(field.getName(), jsonField);
			
			//Reset depth
			depth = startingDepth;
		}
		
		jsonObject.put("fieldDefinitions", jsonFields);
		
		return jsonObject;
	}
	
	/**
	 * Walks fields with the same depth limit and entry-field rules as toJSONMetadataRecursive, and
	 * returns the description as a single-row table whose "result" column holds the JSON.
	 */
	public static InfoTable toInfoTableRecursive(IDataShapeDefinitionProvider dataShapeProvider, DataShapeDefinition entity, int depth) throws Exception {
		InfoTable it = new InfoTable();
		// The table has a single JSON column named "result" and gets exactly one row, added at the
		// end.
		it.addField(new FieldDefinition("result", BaseTypes.JSON));
		JSONObject jsonObject = JSONUtilities.createJSON();
		JSONObject jsonFields = JSONUtilities.createJSON();
		
		int startingDepth = depth;
		
		for (FieldDefinition field : entity.getFields().values()) {
			JSONObject jsonField = field.toJSON();
			
			if (depth >= MAX_RECURSION_DEPTH) {
				// Nothing to do here
				
			} else {
				DataShapeDefinition fieldDataShape = getDataShapeDefinition(dataShapeProvider, field);
				
				DataShapeDefinition effectiveDataShape = fieldDataShape;
				
				if (fieldDataShape != null) {
					if (field.isStreamEntry()) {
						DataShapeDefinition entryDataShape = dataShapeProvider.getDataShapeDefinition(RelationshipTypes.BrilabexRelationshipTypes.StreamEntry.name());
						effectiveDataShape = fieldDataShape.clone();
						for(FieldDefinition entryField : entryDataShape.getFields().values()) {
							effectiveDataShape.addFieldDefinition(entryField);
						}
					} else if (field.isDataTableEntry()) {
						DataShapeDefinition entryDataShape = dataShapeProvider.getDataShapeDefinition(RelationshipTypes.BrilabexRelationshipTypes.DataTableEntry.name());
						effectiveDataShape = fieldDataShape.clone();
						for(FieldDefinition entryField : entryDataShape.getFields().values()) {
							effectiveDataShape.addFieldDefinition(entryField);
						}
					}
					
					depth++;
					// Deeper levels come back as plain JSON from toJSONMetadataRecursive, so only
					// the top level is wrapped in a table.
					JSONObject jsonFieldDataShape = MetadataUtilities.toJSONMetadataRecursive(dataShapeProvider, effectiveDataShape, depth);
					jsonField.put("dataShape", jsonFieldDataShape);
				}
			}
			
			jsonFields.put(field.getName(), jsonField);
			
			//Reset depth 
			depth = startingDepth;
		}
		
		jsonObject.put("fieldDefinitions", jsonFields);
		
		ValueCollection values = new ValueCollection();
		values.put("result", new JSONPrimitive(jsonObject));
		// The row holds the same structure that toJSONMetadataRecursive returns, under the
		// "result" column.
		it.addRow(values);
		
		return it;
	}
	
	/*
	 * -----------------------------------------------------------------------
	 * - Generate JSON Metadata methods
	 * -----------------------------------------------------------------------
	 */

	public static JSONObject toJSONSimpleMetadata(IDataShapeDefinitionProvider dataShapeProvider, EventDefinition eventDefinition) throws Exception {
		// Writes name, category and aspects, then the source fields. The event payload goes under
		// the EventData relationship name and is present only when the event names a shape that
		// the provider resolves. It holds the shape's field tree from depth 0 plus an aspects
		// object carrying the shape name.
		JSONObject jsonObject = JSONUtilities.createJSON();
		SerializationUtilities.writeNameToJSON(jsonObject, eventDefinition);
		SerializationUtilities.writeCategoryToJSON(jsonObject, eventDefinition);
		SerializationUtilities.writeAspectsToJSON(jsonObject, eventDefinition);
		jsonObject.put("sourceName", eventDefinition.getSourceName());
		// sourceType is written as the enum constant's name, not its ordinal.
		jsonObject.put("sourceType", eventDefinition.getSourceType().name());
		
		DataShapeDefinition dsd = getDataShapeDefinition(dataShapeProvider, eventDefinition);
		if (dsd != null) {
			JSONObject jsonPayload = toJSONMetadataRecursive(dataShapeProvider, dsd, 0);
			
			AspectCollection aspects = new AspectCollection();
			aspects.put("dataShape", new StringPrimitive(eventDefinition.getDataShapeName()));
			jsonPayload.put("aspects", aspects.toJSON());
			
			jsonObject.put(RelationshipTypes.BrilabexRelationshipTypes.EventData.name(), jsonPayload);
		}
		
		return jsonObject;
	}

	public static JSONObject toJSONSimpleMetadata(IDataShapeDefinitionProvider dataShapeProvider, PropertyDefinition propertyDefinition) throws Exception {
		// Besides the common name, category, aspect and source keys, this writes the base type
		// name and the ordinal. When a shape resolves, its field tree goes under "dataShape" as an
		// object.
		JSONObject jsonObject = JSONUtilities.createJSON();
		SerializationUtilities.writeNameToJSON(jsonObject, propertyDefinition);
		SerializationUtilities.writeCategoryToJSON(jsonObject, propertyDefinition);
		SerializationUtilities.writeAspectsToJSON(jsonObject, propertyDefinition);
		jsonObject.put("sourceName", propertyDefinition.getSourceName());
		jsonObject.put("sourceType", propertyDefinition.getSourceType().name());
		jsonObject.put("baseType",propertyDefinition.getBaseType().name());
		jsonObject.put("ordinal", propertyDefinition.getOrdinal());
		
		DataShapeDefinition dsd = getDataShapeDefinition(dataShapeProvider, propertyDefinition);
		if (dsd != null) {
			JSONObject jsonDataShape = toJSONMetadataRecursive(dataShapeProvider, dsd, 0);

			String aspectDataShape = propertyDefinition.getDataShapeName();
			// The aspects entry is added only when the property names its shape, so a shape that
			// resolves without a name gets no aspects key.
			if (StringUtilities.isNonEmpty(aspectDataShape)) {
				AspectCollection aspects = new AspectCollection();
				aspects.put("dataShape", new StringPrimitive(aspectDataShape));
				jsonDataShape.put("aspects", aspects.toJSON());
			}
			
			jsonObject.put("dataShape", jsonDataShape);
			
		}
		return jsonObject;
	}
	
	public static JSONObject toJSONSimpleMetadata(IDataShapeDefinitionProvider dataShapeProvider, ServiceDefinition serviceDefinition) throws Exception {
		// Inputs are always written from the service's input shape. Outputs are written from the
		// resolved result shape. The output object mixes the shape's field tree with the result's
		// base type, aspects, name and shape name.
		JSONObject jsonObject = JSONUtilities.createJSON();
		SerializationUtilities.writeNameToJSON(jsonObject, serviceDefinition);
		SerializationUtilities.writeCategoryToJSON(jsonObject, serviceDefinition);
		SerializationUtilities.writeAspectsToJSON(jsonObject, serviceDefinition);
		jsonObject.put("sourceName", serviceDefinition.getSourceName());
		jsonObject.put("sourceType", serviceDefinition.getSourceType().name());
		
		// Write Inputs
		JSONObject jsonInputs = toJSONMetadataRecursive(dataShapeProvider, serviceDefinition.getInputDataShape(), 0);
		// The inputs and outputs are keyed by the Inputs and Outputs relationship names.
		jsonObject.put(RelationshipTypes.BrilabexRelationshipTypes.Inputs.name(), jsonInputs);
		
		// Write Outputs
		DataShapeDefinition dsd = MetadataUtilities.getDataShapeDefinition(dataShapeProvider, serviceDefinition);
		// The output shape resolved above is never null, so the Outputs key is written for every
		// service, including NOTHING results, which get an empty fieldDefinitions object.
		if (dsd != null) {
			JSONObject jsonOutputs = toJSONMetadataRecursive(dataShapeProvider, dsd, 0);
			jsonOutputs.put("baseType", serviceDefinition.getResultType().getBaseType().name());
			jsonOutputs.put("aspects", serviceDefinition.getResultType().getAspects().toJSON());
			
			if (serviceDefinition.getResultType().getBaseType() != BaseTypes.NOTHING) {
				jsonOutputs.put("name", serviceDefinition.getResultType().getName());
			} else {
				// A NOTHING result has no meaningful field name, so "" is written; a STRING result
				// named "result" would be written as "result".
				jsonOutputs.put("name", "");
			}
			// Here "dataShape" is the shape's name as a string, or "" when there is none. In the
			// property JSON the same key holds a nested object.
			if (serviceDefinition.getResultType().getDataShapeName() != null) {
				jsonOutputs.put("dataShape", serviceDefinition.getResultType().getDataShapeName());
			} else {
				jsonOutputs.put("dataShape", "");
			}
			jsonObject.put(RelationshipTypes.BrilabexRelationshipTypes.Outputs.name(), jsonOutputs);
		}
		
		return jsonObject;
	}
	
	/*
	 * -----------------------------------------------------------------------
	 * - Generate ValueCollection Metadata methods
	 * -----------------------------------------------------------------------
	 */
	
	public static ValueCollection toValueCollection(IDataShapeDefinitionProvider dataShapeProvider, EventDefinition eventDefinition) throws Exception {
		
		// The rows built by the three toValueCollection methods fill the member tables in
		// createMetadata.
		return eventDefinition.toValueCollection();
		
	}

	public static ValueCollection toValueCollection(IDataShapeDefinitionProvider dataShapeProvider, PropertyDefinition propertyDefinition) throws Exception {
		
		return propertyDefinition.toValueCollection();
		
	}
	
	public static ValueCollection toValueCollection(IDataShapeDefinitionProvider dataShapeProvider, ServiceDefinition serviceDefinition) throws Exception {
		return serviceDefinition.toValueCollection();
	}

	public static InfoTable createInfoTable(FieldDefinition fieldDefinition) {
		// The four columns are name, description, baseType and ordinal; the single row comes from
		// the field's own value collection.
		InfoTable it = new InfoTable();
		it.addField(new FieldDefinition("name", BaseTypes.STRING ));
		it.addField(new FieldDefinition("description", BaseTypes.STRING ));
		it.addField(new FieldDefinition("baseType", BaseTypes.STRING ));
		it.addField(new FieldDefinition("ordinal", BaseTypes.INTEGER ));
		
		ValueCollection values = fieldDefinition.toValueCollection();
		it.addRow(values);

		return it;
	}

	public static InfoTable createInfoTable(FieldDefinitionCollection fieldDefinitionCollection) {
		// Each field in the collection gets one row. The rows are then sorted on the ordinal
		// column, so the output order follows ordinals, not the order of the collection. An empty
		// collection yields the four columns and no rows.
		InfoTable it = new InfoTable();
		it.addField(new FieldDefinition("name", BaseTypes.STRING ));
		it.addField(new FieldDefinition("description", BaseTypes.STRING ));
		it.addField(new FieldDefinition("baseType", BaseTypes.STRING ));
		it.addField(new FieldDefinition("ordinal", BaseTypes.INTEGER ));
		
		for (FieldDefinition fieldDefinition : fieldDefinitionCollection.values()) {
			ValueCollection values = fieldDefinition.toValueCollection();
			it.addRow(values);
		}
		
		// Sort by ordinals
		it.sortRows(new GenericSorter("ordinal", true));
		
		return it;
	}

	public static InfoTable createJSONMetadata(IDataShapeDefinitionProvider dataShapeProvider, IEntityDefinition thingDefinition, SerializationOptions options) throws Exception {
		return createJSONMetadata(dataShapeProvider, thingDefinition);
	}

	public static InfoTable createJSONMetadata(IDataShapeDefinitionProvider dataShapeProvider, IEntityDefinition thingDefinition) throws Exception {
		// Returns a one-row table whose "result" column holds the entity's JSON. The type is
		// always the Thing relationship name and isSystemObject is always false. Local-only
		// services, events and properties are left out, and each one kept is keyed by its name.
		InfoTable itResult = new InfoTable();
		itResult.addField(new FieldDefinition("result", BaseTypes.JSON));
		
		// Create JSON Object
		JSONObject jsonObject = JSONUtilities.createJSON();
		
    // Write Familiar Metadata Fields
    jsonObject.put("name", thingDefinition.getName());
    jsonObject.put("description", thingDefinition.getDescription());
    jsonObject.put("type", RelationshipTypes.BrilabexRelationshipTypes.Thing.name());
    jsonObject.put("isSystemObject", false);
    
    // Make Services Container
    JSONObject jsonServices = JSONUtilities.createJSON();
    JSONObject jsonEvents = JSONUtilities.createJSON();
    JSONObject jsonProperties = JSONUtilities.createJSON();
    // The three container objects are attached before they are filled. This works because org.json
    // keeps the object reference, so the entries put in the loops below appear in the result.
    jsonObject.put("serviceDefinitions", jsonServices);
    jsonObject.put("eventDefinitions", jsonEvents);
    jsonObject.put("propertyDefinitions", jsonProperties);

		// The service, event and property definitions all come from this metadata object.
		ThingShapeDefinitionBase metadata = thingDefinition.getMetadata();
		
		// Write Simplified Service Definitions
		for (ServiceDefinition serviceDefinition : metadata.getServiceDefinitions().values()) {
		  // Local-only definitions are skipped here and in the two loops below.
		  if (!serviceDefinition.isLocalOnly()) {
		    JSONObject jsonServiceDefinition = toJSONSimpleMetadata(dataShapeProvider, serviceDefinition);
		    jsonServices.put(serviceDefinition.getName(), jsonServiceDefinition);
		  }
		}
		
    // Write Simplified Event Definitions
    for (EventDefinition eventDefinition : metadata.getEventDefinitions().values()) {
      if (!eventDefinition.isLocalOnly()) {
        JSONObject jsonEventDefinition = toJSONSimpleMetadata(dataShapeProvider, eventDefinition);
        jsonEvents.put(eventDefinition.getName(), jsonEventDefinition);
      }
    }

    // Write Simplified Property Definitions
    for (PropertyDefinition propertyDefinition : metadata.getPropertyDefinitions().values()) {
      if (!propertyDefinition.isLocalOnly()) {
        JSONObject jsonPropertyDefinition = toJSONSimpleMetadata(dataShapeProvider, propertyDefinition);
        jsonProperties.put(propertyDefinition.getName(), jsonPropertyDefinition);
      }
    }

		// Put JSON Object into ValueCollection
		ValueCollection values = new ValueCollection();
		values.put("result", new JSONPrimitive(jsonObject));
		
		// Add Row to InfoTable
		itResult.addRow(values);
		
		return itResult;
	}
	
	public static InfoTable createMetadata(IDataShapeDefinitionProvider dataShapeProvider, NamedObject entity, RelationshipTypes.BrilabexRelationshipTypes entityType, ThingShapeDefinitionBase metadata, boolean externalOnly) throws Exception {
		// Builds a one-row table describing the entity. Its services, events and properties each
		// go into a nested table whose columns come from that definition type's createInfoTable.
		// With externalOnly set, local-only members are skipped; otherwise every member is
		// included.
		InfoTable itResult = new InfoTable();
		itResult.addField(new FieldDefinition("name", BaseTypes.STRING));
		itResult.addField(new FieldDefinition("description", BaseTypes.STRING));
		itResult.addField(new FieldDefinition("type", BaseTypes.STRING));
		itResult.addField(new FieldDefinition("propertyDefinitions", BaseTypes.INFOTABLE));
		itResult.addField(new FieldDefinition("serviceDefinitions", BaseTypes.INFOTABLE));
		itResult.addField(new FieldDefinition("eventDefinitions", BaseTypes.INFOTABLE));
		
		ValueCollection values = new ValueCollection();
		values.put("name", new StringPrimitive(entity.getName()));
		values.put("description", new StringPrimitive(entity.getDescription()));
		// The type column holds the enum constant's name of the given relationship type.
		values.put("type", new StringPrimitive(entityType.name()));
		// The nested tables are placed into the row first and get their rows in the loops below.
		InfoTable itServices = ServiceDefinition.createInfoTable();
		InfoTable itEvents = EventDefinition.createInfoTable();
		InfoTable itProperties = PropertyDefinition.createInfoTable();
		values.put("serviceDefinitions", new InfoTablePrimitive(itServices));
		values.put("eventDefinitions", new InfoTablePrimitive(itEvents));
		values.put("propertyDefinitions", new InfoTablePrimitive(itProperties));
		
		// Write Services
		for (ServiceDefinition serviceDefinition : metadata.getServiceDefinitions().values()) {
			if (externalOnly) {
				if (!serviceDefinition.isLocalOnly()) {
					itServices.addRow(toValueCollection(dataShapeProvider, serviceDefinition));
				}
			} else {
				itServices.addRow(toValueCollection(dataShapeProvider, serviceDefinition));
			}
		}
		
		// Write Events
		for (EventDefinition eventDefinition : metadata.getEventDefinitions().values()) {
			if (externalOnly) {
				if (!eventDefinition.isLocalOnly()) {
					itEvents.addRow(toValueCollection(dataShapeProvider, eventDefinition));
				}
			} else {
				itEvents.addRow(toValueCollection(dataShapeProvider, eventDefinition));
			}
		}

		// Write Properties
		for (PropertyDefinition propertyDefinition : metadata.getPropertyDefinitions().values()) {
			if (externalOnly) {
				if (!propertyDefinition.isLocalOnly()) {
					itProperties.addRow(toValueCollection(dataShapeProvider, propertyDefinition));
				}
			} else {
				itProperties.addRow(toValueCollection(dataShapeProvider, propertyDefinition));
			}
		}		
		// The row is added once, after every nested table has been filled.
		itResult.addRow(values);
		
		return itResult;
	}
}
