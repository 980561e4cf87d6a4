/*
 * Holds the five definition collections of a thing shape (properties, services, events, service
 * mappings and data shapes), reads and writes them as XML and JSON, and reports differences
 * against another shape. fromXML and fromJSON build a fresh instance and set only the collections
 * whose section is present. The writers and getDifferences go through the getters, which create
 * empty property, service, event and mapping collections on first use. The name lookups read the
 * fields directly, so they never create a collection. The data shape collection is created with
 * the object rather than lazily, but a setter can replace it with null.
 */
package com.brilabex.metadata;

import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.collections.DataShapeDefinitionCollection;
import com.brilabex.metadata.collections.EventDefinitionCollection;
import com.brilabex.metadata.collections.PropertyDefinitionCollection;
import com.brilabex.metadata.collections.ServiceDefinitionCollection;
import com.brilabex.metadata.collections.ServiceMappingCollection;
import com.brilabex.relationships.RelationshipTypes.BrilabexRelationshipTypes;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The setters store the given collection by reference and accept null. For properties, services,
 * events and mappings, the next getter call then puts a new empty collection in its place.
 */
@BrilabexExtensionApiClass(since={6,6})
public class ThingShapeDefinitionBase implements IDiffableObject {
	private PropertyDefinitionCollection _propertyDefinitionCollection;
	private ServiceDefinitionCollection _serviceDefinitionCollection;
	private ServiceMappingCollection _serviceMappingCollection;
	private EventDefinitionCollection _eventDefinitionCollection;
	// Starts as an empty collection and has no lazy getter, so getDataShapeDefinitions returns
	// null after setDataShapeDefinitions(null).
	private DataShapeDefinitionCollection _dataShapeDefinitionCollection = new DataShapeDefinitionCollection();
	
	
	// Creates an empty mapping collection on the first call, so callers never get null and can add
	// entries straight into the returned collection.
	public ServiceMappingCollection getServiceMappings() {
		if (_serviceMappingCollection == null) {
			// lazy load
			synchronized (this) {
				_serviceMappingCollection = new ServiceMappingCollection();
			}
		}
		return _serviceMappingCollection;
	}

	public void setServiceMappings(ServiceMappingCollection serviceMappings) {
		_serviceMappingCollection = serviceMappings;
	}
	
	public void setEventDefinitions(EventDefinitionCollection collection) {
		_eventDefinitionCollection = collection;
	}
	
	public void setDataShapeDefinitions(DataShapeDefinitionCollection collection) {
		_dataShapeDefinitionCollection = collection;
	}

	public void setServiceDefinitions(ServiceDefinitionCollection collection) {
		_serviceDefinitionCollection = collection;
	}

