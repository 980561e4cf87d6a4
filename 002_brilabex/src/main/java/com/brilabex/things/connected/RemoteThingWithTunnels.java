package com.brilabex.things.connected;

import com.brilabex.metadata.annotations.BrilabexBaseTemplateDefinition;
import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinition;
import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinitions;
import com.brilabex.metadata.annotations.BrilabexDataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexEventDefinition;
import com.brilabex.metadata.annotations.BrilabexEventDefinitions;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexFieldDefinition;
import com.brilabex.metadata.annotations.BrilabexImplementedShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexImplementedShapeDefinitions;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.metadata.annotations.BrilabexSharedConfigurationTableDefinitions;
import com.brilabex.types.InfoTable;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * <p/>
 * Remote Thing
 * <p/>
 * In BrilaBex, a Remote Thing is a Thing that resides behind a firewall or beyond a network boundary.
 * <p/>
 * Use the {@link RemoteThingWithTunnels} class as a base class to develop customized remote things.
 * <p/>
 * This class is designed to function with the 'RemoteThing' ThingTemplate
 */
@SuppressWarnings({"unused", "unchecked"})
@BrilabexSharedConfigurationTableDefinitions(tables = {
		@BrilabexConfigurationTableDefinition(name = "SharedTunnelSettings", description = "Shared Remote Tunneling Settings", category = "Tunneling", isMultiRow = false, ordinal = 0, dataShape = @BrilabexDataShapeDefinition(fields = {
				@BrilabexFieldDefinition(name = "enableTunneling", description = "Enable tunneling", baseType = "BOOLEAN", aspects = {"defaultValue:false", "friendlyName:Enable Tunneling"})
		})),
		@BrilabexConfigurationTableDefinition(name = "SharedTunnels", description = "Shared Tunneling Destinations", category = "Tunneling", isMultiRow = true, ordinal = 1, dataShape = @BrilabexDataShapeDefinition(fields = {
				@BrilabexFieldDefinition(ordinal = 0, name = "name", description = "Name of the tunnel", baseType = "STRING", aspects = {"friendlyName:Name"}),
				@BrilabexFieldDefinition(ordinal = 1, name = "host", description = "Host or IP that this tunnel will connect to at the edge", baseType = "STRING", aspects = {"friendlyName:Host"}),
				@BrilabexFieldDefinition(ordinal = 2, name = "port", description = "Port that this tunnel will connect to at the edge", baseType = "NUMBER", aspects = {"friendlyName:Port"}),
				@BrilabexFieldDefinition(ordinal = 3, name = "description", description = "A description of the tunnel", baseType = "STRING", aspects = {"friendlyName:Description"}),
				@BrilabexFieldDefinition(ordinal = 4, name = "numConnects", description = "The number of connections required to establish this tunnel", baseType = "NUMBER", aspects = {"friendlyName:Number of Connects"}),
				@BrilabexFieldDefinition(ordinal = 5, name = "appUri", description = "Location of the client app that will use this tunnel", baseType = "STRING", aspects = {"friendlyName:Application Path"}),
				@BrilabexFieldDefinition(ordinal = 6, name = "proto", description = "The protocol used over this tunnel", baseType = "STRING", aspects = {"friendlyName:Protocol"})
		}))
})
@BrilabexEventDefinitions(events = {@BrilabexEventDefinition(name = "TunnelSession", description = "Tunnel notification", dataShape = "TunnelSession", category = "Tunneling", aspects = {"auditCategoryKey:audit.AuditCategory.RemoteAccess"})})
@BrilabexConfigurationTableDefinitions(tables = {
		@BrilabexConfigurationTableDefinition(name = "TunnelSettings", description = "General Settings", category = "Tunneling", isMultiRow = false, ordinal = 0, dataShape = @BrilabexDataShapeDefinition(fields = {
				@BrilabexFieldDefinition(name = "enableTunneling", description = "Enable tunneling", baseType = "BOOLEAN", aspects = {"isNullable:true", "friendlyName:Enable Tunneling"})
		})),
		@BrilabexConfigurationTableDefinition(name = "Tunnels", description = "Tunneling Destinations", category = "Tunneling", isMultiRow = true, ordinal = 1, dataShape = @BrilabexDataShapeDefinition(fields = {
				@BrilabexFieldDefinition(ordinal = 0, name = "name", description = "Name of the tunnel", baseType = "STRING", aspects = {"friendlyName:Name", "defaultValue:vnc"}),
				@BrilabexFieldDefinition(ordinal = 1, name = "host", description = "Host or IP that this tunnel will connect to at the edge", baseType = "STRING", aspects = {"friendlyName:Host", "defaultValue:127.0.0.1"}),
				@BrilabexFieldDefinition(ordinal = 2, name = "port", description = "Port that this tunnel will connect to at the edge", baseType = "NUMBER", aspects = {"friendlyName:Port", "defaultValue:5900"}),
				@BrilabexFieldDefinition(ordinal = 3, name = "description", description = "A description of the tunnel", baseType = "STRING", aspects = {"friendlyName:Description", "defaultValue:"}),
				@BrilabexFieldDefinition(ordinal = 4, name = "numConnects", description = "The number of connections required to establish this tunnel", baseType = "NUMBER", aspects = {"friendlyName:Number of Connects", "defaultValue:1"}),
				@BrilabexFieldDefinition(ordinal = 5, name = "appUri", description = "Location of the client app that will use this tunnel", baseType = "STRING", aspects = {"friendlyName:Application Path", "defaultValue:"}),
				@BrilabexFieldDefinition(ordinal = 6, name = "proto", description = "The protocol used over this tunnel", baseType = "STRING", aspects = {"friendlyName:Protocol", "defaultValue:tcp"})
		}))
})
@BrilabexBaseTemplateDefinition(name = "RemoteThing")
@BrilabexImplementedShapeDefinitions(shapes = @BrilabexImplementedShapeDefinition(name = "Tunneling"))
@BrilabexExtensionApiClass(since = {7, 4})
public class RemoteThingWithTunnels extends RemoteThing {
	
