/*
 * Holds the settings a client reads before connecting. These cover the endpoint URI, security
 * claims, thread pool, ping, reconnect, duty cycle, transfer sizes and certificate-name values,
 * plus proxy settings and Android key and trust store factories. The constructor fills most fields
 * from the Defaults interface, and setters then overwrite single values with almost no checking.
 * The URI and proxy settings are linked: setUri parses the string and writes its host and port
 * into the held ProxyConfig, and the proxy getters and setters delegate to that object.
 * copyConfiguration builds a new instance from the getters, while compressionEnabled also changes
 * one static value seen by every instance.
 */
package com.brilabex.communications.client;

import com.brilabex.communications.client.connection.netty.AndroidKeystoreFactory;
import com.brilabex.communications.client.connection.netty.AndroidTruststoreFactory;
import com.brilabex.communications.client.proxy.ProxyConfig;
import com.brilabex.communications.common.ObjectToString;
import com.brilabex.communications.common.SecurityClaims;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The base configuration object for the Client. The public setters allow you
 * to tune Client communications.
 */
public class ClientConfigurator {
    /**
     * Used only by setUri, to log a URI string that fails to parse.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ClientConfigurator.class);

	private SecurityClaims _claims;
	private URI _uri;
	/**
	 * The constructor does not set this, so it starts at the Java default false, which matches
	 * Defaults.IgnoreSSLErrors.
	 */
	private boolean _ignoreSSLErrors;
	
	/**
	 * Set only by the constructor and setPipeCount; there is no range check, so zero or negative
	 * counts are stored as given.
	 */
	private int _pipeCount;
	private int _connectTimeout;
	
	/**
	 * _minThreads and _maxThreads are stored independently, with no check that the minimum stays
	 * at or below the maximum.
	 */
	private int _minThreads;
	private int _maxThreads;
	private int _threadTimeout;
	
	private int _reconnectInterval;
	private int _idlePingRate;
	private int _pingTimeout;
	private int _queueSize;

	/**
	 * Key names for the six certificate-name fields; getX509Requirements uses them as map keys,
	 * and Fields aliases them so both interfaces give the same strings.
	 */
	public interface X509ValidationFields {
		String SUBJECT_CN = "subjectCN";
		String SUBJECT_O = "subjectO";
		String SUBJECT_OU = "subjectOU";
		String ISSUER_CN = "issuerCN";
		String ISSUER_O = "issuerO";
		String ISSUER_OU = "issuerOU";
	}

	/**
	 * String names, one per setting, including settings with no field in this class such as the
	 * proxy, file-transfer and virtual-directory ones.
	 */
	public interface Fields
	{
		String Name = "name";
		String Uri = "uri";
		String Type = "type";
		
		String AppKey = "appKey";
		String PipeCount ="pipeCount";
		String MinPoolSize ="minPoolSize";
		String MaxPoolSize = "maxPoolSize";
		String ThreadTimeout = "threadTimeout";
		String ConnectTimeout = "connectTimeout";
		String PingRate = "pingRate";
		String PingTimeout = "pingTimeout";
		String QueueSize = "queueSize";
		String ReconnectInterval = "reconnectInterval";
		
		String IgnoreSSLErrors = "ignoreSSLErrors";
		String Proxy = "proxy";
		String ProxyHost = "proxy_host";
		String ProxyPort = "proxy_port";
		String ProxyUser = "proxy_user";
		
		String SubjectCN = X509ValidationFields.SUBJECT_CN;
		String SubjectO = X509ValidationFields.SUBJECT_O;
		String SubjectOU = X509ValidationFields.SUBJECT_OU;
		String IssuerCN = X509ValidationFields.ISSUER_CN;
		String IssuerO = X509ValidationFields.ISSUER_O;
		String IssuerOU = X509ValidationFields.ISSUER_OU;

		String CompressionEnabled = "compressionEnabled";
		String TunnelsEnabled = "tunnelsEnabled";
		String ContentLoaderEnabled = "contentLoaderEnabled";
		String FileTransferEnabled = "fileTransferEnabled";
		String VirtualDirs = "virtualDirectories";
		
		String DutyCyclePeriod = "dutyCyclePeriod";
		String DutyCycleConnectedPercentage = "dutyCycleConnectedPercentage";
		String BlockSize = "blockSize";
		String MaxFileSize = "maxFileSize";
		String MaxMessageSize = "maxMessageSize";
		
