/*
 * String-keyed HashMap of RemoteEventBinding that implements IDiffableObject. getDifferences looks
 * at neither other nor the entries and returns a new, empty DifferenceCollection, so no two maps
 * report differences.
 */
package com.brilabex.things.bindings.collections;

import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.things.bindings.RemoteEventBinding;

import java.util.HashMap;

@BrilabexExtensionApiClass(since={6,6})
public final class RemoteEventBindingCollection extends HashMap<String, RemoteEventBinding> implements IDiffableObject{

	@Override
	public DifferenceCollection getDifferences(IDiffableObject other) {
		return new DifferenceCollection();
	}
}
