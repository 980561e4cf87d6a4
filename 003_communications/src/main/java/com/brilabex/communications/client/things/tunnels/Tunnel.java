/*
 * Opens a Netty connection to a local application at host:port and passes data between that
 * application channel and a platform channel. The constructor copies settings from the
 * ClientConfigurator and connects at once, throwing TunnelException on failure. bind binds the
 * same bootstrap to a local port and starts a thread that records an error if no client connects
 * before startupExpiration. Writes in either direction wait on a two-count latch that
 * setAppChannel and setPlatformChannel each count down. close is guarded by the closed flag and by
 * numConnects, and BOUND, OPEN, CLOSE and ERROR events go to an optional TunnelListener.
 */
package com.brilabex.communications.client.things.tunnels;

import com.brilabex.communications.client.ClientConfigurator;
import com.brilabex.communications.common.SecurityClaims;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Tunnel class represents a tunnel between a local application
 * (host:port) and the BrilaBex platform.
 */
public class Tunnel {
	
	private static final Logger logger = LoggerFactory.getLogger(Tunnel.class);
	
	private String tID;
	private String proto;
	private String path;
	private String host;
	private int port;
	private int readTimeout;
	private int idleTimeout;
	private int chunkSize;
	private boolean ignoreSSLErrors;
	private SecurityClaims securityClaims;
	
	private Bootstrap bootstrap;
	private Channel appChannel;
	private Channel platformChannel;
	/**
	 * Starts with no permits and gains one only when close runs to completion.
	 */
	private Semaphore isDone;
	private CountDownLatch readyCountdown;
	private boolean isAppConnected;
	private TunnelListener tunnelListener;
	private String errorMsg;
	private long startupExpiration;
	private boolean closed = false;
	/**
	 * Created only after a successful connect and refreshed by each write; getLastActiveTime hands
	 * out this same object, so other threads see updates.
	 */
	private AtomicLong lastActive;
	private int connectTimeout;
	private URI platformURI;
	/**
	 * Decremented once at the end of construction; a close without force does nothing while this
	 * is not zero.
	 */
	private int numConnects;
	private boolean isCompressionEnabled;
	private int startupTimeout;
	
	public static final int PING_RATE = 50000;
	public static final int STARTUP_TIMEOUT = 90000;

	/**
	 * An enum representing the various events that a tunnel can generate.
	 */
	private enum TunnelEvent {
		BOUND,
		OPEN, 		// Web socket opened
		CLOSE,		// Web socket closed
		ERROR		// Some error occurred
	}

	/**
	 * With numConnects 1 the stored count drops to 0, so a later close() shuts the tunnel. With
	 * numConnects 2 it drops to 1, and close() does nothing unless forced.
	 */
	public Tunnel(String proto, String host, int port, String path, ClientConfigurator platformConfig, 
			String tID, int startupTimeout, int idleTimeout, int readTimeout, int chunkSize, int numConnects) throws Exception {
		this.proto = proto;
		this.host = host;
		this.path = path;
		this.port = port;
		this.tID = tID;
		this.platformURI = platformConfig.toUri();
		this.connectTimeout = platformConfig.getConnectTimeout();
		this.chunkSize = chunkSize;
		this.startupTimeout = startupTimeout;
		this.readTimeout = readTimeout;
		this.idleTimeout = idleTimeout;
		this.securityClaims = platformConfig.getSecurityClaims();
		this.ignoreSSLErrors = platformConfig.ignoreSSLErrors();
		this.numConnects = numConnects;
		this.isCompressionEnabled = platformConfig.isCompressionEnabled();
		
		// Ready once both the application and the platform channels are set
		this.isDone = new Semaphore(0);
		this.readyCountdown = new CountDownLatch(2);
		// Deadline read by the bind timeout thread; for example, a startupTimeout of 90000 puts it
		// 90000 ms after construction.
		this.startupExpiration = System.currentTimeMillis() + startupTimeout;
		this.isAppConnected = false;
		this.appChannel = null;
		this.platformChannel = null;
		
		try {
			if(!connect()) {
				throw new TunnelException(getErrorMessage());
			}
			// Set only on success, because a failed connect throws before this line.
			this.lastActive = new AtomicLong(System.currentTimeMillis());
		}
		catch (InterruptedException e) {
			throw new TunnelException("Connection interrupted", e);
		}
		
		logger.info("Initialized new " + this);
		this.numConnects--;
	}

