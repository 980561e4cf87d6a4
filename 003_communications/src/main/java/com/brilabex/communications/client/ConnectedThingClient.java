/*
 * Connects local virtual things to a remote platform through a communication endpoint, and answers
 * the API requests the platform sends for them. Things are stored by binding name. bindThing
 * stores a thing and sends a bind request only while the endpoint is connected, while
 * endpointOpened binds every stored thing once a connection opens. Incoming requests reach
 * handleRequest, which looks up the addressed thing and routes the call by function type and
 * characteristic to the thing, the tunnel manager or the content loader. Start, shutdown and
 * endpoint open and close are broadcast to registered change listeners.
 */
package com.brilabex.communications.client;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.exceptions.GenericHTTPException;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.common.interfaces.IDataShapeDefinitionProvider;
import com.brilabex.common.utils.CollectionUtilities;
import com.brilabex.common.utils.SerializationOption;
import com.brilabex.common.utils.SerializationOptions;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.common.utils.UniqueID;
import com.brilabex.communications.client.connection.IClientConnectionFactory;
import com.brilabex.communications.client.things.SDKGatewayThing;
import com.brilabex.communications.client.things.VirtualThing;
import com.brilabex.communications.client.things.VirtualThingCollection;
import com.brilabex.communications.client.things.contentloader.ContentLoader;
import com.brilabex.communications.client.things.tunnels.TunnelManager;
import com.brilabex.communications.common.CommonServiceNames;
import com.brilabex.communications.common.contexts.APIRequestContext;
import com.brilabex.communications.common.endpoints.CommunicationEndpoint;
import com.brilabex.communications.common.endpoints.ICommunicationEndpointObserver;
import com.brilabex.communications.common.messaging.APIRequestMessage;
import com.brilabex.communications.common.messaging.BindRequestMessage;
import com.brilabex.communications.common.messaging.ResponseMessage;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.collections.DataShapeDefinitionCollection;
import com.brilabex.metadata.collections.FieldDefinitionCollection;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.NumberPrimitive;
import com.brilabex.types.primitives.StringPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ConnectedThingClient is a client that binds virtual things to a BrilaBex platform
 * and handles the requests made on them.
 */
public class ConnectedThingClient extends BaseClient implements IRequestHandler, IDataShapeDefinitionProvider, ICommunicationEndpointObserver {
	
	private static final Logger LOG = LoggerFactory.getLogger(ConnectedThingClient.class);

	/**
	 * Things keyed by binding name; the same keys go into bind and unbind requests and are used by
	 * handleRequest to find the entity named in a request.
	 */
	private VirtualThingCollection _virtualThings = new VirtualThingCollection();
	/**
	 * Definitions registered by name through defineDataShapeDefinition and returned by
	 * getDataShapeDefinition.
	 */
	private DataShapeDefinitionCollection _dataShapeDefinitions = new DataShapeDefinitionCollection();

	/**
	 * Created only when the configurator enables tunnels and null otherwise, so handleRequest and
	 * shutdown check it before use.
	 */
	private TunnelManager _tunnelManager;
	/**
	 * Created only when the configurator enables content loading and null otherwise; handleRequest
	 * checks it before use.
	 */
	private ContentLoader _contentLoader;
	
	/**
	 * Passes a null factory to the two-argument constructor, leaving the handling of a missing
	 * factory to BaseClient.
	 */
	public ConnectedThingClient(ClientConfigurator config) throws Exception {
		this(config, null);
	}

	/**
	 * The optional helpers are created before the gateway thing is bound. If the endpoint is not
	 * yet connected, bindThing only stores that thing, and its bind request goes out later from
	 * endpointOpened. This client registers as endpoint observer and request handler only after
	 * setup is complete.
	 */
	public ConnectedThingClient(ClientConfigurator config, IClientConnectionFactory factory) throws Exception {
		super(config, factory);

		if(config.isTunnelsEnabled()) {
			_tunnelManager = new TunnelManager(config);
		}

		if(config.isContentLoaderEnabled()) {
			_contentLoader = new ContentLoader();
		}

		if(this.hasGateway()) {
			SDKGatewayThing sdkThing = new SDKGatewayThing(this.getGatewayName(), this);
			this.bindThing(sdkThing);
		}

		this.getEndpoint().registerEndpointObserver(this);
		this.registerRequestHandler(this);
	}
	
	@Override
	public void start() throws Exception {
		// The started event fires only if the base start returns without throwing.
		super.start();
		this.fireChangeEvent(ConnectedThingClientChangeEvent.EventName.CLIENT_STARTED);
	}
	
