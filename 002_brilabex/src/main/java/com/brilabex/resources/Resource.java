package com.brilabex.resources;

import com.brilabex.entities.ExtensibleRootEntity;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.relationships.RelationshipTypes;

/**
 *  This class represents a service resource. 
 */
@BrilabexExtensionApiClass(since = { 6, 6 }, canExtendOrImplement = true)
public class Resource extends ExtensibleRootEntity
{
	
	// **************************************************************************
	// Helper Methods
	// **************************************************************************
	 /**
     * The Subtype of the entity as defined in the {@link RelationshipTypes.BrilabexRelationshipTypes BrilabexRelationshipTypes} class
     */
   
    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public RelationshipTypes.BrilabexRelationshipTypes getEntityType()
    {
    
    	// getEntityType always returns null here. Callers holding a plain Resource must handle a
    	// null entity type, and subclasses that need a BrilabexRelationshipTypes value have to
    	// override it.
    	return null;
    		
    }
	

}
