/*
 * Bridges one netty channel to one NettyClientConnection. Decoded messages and the channel close
 * are forwarded to the connection. Handshake state events settle a future that the connection
 * factory blocks on. Idle events send a ping and may arm a delayed pong check. The pending-pong
 * flag is the only mutable state here; the idle callback sets it, and both the scheduled check and
 * channelRead read or clear it.
 */
package com.brilabex.communications.client.connection.netty;

import com.brilabex.communications.common.messaging.BrilabexMessage;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshakeException;
import io.netty.handler.codec.http.websocketx.WebSocketClientProtocolHandler.ClientHandshakeStateEvent;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.util.ReferenceCountUtil;

import java.nio.channels.ClosedChannelException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The client-connection-handler, last in the client pipeline: hands each decoded message and the
 * channel's close to its NettyClientConnection, completes the websocket handshake future, and on
 * the idle event pings the server, closing the channel when no pong comes back within the ping
 * timeout.
 */
final class ClientConnectionHandler extends ChannelInboundHandlerAdapter {
    private static final Logger _logger = LoggerFactory.getLogger(ClientConnectionHandler.class);

    private final NettyClientConnection _connection;
    private final int _pingTimeout;
    private final CompletableFuture<Void> _handshake = new CompletableFuture<Void>();
    /**
     * Set when a ping goes out and cleared by the next pong of any kind; the delayed check closes
     * the channel only while it is still set.
     */
    private volatile boolean _pongPending = false;

    ClientConnectionHandler(NettyClientConnection connection, int pingTimeout) {
        _connection = connection;
        _pingTimeout = pingTimeout;
    }

    CompletableFuture<Void> getHandshake() {
        return _handshake;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Only frames that were not turned into messages are released here; BrilabexMessage
        // objects go to the connection untouched.
        if (msg instanceof BrilabexMessage) {
            _connection.messageReceived((BrilabexMessage) msg);
        } else {
            // Pongs reach this handler only because the factory builds the protocol config with
            // dropPongFrames(false). Any pong clears the flag, even one answering an earlier ping.
            if (msg instanceof PongWebSocketFrame) {
                _pongPending = false;
            } else {
                _logger.warn("[websocket id: {}] Ignoring unsupported frame: {}", _connection.getId(), msg);
            }
            ReferenceCountUtil.release(msg);
        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // A CompletableFuture settles once, so a later close or error cannot turn a completed
        // handshake into a failure.
        if (evt == ClientHandshakeStateEvent.HANDSHAKE_COMPLETE) {
            _handshake.complete(null);
        } else if (evt == ClientHandshakeStateEvent.HANDSHAKE_TIMEOUT) {
            _handshake.completeExceptionally(new WebSocketClientHandshakeException("websocket handshake timed out"));
        } else if (evt instanceof IdleStateEvent) {
            _pongPending = true;
            _connection.ping();
            // A ping timeout of zero or less still pings but never closes for a missing pong.
            // Example: with 5000 and a ping at time T, the channel closes at T+5000 ms unless a
            // pong arrived meanwhile.
            if (_pingTimeout > 0) {
                ctx.executor().schedule(() -> {
                    if (_pongPending) {
                        _logger.warn("[websocket id: {}] No pong within {} ms, closing websocket", _connection.getId(), _pingTimeout);
                        ctx.close();
                    }
                }, _pingTimeout, TimeUnit.MILLISECONDS);
            }
        }
        ctx.fireUserEventTriggered(evt);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // Before the handshake this fails the factory's wait with ClosedChannelException;
        // afterwards it has no effect, and only closeReceived matters.
        _handshake.completeExceptionally(new ClosedChannelException());
        _connection.closeReceived();
        ctx.fireChannelInactive();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        _logger.error("[websocket id: {}] Error on websocket channel: {}", _connection.getId(), cause.getMessage(), cause);
        // Before the handshake is done the connection is unusable; afterwards the error only
        // concerns the message at hand.
        if (_handshake.completeExceptionally(cause)) {
            ctx.close();
        }
    }
}
