/*
 * Declares six device services on a Resource: one search, three binding lookups and two lookups
 * against a federated server, grouped by their category attribute. Each takes a maxItems NUMBER
 * with a declared default of 500 and returns an InfoTable whose row layout is named by the
 * dataShape aspect on its result. The class keeps no fields and its methods don't call one
 * another, so the services share nothing but their declared shapes and need no call order.
 */
package com.brilabex.resources.devices;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.resources.Resource;
import com.brilabex.types.InfoTable;

import org.json.JSONObject;

/**
 * Each public method below is published as a service under the name in its
 * BrilabexServiceDefinition. Every baseType must match the Java type beside it: NUMBER to Double,
 * STRING and the entity-name types to String, QUERY to JSONObject, INFOTABLE to InfoTable.
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public class DeviceFunctions extends Resource {
	// SearchDevices takes four filters beside the row cap: a QUERY object, a name pattern, and a
	// shape and a template given by entity name. Those two are typed THINGSHAPENAME and
	// THINGTEMPLATENAME but reach Java as plain Strings.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="SearchDevices", description="Retrieve a list of Devices that match the options specified.", category="Queries")
	@BrilabexServiceResult(name="result", description="Matching Devices", baseType="INFOTABLE", aspects={"dataShape:DeviceStatus"})
	public InfoTable SearchDevices(
			@BrilabexServiceParameter(name="query", description="Query definition", baseType="QUERY") JSONObject query, 
			@BrilabexServiceParameter(name="nameMask", description="Name pattern", baseType="STRING") String nameMask, 
			@BrilabexServiceParameter(name="thingShape", description="Filter only for devices that implement this shape", baseType="THINGSHAPENAME") String thingShape, 
			@BrilabexServiceParameter(name="thingTemplate", description="Filter only for devices that are derived from this template", baseType="THINGTEMPLATENAME") String thingTemplate, 
			@BrilabexServiceParameter(name="maxItems", description="Maximum number of items to return", baseType="NUMBER", aspects={"defaultValue:500"}) Double maxItems
			) throws Exception {
		return null;
	}
	
	// Unbound remote things come back as BoundName rows, a layout no other service in this class
	// uses. GetUnboundIdentifiers below describes the same kind of things, with identifiers, and
	// returns them as EntityList rows instead.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetUnboundRemoteThings", description="Get unbound remote things", category="Bindings")
	@BrilabexServiceResult(name="result", description="Unbound remote things", baseType="INFOTABLE", aspects={"dataShape:BoundName"})
	public InfoTable GetUnboundRemoteThings(
			@BrilabexServiceParameter(name="maxItems", description="Maximum number of items to return", baseType="NUMBER", aspects={"defaultValue:500"}) Double maxItems
			) throws Exception {
		return null;
	}
	
	// Both unbound binding lookups take only the row cap, so unlike SearchDevices they declare no
	// way to narrow by name, shape or template.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetUnboundIdentifiers", description="Get unbound identifiers", category="Bindings")
	@BrilabexServiceResult(name="result", description="Unbound remote things with identifiers", baseType="INFOTABLE", aspects={"dataShape:EntityList"})
	public InfoTable GetUnboundIdentifiers(
			@BrilabexServiceParameter(name="maxItems", description="Maximum number of items to return", baseType="NUMBER", aspects={"defaultValue:500"}) Double maxItems
			) throws Exception {
		return null;
	}
	
	// GetBoundRemoteThings shares the DeviceStatus layout with SearchDevices and
	// GetBoundThingsForFederatedServer, so a reader written for one of these results fits the
	// others only while all three keep that aspect.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetBoundRemoteThings", description="Get bound remote things", category="Bindings")
	@BrilabexServiceResult(name="result", description="Bound remote things", baseType="INFOTABLE", aspects={"dataShape:DeviceStatus"})
	public InfoTable GetBoundRemoteThings(
			@BrilabexServiceParameter(name="maxItems", description="Maximum number of items to return", baseType="NUMBER", aspects={"defaultValue:500"}) Double maxItems
			) throws Exception {
		return null;
	}
	
	// The name aspect limits choices to Things built on the BrilabexServer template. Unbound
	// results are EntityList rows, while the bound counterpart returns DeviceStatus.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetUnboundThingsForFederatedServer", description="Get unbound federated things", category="Federation")
	@BrilabexServiceResult(name="result", description="Unbound federated things", baseType="INFOTABLE", aspects={"dataShape:EntityList"})
	public InfoTable GetUnboundThingsForFederatedServer(
			@BrilabexServiceParameter(name="name", description="Federated server name", baseType="THINGNAME", aspects={"thingTemplate:BrilabexServer"}) String name, 
			@BrilabexServiceParameter(name="maxItems", description="Maximum number of items to return", baseType="NUMBER", aspects={"defaultValue:500"}) Double maxItems
			) throws Exception {
		return null;
	}
	
	// Takes the same name parameter as its unbound counterpart above, limited to the
	// BrilabexServer template. In both methods the Java parameter order is name first, then
	// maxItems.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetBoundThingsForFederatedServer", description="Get bound federated things", category="Federation")
	@BrilabexServiceResult(name="result", description="Bound federated things", baseType="INFOTABLE", aspects={"dataShape:DeviceStatus"})
	public InfoTable GetBoundThingsForFederatedServer(
			@BrilabexServiceParameter(name="name", description="Federated server name", baseType="THINGNAME", aspects={"thingTemplate:BrilabexServer"}) String name, 
			@BrilabexServiceParameter(name="maxItems", description="Maximum number of items to return", baseType="NUMBER", aspects={"defaultValue:500"}
			) Double maxItems) throws Exception {
		return null;
	}
}
