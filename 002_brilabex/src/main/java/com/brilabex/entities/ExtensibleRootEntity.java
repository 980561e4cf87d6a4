package com.brilabex.entities;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

/**
 * Extensible RootEntity
 * 
 * An extensible root entity adds extensibility to the ServiceProviderEntity
 * 
 */
@BrilabexExtensionApiClass(since = {6, 6})
public abstract class ExtensibleRootEntity extends ServiceProviderEntity {

}