	/**
	 * Each call makes a new bootstrap with its own two-thread event loop group. Every channel it
	 * creates shares one AppDataHandler bound to this tunnel.
	 */
	public boolean connect() throws InterruptedException {
		// Configure the client
		this.bootstrap = new Bootstrap();
		bootstrap.group(new NioEventLoopGroup(2));
		bootstrap.channel(NioSocketChannel.class);
		
		final AppDataHandler dh = new AppDataHandler(this);
		bootstrap.handler(new ChannelInitializer<Channel>() {
            protected void initChannel(Channel ch) throws Exception {
                ch.pipeline().addLast(new ChannelHandler[]{dh});
            }
        });
		
		// Connected only when the connect finished within connectTimeout and succeeded. Otherwise the
		// reason is kept as the error message and the group is shut down.
		ChannelFuture connectFuture = bootstrap.connect(this.host, this.port);
		boolean isConn = connectFuture.await(connectTimeout, TimeUnit.MILLISECONDS) && connectFuture.isSuccess();
		logger.debug("Connected: " + isConn);
		if(!isConn) {
			this.errorMsg = "Unable to connect to " + this.host + ":" + this.port + ": "
					+ (connectFuture.cause() == null ? "timed out" : connectFuture.cause().getMessage());
			bootstrap.config().group().shutdownGracefully();
		}
		
		return isConn;
	}
	
	public URI getPlatformURI() {
		return this.platformURI;
	}
	
	@Override
	public int hashCode() {
		// Equality and hashing use only tID, so two tunnels with the same ID are the same key in
		// hash-based collections.
		return this.tID.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		if(obj == null) {
			return false;
		}
		if(getClass() != obj.getClass()) {
			return false;
		}
		final Tunnel other = (Tunnel)obj;
		if(tID == null) {
			if(other.tID != null) {
				return false;
			}
		} else if(!tID.equals(other.tID)) {
			return false;
		}
		return true;
	}

	public boolean hasError() {
		return this.errorMsg != null;
	}
	
	public String getErrorMessage() {
		// Returns "" rather than null when no error is recorded, so callers can pass it straight
		// into a message.
		return this.errorMsg == null ? "" : this.errorMsg;
	}
	
	public long getStartupExpiration() {
		return this.startupExpiration;
	}
	
	public boolean isClientConnected() {
		return this.isAppConnected;
	}
	
	/**
	 * The listener sees ERROR before close runs; that close is not forced, so while numConnects is
	 * not zero the channels stay open.
	 */
	public void setErrorMessage(String msg) {
		logger.warn("Tunnel error called: " + msg);
		this.errorMsg = msg;
		notifyListener(TunnelEvent.ERROR);
		
		close();
	}
	
	public void close() {
		close(false);
	}
	
	/**
	 * Synchronized so that only one caller gets past the closed check. The close frame uses
	 * WebSocket status 1000, normal closure. isDone is released before CLOSE is sent to the
	 * listener.
	 */
	public synchronized void close(boolean force) {
		logger.info("Tunnel close called.");
		if(closed || (!force && numConnects != 0)) {
			logger.debug("NumConnects remaining: " + numConnects);
			return;
		}
		
		logger.info("Closing tunnel channels");
		this.closed = true;
		
		if(appChannel != null) {
			appChannel.close();
		}
		
		if(platformChannel != null) {
			CloseWebSocketFrame closeFrame = new CloseWebSocketFrame(1000, "Client initiated close");
			platformChannel.writeAndFlush(closeFrame);
		}
		
		final NioEventLoopGroup group = (NioEventLoopGroup) bootstrap.group();
		if(group != null) {
			// Skips the shutdown when connect already shut this group down after a failed connect.
			if(!group.isShutdown() && !group.isShuttingDown()) {
				group.shutdownGracefully();
			}
		}
		
		isDone.release();
		notifyListener(TunnelEvent.CLOSE);
	}
	
