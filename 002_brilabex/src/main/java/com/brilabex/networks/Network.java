package com.brilabex.networks;

import com.brilabex.entities.ServiceProviderEntity;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.InfoTable;

/**
 * Not marked canInstantiate, unlike Menu; the class dates from 6.6 but every method here is API
 * only from 6.6.5.
 */
@BrilabexExtensionApiClass(since = {6, 6})
public class Network extends ServiceProviderEntity {

	/**
	 * Return a list of all the connections in this network
	 * @param maxDepth Maximum depth to search
	 * @return InfoTable of network connections
	 */
	@BrilabexExtensionApiMethod(since = {6, 6, 5})
	@BrilabexServiceDefinition(name = "GetNetworkConnections", description = "Return a list of all the connections in this network", category = "Connections")
	@BrilabexServiceResult(name = "result", description = "Network connections", baseType = "INFOTABLE", aspects = { "dataShape:NetworkConnection" })
	public InfoTable GetNetworkConnections(
			@BrilabexServiceParameter(name = "maxDepth", description = "Maximum depth to search", baseType = "NUMBER") Double maxDepth) throws Exception {
		// maxDepth is a boxed Double, so a caller may pass null; nothing shown defines what null
		// or zero depth means.
		return null;
	}
	
	/**
	 * Return a list of all the connections in this network along with their implemented template name
	 * @param maxDepth Maximum depth to search
	 * @return InfoTable of network connections with template
	 */
	@BrilabexExtensionApiMethod(since = {6, 6, 5})
	@BrilabexServiceDefinition(name = "GetNetworkConnectionsWithTemplate", description = "Return a list of all the connections in this network along with their implemented template name", category = "Connections")
	@BrilabexServiceResult(name = "result", description = "Network connections with template", baseType = "INFOTABLE", aspects = { "dataShape:NetworkConnectionWithTemplate" })
	public InfoTable GetNetworkConnectionsWithTemplate(@BrilabexServiceParameter(name = "maxDepth", description = "Maximum depth to search", baseType = "NUMBER") Double maxDepth) throws Exception {
		// Same search as GetNetworkConnections, with rows in the NetworkConnectionWithTemplate
		// shape adding each Thing's template name.
		return null;
	}
	
	/**
	 * Return a list of all the child connections in this network for a specific node
	 * @param name Name of node for whom to return children
	 * @return InfoTable of results of query
	 */
	@BrilabexExtensionApiMethod(since = {6, 6, 5})
	@BrilabexServiceDefinition(name = "GetChildConnections", description = "Return a list of all the child connections in this network for a specific node", category = "Connections")
	@BrilabexServiceResult(name = "result", description = "Network connections", baseType = "INFOTABLE", aspects = { "dataShape:NetworkConnection" })
	public InfoTable GetChildConnections(@BrilabexServiceParameter(name = "name", description = "Name of node for whom to return children", baseType = "STRING") String name) throws Exception {
		// Returns only the children of the named node, not the whole subtree; as shown returns
		// null.
		return null;
	}

	/**
	 * Add a connection
	 * @param from Name of parent Thing
	 * @param to Name of Thing to add
	 * @param connectionType Connection type
	 */
	@BrilabexExtensionApiMethod(since = {6, 6, 5})
	@BrilabexServiceDefinition(name = "AddConnection", description = "Add a connection", category = "Connections")
	public void AddConnection(@BrilabexServiceParameter(name = "from", description = "Name of parent Thing", baseType = "STRING") String from,
			@BrilabexServiceParameter(name = "to", description = "Name of Thing to add", baseType = "STRING") String to,
			@BrilabexServiceParameter(name = "connectionType", description = "Connection type", baseType = "STRING") String connectionType) throws Exception {
	}
	
	/**
	 * Assign all connections
	 * @param connections Connections
	 */
	@BrilabexExtensionApiMethod(since = {6, 6, 5})
	@BrilabexServiceDefinition(name = "SetConnections", description = "Assign all connections", category = "Connections")
	public void SetConnections(@BrilabexServiceParameter(name = "connections", description = "Connections", baseType = "INFOTABLE", aspects = { "dataShape:NetworkConnection" }) InfoTable connections) throws Exception {
	}
	
	/**
	 * Delete a connection
	 * @param to Name of child Thing
	 * @param from Name of parent Thing
	 */
	@BrilabexExtensionApiMethod(since = {6, 6, 5})
	@BrilabexServiceDefinition(name = "DeleteConnection", description = "Delete a connection", category = "Connections")
	public void DeleteConnection(@BrilabexServiceParameter(name = "to", description = "Name of child Thing", baseType = "STRING") String to, 
			@BrilabexServiceParameter(name = "from", description = "Name of parent Thing", baseType = "STRING") String from) throws Exception {
	}