		String TimeoutCountReconnectionThreshold = "timeoutCountReconnectionThreshold";
	}

	/**
	 * Values setType may receive; three shortcut setters pick SDK, ConnectionServer or
	 * BrilabexServer, while setType itself accepts any string.
	 */
	public static class ClientTypes
	{
		public static final String EMS = "EMSGateway";
		public static final String SDK = "SDKGateway";
		public static final String ConnectionServer = "ConnectionServer";
		public static final String BrilabexServer = "BrilabexServer";
	}
	
	/**
	 * Starting values for a new instance; the constructor copies most of them, and entries such as
	 * ProxyHost, VirtualDirs and FileTransferEnabled have no matching field here.
	 */
	public static interface Defaults
	{
		String Name = "";
		String Uri = "http://localhost/Brilabex/WS";
		@Deprecated
		String AppKey = "";
		String Type = "";
		
		int PipeCount = 1;
		int MinPoolSize = 4;
		int MaxPoolSize = 10;
		/**
		 * Both timeouts evaluate to 10000, as does PingTimeout below.
		 */
		int ThreadTimeout = (1000 * 10);
		int ConnectTimeout = (1000 * 10);
		
		int PingTimeout = (1000 * 10);
		int PingRate = 45;		
		int QueueSize = 1000;		
		int ReconnectInterval = 60;
		boolean IgnoreSSLErrors = false;
		String ProxyHost = "";
		int ProxyPort = 3128;
		String ProxyUser = "";
		String ProxyConfig = "{}";
		
		String SubjectCN = "";
        String SubjectO = "";
        String SubjectOU = "";
        String IssuerCN = "";
        String IssuerO = "";
        String IssuerOU = "";
        
        boolean CompressionEnabled = true;
        boolean FileTransferEnabled = false;
		boolean TunnelsEnabled = false;
		boolean ContentLoaderEnabled = false;		
		String VirtualDirs = "{}";

		int DutyCycleConnectedPercentage = 100;
		int DutyCyclePeriod  = 120;
		int BlockSize = 65536;
		
		/**
		 * The product is 1,024,000,000, which still fits an int; the constructor widens it into
		 * the long _maxFileSize.
		 */
		int MaxFileSize = 1024 * 1000 * 1000; //1 gigabyte is the max file transfer size
		/**
		 * Evaluates to 16384.
		 */
		int MaxMessageSize = 1024 * 16;
		
		int TimeoutCountReconnectionThreshold = 5; //Default: 5 consecutive timeouts is treated as no connection
	}

	private String _name = null;
	private String _type = null;


	/* Additional properties for the Proxy */
	private ProxyConfig proxyConfig = null;
	

	private int _dutyCyclePeriod;
	private int _dutyCycleConnectedPercentage;
	private boolean _compressionEnabled;
	/**
	 * Static, so one value is shared by every instance; compressionEnabled sets it to 0 when
	 * compression is off and 4 when on, and the last call on any instance wins.
	 */
	public static short BlockSizeCompressionAdjustment = 4;
	
	private boolean _tunnelsEnabled;
	private boolean _contentLoaderEnabled;
	
	private String _subjectCN;
	private String _subjectO;
	private String _subjectOU;
	private String _issuerCN;
	private String _issuerO;
	private String _issuerOU;
	
	private int _blockSize;
	/**
	 * Held as long, so setMaxFileSize can store values above the int range even though the default
	 * fits an int.
	 */
	private long _maxFileSize;
	

	private int _maxMessageSize;
	
	private int _timeoutCountReconnectionThreshold;

	/** Hold the factory used to create android keystore for creating SSl context */
	private AndroidKeystoreFactory _androidKeyStoreFactory;

	/** Hold the factory used to create android trustore for creating SSl context */
	private AndroidTruststoreFactory _androidTrustStoreFactory;

