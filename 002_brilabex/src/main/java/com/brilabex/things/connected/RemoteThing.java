/*
 * Thing standing for a connected remote device: it extends Thing, observes endpoint binding as an
 * IEndpointBindingObserver and reports connection state as an IConnectedDevice. Annotated methods
 * are exposed as services in the Metadata, Updates, Queueing and Subscriptions categories. The
 * lifecycle, endpoint and service bodies are empty or return null, and isConnected returns false.
 * Apart from one constant, no state is kept, so calls may come in any order.
 */
package com.brilabex.things.connected;

import com.brilabex.communications.common.endpoints.CommunicationEndpoint;
import com.brilabex.communications.common.endpoints.IEndpointBindingObserver;
import com.brilabex.entities.interfaces.IServiceProvider;
import com.brilabex.exceptions.CouldNotConnectException;
import com.brilabex.metadata.ServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexImplementedShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexImplementedShapeDefinitions;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.things.Thing;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * Unlike the final binding classes, this class is open to subclassing. Its lifecycle overrides
 * below set requiresSuper, so a subclass that overrides them must call the super version.
 */
@BrilabexImplementedShapeDefinitions(shapes = {
	    @BrilabexImplementedShapeDefinition(name = "Connectable"),
		    @BrilabexImplementedShapeDefinition(name = "Remotable"),
		    @BrilabexImplementedShapeDefinition(name = "RemoteMetadataBrowsing")})
@BrilabexExtensionApiClass(since={7,4}, canExtendOrImplement=true)
public class RemoteThing extends Thing implements IEndpointBindingObserver, IConnectedDevice {
	// This is a compile-time constant, so its text is inlined into the classes that refer to it,
	// and changing it means recompiling them.
	public static final String STORE_AND_FORWARD_IS_NOT_ENABLED = "Store and forward is not enabled.";
	

	
	@BrilabexExtensionApiMethod(since = {7,4}, canOverride = true, requiresSuper = true)
	@Override
	public void initializeThing() throws Exception {
	}
	
	// Subclasses may override the start sequence, but must call super (requiresSuper).
	@BrilabexExtensionApiMethod(since = {7,4}, canOverride = true, requiresSuper = true)
	@Override
	protected void startThing() throws Exception {
	}

	// Subclasses may override the stop sequence, but must call super (requiresSuper).
	@BrilabexExtensionApiMethod(since = {7,4}, canOverride = true, requiresSuper = true)
	@Override
	protected void stopThing() throws Exception {
	}

    // Returns null, so callers must check the result before calling any DateTime method on it.
    @BrilabexExtensionApiMethod(since = {7,4})
	@Override
	public DateTime getLastConnectionTime() {
		return null;
	}

    @BrilabexExtensionApiMethod(since = {7,4})
	@Override
	public boolean isConnected() {
		return false;
	}

	// The endpoint is neither stored nor checked, so null passes without error and unbindEndpoint
	// has nothing to clear.
	@Override
	public void bindEndpoint(CommunicationEndpoint bindingEndpoint) {
	}

	@Override
	public void unbindEndpoint() {
	}
	
	// Declares CouldNotConnectException but returns normally, even though isConnected reports
	// false.
	@BrilabexExtensionApiMethod(since = {7,4})
	public void checkConnection() throws CouldNotConnectException {
	}

	
    @BrilabexExtensionApiMethod(since = {7,4})
	protected InfoTable processRemoteService(IServiceProvider provider, ServiceDefinition sd, ValueCollection params) throws Exception {
		return null;
	}

    // sd, params and isPrivate are ignored and null is returned. It does not delegate to
    // processRemoteService or callService.
    @BrilabexExtensionApiMethod(since = {7,4})
	public InfoTable executeRemoteService(ServiceDefinition sd, ValueCollection params, boolean isPrivate) throws Exception {
		return null;
	}
	
	// Declared local only with a JSON result, but the method returns null, so a caller gets no
	// JSONObject to read.
	@BrilabexServiceDefinition(name = "GetRemoteMetadata", description = "Return the metadata for the connected thing", isLocalOnly = true, category = "Metadata")
	@BrilabexServiceResult(name = "result", description = "Connected Thing metadata", baseType = "JSON")
    @BrilabexExtensionApiMethod(since = {7,4})
	public JSONObject GetRemoteMetadata() throws Exception {
		return null;
	}
	
	// The NamedVTQ-shaped table is never read, so no property changes, even for null or empty
	// input.
	@BrilabexServiceDefinition(name = "UpdateSubscribedPropertyValues", description = "Write subscribed property values for a connected thing", isLocalOnly = true, category = "Updates")
    @BrilabexExtensionApiMethod(since = {7,4})
	public void UpdateSubscribedPropertyValues(
			@BrilabexServiceParameter(name = "values", description = "Collection of properties to be updated",
					baseType = "INFOTABLE",
					aspects = {"dataShape:NamedVTQ"}) InfoTable values	) throws Exception {
	}
	
	
	@BrilabexServiceDefinition(name = "ProcessRemoteEvents", description = "Process remote events", isLocalOnly = true, category = "Updates")
    @BrilabexExtensionApiMethod(since = {7,4})
	public void ProcessRemoteEvents(
			@BrilabexServiceParameter(name = "values", description = "Collection of events to be dispatched",
			baseType = "INFOTABLE",
			aspects = {"dataShape:RemoteEvent"}) InfoTable values) throws Exception {
	}
	