	@Override
	public void shutdown() throws Exception {
		
		// Unbind and tunnel shutdown failures are logged and swallowed, so the base shutdown and
		// the shutdown event still run.
		try { 
			this.unbindAllThings();
			
			if(_tunnelManager != null) {
				_tunnelManager.shutdown();
			}
		}
		catch(Exception ce) {
			LOG.warn("Unable To unbind things.  Error: " + ce.getMessage());
		}
		
		super.shutdown();
		this.fireChangeEvent(ConnectedThingClientChangeEvent.EventName.CLIENT_SHUTDOWN);
	}
	
	public DataShapeDefinitionCollection getDataShapeDefinitions() {
		return _dataShapeDefinitions;
	}
	
	public DataShapeDefinition getDataShapeDefinition(String name) {
		return this.getDataShapeDefinitions().get(name);
	}
	
	public VirtualThingCollection getThings() {
		return _virtualThings;
	}
	
	/**
	 * Returns null when no thing is stored under the name; handleRequest turns that case into a
	 * not found status.
	 */
	public VirtualThing getThing(String boundName) {
		return _virtualThings.get(boundName);
	}
	
	public void bindThing(VirtualThing thing) throws Exception {
		if(thing == null) {
			throw new IllegalArgumentException("A null VirtualThing cannot be bound.");
		}
		
		// A thing built without a client is attached to this one, while a thing that already has a
		// client keeps it.
		if(thing.getClient() == null) {
			thing.setClient(this);
		}
		_virtualThings.put(thing.getBindingName(), thing);

		// When disconnected the thing is only stored; endpointOpened later sends one bind request
		// covering all stored names.
		if(this.getEndpoint().isConnected()) {
			this.bind(thing.getBindingName());
		}
	}
	
	public void unbindThing(VirtualThing thing) throws Exception {
		// The unbind request goes out only while connected, but removal from the local collection
		// happens in both cases.
		if (this.getEndpoint().isConnected()) {
			this.unbind(thing.getBindingName());
		}
		_virtualThings.remove(thing.getBindingName());
	}
	
	public void bindAllThings() throws Exception {
		// Skips the network call when disconnected or when nothing is stored, so an empty bind
		// request is never sent.
		if(this.getEndpoint().isConnected() && CollectionUtilities.isNonEmpty(_virtualThings)) {
			this.bind(_virtualThings.getBindingNames());
		}
	}
	
	public void unbindAllThings() throws Exception {
		if(this.getEndpoint().isConnected() && CollectionUtilities.isNonEmpty(_virtualThings)) {
			this.unbind(_virtualThings.getBindingNames());
		}
	}
	
	/**
	 * Wraps the given fields in a new definition stored under the name, for later lookup through
	 * getDataShapeDefinition.
	 */
	public void defineDataShapeDefinition(String name, FieldDefinitionCollection fields) { 
		DataShapeDefinition dataShapeDefinition = new DataShapeDefinition(fields);
		_dataShapeDefinitions.put(name, dataShapeDefinition);
	}
	
