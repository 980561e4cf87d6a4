/*
 * Stores configuration table definitions in a HashMap under String keys, and takes part in diffing
 * through IDiffableObject.
 */
package com.brilabex.metadata.collections;

import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.ConfigurationTableDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

import java.util.HashMap;

/**
 * A collection of ConfigurationTableDefinitions keyed by name. 
 * 
 */
@BrilabexExtensionApiClass(since = {6, 6})
public final class ConfigurationTableDefinitionCollection extends HashMap<String, ConfigurationTableDefinition> implements IDiffableObject
{

	// Builds a new empty DifferenceCollection on every call without reading other, so even a null
	// or unrelated object reports no differences.
	@Override
	public DifferenceCollection getDifferences(IDiffableObject other)
	{
		return new DifferenceCollection();
	}
}
