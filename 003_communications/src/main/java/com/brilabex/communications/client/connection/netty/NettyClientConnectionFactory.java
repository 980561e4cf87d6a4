/*
 * Builds one netty Bootstrap per createConnection call, on event loop groups the factory creates
 * once and shares. Each call opens a TCP connection, directly or through an HTTP proxy. It then
 * blocks until the websocket handshake future in that connection's ClientConnectionHandler
 * settles, and returns the connection only on success. TLS is set up per call from the
 * ignoreSSLErrors flag. It either accepts any certificate or validates through the JDK with the
 * subject and issuer fields collected by the Builder. All settings are fixed at build time; only
 * the ping rate can be overridden per connection.
 */
package com.brilabex.communications.client.connection.netty;

import com.brilabex.communications.client.ClientConfigurator;
import com.brilabex.communications.client.IPasswordCallback;
import com.brilabex.communications.client.connection.IClientConnection;
import com.brilabex.communications.client.connection.IClientConnectionFactory;
import com.brilabex.communications.client.proxy.ProxyConfig;
import com.brilabex.communications.common.connections.netty.PipelineConstants;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.oio.OioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.channel.socket.oio.OioSocketChannel;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.websocketx.WebSocketClientProtocolConfig;
import io.netty.handler.codec.http.websocketx.WebSocketClientProtocolHandler;
import io.netty.handler.codec.http.websocketx.WebSocketFrameAggregator;
import io.netty.handler.codec.http.websocketx.extensions.compression.WebSocketClientCompressionHandler;
import io.netty.handler.ssl.ClientAuth;
import io.netty.handler.ssl.JdkSslContext;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslHandler;
import io.netty.handler.ssl.util.InsecureTrustManagerFactory;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.resolver.NoopAddressResolverGroup;
import io.netty.util.concurrent.DefaultEventExecutorGroup;
import io.netty.util.concurrent.DefaultThreadFactory;
import io.netty.util.concurrent.EventExecutorGroup;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Makes websocket client connections over netty. The connections share one IO event loop group
 * (daemon threads), which close() shuts down. Each channel gets the handlers PipelineConstants
 * names, in this order (bracketed ones only when configured):
 * [client-ssl-handler] http-client-codec http-aggregator [http-proxy-handler]
 * [client-compression-handler] websocket-client-protocol-handler websocket-aggregator
 * [client-idle-handler] brilabex-message-codec client-connection-handler.
 * Through a proxy the ssl handler (wss) goes in front once the proxy tunnel is up.
 */
public final class NettyClientConnectionFactory implements IClientConnectionFactory {
    private static final Logger _logger = LoggerFactory.getLogger(NettyClientConnectionFactory.class);

    /**
     * Created in the constructor and shut down by close(); the channel class below must match its
     * kind, NIO or OIO.
     */
    private final EventLoopGroup _ioGroup;
    private final Class<? extends Channel> _channelClass;
    /**
     * Null when the dispatching thread count is zero or less.
     */
    private final EventExecutorGroup _dispatchingGroup;
    private final int _idlePingRate;
    private final int _connectTimeout;
    private final int _pingTimeout;
    private final int _maxMessageSize;
    private final boolean _compressionEnabled;
    private final String _proxyHost;
    private final int _proxyPort;
    private final String _proxyUser;
    private final IPasswordCallback _proxyPass;
    /**
     * Subject and issuer field values that a server certificate must carry; used only on the
     * validating TLS path.
     */
    private final Map<String, String> _x509Fields;

    private NettyClientConnectionFactory(Builder builder) {
        if (builder._useOIO) {
            _ioGroup = new OioEventLoopGroup(0, new DefaultThreadFactory("NettyClientIO", true));
            _channelClass = OioSocketChannel.class;
        } else {
            // A thread count of 0 lets netty choose its default number of NIO threads.
            _ioGroup = new NioEventLoopGroup(builder._ioThreadCount, new DefaultThreadFactory("NettyClientIO", true));
            _channelClass = NioSocketChannel.class;
        }
        // Without dispatching threads the codec and connection handler run on the IO threads.
        _dispatchingGroup = builder._dispatchingThreadCount > 0
                ? new DefaultEventExecutorGroup(builder._dispatchingThreadCount, new DefaultThreadFactory("NettyClientDispatch", true))
                : null;
        _idlePingRate = builder._idlePingRate;
        _connectTimeout = builder._connectTimeout;
        _pingTimeout = builder._pingTimeout;
        _maxMessageSize = builder._maxMessageSize;
        _compressionEnabled = builder._compressionEnabled;
        _proxyHost = builder._proxyHost;
        _proxyPort = builder._proxyPort;
        _proxyUser = builder._proxyUser;
        _proxyPass = builder._proxyPass;
        _x509Fields = builder._x509Fields;
    }