	/**
	 * Resolves the entity named in the request context to a stored thing and fails with not found
	 * if there is none, then acts on the function type. INVOKE accepts only services or events,
	 * while WRITE and QUERY accept only properties; any other characteristic is rejected as a bad
	 * request. Results are written into the response context. WRITE and NotifyPropertyUpdate set
	 * no result, and function types outside the switch do nothing.
	 */
	public void handleRequest(APIRequestMessage request, ResponseMessage response) throws Exception {

		APIRequestContext context = request.getRequestContext();
		String thingName = context.getEntityName();
		
		// get the bound thing
		VirtualThing thing = this.getThing(thingName);
		if(thing == null) {
			throw new InvalidRequestException("Thing [" + thingName + "] Does Not Exist", RESTAPIConstants.StatusCode.STATUS_NOT_FOUND);
		}

		switch(context.getFunctionType()) {
			case INVOKE:
				// check to be sure the invocation is made on a service or event
				if(context.getCharacteristic() == RESTAPIConstants.Characteristic.Services || context.getCharacteristic() == RESTAPIConstants.Characteristic.Events) {
					// A few service names are handled by the client itself; anything unmatched
					// falls through to the thing's own services at the end of the chain.
					if(context.getTarget().equals("GetMetadata")) {
						// Metadata is serialized with an empty option array.
						SerializationOptions options = new SerializationOptions(new SerializationOption[0]);
						response.getResponseContext().setResult(thing.createJSONMetadata(options));
					}
					else if(context.getTarget().equals("NotifyPropertyUpdate")) {
						// Property and event subscriptions are reloaded before the state
						// synchronization runs.
						thing.loadPropertySubscriptions();
						thing.loadEventSubscriptions();
						thing.handleSynchronizeState();
					}				
					else if(context.getTarget().equals("GetEdgeThings")) {
						// The result lists every stored thing, not only the one addressed in the
						// request.
						response.getResponseContext().setResult(this.getEdgeThings());
					}
					else if(CommonServiceNames.TunnelServices.contains(context.getTarget())) {
						
						// check if tunneling is supported
						if(this.getClientConfigurator().isTunnelsEnabled() && _tunnelManager != null) {
							response.getResponseContext().setResult(_tunnelManager.handleServiceRequest(context.getTarget(), context.getParameters()));
						}
						else {
							throw new GenericHTTPException(thingName + " does not support tunneling.", RESTAPIConstants.StatusCode.STATUS_NOT_IMPLEMENTED);
						}
					}
					else if(CommonServiceNames.ContentLoaderServices.contains(context.getTarget())) {
						// Same double check as for tunnels, applied to the content loader.
						if(this.getClientConfigurator().isContentLoaderEnabled() && _contentLoader != null) {
							response.getResponseContext().setResult(_contentLoader.handleServiceRequest(context.getTarget(), context.getParameters()));
						}
						else {
							throw new GenericHTTPException(thingName + " does not support content loading.", RESTAPIConstants.StatusCode.STATUS_NOT_IMPLEMENTED);
						}
					}
					else {
						// Any other target goes to the thing together with the request parameters.
						response.getResponseContext().setResult(thing.handleServiceRequest(context.getTarget(), context.getParameters())); 
					}
				}
				else {
					throw new InvalidRequestException("Invalid Invocation Request on [" + context.getEntityName() + "] for [" + context.getCharacteristic() + "]", RESTAPIConstants.StatusCode.STATUS_BAD_REQUEST);
				}
				break;
			case WRITE:
				if(context.getCharacteristic() == RESTAPIConstants.Characteristic.Properties) {
					thing.handlePropertyWrite(context.getTarget(), context.getParameters());
				}
				else {
					throw new InvalidRequestException("Invalid Write Request on [" + context.getEntityName() + "] for [" + context.getCharacteristic() + "]", RESTAPIConstants.StatusCode.STATUS_BAD_REQUEST);
				}
				break;
			case QUERY: 
				if(context.getCharacteristic() == RESTAPIConstants.Characteristic.Properties) {
					response.getResponseContext().setResult(thing.handlePropertyRead(context.getTarget()));
				}
				else {
					throw new InvalidRequestException("Invalid Read Request on [" + context.getEntityName() + "] for [" + context.getCharacteristic() + "]", RESTAPIConstants.StatusCode.STATUS_BAD_REQUEST);
				}
				break;
		}
	}
	
	/**
	 * The single-name and set overloads copy their input into a new ArrayList and delegate to the
	 * list form.
	 */
	public void bind(String thing) throws Exception {		
		List<String> bindings = new ArrayList<String>();
		bindings.add(thing);
		this.bind(bindings);
	}
	
	public void bind(HashSet<String> things) throws Exception {
		List<String> bindings = new ArrayList<String>();
		bindings.addAll(things);
		this.bind(bindings);
	}
	
	/**
	 * Sends one bind request for all names when connected and throws if the result code is not
	 * success. The exception skips the flag loop, so no bound flag changes on failure. When both a
	 * gateway name and type are configured, they are attached to the request and the gateway name
	 * is appended to its name list. When disconnected, flags are still set without any request.
	 */
	public void bind(List<String> things) throws Exception {		
		if(this.getEndpoint().isConnected()) {
			BindRequestMessage bind = new BindRequestMessage();
			// Each request takes the next value of a global counter as its id.
			bind.getRequestContext().setRequestId(UniqueID.globalCounter());
			bind.getRequestContext().setMethod(RESTAPIConstants.Method.BINDREQUEST);
			bind.getRequestContext().setNames(things);

			if(StringUtilities.isNonEmpty(this.getClientConfigurator().getName()) && StringUtilities.isNonEmpty(this.getClientConfigurator().getType())) {
				bind.getRequestContext().setGatewayName(this.getClientConfigurator().getName());
				bind.getRequestContext().setGatewayType(this.getClientConfigurator().getType());
				bind.getRequestContext().getNames().add(bind.getRequestContext().getGatewayName());
			}

			ResponseMessage response = this.getEndpoint().sendRequest(bind);
			if(response.getResponseContext().getResultCode() != RESTAPIConstants.StatusCode.STATUS_SUCCESS) {
				throw new Exception("Could not bind things: " + response.getResponseContext().getResultMessage());
			}
		}
		for (String thingName: things) {
			this.getThing(thingName).setBound(true);
		}
	}
	
