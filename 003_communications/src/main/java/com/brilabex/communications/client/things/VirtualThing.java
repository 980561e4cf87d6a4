/*
 * Represents a thing on the edge that holds typed properties, service processors and data shapes
 * built from metadata, and pushes changes to a server through a ConnectedThingClient. Every
 * property write funnels into setPropertyVTQ, which stores the value and notifies local listeners.
 * When the server has a subscription for that property, it also queues an update according to the
 * subscription's push type. updateSubscribedProperties and updateSubscribedEvents later drain
 * those queues into one remote call each and put the batch back if the call fails. Incoming reads,
 * writes and service calls go through handle methods and invokeService, which reject requests
 * while the thing is disabled; subscriptions are fetched from the server only while it is bound.
 */
package com.brilabex.communications.client.things;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.common.interfaces.IDataShapeDefinitionProvider;
import com.brilabex.common.processors.ReflectionProcessor;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.MetadataUtilities;
import com.brilabex.common.utils.SerializationOptions;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.common.validation.ArgumentValidator;
import com.brilabex.communications.client.ConnectedThingClient;
import com.brilabex.communications.client.ConnectionException;
import com.brilabex.communications.client.things.collections.ServiceProcessorCollection;
import com.brilabex.communications.client.things.events.EventSubscriptionCollection;
import com.brilabex.communications.client.things.exceptions.DuplicateCharacteristicException;
import com.brilabex.communications.client.things.properties.PropertySubscription;
import com.brilabex.communications.client.things.properties.PropertySubscriptionCollection;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.EventDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.IEntityDefinition;
import com.brilabex.metadata.PropertyDefinition;
import com.brilabex.metadata.ServiceDefinition;
import com.brilabex.metadata.ThingShapeDefinitionBase;
import com.brilabex.metadata.annotations.MetadataAnnotationParser;
import com.brilabex.metadata.collections.DataShapeDefinitionCollection;
import com.brilabex.metadata.collections.FieldDefinitionCollection;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.NamedObject;
import com.brilabex.types.collections.AspectCollection;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.events.EventOccurrence;
import com.brilabex.types.events.collections.PendingEvents;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.InfoTablePrimitive;
import com.brilabex.types.primitives.IntegerPrimitive;
import com.brilabex.types.primitives.LongPrimitive;
import com.brilabex.types.primitives.NumberPrimitive;
import com.brilabex.types.primitives.structs.VTQ;
import com.brilabex.types.properties.Property;
import com.brilabex.types.properties.PropertyValue;
import com.brilabex.types.properties.collections.PendingPropertyUpdatesByProperty;
import com.brilabex.types.properties.collections.PropertyCollection;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * The base class used to represent a BrilaBex Thing.
 * </p>
 *
 */
