package com.brilabex.communications.client;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.exceptions.GenericHTTPException;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.common.interfaces.IDataShapeDefinitionProvider;
import com.brilabex.common.utils.CollectionUtilities;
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
 * Communications client that supports the BrilaBex connected things protocol.
 */
public class ConnectedThingClient extends BaseClient implements IRequestHandler, IDataShapeDefinitionProvider, ICommunicationEndpointObserver {

    /////////////////////////////
    // Attributes
    /////////////////////////////

    /** Logger for Client Activities */
    private static final Logger LOG = LoggerFactory.getLogger(ConnectedThingClient.class);

    /** Collection of VirtualThing objects managed by this client */
    private VirtualThingCollection _virtualThings = new VirtualThingCollection();

    /** Collection of DataShapeDefintiion objects managed by this client */
    private DataShapeDefinitionCollection _dataShapeDefinitions = new DataShapeDefinitionCollection();

    /** Allows handling of sub-protocols for tunneling support */
    private TunnelManager _tunnelManager;

    /** Allows lazy-loading of content */
    private ContentLoader _contentLoader;

    /////////////////////////////
    // Construction
    /////////////////////////////

    /**
     * Constructor
     * @param config Configurator specifying our connection details
     * @throws Exception if the client cannot be initialized.
     */
    public ConnectedThingClient(ClientConfigurator config) throws Exception {
        // Passing a null factory leaves the choice of connection to BaseClient.
        this(config, null);
    }

    /**
     * Constructor with user-provided connection
     * @param config Configurator specifying our connection details
     * @param ICF client connection
     * @throws Exception if the client cannot be initialized.
     */
    public ConnectedThingClient(ClientConfigurator config, IClientConnectionFactory ICF) throws Exception{
        // The optional handlers are created only when their flags are set; handleRequest checks
        // both the flag and the instance before using them.
        super(config, ICF);

        //Setup the Sub-Protocol Handlers
        if (config.isTunnelsEnabled()) {
            _tunnelManager = new TunnelManager(config);
        }
        if (config.isContentLoaderEnabled()) {
            _contentLoader = new ContentLoader();
        }

        //If we have a gateway name, we need to bind an SDKGateway Thing
        if (hasGateway()) {
            //Make sure we have a thing to bind to
            SDKGatewayThing sdkThing = new SDKGatewayThing(getGatewayName(), this);
            // The endpoint is not connected yet at this point, so this only records the gateway
            // thing; it is bound later when the endpoint opens.
            bindThing(sdkThing);
        }

        // Register myself for communications events
        getEndpoint().registerEndpointObserver(this);

        //Register our request handler
        this.registerRequestHandler(this);
    }

    @Override
    public void start() throws Exception {
        // The started event fires only after super.start() returns without throwing.
        super.start();
        fireChangeEvent(ConnectedThingClientChangeEvent.EventName.CLIENT_STARTED);
    }

    @Override
    public void shutdown() throws Exception{
        //Shutdown ourself
        try {
            // Unbinding happens before super.shutdown() so the unbind request is sent while the
            // endpoint can still be connected. A failure here is logged and never stops the
            // shutdown.
            unbindAllThings();
            if (_tunnelManager != null) {
                _tunnelManager.shutdown();
            }
        } catch (Exception e) {
            LOG.warn("Unable To unbind things.  Error: "+ e.getMessage());
        }

        super.shutdown();
        fireChangeEvent(ConnectedThingClientChangeEvent.EventName.CLIENT_SHUTDOWN);
    }


    /////////////////////////////////////////
    // Things
    /////////////////////////////////////////

    /**
     * Retrieves the collection of existing data shape definitions.  This collection can be
     * used to add define new shapes.
     * @return The set of data shape definitions that have been defined for use on this client.
     */
    public DataShapeDefinitionCollection getDataShapeDefinitions() {
        return _dataShapeDefinitions;
    }

    /**
     * Retrieve a DataShapeDefinition
     * @param shapeName The name of the shape to retrieve.
     * @return The shape or null if not defined.
     */
    @Override
    public DataShapeDefinition getDataShapeDefinition(String shapeName) {
        return getDataShapeDefinitions().get(shapeName);
    }

    /**
     * Get the collection of VirtualThings known by this Client.
     * @return VirtualThingCollection of known Virtual things.
     */
    public VirtualThingCollection getThings(){
        return _virtualThings;
    }

    /**
     * Look up a specific virtual thing for a given binding name
     * @param bindingName The name to which the thing is bound.
     * @return The VirtualThing of interest or null if not found
     */
    public VirtualThing getThing(String bindingName) {
        return _virtualThings.get(bindingName);
    }