	/**
	 * proxyConfig must exist before setUri runs, because setUri writes the parsed host and port
	 * into it.
	 */
	public ClientConfigurator() {
	    proxyConfig = new ProxyConfig();
	    setUri(Defaults.Uri);
	    _name = Defaults.Name;
	    _type = Defaults.Type;
	    _contentLoaderEnabled = Defaults.ContentLoaderEnabled;
		_pipeCount = Defaults.PipeCount;
		// Security claims start empty, never null, unless setSecurityClaims replaces them with
		// null.
		_claims = new SecurityClaims();
		_idlePingRate = Defaults.PingRate;
		_pingTimeout = Defaults.PingTimeout;
		_connectTimeout = Defaults.ConnectTimeout;
		_reconnectInterval = Defaults.ReconnectInterval;
		_minThreads = Defaults.MinPoolSize;
		_maxThreads = Defaults.MaxPoolSize;
		_threadTimeout = Defaults.ThreadTimeout;
		_queueSize = Defaults.QueueSize;
		_dutyCyclePeriod = Defaults.DutyCyclePeriod;
		_dutyCycleConnectedPercentage = Defaults.DutyCycleConnectedPercentage;
		_compressionEnabled = Defaults.CompressionEnabled;
		_tunnelsEnabled = Defaults.TunnelsEnabled;
		_contentLoaderEnabled = Defaults.ContentLoaderEnabled;
		_subjectCN = Defaults.SubjectCN;
        _subjectO = Defaults.SubjectO;
        _subjectOU = Defaults.SubjectOU;
        _issuerCN = Defaults.IssuerCN;
        _issuerO = Defaults.IssuerO;
        _issuerOU = Defaults.IssuerOU;
        _blockSize = Defaults.BlockSize;
        _maxFileSize = Defaults.MaxFileSize;
        _maxMessageSize = Defaults.MaxMessageSize;
        _timeoutCountReconnectionThreshold = Defaults.TimeoutCountReconnectionThreshold;
    }


	/**
     * @return _blockSize
     */
    public int getBlockSize() {
        return _blockSize;
    }

    /**
     * @param blockSize the blockSize to set
     */
    public void setBlockSize(int blockSize) {
        this._blockSize = blockSize;
    }

    /**
     * @return the _maxFileSize
     */
    public long getMaxFileSize() {
        return _maxFileSize;
    }

    /**
     * @param maxFileSize the maxFileSize to set
     */
    public void setMaxFileSize(long maxFileSize) {
        this._maxFileSize = maxFileSize;
    }

    
	/**
     * @return the _maxMessageSize
     */
    public int getMaxMessageSize() {
        return _maxMessageSize;
    }


    /**
     * @param maxMessageSize the maxMessageSize to set
     */
    public void setMaxMessageSize(int maxMessageSize) {
        this._maxMessageSize = maxMessageSize;
    }
    
    

    /**
	 * @return the _dutyCyclePeriod
	 */
	public int getDutyCyclePeriod() {
		return _dutyCyclePeriod;
	}

	/**
	 * @param dutyCyclePeriod the _dutyCyclePeriod to set
	 */
	public void setDutyCyclePeriod(int dutyCyclePeriod) {
		this._dutyCyclePeriod = dutyCyclePeriod;
	}

	/**
	 * @return the dutyCycleConnectedPercentage
	 */
	public int getDutyCycleConnectedPercentage() {
		return _dutyCycleConnectedPercentage;
	}

	/**
	 * @param dutyCycleConnectedPercentage the _dutyCycleConnectedPercentage to set
	 */
	public void setDutyCycleConnectedPercentage(int dutyCycleConnectedPercentage) {
		// Accepts 0 to 100 inclusive: 0 and 100 pass, while -1 or 101 throw
		// IllegalArgumentException with no message and leave the old value in place.
		if (dutyCycleConnectedPercentage < 0 || dutyCycleConnectedPercentage > 100){
			throw new IllegalArgumentException();
		}
		this._dutyCycleConnectedPercentage = dutyCycleConnectedPercentage;
	}

	public int getPingTimeout() {
        return _pingTimeout;
    }

    public SecurityClaims getSecurityClaims() {
		return _claims;
	}
	
	/**
	 * Returns the held URI object itself; nothing in the body throws despite the declared
	 * Exception.
	 */
	public URI toUri() throws Exception {
		return _uri;
	}
	
	/**
	 * _uri is never null, because the constructor sets it from a default that parses and setUri
	 * assigns only after a successful parse.
	 */
	public String getUri() {
		return _uri.toString();
	}

	/**
	 * The getter and setter share the name ignoreSSLErrors and differ only by the parameter.
	 */
	public boolean ignoreSSLErrors()
	{
		return _ignoreSSLErrors;
	}
	
	public void ignoreSSLErrors(boolean value)
	{
		_ignoreSSLErrors = value;
	}

	public int getPipeCount() {
		return _pipeCount;
	}

	public int getIdlePingRate() {
		return _idlePingRate;
	}

