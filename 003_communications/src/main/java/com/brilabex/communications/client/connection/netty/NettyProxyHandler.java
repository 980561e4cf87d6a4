package com.brilabex.communications.client.connection.netty;

import com.brilabex.communications.client.proxy.ProxyAuthRequiredException;
import com.brilabex.communications.client.proxy.ProxyClient;
import com.brilabex.communications.client.proxy.ProxyConfig;
import com.brilabex.communications.client.proxy.ProxyConnectException;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.http.DefaultFullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpHeaders;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpResponse;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.ssl.SslHandler;
import io.netty.handler.ssl.SslHandshakeCompletionEvent;
import io.netty.util.ReferenceCountUtil;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * NettyProxyHandler
 * <p>
 * This ChannelDuplexHandler creates a tunnel connection to the specified proxy server, and proxies connections
 * destined to the destination server.
 */
public class NettyProxyHandler extends ChannelDuplexHandler {
	private static final Logger LOG = LoggerFactory.getLogger(NettyProxyHandler.class);

	private ProxyConfig config;
	private ProxyClient client;
	private SslHandler sslHandler;

	private InetSocketAddress serverAddress;
	private InetSocketAddress proxyAddress;

	private State state;

	private enum State {
		Initialized,
		ProxyConnecting,
		ProxyConnected,
		Inactive,
		Error
	}

	/**
	 * NettyProxyHandler
	 * Constructor for the NettyProxyHandler, taking a ProxyConfig and an SslHandler.
	 * <p>
	 * The ProxyConfig contains details regarding the proxy host, port, and authentication information.
	 * The SslHandler is used to create the encrypted tunnel to the destination server.
	 *
	 * @param config ProxyConfig data from which to initialize ProxyClient and also proxy address.
	 * @param sslHandler SslHandler to be used in the tunneled connection once it is established;
	 * null for a plain connection through the tunnel.
	 *
	 */
	public NettyProxyHandler(ProxyConfig config, SslHandler sslHandler) {
		// Rejects configs without a usable proxy before any field is set, so a constructed handler
		// always has a proxy address to dial.
		if(!config.useProxy())
			throw new IllegalArgumentException("Proxy config does not contain a valid host and port.");

		this.config = config;
		this.sslHandler = sslHandler;
		this.client = new ProxyClient(this.config);
		// Built once here; every connect() dials this address instead of the one the channel asked
		// for.
		this.proxyAddress = new InetSocketAddress(this.config.getProxyHost(), this.config.getProxyPort());

		this.state = State.Initialized;
	}

	/**
	 * connect
	 * Handles connecting to the proxy server.
	 * <p>
	 * When the Channel is connecting for the first time, we need to connect to the proxy server, rather
	 * than the destination server provided in the remoteAddress. After the configured remote authentication
	 * and this promise is allowed to succeed, the client connection will be transitioned to the remote
	 * address provided in remoteAddress.
	 *
	 * @param ctx ChannelHandlerContext for the proxy connection.
	 * @param remoteAddress InetSocketAddress of the destination server (not proxy server).
	 * @param localAddress SocketAddress of the local connection (if it exists).
	 * @param promise ChannelPromise to signal the outcome.
	 * @throws Exception
	 */
	@Override
	public void connect(ChannelHandlerContext ctx, SocketAddress remoteAddress, SocketAddress localAddress, ChannelPromise promise) throws Exception {
		LOG.info("Called: connect. {}", remoteAddress);

		// Thrown before serverAddress or state change, so a rejected call leaves the handler in
		// Initialized.
		if(!(remoteAddress instanceof InetSocketAddress))
			throw new ProxyConnectException("Proxy on supports connections to IP addresses.");

		// Login to the proxy server when authenticating?
		if(config.isAuthenticating()) {
			// A ProxyAuthRequiredException is only logged, and the connect goes on to the proxy
			// either way.
			try {
				client.connect();
			}
			catch(ProxyAuthRequiredException e) {
				LOG.info("Proxy requires authentication. Type: {}", client.getAuthType());
			}
		}

		// The requested destination is kept only as the CONNECT target; the socket itself goes to
		// proxyAddress.
		serverAddress = (InetSocketAddress)remoteAddress;
		// Set before ctx.connect so that channelActive, which may fire as soon as the socket
		// opens, sees ProxyConnecting.
		this.state = State.ProxyConnecting;

		ctx.connect(proxyAddress, localAddress, promise);
	}