	/**
	 * future.get() blocks until the bind finishes and throws ExecutionException if it failed;
	 * BOUND is only sent after a bind that succeeded.
	 */
	public Future<Void> bind(int port) 
			throws TunnelException, InterruptedException, ExecutionException {
		logger.info("Preparing to create local tunnel server bound to port " + port);
        ChannelFuture future = bootstrap.bind(new InetSocketAddress(port));
        
        future.addListener(new ChannelFutureListener() {
			@Override
			public void operationComplete(ChannelFuture channelFuture)
					throws Exception {
				if(channelFuture.isSuccess()) {
					// If the client has not connected before the startup expiration, close the tunnel
					Thread t = new Thread("TimeoutThread") {
						@Override
						public void run() {
							logger.info("TimeoutThread starting");
							while(!isClientConnected()) {
								if(getStartupExpiration() < System.currentTimeMillis()) {
									logger.info("TimeoutThread detected expired tunnel.");
									setErrorMessage("Timed out while waiting for client connection.");
									break;
								}
								
								try {
									Thread.sleep(1000);
								}
								catch (InterruptedException ignore) {
								}
							}
							logger.info("TimeoutThread exiting");
						}
					};
					t.start();

					setAppChannel(channelFuture.channel());
				}
			}
        });
        
        future.get();
        notifyListener(TunnelEvent.BOUND);
        
        return future;
	}
	
	/**
	 * Counts down one of the latch's two counts; a second call also counts down, so the latch can
	 * reach zero without a platform channel.
	 */
	public void setAppChannel(Channel channel) {
		this.appChannel = channel;
		this.isAppConnected = true;
		this.readyCountdown.countDown();
	}
	
	/**
	 * Counts down the other latch count and sends OPEN to the listener on the calling thread.
	 */
	public void setPlatformChannel(Channel channel) {
		this.platformChannel = channel;
		this.readyCountdown.countDown();
		notifyListener(TunnelEvent.OPEN);
	}
	
	public void setTunnelListener(TunnelListener listener) {
		this.tunnelListener = listener;
	}
	
	/**
	 * Waits up to startupTimeout for both channels and throws if they are not ready. lastActive is
	 * updated before the write completes, and f.get() blocks until the frame is flushed.
	 */
	public void writeToPlatform(String text) throws TunnelException {
		try {
			if(!this.readyCountdown.await(startupTimeout, TimeUnit.MILLISECONDS)) {
				throw new TunnelException("Could not send data to the platform. " + 
					"Timed out waiting for tunnel to be established.");
			}
			
			ChannelFuture f = this.platformChannel.writeAndFlush(new TextWebSocketFrame(text));
			this.lastActive.set(System.currentTimeMillis());
			f.get();
			
			if(!f.isSuccess()) {
			    logger.error("Failed to write to platform", f.cause());
			}
		}
		catch (InterruptedException ie) {
            logger.error("Failed to write to platform", ie);
 			throw new TunnelException("Thread interrupted while writing to platform.");
        }
		catch (ExecutionException e) {
 		    logger.error("Failed to write to platform", e);
 			throw new TunnelException("Error occurred while writing to platform.");
        }
	}
	