	/**
	 * Remove a specific Thing from the network
	 * @param name Name of the Thing to remove
	 */
	@BrilabexExtensionApiMethod(since = {6, 6, 5})
	@BrilabexServiceDefinition(name = "RemoveFromNetwork", description = "Remove a specific Thing from the network", category = "Connections")
	public void RemoveFromNetwork(@BrilabexServiceParameter(name = "name", description = "Name of the Thing to remove", baseType = "STRING") String name) throws Exception {
	}
	
	/**
	 * Return a list of all the child connections in this network for a specific node along with their implemented template name
	 * @param name Name of node for whom to return children
	 * @return InfoTable from the results of the query
	 */
	@BrilabexExtensionApiMethod(since = {6, 6, 5})
	@BrilabexServiceDefinition(name = "GetChildConnectionsWithTemplate", description = "Return a list of all the child connections in this network for a specific node along with their implemented template name", category = "Connections")
	@BrilabexServiceResult(name = "result", description = "Network connections", baseType = "INFOTABLE", aspects = { "dataShape:NetworkConnectionWithTemplate" })
	public InfoTable GetChildConnectionsWithTemplate(@BrilabexServiceParameter(name = "name", description = "Name of node for whom to return children", baseType = "STRING") String name) throws Exception {
		// Template-name variant of GetChildConnections; rows use NetworkConnectionWithTemplate.
		return null;
	}
	
	/**
	 * Return a list of all the child connections in this network for a specific node that implement a given shape
	 * @param name Name of node for whom to return children
	 * @param thingShapeName Name of Thing Shape
	 * @return InfoTable from the results of the query
	 */
	@BrilabexExtensionApiMethod(since = {6, 6, 5})
	@BrilabexServiceDefinition(name = "GetChildConnectionsForShape", description = "Return a list of all the child connections in this network for a specific node that implement a given shape", category = "Connections")
	@BrilabexServiceResult(name = "result", description = "Network connections", baseType = "INFOTABLE", aspects = { "dataShape:NetworkConnection" })
	public InfoTable GetChildConnectionsForShape(@BrilabexServiceParameter(name = "name", description = "Name of node for whom to return children", baseType = "STRING") String name,
			@BrilabexServiceParameter(name = "thingShapeName", description = "Name of Thing Shape", baseType = "STRING") String thingShapeName) throws Exception {
		// Narrows GetChildConnections to children that implement thingShapeName.
		return null;
	}
	
	/**
	 * Return a list of all the child connections in this network for a specific node that implement a given template
	 * @param name Name of node for whom to return children
	 * @param thingTemplateName Name of Thing Template
	 * @return InfoTable from the results of the query
	 */
	@BrilabexExtensionApiMethod(since = {6, 6, 5})
	@BrilabexServiceDefinition(name = "GetChildConnectionsForTemplate", description = "Return a list of all the child connections in this network for a specific node that implement a given template", category = "Connections")
	@BrilabexServiceResult(name = "result", description = "Network connections", baseType = "INFOTABLE", aspects = { "dataShape:NetworkConnection" })
	public InfoTable GetChildConnectionsForTemplate(@BrilabexServiceParameter(name = "name", description = "Name of node for whom to return children", baseType = "STRING") String name,
			@BrilabexServiceParameter(name = "thingTemplateName", description = "Name of Thing Template", baseType = "STRING") String thingTemplateName) throws Exception {
		// Narrows GetChildConnections to children that implement thingTemplateName.
		return null;
	}
	
	/**
	 * Return a list of all the connections in this SubNetwork
	 * @param start Starting Thing name
	 * @param maxDepth Maximum depth to search
	 * @return InfoTable from the results of the query
	 */
	@BrilabexExtensionApiMethod(since = {6, 6, 5})
	@BrilabexServiceDefinition(name = "GetSubNetworkConnections", description = "Return a list of all the connections in this SubNetwork", category = "Connections")
	@BrilabexServiceResult(name = "result", description = "SubNetwork connections", baseType = "INFOTABLE", aspects = { "dataShape:NetworkConnection" })
	public InfoTable GetSubNetworkConnections(@BrilabexServiceParameter(name = "start", description = "Starting Thing name", baseType = "STRING") String start,
			@BrilabexServiceParameter(name = "maxDepth", description = "Maximum depth to search", baseType = "NUMBER") Double maxDepth) throws Exception {
		// Like GetNetworkConnections but starts from the start Thing rather than the network root.
		return null;
	}
	