	/**
	 * channelActive
	 * Handle a Channel becoming active to the proxy server.
	 * <p>
	 * Once a Channel becomes active, we make sure we are begin connection logic to the proxy server
	 * when appropriate. Until the outcome of this connection is sealed, we suppress the fireChannelActive()
	 * call. After the proxied connection is established
	 * to the destination, the fireChannelActive() will be called on the context.
	 *
	 * @param ctx ChannelHandlerContext of the proxy server connection that became active
	 * @throws Exception
	 */
	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		LOG.info("Called: channelActive. Connected to: {}", ctx.channel().remoteAddress());

		// While tunnelling, activation is held back from later handlers; they get channelActive
		// only from userEventTriggered after the TLS handshake succeeds.
		if(state == State.ProxyConnecting) {
			LOG.info("Sending proxy connect.");
			sendProxyConnect(ctx);
		}
		else
			ctx.fireChannelActive();
	}

	/**
	 * channelInactive
	 * Channel has become inactive, perform any necessary cleanup.
	 *
	 * @param ctx ChannelHandlerContext of the proxy server connection that became inactive.
	 * @throws Exception
	 */
	@Override
	final public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		LOG.info("Called: channelInactive");
		setState(State.Inactive);

		ctx.fireChannelInactive();
	}

	/**
	 * exceptionCaught
	 * A exception was thrown during client operations.
	 *
	 * @param ctx ChannelHandlerContext of the proxy server connection.
	 * @param cause Throwable that was caught in the ChannelDuplexHandler level.
	 * @throws Exception
	 */
	@Override
	final public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		LOG.info("Called: exceptionCaught. {}", cause);

		ctx.fireExceptionCaught(cause);
	}

	/**
	 * channelRead
	 * When we are establishing the tunnel with the proxy server, we want to read HTTP response back
	 * from the server and take action. Once a successful proxy response has been received, we need to
	 * update the pipeline to connected SSL client connection to the destination server. To do so,
	 * we remove the first two handlers from the pipeline, and replace them with the provided SslHandler,
	 * and the required HTTP codec.
	 *
	 * @param ctx ChannelHandlerContext of the proxy server connection, previously connected.
	 * @param msg Raw data from the proxy server, possibly encapsulating the response to CONNECT.
	 * @throws Exception
	 */
	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
		LOG.info("Called: channelRead. {}", msg);

		// Every message read while tunnelling is consumed and released here and never passed on.
		if(state == State.ProxyConnecting) {
			try {
				if(msg instanceof HttpResponse) {
					// The cast expects an aggregator ahead of this handler, so each HttpResponse
					// seen here is a full response.
					FullHttpResponse resp = (FullHttpResponse)msg;
					if(resp.getStatus().code() == 200) {
						LOG.info("Connected to proxy: {}.{}", ctx.channel().remoteAddress(), sslHandler != null ? " Beginning SSL handshake." : "");

						//remove the http client codec and aggregator that spoke to the proxy
						ctx.pipeline().removeFirst();
						ctx.pipeline().removeFirst();

						//client codec should be only handler ahead of the SSLHandler in the proxied connection
						ctx.pipeline().addFirst("http-aggregator", new HttpObjectAggregator(64000));
						// Handlers are added with addFirst in reverse, so the final order is
						// [client-ssl-handler], http-client-codec, http-aggregator, then the rest;
						// with an SslHandler, TLS now starts on the tunnelled socket.
						ctx.pipeline().addFirst("http-client-codec", new HttpClientCodec());
						// The state stays ProxyConnecting until the handshake success event moves
						// it to ProxyConnected. A plain (ws) tunnel is open at once.
						if(sslHandler != null)
							ctx.pipeline().addFirst("client-ssl-handler", sslHandler);
						else {
							setState(State.ProxyConnected);
							ctx.fireChannelActive();
						}
					}
					else {
						// Error is set before throwing; the finally block still releases the
						// response.
						setState(State.Error);
						LOG.error("Failed to connect to proxy with status {}.", resp.getStatus().code());

						throw new ProxyConnectException("Failed to connect to proxy.");
					}
				}
			}
			finally {
				// Released because nothing later in the pipeline sees tunnelling-phase messages.
				ReferenceCountUtil.release(msg);
			}
		}
		else {
			LOG.info("Message type: {}", msg.getClass());
			ctx.fireChannelRead(msg);
		}
	}

	/**
	 * channelReadComplete
	 * Once reading of the pipeline has been completed, we handle it appropriately (based on our state).
	 * <p>
	 * Until we are proxy connected, ALL reads must be initiated by us. We call read() on the context and
	 * continue waiting for our response. Once the socket is proxy connected, we fire this appropriately up the
	 * inbound pipeline.
	 *
	 * @param ctx ChannelHandlerContext of the proxy server connection.
	 * @throws Exception
	 */
	@Override
	public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
		LOG.info("Called: channelReadComplete");

		// Before ProxyConnected, read-complete is swallowed and another read is asked for, so the
		// CONNECT reply and handshake data keep arriving.
		if(state == State.ProxyConnected)
			ctx.fireChannelReadComplete();
		else
			ctx.read();
	}

	/**
	 * write
	 * Write provided data to the proxy server connection.
	 *
	 * @param ctx ChannelHandlerContext of the connection to the proxy server.
	 * @param msg Object containing the data to be written to the proxy server.
	 * @param promise ChannelPromise used to communicate the outcome of the write operations.
	 */
	@Override
	public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) {
		LOG.info("Called: write. {}", msg);

		ctx.write(msg, promise);
	}

	/**
	 * flush
	 * Send the currently outbound buffer to the proxy server
	 *
	 * @param ctx ChannelHandlerContext of the connection to the proxy server.
	 * @throws Exception
	 */
	@Override
	final public void flush(ChannelHandlerContext ctx) throws Exception {
		LOG.info("Called: flush.");

		ctx.flush();
	}

	/**
	 * userEventTriggered
	 * Handles a user event (in our case SSL handshake complete), forwarding the end result to the next
	 * handler.
	 * <p>
	 * Once the SSLHandshakeComplete event was successful, we fire our own channelActive() up the pipeline
	 *
	 * @param ctx ChannelHandlerContext of the proxy server connection
	 * @param evt Object containing the name of the event
	 * @throws Exception
	 */
	@Override
	public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
		LOG.info("Called: userEventTriggered. {}", evt);

		if(evt instanceof SslHandshakeCompletionEvent) {
			SslHandshakeCompletionEvent e = (SslHandshakeCompletionEvent)evt;
			// Only a successful handshake opens the channel to later handlers; failures just pass
			// on as events.
			if(e == SslHandshakeCompletionEvent.SUCCESS) {
				setState(State.ProxyConnected);
				ctx.fireChannelActive();
			}
		}

		// The event is always forwarded, including the success case that also fired channelActive.
		ctx.fireUserEventTriggered(evt);
	}

	/*********************** End ChannelDuplexHandler overrides ***********************/

	private void sendProxyConnect(ChannelHandlerContext ctx) throws NoSuchAlgorithmException, UnsupportedEncodingException, URISyntaxException {

		// Create connection request to destination server
		InetSocketAddress raddr = serverAddress;
		String rhost;
		if(raddr.isUnresolved())
			rhost = raddr.getHostString();
		else
			rhost = raddr.getAddress().getHostAddress();

		DefaultFullHttpRequest request = new DefaultFullHttpRequest(HttpVersion.HTTP_1_1, HttpMethod.CONNECT, rhost + ':' + raddr.getPort(), Unpooled.EMPTY_BUFFER, false);
		// The Host header names the proxy host, not the destination in the request target.
		HttpHeaders.setHost(request, config.getProxyHost());

		HttpHeaders.addHeader(request, "Proxy-Connection", "keep-alive");
		HttpHeaders.addHeader(request, "Connection", "keep-alive");
		HttpHeaders.addHeader(request, "Pragma", "no-cache");
		HttpHeaders.addHeader(request, "User-Agent", "BrilaBex Java SDK");

		if(config.isAuthenticating())
			HttpHeaders.addHeader(request, "Proxy-Authorization", client.getAuthHeaderValue());

		ctx.writeAndFlush(request);

		// Only the target is logged; the headers may carry proxy credentials
		LOG.trace("Created new proxy connect request: {}", request.getUri());
	}

	/**
	 * All state changes except those in the constructor and connect() go through here so each one
	 * is logged.
	 */
	private void setState(State state) {
		LOG.debug("Changing state from {} to {}", this.state, state);
		this.state = state;
	}
}
