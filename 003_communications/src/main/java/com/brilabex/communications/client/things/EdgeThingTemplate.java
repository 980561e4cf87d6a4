/*
 * Builds a VirtualThing out of named EdgeThingShape objects and passes the thing's lifecycle
 * hooks, scan requests and its client's change events on to them. Shapes are created by
 * reflection, either from the class's BrilabexEdgeThingShapeDefinitions annotation during
 * initializeFromAnnotations or by direct calls to addShape. They are kept in insertion order, so
 * every hook reaches them in the order they were added. getServiceTarget sends a service to the
 * shape named by its processor, or else to the thing itself.
 */
package com.brilabex.communications.client.things;

import com.brilabex.common.processors.ReflectionProcessor;
import com.brilabex.communications.client.ConnectedThingClient;
import com.brilabex.communications.client.ConnectedThingClientChangeEvent;
import com.brilabex.communications.client.ConnectedThingClientChangeListener;
import com.brilabex.metadata.annotations.BrilabexEdgeThingShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexEdgeThingShapeDefinitions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A VirtualThing made of edge shapes. Each shape defines its properties and services on this
 * thing, its services run on the shape object, and it hears this thing's lifecycle and its
 * client's events.
 */
public class EdgeThingTemplate extends VirtualThing implements ConnectedThingClientChangeListener {
	/**
	 * Keyed by shape name. A second shape added under a name already present replaces the first,
	 * and only mapped shapes get hooks and service calls.
	 */
	private final Map<String, EdgeThingShape> _shapes = new LinkedHashMap<String, EdgeThingShape>();

	public EdgeThingTemplate(String name, String description, ConnectedThingClient client) {
		this(name, description, "", client);
	}

	public EdgeThingTemplate(String name, String description, String identifier, ConnectedThingClient client) {
		super(name, description, identifier, client);
		// A null client is allowed here; the thing starts listening once setClient gives it one.
		if (client != null)
			client.addChangeListener(this);
	}

	@Override
	public void setClient(ConnectedThingClient client) {
		super.setClient(client);
		client.addChangeListener(this);
	}

	/**
	 * Also adds the shapes the class lists in {@link BrilabexEdgeThingShapeDefinitions}.
	 */
	@Override
	public void initializeFromAnnotations() throws Exception {
		// Shapes are created after the base initialization and in the order the annotation lists
		// them, which is also the order the hooks reach them.
		super.initializeFromAnnotations();
		BrilabexEdgeThingShapeDefinitions definitions = getClass().getAnnotation(BrilabexEdgeThingShapeDefinitions.class);
		if (definitions != null) {
			for (BrilabexEdgeThingShapeDefinition definition : definitions.shapes())
				addShape(definition);
		}
	}

	/**
	 * Creates the shape the definition names through its (EdgeThingTemplate, String, boolean)
	 * constructor; an empty name takes the class name.
	 */
	public EdgeThingShape addShape(BrilabexEdgeThingShapeDefinition definition) throws Exception {
		String name = definition.name().isEmpty() ? definition.className() : definition.name();
		// The class must extend EdgeThingShape and have a public constructor with exactly these
		// parameter types, or asSubclass throws ClassCastException and getConstructor throws
		// NoSuchMethodException. An exception inside the constructor arrives wrapped in
		// InvocationTargetException. The shape is built before it is stored, so a failure leaves
		// the map unchanged.
		EdgeThingShape shape = Class.forName(definition.className()).asSubclass(EdgeThingShape.class)
				.getConstructor(EdgeThingTemplate.class, String.class, boolean.class)
				.newInstance(this, name, definition.useNamespace());
		_shapes.put(name, shape);
		return shape;
	}

	@Override
	protected Object getServiceTarget(ReflectionProcessor serviceProcessor) {
		EdgeThingShape shape = _shapes.get(serviceProcessor.getEdgeShapeName());
		// A name with no shape mapped, null included, falls back to the thing itself.
		return shape != null ? shape : this;
	}

	@Override
	protected void synchronizeState() {
		for (EdgeThingShape shape : _shapes.values())
			shape.onSynchronizeState();
	}

	@Override
	protected void afterBinding() {
		for (EdgeThingShape shape : _shapes.values())
			shape.onAfterBinding();
	}

	@Override
	protected void afterUnbinding() {
		for (EdgeThingShape shape : _shapes.values())
			shape.onAfterUnbinding();
	}

	@Override
	protected void afterEnable() {
		for (EdgeThingShape shape : _shapes.values())
			shape.onAfterEnable();
	}

	@Override
	protected void afterDisable() {
		for (EdgeThingShape shape : _shapes.values())
			shape.onAfterDisable();
	}

	@Override
	public void processScanRequest() throws Exception {
		for (EdgeThingShape shape : _shapes.values())
			shape.onProcessScanRequest();
	}

	@Override
	public void clientChangeEventReceived(ConnectedThingClientChangeEvent changeEvent) {
		for (EdgeThingShape shape : _shapes.values()) {
			// Events other than these four are ignored, and with no shapes the event is never
			// examined.
			switch (changeEvent.getEventName()) {
			case CLIENT_STARTED:
				shape.onClientStarted();
				break;
			case CLIENT_SHUTDOWN:
				shape.onClientShutdown();
				break;
			case ENDPOINT_OPENED:
				shape.onEndpointConnected();
				break;
			case ENDPOINT_CLOSED:
				shape.onEndpointDisconnected();
				break;
			}
		}
	}
}
