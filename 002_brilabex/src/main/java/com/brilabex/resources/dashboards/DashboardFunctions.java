/*
 * Declares the dashboard services as annotated methods on a Resource subclass: each method's
 * BrilabexServiceDefinition, parameter and result annotations give the service name, the
 * "Dashboards" category, the base type of every input and, for InfoTable results, the data shape.
 * The services address a three-level hierarchy: a dashboard by dashboardID, a group within it by
 * groupID, and an item within a group by itemID. The String ids that CreateDashboard,
 * AddDashboardGroup and AddDashboardItem declare as results match the id parameters the other
 * services take. The class keeps no fields and its methods never call one another; each body
 * either returns null or returns with no effect, so what is visible here is the declared contract.
 */
package com.brilabex.resources.dashboards;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.resources.Resource;
import com.brilabex.types.InfoTable;
import com.brilabex.types.TagCollection;

/**
 * The class declares no fields, so no state is shared between services and calls need no
 * particular order here.
 */
@BrilabexExtensionApiClass(since = {6, 6})
public class DashboardFunctions extends Resource {
	// The title and tags inputs declare tags of base type TAGS with the tagType:ModelTags aspect;
	// SearchAllDashboards and SearchGadgets declare the same aspect on their tags input. The
	// STRING result named id matches the dashboardID inputs of the other services.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "CreateDashboard", description = "Create a new dashboard", category = "Dashboards")
	@BrilabexServiceResult(name = "id", description = "Dashboard id", baseType = "STRING")
	public String CreateDashboard(
			@BrilabexServiceParameter(name = "title", description = "Dashboard title", baseType = "STRING") String title,
			@BrilabexServiceParameter(name = "tags", description = "Dashboard tags", baseType = "TAGS", aspects = { "tagType:ModelTags" }) TagCollection tags)

			throws Exception {
		// Returns null, so a caller chaining this result into AddDashboardGroup as dashboardID
		// would pass null.
		return null;
	}

