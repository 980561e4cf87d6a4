/*
 * Stand-in for the platform, a host we lack: its tunnel endpoint /Brilabex/WSTunnel/{tid}. open()
 * opens a local TCP port for a user and asks an edge thing to StartTunnel to an application at the
 * edge; the edge's tunnel connects its websocket here under the tid, its security claims as
 * handshake headers, and the relay carries the bytes between the user's connection and that
 * websocket as Base64 text frames. When either side closes, the other is closed.
 */
package com.brilabex.standin;

import com.brilabex.common.RESTAPIConstants.Characteristic;
import com.brilabex.common.RESTAPIConstants.Method;
import com.brilabex.communications.common.CommonServiceNames;
import com.brilabex.types.collections.ValueCollection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.websocket.CloseReason;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.HandshakeResponse;
import javax.websocket.MessageHandler;
import javax.websocket.Session;
import javax.websocket.server.HandshakeRequest;
import javax.websocket.server.ServerEndpointConfig;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TunnelRelay {
	private static final Logger LOG = LoggerFactory.getLogger(TunnelRelay.class);
	/** The websocket path, under the context, that the edge's tunnel connects to. */
	public static final String PATH = "/WSTunnel/{tid}";
	private static final int CHUNK_SIZE = 8192;
	private static final int STARTUP_TIMEOUT_MILLIS = 30000;
	private static final int IDLE_TIMEOUT_MILLIS = 600000;

	private final Settings _settings;
	private final RemoteThings _things;
	private final Map<String, Relay> _relays = new ConcurrentHashMap<>();

	TunnelRelay(Settings settings, RemoteThings things) {
		_settings = settings;
		_things = things;
	}

	/**
	 * Opens a local port for one user and has the thing's edge start a tunnel to host:port; the
	 * edge's error, if it can't, is thrown.
	 */
	public Relay open(String thing, String host, int port) throws Exception {
		Relay relay = new Relay(UUID.randomUUID().toString(), new ServerSocket(0, 1, InetAddress.getLoopbackAddress()));
		_relays.put(relay._tid, relay);
		ValueCollection parameters = new ValueCollection();
		parameters.SetStringValue("tid", relay._tid);
		parameters.SetStringValue("type", "tcp");
		parameters.SetIntegerValue("chunksize", CHUNK_SIZE);
		parameters.SetIntegerValue("idle_timeout", IDLE_TIMEOUT_MILLIS);
		parameters.SetIntegerValue("read_timeout", STARTUP_TIMEOUT_MILLIS);
		parameters.SetIntegerValue("startup_timeout", STARTUP_TIMEOUT_MILLIS);
		parameters.SetJSONValue("connection", new JSONObject().put("host", host).put("port", port));
		try {
			_things.call(thing, Characteristic.Services, CommonServiceNames.StartTunnel, Method.POST, parameters);
		} catch (Exception e) {
			relay.end();
			throw e;
		}
		Thread user = new Thread(relay::serveUser, "TunnelRelay");
		user.setDaemon(true);
		user.start();
		return relay;
	}

	/** The endpoint the websocket container adds at PATH. */
	ServerEndpointConfig endpointConfig() {
		return ServerEndpointConfig.Builder.create(EdgeSocket.class, PATH).configurator(new ServerEndpointConfig.Configurator() {
			@Override
			public void modifyHandshake(ServerEndpointConfig config, HandshakeRequest request, HandshakeResponse response) {
				String path = request.getRequestURI().getPath();
				Relay relay = _relays.get(path.substring(path.lastIndexOf('/') + 1));
				if (relay != null) {
					relay._authorized = authorized(request.getHeaders());
				}
			}

			@Override
			public <T> T getEndpointInstance(Class<T> endpointClass) {
				return endpointClass.cast(new EdgeSocket(TunnelRelay.this));
			}
		}).build();
	}

	/** An app key of a user, or a user name with that user's password. */
	private boolean authorized(Map<String, List<String>> headers) {
		return _settings.authorizes(header(headers, "appKey"), header(headers, "userName"), header(headers, "password"));
	}

	private static String header(Map<String, List<String>> headers, String name) {
		List<String> values = headers.get(name);
		return values == null || values.isEmpty() ? null : values.get(0);
	}

	/** One tunnel: the user's port and connection, and the edge's websocket. */
	public final class Relay {
		private final String _tid;
		private final ServerSocket _server;
		private final CompletableFuture<Socket> _user = new CompletableFuture<>();
		private final CompletableFuture<Session> _edge = new CompletableFuture<>();
		private volatile boolean _authorized;

		private Relay(String tid, ServerSocket server) {
			_tid = tid;
			_server = server;
		}

		public String getTid() {
			return _tid;
		}

		/** The local port the user connects to. */
		public int getPort() {
			return _server.getLocalPort();
		}

		// Takes one user connection and sends what it reads to the edge, a chunk per frame.
		private void serveUser() {
			try (Socket user = _server.accept()) {
				_server.close();
				_user.complete(user);
				Session edge = _edge.get(STARTUP_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
				InputStream in = user.getInputStream();
				byte[] buffer = new byte[CHUNK_SIZE];
				for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
					edge.getBasicRemote().sendText(Base64.getEncoder().encodeToString(Arrays.copyOf(buffer, n)));
				}
				LOG.info("Tunnel {}: the user closed the connection", _tid);
			} catch (Exception e) {
				LOG.info("Tunnel {}: user side ended: {}", _tid, e.toString());
			}
			end();
		}

		private void toUser(String text) {
			try {
				OutputStream out = _user.get().getOutputStream();
				out.write(Base64.getDecoder().decode(text));
				out.flush();
			} catch (Exception e) {
				LOG.info("Tunnel {}: cannot write to the user: {}", _tid, e.toString());
				end();
			}
		}

		/** Closes both sides; later calls do nothing more. */
		void end() {
			if (_relays.remove(_tid) == null) {
				return;
			}
			LOG.info("Tunnel {} ended", _tid);
			IOException ended = new IOException("Tunnel " + _tid + " ended");
			try {
				_server.close();
				if (!_user.completeExceptionally(ended)) {
					_user.join().close();
				}
				if (!_edge.completeExceptionally(ended) && _edge.join().isOpen()) {
					_edge.join().close();
				}
			} catch (IOException e) {
				LOG.info("Tunnel {}: {}", _tid, e.toString());
			}
		}
	}

	/** The edge's side of a tunnel, accepted only for a tunnel opened here and valid claims. */
	public static final class EdgeSocket extends Endpoint {
		private final TunnelRelay _owner;
		private Relay _relay;

		EdgeSocket(TunnelRelay owner) {
			_owner = owner;
		}

		@Override
		public void onOpen(Session session, EndpointConfig config) {
			Relay relay = _owner._relays.get(session.getPathParameters().get("tid"));
			if (relay == null || !relay._authorized) {
				try {
					session.close(new CloseReason(CloseReason.CloseCodes.VIOLATED_POLICY, "Unknown tunnel or invalid security claims"));
				} catch (IOException e) {
					LOG.info("Closing refused tunnel: {}", e.toString());
				}
				return;
			}
			_relay = relay;
			session.setMaxIdleTimeout(0);
			session.addMessageHandler(new MessageHandler.Whole<String>() {
				@Override
				public void onMessage(String text) {
					relay.toUser(text);
				}
			});
			relay._edge.complete(session);
			LOG.info("Tunnel {}: edge connected", relay._tid);
		}

		@Override
		public void onClose(Session session, CloseReason reason) {
			if (_relay != null) {
				LOG.info("Tunnel {}: edge closed ({})", _relay._tid, reason);
				_relay.end();
			}
		}
	}
}
