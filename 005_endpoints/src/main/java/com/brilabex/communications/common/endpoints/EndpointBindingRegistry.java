/*
 * Keeps a two-way index between string bindings and endpoints: one map resolves a binding to its
 * single owning endpoint, the other holds the set of bindings for each endpoint id. addBinding
 * refuses a binding already owned by an endpoint with a different id, then updates both maps under
 * a fair lock, and removeBinding clears a binding from both under the same lock.
 * removeAllEndpointBindings removes an endpoint's bindings one at a time through removeBinding,
 * drops its id entry and returns a copy of what it held. Lookups read the concurrent maps without
 * taking the lock.
 */
package com.brilabex.communications.common.endpoints;

import com.brilabex.common.utils.CollectionUtilities;
import com.brilabex.common.utils.SimplifiedConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EndpointBindingRegistry {

	private static Logger 				_logger = LoggerFactory.getLogger(EndpointBindingRegistry.class);
	/**
	 * Fair, so waiting threads get it in arrival order; it guards the paired map updates in
	 * addBinding and removeBinding, not reads.
	 */
	private final ReentrantLock 		bindLock = new ReentrantLock(true);
	
	/**
	 * Maps an endpoint binding string to the endpoint object
	 */
	private ConcurrentHashMap<String, CommunicationEndpoint> _bindingToEndpointMap = new SimplifiedConcurrentHashMap<String, CommunicationEndpoint>();
	
	/**
	 * Maps an endpoint ID to the bindings it is associated with
	 */
	private ConcurrentHashMap<Integer, HashSet<String>> _endpointToBindingMap = new SimplifiedConcurrentHashMap<Integer, HashSet<String>>();
	
	public ConcurrentHashMap<String, CommunicationEndpoint> getBindingToEndpointMap() {
		// Returns the live map, so changes made through it skip the lock and the reverse map.
		return _bindingToEndpointMap;
	}
	
	private ConcurrentHashMap<Integer, HashSet<String>> getEndpointToBindingMap() {
		return _endpointToBindingMap;
	}
	
	public void addBinding(String binding, CommunicationEndpoint endpoint) {
		Map<String, CommunicationEndpoint> bindingToEndpointMap = getBindingToEndpointMap();
		
		// Rebinding a string to the endpoint that already owns it (same id) passes, and both map
		// writes just repeat. An owner with a different id gets a RuntimeException and nothing is
		// changed.
		if(bindingToEndpointMap.containsKey(binding) && 
				!bindingToEndpointMap.get(binding).getId().equals(endpoint.getId())) {
			// someone else already owns this binding
			if(_logger.isWarnEnabled()) {
				_logger.warn("Unable to bind endpoint, binding already exists [endpoint id: {}, binding: {}]", endpoint.getId(), binding);
			}
			
			throw new RuntimeException("Binding failed, see server log for more information");
		}
		
		bindLock.lock();
		
		try {
			Map<Integer, HashSet<String>> endpointToBindingMap = getEndpointToBindingMap();
			
			bindingToEndpointMap.put(binding, endpoint);
			
			HashSet<String> bindings;
			// Each endpoint's set is created on its first binding; these HashSets are only changed
			// by code holding bindLock.
			if(endpointToBindingMap.containsKey(endpoint.getId())) {
				bindings = endpointToBindingMap.get(endpoint.getId());
			} 
			else {
				bindings = new HashSet<String>();
				endpointToBindingMap.put(endpoint.getId(), bindings);
			}
			bindings.add(binding);
		}
		finally {
			bindLock.unlock();
		}
		
	}
	
	public void addBindings(List<String> bindings, CommunicationEndpoint endpoint) {
		// Stops at the first binding that throws, and the bindings before it stay bound.
		for(String binding : bindings) {
			addBinding(binding, endpoint);
		}
	}
	
	public void removeBinding(String binding) {
		
		if(_logger.isDebugEnabled()) {
			_logger.debug("preparing to remove BindingToEndpoint entry [binding: {}]", binding);
		}
		
		bindLock.lock();
		
		try {
			// Removing the forward entry yields the owning endpoint, whose id finds the reverse
			// set to clean; a set emptied this way stays in the reverse map.
			CommunicationEndpoint endpointBinding = getBindingToEndpointMap().remove(binding);
			
			if(endpointBinding != null) {
				
				if(_logger.isDebugEnabled()) {
					_logger.debug("checking if RemovedEndpoint has EndpointToBinding bindings for removal [endpoint id: {}, binding: {}]", endpointBinding.getId(), binding);
				}
				
				HashSet<String> bindings = getEndpointToBindingMap().get(endpointBinding.getId());
				
				if(bindings != null) {
					if(_logger.isDebugEnabled()) {
						_logger.debug("removing EndpointToBinding binding that was found for RemovedEndpoint [endpoint id: {}, binding: {}]", endpointBinding.getId(), binding);
					}
					
					boolean removed = bindings.remove(binding);
					
					if(!removed) {
						if(_logger.isDebugEnabled()) {
							_logger.debug("Binding NOT FOUND in EndpointToBinding bindings [endpoint id: {}, binding: {}]", endpointBinding.getId(), binding);
						}
					}
				}
			}
			else {
				_logger.warn("Unable to remove CommunicationEndpoint binding entry [target: {}], no entry found", binding);
			}
			
		}
		finally {
			bindLock.unlock();
		}
		
	}
	
	public HashSet<String> getEndpointBindings(CommunicationEndpoint endpoint) {
		// Returns the live set, or null if the endpoint never bound anything, rather than a copy.
		return getEndpointToBindingMap().get(endpoint.getId());
	}
	
	public CommunicationEndpoint findEndpointForBinding(String binding) {
		return getBindingToEndpointMap().get(binding);
	}
	
	public void clear() {
		// Clears both maps without taking bindLock.
		getBindingToEndpointMap().clear();
		getEndpointToBindingMap().clear();
	}
	
	public boolean hasBinding(String binding) {
		return getBindingToEndpointMap().containsKey(binding);
	}
	
	public boolean hasBindingsForEndpoint(CommunicationEndpoint endpoint) {
		return CollectionUtilities.isNonEmpty(getEndpointToBindingMap().get(endpoint.getId()));
	}
	
	public HashSet<String> removeAllEndpointBindings(CommunicationEndpoint endpoint) {
		
		if(_logger.isDebugEnabled()) {
			_logger.debug("removing ALL EndpointToBinding bindings for [endpoint id: {}]", endpoint.getId());
		}
				
		HashSet<String> bindings = getEndpointToBindingMap().get(endpoint.getId());
		
		if(bindings != null) {
			
			if(_logger.isDebugEnabled()) {
				_logger.debug("iterating over [# {}] bindings for removal", bindings.size());
			}
			
			List<String> bindingsToRemove = new ArrayList<String>();
			// Iterates over a list copy because removeBinding removes from the live set, and
			// looping over that set directly would throw ConcurrentModificationException. The
			// returned set is a separate copy taken before removal, so it still lists what was
			// bound.
			bindingsToRemove.addAll(bindings);
			bindings = new HashSet<String>(bindings);
			for(String binding : bindingsToRemove) {
				removeBinding(binding);
			}
		}
		
		if(_logger.isDebugEnabled()) {
			_logger.debug("removing Endpoint from EndpointToBinding [endpoint id: {}]", endpoint.getId());
		}
		
		// Drops the reverse entry; for an endpoint that had none, bindings stays null and null is
		// returned.
		getEndpointToBindingMap().remove(endpoint.getId());
		
		return bindings;
	}
	
	public CommunicationEndpoint getFirstEndpoint() {
		
		// Returns whichever endpoint the map's iteration yields first, which is not insertion
		// order, or null when there are no bindings.
		for(CommunicationEndpoint endpoint : getBindingToEndpointMap().values()) {
			return endpoint;
		}
		
		return null;
	}
	
}
