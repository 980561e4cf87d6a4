/*
 * Base binding type holding a source name and a name, and taking part in difference checks as an
 * IDiffableObject. The setters keep nothing and each getter returns null. getDifferences ignores
 * other and returns a new, empty DifferenceCollection.
 */
package com.brilabex.things.bindings;

import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since={6,6})
public class GenericBinding implements IDiffableObject {
	
	@BrilabexExtensionApiMethod(since = {6,6})
	public void setSourceName(String sourceName) {
	}

    @BrilabexExtensionApiMethod(since = {6,6})
	public String getSourceName() {
		return null;
	}

    @BrilabexExtensionApiMethod(since = {6,6})
	public void setName(String name) {
	}

    @BrilabexExtensionApiMethod(since = {6,6})
	public String getName() {
		return null;
	}

	@Override
	public DifferenceCollection getDifferences(IDiffableObject other) {
		return new DifferenceCollection();
	}
}