	/**
	 * Return a list of all the connections in this subnetwork with their implemented template name
	 * @param start Starting Thing name
	 * @param maxDepth Maximum depth to search
	 * @return InfoTable of subnetwork connections with template
	 */
	@BrilabexExtensionApiMethod(since = {6, 6, 5})
	@BrilabexServiceDefinition(name = "GetSubNetworkConnectionsWithTemplate", description = "Return a list of all the connections in this subnetwork with their implemented template name", category = "Connections")
	@BrilabexServiceResult(name = "result", description = "SubNetwork connections with template", baseType = "INFOTABLE", aspects = { "dataShape:NetworkConnectionWithTemplate" })
	public InfoTable GetSubNetworkConnectionsWithTemplate(@BrilabexServiceParameter(name = "start", description = "Starting Thing name", baseType = "STRING") String start,
			@BrilabexServiceParameter(name = "maxDepth", description = "Maximum depth to search", baseType = "NUMBER") Double maxDepth) throws Exception {
		// Combines the start Thing of GetSubNetworkConnections with the template names of the
		// WithTemplate variant.
		return null;
	}
	
	/**
	 * Check if the parent of a given Thing in the network matches a specific Thing name
	 * @param name Thing name to search for
	 * @param parentName Parent Thing name to compare to
	 * @return Boolean depending on whether the parent name matches name
	 */
	@BrilabexExtensionApiMethod(since = {6, 6, 5})
	@BrilabexServiceDefinition(name = "IsParent", description = "Check if the parent of a given Thing in the network matches a specific Thing name", category = "Relationships")
	@BrilabexServiceResult(name = "result", description = "Parent name", baseType = "STRING")
	public Boolean IsParent(@BrilabexServiceParameter(name = "name", description = "Thing name to search for", baseType = "STRING") String name, 
			@BrilabexServiceParameter(name = "parentName", description = "Parent Thing name to compare to", baseType = "STRING") String parentName) throws Exception {
		// Declared result base type is STRING although the method returns Boolean; as shown it
		// returns null, not false.
		return null;
	}
	
	/**
	 * Get parent of a given Thing in the network
	 * @param name Thing name to search for
	 * @return Parent Thing Name
	 */
	@BrilabexExtensionApiMethod(since = {6, 6, 5})
	@BrilabexServiceDefinition(name = "GetParentName", description = "Get parent of a given Thing in the network", category = "Relationships")
	@BrilabexServiceResult(name = "result", description = "Parent name", baseType = "STRING")
	public String GetParentName(@BrilabexServiceParameter(name = "name", description = "Thing name to search for", baseType = "STRING") String name) throws Exception {
		// As shown returns null; callers cannot tell a root Thing from a missing one by this
		// value.
		return null;
	}
	
	/**
	 * Checks to see if a Thing exists as a child of the starting Thing
	 * @param start Starting Thing name
	 * @param name Thing name to search for
	 * @return True if found, false if not
	 */
	@BrilabexExtensionApiMethod(since = {6, 6, 5})
	@BrilabexServiceDefinition(name = "IsChild", description = "Checks to see if a Thing exists as a child of the starting Thing", category = "Relationships")
	@BrilabexServiceResult(name = "result", description = "True if found, false if not", baseType = "BOOLEAN")
	public Boolean IsChild(@BrilabexServiceParameter(name = "start", description = "Starting Thing name", baseType = "STRING") String start,
			@BrilabexServiceParameter(name = "name", description = "Thing name to search for", baseType = "STRING") String name) throws Exception {
		// start comes first and name second, the reverse order of IsParent's name and parentName.
		return null;
	}
	
	/**
	 * Checks to see if a Thing exists in this subnetwork
	 * @param start Starting Thing name
	 * @param name Thing name to search for
	 * @return true if found, false if not
	 */
	@BrilabexExtensionApiMethod(since = {6, 6, 5})
	@BrilabexServiceDefinition(name = "IsInSubNetwork", description = "Checks to see if a Thing exists in this subnetwork", category = "Relationships")
	@BrilabexServiceResult(name = "result", description = "True if found, false if not", baseType = "BOOLEAN")
	public Boolean IsInSubNetwork(@BrilabexServiceParameter(name = "start", description = "Starting Thing name", baseType = "STRING") String start, @BrilabexServiceParameter(name = "name", description = "Thing name to search for", baseType = "STRING") String name) throws Exception {
		// Same argument order as IsChild; as shown returns null rather than false.
		return null;
	}
	
	/**
	 * Checks to see if a Thing exists in this network
	 * @param name name of the Thing to search for
	 * @return true if found, false if not
	 */
	@BrilabexExtensionApiMethod(since = {6, 6, 5})
	@BrilabexServiceDefinition(name = "IsInNetwork", description = "Checks to see if a Thing exists in this network", category = "Relationships")
	@BrilabexServiceResult(name = "result", description = "True if found, false if not", baseType = "BOOLEAN")
	public Boolean IsInNetwork(@BrilabexServiceParameter(name = "name", description = "Thing name to search for", baseType = "STRING") String name) throws Exception {
		// Whole-network check with no start Thing; as shown returns null rather than false.
		return null;
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6, 5})
	public RelationshipTypes.BrilabexRelationshipTypes getEntityType() {
		// As shown this returns null, so the entity type is not available from this class.
		return null;
	}
}
