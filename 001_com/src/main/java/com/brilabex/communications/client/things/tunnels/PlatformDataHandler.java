/*
 * Relays data from the platform websocket to the local application through the Tunnel, the reverse
 * of AppDataHandler. Text frames carry Base64 text, which one writer thread decodes and writes to
 * the application in arrival order. A close frame or the loss of the channel closes the tunnel
 * and, in the second case, also stops the writer. The platform channel is registered with the
 * tunnel, and isReady turns true, only when the websocket client handshake completes, not when the
 * connection first becomes active.
 */
package com.brilabex.communications.client.things.tunnels;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketClientProtocolHandler;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.iharder.Base64;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlatformDataHandler extends SimpleChannelInboundHandler<WebSocketFrame> {
	private static final Logger logger = LoggerFactory.getLogger(PlatformDataHandler.class);
	/**
	 * Set to true on handshake completion and never cleared by this class.
	 */
	private boolean isReady;	
	private ExecutorService writeExecutor;
	private Tunnel tunnel;

	public PlatformDataHandler(Tunnel tunnel) {
		this.tunnel = tunnel;
		this.isReady = false;
		this.writeExecutor = Executors.newSingleThreadExecutor();
	}
	
	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		Channel channel = ctx.channel();
		logger.debug("Platform websocket channel is connected. open: " + channel.isOpen());
		// Forwards the activation so later handlers in the pipeline also see it.
		super.channelActive(ctx);
	}
	
	@Override
	protected void channelRead0(ChannelHandlerContext ctx, WebSocketFrame frame) throws Exception {
		// Binary and other frame types that reach this handler are dropped without effect.
		if (frame instanceof TextWebSocketFrame) {
			final TextWebSocketFrame textFrame = (TextWebSocketFrame) frame;
			String message = textFrame.text();
			writeExecutor.execute(new WriteTask(message));
		} else if (frame instanceof CloseWebSocketFrame) {
			logger.info("Close request received from server. Closing tunnel.");
			tunnel.close();
		}
	}
	
	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		logger.info("Platform channel has been closed. Closing tunnel.");
		tunnel.close();
		writeExecutor.shutdownNow();
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		logger.error("An error occurred in the tunnel: " + cause.getMessage(), cause);
		tunnel.setErrorMessage("An error occurred in the tunnel: " + cause.getMessage());
	}
	
	@Override
	public void userEventTriggered(ChannelHandlerContext ctx, Object event) throws Exception {
		// Handshake states are enum constants, so identity comparison suffices, and other user
		// events are neither handled nor passed along.
		if (event == WebSocketClientProtocolHandler.ClientHandshakeStateEvent.HANDSHAKE_COMPLETE) {
			isReady = true;
			tunnel.setPlatformChannel(ctx.channel());
			logger.info("Connection to platform established.");
		}        
	}

	public boolean isReady() {
		return isReady;
	}
	
	public class WriteTask implements Runnable {
		final String message;
		
		public WriteTask(String message) {
			this.message = message;
		}
		
		@Override
		public void run() {
			try {
				// Malformed Base64 raises IOException, which is recorded as a decode error rather
				// than a write failure.
				byte[] bytes = Base64.decode(message);
				if (logger.isTraceEnabled()) {
					logger.trace("Writing " + bytes.length + " bytes (" + message.length() + " chars) to Platform. CRC32: " + Tunnel.crc(bytes) + "\n    Base64 encoded message: " + message);
				}
				tunnel.writeToApp(bytes);
			} catch (IOException e) {
				logger.error("Could not decode message from server.", e);
				tunnel.setErrorMessage("Could not decode data from server.");
			} catch (TunnelException e) {
				logger.error("Exception while writing to client.", e);
				tunnel.setErrorMessage(e.getMessage());
			} catch (Exception e) {
				logger.error("Exception while writing to client.", e);
				tunnel.setErrorMessage(e.getMessage());
			}
		}
	}

}
