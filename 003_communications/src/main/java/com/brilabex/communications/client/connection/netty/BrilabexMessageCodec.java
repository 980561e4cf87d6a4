package com.brilabex.communications.client.connection.netty;

import com.brilabex.communications.common.messaging.BrilabexMessage;
import com.brilabex.communications.common.messaging.BrilabexMessageFactory;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageCodec;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;

import java.util.List;

/**
 * The brilabex-message-codec of the client pipeline: a binary websocket frame becomes the message
 * BrilabexMessageFactory parses from it, and a message written to the channel becomes a binary
 * frame. Other frames pass on unchanged.
 */
final class BrilabexMessageCodec extends MessageToMessageCodec<BinaryWebSocketFrame, BrilabexMessage> {

    @Override
    protected void encode(ChannelHandlerContext ctx, BrilabexMessage message, List<Object> out) throws Exception {
        // The message bytes are wrapped, not copied, so they must not change before the frame is
        // written.
        out.add(new BinaryWebSocketFrame(Unpooled.wrappedBuffer(message.getContent())));
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, BinaryWebSocketFrame frame, List<Object> out) throws Exception {
        // The bytes are copied out because the codec releases the frame after decode; the message
        // must not keep the buffer.
        out.add(BrilabexMessageFactory.fromBinary(ByteBufUtil.getBytes(frame.content())));
    }
}