	@BrilabexExtensionApiMethod(since = {7, 4})
	public RemoteThingWithTunnels() { }
	
	//*********************************
	//* Public Lifecycle APIs         *
	//*********************************
	
	
	/**
	 * Place any custom Thing initialization logic here.
	 * For example, you might load a driver library here.
	 *
	 * @throws Exception
	 */
	@Override
	@BrilabexExtensionApiMethod(since = {7, 4}, canOverride = true, requiresSuper = true)
	public void initializeThing() throws Exception { }
	
	
	/**
	 * Check to see if this thing is derived from a particular thing template
	 * 
	 * @param thingTemplateName - the name of the thing template
	 * @return a Boolean
	 */
	@Override
	@BrilabexExtensionApiMethod(since = {7, 4})
	@BrilabexServiceDefinition(isLocalOnly = true, name = "IsDerivedFromTemplate", description = "Check to see if a thing is derived from a particular thing template", category = "Metadata")
	@BrilabexServiceResult(name = "result", description = "Is Derived From Template", baseType = "BOOLEAN")
	public Boolean IsDerivedFromTemplate(
			// inputs
			@BrilabexServiceParameter(name = "thingTemplateName", description = "Thing template name", baseType = "THINGTEMPLATENAME") String thingTemplateName) throws Exception {
		// The service is declared isLocalOnly, and the result is a boxed Boolean. It can carry
		// null as well as true or false, so a caller that unboxes it must check for null first or
		// it will get a NullPointerException.
		return null;
	}
	
	/**
	 * Get a list of Tunnels registered at the edge
	 * 
	 * @return an InfoTable 
	 */
	@BrilabexExtensionApiMethod(since = {7, 4})
	@BrilabexServiceDefinition(name = "GetTunnelNames", description = "Get a list of Tunnels registered at the edge", category = "Tunneling")
	@BrilabexServiceResult(name = "result", description = "Tunnel names", baseType = "INFOTABLE", aspects = {"dataShape:EntityList"})
	public InfoTable GetTunnelNames() throws Exception {
		// The result table follows the EntityList data shape named in the result aspect, not
		// TunnelEndpoint. So it holds tunnel names only; a caller who needs host, port or protocol
		// should use GetTunnels or GetTunnel instead.
		return null;
	}
	
	/**
	 * Get the tunnel status and access URL
	 * 
	 * @return an InfoTable 
	 */
	@BrilabexExtensionApiMethod(since = {7, 4})
	@BrilabexServiceDefinition(name = "GetTunnelStatus", description = "Get the tunnel status and access URL", category = "Tunneling")
	@BrilabexServiceResult(name = "result", description = "Tunnel status", baseType = "INFOTABLE", aspects = {"dataShape:TunnelStatus"})
	public InfoTable GetTunnelStatus() throws Exception {
		// This result uses the TunnelStatus data shape, which is separate from the TunnelEndpoint
		// shape used by GetTunnels and GetTunnel. Status rows and endpoint rows therefore cannot
		// be merged or compared column for column without mapping the fields.
		return null;
	}
	
