/*
 * Base for communication modules that tracks a module's run state and the endpoints it owns. Each
 * endpoint is registered in two maps, one keyed by its local integer id and one keyed by its
 * global UUID. A binding registry ties names to endpoints. addEndpoint fills both maps, and
 * removeEndpoint clears both maps and the endpoint's bindings. initialize stores the configuration
 * before calling the subclass hook. start and stop guard the subclass hooks with a running flag
 * under synchronization, so repeated calls skip the hook.
 */
package com.brilabex.communications.common.modules;

import com.brilabex.common.utils.SimplifiedConcurrentHashMap;
import com.brilabex.communications.common.ObjectToString;
import com.brilabex.communications.common.endpoints.CommunicationEndpoint;
import com.brilabex.communications.common.endpoints.EndpointBindingRegistry;
import com.brilabex.communications.common.endpoints.IEndpointContainer;
import com.brilabex.types.collections.ConfigurationTableCollection;

import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides a base implementation for communication modules and keeps track
 * of the endpoints they own.
 * 
 */
public abstract class CommunicationModuleBase implements IEndpointContainer {

	/*
	 * Fields
	 */
	protected static Logger logger = LoggerFactory.getLogger(CommunicationModuleBase.class);

	/**
	 * Changed only inside the synchronized start and stop methods.
	 */
	private boolean isRunning = false;
	private ConfigurationTableCollection configurator = null;

	/** A finder for current endpoint instances **/
	private SimplifiedConcurrentHashMap<Integer, CommunicationEndpoint> endpointsByLocalId = new SimplifiedConcurrentHashMap<Integer, CommunicationEndpoint>();
	/**
	 * Holds the same endpoint objects as endpointsByLocalId. addEndpoint and removeEndpoint are
	 * what keep the two maps in step.
	 */
	private SimplifiedConcurrentHashMap<UUID, CommunicationEndpoint> endpointsByGlobalId = new SimplifiedConcurrentHashMap<UUID, CommunicationEndpoint>();
	/** The names (things, resources...) bound to this module's endpoints **/
	private EndpointBindingRegistry endpointBindingRegistry = new EndpointBindingRegistry();


	/*
	 * Properties
	 */
	protected abstract void initializeModule() throws Exception;

	protected abstract void startModule() throws Exception;

	protected abstract void stopModule() throws Exception;

	protected ConfigurationTableCollection getConfiguration() {
		return this.configurator;
	}

	private void setConfiguration(ConfigurationTableCollection value) {
		this.configurator = value;
	}

	/**
	 * The size limits default to 8192 and 1024 until a subclass changes them through the protected
	 * setters.
	 */
	private int maxBinaryMessageSize = 8192;

	protected int getMaxBinaryMessageSize() {
		return this.maxBinaryMessageSize;
	}

	protected void setMaxBinaryMessageSize(int value) {
		this.maxBinaryMessageSize = value;
	}

	private int maxTextMessageSize = 1024;

	protected int getMaxTextMessageSize() {
		return this.maxTextMessageSize;
	}

	protected void setMaxTextMessageSize(int value) {
		this.maxTextMessageSize = value;
	}

	protected String getName() {
		return this.getClass().getSimpleName();
	}
	
	/**
	 * Not synchronized and not guarded by isRunning. The configuration is stored before
	 * initializeModule runs, so that hook can read it through getConfiguration().
	 */
	public final void initialize(ConfigurationTableCollection configuration) throws Exception {
		this.setConfiguration(configuration);
		this.initializeModule();
	}

	/**
	 * If startModule throws, isRunning stays false and the log line is skipped, so a later start
	 * retries the hook. A second start on a running module only logs.
	 */
	public final synchronized void start() throws Exception {
		if (!isRunning) {
			this.startModule();
			isRunning = true;
		}
		
		logger.info("Started {}", this);
	}
	
	/**
	 * Works like start: the flag is cleared only after stopModule returns normally.
	 */
	public final synchronized void stop() throws Exception {
		if (this.isRunning) {
			this.stopModule();
			this.isRunning = false;
		}
		
		logger.info("Stopped {}", this);
	}

	
	@Override
	public String toString() {
		ObjectToString buf = new ObjectToString(this.getClass().getSimpleName());
		buf.append("Running", isRunning);
		return buf.toString();
	}

	protected CommunicationModuleBase() {}
	
