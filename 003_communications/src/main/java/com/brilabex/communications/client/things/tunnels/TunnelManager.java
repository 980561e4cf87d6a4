/*
 * Keeps one Tunnel per tid in a concurrent map shared by service calls, tunnel callbacks and a
 * background idle check. StartTunnel builds and stores a tunnel, closing whatever the tid held
 * before, and CompleteTunnel removes and closes it. Every second a daemon thread drops tunnels
 * already closed and closes those idle too long. shutdown stops that thread and closes what is
 * left. Closed tunnels leave the map through the two-argument remove, so a newer tunnel under the
 * same tid is never evicted.
 */
package com.brilabex.communications.client.things.tunnels;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.communications.client.ClientConfigurator;
import com.brilabex.communications.common.CommonServiceNames;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves the platform's tunnel services (CommonServiceNames.TunnelServices) on the edge.
 * StartTunnel opens a Tunnel under its tid between the local application its connection names
 * ({"host", "port", optional "numConnects"}) and the platform's tunnel endpoint, TUNNEL_ENDPOINT
 * beside the platform's websocket path. CompleteTunnel closes the tunnel of its tid. Timeouts are
 * in milliseconds; a tunnel idle for longer than its idle timeout (when above 0) is closed.
 */
public class TunnelManager implements TunnelListener {

	private static final Logger logger = LoggerFactory.getLogger(TunnelManager.class);

	public static final String TUNNEL_ENDPOINT = "WSTunnel";
	public static final String PARAM_TID = "tid";
	public static final String PARAM_TYPE = "type";
	public static final String PARAM_CHUNK_SIZE = "chunksize";
	public static final String PARAM_IDLE_TIMEOUT = "idle_timeout";
	public static final String PARAM_READ_TIMEOUT = "read_timeout";
	public static final String PARAM_STARTUP_TIMEOUT = "startup_timeout";
	public static final String PARAM_CONNECTION = "connection";

	private final ClientConfigurator config;
	/**
	 * Keys are tids. ConcurrentHashMap rejects a null key, so both services need a tid.
	 */
	private final Map<String, Tunnel> tunnels = new ConcurrentHashMap<String, Tunnel>();
	private final ScheduledExecutorService idleMonitor;

	public TunnelManager(ClientConfigurator config) {
		this.config = config;
		this.idleMonitor = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread thread = new Thread(r, "TunnelIdleMonitor");
			thread.setDaemon(true);
			return thread;
		});
		// The first pass runs one second after construction, and each later pass one second after
		// the previous ends. An exception escaping closeIdleTunnels would stop all later passes.
		idleMonitor.scheduleWithFixedDelay(this::closeIdleTunnels, 1, 1, TimeUnit.SECONDS);
	}

	public InfoTable handleServiceRequest(String serviceName, ValueCollection parameters) throws Exception {
		String tid = parameters.getStringValue(PARAM_TID);
		if(CommonServiceNames.StartTunnel.equals(serviceName)) {
			JSONObject connection = (JSONObject) BaseTypes.ConvertToPrimitive(parameters.getValue(PARAM_CONNECTION), BaseTypes.JSON).getValue();
			// resolve replaces the last segment of the platform path: /Things/WS gives
			// /Things/WSTunnel, while /Things/WS/ gives /Things/WS/WSTunnel.
			String path = config.toUri().resolve(TUNNEL_ENDPOINT).getPath();
			Tunnel tunnel = new Tunnel(parameters.getStringValue(PARAM_TYPE), connection.getString("host"), connection.getInt("port"), path,
					config, tid, intValue(parameters, PARAM_STARTUP_TIMEOUT), intValue(parameters, PARAM_IDLE_TIMEOUT),
					intValue(parameters, PARAM_READ_TIMEOUT), intValue(parameters, PARAM_CHUNK_SIZE), connection.optInt("numConnects", 1));
			tunnel.setTunnelListener(this);
			// The new tunnel is stored before the old one closes, so the old one's onClose, which
			// removes only by identity, leaves the new one in place.
			Tunnel previous = tunnels.put(tid, tunnel);
			if(previous != null) {
				previous.close(true);
			}
		}
		else if(CommonServiceNames.CompleteTunnel.equals(serviceName)) {
			// A tunnel that has already ended is no longer held; completing it is not an error.
			Tunnel tunnel = tunnels.remove(tid);
			if(tunnel != null) {
				// It was removed before closing, so the onClose that follows finds nothing to
				// remove.
				tunnel.close(true);
			}
		}
		else {
			throw new InvalidRequestException("Service [" + serviceName + "] Is Not A Tunnel Service", RESTAPIConstants.StatusCode.STATUS_NOT_FOUND);
		}
		return null;
	}

	public void shutdown() {
		// Stops the idle check first, so no new pass starts while tunnels are closed here.
		idleMonitor.shutdownNow();
		for(Tunnel tunnel : tunnels.values()) {
			tunnel.close(true);
		}
		tunnels.clear();
	}

	private static int intValue(ValueCollection parameters, String name) throws Exception {
		return ((Number) BaseTypes.ConvertToPrimitive(parameters.getValue(name), BaseTypes.INTEGER).getValue()).intValue();
	}

	private void closeIdleTunnels() {
		long now = System.currentTimeMillis();
		for(Tunnel tunnel : tunnels.values()) {
			// A tunnel that closed before it was held never gets removed by onClose.
			if(tunnel.isClosed()) {
				tunnels.remove(tunnel.gettID(), tunnel);
			}
			else if(tunnel.getIdleTimeout() > 0 && now - tunnel.getLastActiveTime().get() > tunnel.getIdleTimeout()) {
				logger.info("Tunnel {} idle for more than {} ms. Closing it.", tunnel.gettID(), tunnel.getIdleTimeout());
				tunnel.close(true);
			}
		}
	}

	@Override
	public void onBound(Tunnel tunnel) {
		logger.info("Tunnel {} bound", tunnel.gettID());
	}

	@Override
	public void onOpen(Tunnel tunnel) {
		logger.info("Tunnel {} open to {}:{}", tunnel.gettID(), tunnel.getHost(), tunnel.getPort());
	}

	@Override
	public void onClose(Tunnel tunnel) {
		logger.info("Tunnel {} closed", tunnel.gettID());
		// Removes only while the tid still maps to this tunnel, so a replaced tunnel's close
		// cannot evict its successor.
		tunnels.remove(tunnel.gettID(), tunnel);
	}

	@Override
	public void onError(Tunnel tunnel) {
		// An error only logs; the tunnel stays mapped until it closes.
		logger.warn("Tunnel {} error: {}", tunnel.gettID(), tunnel.getErrorMessage());
	}
}