	/**
	 * When the application channel is not active, open and writable, the bytes are dropped with no
	 * exception and lastActive is not updated. wrappedBuffer wraps msg without copying it, and
	 * f.get() waits for the write to complete before returning.
	 */
	public void writeToApp(byte[] msg) throws TunnelException {
		try {
			if(!this.readyCountdown.await(startupTimeout, TimeUnit.MILLISECONDS)) {
				throw new TunnelException("Could not send data to the application. " + 
					"Timed out waiting for tunnel to be established.");
			}
			
			if(this.appChannel.isActive() && this.appChannel.isOpen() && this.appChannel.isWritable()) {
				ByteBuf buf = Unpooled.wrappedBuffer(msg);
				ChannelFuture f = this.appChannel.writeAndFlush(buf);

			    this.lastActive.set(System.currentTimeMillis());
				f.get();

				if(!f.isSuccess()) {
					logger.error("Failed to write to client", f.cause());
				}
			}
		}
		catch (InterruptedException ie) {
            logger.error("Failed to write to client", ie);
		    throw new TunnelException("Thread interrupted while writing to application.");
        }
		catch (ExecutionException e) {
		    logger.error("Failed to write to client", e);
		    throw new TunnelException("Error occurred while writing to application.");
        }
	}

	/**
	 * Does nothing when no listener is set; each callback runs on the thread that raised the
	 * event.
	 */
	private void notifyListener(TunnelEvent event) {
		if(this.tunnelListener != null) {
			if(event == TunnelEvent.BOUND) {
				tunnelListener.onBound(this);
			}
			else if(event == TunnelEvent.OPEN) {
				tunnelListener.onOpen(this);
			}
			else if(event == TunnelEvent.CLOSE) {
				tunnelListener.onClose(this);
			}
			else if(event == TunnelEvent.ERROR) {
				tunnelListener.onError(this);
			}
		}
	}
	
	/**
	 * Returns the CRC-32 checksum in the low 32 bits of a long, from 0 to 2^32-1; an empty array
	 * gives 0.
	 */
	public static long crc(byte[] buf) {
			CRC32 crc = new CRC32();
			crc.update(buf);
			return crc.getValue();
	}
	
	public String getPath() {
		return path;
	}

	public String gettID() {
		return tID;
	}

	public String getProto() {
		return proto;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	
	public int getReadTimeout() {
		return readTimeout;
	}

	public int getIdleTimeout() {
		return idleTimeout;
	}

	public int getChunkSize() {
		return chunkSize;
	}

	public SecurityClaims getSecurityClaims() {
		return securityClaims;
	}

	public boolean isIgnoreSSLErrors() {
		return ignoreSSLErrors;
	}
	
	public boolean isClosed() {
		return closed;
	}

	public URI getURI() {
		return this.platformURI;
	}
	
	public AtomicLong getLastActiveTime() {
		return this.lastActive;
	}
	
	/**
	 * Reads the count after the constructor's decrement, so it is one less than the value passed
	 * in.
	 */
	public int getNumConnects() {
		return this.numConnects;
	}
	
	public boolean isCompressionEnabled() {
		return this.isCompressionEnabled;
	}
	
	public int getStartupTimeout() {
		return this.startupTimeout;
	}

	@Override
	public String toString() {
		return "Tunnel [tID=" + tID + ", proto=" + proto + ", path=" + path
				+ ", host=" + host + ", port=" + port
				+ ", startupTimeout=" + startupTimeout
				+ ", readTimeout=" + readTimeout + ", idleTimeout="
				+ idleTimeout + ", chunkSize=" + chunkSize
				+ ", ignoreSSLErrors=" + ignoreSSLErrors
				+ ", isDone=" + isDone + ", isAppConnected="
				+ isAppConnected + ", errorMsg=" + errorMsg
				+ ", startupExpiration=" + startupExpiration + ", closed="
				+ closed + ", lastActive=" + lastActive + ", connectTimeout="
				+ connectTimeout + ", platformURI=" + platformURI
				+ ", numConnects=" + numConnects + "]";
	}
	
	
}
