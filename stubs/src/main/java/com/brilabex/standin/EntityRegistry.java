/*
 * Stand-in for the platform, a host we lack: the entities the stand-in holds, found by name and
 * type, and the property values set on its things.
 */
package com.brilabex.standin;

import com.brilabex.entities.RootEntity;
import com.brilabex.relationships.RelationshipTypes.BrilabexRelationshipTypes;
import com.brilabex.things.Thing;
import com.brilabex.types.primitives.IPrimitiveType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EntityRegistry {

	private static final Map<BrilabexRelationshipTypes, Map<String, RootEntity>> ENTITIES = Collections.synchronizedMap(new EnumMap<>(BrilabexRelationshipTypes.class));
	private static final Map<Thing, Map<String, IPrimitiveType>> PROPERTY_VALUES = Collections.synchronizedMap(new IdentityHashMap<>());

	private EntityRegistry() {
	}

	/** Holds entity under its name for the given type, in place of any entity held there before. */
	public static void register(BrilabexRelationshipTypes type, RootEntity entity) {
		ENTITIES.computeIfAbsent(type, t -> new ConcurrentHashMap<>()).put(entity.getName(), entity);
	}

	/** The entity of this name and type, or null. */
	public static RootEntity find(String name, BrilabexRelationshipTypes type) {
		Map<String, RootEntity> entities = ENTITIES.get(type);
		return entities == null || name == null ? null : entities.get(name);
	}

	/** The property values set on thing, by property name. */
	public static Map<String, IPrimitiveType> propertyValues(Thing thing) {
		return PROPERTY_VALUES.computeIfAbsent(thing, t -> new ConcurrentHashMap<>());
	}
}