    // Has no BrilabexServiceDefinition, so the GetPropertySubscriptions service is declared only
    // on the JSON overload below. Both overloads return null.
    @BrilabexExtensionApiMethod(since = {7,4})
	public InfoTable GetPropertySubscriptions() throws Exception {
		return null;
	}
	
	// Not isLocalOnly, unlike the Updates and Queueing services. The options JSON is ignored, and
	// the result is null rather than an EdgeThingPropertyNotification table.
	@BrilabexServiceDefinition(name = "GetPropertySubscriptions", description = "Get the properties plus data change type and data change threshold for the edge Thing" , category = "Metadata")
	@BrilabexServiceResult(name = "result", description = "The subscribed properties for the Remote Thing", baseType = "INFOTABLE", aspects = { "dataShape:EdgeThingPropertyNotification"})
	@BrilabexExtensionApiMethod(since = {8, 0})
	public InfoTable GetPropertySubscriptions(
		@BrilabexServiceParameter(name = "options", description = "Binding options supported by the calling SDK", baseType = "JSON") JSONObject remoteSubscriptionOptions
	) throws Exception {
		return null;
	}
	
	
	@BrilabexServiceDefinition(name = "GetEventSubscriptions", description = "Get the events that are bound to the remote Thing" , category = "Metadata")
	@BrilabexServiceResult(name = "result", description = "The subscribed events for the Remote Thing", baseType = "INFOTABLE", aspects = { "dataShape:EdgeThingEventNotification"})
	@BrilabexExtensionApiMethod(since = {7,4})
	public InfoTable GetEventSubscriptions() throws Exception {
		return null;
	}
	
	
	
	// Sends nothing and returns normally, and GetQueuedTasks still returns null afterwards.
	@BrilabexServiceDefinition(name = "SendQueuedTasks", description = "Sends any queued tasks to the connected thing.", isLocalOnly = true, category = "Queueing")
    @BrilabexExtensionApiMethod(since = {7,4})
	public void SendQueuedTasks() throws Exception {
	}
	
	// Returns a null Integer instead of a count from 0 to maxCount, so unboxing it to int throws
	// NullPointerException. maxCount is not checked, so zero, negative or null values pass.
	@BrilabexServiceDefinition(name = "SendMaxQueuedTasks", description = "Sends up to a specific maximum number of queued tasks to the connected thing." , isLocalOnly = true, category = "Queueing")
	@BrilabexServiceResult(name = "result", description = "The number of queued tasks sent, up to maxCount.", baseType = "INTEGER")
    @BrilabexExtensionApiMethod(since = {7,4})
	public Integer SendMaxQueuedTasks(
			@BrilabexServiceParameter(name = "maxCount", description = "The maximum number of messages desired by the edge device.", baseType = "INTEGER") Integer maxCount
			) throws Exception {
		return null;
	}
	
	@BrilabexServiceDefinition(name = "GetQueuedTasks", description = "Retrieve any tasks for this connected thing.", isLocalOnly = true, category = "Queueing")
	@BrilabexServiceResult(name = "result", description = "Edge things", baseType = "INFOTABLE", aspects = { "dataShape:MessageStoreList" })
    @BrilabexExtensionApiMethod(since = {7,4})
	public InfoTable GetQueuedTasks() throws Exception {
		return null;
	}

    // Resolves nothing by name: all arguments are ignored and null is returned, so a call here
    // never reaches the annotated service methods in this class.
    @BrilabexExtensionApiMethod(since = {7,4})
	public InfoTable callService(String serviceName, ValueCollection params, BaseTypes expectedResultType) throws Exception {
		return null;
	}
	
	@BrilabexServiceDefinition(name = "AddDynamicRemoteSubscription", description = "Add a dynamic remote subscription", category="Subscriptions", isPrivate = true)
    @BrilabexExtensionApiMethod(since = {7,4})
	public void AddDynamicRemoteSubscription(
			@BrilabexServiceParameter(name = "thingName", description = "Thing name", baseType = "THINGNAME" ) String thingName,
			@BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING" ) String eventName, 
			@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING" ) String propertyName,
			@BrilabexServiceParameter(name = "serviceName", description = "Remote service name", baseType = "STRING" ) String serviceName
		) throws Exception {
	}

	// Removing a subscription that was never added returns normally, because
	// AddDynamicRemoteSubscription keeps nothing.
	@BrilabexServiceDefinition(name = "RemoveDynamicRemoteSubscription", description = "Remove a dynamic remote subscription", category="Subscriptions", isPrivate = true)
    @BrilabexExtensionApiMethod(since = {7,4})
	public void RemoveDynamicRemoteSubscription(
			@BrilabexServiceParameter(name = "thingName", description = "Thing name", baseType = "THINGNAME" ) String thingName,
			@BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING" ) String eventName, 
			@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING" ) String propertyName
		) throws Exception {
	}

}