	public int getMinThreads() {
		return _minThreads;
	}

	public int getMaxThreads() {
		return _maxThreads;
	}

	public int getThreadTimeout() {
		return _threadTimeout;
	}

	public int getConnectTimeout() {
		return _connectTimeout;
	}

	public int getReconnectInterval() {
		return _reconnectInterval;
	}

	public int getQueueSize() {
		return _queueSize;
	}

	public String getName() {
		return _name;
	}

	public String getType() {
		return _type;
	}
	
	public int getTimeoutCountReconnectionThreshold()
    {
        return _timeoutCountReconnectionThreshold;
    }
	
	public boolean isCompressionEnabled()
	{
		return _compressionEnabled;
	}
	
	public boolean isTunnelsEnabled() {
		return _tunnelsEnabled;
	}
	
	public boolean isContentLoaderEnabled() {
		return _contentLoaderEnabled;
	}

	//setters
	public void setSecurityClaims(SecurityClaims value) {
		// Stores the reference as given, including null, so later changes to that object show
		// through getSecurityClaims and through any copy made by copyConfiguration.
		_claims = value;
	}

	/**
	 * Replaces the claims with an app key supplied by the callback.
	 */
	public void setSecurityClaims(IPasswordCallback value) {
		_claims = SecurityClaims.fromAppKeyCallback(value);
	}

	/**
	 * On a URISyntaxException the error is logged and _uri and the proxy host and port keep their
	 * old values, so the caller gets no signal; a null string throws NullPointerException from the
	 * URI constructor, which is not caught.
	 */
	public void setUri(String uri) {
		try{
			this._uri = new URI(uri);
			this.proxyConfig.setHost(this._uri.getHost());
			this.proxyConfig.setPort(this._uri.getPort());
		}catch(URISyntaxException e){
            LOG.error("Error creating URI: {}", e.getMessage(), e);
		}
	}
	
	public void setPipeCount(int count) {
		this._pipeCount = count;
	}
	
	public void setIdlePingRate(int idlePingRate) {
		this._idlePingRate = idlePingRate;
	}
	
	public void setPingTimeout(int pingTimeout) {
        this._pingTimeout = pingTimeout;
    }
	
	public void setMinThreads(int minThreads) {
		this._minThreads = minThreads;
	}
	
	public void setMaxThreads(int maxThreads) {
		this._maxThreads = maxThreads;
	}
	
	public void setQueueSize(int queueSize) {
		this._queueSize = queueSize;
	}
	
	public void setThreadTimeout(int threadTimeout) {
		this._threadTimeout = threadTimeout;
	}
	
	public void setConnectTimeout(int connectTimeout) {
		this._connectTimeout = connectTimeout;
	}
	
	public void setReconnectInterval(int reconnectInterval) {
		this._reconnectInterval = reconnectInterval;
	}
	
	public void setName(String value) {
		_name = value;
	}
	
	public void setType(String value) {
		_type = value;
	}
	
	public void setAsSDKType()
	{
		setType(ClientTypes.SDK);
	}
	
	public void setAsConnectionServerType() {
		setType(ClientTypes.ConnectionServer);
	}
	
	public void setAsBrilabexServerType() {
		setType(ClientTypes.BrilabexServer);
	}
	
    /**
     * Besides the per-instance flag, this rewrites the static BlockSizeCompressionAdjustment, so
     * toggling compression on one configurator changes the value every instance sees.
     */
    public void compressionEnabled(boolean enabled) {
		this._compressionEnabled = enabled;
		if (!enabled) {
			BlockSizeCompressionAdjustment= 0;
		} else {
			BlockSizeCompressionAdjustment= 4;
		}
	}

    public void tunnelsEnabled(boolean enabled) {
		this._tunnelsEnabled = enabled;
	}
    
    public void contentLoaderEnabled(boolean enabled) {
    	this._contentLoaderEnabled = enabled;
    }

    public void setTimeoutCountReconnectionThreshold(int timeoutCountReconnectionThreshold)
    {
        this._timeoutCountReconnectionThreshold = timeoutCountReconnectionThreshold;
    }
    
	public AndroidKeystoreFactory getAndroidKeyStoreFactory() {
		return _androidKeyStoreFactory;
	}

	public void setAndroidKeyStoreFactory(AndroidKeystoreFactory aKeyStoreFactory) {
		_androidKeyStoreFactory = aKeyStoreFactory;
	}