	public void setPropertyDefinitions(PropertyDefinitionCollection collection) {
		_propertyDefinitionCollection = collection;
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public EventDefinitionCollection getEventDefinitions() {
		// The second null test inside the lock stops a thread that waited on the monitor from
		// replacing a collection that another thread has just created and may already be filling.
		if(_eventDefinitionCollection == null) {
			synchronized (this) {
				if(_eventDefinitionCollection == null) {
					_eventDefinitionCollection = new EventDefinitionCollection();
				}
			}
		}
		return _eventDefinitionCollection;
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public PropertyDefinitionCollection getPropertyDefinitions() {
		if (_propertyDefinitionCollection == null) {
			synchronized (this) {
				if (_propertyDefinitionCollection == null) {
					_propertyDefinitionCollection = new PropertyDefinitionCollection();
				}
			}
		}
		return _propertyDefinitionCollection;
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public DataShapeDefinitionCollection getDataShapeDefinitions() {
		return _dataShapeDefinitionCollection;
	}

	// Reads the field instead of the getter, so it never creates the property collection; if none
	// exists the result is empty. The result is a new collection keyed by property name that holds
	// the same definition objects. For example, properties t (logged) and u (not logged) give a
	// collection holding only t.
	public PropertyDefinitionCollection getLoggedPropertyDefinitions() {
		PropertyDefinitionCollection loggedProperties = new PropertyDefinitionCollection();

		if(_propertyDefinitionCollection != null) {
			for (PropertyDefinition property : _propertyDefinitionCollection.values()) {
				
				if (property.isLogged()) {
					loggedProperties.put(property.getName(), property);
				}
			}
		}
		
		return loggedProperties;
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public ServiceDefinitionCollection getServiceDefinitions() {
		if (_serviceDefinitionCollection == null) {
			synchronized (this) {
				if (_serviceDefinitionCollection == null) {
					_serviceDefinitionCollection = new ServiceDefinitionCollection();
				}
			}
		}
		return _serviceDefinitionCollection;
	}
	
	// Calls the getter, so the service collection is created if it was absent. Filtering keeps
	// only definitions that are not private: services A (public) and B (private) yield a new
	// collection holding A alone, keyed by its name.
	public ServiceDefinitionCollection getPublicServiceDefinitions() {
		
        ServiceDefinitionCollection services = new ServiceDefinitionCollection();
        for (ServiceDefinition serv : this.getServiceDefinitions().values()) {
            if (!serv.isPrivate()) {
                services.put(serv.getName(), serv);
            }
        }
        return services;
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public boolean hasPropertyDefinition(String name) {
		return getPropertyDefinition(name) != null;
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public boolean hasServiceDefinition(String name) {
		return getServiceDefinition(name) != null;
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public boolean hasEventDefinition(String name) {
		return getEventDefinition(name) != null;
	}

	// Returns null when the mapping collection was never created and leaves the field untouched;
	// the sibling lookups below follow the same rule.
	public ServiceMapping getServiceMapping(String name) {
		return _serviceMappingCollection != null ? _serviceMappingCollection.get(name) : null;
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public PropertyDefinition getPropertyDefinition(String name) {
		return _propertyDefinitionCollection != null ? _propertyDefinitionCollection.get(name) : null;
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public EventDefinition getEventDefinition(String name) {
		return _eventDefinitionCollection != null ? _eventDefinitionCollection.get(name) : null;
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public ServiceDefinition getServiceDefinition(String name) {
		return _serviceDefinitionCollection != null ? _serviceDefinitionCollection.get(name) : null;
	}
	
	// Uses the getter, so an absent property collection becomes an empty one and yields a data
	// shape with no fields.
	public DataShapeDefinition propertiesToDataShape() {
		return propertyCollectionToDataShape(this.getPropertyDefinitions());
	}
	
	// Adds each property definition as a field in the iteration order of the collection, so two
	// properties give a data shape with two fields. The argument must not be null.
	public static DataShapeDefinition propertyCollectionToDataShape(PropertyDefinitionCollection properties) {
		DataShapeDefinition dataShape = new DataShapeDefinition();

		for (PropertyDefinition propertyDefinition : properties.values()) {
			dataShape.addFieldDefinition(propertyDefinition);
		}

		return dataShape;
	}
	
	// Each section is found by a child element whose tag is the name of the matching relationship
	// type constant. A missing section leaves that field null, or, for data shapes, the initial
	// empty collection. Exceptions from the collection parsers propagate unchanged.
	public static ThingShapeDefinitionBase fromXML(Element element) throws Exception {
		ThingShapeDefinitionBase thingShape = new ThingShapeDefinitionBase();

		Element ePropertyDefinitions = XMLUtilities.getChildElementByTagName(element, BrilabexRelationshipTypes.PropertyDefinitions.name());
		if (ePropertyDefinitions != null) {
			PropertyDefinitionCollection thingPropertyDefinitions = PropertyDefinitionCollection.fromXML(ePropertyDefinitions);
			thingShape.setPropertyDefinitions(thingPropertyDefinitions);
		}
			
		Element eServiceDefinitions = XMLUtilities.getChildElementByTagName(element, BrilabexRelationshipTypes.ServiceDefinitions.name());
		if (eServiceDefinitions != null) {
			ServiceDefinitionCollection thingServiceDefinitions = ServiceDefinitionCollection.fromXML(eServiceDefinitions);
			thingShape.setServiceDefinitions(thingServiceDefinitions);
		}

		Element eEventDefinitions = XMLUtilities.getChildElementByTagName(element, BrilabexRelationshipTypes.EventDefinitions.name());
		if (eEventDefinitions != null) {
			EventDefinitionCollection thingEventDefinitions = EventDefinitionCollection.fromXML(eEventDefinitions);
			thingShape.setEventDefinitions(thingEventDefinitions);
		}
		
		Element eServiceMappings = XMLUtilities.getChildElementByTagName(element, BrilabexRelationshipTypes.ServiceMappings.name());
		if (eServiceMappings != null) {
			ServiceMappingCollection thingServiceMappings = ServiceMappingCollection.fromXML(eServiceMappings);
			thingShape.setServiceMappings(thingServiceMappings);
		}
		
		Element eDataShapeDefinitions = XMLUtilities.getChildElementByTagName(element, BrilabexRelationshipTypes.DataShapeDefinitions.name());
		if (eDataShapeDefinitions != null) {
			DataShapeDefinitionCollection thingDataShapeDefinitions = DataShapeDefinitionCollection.fromXML(eDataShapeDefinitions);
			thingShape.setDataShapeDefinitions(thingDataShapeDefinitions);
		}

		return thingShape;
		}

	// Plain form: both flags false, so every section is written with toXML.
	public Element toXML(Document doc, String name) throws Exception {
		return toXMLGeneric(doc, name, false, false);
	}

	// Sets only isExport, which switches services and events to their export form; properties and
	// data shapes stay plain.
	public Element toXMLExport(Document doc, String name) throws Exception {
		return toXMLGeneric(doc, name, true, false);
	}
	
	// The string argument is not read. Both flags are passed as true, so properties, services,
	// events and data shapes all use their export form.
	public Element toXMLUniversalExport(Document doc, String name, String isUniversal) throws Exception {
		return toXMLGeneric(doc, name, true, true);
	}

	// isUniversal picks the export form for properties and data shapes, and isExport picks it for
	// services and events; mappings are always written plain. Children are always appended in the
	// same order: properties, services, events, mappings, data shapes.
	public Element toXMLGeneric(Document doc, String name, boolean isExport, boolean isUniversal)
			throws Exception {
		// The wrapper element takes the caller's name, while each child element is named after its
		// relationship type constant, the same tags that fromXML looks for.
		Element element = doc.createElement(name);
		Element ePropertyDefinitions;
		if (isUniversal) {
			ePropertyDefinitions = this.getPropertyDefinitions()
				.toXMLExport(doc, BrilabexRelationshipTypes.PropertyDefinitions.name());
		} else {
			ePropertyDefinitions = this.getPropertyDefinitions()
				.toXML(doc, BrilabexRelationshipTypes.PropertyDefinitions.name());
		}
		element.appendChild(ePropertyDefinitions);

		Element eServiceDefinitions;
		if (isExport) {
			eServiceDefinitions = this.getServiceDefinitions()
				.toXMLExport(doc, BrilabexRelationshipTypes.ServiceDefinitions.name());
		} else {
			eServiceDefinitions = this.getServiceDefinitions().toXML(doc,
					BrilabexRelationshipTypes.ServiceDefinitions.name());
		}
		element.appendChild(eServiceDefinitions);
		
		Element eEventDefinitions;
		if (isExport) {
			eEventDefinitions = this.getEventDefinitions()
				.toXMLExport(doc, BrilabexRelationshipTypes.EventDefinitions.name());
		} else {
			eEventDefinitions = this.getEventDefinitions()
				.toXML(doc, BrilabexRelationshipTypes.EventDefinitions.name());
		}
		element.appendChild(eEventDefinitions);
		
		Element eServiceMappings = this.getServiceMappings().toXML(doc, BrilabexRelationshipTypes.ServiceMappings.name());
		element.appendChild(eServiceMappings);
	
		Element eDataShapeDefinitions;
		if (isUniversal) {
			// Data shapes are read straight from the field, so they depend on the collection set
			// at construction or by setDataShapeDefinitions.
			eDataShapeDefinitions = this.getDataShapeDefinitions().toXMLExport(doc,
					BrilabexRelationshipTypes.DataShapeDefinitions.name());
		} else {
			eDataShapeDefinitions = this.getDataShapeDefinitions().toXML(doc,
				BrilabexRelationshipTypes.DataShapeDefinitions.name());
		}
		element.appendChild(eDataShapeDefinitions);
		return element;
	}
	
	public static ThingShapeDefinitionBase fromJSON(Object object) throws Exception {
		// The argument must be a JSONObject; any other type throws ClassCastException before any
		// field is read.
		JSONObject jsonObject = (JSONObject) object;
		
		ThingShapeDefinitionBase thingShape = new ThingShapeDefinitionBase();

		// optJSONObject returns null when a key is missing or holds a value that is not an object,
		// so such a section is skipped rather than failing.
		JSONObject jsonPropertyDefinitions = jsonObject.optJSONObject("propertyDefinitions");
		if (jsonPropertyDefinitions != null) {
			PropertyDefinitionCollection thingPropertyDefinitions =
					PropertyDefinitionCollection.fromJSON(jsonPropertyDefinitions);
			thingShape.setPropertyDefinitions(thingPropertyDefinitions);
		}
			
		JSONObject jsonServiceDefinitions = jsonObject.optJSONObject("serviceDefinitions");
		if (jsonServiceDefinitions != null) {
			ServiceDefinitionCollection thingServiceDefinitions =
					ServiceDefinitionCollection.fromJSON(jsonServiceDefinitions);
			thingShape.setServiceDefinitions(thingServiceDefinitions);
		}

		JSONObject jsonEventDefinitions = jsonObject.optJSONObject("eventDefinitions");
		if (jsonEventDefinitions != null) {
			EventDefinitionCollection thingEventDefinitions =
					EventDefinitionCollection.fromJSON(jsonEventDefinitions);
			thingShape.setEventDefinitions(thingEventDefinitions);
		}
		
		JSONObject jsonServiceMappings = jsonObject.optJSONObject("serviceMappings");
		if (jsonServiceMappings != null) {
			ServiceMappingCollection thingServiceMappings =
					ServiceMappingCollection.fromJSON(jsonServiceMappings);
			thingShape.setServiceMappings(thingServiceMappings);
		}
		
		// Data shapes use the key "dataShapes", which matches what toJSONGeneric writes.
		JSONObject jsonDataShapeDefinitions = jsonObject.optJSONObject("dataShapes");
		if (jsonDataShapeDefinitions != null) {
			DataShapeDefinitionCollection thingDataShapeDefinitions =
					DataShapeDefinitionCollection.fromJSON(jsonDataShapeDefinitions);
			thingShape.setDataShapeDefinitions(thingDataShapeDefinitions);
		}
			
		return thingShape;
	}
	
	public JSONObject toJSON() throws Exception {
		return this.toJSONGeneric(false);
	}
	
	public JSONObject toJSONExport() throws Exception {
		return this.toJSONGeneric(true);
	}
	
	public JSONObject toJSONGeneric(boolean isExport) throws Exception {
		// Keys written here are the same ones fromJSON reads, so JSON output read back in restores
		// properties, events, mappings, data shapes and the public services.
		JSONObject jsonObject = JSONUtilities.createJSON();
		
		JSONObject jsonPropertyDefinitions;
		jsonPropertyDefinitions = this.getPropertyDefinitions().toJSON();
		jsonObject.put("propertyDefinitions", jsonPropertyDefinitions);

		JSONObject jsonServiceDefinitions;
		// Only public services are written, so private services present in XML output are dropped
		// from JSON, and reading this JSON back yields none of them.
		jsonServiceDefinitions = this.getPublicServiceDefinitions().toJSON();
		jsonObject.put("serviceDefinitions", jsonServiceDefinitions);

		JSONObject jsonEventDefinitions;
		jsonEventDefinitions = this.getEventDefinitions().toJSON();
		jsonObject.put("eventDefinitions", jsonEventDefinitions);
	
		JSONObject jsonServiceMappings = this.getServiceMappings().toJSON();
		jsonObject.put("serviceMappings", jsonServiceMappings);

		// The data shape collection can be null after setDataShapeDefinitions(null); the
		// "dataShapes" key is then left out instead of being written empty.
		if (this.getDataShapeDefinitions() != null) {
			JSONObject jsonDataShapeDefinitions = this.getDataShapeDefinitions().toJSON();
			jsonObject.put("dataShapes", jsonDataShapeDefinitions);
		}
			
		return jsonObject;
	}

	@Override
	public DifferenceCollection getDifferences(IDiffableObject comparableObject) {
		DifferenceCollection difference = new DifferenceCollection();
		if (comparableObject instanceof ThingShapeDefinitionBase) {
			ThingShapeDefinitionBase otherThingShape = (ThingShapeDefinitionBase) comparableObject;
			
			difference.checkCollectionDifference(this.getPropertyDefinitions(), otherThingShape.getPropertyDefinitions(), 
					"propertyDefinitions", ThingShapeDefinitionBase.class.getSimpleName(), this.getClass().getSimpleName());
			difference.checkCollectionDifference(this.getServiceDefinitions(), otherThingShape.getServiceDefinitions(),
					"serviceDefinitions", ThingShapeDefinitionBase.class.getSimpleName(), this.getClass().getSimpleName());
			difference.checkCollectionDifference(this.getEventDefinitions(), otherThingShape.getEventDefinitions(), 
					"eventDefinitions", ThingShapeDefinitionBase.class.getSimpleName(), this.getClass().getSimpleName());
			difference.checkCollectionDifference(this.getServiceMappings(), otherThingShape.getServiceMappings(),
					"serviceMappings", ThingShapeDefinitionBase.class.getSimpleName(), this.getClass().getSimpleName());
		}
		return difference;
	}

}