	/**
	 * Get a list of Tunnel Endpoints registered at the edge
	 * 
	 * @return an InfoTable 
	 */
	@BrilabexExtensionApiMethod(since = {7, 4})
	@BrilabexServiceDefinition(name = "GetTunnels", description = "Get a list of Tunnel Endpoints registered at the edge", category = "Tunneling")
	@BrilabexServiceResult(name = "result", description = "List of registered tunnel endpoints", baseType = "INFOTABLE", aspects = {"dataShape:TunnelEndpoint"})
	public InfoTable GetTunnels() throws Exception {
		// GetTunnels and GetTunnel both declare the TunnelEndpoint data shape. A row from this
		// list therefore has the same columns as the single-tunnel result, and renaming the shape
		// on only one of them would break callers that treat the two alike. Port and numConnects
		// arrive as NUMBER, which maps to Double here. A caller that needs whole numbers has to
		// convert them itself.
		return null;
	}
	
	/**
	 * Register a new tunnel endpoint at the edge
	 * 
	 * @param name - Name of the tunnel to add
	 * @param host - Host that the tunnel will connect to
	 * @param port - Port that the tunnel will connect to
	 * @param proto - Protocol used by the tunnel
	 * @param numConnects - The number of connections required to initialize the tunnel
	 * @param description - Description of the tunnel
	 * @param appUri - Location of the client app that will use this tunnel
	 */
	@BrilabexExtensionApiMethod(since = {7, 4})
	@BrilabexServiceDefinition(name = "AddTunnel", description = "Register a new tunnel endpoint at the edge", category = "Tunneling")
	public void AddTunnel(
			// inputs
			@BrilabexServiceParameter(name = "name", description = "Name of the tunnel to add", baseType = "STRING") String name, 
			@BrilabexServiceParameter(name = "host", description = "Host that the tunnel will connect to", baseType = "STRING", aspects = {"defaultValue:127.0.0.1"}) String host, 
			@BrilabexServiceParameter(name = "port", description = "Port that the tunnel will connect to", baseType = "NUMBER", aspects = {"defaultValue:5900"}) Double port, 
			@BrilabexServiceParameter(name = "proto", description = "Protocol used by the tunnel", baseType = "STRING", aspects = {"defaultValue:tcp"}) String proto, 
			@BrilabexServiceParameter(name = "numConnects", description = "The number of connections required to initilaize the tunnel", baseType = "NUMBER", aspects = {"defaultValue:1"}) Double numConnects, 
			@BrilabexServiceParameter(name = "description", description = "Description of the tunnel", baseType = "STRING", aspects = {"defaultValue:"}) String description, 
			@BrilabexServiceParameter(name = "appUri", description = "Location of the client app that will use this tunnel", baseType = "STRING", aspects = {"defaultValue:/Brilabex/tunnel/vnc.jsp"}) String appUri)
			throws Exception {
	}
	
	/**
	 * Remove a tunnel endpoint from the edge
	 * 
	 * @param name - Name of the tunnel to remove
	 */
	@BrilabexExtensionApiMethod(since = {7, 4})
	@BrilabexServiceDefinition(name = "RemoveTunnel", description = "Remove a tunnel endpoint from the edge", category = "Tunneling")
	public void RemoveTunnel(
			// inputs
			@BrilabexServiceParameter(name = "name", description = "Name of the tunnel to remove", baseType = "STRING") String name)
			throws Exception {
	}
	
	/**
	 * Get information about a specific tunnel endpoint registered at the edge
	 * 
	 * @param name - Name of the tunnel to query
	 */
	@BrilabexExtensionApiMethod(since = {7, 4})
	@BrilabexServiceDefinition(name = "GetTunnel", description = "Get information about a specific tunnel endpoint registered at the edge", category = "Tunneling")
	@BrilabexServiceResult(name = "result", description = "A tunnel endpoint", baseType = "INFOTABLE", aspects = {"dataShape:TunnelEndpoint"})
	public InfoTable GetTunnel(
			// inputs
			@BrilabexServiceParameter(name = "name", description = "Name of the tunnel to query", baseType = "STRING") String name)
			throws Exception {
		// This result uses the same TunnelEndpoint shape as GetTunnels, looked up by the name
		// given. The services after this one are all declared isPrivate: StartTunnel,
		// CompleteTunnel, TunnelCommandToEdge and TunnelCommandFromEdge. They are meant for calls
		// within the platform, not for clients calling the service API directly. Changing that
		// flag exposes them to ordinary service callers.
		return null;
	}
	
