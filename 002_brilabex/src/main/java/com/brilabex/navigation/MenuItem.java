package com.brilabex.navigation;

import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.entities.collections.EntityReferenceCollection;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;

import org.json.JSONObject;

/*
 * MenuItem
 * 
 * Schema:
 * - LinkType: Menu | Mashup | Hyperlink
 * - LinkDestination: destination of the link
 * - LinkTarget: target of the link
 * - Groups: Group(s) assigned to the menu item
 * - ImageURL: URL of the icon used for menu display
 * - Title: Display name for the menu item
 * - Description: Description of the menu item
 */

@BrilabexExtensionApiClass(since = {7, 0, 3}, canInstantiate = true)
public final class MenuItem implements IDiffableObject {

	
	// Expected to be one of Menu.LINKTYPE_MENU, LINKTYPE_MASHUP or LINKTYPE_HYPERLINK; as shown
	// returns null.
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public String getLinkType() {
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public String getLinkDestination() {
		// What the destination names depends on the link type: a menu, a mashup, or a hyperlink.
		return null; 
	}
	
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public String getLinkTarget() {
		return null;
	}
	
	// Groups assigned to this item alone; Menu.UpdateGroups changes item groups together with the
	// menu's.
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public EntityReferenceCollection getGroups() {
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public String getTitle() {
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public String getDescription() {
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public String getImageURL() {
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public ValueCollection toValueCollection() {
		// Public, while toEntryValueCollection and toJSON are package-private and only reachable
		// inside com.brilabex.navigation.
		return null;
	}
	
	//Translates the MenuItem to an entry value collection
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	ValueCollection toEntryValueCollection() {
		// Package-private; the entry form is used when building the entry InfoTable from a
		// collection.
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	JSONObject toJSON() throws Exception {	
		// Package-private and, as shown, returns null; MenuItemCollection.toJSON is the public way
		// to serialise items.
		return null;
	}

	@Override
	public DifferenceCollection getDifferences(IDiffableObject other) {
		return new DifferenceCollection();
	}
}
