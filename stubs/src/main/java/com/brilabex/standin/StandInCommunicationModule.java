/*
 * Stand-in for the platform, a host we lack: its communication module behind the websocket endpoint
 * /Brilabex/WS. It authenticates endpoints against the users of the settings, keeps the things they
 * bind and routes an API request for a thing to the endpoint that bound it; that endpoint's own
 * requests about the thing are answered by RemoteThings.
 */
package com.brilabex.standin;

import com.brilabex.common.RESTAPIConstants.Method;
import com.brilabex.common.RESTAPIConstants.StatusCode;
import com.brilabex.common.exceptions.GenericHTTPException;
import com.brilabex.common.utils.StreamUtilities;
import com.brilabex.communications.common.SecurityClaims;
import com.brilabex.communications.common.contexts.APIRequestContext;
import com.brilabex.communications.common.contexts.BaseContext;
import com.brilabex.communications.common.contexts.ResponseContext;
import com.brilabex.communications.common.endpoints.CommunicationEndpoint;
import com.brilabex.communications.common.messaging.APIRequestMessage;
import com.brilabex.communications.common.messaging.AuthRequestMessage;
import com.brilabex.communications.common.messaging.BindRequestMessage;
import com.brilabex.communications.common.messaging.BrilabexMessage;
import com.brilabex.communications.common.messaging.ClearAuthRequestMessage;
import com.brilabex.communications.common.messaging.ResponseMessage;
import com.brilabex.communications.server.endpoints.DispatchingServerEndpoint;
import com.brilabex.communications.server.modules.ServerCommunicationModuleBase;
import com.brilabex.communications.server.security.NotAuthorizedException;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ConfigurationTableCollection;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StandInCommunicationModule extends ServerCommunicationModuleBase {
	private static final Logger _logger = LoggerFactory.getLogger(StandInCommunicationModule.class);
	/** Where the request id starts in a message header (after the version and type bytes). */
	private static final int REQUEST_ID_OFFSET = 2;

	private final Settings _settings;
	private final AtomicInteger _sessionIds = new AtomicInteger();
	private final AtomicInteger _forwardedRequestIds = new AtomicInteger();
	private final ExecutorService _workers = Executors.newCachedThreadPool(r -> {
		Thread thread = new Thread(r, "StandInModule");
		thread.setDaemon(true);
		return thread;
	});

	private final RemoteThings _remoteThings = new RemoteThings(this);

	private StandInCommunicationModule(Settings settings) {
		_settings = settings;
	}

	public RemoteThings getRemoteThings() {
		return _remoteThings;
	}

	/**
	 * Creates and starts the module; it becomes the container of the websocket connections opened
	 * from now on.
	 */
	public static StandInCommunicationModule start(Settings settings) throws Exception {
		StandInCommunicationModule module = new StandInCommunicationModule(settings);
		module.initialize(new ConfigurationTableCollection());
		module.start();
		return module;
	}

	@Override
	protected void stopModule() throws Exception {
		_workers.shutdownNow();
		_remoteThings.shutdown();
	}

	@Override
	protected ResponseMessage authenticateConnection(AuthRequestMessage authRequest, Integer endpointId) throws NotAuthorizedException {
		authenticate(authRequest.getRequestContext().getSecurityClaims());
		CommunicationEndpoint existing = getEndpointsByLocalId().get(endpointId);
		int sessionId = existing != null && existing.isAuthenticated() ? existing.getBrilabexSessionId() : _sessionIds.incrementAndGet();
		return new ResponseMessage(authRequest.getContext().getRequestId(), endpointId, sessionId, StatusCode.STATUS_SUCCESS);
	}

	/**
	 * Accepts an app key of a user, or a user name with that user's password.
	 */
	private void authenticate(SecurityClaims securityClaims) throws NotAuthorizedException {
		Map<String, Object> claims = securityClaims.getClaims();
		if (!_settings.authorizes(claims.get("appKey"), String.valueOf(claims.get("userName")), claims.get("password"))) {
			throw new NotAuthorizedException(StatusCode.STATUS_UNAUTHORIZED, "Invalid security claims");
		}
	}

	@Override
	protected CommunicationEndpoint createNewEndpoint(Integer endpointId) {
		return new DispatchingServerEndpoint(endpointId);
	}

	/**
	 * Called on the websocket's thread; the work is done on the module's own threads, since a
	 * forwarded request waits for an answer that arrives on a websocket thread.
	 */
	@Override
	public void process(BrilabexMessage message, CommunicationEndpoint endpoint) {
		_workers.execute(() -> {
			ResponseMessage response;
			try {
				response = handle(message, endpoint);
			} catch (Exception e) {
				_logger.error("Error processing {}", message, e);
				response = reply(message, StatusCode.STATUS_INTERNAL_ERROR, e.getMessage(), null);
			}
			try {
				endpoint.sendResponse(response);
			} catch (Exception e) {
				_logger.error("Unable to send response for {}", message, e);
			}
		});
	}

	private ResponseMessage handle(BrilabexMessage message, CommunicationEndpoint endpoint) throws Exception {
		if (message instanceof AuthRequestMessage) {
			AuthRequestMessage auth = (AuthRequestMessage) message;
			auth.getRequestContext().initializeFromBinary(auth.getContent());
			try {
				authenticate(auth.getRequestContext().getSecurityClaims());
			} catch (NotAuthorizedException e) {
				return reply(message, e.getStatusCode(), e.getMessage(), null);
			}
			if (!endpoint.isAuthenticated()) {
				endpoint.setBrilabexSessionId(_sessionIds.incrementAndGet());
			}
			return new ResponseMessage(message.getContext().getRequestId(), endpoint.getId(), endpoint.getBrilabexSessionId(), StatusCode.STATUS_SUCCESS);
		}
		if (message instanceof ClearAuthRequestMessage) {
			endpoint.setBrilabexSessionId(-1);
			return reply(message, StatusCode.STATUS_SUCCESS, null, null);
		}
		if (!endpoint.isAuthenticated()) {
			return reply(message, StatusCode.STATUS_UNAUTHORIZED, "Endpoint is not authenticated", null);
		}
		if (message instanceof BindRequestMessage) {
			BindRequestMessage bind = (BindRequestMessage) message;
			bind.getRequestContext().initializeFromBinary(bind.getContent());
			for (String name : bind.getRequestContext().getNames()) {
				if (bind.getRequestContext().getMethod() == Method.BINDREQUEST) {
					getEndpointBindingRegistry().addBinding(name, endpoint);
					_remoteThings.bound(name);
				} else if (getEndpointBindingRegistry().findEndpointForBinding(name) == endpoint) {
					removeEndpointBinding(name);
				}
			}
			return reply(message, StatusCode.STATUS_SUCCESS, null, null);
		}
		APIRequestContext request = ((APIRequestMessage) message).getRequestContext();
		if (getEndpointBindingRegistry().findEndpointForBinding(request.getEntityName()) == endpoint) {
			// the edge calling the platform about its own thing
			request.initializeFromBinary(message.getContent());
			try {
				return reply(message, StatusCode.STATUS_SUCCESS, null, _remoteThings.answer(request));
			} catch (GenericHTTPException e) {
				return reply(message, e.getStatusCode(), e.getMessage(), null);
			}
		}
		return forward((APIRequestMessage) message);
	}

	/** Sends a request of the module's own to the endpoint and waits for the answer. */
	ResponseContext request(CommunicationEndpoint target, APIRequestMessage request, int timeout) throws Exception {
		request.getRequestContext().setRequestId(_forwardedRequestIds.incrementAndGet());
		request.assignEndpointId(target.getId());
		request.assignSessionId(target.getBrilabexSessionId());
		return target.sendRequest(request, timeout).getResponseContext();
	}

	/**
	 * Sends the request on to the endpoint that bound its thing, under a request id of the module's
	 * own, and answers the caller with that endpoint's answer.
	 */
	private ResponseMessage forward(APIRequestMessage request) throws Exception {
		APIRequestContext context = request.getRequestContext();
		CommunicationEndpoint target = getEndpointBindingRegistry().findEndpointForBinding(context.getEntityName());
		if (target == null) {
			return reply(request, StatusCode.STATUS_NOT_FOUND, String.format("%s [%s] is not bound to any endpoint", context.getEntityType(), context.getEntityName()), null);
		}
		int requestId = _forwardedRequestIds.incrementAndGet();
		byte[] content = request.getContent().clone();
		System.arraycopy(StreamUtilities.integerToBytes(requestId), 0, content, REQUEST_ID_OFFSET, Integer.BYTES);
		APIRequestMessage forwarded = new APIRequestMessage(content, context.getMethod().code(), requestId, target.getId(), target.getBrilabexSessionId(), context.getEntityType(), context.getEntityName());
		forwarded.assignEndpointId(target.getId());
		forwarded.assignSessionId(target.getBrilabexSessionId());
		ResponseContext answer = target.sendRequest(forwarded).getResponseContext();
		return reply(request, answer.getResultCode(), answer.getResultMessage(), answer.getResult());
	}

	private static ResponseMessage reply(BrilabexMessage message, StatusCode code, String text, InfoTable result) {
		BaseContext context = message.getContext();
		return new ResponseMessage(context.getRequestId(), context.getEndpointId(), context.getSessionId(), code, text, result);
	}
}