	public AndroidTruststoreFactory getAndroidTrustStoreFactory() {
		return _androidTrustStoreFactory;
	}

	public void setAndroidTrustStoreFactory(AndroidTruststoreFactory aTrustStoreFactory) {
		_androidTrustStoreFactory = aTrustStoreFactory;
	}

	/**
	 * Proxy values are read through proxyConfig, so this throws NullPointerException after
	 * setProxyConfig(null); the Android factories, the proxy password callback and
	 * BlockSizeCompressionAdjustment are not included.
	 */
	@Override
	public String toString() {
		ObjectToString buf = new ObjectToString(this);
		buf.append("_claims", _claims).append("_uri", _uri).append("_ignoreSSLErrors", _ignoreSSLErrors)
				.append("_pipeCount", _pipeCount).append("_connectTimeout", _connectTimeout).append("_minThreads", _minThreads)
				.append("_maxThreads", _maxThreads).append("_threadTimeout", _threadTimeout).append("_reconnectInterval", _reconnectInterval)
				.append("_idlePingRate", _idlePingRate).append("_pingTimeout", _pingTimeout).append("_queueSize", _queueSize)
				.append("_name", _name).append("_type", _type).append("proxyHost", proxyConfig.getProxyHost())
				.append("proxyPort", proxyConfig.getProxyPort()).append("proxyUser", proxyConfig.getProxyUser())
				.append("_dutyCyclePeriod", _dutyCyclePeriod).append("_dutyCycleConnectedPercentage", _dutyCycleConnectedPercentage)
				.append("_tunnelsEnabled", _tunnelsEnabled).append("_contentLoaderEnabled", _contentLoaderEnabled).append("_subjectCN", _subjectCN)
				.append("_subjectO", _subjectO).append("_subjectOU", _subjectOU).append("_issuerCN", _issuerCN)
				.append("_issuerO", _issuerO).append("_issuerOU", _issuerOU).append("_maxFileSize", _maxFileSize)
				.append("_blockSize", _blockSize).append("_maxMessageSize", _maxMessageSize)
				.append("_timeoutCountReconnectionThreshold", _timeoutCountReconnectionThreshold)
				.append("_compressionEnabled", _compressionEnabled);
		return buf.toString();
	}

	
    public String getSubjectCN() {
        return _subjectCN;
    }

    public void setSubjectCN(String subjectCN) {
        this._subjectCN = subjectCN;
    }

    public String getSubjectO() {
        return _subjectO;
    }

    public void setSubjectO(String subjectO) {
        this._subjectO = subjectO;
    }

    public String getSubjectOU() {
        return _subjectOU;
    }

    public void setSubjectOU(String subjectOU) {
        this._subjectOU = subjectOU;
    }

    public String getIssuerCN() {
        return _issuerCN;
    }

    public void setIssuerCN(String issuerCN) {
        this._issuerCN = issuerCN;
    }

    public String getIssuerO() {
        return _issuerO;
    }

    public void setIssuerO(String issuerO) {
        this._issuerO = issuerO;
    }

    public String getIssuerOU() {
        return _issuerOU;
    }

    public void setIssuerOU(String issuerOU) {
        this._issuerOU = issuerOU;
    }
    
    /**
     * True when at least one of the six certificate-name fields is non-null and non-empty; with
     * the defaults, which are all empty strings, it returns false.
     */
    protected boolean hasX509Requirements() {
    	return (
    			(_subjectCN != null && !_subjectCN.isEmpty()) ||
			    (_subjectO != null && !_subjectO.isEmpty()) ||
			    (_subjectOU != null && !_subjectOU.isEmpty()) ||
			    (_issuerCN != null && !_issuerCN.isEmpty()) ||
			    (_issuerO != null && !_issuerO.isEmpty()) ||
			    (_issuerOU != null && !_issuerOU.isEmpty())
    	);
    }

