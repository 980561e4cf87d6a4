/*
 * Defines the property contract an entity exposes to extensions. Callers can find out which
 * properties exist and read their metadata, check one by name, read or write a value by name, or
 * fetch all values at once as an InfoTable. Because it extends IPersistable, every implementer is
 * also an IPersistable, and each member is marked as extension API since 6.6.
 */
package com.brilabex.entities.interfaces;

import com.brilabex.metadata.PropertyDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.collections.PropertyDefinitionCollection;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.primitives.IPrimitiveType;

/**
 * An {@link IPropertyProvider} exposes metadata about the entity's properties through the following API:
 * 
 * 		PropertyDefinition getInstancePropertyDefinition(String propertyName)
 * 		PropertyDefinitionCollection getInstancePropertyDefinitions();
 * 		IPrimitiveType getPropertyValue(String propertyName);
 * 		void setPropertyValue(String propertyName, IPrimitiveType value);
 * 		InfoTable getPropertyValuesAsInfoTable()
 * 
 *
 */
@BrilabexExtensionApiClass(since = {6,6})
public interface IPropertyProvider extends IPersistable {
	// Reading and writing a value by name both declare throws Exception, so callers must handle
	// failure from either accessor.
	@BrilabexExtensionApiMethod(since={6, 6})
	public IPrimitiveType getPropertyValue(String propertyName) throws Exception;

	@BrilabexExtensionApiMethod(since={6, 6})
	public void setPropertyValue(String propertyName, IPrimitiveType value) throws Exception;

	// The two definition lookups declare no checked exception, unlike the value accessors around
	// them.
	@BrilabexExtensionApiMethod(since = {6,6})
	public PropertyDefinitionCollection getInstancePropertyDefinitions();
	
	@BrilabexExtensionApiMethod(since = {6,6})
	public PropertyDefinition getInstancePropertyDefinition(String propertyName);
	
	// Gathers every property value into one table and, unlike the per-name getters, may throw.
	@BrilabexExtensionApiMethod(since = {6,6})
	public InfoTable getPropertyValuesAsInfoTable() throws Exception;
	
	// Takes the same property-name key as the value accessors, so it can be checked before calling
	// them.
	@BrilabexExtensionApiMethod(since = {6,6})
	public boolean hasProperty(String propertyName);
	
	@BrilabexExtensionApiMethod(since = {6,6})
	public BaseTypes getPropertyType(String propertyName);
}
