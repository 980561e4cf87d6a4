/*
 * Reads the metadata annotations of this package off Java classes by reflection and converts them
 * into DataShapeDefinition, EventDefinition, PropertyDefinition, ServiceDefinition and
 * FieldDefinition objects. getInternalDataShape finds one named data shape, createInternalShape
 * builds a whole ThingShapeDefinitionBase from class-level annotations and annotated public
 * methods, and getServiceNames lists just the service names. Both shape builders walk up the
 * hierarchy, reading each class's own annotations with getAnnotation and then moving on to
 * getSuperclass. Base type strings go through BaseTypes.valueOf and aspect strings through
 * AspectCollection.fromArray. No fields are kept, so calls share no state.
 */
package com.brilabex.metadata.annotations;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.EventDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.PropertyDefinition;
import com.brilabex.metadata.ServiceDefinition;
import com.brilabex.metadata.ThingShapeDefinitionBase;
import com.brilabex.metadata.collections.FieldDefinitionCollection;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.collections.AspectCollection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashSet;

public final class MetadataAnnotationParser {

	private MetadataAnnotationParser() {
		//static methods only
	}

	/**
	 * Returns the data shape named name, searching entityClass first and then each superclass. The
	 * result is null when no level declares a match, when entityClass is null (the loop never
	 * runs), or when name is null, because the annotation's name is the receiver of equals.
	 */
	public static DataShapeDefinition getInternalDataShape(Class entityClass, String name) {
		DataShapeDefinition dataShape = null;
		try {
			Class current = entityClass;

			while (current != null) {
				// BrilabexDataShapeDefinitions is not marked @Inherited, so each call sees only
				// the annotation declared on that exact class.
				BrilabexDataShapeDefinitions dataShapeDefinitions = (BrilabexDataShapeDefinitions) current.getAnnotation(BrilabexDataShapeDefinitions.class);
				if(dataShapeDefinitions != null) {
					for(BrilabexDataShapeDefinition dataShapeDefinition : dataShapeDefinitions.dataShapes()) {
						// Each match builds a fresh DataShapeDefinition and replaces any earlier
						// one, so the last match wins. If a subclass and its superclass both
						// declare the same shape name, the superclass version is returned because
						// it is visited later.
						if(dataShapeDefinition.name().equals(name)) {
							dataShape = new DataShapeDefinition();
							for(BrilabexFieldDefinition field : dataShapeDefinition.fields()) {
								// Each field keeps its name, description, ordinal and aspects, and
								// the aspect strings are converted against the field's own base
								// type.
								FieldDefinition f = new FieldDefinition(field.name(), field.description(), BaseTypes.valueOf(field.baseType()));
								f.setOrdinal(field.ordinal());
								f.setAspects(AspectCollection.fromArray(field.aspects(), f.getBaseType()));
								dataShape.addFieldDefinition(f);
							}
						}
					}
				}

				current = current.getSuperclass();
			}
		} catch (Exception e) {
			// whatever was built so far is returned
		}
		return dataShape;
	}

