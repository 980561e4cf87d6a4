package com.brilabex.examples;

import com.brilabex.communications.client.ConnectedThingClient;
import com.brilabex.communications.client.things.VirtualThing;
import com.brilabex.metadata.annotations.BrilabexDataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexDataShapeDefinitions;
import com.brilabex.metadata.annotations.BrilabexEventDefinition;
import com.brilabex.metadata.annotations.BrilabexEventDefinitions;
import com.brilabex.metadata.annotations.BrilabexFieldDefinition;
import com.brilabex.metadata.annotations.BrilabexPropertyDefinition;
import com.brilabex.metadata.annotations.BrilabexPropertyDefinitions;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.NumberPrimitive;

import java.util.Random;

import org.joda.time.DateTime;

/**
 * An edge thing declared by annotations: a temperature that drifts and is pushed when it moves by
 * more than half a degree, a set point the platform may write, the service MyService and the event
 * TemperatureAlarm, fired while the temperature is above the set point.
 */
@BrilabexPropertyDefinitions(properties = {
		@BrilabexPropertyDefinition(name = "Temperature", description = "Measured temperature", baseType = "NUMBER",
				aspects = { "dataChangeType:VALUE", "dataChangeThreshold:0.5" }),
		@BrilabexPropertyDefinition(name = "SetPoint", description = "Alarm above this temperature", baseType = "NUMBER",
				aspects = { "dataChangeType:ALWAYS" }),
		@BrilabexPropertyDefinition(name = "Status", description = "Free text", baseType = "STRING") })
@BrilabexDataShapeDefinitions(dataShapes = {
		@BrilabexDataShapeDefinition(name = "TemperatureAlarmData", fields = {
				@BrilabexFieldDefinition(name = "temperature", baseType = "NUMBER"),
				@BrilabexFieldDefinition(name = "setPoint", baseType = "NUMBER") }) })
@BrilabexEventDefinitions(events = {
		@BrilabexEventDefinition(name = "TemperatureAlarm", description = "Temperature above the set point", dataShape = "TemperatureAlarmData") })
public class MyThing extends VirtualThing {
	// Unseeded, so the drift differs from run to run.
	private final Random _random = new Random();

	public MyThing(String name, ConnectedThingClient client) throws Exception {
		super(name, "Example edge thing", client);
		// Creates the annotated properties, data shape, event and service; the setProperty calls
		// below name those properties.
		initializeFromAnnotations();
		setProperty("Temperature", 20.0);
		setProperty("SetPoint", 25.0);
		setProperty("Status", "started");
	}

	@BrilabexServiceDefinition(name = "MyService", description = "Greets the caller with the current temperature")
	@BrilabexServiceResult(name = "result", baseType = "STRING")
	public String MyService(
			@BrilabexServiceParameter(name = "greeting", baseType = "STRING", aspects = { "defaultValue:Hello" }) String greeting) {
		// Values are read at call time. When the caller omits the greeting, the "Hello" default
		// from the parameter's aspect is used.
		return greeting + " from " + getName() + ": temperature " + getCurrentPropertyValue("Temperature").getValue()
				+ ", set point " + getCurrentPropertyValue("SetPoint").getValue();
	}

	/** Asked by the platform after binding: every property is pushed with the next scan. */
	@Override
	protected void synchronizeState() {
		syncProperties();
	}

	/** One scan: the temperature drifts, the alarm fires above the set point, changes are pushed. */
	@Override
	public void processScanRequest() throws Exception {
		// The cast holds because only doubles are written here; a platform write of SetPoint 30
		// also reads back as 30.0.
		double temperature = (Double) getCurrentPropertyValue("Temperature").getValue();
		// A Gaussian step with standard deviation 1, rounded to one decimal: 20.0 + 0.37 gives
		// round(203.7) = 204, which is 20.4.
		temperature = Math.round((temperature + _random.nextGaussian()) * 10) / 10.0;
		setProperty("Temperature", temperature);
		double setPoint = (Double) getCurrentPropertyValue("SetPoint").getValue();
		// Strictly above: a temperature equal to the set point raises no alarm. One event is
		// queued for every scan spent above it.
		if (temperature > setPoint) {
			ValueCollection data = new ValueCollection();
			data.put("temperature", new NumberPrimitive(temperature));
			data.put("setPoint", new NumberPrimitive(setPoint));
			// Only queued here; updateSubscribedEvents below sends it.
			queueEvent("TemperatureAlarm", DateTime.now(), data);
		}
		// Pushes only what the loaded subscriptions call for, such as a Temperature move of more
		// than 0.5.
		updateSubscribedProperties(10000);
		updateSubscribedEvents(10000);
	}
}
