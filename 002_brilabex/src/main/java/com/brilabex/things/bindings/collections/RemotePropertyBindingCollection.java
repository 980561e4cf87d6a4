/*
 * HashMap from String names to RemotePropertyBinding that also implements IDiffableObject.
 * getDifferences returns a fresh, empty DifferenceCollection whatever other or the entries hold,
 * so nothing is ever reported as changed.
 */
package com.brilabex.things.bindings.collections;

import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.things.bindings.RemotePropertyBinding;

import java.util.HashMap;

@BrilabexExtensionApiClass(since={6,6})
public final class RemotePropertyBindingCollection extends HashMap<String, RemotePropertyBinding> implements IDiffableObject {

	@Override
	public DifferenceCollection getDifferences(IDiffableObject other) {
		return new DifferenceCollection();
	}
}
