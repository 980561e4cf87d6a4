/*
 * Wraps a Netty websocket Channel as a client connection: outgoing byte arrays or stream contents
 * go out as binary frames written under a send lock, and incoming messages are passed on to the
 * CommunicationEndpoint. Closing is a handshake: close marks the connection as close pending,
 * sends a close frame and starts a watcher thread that forces the channel shut if it stays open
 * past the endpoint's timeout. closeReceived closes the channel and unregisters the connection
 * from the endpoint. The channel and the endpoint must be set before sending, pinging or closing,
 * since those paths dereference them directly.
 */
package com.brilabex.communications.client.connection.netty;

import com.brilabex.common.utils.FastByteArrayOutputStream;
import com.brilabex.communications.client.connection.IClientConnection;
import com.brilabex.communications.common.endpoints.CommunicationEndpoint;
import com.brilabex.communications.common.messaging.BrilabexMessage;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NettyClientConnection implements IClientConnection {

    // ////////////////////////////////////////////////////
    // Constants
    // ////////////////////////////////////////////////////
    private final static Logger _logger = LoggerFactory.getLogger(NettyClientConnection.class);

    public class Constants {
        /**
         * Status 1000 is the websocket close code for normal closure.
         */
        public final static int StatusCode_CloseNormal = 1000;
    }

    // ////////////////////////////////////////////////////
    // Ctors
    // ////////////////////////////////////////////////////
    
    NettyClientConnection(String id)
    {
        setId(id);
    }

    // ////////////////////////////////////////////////////
    // Members
    // ////////////////////////////////////////////////////
    private boolean _closePending = false;
    private String _id = null;

    @Override
    public void setId(String value) {
    	_id = value;
    }
    
    @Override
    public String getId()
    {
    	return _id;
    }
    
    /**
     * Null until setWebSocket is called; isConnected treats null as disconnected, but the send
     * methods, ping and the close watcher call it without a null check.
     */
    private Channel _websocket = null;

    protected Channel getWebSocket() {
        return this._websocket;
    }
    
    public void setWebSocket(Channel value) {
        this._websocket = value;
    }

    /**
     * Receives incoming messages and the unregister call, and supplies the close watcher's
     * timeout, which is compared against milliseconds slept.
     */
    private CommunicationEndpoint _communicationEndpoint = null;

    protected CommunicationEndpoint getCommunicationEndpoint() {
        return this._communicationEndpoint;
    }

    @Override
    public void setCommunicationEndpoint(CommunicationEndpoint value) {
        this._communicationEndpoint = value;
    }

    // ////////////////////////////////////////////////////
    // Logic
    // ////////////////////////////////////////////////////
    
    private int _lockWaitTime = 120;
    /**
     * Serialises the two sendBinaryMessage overloads so that concurrent callers queue their frames
     * one at a time; _lockWaitTime bounds the wait in seconds.
     */
    private ReentrantLock _sendLock = new ReentrantLock();

    /**
     * True while any thread holds the send lock, meaning a send is being queued; the answer can
     * change right after it is read.
     */
    public boolean isBusy() {
        return _sendLock.isLocked();
    }

    private void lock() throws TimeoutException, InterruptedException {
        // Waits up to 120 seconds; on failure the caller gets a TimeoutException and nothing is
        // sent. Because lock is called before each try, unlock in finally runs only after the lock
        // was actually acquired.
        boolean locked = _sendLock.tryLock(_lockWaitTime, TimeUnit.SECONDS);
        if (!locked) {
            String errorMsg = String.format("CommunicationChannel CONTENTION, failed to acquire lock after [%d seconds]", _lockWaitTime);
            throw new TimeoutException(errorMsg);
        }
    }

    private void unlock() {
        // Must be called by the thread holding the lock; otherwise ReentrantLock throws
        // IllegalMonitorStateException.
        _sendLock.unlock();
    }

    /**
     * Only the first call on a connected channel acts. Setting _closePending makes isConnected
     * return false at once, and repeated calls are logged and ignored.
     */
    @Override
    public void close() {

        // Only process if a close is not pending
        if (!this._closePending && this.isConnected()) {

            // Set close has been called
            this._closePending = true;

            // Send close notification
            _logger.info("[websocket id: {}] Executing close", this.getId());
            CloseWebSocketFrame closeFrame = new CloseWebSocketFrame(Constants.StatusCode_CloseNormal, "BrilabexClient is done");
            this.getWebSocket().writeAndFlush(closeFrame);
            

            // NOTE: Close will happen when the platform responds
            new Thread() {
                @Override
                public void run() {
                    // Adding wait timeout
                    int maxWaitTime = _communicationEndpoint.getTimeout();
                    // Polls once a second, counting the wait in milliseconds; with a timeout of
                    // 5000 the loop sleeps at most five times before giving up.
                    int currWaitTime = 0;
                    int sleepTime = 1000;

                    // Wait for close to return
                    while (getWebSocket().isOpen() && currWaitTime < maxWaitTime) {

                        // Wait some time. This has to be done in a separate
                        // thread or
                        // the close will not happen
                        try {
                            _logger.debug("[websocket id: {}] Waiting on close frame to initiate websocket close", NettyClientConnection.this.getId());
                            sleep(sleepTime);
                            currWaitTime += sleepTime;
                        } catch (InterruptedException e) {
                            // An interrupted sleep does not add to currWaitTime, so the loop
                            // continues until the channel closes or the full time has been slept.
                            _logger.warn("Wait cycle interrupted", e);
                        }
                    }

                    // Ensure the websocket has been closed before continuing
                    if (getWebSocket().isOpen() && currWaitTime >= maxWaitTime) {
                        // Close the websocket
                        _logger.warn("[websocket id: {}] Websocket close failed, forcing websocket closed", NettyClientConnection.this.getId());
                        getWebSocket().close();
                    }
                }
            }.start();

        } else {
            _logger.warn("Ignoring close. connection is either disconnected: {} or a close is pending: {}", this.isConnected(), this._closePending);
        }
    }

    @Override
    public void messageReceived(BrilabexMessage message) throws Exception {
        // Without an endpoint, the message is logged and dropped rather than thrown.
        if (this.getCommunicationEndpoint() != null) {
            if (_logger.isTraceEnabled()) {
                _logger.trace("[websocket id: {}] NettyClientConnection passing message to CommunicationEndpoint: {}", this.getId(), message);
                // At trace level the payload is also printed to standard output as a hex dump with
                // 20 bytes per row.
                System.out.println("Receiving binary Message:\n" + HexDump.hexDump(message.getContent(), 20));
            }
            // Exceptions from the endpoint propagate to the caller.
            this.getCommunicationEndpoint().messageReceived(message);
        } else {
            _logger.warn("***ALERT*** no CommunicationEndpoint is set to receive message: {}", message);
        }
    }

    @Override
    public void closeReceived() {
        _logger.info("[websocket id: {}] Websocket close received", this.getId());

        // An exception while closing the channel skips unregistering and is only logged by the
        // outer catch, so closeReceived never throws. Unregistering has its own catch, so a
        // failure there is reported separately.
        try {
            // Close the underlying channel
            if (this.getWebSocket() != null) {
                _logger.info("[websocket id: {}] Closing underlying websocket channel", this.getId());

                this.getWebSocket().close();

            } else {
                _logger.warn("[websocket id: {}] Websocket channel is NULL!", this.getId());
            }

            // Unregister the connection from the endpoint
            if (this.getCommunicationEndpoint() != null) {
                try {
                    _logger.info("[websocket id: {}] Unregistering NettyClientConnection from ClientEndpoint", this.getId());
                    this.getCommunicationEndpoint().unregisterConnection(this);
                } catch (Exception e) {
                    _logger.error("[websocket id: {}] error unregistering NettyClientConnection from Client Endpoint: {}", this.getId(), e.getMessage());
                }
            } else {

                _logger.warn("[websocket id: {}] Could not unregister NettyClientConnection from ClientEndpoint because endpoint is NULL!", this.getId());
            }
        } catch (Exception x) {
            _logger.error("[websocket id: {}] Error occurred handling closeReceived: ", this.getId(), x);
        }

        if (this.getWebSocket() != null) {
            // Netty closes channels asynchronously, so this log may still show the channel open or
            // active.
            _logger.info("[websocket id: {}] Websocket close successful? Open: " + this.getWebSocket().isOpen() + " Active: " + this.getWebSocket().isActive(), this.getId());
        }
    }

    @Override
    public boolean isConnected() {

        boolean connected = false;

        // Only process if a close is not pending and the session is valid
        if (!this._closePending && this.getWebSocket() != null && this.getWebSocket().isActive()) {
            connected = true;
        }

        return connected;
    }

    @Override
    public void sendTextMessage(String message) throws Exception {
        // Text frames are unsupported; callers must send binary.
        throw new Exception("sendTextMessage NOT IMPLEMENTED");
    }

    @Override
    public void sendBinaryMessage(byte[] message) throws Exception {
        lock();
        try {
            if (_logger.isTraceEnabled()) {
                System.out.println("Sending binary Message:\n" + HexDump.hexDump(message, 20));
            }

            // wrappedBuffer shares the caller's array without copying, and writeAndFlush completes
            // asynchronously after the lock is released. The caller must therefore not change the
            // array until the write finishes.
            ByteBuf buffer = Unpooled.wrappedBuffer(message);
            BinaryWebSocketFrame binaryMessage = new BinaryWebSocketFrame(buffer);

            // Send the message
            this.getWebSocket().writeAndFlush(binaryMessage);
        } finally {
            unlock();
        }
    }

    @Override
    public void sendBinaryMessage(FastByteArrayOutputStream stream) throws Exception {
        lock();
        try {
    
            if (_logger.isTraceEnabled())
            {
                System.out.println("Sending binary Message:\n" + HexDump.hexDump(stream.toByteArray(), 20));
            }
            
            // Wraps only the first getSize() bytes of the array that getByteArray returns, while
            // the trace dump above uses toByteArray.
            ByteBuf buffer = Unpooled.wrappedBuffer(stream.getByteArray(), 0, stream.getSize());
            
            BinaryWebSocketFrame binaryMessage = new BinaryWebSocketFrame(buffer);

            // Send the message
            this.getWebSocket().writeAndFlush(binaryMessage);
        } finally {
            unlock();
        }
    }

    @Override
    public void ping() throws Exception {
        // Not guarded by the send lock, and sends a ping frame with an empty payload.
        this.getWebSocket().writeAndFlush(new PingWebSocketFrame());
    }

    /**
     * Blocks without responding to interrupts until the future completes. It then turns
     * cancellation, or failure with its cause, into an IOException tagged with operationMessage.
     */
    public void waitForChannelCompletion(ChannelFuture future, String operationMessage) throws IOException {
        future.awaitUninterruptibly();
        if (future.isDone()) {
            if (future.isCancelled()) {
                String errorMsg = String.format("Netty IO Operation has been cancelled [operation: %s]", operationMessage);
                throw new IOException(errorMsg);
            } else if (!future.isSuccess()) {
                String errorMsg = String.format("Netty IO Operation failed [operation: %s]", operationMessage);
                throw new IOException(errorMsg, future.cause());
            }
        } else {
            String errorMsg = String.format("Netty IO Operation is not done [operation: %s]", operationMessage);
            throw new IOException(errorMsg);
        }
    }
}