	/**
	 * Sums the open connection counts of all registered endpoints.
	 * @return the number of open websockets
	 */
	public int getActiveWebsockets() {
		// Iterates the local-id map, so an endpoint counts only after addEndpoint has registered
		// it. With no endpoints the result is 0.
		int activeWebsockets = 0;
		for (CommunicationEndpoint ep : endpointsByLocalId.values()) {
			activeWebsockets += ep.getOpenConnectionCount();
		}
		return activeWebsockets;
	}

	/**
	 * @see com.brilabex.communications.common.endpoints.IEndpointContainer#lookupEndpointByLocalId(java.lang.Integer)
	 */
	@Override
	public CommunicationEndpoint lookupEndpointByLocalId(Integer endpointId) throws EndpointNotFoundException {
		CommunicationEndpoint endpoint = endpointsByLocalId.get(endpointId);
		// A missing id ends in EndpointNotFoundException rather than a null result, so callers
		// never need to check for null.
		if (endpoint == null) {
			String errorMsg = String.format("could not find CommunicationEndpoint with ID = %d", endpointId);
			throw new EndpointNotFoundException(errorMsg);
		}

		return endpoint;
	}

	/**
	 * @see com.brilabex.communications.common.endpoints.IEndpointContainer#lookupEndpointByGlobalId(java.util.UUID)
	 */
	@Override
	public CommunicationEndpoint lookupEndpointByGlobalId(UUID endpointId) throws EndpointNotFoundException {
		CommunicationEndpoint endpoint = endpointsByGlobalId.get(endpointId);
		if (endpoint == null) {
			String errorMsg = String.format("could not find CommunicationEndpoint with ID = %s", endpointId);
			throw new EndpointNotFoundException(errorMsg);
		}

		return endpoint;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeEndpoint(CommunicationEndpoint endpoint) throws Exception {
		if( logger.isDebugEnabled() ) {
			logger.debug( "CommunicationEndpoint is being removed [endpoint id: {} globalId: {}]", endpoint.getId(), endpoint.getGlobalId() );
		}
		// Both maps are cleared and the bindings dropped even if the endpoint was never
		// registered. Only the result from the global-id map decides whether fireEndpointRemoved
		// runs or a warning is logged.
		endpointsByLocalId.remove(endpoint.getId());
		CommunicationEndpoint removedEndpoint = endpointsByGlobalId.remove(endpoint.getGlobalId());
		removeEndpointFromBindingRegistry(endpoint);
		if( removedEndpoint != null ) {
			fireEndpointRemoved( endpoint );
		} else {
			logger.warn( "Could not find CommunicationEndpoint [id: {} globalId: {}] for removal", endpoint.getId(), endpoint.getGlobalId() );
		}
	}

	/**
	 * Get a map enumerating the current endpoint instances based on
	 * local id (int)
	 * @return a map of the current endpoints
	 */
	protected Map<Integer, CommunicationEndpoint> getEndpointsByLocalId()
	{
		// Returns the map field itself, so callers see the registrations directly and can change
		// them.
		return this.endpointsByLocalId;
	}

	/**
	 * Get a map enumerating the current endpoint instances based on
	 * global id (UUID)
	 * @return a map of the current endpoints
	 */
	protected Map<UUID, CommunicationEndpoint> getEndpointsByGlobalId()
	{
		return this.endpointsByGlobalId;
	}

	protected void addEndpoint(CommunicationEndpoint endpoint) {
		// If an endpoint's id or global id is already registered, the new endpoint replaces the
		// previous entry in that map without any warning.
		endpointsByLocalId.put(endpoint.getId(), endpoint);
		endpointsByGlobalId.put(endpoint.getGlobalId(), endpoint);
	}

	public EndpointBindingRegistry getEndpointBindingRegistry() {
		return this.endpointBindingRegistry;
	}

	protected void removeEndpointBinding(String binding) {
		this.endpointBindingRegistry.removeBinding(binding);
	}

	/**
	 * Drops every binding of an endpoint that is being removed.
	 */
	protected void removeEndpointFromBindingRegistry(CommunicationEndpoint removedEndpoint) throws Exception {
		this.endpointBindingRegistry.removeAllEndpointBindings(removedEndpoint);
	}

	/**
	 * A no-op hook that subclasses can override to react to a removal. It runs after the maps and
	 * bindings have been cleared.
	 */
	protected void fireEndpointRemoved( CommunicationEndpoint endpoint ) throws Exception {}

}
