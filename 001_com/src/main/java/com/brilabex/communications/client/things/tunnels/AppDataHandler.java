/*
 * Relays bytes from a local application connection to the platform through a Tunnel. When the
 * application connects, channelActive opens a separate websocket client connection to the tunnel's
 * URI and then registers the application channel with the tunnel. Each inbound buffer is cut into
 * chunks no larger than the tunnel's chunk size, and each chunk is Base64-encoded and sent on one
 * writer thread, so chunks leave in arrival order. Losing the application connection closes the
 * tunnel and stops the writer and the websocket event loop.
 */
package com.brilabex.communications.client.things.tunnels;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.iharder.Base64;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppDataHandler extends SimpleChannelInboundHandler<ByteBuf> {
	private static final Logger logger = LoggerFactory.getLogger(AppDataHandler.class);
	/**
	 * Single-thread executor, so queued WriteTasks run one at a time in submission order.
	 */
	private ExecutorService writeExecutor;
	private Tunnel tunnel;
	private Bootstrap bootstrap;

	public AppDataHandler(Tunnel tunnel) {
		this.tunnel = tunnel;
		writeExecutor = Executors.newSingleThreadExecutor();
	}

	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		logger.info("Connection from application app established. Attempting to open websocket to platform.");
		bootstrap = new Bootstrap();
		WebsocketInitializer initer = new WebsocketInitializer(tunnel);
		bootstrap.channel(NioSocketChannel.class).handler(initer);
		bootstrap.group(new NioEventLoopGroup(2));
		// Blocks for at most the startup timeout in milliseconds, and the application channel is
		// registered afterwards whatever the outcome of the connect.
		bootstrap.connect(tunnel.getURI().getHost(), tunnel.getURI().getPort()).await(tunnel.getStartupTimeout(),
				TimeUnit.MILLISECONDS);
		tunnel.setAppChannel(ctx.channel());
	}

	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		logger.info("Connection to client app has closed. Closing tunnel.");
		tunnel.close();
		writeExecutor.shutdownNow();
		// Releases the two-thread event loop group created in channelActive.
		bootstrap.group().shutdownGracefully();
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		logger.error("An error occurred in the tunnel: " + cause.getMessage(), cause);
		tunnel.setErrorMessage("An error occurred in the tunnel: " + cause.getMessage());
	}

	@Override
	protected void channelRead0(ChannelHandlerContext channelHandlerContext, ByteBuf buf) throws Exception {
		byte[] bytes = null;
		// With a chunk size of 1000 and 2500 readable bytes, the loop queues two 1000-byte chunks
		// and the tail queues 500 bytes. Exactly 1000 bytes skip the loop, and an empty buffer
		// still queues one zero-length write.
		while (buf.readableBytes() > tunnel.getChunkSize()) {
			bytes = new byte[tunnel.getChunkSize()];
			buf.readBytes(bytes);
			WriteTask task = new WriteTask(bytes);
			writeExecutor.execute(task);
		}
		bytes = new byte[buf.readableBytes()];
		buf.readBytes(bytes);
		WriteTask task = new WriteTask(bytes);
		writeExecutor.execute(task);
	}

	public class WriteTask implements Runnable {
		final byte[] buf;

		public WriteTask(byte[] buf) {
			this.buf = buf;
		}

		@Override
		public void run() {
			String text = Base64.encodeBytes(buf);

			if (logger.isTraceEnabled()) {
				logger.trace("Writing " + buf.length + " bytes (" + text.length() + " chars) to application. CRC32: "
						+ Tunnel.crc(buf) + "\n    Base64 encoded message: " + text);
			}

			try {
				tunnel.writeToPlatform(text);
			} catch (Exception e) {
				logger.error("Failed to write to platform", e);
				tunnel.setErrorMessage("Write to tunnel endpoint failed.");
			}
		}
	}

}