	// Declares dashboardID with base type DASHBOARDNAME rather than STRING, as ShareDashboard,
	// GetSharedOrganizationUnits and RemoveSharedOrganizationUnit also do; the other services take
	// a plain STRING id. It declares no result.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "DeleteDashboard", description = "Delete an dashboard", category = "Dashboards")
	public void DeleteDashboard(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "DASHBOARDNAME") String dashboardID)

			throws Exception {
	}

	// Takes only dashboardID. The result aspect ties the InfoTable to the Dashboard data shape,
	// the same shape GetDashboardByTitle and SearchAllDashboards declare, so code reading one of
	// these results can read the others.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "GetDashboard", description = "Load a dashboard", category = "Dashboards")
	@BrilabexServiceResult(name = "result", description = "Dashboard definition", baseType = "INFOTABLE", aspects = { "dataShape:Dashboard" })
	public InfoTable GetDashboard(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard id", baseType = "STRING") String dashboardID)
			throws Exception {
		return null;
	}

	// Looks up by title instead of id and declares the same Dashboard result shape as
	// GetDashboard. Nothing in the declaration requires titles to be unique.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "GetDashboardByTitle", description = "Load a dashboard by title", category = "Dashboards")
	@BrilabexServiceResult(name = "result", description = "Dashboard definition", baseType = "INFOTABLE", aspects = { "dataShape:Dashboard" })
	public InfoTable GetDashboardByTitle(
			@BrilabexServiceParameter(name = "title", description = "Dashboard title", baseType = "STRING") String title)
			throws Exception {
		return null;
	}

	// Pairs a dashboardID with a title, so the lookup is declared against one dashboard rather
	// than across all of them. The result uses the DashboardGroup shape shared with
	// GetDashboardGroup and GetDashboardGroupList.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "GetDashboardGroupByTitle", description = "Load a dashboard group by title", category = "Dashboards")
	@BrilabexServiceResult(name = "result", description = "Dashboard group", baseType = "INFOTABLE", aspects = { "dataShape:DashboardGroup" })
	public InfoTable GetDashboardGroupByTitle(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard id", baseType = "STRING") String dashboardID,
			@BrilabexServiceParameter(name = "title", description = "Dashboard title", baseType = "STRING") String title)
			throws Exception {
		return null;
	}

	// The sequence input is a boxed Integer, so a caller may pass null as well as any int value.
	// The STRING id result matches the groupID inputs of the group and item services.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "AddDashboardGroup", description = "Add a dashboard group", category = "Dashboards")
	@BrilabexServiceResult(name = "id", description = "Dashboard group id", baseType = "STRING")
	public String AddDashboardGroup(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "STRING") String dashboardID,
			@BrilabexServiceParameter(name = "title", description = "Dashboard group title", baseType = "STRING") String title,
			@BrilabexServiceParameter(name = "sequence", description = "Dashboard group sequence", baseType = "INTEGER") Integer sequence)

			throws Exception {
		return null;
	}

	// Needs both dashboardID and groupID; the declared inputs identify a group only through the
	// dashboard that holds it.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "GetDashboardGroup", description = "Load a dashboard group", category = "Dashboards")
	@BrilabexServiceResult(name = "result", description = "Dashboard group definition", baseType = "INFOTABLE", aspects = { "dataShape:DashboardGroup" })
	public InfoTable GetDashboardGroup(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "STRING") String dashboardID,
			@BrilabexServiceParameter(name = "groupID", description = "Dashboard group ID", baseType = "STRING") String groupID)
			throws Exception {
		return null;
	}

	// Takes only dashboardID and the new title, and declares no result.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "RenameDashboard", description = "Rename a dashboard", category = "Dashboards")
	public void RenameDashboard(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "STRING") String dashboardID,
			@BrilabexServiceParameter(name = "title", description = "Dashboard title", baseType = "STRING") String title)

			throws Exception {
	}

	// A group is renamed by the pair dashboardID and groupID followed by the new title.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "RenameDashboardGroup", description = "Rename a dashboard group", category = "Dashboards")
	public void RenameDashboardGroup(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "STRING") String dashboardID,
			@BrilabexServiceParameter(name = "groupID", description = "Dashboard group ID", baseType = "STRING") String groupID,
			@BrilabexServiceParameter(name = "title", description = "Dashboard group title", baseType = "STRING") String title)

			throws Exception {
	}

	// Uses the full path of dashboardID, groupID and itemID before the title; the same three-id
	// prefix begins every item-level service that follows.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "RenameDashboardItem", description = "Rename a dashboard item", category = "Dashboards")
	public void RenameDashboardItem(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "STRING") String dashboardID,
			@BrilabexServiceParameter(name = "groupID", description = "Dashboard group ID", baseType = "STRING") String groupID,
			@BrilabexServiceParameter(name = "itemID", description = "Dashboard group ID", baseType = "STRING") String itemID,
			@BrilabexServiceParameter(name = "title", description = "Dashboard group title", baseType = "STRING") String title)

			throws Exception {
	}

	// Its parameters input carries the DashboardItemParameter aspect, the shape
	// GetDashboardItemParameters declares for its result, whereas GetDashboardItemConfig declares
	// a result with no shape.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "EditDashboardItemConfig", description = "Modiy config parameters for a dashboard item", category = "Dashboards")
	public void EditDashboardItemConfig(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "STRING") String dashboardID,
			@BrilabexServiceParameter(name = "groupID", description = "Dashboard group ID", baseType = "STRING") String groupID,
			@BrilabexServiceParameter(name = "itemID", description = "Dashboard group ID", baseType = "STRING") String itemID,
			@BrilabexServiceParameter(name = "parameters", description = "Dashboard parameters", baseType = "INFOTABLE", aspects = { "dataShape:DashboardItemParameter" }) InfoTable parameters)
			throws Exception {
	}

	// Same inputs as EditDashboardItemConfig except that parameters carries no dataShape aspect,
	// so the declaration places no shape on the table passed in.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "EditDashboardItemParameters", description = "Modiy config parameters for a dashboard item", category = "Dashboards")
	public void EditDashboardItemParameters(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "STRING") String dashboardID,
			@BrilabexServiceParameter(name = "groupID", description = "Dashboard group ID", baseType = "STRING") String groupID,
			@BrilabexServiceParameter(name = "itemID", description = "Dashboard group ID", baseType = "STRING") String itemID,
			@BrilabexServiceParameter(name = "parameters", description = "Dashboard parameters", baseType = "INFOTABLE") InfoTable parameters)
			throws Exception {
	}

	// Takes only dashboardID and returns a DashboardGroup-shaped InfoTable, the shape the
	// single-group lookups also return.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "GetDashboardGroupList", description = "Load a list dashboard groups", category = "Dashboards")
	@BrilabexServiceResult(name = "result", description = "Dashboard group list", baseType = "INFOTABLE", aspects = { "dataShape:DashboardGroup" })
	public InfoTable GetDashboardGroupList(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "STRING") String dashboardID)
			throws Exception {
		return null;
	}

	// Identifies the group by dashboardID and groupID and declares no result.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "RemoveDashboardGroup", description = "Remove a dashboard group", category = "Dashboards")
	public void RemoveDashboardGroup(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "STRING") String dashboardID,
			@BrilabexServiceParameter(name = "groupID", description = "Dashboard group ID", baseType = "STRING") String groupID)
			throws Exception {
	}

	// Moves one group, addressed by dashboardID and groupID, to the given boxed Integer sequence;
	// MoveDashboardItems instead takes a batch of changes in a table.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "MoveDashboardGroup", description = "Move a dashboard group", category = "Dashboards")
	public void MoveDashboardGroup(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "STRING") String dashboardID,
			@BrilabexServiceParameter(name = "groupID", description = "Dashboard group ID", baseType = "STRING") String groupID,
			@BrilabexServiceParameter(name = "sequence", description = "Dashboard item sequence", baseType = "INTEGER") Integer sequence)
			throws Exception {
	}

	// Takes six inputs: the dashboard and group path, the item title, a mashupName of base type
	// MASHUPNAME, a parameters InfoTable with no shape aspect, and a boxed Integer sequence. The
	// STRING id result matches the itemID inputs of the item services.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "AddDashboardItem", description = "Add a dashboard item", category = "Dashboards")
	@BrilabexServiceResult(name = "id", description = "Dashboard item id", baseType = "STRING")
	public String AddDashboardItem(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "STRING") String dashboardID,
			@BrilabexServiceParameter(name = "groupID", description = "Dashboard group ID", baseType = "STRING") String groupID,
			@BrilabexServiceParameter(name = "title", description = "Dashboard item title", baseType = "STRING") String title,
			@BrilabexServiceParameter(name = "mashupName", description = "Dashboard item mashup name", baseType = "MASHUPNAME") String mashupName,
			@BrilabexServiceParameter(name = "parameters", description = "Dashboard item mashup parameters", baseType = "INFOTABLE") InfoTable parameters,
			@BrilabexServiceParameter(name = "sequence", description = "Dashboard item sequence", baseType = "INTEGER") Integer sequence)

			throws Exception {
		// Returns null, so a caller passing this result on as itemID to GetDashboardItem would
		// pass null.
		return null;
	}

	// Addressed by the full dashboardID, groupID and itemID path; the result uses the
	// DashboardItem shape, the same shape GetDashboardItemList declares.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "GetDashboardItem", description = "Load a dashboard item", category = "Dashboards")
	@BrilabexServiceResult(name = "result", description = "Dashboard item definition", baseType = "INFOTABLE", aspects = { "dataShape:DashboardItem" })
	public InfoTable GetDashboardItem(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "STRING") String dashboardID,
			@BrilabexServiceParameter(name = "groupID", description = "Dashboard group ID", baseType = "STRING") String groupID,
			@BrilabexServiceParameter(name = "itemID", description = "Dashboard item ID", baseType = "STRING") String itemID)
			throws Exception {
		return null;
	}

	// Same three-id inputs as GetDashboardItem, but the INFOTABLE result carries no dataShape
	// aspect, so the declaration fixes no columns for it.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "GetDashboardItemConfig", description = "Load a dashboard items configuration parameters", category = "Dashboards")
	@BrilabexServiceResult(name = "result", description = "Dashboard item definition", baseType = "INFOTABLE")
	public InfoTable GetDashboardItemConfig(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "STRING") String dashboardID,
			@BrilabexServiceParameter(name = "groupID", description = "Dashboard group ID", baseType = "STRING") String groupID,
			@BrilabexServiceParameter(name = "itemID", description = "Dashboard item ID", baseType = "STRING") String itemID)
			throws Exception {
		return null;
	}

	// Same inputs as GetDashboardItemConfig; its result declares the DashboardItemParameter shape,
	// matching the parameters input of EditDashboardItemConfig.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "GetDashboardItemParameters", description = "Load a dashboard items configuration parameters", category = "Dashboards")
	@BrilabexServiceResult(name = "result", description = "Dashboard item definition", baseType = "INFOTABLE", aspects = { "dataShape:DashboardItemParameter" })
	public InfoTable GetDashboardItemParameters(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "STRING") String dashboardID,
			@BrilabexServiceParameter(name = "groupID", description = "Dashboard group ID", baseType = "STRING") String groupID,
			@BrilabexServiceParameter(name = "itemID", description = "Dashboard item ID", baseType = "STRING") String itemID)
			throws Exception {
		return null;
	}

	// Stops at dashboardID and groupID, without an itemID, and returns the DashboardItem shape.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "GetDashboardItemList", description = "Load a list of dashboard items for a specific group", category = "Dashboards")
	@BrilabexServiceResult(name = "result", description = "Dashboard item list", baseType = "INFOTABLE", aspects = { "dataShape:DashboardItem" })
	public InfoTable GetDashboardItemList(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "STRING") String dashboardID,
			@BrilabexServiceParameter(name = "groupID", description = "Dashboard group ID", baseType = "STRING") String groupID)
			throws Exception {
		return null;
	}

	// Identifies the item by the full dashboardID, groupID and itemID path and declares no result.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "RemoveDashboardItem", description = "Remove a dashboard item", category = "Dashboards")
	public void RemoveDashboardItem(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "STRING") String dashboardID,
			@BrilabexServiceParameter(name = "groupID", description = "Dashboard group ID", baseType = "STRING") String groupID,
			@BrilabexServiceParameter(name = "itemID", description = "Dashboard item ID", baseType = "STRING") String itemID)
			throws Exception {
	}

	// Takes no groupID or itemID, unlike the other item services, so the declared inputs name the
	// items to move only through the changes table, which carries the DashboardChange aspect.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "MoveDashboardItems", description = "Move dashboard items", category = "Dashboards")
	public void MoveDashboardItems(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "STRING") String dashboardID,
			@BrilabexServiceParameter(name = "changes", description = "Dashboard item changes", baseType = "INFOTABLE", aspects = { "dataShape:DashboardChange" }) InfoTable changes)
			throws Exception {
	}

	// Declares no parameters at all and is the first service here marked isOpen = true. Its
	// DashboardList result shape differs from the Dashboard shape that SearchAllDashboards
	// returns.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "GetDashboardsForCurrentUser", description = "Return a list of dashboards for the current user", category = "Dashboards", isOpen = true)
	@BrilabexServiceResult(name = "result", description = "List of dashboards", baseType = "INFOTABLE", aspects = { "dataShape:DashboardList" })
	public InfoTable GetDashboardsForCurrentUser() throws Exception {
		return null;
	}

	// Takes the same three inputs as RemoveSharedOrganizationUnit: a DASHBOARDNAME dashboardID
	// plus a free-form STRING name and type naming the entity to share with.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "ShareDashboard", description = "Return a list of dashboards", category = "Dashboards", isOpen = true)
	public void ShareDashboard(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "DASHBOARDNAME") String dashboardID,
			@BrilabexServiceParameter(name = "name", description = "Name of entity to share with", baseType = "STRING") String name,
			@BrilabexServiceParameter(name = "type", description = "Type of entity to share with", baseType = "STRING") String type)
			throws Exception {
	}

	// The INFOTABLE result declares no dataShape aspect; per its result description, each row
	// names an organization unit and carries a membership field set to true when the user belongs
	// to that unit.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "GetSharedOrganizationUnits", description = "Return a list of the organization units that are sharing a dashboard", category = "Dashboards", isOpen = true)
	@BrilabexServiceResult(name = "result", description = "List of organization units that are shared to the dashboard.  If the user is a member of the organization it will contain a membership field value set to true.", baseType = "INFOTABLE")
	public InfoTable GetSharedOrganizationUnits(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "DASHBOARDNAME") String dashboardID)
			throws Exception {
		return null;
	}

	// Mirrors ShareDashboard's inputs, so a name and type pair passed there is the pair this
	// service takes to remove it.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "RemoveSharedOrganizationUnit", description = "Remove the organization unit shared to the dashboard", category = "Dashboards", isOpen = true)
	public void RemoveSharedOrganizationUnit(
			@BrilabexServiceParameter(name = "dashboardID", description = "Dashboard ID", baseType = "DASHBOARDNAME") String dashboardID,
			@BrilabexServiceParameter(name = "name", description = "Name of entity to organization to remove", baseType = "STRING") String name,
			@BrilabexServiceParameter(name = "type", description = "Type of entity to organization to remove", baseType = "STRING") String type)
			throws Exception {
	}

	// Filters by tags with the same ModelTags aspect that CreateDashboard uses, and returns the
	// Dashboard shape rather than the DashboardList shape of GetDashboardsForCurrentUser.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "SearchAllDashboards", description = "Return a list of dashboards", category = "Dashboards", isOpen = true)
	@BrilabexServiceResult(name = "result", description = "List of dashboards", baseType = "INFOTABLE", aspects = { "dataShape:Dashboard" })
	public InfoTable SearchAllDashboards(
			@BrilabexServiceParameter(name = "tags", description = "Dashboard tags", baseType = "TAGS", aspects = { "tagType:ModelTags" }) TagCollection tags)
			throws Exception {
		return null;
	}

	// Takes tags with the ModelTags aspect like SearchAllDashboards, but its result uses the
	// RootEntityList shape instead of a dashboard shape.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "SearchGadgets", description = "Return a list of gadgets", category = "Dashboards", isOpen = true)
	@BrilabexServiceResult(name = "result", description = "List of compatible mashups", baseType = "INFOTABLE", aspects = { "dataShape:RootEntityList" })
	public InfoTable SearchGadgets(
			@BrilabexServiceParameter(name = "tags", description = "Tags", baseType = "TAGS", aspects = { "tagType:ModelTags" }) TagCollection tags)
			throws Exception {
		// Returns null, so a caller iterating the declared RootEntityList result must handle a
		// null table from this body.
		return null;
	}
}
