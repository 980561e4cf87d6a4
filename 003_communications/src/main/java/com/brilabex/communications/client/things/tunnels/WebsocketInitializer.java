package com.brilabex.communications.client.things.tunnels;

import com.brilabex.communications.common.SecurityClaims;
import com.brilabex.communications.common.connections.netty.PipelineConstants;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultHttpHeaders;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpHeaders;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.websocketx.WebSocketClientProtocolConfig;
import io.netty.handler.codec.http.websocketx.WebSocketClientProtocolHandler;
import io.netty.handler.codec.http.websocketx.WebSocketFrameAggregator;
import io.netty.handler.codec.http.websocketx.extensions.compression.WebSocketClientCompressionHandler;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.util.InsecureTrustManagerFactory;

import java.net.URI;
import java.util.Map;

/**
 * The pipeline of a tunnel's websocket to the platform: [client-ssl-handler] http-client-codec
 * http-aggregator [client-compression-handler] websocket-client-protocol-handler
 * websocket-aggregator, then the PlatformDataHandler. The websocket URI is the platform's with the
 * tunnel's path and its tid (scheme://host:port/path/tid); the handshake carries the tunnel's
 * security claims as headers. Close frames are passed on to the PlatformDataHandler.
 */
public class WebsocketInitializer extends ChannelInitializer<Channel> {

	/** Frames at least this large are always accepted, whatever the chunk size. */
	private static final int MIN_FRAME_SIZE = 65536;

	private final Tunnel tunnel;

	public WebsocketInitializer(Tunnel tunnel) {
		this.tunnel = tunnel;
	}

	@Override
	protected void initChannel(Channel ch) throws Exception {
		URI platform = tunnel.getURI();
		URI uri = new URI(platform.getScheme(), null, platform.getHost(), platform.getPort(),
				tunnel.getPath() + "/" + tunnel.gettID(), null, null);
		HttpHeaders headers = new DefaultHttpHeaders();
		for(Map.Entry<String, Object> claim : tunnel.getSecurityClaims().getClaims().entrySet()) {
			// Each security claim becomes one handshake header named by its key.
			headers.add(claim.getKey(), new String(SecurityClaims.claimChars(claim.getValue())));
		}
		// A chunk travels as Base64 text: 4 characters for every 3 bytes.
		int maxFrameSize = Math.max(MIN_FRAME_SIZE, (tunnel.getChunkSize() / 3 + 1) * 4);
		WebSocketClientProtocolConfig config = WebSocketClientProtocolConfig.newBuilder()
				.webSocketUri(uri)
				.customHeaders(headers)
				.allowExtensions(tunnel.isCompressionEnabled())
				.maxFramePayloadLength(maxFrameSize)
				.handshakeTimeoutMillis(tunnel.getStartupTimeout())
				.handleCloseFrames(false)
				.build();

		ChannelPipeline pipeline = ch.pipeline();
		if("wss".equalsIgnoreCase(platform.getScheme())) {
			SslContextBuilder ssl = SslContextBuilder.forClient();
			if(tunnel.isIgnoreSSLErrors()) {
				ssl.trustManager(InsecureTrustManagerFactory.INSTANCE);
			}
			// The platform's host and port are given to the SSL engine as the peer's.
			pipeline.addLast(PipelineConstants.ClientSslHandler, ssl.build().newHandler(ch.alloc(), platform.getHost(), platform.getPort()));
		}
		pipeline.addLast(PipelineConstants.HttpClientCodec, new HttpClientCodec());
		// Combines the handshake response into one full response, which the protocol handler
		// needs.
		pipeline.addLast(PipelineConstants.HttpAggregator, new HttpObjectAggregator(PipelineConstants.DefaultValues.MaxHttpRequestSize));
		if(tunnel.isCompressionEnabled()) {
			// Must sit before the protocol handler so it sees the handshake and can negotiate
			// compression.
			pipeline.addLast(PipelineConstants.ClientCompressionHandler, WebSocketClientCompressionHandler.INSTANCE);
		}
		pipeline.addLast(PipelineConstants.WebSocketClientProtocolHandler, new WebSocketClientProtocolHandler(config));
		// Reassembles fragmented frames, up to the same size limit, so the data handler gets whole
		// messages.
		pipeline.addLast(PipelineConstants.WebSocketAggregator, new WebSocketFrameAggregator(maxFrameSize));
		pipeline.addLast(new PlatformDataHandler(tunnel));
	}
}
