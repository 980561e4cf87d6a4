package com.brilabex.navigation;

import com.brilabex.entities.ServiceProviderEntity;
import com.brilabex.entities.collections.EntityReferenceCollection;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceMapping;
import com.brilabex.metadata.annotations.BrilabexServiceMappings;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.InfoTable;

import org.json.JSONObject;

/*
 * Represents a menu that is made up of MenuItems and Groups.
 * 
 * Each MenuItem links to a Menu, a Mashup or a Hyperlink.
 */

@BrilabexServiceMappings(mappings = { 
	@BrilabexServiceMapping(name = "EffectiveMenu", description = "Effective Menu", queryService = "", deleteService = "", listService = "GetEffectiveMenu"),
	@BrilabexServiceMapping(name = "MenuItems", description = "Menu items", queryService = "", deleteService = "", listService = "GetMenuItems"),
	
})
@BrilabexExtensionApiClass(since = {7, 0, 3}, canInstantiate = true)
public class Menu extends ServiceProviderEntity { 


	// Link type values for a menu item's LinkType; they match the Menu | Mashup | Hyperlink values
	// in the MenuItem schema.
	public static final String LINKTYPE_MENU = "Menu";
	// Compared as plain strings, so the case must match exactly.
	public static final String LINKTYPE_MASHUP = "Mashup";
	// Third and last link type; a value outside these three matches none of these constants.
	public static final String LINKTYPE_HYPERLINK = "Hyperlink";
	
	//
	// Basic accessors
	//
	
	/**
	 * gets the menu label
	 * @return MenuLabel
	 */
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public String getMenuLabel() {
		// Label shown for the menu; as shown this returns null.
		return null;
	}
	
	/**
	 * gets the menu image URL
	 * @return Menu image URL
	 */
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public String getImageURL() {
		// As shown this returns null; callers displaying an icon must allow for no URL.
		return null;
	}
	
	
	
	/**
	 * gets the groups associated with a menu
	 * @return EntityReferenceCollection of group references
	 */
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public EntityReferenceCollection getGroups() {
		// Group references assigned to the menu itself, as distinct from getAllGroupReferences.
		return null;
	}
	
	/**
	 * Gets the group references for all affected objects
	 */
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public EntityReferenceCollection getAllGroupReferences() {
		// Covers the group references of all affected objects, including menu items; as shown this
		// returns null.
		return null;
	}
	
	/**
	 * return the menu children
	 * @return MenuItemCollection
	 */
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public MenuItemCollection getMenuItems() {
		// As shown this returns null, so callers iterating the items need a null check.
		return null;
	}
	
	//
	// BrilabexServices
	//
	
	/**
	 * Get the menu items for this menu.
	 * @return InfoTable from MenuItem entries
	 */
	@BrilabexServiceDefinition(name = "GetMenuItems", description = "Get menu items for this menu", category = "MenuItems")
	@BrilabexServiceResult(name = "MenuItems", description = "Menu items", baseType = "INFOTABLE", aspects = { "dataShape:MenuEntry" })
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public InfoTable GetMenuItems() throws Exception {
		// Backs the MenuItems listService mapping on the class; rows use the MenuEntry data shape.
		return null;
	}
	
	
	/**
	 * Gets the effective 'view' of the menu for the user calling the service.
	 * @return InfoTable from MenuItem entries
	 */
	@BrilabexServiceDefinition(name = "GetEffectiveMenu", description = "Get menu items for the current user", category = "MenuItems")
	@BrilabexServiceResult(name = "MenuItems", description = "Menu items", baseType = "INFOTABLE", aspects = { "dataShape:MenuEntry" })
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public InfoTable GetEffectiveMenu() throws Exception {
		// Backs the EffectiveMenu mapping; the result depends on the calling user, so two users
		// may get different rows from the same menu.
		return null;
	}

	/**
	 * Changes the group assignments on the menu and its menu items.
	 * @param groupReferences JSON representation of the EntityReferenceCollection of group references
	 * @param menuItems JSON representation of the MenuItemCollection
	 */
	@BrilabexServiceDefinition(name = "UpdateGroups", description = "Update the group associations and menu item groups", category = "MenuItems", isPrivate = true)
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public void UpdateGroups(@BrilabexServiceParameter(name = "groupReferences", description = "Group Associations", baseType = "JSON") JSONObject groupReferences, 
			  @BrilabexServiceParameter(name = "menuItems", description = "Menu Items", baseType = "JSON") JSONObject menuItems) throws Exception {
	}

	
	//
	// Helper functions
	//
	
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public InfoTable toInfoTable() {
		// As shown this returns null, unlike toEntryInfoTable on MenuItemCollection which declares
		// an exception.
		return null;
	}
	
	// As shown this returns null, so the entity type cannot be relied on from this class.
	@Override
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public RelationshipTypes.BrilabexRelationshipTypes getEntityType() {
		return null;
	}
	
	// As shown this returns null; callers serialising the menu must handle it.
	@Override
	@BrilabexExtensionApiMethod(since = {7, 0, 3})
	public JSONObject toJSON() throws Exception {	
		return null;
	}
}
