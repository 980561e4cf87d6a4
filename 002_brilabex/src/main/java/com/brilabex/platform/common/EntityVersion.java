/*
 * Models a named entity version built from major, minor and patch numbers that can be compared,
 * diffed and converted to a string or a ValueCollection. The shown constructor only calls super
 * and stores nothing, so every accessor returns null or 0 whatever the constructor received.
 */
package com.brilabex.platform.common;

import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;

import java.util.List;

@BrilabexExtensionApiClass(since = {6,6}, canInstantiate=true)
public class EntityVersion implements Comparable<Object>, IDiffableObject {

	@BrilabexExtensionApiMethod(since = {7,0,3})
	public EntityVersion(String name, int major, int minor, int patch) {
		super();
	}

	@BrilabexExtensionApiMethod(since = {7,0,3})
	public String getEntityName() {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {7,0,3})
	public int getEntityMajor() {
		return 0;
	}

	@BrilabexExtensionApiMethod(since = {7,0,3})
	public int getEntityMinor() {
		return 0;
	}

	@BrilabexExtensionApiMethod(since = {7,0,3})
	public int getEntityPatch() {
		return 0;
	}

	@BrilabexExtensionApiMethod(since = {7,0,3})
	public String getVersion() {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {7,0,3})
	public List<EntityVersion> getDependents() {
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {7,0,3})
	public ValueCollection toValueCollection() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {7,0,3})
	public String toString() {
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {7,0,3})
	public String getDependsOn() {
		return null;
	}


	// Taking Object instead of EntityVersion lets any value be passed without a cast; returning 0
	// for all of them makes every pair equal, so a stable sort such as List.sort leaves versions
	// in their original order.
	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public int compareTo(Object o) {
		return 0;
	}

	// Builds a fresh empty DifferenceCollection on each call, so no two calls share a result.
	@Override
	public DifferenceCollection getDifferences(IDiffableObject other) {
		return new DifferenceCollection();
	}
}