    /**
     * Add the supplied virtual thing to the things associated with this client
     * and bind it if the endpoint is connected.
     * @param thing The virtual thing to bind
     * @throws Exception if binding fails.
     */
    public void bindThing(VirtualThing thing) throws Exception {
        // Things are keyed by binding name; adding a second thing with the same name replaces the
        // first.
        if (thing == null) {
            throw new IllegalArgumentException("A null VirtualThing cannot be bound.");
        }
        if (thing.getClient() == null) {
            thing.setClient(this);
        }
        //Always add it to our list
        _virtualThings.put(thing.getBindingName(), thing);
        //Only bind if connected
        if (getEndpoint().isConnected()) {
            // When disconnected, the thing is bound later by bindAllThings once endpointOpened
            // fires.
            bind(thing.getBindingName());
        }
    }

    /**
     * Unbind the specified VirtualThing
     * @param thing The thing to unbind
     * @throws Exception if the thing cannot be unbound.
     */
    public void unbindThing(VirtualThing thing) throws Exception {
        // The thing is removed locally even when disconnected; unbind also removes it, so the
        // second remove does nothing.
        if (getEndpoint().isConnected()) {
            unbind(thing.getBindingName());
        }
        _virtualThings.remove(thing.getBindingName());
    }

    /**
     * Bind all virtual things stored in the VirtualThingCollection
     * @throws Exception if a failure occurs when trying to bind the things.
     */
    public void bindAllThings() throws Exception {
        if (getEndpoint().isConnected() && CollectionUtilities.isNonEmpty(_virtualThings)) {
            bind(_virtualThings.getBindingNames());
        }
    }

    /**
     * Unbind all virtual things known to this Client
     * @throws Exception if unbinding failes
     */
    public void unbindAllThings() throws Exception {
        if (getEndpoint().isConnected() && CollectionUtilities.isNonEmpty(_virtualThings)) {
            unbind(_virtualThings.getBindingNames());
        }
    }


    ///////////////////////////////
    // DataShapeDefinition
    ///////////////////////////////

     /**
     * Define a new DataShapeDefinition so it's available for use on one or more of the services and
     * properties within this object.
     * @param shapeName The name to use for the definition that is created.
     * @param fieldDefinitionCollection The list of fields that will be used to define the new DataShapeDefinition.
     */
    public void defineDataShapeDefinition(String shapeName, FieldDefinitionCollection fieldDefinitionCollection) {
        DataShapeDefinition dataShapeDefinition = new DataShapeDefinition(fieldDefinitionCollection);
        _dataShapeDefinitions.put(shapeName, dataShapeDefinition);
    }


    /////////////////////////////
    // Event/Message Handling
    /////////////////////////////

    //---------------
    // Requests

