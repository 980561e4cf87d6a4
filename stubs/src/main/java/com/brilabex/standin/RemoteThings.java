/*
 * Stand-in for the platform, a host we lack: its remote things, the things edges bind. An edge's
 * calls about its own thing are answered here: GetPropertySubscriptions and GetEventSubscriptions
 * from the thing's metadata (asked from the edge with GetMetadata), UpdateSubscribedPropertyValues
 * and ProcessRemoteEvents kept and printed. After a bind the edge is told to load its subscriptions
 * (NotifyPropertyUpdate). The console reads (QUERY) and writes (WRITE) a thing's properties and
 * invokes its services (INVOKE), each answered by the edge.
 */
package com.brilabex.standin;

import com.brilabex.common.RESTAPIConstants.Characteristic;
import com.brilabex.common.RESTAPIConstants.Method;
import com.brilabex.common.RESTAPIConstants.StatusCode;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.communications.common.CommonServiceNames;
import com.brilabex.communications.common.contexts.APIRequestContext;
import com.brilabex.communications.common.contexts.ResponseContext;
import com.brilabex.communications.common.endpoints.CommunicationEndpoint;
import com.brilabex.communications.common.messaging.APIRequestMessage;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.relationships.RelationshipTypes.BrilabexEntityTypes;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.NumberPrimitive;
import com.brilabex.types.primitives.StringPrimitive;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RemoteThings {
	private static final Logger LOG = LoggerFactory.getLogger(RemoteThings.class);
	/** The edge marks its things bound only once the bind's answer is back. */
	private static final long NOTIFY_DELAY_MILLIS = 500;
	private static final int TIMEOUT_MILLIS = 30000;

	private final StandInCommunicationModule _module;
	private final Map<String, Map<String, ValueCollection>> _values = new ConcurrentHashMap<>();
	private final Map<String, List<ValueCollection>> _events = new ConcurrentHashMap<>();
	private final ScheduledExecutorService _notifier = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread thread = new Thread(r, "RemoteThings");
		thread.setDaemon(true);
		return thread;
	});

	RemoteThings(StandInCommunicationModule module) {
		_module = module;
	}

	/** Drops the notifications still waiting; called when the module stops. */
	void shutdown() {
		_notifier.shutdownNow();
	}

	/** Tells the edge that bound the thing to load its subscriptions and push its state. */
	void bound(String thing) {
		LOG.info("{} bound", thing);
		_notifier.schedule(() -> {
			try {
				call(thing, Characteristic.Services, CommonServiceNames.NOTIFYPROPERTYUPDATE_SERVICE, Method.POST, new ValueCollection());
			} catch (Exception e) {
				LOG.warn("{} did not take NotifyPropertyUpdate: {}", thing, e.getMessage());
			}
		}, NOTIFY_DELAY_MILLIS, TimeUnit.MILLISECONDS);
	}

	/** Answers the call of the edge that bound the thing about that thing. */
	InfoTable answer(APIRequestContext request) throws Exception {
		String thing = request.getEntityName();
		InfoTable values = (InfoTable) request.getParameters().getValue("values");
		switch (request.getTarget()) {
		case CommonServiceNames.GETPROPERTYSUBSCRIPTIONS_SERVICE:
			return propertySubscriptions(thing);
		case CommonServiceNames.GETEVENTSUBSCRIPTIONS_SERVICE:
			return eventSubscriptions(thing);
		case "UpdateSubscribedPropertyValues":
			for (ValueCollection row : values.getRows()) {
				_values.computeIfAbsent(thing, t -> new ConcurrentHashMap<>()).put(row.getStringValue("name"), row);
				Object value = row.getValue("value");
				LOG.info("{}.{} = {} ({}, {})", thing, row.getStringValue("name"),
						value instanceof IPrimitiveType ? ((IPrimitiveType) value).getValue() : value, row.getValue("time"), row.getValue("quality"));
			}
			return new InfoTable();
		case "ProcessRemoteEvents":
			for (ValueCollection row : values.getRows()) {
				_events.computeIfAbsent(thing, t -> new CopyOnWriteArrayList<>()).add(row);
				InfoTable data = (InfoTable) row.getValue("eventData");
				LOG.info("{} fired {} at {}: {}", thing, row.getStringValue("eventName"), row.getValue("eventTime"),
						data == null || data.getFirstRow() == null ? "" : data.getFirstRow().toJSON());
			}
			return new InfoTable();
		default:
			throw new InvalidRequestException("Service [" + request.getTarget() + "] is not served for edge thing [" + thing + "]", StatusCode.STATUS_NOT_FOUND);
		}
	}

	/** The last value of each property the edge pushed for the thing (name, value, time, quality). */
	public Map<String, ValueCollection> getPushedValues(String thing) {
		return _values.getOrDefault(thing, Map.of());
	}

	/** The events the edge fired for the thing (eventName, eventTime, source, eventData). */
	public List<ValueCollection> getEvents(String thing) {
		return _events.getOrDefault(thing, List.of());
	}

	/** One subscription per property: push type and threshold from its dataChangeType and dataChangeThreshold aspects. */
	private InfoTable propertySubscriptions(String thing) throws Exception {
		InfoTable subscriptions = new InfoTable();
		subscriptions.addField(new FieldDefinition("edgeName", BaseTypes.STRING));
		subscriptions.addField(new FieldDefinition("pushType", BaseTypes.STRING));
		subscriptions.addField(new FieldDefinition("pushThreshold", BaseTypes.NUMBER));
		JSONObject properties = metadata(thing).getJSONObject("propertyDefinitions");
		for (String name : properties.keySet()) {
			JSONObject aspects = properties.getJSONObject(name).getJSONObject("aspects");
			ValueCollection row = new ValueCollection();
			row.put("edgeName", new StringPrimitive(name));
			row.put("pushType", new StringPrimitive(aspects.optString("dataChangeType", "VALUE")));
			row.put("pushThreshold", new NumberPrimitive(aspects.optDouble("dataChangeThreshold", 0)));
			subscriptions.addRow(row);
		}
		return subscriptions;
	}

	/** One subscription per event the thing declares. */
	private InfoTable eventSubscriptions(String thing) throws Exception {
		InfoTable subscriptions = new InfoTable();
		subscriptions.addField(new FieldDefinition("edgeName", BaseTypes.STRING));
		for (String name : metadata(thing).getJSONObject("eventDefinitions").keySet()) {
			ValueCollection row = new ValueCollection();
			row.put("edgeName", new StringPrimitive(name));
			subscriptions.addRow(row);
		}
		return subscriptions;
	}

	private JSONObject metadata(String thing) throws Exception {
		InfoTable metadata = call(thing, Characteristic.Services, CommonServiceNames.GETMETADATA_SERVICE, Method.POST, new ValueCollection());
		return (JSONObject) metadata.getFirstRow().getValue("result");
	}

	/** Sends a request about the thing to the endpoint that bound it; any status but success throws. */
	InfoTable call(String thing, Characteristic characteristic, String target, Method method, ValueCollection parameters) throws Exception {
		CommunicationEndpoint edge = _module.getEndpointBindingRegistry().findEndpointForBinding(thing);
		if (edge == null)
			throw new InvalidRequestException("Thing [" + thing + "] is not bound to any endpoint", StatusCode.STATUS_NOT_FOUND);
		APIRequestMessage request = new APIRequestMessage();
		request.getRequestContext().initialize(BrilabexEntityTypes.Things, thing, characteristic, target, method, parameters, new ValueCollection(), null);
		ResponseContext answer = _module.request(edge, request, TIMEOUT_MILLIS);
		if (answer.getResultCode() != StatusCode.STATUS_SUCCESS)
			throw new InvalidRequestException(answer.getResultMessage(), answer.getResultCode());
		return answer.getResult();
	}

	/**
	 * Runs one console command and returns what it prints:
	 * QUERY thing property | WRITE thing property value | INVOKE thing service [name=value ...] | TUNNEL thing host port
	 */
	public String command(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0].toUpperCase()) {
			case "QUERY":
				if (words.length == 3)
					return words[1] + "." + words[2] + " = " + call(words[1], Characteristic.Properties, words[2], Method.GET, new ValueCollection()).getFirstRow().getValue(words[2]);
				break;
			case "WRITE":
				if (words.length == 4) {
					ValueCollection value = new ValueCollection();
					value.put(words[2], new StringPrimitive(words[3]));
					call(words[1], Characteristic.Properties, words[2], Method.PUT, value);
					return words[1] + "." + words[2] + " written";
				}
				break;
			case "TUNNEL":
				if (words.length == 4) {
					TunnelRelay.Relay relay = StandIn.tunnels().open(words[1], words[2], Integer.parseInt(words[3]));
					return "Tunnel " + relay.getTid() + " to " + words[2] + ":" + words[3] + " at " + words[1] + ": connect to localhost:" + relay.getPort();
				}
				break;
			case "INVOKE":
				if (words.length >= 3) {
					ValueCollection parameters = new ValueCollection();
					for (int i = 3; i < words.length; i++) {
						String[] parameter = words[i].split("=", 2);
						parameters.put(parameter[0], new StringPrimitive(parameter.length > 1 ? parameter[1] : ""));
					}
					InfoTable result = call(words[1], Characteristic.Services, words[2], Method.POST, parameters);
					return words[1] + "." + words[2] + " -> " + (result == null || result.getFirstRow() == null ? "(no result)" : result.getFirstRow().toJSON());
				}
				break;
			default:
			}
			return "Commands: QUERY thing property | WRITE thing property value | INVOKE thing service [name=value ...] | TUNNEL thing host port";
		} catch (InvalidRequestException e) {
			return e.getStatusCode() + ": " + e.getMessage();
		} catch (Exception e) {
			return "Error: " + e.getMessage();
		}
	}

	/** Reads commands from the stream until it ends and prints each answer. */
	public void console(InputStream in, PrintStream out) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (!line.isBlank())
					out.println(command(line));
			}
		} catch (Exception e) {
			LOG.warn("Console closed: {}", e.getMessage());
		}
	}
}
