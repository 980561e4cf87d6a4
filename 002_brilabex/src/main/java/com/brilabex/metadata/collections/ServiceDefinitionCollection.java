package com.brilabex.metadata.collections;

import com.brilabex.metadata.ServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.types.collections.NamedObjectCollection;

/**
 * Defines a strongly typed collection with specialized aggregators/setters/getters for a collection
 * of service definitions.
 * 
 * @since 6.6
 * 
 * 
 */
@BrilabexExtensionApiClass(since = {6, 6})
public final class ServiceDefinitionCollection extends NamedObjectCollection<ServiceDefinition>
{
  
}