public class VirtualThing extends NamedObject
		implements IEntityDefinition, IDataShapeDefinitionProvider {
	private static final Logger LOG = LoggerFactory.getLogger(VirtualThing.class);
	/**
	 * fireChangeEvent iterates a snapshot of this list, so listeners added or removed during a
	 * notification do not disturb the loop.
	 */
	private final CopyOnWriteArrayList<VirtualThingPropertyChangeListener> listeners = new CopyOnWriteArrayList<VirtualThingPropertyChangeListener>();
	/**
	 * Per-listener sets of property names; a listener with no entry here receives every event that
	 * passes the global eventFilter.
	 */
	private final HashMap<VirtualThingPropertyChangeListener, HashSet> listenerFilters = new HashMap<VirtualThingPropertyChangeListener, HashSet>();
	/**
	 * Global property-name filter checked before any listener; an empty set lets every property
	 * through.
	 */
	private final Set<String> eventFilter = new HashSet<String>();

	/**
	 * Stays null unless a constructor or setClient supplies it; setEnabled, subscription loading,
	 * the push methods and the data-shape fallback all call through it.
	 */
	private ConnectedThingClient _client = null;
	/**
	 * setThingShape replaces this instance wholesale, and the define and create methods add into
	 * whichever instance is current at the time of the call.
	 */
	private ThingShapeDefinitionBase _thingShape = new ThingShapeDefinitionBase();
	/**
	 * Local data shapes, consulted by getDataShapeDefinition before asking the client.
	 */
	private DataShapeDefinitionCollection _dataShapeDefinitions = new DataShapeDefinitionCollection();
	/**
	 * Empty by default, which makes getBindingName fall back to the thing's name.
	 */
	private String _identifier = "";
	/**
	 * Computed lazily on the first getBindingName call and cached, so a later setIdentifier does
	 * not change it.
	 */
	private String _bindingName = null;
	private boolean _isBound = false;
	private boolean _isEnabled = true;
	/**
	 * Runtime property values keyed by property name; setPropertyVTQ and the read and write
	 * handlers look properties up here.
	 */
	private PropertyCollection _properties = new PropertyCollection();
	/**
	 * Filled by setPropertyVTQ and drained by updateSubscribedProperties.
	 */
	private PendingPropertyUpdatesByProperty _pendingUpdates = new PendingPropertyUpdatesByProperty();
	/**
	 * Filled by queueEvent and drained by updateSubscribedEvents.
	 */
	private PendingEvents _pendingEvents = new PendingEvents();
	/**
	 * Replaced by loadPropertySubscriptions; while it holds no subscription, setPropertyVTQ queues
	 * nothing for the server.
	 */
	private PropertySubscriptionCollection _subscribedProperties = new PropertySubscriptionCollection();
	private EventSubscriptionCollection _subscribedEvents = new EventSubscriptionCollection();
	/**
	 * Keyed by service name; invokeService uses the entry to dispatch a call, and falls back to
	 * processServiceRequest when no entry exists.
	 */
	protected ServiceProcessorCollection _serviceProcessors = new ServiceProcessorCollection();

	public VirtualThing() {
	}

	public VirtualThing(ConnectedThingClient client) {
		this._client = client;
	}

	public VirtualThing(String name, String description) {
		super(name, description);
	}

	/**
	 * With a non-empty identifier the binding name becomes '*' followed by the identifier instead
	 * of the name.
	 */
	public VirtualThing(String name, String description, String identifier) {
		super(name, description);
		this.setIdentifier(identifier);
	}

	public VirtualThing(String name, String description, ConnectedThingClient client) {
		super(name, description);
		_client = client;
	}

	public VirtualThing(String name, String description, String identifier, ConnectedThingClient client) {
		super(name, description);
		this.setIdentifier(identifier);
		this._client = client;
	}

	// Methods to override in custom Things
	protected void synchronizeState() {
	}

	/**
	 * Called by setBound(true).
	 */
	protected void afterBinding() {
	}

	/**
	 * Called by setBound(false).
	 */
	protected void afterUnbinding() {
	}

	/**
	 * Runs after setEnabled(true) has attempted to bind the thing through the client.
	 */
	protected void afterEnable() {
		;
	}

	/**
	 * Runs after setEnabled(false); disabling does not unbind the thing.
	 */
	protected void afterDisable() {
		;
	}

	/**
	 * Hook for subclasses; the base implementation does nothing.
	 */
	@SuppressWarnings("unused")
	public void processScanRequest() throws Exception {
	}
	// End methods to override in custom Things

	public String getIdentifier() {
		return _identifier;
	}

	/**
	 * Has no effect on the binding name once getBindingName has cached it.
	 */
	public void setIdentifier(String value) {
		_identifier = value;
	}

	public String getBindingName() {
		// For example, identifier "Pump7" yields "*Pump7", while an empty or null identifier
		// yields getName().
		if (_bindingName == null) {
			if (StringUtilities.isNonEmpty(getIdentifier()))
				_bindingName = '*' + getIdentifier();
			else
				_bindingName = getName();
		}
		return _bindingName;
	}

	public ConnectedThingClient getClient() {
		return _client;
	}

	public void setClient(ConnectedThingClient client) {
		_client = client;
	}

	public boolean isBound() {
		return _isBound;
	}

	/**
	 * The matching hook runs on every call, even when the value does not change.
	 */
	public void setBound(boolean value) {
		_isBound = value;
		if (_isBound)
			afterBinding();
		else
			afterUnbinding();
	}

	public boolean isEnabled() {
		return _isEnabled;
	}

	/**
	 * The flag is stored first, so bindThing and the hooks already see the new state.
	 */
	public void setEnabled(boolean value) {
		_isEnabled = value;

		if (_isEnabled) {
			// Any exception from binding is caught and discarded, so afterEnable still runs.
			try {
				getClient().bindThing(this);
			} catch (Exception e) {
			}
		}

		if (_isEnabled)
			afterEnable();
		else
			afterDisable();
	}

	public PropertySubscriptionCollection getPropertySubscriptions() {
		return this._subscribedProperties;
	}

	public EventSubscriptionCollection getEventSubscriptions() {
		return this._subscribedEvents;
	}

	/**
	 * Returns the live queue rather than a copy; the push methods drain and refill this same
	 * object.
	 */
	public PendingPropertyUpdatesByProperty getPendingPropertyUpdates() {
		return this._pendingUpdates;
	}

	public PendingEvents getPendingEvents() {
		return this._pendingEvents;
	}


	public PropertyCollection getProperties() {
		return _properties;
	}

	/**
	 * Returns whatever the collection yields for an unknown name; setPropertyVTQ treats null as an
	 * invalid property.
	 */
	public Property getProperty(String name) {
		return _properties.get(name);
	}

	public IPrimitiveType getCurrentPropertyValue(String name) {
		// The name must exist: the result of getProperty is dereferenced without a null check.
		return getProperty(name).getValue();
	}

	// Reads the isFolded property aspect, defaulting to true.
	public boolean isFolded(Property property) {
		// setPropertyVTQ decides folding through Property.isFolded(), not through this method.
		return property.getPropertyDefinition().getAspects().getBooleanAspect("isFolded", true);
	}

	/**
	 * Central write path: stores the VTQ, notifies listeners, then decides from the server
	 * subscription whether to queue a push; forceChange queues whenever a subscription exists.
	 */
	public void setPropertyVTQ(String name, VTQ value, boolean forceChange) throws Exception {
		Property property = getProperty(name);
		if (property != null) {
			// Captured before setVTQ overwrites it, because the VALUE comparison below needs the
			// previous value.
			IPrimitiveType oldValue = property.getValue();
			property.setVTQ(value);
			// Listeners are notified on every successful set, whether or not the value changed or
			// is subscribed.
			if(name != null)
				fireChangeEvent(property, value.getValue());
			// Without a server subscription for this property, nothing is queued, even with
			// forceChange.
			if (_subscribedProperties.hasSubscription(name)) {
				PropertySubscription subscription = getPropertySubscriptions().getSubscription(name);
				boolean hasChanged = false;
				switch (subscription.getDataChangeType()) {
				case ALWAYS:
					hasChanged = true;
					break;
				case NEVER:
					hasChanged = false;
					break;
				case ON:
					// ON pushes only when the new value is true; OFF pushes only when it is not.
					hasChanged = BaseTypes.isTrue(value.getValue());
					break;
				case OFF:
					hasChanged = !BaseTypes.isTrue(value.getValue());
					break;
				// Deadband check for numeric types: a push happens only when the change strictly
				// exceeds the subscription threshold.
				case VALUE:
					if (property.getPropertyDefinition().getBaseType() == BaseTypes.NUMBER) {
						Double lastValue = ((NumberPrimitive) oldValue).getValue();
						Double currentValue = ((NumberPrimitive) value.getValue()).getValue();
						// Double.equals treats two NaNs as equal, so NaN followed by NaN counts as
						// unchanged.
						if (!lastValue.equals(currentValue)) {
							// A NaN on one side would make the difference NaN and the comparison
							// false, so that case is forced to count as a change.
							if (lastValue.isNaN() || currentValue.isNaN())
								hasChanged = true;
							else {
								// Example: threshold 0.5 and last value 10.0; a new value of 10.4
								// gives 0.4, which is not greater than 0.5, so no push, while 10.6
								// pushes.
								Double difference = Math.abs(currentValue - lastValue);
								Double limit = subscription.getDataChangeThreshold();
								hasChanged = difference > limit;
							}
						}
					} else if (property.getPropertyDefinition().getBaseType() == BaseTypes.INTEGER) {
						Integer lastValue = ((IntegerPrimitive) oldValue).getValue();
						Integer currentValue = ((IntegerPrimitive) value.getValue()).getValue();
						if (!lastValue.equals(currentValue)) {
							Integer difference = Math.abs(currentValue - lastValue);
							// The threshold is truncated by intValue; with 2.9 it becomes 2, so a
							// change of 3 pushes and a change of 2 does not.
							Integer limit = subscription.getDataChangeThreshold().intValue();
							hasChanged = difference > limit;
						}
					} else if (property.getPropertyDefinition().getBaseType() == BaseTypes.LONG) {
						Long lastValue = ((LongPrimitive) oldValue).getValue();
						Long currentValue = ((LongPrimitive) value.getValue()).getValue();
						if (!lastValue.equals(currentValue)) {
							Long difference = Math.abs(currentValue - lastValue);
							// Same rule for longs, with the threshold truncated by longValue.
							Long limit = subscription.getDataChangeThreshold().longValue();
							hasChanged = difference > limit;
						}
					} else {
						// Non-numeric types push when there was no previous value or when
						// compareTo reports a difference.
						hasChanged = oldValue == null || value.getValue().compareTo(oldValue.getValue()) != 0;
					}
					break;
				}
				// forceChange overrides the push type, including NEVER.
				if (hasChanged || forceChange) {
					if (property.isFolded()) {
						// The PropertyValue is built after setVTQ, so it carries the new value;
						// folded properties go through setPropertyUpdate, and the others through
						// queuePropertyUpdate.
						getPendingPropertyUpdates().setPropertyUpdate(new PropertyValue(property));
					} else {
						getPendingPropertyUpdates().queuePropertyUpdate(new PropertyValue(property));
					}
				}
			}
		} else
			throw new Exception("Invalid Property: [" + name + "]");
	}

	/**
	 * A null value is ignored without error; an unknown name fails with NOT_FOUND; otherwise the
	 * value is converted to the property's base type and written without forcing.
	 */
	public void setPropertyValue(String name, IPrimitiveType value) throws Exception {
		if (value != null) {
			Property property = getProperty(name);
			if (property == null)
				throw new InvalidRequestException("Invalid Property: [" + name + "]",
						RESTAPIConstants.StatusCode.STATUS_NOT_FOUND);
			setPropertyVTQ(name, new VTQ(BaseTypes.ConvertToPrimitive(value, property.getPropertyDefinition().getBaseType())),false);
		}
	}

	/**
	 * Same as setPropertyValue, but it accepts any object for conversion to the property's base
	 * type.
	 */
	public void setProperty(String name, Object value) throws Exception {
		if (value != null) {
			Property property = getProperty(name);
			if (property == null)
				throw new InvalidRequestException("Invalid Property: [" + name + "]",
						RESTAPIConstants.StatusCode.STATUS_NOT_FOUND);
			setPropertyVTQ(name, new VTQ(BaseTypes.ConvertToPrimitive(value, property.getPropertyDefinition().getBaseType())),false);
		}
	}

	/**
	 * Re-sends every current value with forceChange, so every subscribed property queues an update
	 * regardless of its push type.
	 */
	public void syncProperties() {
		for(Property property : getProperties().values()) {
			try {
				this.forceProperty(property.getPropertyDefinition().getName(),property.getValue());
			} catch (Exception e) {
				// A failure is logged and the loop moves on, so one bad property does not stop the
				// others.
				LOG.error("Unable To Sync Property [" + property.getPropertyDefinition().getName() + "] : " + e.getMessage());
			}
		}
	}

	/**
	 * Like setProperty but forced; null values are skipped, so properties without a value are not
	 * pushed.
	 */
	public void forceProperty(String name, Object value) throws Exception {
		if (value != null) {
			Property property = getProperty(name);
			if (property == null)
				throw new InvalidRequestException("Invalid Property: [" + name + "]",
						RESTAPIConstants.StatusCode.STATUS_NOT_FOUND);
			setPropertyVTQ(name, new VTQ(BaseTypes.ConvertToPrimitive(value, property.getPropertyDefinition().getBaseType())),true);
		}
	}

	/**
	 * The event is dropped unless loadEventSubscriptions has recorded a subscription for it.
	 */
	public void queueEvent(String name, DateTime time, ValueCollection values) {
			if (getEventSubscriptions().isSubscribed(name))
				_pendingEvents.addEvent(new EventOccurrence(name, time, values));
	}

	/**
	 * Queues the same occurrence as the three-argument overload; propertyName is not part of it.
	 */
	public void queueEvent(String name, String propertyName, DateTime time, ValueCollection values) {
		if (getEventSubscriptions().isSubscribed(name))
				_pendingEvents.addEvent(new EventOccurrence(name, time, values));

	}

	/**
	 * Hook for subclasses; the base implementation does nothing.
	 */
	@SuppressWarnings("unused")
	public void initialize() throws Exception {
	}

	/**
	 * Hook for subclasses; the base implementation does nothing.
	 */
	@SuppressWarnings("unused")
	public void shutdown() throws Exception {
	}

	/**
	 * Order matters: the shape is set first because each later step reads getThingShape, and
	 * service processors are resolved against the runtime subclass.
	 */
	public void initializeFromAnnotations() throws Exception {
		try {
			// Replaces any shape set earlier. Properties already placed in _properties by
			// defineProperty remain there, and a same-named annotated property then throws
			// DuplicateCharacteristicException.
			setThingShape(MetadataAnnotationParser.createInternalShape(this.getClass(),true));
			createDatashapesFromThingShape(getThingShape());
			createServiceProcessorsFromThingShape(getThingShape(), this.getClass(), null);
			createPropertiesFromThingShape(getThingShape());
		} catch (Exception e) {
			// The exception is logged and then rethrown, so the caller still sees the failure.
			LOG.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Throws on a name already in the local collection; otherwise it stores the shape locally and
	 * adds it to the current thing shape if the shape lacks it.
	 */
	protected void createDatashapesFromThingShape(ThingShapeDefinitionBase thisThingShape)
			throws DuplicateCharacteristicException {
		for (Map.Entry<String, DataShapeDefinition> dataShapeDefinition : thisThingShape
				.getDataShapeDefinitions().entrySet()) {
			if (_dataShapeDefinitions.containsKey(dataShapeDefinition.getKey())) {
				throw new DuplicateCharacteristicException("DataShape already defined: " + dataShapeDefinition.getKey());
			} else {
				LOG.debug("Adding implemented datashape to definition list: " + dataShapeDefinition.getKey());
				_dataShapeDefinitions.put(dataShapeDefinition.getKey(), dataShapeDefinition.getValue());
			}
			// Add metadata to shape
			if (!getThingShape().getDataShapeDefinitions().containsKey(dataShapeDefinition.getKey())) {
				LOG.debug("Adding implemented datashape to ThingTemplate metadata: " + dataShapeDefinition.getKey());
				getThingShape().getDataShapeDefinitions().put(dataShapeDefinition.getKey(), dataShapeDefinition.getValue());
			}
		}
	}

	/**
	 * Creates a runtime Property for each definition and throws if the name already exists, so a
	 * second run over the same shape fails.
	 */
	protected void createPropertiesFromThingShape(ThingShapeDefinitionBase thingShapeDefinition)
			throws DuplicateCharacteristicException {
		for (PropertyDefinition propertyDefinition : thingShapeDefinition.getPropertyDefinitions().values()) {
			if (_properties.containsKey(propertyDefinition.getName())) {
				throw new DuplicateCharacteristicException("Property already defined: " + propertyDefinition.getName());
			} else {
				LOG.debug("Adding implemented thingshape property: " + propertyDefinition.getName());
				_properties.put(propertyDefinition.getName(), new Property(propertyDefinition));
			}
			// Add Property metadata to this class' Metadata
			if (!getThingShape().getPropertyDefinitions().containsKey(propertyDefinition.getName())) {
				getThingShape().getPropertyDefinitions().put(propertyDefinition.getName(), propertyDefinition);
			}
		}
	}

	/**
	 * Builds a ReflectionProcessor for each service definition, bound to the given class, and
	 * throws on a service name that already has a processor.
	 */
	protected void createServiceProcessorsFromThingShape(ThingShapeDefinitionBase thingShapeDefinition, Class<?> clazz, String identifier)
			throws Exception {
		ReflectionProcessor serviceProcessor;
		for (ServiceDefinition serviceDefinition : thingShapeDefinition.getServiceDefinitions().values()) {
				if (_serviceProcessors.containsKey(serviceDefinition.getName())) {
					throw new DuplicateCharacteristicException("Service already defined: " + serviceDefinition.getName());
				} else {
					serviceProcessor = ReflectionProcessor.getInstance(clazz, serviceDefinition);
					_serviceProcessors.put(serviceDefinition.getName(), serviceProcessor);
				}
				if (!getThingShape().getServiceDefinitions().containsKey(serviceDefinition.getName())) {
					getThingShape().getServiceDefinitions().put(serviceDefinition.getName(), serviceDefinition);
				}
		}

	}

	/** Returns the Thing Shape from this VirtualThing */
	public ThingShapeDefinitionBase getMetadata() {
		// Returns the same object as getThingShape.
		return this._thingShape;
	}

	/** Returns the Thing Shape from this VirtualThing */
	public ThingShapeDefinitionBase getThingShape() {
		return this._thingShape;
	}

	/** Set the Thing Shape used by this VirtualThing */
	public void setThingShape(ThingShapeDefinitionBase thingShape) {
		this._thingShape = thingShape;
	}

	/** Dynamically add a {@link PropertyDefinition} to the Thing Shape. */
	public void defineProperty(String name, String description, BaseTypes baseType, AspectCollection aspects) {
		PropertyDefinition propertyDefinition = new PropertyDefinition(name, description, baseType);
		if (aspects != null)
			propertyDefinition.setAspects(aspects);
		getThingShape().getPropertyDefinitions().put(name, propertyDefinition);
		_properties.put(name, new Property(propertyDefinition));
	}

	/** Dynamically add a {@link PropertyDefinition} to the Thing Shape. */
	public void defineProperty(PropertyDefinition propertyDefinition) {
		getThingShape().getPropertyDefinitions().put(propertyDefinition.getName(), propertyDefinition);
		_properties.put(propertyDefinition.getName(), new Property(propertyDefinition));
	}
	
	/** Dynamically add a {@link ServiceDefinition} to the Thing Shape. */
	public void defineService(String name, String description, FieldDefinitionCollection parameterTypes,
			FieldDefinition resultType, AspectCollection aspects) {
		ServiceDefinition serviceDefinition = new ServiceDefinition(name, description);
		serviceDefinition.setParameters(parameterTypes);
		serviceDefinition.setResultType(resultType);
		if (aspects != null)
			serviceDefinition.setAspects(aspects);
		getThingShape().getServiceDefinitions().put(name, serviceDefinition);
	}
	
	/** Dynamically add a {@link ServiceDefinition} to the Thing Shape. */
	public void defineService(ServiceDefinition serviceDefinition) {
		getThingShape().getServiceDefinitions().put(serviceDefinition.getName(), serviceDefinition);
	}

	/** Dynamically add a {@link EventDefinition} to the Thing Shape. */
	public void defineEvent(String name, String description, String dataShape, AspectCollection aspects) {
		// The data shape is recorded by name only; nothing here checks that a shape with that name
		// exists.
		EventDefinition eventDefinition = new EventDefinition(name, description);
		eventDefinition.setDataShapeName(dataShape);
		if (aspects != null)
			eventDefinition.setAspects(aspects);
		getThingShape().getEventDefinitions().put(name, eventDefinition);
	}

	/** Dynamically add a {@link EventDefinition} to the Thing Shape. */
	public void defineEvent(EventDefinition eventDefinition) {
		getThingShape().getEventDefinitions().put(eventDefinition.getName(), eventDefinition);
	}
	
	/** Dynamically add a {@link DataShapeDefinition} to this VirtualThing. */
	public void defineDataShapeDefinition(String name, FieldDefinitionCollection fields) {
		// Stored only in the local data-shape collection, not in the thing shape metadata.
		DataShapeDefinition dataShapeDefinition = new DataShapeDefinition(fields);
		_dataShapeDefinitions.put(name, dataShapeDefinition);
	}

	/**
	 * Delegates to the overridable synchronizeState hook.
	 */
	public void handleSynchronizeState() {
		synchronizeState();
	}

	@SuppressWarnings("unused")
	public void loadPropertySubscriptions() {
		if (_isBound) {
			_subscribedProperties = new PropertySubscriptionCollection();
			try {
				InfoTable subscriptions = _client.invokeService(RelationshipTypes.BrilabexEntityTypes.Things,
						getBindingName(), "GetPropertySubscriptions", new ValueCollection(), 60000);
				for (ValueCollection row : subscriptions.getRows()) {
					String name = row.getStringValue("edgeName");
					// The pushThreshold cell is cast directly to Double.
					Double threshold = (Double) row.getValue("pushThreshold");
					String type = row.getStringValue("pushType");
					_subscribedProperties.addSubscription(name, new PropertySubscription(threshold, type));
				}
			} catch (Exception e) {
				LOG.warn("Unable to get property subscriptions.  {}", e.getMessage());
			}
		}
	}

	@SuppressWarnings("unused")
	public void loadEventSubscriptions() {
		if (_isBound) {
			// Replaced before the call, so on failure no events are subscribed and queueEvent
			// drops everything.
			_subscribedEvents = new EventSubscriptionCollection();
			try {
				InfoTable subscriptions = _client.invokeService(RelationshipTypes.BrilabexEntityTypes.Things,
						getBindingName(), "GetEventSubscriptions", new ValueCollection(), 60000);
				for (ValueCollection row : subscriptions.getRows()) {
					String name = row.getStringValue("edgeName");
					_subscribedEvents.addSubscription(name);
				}
			} catch (Exception e) {
				LOG.warn("Unable to get event subscriptions.  {}", e.getMessage());
			}
		}
	}

	/** Write a property to the Thing */
	public final void handlePropertyWrite(String propertyName, ValueCollection parameters) throws Exception {
		// Property writes from the server are refused with SERVICE_UNAVAILABLE while the thing is
		// disabled.
		if (!isEnabled())
			throw new InvalidRequestException("Thing [" + getName() + "] is not enabled", RESTAPIConstants.StatusCode.STATUS_SERVICE_UNAVAILABLE);

		// "*" writes every key in parameters. Keys are handled in iteration order, so an unknown
		// key throws NOT_FOUND after earlier keys have already been stored.
		if(propertyName.equals("*")) {
			for (String propToWrite: parameters.keySet()) {
				Property property = getProperty(propToWrite);
				if (property == null)
					throw new InvalidRequestException(
							"Property [" + propToWrite + "] Does Not Exist On Thing [" + getName() + "]",
							RESTAPIConstants.StatusCode.STATUS_NOT_FOUND);
				IPrimitiveType newValue = parameters.get(propToWrite);
				if (newValue != null) {
					// The hook runs before the value is stored, so an exception from it prevents
					// the write.
					processPropertyWrite(property.getPropertyDefinition(), newValue);
					setPropertyValue(propToWrite, newValue);
				}
			}
		} else {
			// A named write must match an existing property; a null value in parameters is skipped
			// without error.
			Property property = getProperty(propertyName);
			if (property == null)
				throw new InvalidRequestException(
						"Property [" + propertyName + "] Does Not Exist On Thing [" + getName() + "]",
						RESTAPIConstants.StatusCode.STATUS_NOT_FOUND);
			IPrimitiveType newValue = parameters.get(propertyName);
			if (newValue != null) {
				processPropertyWrite(property.getPropertyDefinition(), newValue);
				setPropertyValue(propertyName, newValue);
			}
		}
	}

	/** Read a property from the Thing */
	public final InfoTable handlePropertyRead(String propertyName) throws Exception {
		// Reads are refused while disabled, just as writes are.
		if (!isEnabled()) {
			throw new InvalidRequestException("Thing [" + getName() + "] is not enabled",
					RESTAPIConstants.StatusCode.STATUS_SERVICE_UNAVAILABLE);
		}
		InfoTable result = new InfoTable();
		ValueCollection values = new ValueCollection();
		
		// "*" produces one field per property in a single row, with the read hook called for each
		// property first.
		if(propertyName.equals("*")) {
			for(Property property : getProperties().values()) {
				processPropertyRead(property.getPropertyDefinition());
				result.addField(property.getPropertyDefinition());
				values.put(property.getPropertyDefinition().getName(),property.getValue());
			}
		} else {
		
			Property property = getProperty(propertyName);
			if(property == null)
				throw new InvalidRequestException("Property [" + propertyName + "] Does Not Exist On Thing [" + getName() + "]",RESTAPIConstants.StatusCode.STATUS_NOT_FOUND);
			processPropertyRead(property.getPropertyDefinition());
			result.addField(property.getPropertyDefinition());
			values.put(property.getPropertyDefinition().getName(),property.getValue());
		}
		// Exactly one row is always added, even when "*" matches no properties.
		result.addRow(values);
		return result;
	}
	
	/** Process a service request */
	public InfoTable handleServiceRequest(String serviceName, ValueCollection parameters) throws Exception {
		// Delegates to invokeService, so the enabled and existence checks apply.
		return invokeService(serviceName, parameters);
	}

	/** Show all ServiceProcessors */
	public ServiceProcessorCollection getServiceProcessors() {
		return _serviceProcessors;
	}

	/** Get a specific ServiceProcessor */
	public ReflectionProcessor getServiceProcessor(String serviceName) {
		return _serviceProcessors.get(serviceName);
	}

	@Deprecated
	@SuppressWarnings("unused")
	public InfoTable processServiceRequest(ServiceDefinition serviceDefinition, ValueCollection parameters)
			throws Exception {
		// Base fallback for services without a processor: it always throws NOT_FOUND. A subclass
		// can override it to handle such services.
		throw new InvalidRequestException(
				"Service Handler For [" + serviceDefinition.getName() + "] Does Not Exist On Thing [" + getName() + "]",
				RESTAPIConstants.StatusCode.STATUS_NOT_FOUND);
	}

	/**
	 * A service must be in the thing shape metadata. It then runs through its processor, or
	 * through processServiceRequest when no processor exists.
	 */
	public InfoTable invokeService(String serviceName, ValueCollection parameters) throws Exception {
		if (!isEnabled())
			throw new InvalidRequestException("Thing [" + getName() + "] is not enabled", RESTAPIConstants.StatusCode.STATUS_SERVICE_UNAVAILABLE);
		ServiceDefinition serviceDefinition = getThingShape().getServiceDefinition(serviceName);
		if (serviceDefinition == null)
			throw new InvalidRequestException("Service [" + serviceName + "] Does Not Exist On Thing [" + getName() + "]", RESTAPIConstants.StatusCode.STATUS_NOT_FOUND);
		ReflectionProcessor serviceProcessor = getServiceProcessor(serviceName);
		if (serviceProcessor != null) {
			// A null parameter collection is replaced so that defaults can be filled in.
			if(parameters == null) parameters = new ValueCollection();
			// Only missing keys receive a default; the caller's collection is modified in place.
			for (FieldDefinition parameter : serviceDefinition.getParameters().values()) {
				if (!parameters.containsKey(parameter.getName())) {
					IPrimitiveType defaultValue = parameter.getDefaultValue();
					if (defaultValue != null)
						parameters.put(parameter.getName(), defaultValue);
				}
			}
			// The processor runs against the object from getServiceTarget, which is this thing
			// unless a subclass overrides that method.
			return serviceProcessor.processService(getServiceTarget(serviceProcessor), parameters);
		} else
			return processServiceRequest(serviceDefinition, parameters);
	}

	/** The object whose method a service processor calls: this thing. */
	protected Object getServiceTarget(ReflectionProcessor serviceProcessor) {
		// Overriding this lets processors run against an object other than this thing.
		return this;
	}

	/**
	 * Called by handlePropertyWrite before the value is stored; throwing here rejects the write.
	 */
	@SuppressWarnings("unused")
	public void processPropertyWrite(PropertyDefinition propertyDefinition, IPrimitiveType value) throws Exception {
	}


	/**
	 * Called by handlePropertyRead before each property is read; throwing here aborts the read.
	 */
	@SuppressWarnings("unused")
	public void processPropertyRead(PropertyDefinition propertyDefinition) throws Exception {
	}

	/**
	 * Drains every pending update into one "values" table and calls
	 * UpdateSubscribedPropertyValues.
	 */
	public void updateSubscribedProperties(int timeout) throws TimeoutException, ConnectionException, Exception {
		if(getPendingPropertyUpdates().size() > 0) {
			ValueCollection parameters = new ValueCollection();
			PendingPropertyUpdatesByProperty propertyUpdates = getPendingPropertyUpdates().drainPendingPropertyUpdates();
			try {
				parameters.put("values", new InfoTablePrimitive(propertyUpdates.toInfoTable()));
				// The JSON dump is built only when trace logging is on, because serialization is
				// not free.
				if(LOG.isTraceEnabled()) {
					String valuesDump = parameters.toJSON().toString();
					LOG.trace("PUSHING PROPERTIES = {}", valuesDump);
				}
				getClient().invokeService(RelationshipTypes.BrilabexEntityTypes.Things,
						getBindingName(), "UpdateSubscribedPropertyValues", parameters, timeout);
			} catch(Exception ex) {
				// On failure the drained batch is put back, so the next call retries it; the
				// exception is logged, not rethrown.
				LOG.error("Unable To Update Subscribed Properties For " + this.getName() + " : " + ex.getMessage());
				getPendingPropertyUpdates().replacePropertyUpdates(propertyUpdates);
			}
		}
	}

	/**
	 * Same drain, send and restore-on-failure cycle for events, sent through ProcessRemoteEvents.
	 */
	public void updateSubscribedEvents(int timeout) throws TimeoutException, ConnectionException, Exception {
		if(getPendingEvents().size() > 0) {
			ValueCollection parameters = new ValueCollection();
			PendingEvents pendingEvents = getPendingEvents().drainPendingEvents();
			try {
				parameters.put("values", new InfoTablePrimitive(pendingEvents.toInfoTable()));
				getClient().invokeService(RelationshipTypes.BrilabexEntityTypes.Things,
						getBindingName(), "ProcessRemoteEvents", parameters, timeout);
			} catch(Exception ex) {
				LOG.error("Unable To Update Subscribed Events For " + this.getName() + " : " + ex.getMessage());
				getPendingEvents().replaceEvents(pendingEvents);
			}
		}
	}

	@SuppressWarnings("unused")
	public static VirtualThing fromJSON(JSONObject jsonObject) {
		return new VirtualThing();
	}

	public JSONObject toJSON() {
		return JSONUtilities.createJSON();
	}

	public DataShapeDefinitionCollection getDataShapeDefinitions() {
		return this._dataShapeDefinitions;
	}

	public DataShapeDefinition getDataShapeDefinition(String name) {
		// Local shapes take precedence; only a miss is forwarded to the client.
		DataShapeDefinition dsd = getDataShapeDefinitions().get(name);
		if (dsd == null)
			dsd = getClient().getDataShapeDefinition(name);
		return dsd;
	}

	public InfoTable createJSONMetadata(SerializationOptions options) throws Exception {
		// Options must be non-null; this thing is passed both as the entity definition and as the
		// data-shape provider.
		ArgumentValidator.validateNotNull(options, "Argument [options] can not be null.");

		return MetadataUtilities.createJSONMetadata(this, this, options);
	}

	/**
	 * Add a listener for property change events without any filter applied.
	 * @param listener
	 */
	public void addPropertyChangeListener(VirtualThingPropertyChangeListener listener) {
		this.addPropertyChangeListener(listener, null);
	}

	/**
	 * Add a listener for property change events and optionally filter notifications to only those
	 * fields that are specified in the filter array. The filter may be null to allow all notifications.
	 * @param listener
	 * @param filter privately defined properties names to filter events for or null for all.
	 */
	public void addPropertyChangeListener(VirtualThingPropertyChangeListener listener, String[] filter) {
		// A listener added twice is notified twice. A non-null filter replaces any earlier filter
		// for that listener, while a null filter leaves an earlier one in place.
		listeners.add(listener);
		if (filter != null) {
			listenerFilters.put(listener,new HashSet<String>(Arrays.asList(filter)));
		}
	}

	/**
	 * Remove a property change listener.
	 * @param listener
	 */
	public void removePropertyChangeListener(VirtualThingPropertyChangeListener listener) {
		// The listener's filter entry is kept separately and is removed by
		// clearPropertyEventFilter(listener).
		listeners.remove(listener);
	}

	/**
	 * Two checks apply: the global filter first, then the listener's own filter. For example, with
	 * a global filter of {"Temp"} and a listener filter of {"Pressure"}, that listener is never
	 * notified.
	 */
	protected void fireChangeEvent(Property property, IPrimitiveType primitive) {
		if (eventFilter.size() == 0 || eventFilter.contains(property.getPropertyDefinition().getName())) {
			VirtualThingPropertyChangeEvent evt = new VirtualThingPropertyChangeEvent(this, property, primitive);
			for (VirtualThingPropertyChangeListener listener : listeners) {
				if (listenerFilters.keySet().contains(listener)) {
					if (listenerFilters.get(listener).contains(property.getPropertyDefinition().getName())) {
						listener.propertyChangeEventReceived(evt);
					}
				} else {
					listener.propertyChangeEventReceived(evt);
				}
			}
		}
	}

	/**
	 * <p>
	 * Sets the global event filter for this thing to only fire when the specified
	 * properties change. All registered VirtualThingPropertyChangeListeners
	 * honor this filter.
	 * </p>
	 *
	 * @param propertyNames The string array of property names to include events for.
	 */
	public void setPropertyEventFilter(String[] propertyNames) {
		// Null is rejected; an empty array clears the filter, which lets every property through.
		if(propertyNames == null) throw new InvalidParameterException("propertyNames cannot be null.");
		eventFilter.clear();
		for (String propertyName : propertyNames) {
			eventFilter.add(propertyName);
		}
	}

	/**
	 * <p>
	 * Removes any global property event filter for this thing and will
	 * result in VirtualThingPropertyChangeListeners receiving events for all properties.
	 * </p>
	 */
	public void clearPropertyEventFilter() {
		eventFilter.clear();
	}

	/**
	 * <p>
	 * If a filter is defined for the provided listener it is cleared/removed.
	 * </p>
	 * @param listener that the filter will be removed for.
	 */
	public void clearPropertyEventFilter(VirtualThingPropertyChangeListener listener) {
		listenerFilters.remove(listener);
	}
	// End Property Filter Methods
}
