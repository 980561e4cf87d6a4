package com.brilabex.communications.common.endpoints;

import com.brilabex.common.utils.CollectionUtilities;
import com.brilabex.common.utils.SimplifiedConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class tracks bindings to Brilabex CommunicationEndpoint instances. A
 * binding ID could be a Brilabex Resource, a machine name, a Brilabex Thing
 * ID, etc. Each binding maps to a single endpoint, and each endpoint keeps
 * the set of bindings bound to it.
 */
@Deprecated
public final class EndpointBindingRegistry {
    private static Logger _logger = LoggerFactory.getLogger(EndpointBindingRegistry.class);

    /**
     * Fair lock that serializes every change to both maps and to the per-endpoint HashSet, which
     * is not thread-safe on its own. Lookups do not take it.
     */
    private final ReentrantLock bindLock = new ReentrantLock(true);
    private ConcurrentHashMap<String, CommunicationEndpoint> _bindingToEndpointMap = new SimplifiedConcurrentHashMap<String, CommunicationEndpoint>();
    /**
     * Keyed by endpoint id. The value sets are plain HashSets and are changed only while bindLock
     * is held.
     */
    private ConcurrentHashMap<Integer, HashSet<String>> _endpointToBindingMap = new SimplifiedConcurrentHashMap<Integer, HashSet<String>>();

    /**
     * @return the _bindingToEndpointMap
     */
    public ConcurrentHashMap<String, CommunicationEndpoint> getBindingToEndpointMap() {
        // Returns the live map, not a copy. Writes made through it do not update the
        // endpoint-to-binding map.
        return _bindingToEndpointMap;
    }

    /**
     * @return the _endpointToBindingMap
     */
    private ConcurrentHashMap<Integer, HashSet<String>> getEndpointToBindingMap() {
        return this._endpointToBindingMap;
    }

    /**
     * Add a new binding to endpoint instance. A binding entry essentially
     * tracks that a particular binding is bound to the specified endpoint
     * instance (CommunicationEndpoint)
     *
     * @param binding
     *          the binding being added
     * @param endpoint
     *          the endpoint instance being bound
     */
    public void addBinding(String binding, CommunicationEndpoint endpoint) {
        Map<String, CommunicationEndpoint> bindingToEndpointMap = getBindingToEndpointMap();
        // Binding the same name again to an endpoint with the same id is allowed and just re-adds
        // it. Binding it to a different endpoint id is rejected.
        if (bindingToEndpointMap.containsKey(binding) && !bindingToEndpointMap.get(binding).getId().equals(endpoint.getId())) {
            if (_logger.isWarnEnabled()) {
                _logger.warn("Unable to bind endpoint, binding already exists [endpoint id: {}, binding: {}]",
                    endpoint.getId(), binding);
            }
            throw new RuntimeException("Binding failed, see server log for more information");
        }

        this.bindLock.lock();
        try {
            Map<Integer, HashSet<String>> endpointToBindingMap = getEndpointToBindingMap();
            // For an existing name this replaces the stored endpoint object, which has the same
            // id.
            bindingToEndpointMap.put(binding, endpoint);
            HashSet<String> bindings;

            // see if we already have bindings for the endpoint, if so, then we
            // just use that binding set
            if (endpointToBindingMap.containsKey(endpoint.getId())) {
                bindings = endpointToBindingMap.get(endpoint.getId());
            } else {
                // no binding set exists, so lets create it, and add it to the
                // endpoint-to-binding map...
                bindings = new HashSet<String>();
                endpointToBindingMap.put(endpoint.getId(), bindings);
            }
            // Set semantics make adding a duplicate binding a no-op.
            bindings.add(binding);
        } finally {
            this.bindLock.unlock();
        }
    }

    /**
     * Bindings are added one at a time. If one is rejected, the earlier ones stay bound and the
     * later ones are not added.
     */
    public void addBindings(List<String> bindings, CommunicationEndpoint endpoint) {
        for (String binding : bindings) {
            addBinding(binding, endpoint);
        }
    }

