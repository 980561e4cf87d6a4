/*
 * Stand-in behaviour: findEntity is backed by the platform stand-in's entity registry
 * (com.brilabex.standin.EntityRegistry), so that extensions find the entities the stand-in holds;
 * on the skeleton it returned null. Every other body is the skeleton's.
 */
package com.brilabex.entities.utils;

import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.entities.RootEntity;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.standin.EntityRegistry;

import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Entity utilities
 *
 */
@BrilabexExtensionApiClass(since={6, 6})
public final class EntityUtilities {

	// Checks that a name is allowed for an entity and signals a rejected name by throwing
	// InvalidRequestException.
	@BrilabexExtensionApiMethod(since={6, 6})
	public static void validateEntityName(String name) throws InvalidRequestException
	{
	}
	
	// Reports whether an entity with this name exists for the given entity type.
	@BrilabexExtensionApiMethod(since={6, 6})
	public static boolean exists(String name, RelationshipTypes.BrilabexRelationshipTypes type)
	{
		return false;
	}

	// Finds an entity by name and type.
	@BrilabexExtensionApiMethod(since={6, 6})
	public static RootEntity findEntity(String name, RelationshipTypes.BrilabexRelationshipTypes type)
	{
		return EntityRegistry.find(name, type);
	}
		
	// Same lookup as findEntity through a separate direct path; both take the same arguments.
	@BrilabexExtensionApiMethod(since={6, 6})
	public static RootEntity findEntityDirect(String name, RelationshipTypes.BrilabexRelationshipTypes type)
	{
		return null;
	}
	
	// Applies op to each entity of the given type that passes filter. This is an instance method,
	// unlike the static members.
	@BrilabexExtensionApiMethod(since={7, 2})
	public void operateOnEntities(
		RelationshipTypes.BrilabexRelationshipTypes entityType,
		Predicate<RootEntity> filter,
		Consumer<RootEntity> op
	)
	{
	}

	// Direct variant of operateOnEntities with the same filter and op contract.
	@BrilabexExtensionApiMethod(since={7, 2})
	public void operateOnEntitiesDirect(
		RelationshipTypes.BrilabexRelationshipTypes entityType,
		Predicate<RootEntity> filter,
		Consumer<RootEntity> op
	)
	{
	}
}
