package com.brilabex.entities.collections;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

import java.util.HashSet;

/**
 * Collection of Strings (names) primarily used by EntityReferenceTypeMap
 * 
 *
 */
@BrilabexExtensionApiClass(since = {6, 6})
public final class EntityReferenceNameMap extends HashSet<String> {
	
}