    @Override
    public void handleRequest(APIRequestMessage request, ResponseMessage response) throws Exception {
        APIRequestContext context = request.getRequestContext();
        String entityName = context.getEntityName();
        VirtualThing thing = this.getThing(entityName);

        //See if they want something that wasn't bound
        if (thing == null) {
            // Only bound things can be addressed; an unknown name is answered with a not-found
            // status.
            throw new InvalidRequestException("Thing [" + entityName + "] Does Not Exist", RESTAPIConstants.StatusCode.STATUS_NOT_FOUND);
        }

        // Dispatch on the kind of request
        switch (context.getFunctionType()) {
            case INVOKE: {
                // Gateway-level services are checked before the thing's own services, so a thing
                // cannot override GetMetadata, NotifyPropertyUpdate, GetEdgeThings, tunnel or
                // content-loader names.
                if ((context.getCharacteristic() == RESTAPIConstants.Characteristic.Services) || (context.getCharacteristic() == RESTAPIConstants.Characteristic.Events)) {
                    //See if they want metadata
                    if (context.getTarget().equals("GetMetadata")) {
                        response.getResponseContext().setResult(thing.createJSONMetadata());
                    } else if (context.getTarget().equals("NotifyPropertyUpdate")) {
                        thing.loadPropertySubscriptions();
                        thing.loadEventSubscriptions();
                        thing.handleSynchronizeState();
                    } else if (context.getTarget().equals("GetEdgeThings")) {
                        response.getResponseContext().setResult(this.getEdgeThings());
                    } else if (CommonServiceNames.TunnelServices.contains(context.getTarget())) {
                        //Verify we support tunnels
                        if (getClientConfigurator().isTunnelsEnabled() && _tunnelManager != null) {
                            response.getResponseContext().setResult(_tunnelManager.handleServiceRequest(context.getTarget(), context.getParameters()));
                        } else {
                            throw new GenericHTTPException(entityName + " does not support tunneling.", RESTAPIConstants.StatusCode.STATUS_NOT_IMPLEMENTED);
                        }
                    } else if (CommonServiceNames.ContentLoaderServices.contains(context.getTarget())) {
                        //Verify we support content loading
                        if (getClientConfigurator().isContentLoaderEnabled() && _contentLoader != null) {
                            response.getResponseContext().setResult(_contentLoader.handleServiceRequest(context.getTarget(), context.getParameters()));
                        } else {
                            throw new GenericHTTPException(entityName + " does not support content loading.", RESTAPIConstants.StatusCode.STATUS_NOT_IMPLEMENTED);
                        }
                    } else {
                        response.getResponseContext().setResult(thing.handleServiceRequest(context.getTarget(), context.getParameters()));
                    }
                } else {
                    throw new InvalidRequestException("Invalid Invocation Request on [" + context.getEntityName() + "] for [" + context.getCharacteristic() + "]", RESTAPIConstants.StatusCode.STATUS_BAD_REQUEST);
                }
                break;
            }
            case WRITE: {
                if (context.getCharacteristic() == RESTAPIConstants.Characteristic.Properties) {
                    //Handle property write
                    thing.handlePropertyWrite(context.getTarget(), context.getParameters());
                } else {
                    throw new InvalidRequestException("Invalid Write Request on [" + context.getEntityName() + "] for [" + context.getCharacteristic() + "]", RESTAPIConstants.StatusCode.STATUS_BAD_REQUEST);
                }
                break;
            }
            case QUERY: {
                if (context.getCharacteristic() == RESTAPIConstants.Characteristic.Properties) {
                    //Handle property read
                    response.getResponseContext().setResult(thing.handlePropertyRead(context.getTarget()));
                } else {
                    throw new InvalidRequestException("Invalid Read Request on [" + context.getEntityName() + "] for [" + context.getCharacteristic() + "]", RESTAPIConstants.StatusCode.STATUS_BAD_REQUEST);
                }
                break;
            }

            // Other function types are dropped silently and leave the response unchanged.
            default: {
                //Ignore anything else for now
                break;
            }
        }
    }

    /////////////////////////////
    // Support Methods
    /////////////////////////////

    //-------------------------
    // Binding

    /**
     * Bind a single thing with the specified name
     * @param name Name of the thing
     * @throws Exception if binding fails
     */
    public void bind(String name) throws Exception {
        List<String> names = new ArrayList<String>();
        names.add(name);
        bind(names);
    }

    /**
     * Bind the specified set of things
     * @param names Set of things to bind
     * @throws Exception if binding fails
     */
    public void bind(HashSet<String> names) throws Exception {
        bind(new ArrayList<String>(names));
    }

    /**
     * Bind the specified list of things
     * @param names List of things to bind
     * @throws Exception if binding fails
     */
    public void bind(List<String> names) throws Exception {
        if (getEndpoint().isConnected()) {
            BindRequestMessage bind = new BindRequestMessage();
            bind.getRequestContext().setRequestId(UniqueID.globalCounter());
            bind.getRequestContext().setMethod(RESTAPIConstants.Method.BINDREQUEST);
            bind.getRequestContext().setNames(names);

            //See if we have both of the required SDK Gateway Metadata params
            if ((StringUtilities.isNonEmpty(this.getClientConfigurator().getName()) && (StringUtilities.isNonEmpty(this.getClientConfigurator().getType())))) {
                bind.getRequestContext().setGatewayName(this.getClientConfigurator().getName());
                bind.getRequestContext().setGatewayType(this.getClientConfigurator().getType());
                // When both name and type are set, the gateway name is appended to the list the
                // caller passed, so that list grows; an immutable list here would throw.
                bind.getRequestContext().getNames().add(bind.getRequestContext().getGatewayName());
            }

            //Send it
            ResponseMessage response = getEndpoint().sendRequest(bind);

            //Check the response
            if (response.getResponseContext().getResultCode() != RESTAPIConstants.StatusCode.STATUS_SUCCESS) {
                throw new Exception("Could not bind things: " + response.getResponseContext().getResultMessage());
            }
        }
        //Update the status
        for (String thingName : names) {
            // Every name must already be in the collection, or getThing returns null and this
            // throws NullPointerException. When disconnected, things are still marked bound even
            // though no request was sent.
            this.getThing(thingName).setBound(true);
        }
    }

    /**
     * Unbind a single thing with a given name
     * @param name Thing to unbind
     * @throws Exception if unbinding fails
     */
    public void unbind(String name) throws Exception {
        // Arrays.asList gives a fixed-size list, which is safe here because unbind never adds to
        // it.
        unbind(Arrays.asList(name));
    }