    /**
     * An idlePingRate above zero replaces the factory's own for this connection.
     */
    @Override
    public IClientConnection createConnection(String id, final URI uri, int idlePingRate, boolean ignoreSSLErrors) throws Exception {
        // Only the wss scheme selects TLS; ws, any other scheme or a missing one (equalsIgnoreCase
        // on null is false) gives a plain connection.
        final boolean secure = "wss".equalsIgnoreCase(uri.getScheme());
        final String host = uri.getHost();
        final int port = uri.getPort() > 0 ? uri.getPort() : (secure ? 443 : 80);
        // Example: a factory rate of 30 with an argument of 0 pings after 30 s idle; an argument
        // of 10 uses 10 s instead.
        final int pingRate = idlePingRate > 0 ? idlePingRate : _idlePingRate;
        final SslContext sslContext = secure ? buildSslContext(ignoreSSLErrors) : null;
        // Whether the proxy is used is left to ProxyConfig, which gets both the target and the
        // proxy settings taken from the builder.
        final ProxyConfig proxy = new ProxyConfig(host, port, _proxyHost, _proxyPort, _proxyUser, _proxyPass);
        final boolean useProxy = proxy.useProxy();

        NettyClientConnection connection = new NettyClientConnection(id);
        // Made before the channel exists so the initializer below can install it and this method
        // can wait on its handshake future.
        final ClientConnectionHandler connectionHandler = new ClientConnectionHandler(connection, _pingTimeout);
        // Extensions are allowed only with compression, so the compression handler can negotiate.
        // The frame limit matches the aggregator limit, and the handshake timeout matches the
        // connect timeout.
        final WebSocketClientProtocolConfig wsConfig = WebSocketClientProtocolConfig.newBuilder()
                .webSocketUri(uri)
                .allowExtensions(_compressionEnabled)
                .maxFramePayloadLength(_maxMessageSize)
                .handshakeTimeoutMillis(_connectTimeout)
                .dropPongFrames(false)
                .build();

        // CONNECT_TIMEOUT_MILLIS bounds only the TCP connect; the handshake is bounded separately
        // further down.
        Bootstrap bootstrap = new Bootstrap().group(_ioGroup).channel(_channelClass)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, _connectTimeout)
                .handler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel ch) throws Exception {
                        ChannelPipeline pipeline = ch.pipeline();
                        // The SslHandler is built even when proxying, because the proxy handler
                        // needs it to start TLS once the tunnel is up.
                        SslHandler sslHandler = secure ? sslContext.newHandler(ch.alloc(), host, port) : null;
                        // The HTTPS identification algorithm makes the engine check the server
                        // host name against its certificate; with ignoreSSLErrors this check is
                        // skipped as well.
                        if (secure && !ignoreSSLErrors) {
                            SSLParameters sslParams = sslHandler.engine().getSSLParameters();
                            sslParams.setEndpointIdentificationAlgorithm("HTTPS");
                            sslHandler.engine().setSSLParameters(sslParams);
                        }
                        // Only on a direct connection does TLS sit first; through a proxy the
                        // first bytes must be the plain HTTP exchange with the proxy.
                        if (secure && !useProxy) {
                            pipeline.addLast(PipelineConstants.ClientSslHandler, sslHandler);
                        }
                        pipeline.addLast(PipelineConstants.HttpClientCodec, new HttpClientCodec());
                        // The websocket handshaker reads the upgrade reply as one full HTTP
                        // response, which this aggregator assembles.
                        pipeline.addLast(PipelineConstants.HttpAggregator, new HttpObjectAggregator(PipelineConstants.DefaultValues.MaxHttpRequestSize));
                        if (useProxy) {
                            pipeline.addLast(PipelineConstants.ProxyHandler, new NettyProxyHandler(proxy, sslHandler));
                        }
                        if (_compressionEnabled) {
                            pipeline.addLast(PipelineConstants.ClientCompressionHandler, WebSocketClientCompressionHandler.INSTANCE);
                        }
                        pipeline.addLast(PipelineConstants.WebSocketClientProtocolHandler, new WebSocketClientProtocolHandler(wsConfig));
                        pipeline.addLast(PipelineConstants.WebSocketAggregator, new WebSocketFrameAggregator(_maxMessageSize));
                        // All-idle timing: the event fires after pingRate seconds with neither
                        // reads nor writes. Example: with 30, any traffic restarts the 30 s wait.
                        if (pingRate > 0) {
                            pipeline.addLast(PipelineConstants.ClientIdleHandler, new IdleStateHandler(0, 0, pingRate, TimeUnit.SECONDS));
                        }
                        // With a null group netty runs the handler on the channel's own event
                        // loop, so leaving dispatching threads at zero falls back to the IO
                        // threads.
                        pipeline.addLast(_dispatchingGroup, PipelineConstants.BrilabexMessageCodec, new BrilabexMessageCodec());
                        pipeline.addLast(_dispatchingGroup, PipelineConstants.ClientConnectionHandler, connectionHandler);
                    }
                });
        if (useProxy) {
            // The server name is resolved by the proxy, not here.
            bootstrap.resolver(NoopAddressResolverGroup.INSTANCE);
        }

        _logger.debug("[websocket id: {}] Connecting to {}{}", id, uri, useProxy ? " through proxy " + _proxyHost + ":" + _proxyPort : "");
        // The unresolved address goes to the proxy unchanged; without a proxy, creating the
        // InetSocketAddress resolves the host here, in the calling thread.
        ChannelFuture connect = bootstrap.connect(useProxy ? InetSocketAddress.createUnresolved(host, port) : new InetSocketAddress(host, port));
        connection.waitForChannelCompletion(connect, "connect to " + uri);
        // The channel is attached only after the connect wait returns, so the connection never
        // holds a channel that failed to connect.
        connection.setWebSocket(connect.channel());
        try {
            // This wait starts after the TCP connect, which has its own limit. With a connect
            // timeout of 10000, a slow connect followed by a slow handshake can take close to 20 s
            // in total.
            connectionHandler.getHandshake().get(_connectTimeout, TimeUnit.MILLISECONDS);
        } catch (ExecutionException | TimeoutException e) {
            // Closing the channel fires channelInactive, so the connection also receives
            // closeReceived on this failure path.
            connect.channel().close();
            // ExecutionException is unwrapped, so the IOException carries the handler's real
            // cause, such as the handshake timeout or ClosedChannelException.
            Throwable cause = e instanceof ExecutionException ? e.getCause() : e;
            throw new IOException(String.format("Websocket handshake with %s failed: %s", uri, cause), cause);
        }
        _logger.debug("[websocket id: {}] Websocket handshake with {} done", id, uri);
        return connection;
    }

    /**
     * A new context is built for each secure connection, so the trust settings always match that
     * call's ignoreSSLErrors flag.
     */
    private SslContext buildSslContext(boolean ignoreSSLErrors) throws Exception {
        SslContextBuilder builder = SslContextBuilder.forClient();
        if (ignoreSSLErrors) {
            // InsecureTrustManagerFactory accepts every server certificate chain without checking
            // it.
            builder.trustManager(InsecureTrustManagerFactory.INSTANCE);
        } else {
            // The JDK's own context runs the host name check that the engine asks for; Netty's
            // wrapper of a plain X509TrustManager would skip it.
            SSLContext context = SSLContext.getInstance("TLS");
            // The builder's required certificate fields are passed to the trust manager that
            // validates the server chain.
            context.init(null, new TrustManager[] {new NettyValidatingX509TrustManager((SSLContext) null, _x509Fields)}, null);
            // The early return leaves the SslContextBuilder unused on this path; the true argument
            // marks the context as client side.
            return new JdkSslContext(context, true, ClientAuth.NONE);
        }
        return builder.build();
    }

    @Override
    public void close() {
        // The IO group is stopped first, and each shutdown blocks until it finishes; a factory
        // that has been closed cannot open new connections.
        _ioGroup.shutdownGracefully().syncUninterruptibly();
        if (_dispatchingGroup != null) {
            _dispatchingGroup.shutdownGracefully().syncUninterruptibly();
        }
    }

    /**
     * Settings for the factory; unset ones keep the client configuration and pipeline defaults.
     */
    public static final class Builder {
        /**
         * Defaults come from ClientConfigurator for timing and size, and from PipelineConstants
         * for threading and compression.
         */
        private int _idlePingRate = ClientConfigurator.Defaults.PingRate;
        private int _connectTimeout = ClientConfigurator.Defaults.ConnectTimeout;
        private int _pingTimeout = ClientConfigurator.Defaults.PingTimeout;
        private int _maxMessageSize = ClientConfigurator.Defaults.MaxMessageSize;
        private int _ioThreadCount = PipelineConstants.DefaultValues.IoThreadCount;
        private int _dispatchingThreadCount = PipelineConstants.DefaultValues.DispatchingThreadCount;
        private boolean _useOIO = PipelineConstants.DefaultValues.UseOIO;
        private boolean _compressionEnabled = PipelineConstants.DefaultValues.CompressionEnabled;
        private String _proxyHost = null;
        private int _proxyPort = 0;
        private String _proxyUser = null;
        private IPasswordCallback _proxyPass = null;
        /**
         * A repeated require call for the same field replaces its earlier value, and insertion
         * order is kept.
         */
        private final Map<String, String> _x509Fields = new LinkedHashMap<String, String>();

        /** @param value seconds without traffic before a ping */
        public Builder setIdlePingRate(int value) {
            _idlePingRate = value;
            return this;
        }

        /** @param value milliseconds for the connection and its websocket handshake */
        public Builder setConnectTimeout(int value) {
            _connectTimeout = value;
            return this;
        }

        /** @param value milliseconds a ping waits for its pong before the connection is closed */
        public Builder setPingTimeout(int value) {
            _pingTimeout = value;
            return this;
        }

        /** @param value largest websocket message accepted, in bytes */
        public Builder setMaxMessageSize(int value) {
            _maxMessageSize = value;
            return this;
        }

        /** @param value IO threads; null keeps the default */
        public Builder setIoThreadCount(Integer value) {
            // Null keeps the current value, so an optional config value can be passed straight in.
            if (value != null) {
                _ioThreadCount = value;
            }
            return this;
        }

        /** @param value threads running the message handlers apart from IO; null keeps the default */
        public Builder setDispatchingThreadCount(Integer value) {
            if (value != null) {
                _dispatchingThreadCount = value;
            }
            return this;
        }

        public Builder useOIO(boolean value) {
            _useOIO = value;
            return this;
        }

        public Builder compressionEnabled(boolean value) {
            _compressionEnabled = value;
            return this;
        }

        /**
         * These values are stored unchecked; whether a proxy is actually used is decided per
         * connection by ProxyConfig.
         */
        public Builder useHttpProxy(String host, int port, String user, IPasswordCallback password) {
            _proxyHost = host;
            _proxyPort = port;
            _proxyUser = user;
            _proxyPass = password;
            return this;
        }

        public Builder requireSubjectCN(String value) {
            _x509Fields.put(NettyValidatingX509TrustManager.SUBJECT_CN, value);
            return this;
        }

        public Builder requireSubjectO(String value) {
            _x509Fields.put(NettyValidatingX509TrustManager.SUBJECT_O, value);
            return this;
        }

        public Builder requireSubjectOU(String value) {
            _x509Fields.put(NettyValidatingX509TrustManager.SUBJECT_OU, value);
            return this;
        }

        public Builder requireIssuerCN(String value) {
            _x509Fields.put(NettyValidatingX509TrustManager.ISSUER_CN, value);
            return this;
        }

        public Builder requireIssuerO(String value) {
            _x509Fields.put(NettyValidatingX509TrustManager.ISSUER_O, value);
            return this;
        }

        public Builder requireIssuerOU(String value) {
            _x509Fields.put(NettyValidatingX509TrustManager.ISSUER_OU, value);
            return this;
        }

        /**
         * Each build creates new event loop groups, so each built factory needs its own close().
         */
        public NettyClientConnectionFactory build() {
            return new NettyClientConnectionFactory(this);
        }
    }
}