	/**
	 * Builds one shape from the events, data shapes, properties and services declared by
	 * entityClass, and also by each superclass when includeSuperClasses is true. Entries are put
	 * under their names one level at a time, subclass first. Unlike the other two methods, it lets
	 * any exception, for example from BaseTypes.valueOf, propagate to the caller.
	 */
	public static ThingShapeDefinitionBase createInternalShape(Class entityClass, boolean includeSuperClasses) throws Exception {
		ThingShapeDefinitionBase thingShape = new ThingShapeDefinitionBase();

		Class current = entityClass;

		while (current != null) {

			BrilabexEventDefinitions eventDefinitions = (BrilabexEventDefinitions) current.getAnnotation(BrilabexEventDefinitions.class);
			if(eventDefinitions != null) {
				for(BrilabexEventDefinition internalEventDefinition : eventDefinitions.events()) {
					EventDefinition eventDefinition = new EventDefinition();
					eventDefinition.setName(internalEventDefinition.name());
					eventDefinition.setCategory(internalEventDefinition.category());
					eventDefinition.setDescription(internalEventDefinition.description());
					eventDefinition.setDataShapeName(internalEventDefinition.dataShape());
					eventDefinition.setInvocable(internalEventDefinition.isInvocable());
					eventDefinition.setPropertyEvent(internalEventDefinition.isPropertyEvent());
					eventDefinition.setLocalOnly(internalEventDefinition.isLocalOnly());
					// Event annotations have no base type, so their aspects are built against
					// BaseTypes.BOOLEAN.
					eventDefinition.setAspects(AspectCollection.fromArray(internalEventDefinition.aspects(), BaseTypes.BOOLEAN));
					thingShape.getEventDefinitions().put(eventDefinition.getName(), eventDefinition);
				}
			}

			BrilabexDataShapeDefinitions dataShapeDefinitions = (BrilabexDataShapeDefinitions) current.getAnnotation(BrilabexDataShapeDefinitions.class);
			if (dataShapeDefinitions != null) {
				for (BrilabexDataShapeDefinition internalDataShapeDefinition : dataShapeDefinitions.dataShapes()) {
					DataShapeDefinition dataShapeDefinition = new DataShapeDefinition();
					FieldDefinitionCollection fieldCollection = new FieldDefinitionCollection();
					for (BrilabexFieldDefinition field : internalDataShapeDefinition.fields()) {
						fieldCollection.addFieldDefinition(new FieldDefinition(field.name(), field.description(), BaseTypes.valueOf(field.baseType())));
					}
					dataShapeDefinition.setFields(fieldCollection);
					thingShape.getDataShapeDefinitions().put(internalDataShapeDefinition.name(), dataShapeDefinition);
				}
			}

			BrilabexPropertyDefinitions propertyDefinitions = (BrilabexPropertyDefinitions) current.getAnnotation(BrilabexPropertyDefinitions.class);
			if(propertyDefinitions != null) {
				for(BrilabexPropertyDefinition internalPropertyDefinition : propertyDefinitions.properties()) {
					PropertyDefinition propertyDefinition = new PropertyDefinition(internalPropertyDefinition.name(), internalPropertyDefinition.description(), BaseTypes.valueOf(internalPropertyDefinition.baseType()));
					propertyDefinition.setAspects(AspectCollection.fromArray(internalPropertyDefinition.aspects(), propertyDefinition.getBaseType()));
					propertyDefinition.setCategory(internalPropertyDefinition.category());
					propertyDefinition.setLocalOnly(internalPropertyDefinition.isLocalOnly());
					thingShape.getPropertyDefinitions().put(propertyDefinition.getName(), propertyDefinition);
				}
			}

			//Methods
			for(Method m : current.getMethods()) {
				// getMethods returns public methods, including inherited ones. Comparing the
				// declaring class name with current's name handles each method only at the level
				// that declares it, so an inherited service is not added again while a subclass is
				// visited. Non-public methods are never seen.
				if(m.getDeclaringClass().getName().equals(current.getName())) {
					BrilabexServiceDefinition internalServiceDefinition = m.getAnnotation(BrilabexServiceDefinition.class);
					if(internalServiceDefinition != null) {
						ServiceDefinition serviceDefinition = new ServiceDefinition(internalServiceDefinition.name(),internalServiceDefinition.description());
						serviceDefinition.setCategory(internalServiceDefinition.category());
						serviceDefinition.setOpen(internalServiceDefinition.isOpen());
						serviceDefinition.setPrivate(internalServiceDefinition.isPrivate());
						serviceDefinition.setLocalOnly(internalServiceDefinition.isLocalOnly());
						serviceDefinition.setAllowOverride(internalServiceDefinition.isAllowOverride());

						Annotation[][] parameterAnnotations = m.getParameterAnnotations();
						// ordinal counts only parameters that carry BrilabexServiceParameter. For
						// m(@P a, b, @P c), a gets 0 and c gets 1, not 2.
						int ordinal = 0;
						for(Annotation[] annotations : parameterAnnotations) {
							for (Annotation annotation : annotations) {
								if (annotation instanceof BrilabexServiceParameter) {
									BrilabexServiceParameter paramAnnotation = (BrilabexServiceParameter) annotation;
									FieldDefinition f = new FieldDefinition(paramAnnotation.name(), paramAnnotation.description(), BaseTypes.valueOf(paramAnnotation.baseType()));
									f.setAspects(AspectCollection.fromArray(paramAnnotation.aspects(), f.getBaseType()));
									f.setOrdinal(ordinal);
									serviceDefinition.getParameters().addFieldDefinition(f);
									ordinal += 1;
								}
							}
						}

						BrilabexServiceResult internalResultDefinition = m.getAnnotation(BrilabexServiceResult.class);
						// The result annotation is optional; without it setResultType is never
						// called for this service.
						if(internalResultDefinition != null) {
							FieldDefinition result = new FieldDefinition(internalResultDefinition.name(), internalResultDefinition.description(), BaseTypes.valueOf(internalResultDefinition.baseType()));
							result.setAspects(AspectCollection.fromArray(internalResultDefinition.aspects(), result.getBaseType()));
							serviceDefinition.setResultType(result);
						}

						thingShape.getServiceDefinitions().put(serviceDefinition.getName(), serviceDefinition);
					}
				}
			}

			// With includeSuperClasses false the loop runs once, for entityClass alone. Otherwise
			// it ends after the topmost class, whose getSuperclass is null.
			if(includeSuperClasses) {
				current = current.getSuperclass();
			} else {
				current = null;
			}
		}
		return thingShape;
	}


	/**
	 * Collects the service names from public methods that clazz declares itself, ignoring
	 * inherited ones. The HashSet collapses duplicate names, and its iteration order is not
	 * defined.
	 */
	public static HashSet<String> getServiceNames(Class clazz) {
		HashSet<String> services = new HashSet<>();
		try {
			for(Method m : clazz.getMethods()) {
				if (m.getDeclaringClass().getName().equals(clazz.getName())){
					BrilabexServiceDefinition internalServiceDefinition = m.getAnnotation(BrilabexServiceDefinition.class);
					if(internalServiceDefinition != null) {
						services.add(internalServiceDefinition.name());
					}
				}
			}
		} catch (Exception e) {
			// A null clazz makes getMethods throw NullPointerException, which lands here and
			// yields an empty set.
			return services;
		}
		return services;
	}
}