    /**
     * Unbind the specified set of things
     * @param names Thing names to be unbound
     * @throws Exception if unbinding fails
     */
    public void unbind(HashSet<String> names) throws Exception {
        unbind(Arrays.asList(names.toArray(new String[0])));
    }

    /**
     * Unbind the specified set of things
     * @param names List of things to unbind
     * @throws Exception if unbinding fails
     */
    public void unbind(List<String> names) throws Exception {
        if (getEndpoint().isConnected()) {
            BindRequestMessage bind = new BindRequestMessage();
            bind.getRequestContext().setRequestId(UniqueID.globalCounter());
            bind.getRequestContext().setMethod(RESTAPIConstants.Method.UNBINDREQUEST);
            bind.getRequestContext().setNames(names);

            //Send it
            ResponseMessage response = getEndpoint().sendRequest(bind);

            //Check the response
            if (response.getResponseContext().getResultCode() != RESTAPIConstants.StatusCode.STATUS_SUCCESS) {
                throw new Exception("Could not unbind things: " + response.getResponseContext().getResultMessage());
            }
        }

        // Unbinding also forgets the thing, so a thing must be rebound with bindThing before
        // bindAllThings sees it again.
        VirtualThing tmpThing;
        //Update them and remove from our list
        for (String thingName : names) {
            tmpThing = this.getThing(thingName);
            // A name that is not in the collection causes a NullPointerException here.
            tmpThing.setBound(false);
            _virtualThings.remove(tmpThing.getBindingName());
        }
    }


    ///////////////////////
    // Events
    ///////////

    @Override
    public void endpointOpened(CommunicationEndpoint rplRestEndpoint) {
        LOG.info("Communications Endpoint Opened");
        this.fireChangeEvent(ConnectedThingClientChangeEvent.EventName.ENDPOINT_OPENED);
        try {
            // Bind failures are only logged, so the endpoint stays open with things unbound.
            bindAllThings();
        } catch (Exception e) {
            LOG.error("Unable To Bind Things: "+ e.getMessage());
        }
    }

    @Override
    public void endpointClosed(CommunicationEndpoint rplRestEndpoint) {
        LOG.info("Communications Endpoint Closed");
        this.fireChangeEvent(ConnectedThingClientChangeEvent.EventName.ENDPOINT_CLOSED);
    }


    /**
     * Builds the SDK edge things Infotable which lists the things bound
     * to the SDKGateway.
     *
     * @return an InfoTable populated with the SDK edge things metadata
     */
    private InfoTable getEdgeThings() {
        InfoTable it = new InfoTable();

        it.addField( new FieldDefinition( "name", BaseTypes.STRING ) );
        it.addField( new FieldDefinition( "host", BaseTypes.STRING ) );
        it.addField( new FieldDefinition( "port", BaseTypes.NUMBER ) );
        it.addField( new FieldDefinition( "path", BaseTypes.STRING ) );
        it.addField( new FieldDefinition( "proto", BaseTypes.STRING ) );
        it.addField( new FieldDefinition( "keepalive", BaseTypes.NUMBER ) );

        // Port, path, proto and keepalive are fixed placeholders; only the name varies per row.
        for ( String name : _virtualThings.getNames() ) {
            ValueCollection row = new ValueCollection();
            row.put( "name", new StringPrimitive( name ) );
            row.put( "host", new StringPrimitive( "localhost" ) );
            row.put( "port", new NumberPrimitive( (Number) 0 ) );
            row.put( "path", new StringPrimitive( "" ) );
            row.put( "proto", new StringPrimitive( "" ) );
            row.put( "keepalive", new NumberPrimitive( (Number) 0 ) );
            it.addRow( row );
        }

        return it;
    }

    /**
     * A copy-on-write list lets listeners be added or removed while an event is being delivered
     * without a ConcurrentModificationException.
     */
    protected final CopyOnWriteArrayList<ConnectedThingClientChangeListener> listeners = new CopyOnWriteArrayList<ConnectedThingClientChangeListener>();

    public void addChangeListener(ConnectedThingClientChangeListener l)
    {
        listeners.add(l);
    }

    public void removeChangeListener(ConnectedThingClientChangeListener l){
        listeners.remove(l);
    }


    /**
     * Listeners run on the calling thread, in registration order; an exception from one listener
     * stops delivery to the rest and reaches the caller.
     */
    protected void fireChangeEvent(ConnectedThingClientChangeEvent.EventName eventName){
        ConnectedThingClientChangeEvent evt = new ConnectedThingClientChangeEvent(this, eventName);
        for (ConnectedThingClientChangeListener l : listeners) {
            l.clientChangeEventReceived(evt);
        }
    }

}
