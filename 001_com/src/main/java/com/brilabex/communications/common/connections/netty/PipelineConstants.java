package com.brilabex.communications.common.connections.netty;

/**
 * Constants for creating a pipeline for netty.  
 * HTTP/WebSocket Server pipeline is as follows:<br>
 *  [Optional Proxy Handler]<br>
 *  HttpServerCodec<br>
 *  HttpObjectAggregator<br>
 *  WebSocketServerProtocolHandler<br>
 *  WebSocketFrameAggregator<br>
 *  BrilabexMessageCodec<br>
 *  ServerConnectionHandler<br>
 * <br>
 * HTTP/WebSocket client pipeline is as follows:<br>
 *  HttpClientCodec<br>
 *  HttpObjectAggregator<br> 
 *  WebSocketClientProtocolHandler<br>
 *  WebSocketFrameAggregator<br>
 *  BrilabexMessageCodec<br>
 *  ClientConnectionHandler<br>
 */
public final class PipelineConstants {

	/** This handler will encrypt and decrypt network traffic */
	public static final String ClientSslHandler = "client-ssl-handler";
	
	/** This handler will perform the GET and OPN requests/responses for orchestration. */
	public static final String HttpClientCodec = "http-client-codec";
	
	/** This handlers will receive http data and upgrade to WebSocket if possible. */
	public static final String HttpServerCodec = "http-server-codec";
	
	/** 
	 * This handles the aggregation of incoming multi-fragmented WebSocket requests
	 * for an end-point.  Required by the WebSocketFrameAggregator */
	public static final String HttpAggregator = "http-aggregator";
	
	/** This handles encoding messages for outgoing WebSocket requests and decoding messages for 
	 * incoming responses. */
	public static final String WebSocketClientProtocolHandler = "websocket-client-protocol-handler";

	/** This handles encoding messages for outgoing WebSocket responses and decoding messages for 
	 * incoming requests. */
	public static final String WebSocketServerProtocolHandler = "websocket-server-protocol-handler";
	
	/** This handles aggregation of incoming multi-fragmented WebSocket messages */ 
	public static final String WebSocketAggregator = "websocket-aggregator";
	
	/** This handler marshalls a BinaryWebSocketFrame object to a BrilabexMessage object */
	public static final String BrilabexMessageCodec = "brilabex-message-codec";
	
	/** This handler disconnects idle WebSocket connections. */
	public static final String ClientIdleHandler = "client-idle-handler";
	
	/** This handler manages BrilaBex interactions (ping / pong, etc). */
	public static final String ClientConnectionHandler = "client-connection-handler";
	
	/** This handles compression on an end-point.  Does not compress if the end-point does not support it. */
	public static final String ClientCompressionHandler = "client-compression-handler";
	
	/** This handler handles Brilabex interactions (ping / pong, etc) */
	public static final String ServerConnectionHandler = "server-connection-handler";
	
	/** This handler performs HTTP proxy authentication and writes proxy Connect request */
	public static final String ProxyHandler = "http-proxy-handler";
	
	/** Hidden constructor */
	private PipelineConstants() {
	}

	/**
	 * Default configuration values used for configuring the netty pipeline
	 */
	public class DefaultValues {
		
		/** Maximum size of an aggregated HTTP request */
		public static final int MaxHttpRequestSize = 64 * 1000;
		
		/** The number of dedicated IO threads to handle timers/ socket enumeration/ etc */
		public static final int IoThreadCount = 1;
		
		/** The number of threads to handle network events (connecting to server - sending bytes off, etc) */
		public static final int DispatchingThreadCount = 0;
		
		/** Use the blocking (OIO) socket IO pipeline instead of the non-blocking one */
		public static final boolean UseOIO = false;
		
		/** On by default for client connections but SOMETIMES dangerous to use against third-party endpoints 
		 * as they may not support compression. */
		public static final boolean CompressionEnabled = true;
	}
	
}