	/**
	 * Open a tunnel to this Thing
	 */
	@BrilabexExtensionApiMethod(since = {7, 4})
	@BrilabexServiceDefinition(name = "StartTunnel", description = "Open a tunnel to this Thing", isPrivate = true, category = "Tunneling")
	@BrilabexServiceResult(name = "result", baseType = "NOTHING")
	public void StartTunnel(
			// inputs
			@BrilabexServiceParameter(name = "tid", description = "Id of the tunnel", baseType = "STRING") String tid, 
			@BrilabexServiceParameter(name = "type", description = "Type of tunnel, tcp or udp", baseType = "STRING") String type, 
			@BrilabexServiceParameter(name = "chunksize", description = "Max size of tunnel data to send", baseType = "INTEGER") Integer chunksize, 
			@BrilabexServiceParameter(name = "idle_timeout", description = "How long tunnel can remain idle before it will be closed", baseType = "INTEGER") Integer idle_timeout, 
			@BrilabexServiceParameter(name = "read_timeout", description = "Read timout on tunnel socket", baseType = "INTEGER") Integer read_timeout, 
			@BrilabexServiceParameter(name = "startup_timeout", description = "Read timout on tunnel socket", baseType = "INTEGER") Integer startup_timeout, 
			@BrilabexServiceParameter(name = "connection", description = "The connection parameters", baseType = "JSON") JSONObject connection)
			throws Exception {
	}
	
	/**
	 * Complete a tunnel
	 * 
	 * @param tid - Id of the tunnel
 	 * @param start_time - Start time of the tunnel
 	 * @param stop_time - Stop time of the tunnel
 	 * @param peer_name - Name of the peer connected to this tunnel
 	 * @param connection - The connection parameters
	 */
	@BrilabexExtensionApiMethod(since = {7, 4})
	@BrilabexServiceDefinition(name = "CompleteTunnel", description = "Open a tunnel to this Thing", isPrivate = true, category = "Tunneling")
	@BrilabexServiceResult(name = "result", baseType = "NOTHING")
	public void CompleteTunnel(
			// inputs
			@BrilabexServiceParameter(name = "tid", description = "Id of the tunnel", baseType = "STRING") String tid, 
			@BrilabexServiceParameter(name = "start_time", description = "Start time of the tunnel", baseType = "DATETIME") DateTime start_time, 
			@BrilabexServiceParameter(name = "stop_time", description = "Stop time of the tunnel", baseType = "DATETIME") DateTime stop_time, 
			@BrilabexServiceParameter(name = "peer_name", description = "Name of the peer connected to this tunnel", baseType = "STRING") String peer_name, 
			@BrilabexServiceParameter(name = "connection", description = "The connection parameters", baseType = "JSON") JSONObject connection)
			throws Exception {
	}
	
	/**
	 * Send a tunnel command to the edge
	 * 
	 * @param tid - Id of the tunnel
 	 * @param command - The command
	 */
	@BrilabexExtensionApiMethod(since = {7, 4})
	@BrilabexServiceDefinition(name = "TunnelCommandToEdge", description = "Open a tunnel to this Thing", isPrivate = true, category = "Tunneling")
	@BrilabexServiceResult(name = "result", baseType = "NOTHING")
	public void TunnelCommandToEdge(
			// inputs
			@BrilabexServiceParameter(name = "tid", description = "Id of the tunnel", baseType = "STRING") String tid, 
			@BrilabexServiceParameter(name = "command", description = "The command", baseType = "STRING") String command)
			throws Exception {
	}
	
	/**
	 * Receive a tunnel command from the edge
	 * 
	 * @param tid - Id of the tunnel
 	 * @param command - The command
	 */
	@BrilabexExtensionApiMethod(since = {7, 4})
	@BrilabexServiceDefinition(name = "TunnelCommandFromEdge", description = "Open a tunnel to this Thing", isPrivate = true, category = "Tunneling")
	@BrilabexServiceResult(name = "result", baseType = "NOTHING")
	public void TunnelCommandFromEdge(
			// inputs
			@BrilabexServiceParameter(name = "tid", description = "Id of the tunnel", baseType = "STRING") String tid, 
			@BrilabexServiceParameter(name = "command", description = "The command", baseType = "STRING") String command)
			throws Exception {
	}
	
	
}