    /**
     * Removes the specified binding. If an endpoint is bound to it, the
     * binding is also removed from that endpoint's set of bindings.
     *
     * @param binding
     *          the binding to remove
     */
    public void removeBinding(String binding) {
        if (_logger.isDebugEnabled()) {
            _logger.debug("preparing to remove BindingToEndpoint entry [binding: {}]", binding);
        }

        this.bindLock.lock();
        try {
            // lookup the endpoint bound to the binding, if none then nothing to
            // remove
            CommunicationEndpoint endpointBinding = getBindingToEndpointMap().remove(binding);
            if (endpointBinding != null) {
                // Here we need to remove the binding from the
                // EndpointToBinding entry
                // check to see if we have bindings in our
                // EndpointToBinding
                if (_logger.isDebugEnabled()) {
                    _logger.debug(
                        "checking if RemovedEndpoint has EndpointToBinding bindings for removal [endpoint id: {}, binding: {}]",
                        endpointBinding.getId(), binding);
                }

                HashSet<String> bindings = getEndpointToBindingMap().get(endpointBinding.getId());

                if (bindings != null) {
                    if (_logger.isDebugEnabled()) {
                        _logger.debug(
                            "removing EndpointToBinding binding that was found for RemovedEndpoint [endpoint id: {}, binding: {}]",
                            endpointBinding.getId(), binding);
                    }

                    // The set can become empty here, but it stays in the map.
                    // hasBindingsForEndpoint treats an empty set as having no bindings.
                    boolean removed = bindings.remove(binding);

                    if (!removed) {
                        if (_logger.isDebugEnabled()) {
                            _logger.debug("Binding NOT FOUND in EndpointToBinding bindings [endpoint id: {}, binding: {}]",
                                endpointBinding.getId(), binding);
                        }
                    }
                }
            } else {
                _logger.warn("Unable to remove CommunicationEndpoint binding entry [target: {}], no entry found", binding);
            }
        } finally {
            this.bindLock.unlock();
        }
    }

    /**
     * Returns the registry's own set, or null if the endpoint has never been bound.
     */
    public HashSet<String> getEndpointBindings(CommunicationEndpoint endpoint) {
        return getEndpointToBindingMap().get(endpoint.getId());
    }

    /**
     * Look for an endpoint, bound on the specified binding
     *
     * @return the endpoint found, or null otherwise
     */
    public CommunicationEndpoint findEndpointForBinding(String binding) {
        // search for direct match, lookup direct match if any
        return getBindingToEndpointMap().get(binding);
    }

    /** Clears all bindings */
    public void clear() {
        getBindingToEndpointMap().clear();
        getEndpointToBindingMap().clear();
    }

    public boolean hasBinding(String potentialBinding) {
        return getBindingToEndpointMap().containsKey(potentialBinding);
    }

    /**
     * Returns whether the specified endpoint has bindings or not
     *
     * @param endpoint
     *          the endpoint in question
     * @return true if this endpoint has at least one binding, false otherwise
     */
    public boolean hasBindingsForEndpoint(CommunicationEndpoint endpoint) {
        // A missing set and an empty set both count as having no bindings.
        return CollectionUtilities.isNonEmpty(getEndpointToBindingMap().get(endpoint.getId()));
    }

    /**
     * Removes all bindings for the specified endpoint
     *
     * @param endpoint
     *          the endpoint whose bindings are removed
     * @return the bindings the endpoint had, or null if it had none
     */
    public HashSet<String> removeAllEndpointBindings(CommunicationEndpoint endpoint) {

        if (_logger.isDebugEnabled()) {
            _logger.debug("removing ALL EndpointToBinding bindings for [endpoint id: {}]", endpoint.getId());
        }

        HashSet<String> bindings = getEndpointToBindingMap().get(endpoint.getId());
        if (bindings != null) {
            // we have all the bindings we need to remove, so lets do this
            if (_logger.isDebugEnabled()) {
                _logger.debug("iterating over [# {}] bindings for removal", bindings.size());
            }
            // The names are copied first because removeBinding removes from this same set.
            // Iterating the live set while doing that would throw ConcurrentModificationException.
            List<String> bindingsToRemove = new ArrayList<String>();
            bindingsToRemove.addAll(bindings);
            bindings = new HashSet<String>(bindingsToRemove);
            for (String binding : bindingsToRemove) {
                removeBinding(binding);
            }
        }

        // now we can remove it from the endpoint-to-binding map...
        if (_logger.isDebugEnabled()) {
            _logger.debug("removing Endpoint from EndpointToBinding [endpoint id: {}]", endpoint.getId());
        }

        // Drops the endpoint's entry whether or not it had a set.
        this.getEndpointToBindingMap().remove(endpoint.getId());

        return bindings;
    }

    /**
     * Methods that returns the first endpoint found in the bindingToEndpointMap
     *
     * @return The first endpoint found.
     */
    public CommunicationEndpoint getFirstEndpoint() {
        // ConcurrentHashMap gives no ordering, so "first" can be any bound endpoint. Returns null
        // when nothing is bound.
        Iterator<CommunicationEndpoint> iterator = getBindingToEndpointMap().values().iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        } else {
            return null;
        }
    }
}