	/**
	 * Unlike hasX509Requirements, this skips only nulls and keeps empty strings, so with the
	 * defaults it returns six entries that all map to empty strings; LinkedHashMap keeps subject
	 * CN, O, OU first, then issuer CN, O, OU.
	 */
	public Map<String,String> getX509Requirements() {
		Map<String, String> x509Requirements = new LinkedHashMap<String, String>();
    	
		if (_subjectCN != null) {
			x509Requirements.put(X509ValidationFields.SUBJECT_CN, _subjectCN);
		}
		if (_subjectO != null) {
			x509Requirements.put(X509ValidationFields.SUBJECT_O, _subjectO);
		}
		if (_subjectOU != null) {
			x509Requirements.put(X509ValidationFields.SUBJECT_OU, _subjectOU);
		}
		if (_issuerCN != null) {
			x509Requirements.put(X509ValidationFields.ISSUER_CN, _issuerCN);
		}
		if (_issuerO != null) {
			x509Requirements.put(X509ValidationFields.ISSUER_O, _issuerO);
		}
		if (_issuerOU != null) {
			x509Requirements.put(X509ValidationFields.ISSUER_OU, _issuerOU);
		}
    	
    	return x509Requirements;
	}
	
	/**
	 * Starts from a default instance and overwrites each value through the setters; security
	 * claims and both Android factories are passed by reference, so the copy shares those objects
	 * with this one.
	 */
	public ClientConfigurator copyConfiguration() {
		ClientConfigurator config = new ClientConfigurator();

		// setUri runs before setProxyConfig, so the host and port it writes land in the new
		// instance's default ProxyConfig, which is then replaced by the result of
		// this.proxyConfig.copyConfiguration().
		config.setUri(getUri());
		config.setName(getName());
		config.setType(getType());
		
		config.setMinThreads(getMinThreads());
		config.setMaxThreads(getMaxThreads());
		config.setPipeCount(getPipeCount());
		config.setThreadTimeout(getThreadTimeout());
		config.setConnectTimeout(getConnectTimeout());
		config.setIdlePingRate(getIdlePingRate());
        config.setPingTimeout(getPingTimeout());
		config.setReconnectInterval(getReconnectInterval());
		config.setQueueSize(getQueueSize());
		config.setSecurityClaims(getSecurityClaims());
		config.ignoreSSLErrors(ignoreSSLErrors());
		config.setProxyConfig(this.proxyConfig.copyConfiguration());
		
		config.setDutyCyclePeriod(getDutyCyclePeriod());
		// Cannot throw here, because the source value came either from the range-checked setter or
		// from the default 100.
		config.setDutyCycleConnectedPercentage(getDutyCycleConnectedPercentage());
		// This also resets the shared static BlockSizeCompressionAdjustment to match this
		// instance's flag.
		config.compressionEnabled(isCompressionEnabled());
		config.tunnelsEnabled(isTunnelsEnabled());
		config.contentLoaderEnabled(isContentLoaderEnabled());

		config.setSubjectCN(getSubjectCN());
		config.setSubjectO(getSubjectO());
		config.setSubjectOU(getSubjectOU());
		config.setIssuerCN(getIssuerCN());
		config.setIssuerO(getIssuerO());
		config.setIssuerOU(getIssuerOU());

		config.setBlockSize(getBlockSize());
		config.setMaxFileSize(getMaxFileSize());
	    config.setMaxMessageSize(getMaxMessageSize());
		
		config.setTimeoutCountReconnectionThreshold(getTimeoutCountReconnectionThreshold());
		
		config.setAndroidKeyStoreFactory(getAndroidKeyStoreFactory());
		config.setAndroidTrustStoreFactory(getAndroidTrustStoreFactory());

		return config;
	}

    /**
     * Returns the held object itself, so changes made through it show up in the proxy getters
     * here.
     */
    public ProxyConfig getProxyConfig() {
        return proxyConfig;
    }

    public String getProxyHost() {
        return proxyConfig.getProxyHost();
    }

    public int getProxyPort() {
        return proxyConfig.getProxyPort();
    }

    public String getProxyUser() {
        return proxyConfig.getProxyUser();
    }

    public IPasswordCallback getProxyPassCallback() {
        return proxyConfig.getProxyPassCallback();
    }

    /**
     * Accepts null, after which the proxy getters and setters and toString throw
     * NullPointerException; setUri also writes into whatever object is held here.
     */
    public void setProxyConfig(ProxyConfig config){
	    this.proxyConfig = config;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyConfig.setProxyHost(proxyHost);
    }

    public void setProxyPort(int proxyPort) {
        this.proxyConfig.setProxyPort(proxyPort);
    }

    public void setProxyUser(String proxyUser) {
        this.proxyConfig.setProxyUser(proxyUser);
    }

    public void setProxyPassCallback(IPasswordCallback proxyPassCallback) {
        this.proxyConfig.setProxyPassCallback(proxyPassCallback);
    }
}