	/**
	 * Both overloads turn their argument into a list with Arrays.asList and delegate to the list
	 * form.
	 */
	public void unbind(String thing) throws Exception {
		unbind(Arrays.asList(thing));
	}
	
	public void unbind(HashSet<String> things) throws Exception {
		unbind(Arrays.asList(things.toArray(new String[0])));
	}
	
	/**
	 * Mirrors bind: one unbind request when connected and an exception on a non-success result.
	 * Then each named thing is marked unbound and also removed from the local collection.
	 * Unbinding therefore forgets the thing, so shutdown, which unbinds all things, leaves the
	 * collection empty when connected.
	 */
	public void unbind(List<String> things) throws Exception {		
		if(this.getEndpoint().isConnected()) {
			BindRequestMessage bind = new BindRequestMessage();
			bind.getRequestContext().setRequestId(UniqueID.globalCounter());
			bind.getRequestContext().setMethod(RESTAPIConstants.Method.UNBINDREQUEST);
			bind.getRequestContext().setNames(things);
			
			ResponseMessage response = this.getEndpoint().sendRequest(bind);
			if(response.getResponseContext().getResultCode() != RESTAPIConstants.StatusCode.STATUS_SUCCESS) {
				throw new Exception("Could not unbind things: " + response.getResponseContext().getResultMessage());
			}
		}
		for (String thingName: things) {
			VirtualThing thing = this.getThing(thingName);
			thing.setBound(false);
			_virtualThings.remove(thing.getBindingName());
		}
	}

	/**
	 * Listeners hear the open event before stored things are bound. A bind failure is only logged,
	 * so this callback does not throw back into the endpoint.
	 */
	public void endpointOpened(CommunicationEndpoint endpoint) {
		LOG.info("Communications Endpoint Opened");
		this.fireChangeEvent(ConnectedThingClientChangeEvent.EventName.ENDPOINT_OPENED);
		
		try {
			this.bindAllThings();
		}
		catch(Exception e) {
			LOG.error("Unable To Bind Things: " + e.getMessage());
		}
	}

	/**
	 * Bound flags and the stored things are left unchanged when the connection closes.
	 */
	public void endpointClosed(CommunicationEndpoint endpoint) {
		LOG.info("Communications Endpoint Closed");
		this.fireChangeEvent(ConnectedThingClientChangeEvent.EventName.ENDPOINT_CLOSED);
	}
	
	
	/**
	 * Builds a six-column table with one row per stored thing name. Host is always localhost, port
	 * and keepalive are 0, and path and proto are empty, so only the name column varies. With
	 * things A and B, the table has two rows that differ only in name.
	 */
	private InfoTable getEdgeThings() {
	
		InfoTable it = new InfoTable();
		it.addField(new FieldDefinition("name", BaseTypes.STRING));
		it.addField(new FieldDefinition("host", BaseTypes.STRING));
		it.addField(new FieldDefinition("port", BaseTypes.NUMBER));
		it.addField(new FieldDefinition("path", BaseTypes.STRING));
		it.addField(new FieldDefinition("proto", BaseTypes.STRING));
		it.addField(new FieldDefinition("keepalive", BaseTypes.NUMBER));
		
		for(String name : _virtualThings.getNames()) {
			ValueCollection row = new ValueCollection();
			row.put("name", new StringPrimitive(name));
			row.put("host", new StringPrimitive("localhost"));
			row.put("port", new NumberPrimitive(0));
			row.put("path", new StringPrimitive(""));
			row.put("proto", new StringPrimitive(""));
			row.put("keepalive", new NumberPrimitive(0));	
			it.addRow(row);
		}
		
		return it;
	}
	
	/**
	 * The copy-on-write list lets fireChangeEvent iterate without locking while listeners are
	 * added or removed, and each event reaches the listeners present when iteration began.
	 */
	protected final CopyOnWriteArrayList<ConnectedThingClientChangeListener> listeners = new CopyOnWriteArrayList<ConnectedThingClientChangeListener>();

	public void addChangeListener(ConnectedThingClientChangeListener l) {
	    listeners.add(l);
	}
	
	public void removeChangeListener(ConnectedThingClientChangeListener l) {
	    listeners.remove(l);
	}
	
	/**
	 * Listeners run synchronously on the caller's thread in registration order. An exception from
	 * one stops delivery to the rest and propagates to the caller, such as start or shutdown.
	 */
	protected void fireChangeEvent(ConnectedThingClientChangeEvent.EventName eventName) {
	  ConnectedThingClientChangeEvent evt = new ConnectedThingClientChangeEvent(this, eventName);
	  for (ConnectedThingClientChangeListener l : listeners) {
		  l.clientChangeEventReceived(evt);
	  }
	}

}
