package com.brilabex.communications.client;

import com.fasterxml.jackson.databind.exc.InvalidFormatException;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Factory-Pattern for creating a ClientConfigurator POJO from any number of sources.
 * @see ClientConfigurator
 */
public class ClientConfiguratorFactory {

    private ClientConfiguratorFactory() {
        // Hide the default constructor
    }


    ///////////////////////////////////
    // Interface for JSON Sources
    ///////////////////////////////////

    /**
     * Creates a ClientConfigurator from a JSON file.
     * @param filename The name of the file to read.
     * @return ClientConfigurator initialized form the JSON input.
     * @throws IOException if the config file cannot be found/opened/closed.
     * @throws InvalidFormatException if the JSON is not properly formed.
     */
    public static ClientConfigurator from(String filename) throws IOException, InvalidFormatException {
        // The stream is closed in the finally block even when parsing throws, so a malformed file
        // never leaks a file handle.
        InputStream in = null;
        try {
            in = new FileInputStream(filename);
            return from(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * The stream is left open; closing it is the caller's job.
     */
    public static ClientConfigurator from(InputStream in) throws InvalidFormatException {
        JSONObject json = JSONUtilities.readJSON(in);
        return from(json);
    }

    /**
     * Any failure while turning the JSON into an InfoTable or reading its row is rewrapped as
     * InvalidFormatException, so a ClassCastException from a mistyped field also surfaces here.
     */
    public static ClientConfigurator from(JSONObject json) throws InvalidFormatException {
        try{
            //Ensure it is indeed a table
            InfoTable it = InfoTable.fromJSON(json);
            return from(it);
        }catch(Exception any_failure){
            throw new InvalidFormatException("JSONObject is not of the correct format", any_failure, null);
        }
    }

    /**
     * Creates a ClientConfigurator from an InfoTable with a single row.
     * @param it The InfoTable
     * @return The ClientConfigurator built from the table
     */
    public static ClientConfigurator from(InfoTable it) throws JSONException {
        // Only the first row is read; any further rows are ignored.
        ValueCollection vc = it.getFirstRow();
        return from(vc);
    }

    public static ClientConfigurator from(ValueCollection vc) throws JSONException {
        ClientConfigurator config = new ClientConfigurator();
        initialize(vc, config);
        return config;
    }



    ////////////////////////////////
    // Initialize Existing Config
    ////////////////////////////////

    /**
     * Initializes a Configurator from a JSON file.
     * @param filename The name of the file to read.
     * @param config The ClientConfigurator group to initialize.
     * @throws IOException if the config file cannot be found/opened/closed.
     * @throws InvalidFormatException if the JSON is not properly formed.
     */
    public static void initialize(String filename, ClientConfigurator config) throws IOException, InvalidFormatException {
        // The stream opened here is never closed by this method.
        initialize(new FileInputStream(filename), config);
    }

    public static void initialize(InputStream in, ClientConfigurator config) throws InvalidFormatException {
        JSONObject json = JSONUtilities.readJSON(in);
        initialize(json, config);
    }

    /**
     * Same wrapping as the JSON factory method, so callers see one exception type for any bad
     * input.
     */
    public static void initialize(JSONObject json, ClientConfigurator config) throws InvalidFormatException {
        try{
            //Ensure it is indeed a table
            InfoTable it = InfoTable.fromJSON(json);
            initialize(it, config);
        }catch(Exception any_failure){
            throw new InvalidFormatException("JSONObject is not of the correct format", any_failure, null);
        }
    }

    /**
     * Initializes a Configurator from an InfoTable with a single row.
     * @param it The InfoTable
     * @param config The ClientConfigurator group to initialize.
     * @throws JSONException
     */
    public static void initialize(InfoTable it, ClientConfigurator config) throws JSONException {
        ValueCollection vc = it.getFirstRow();
        initialize(vc, config);
    }

    /**
     * Copies every known setting from the row into the configurator, using defaults for missing fields.
     */
    static void initialize(ValueCollection vc, ClientConfigurator config) throws JSONException {
        //Identity
        config.setName(get(vc, "name", ""));
        // Fields absent from the row fall back to these defaults; a field present with the wrong
        // type throws ClassCastException in the typed get helpers.
        config.setUri(get(vc, "uri", "http://localhost/Brilabex/WS"));
        config.setType(get(vc, "type", ""));
        config.setPipeCount(get(vc, "pipeCount", ClientConfigurator.Defaults.PipeCount));

        //Connection Config
        config.setMinThreads(get(vc, "minPoolSize", ClientConfigurator.Defaults.MinPoolSize));
        config.setMaxThreads(get(vc, "maxPoolSize", ClientConfigurator.Defaults.MaxPoolSize));
        // Timeouts given here as 10000 are passed through unchanged; the unit is whatever the
        // setters expect.
        config.setThreadTimeout(get(vc, "threadTimeout", ClientConfigurator.Defaults.ThreadTimeout));
        config.setConnectTimeout(get(vc, "connectTimeout", ClientConfigurator.Defaults.ConnectTimeout));
        config.setIdlePingRate(get(vc, "pingRate", ClientConfigurator.Defaults.PingRate));
        config.setPingTimeout(get(vc, "pingTimeout", ClientConfigurator.Defaults.PingTimeout));
        config.setQueueSize(get(vc, "queueSize", ClientConfigurator.Defaults.QueueSize));
        config.setReconnectInterval(get(vc, "reconnectInterval", ClientConfigurator.Defaults.ReconnectInterval));

        //Security/Verification Config
        config.ignoreSSLErrors(get(vc, "ignoreSSLErrors", false));

        //Duty Cycle Config
        config.setDutyCyclePeriod(get(vc, "dutyCyclePeriod", ClientConfigurator.Defaults.DutyCyclePeriod));
        // Given as a percentage, so the default of 100 means no off period in the duty cycle.
        config.setDutyCycleConnectedPercentage(get(vc, "dutyCycleConnectedPercentage", ClientConfigurator.Defaults.DutyCycleConnectedPercentage));


        //Proxy Config
        JSONObject proxyConfig = get(vc, "proxy", new JSONObject("{}"));
        // Proxy settings are applied only when proxy_host is present; the user name is optional,
        // but proxy_port is required once a host is given.
        if (proxyConfig.has("proxy_host")) {
            config.setProxyHost(proxyConfig.get("proxy_host").toString());
            // A missing proxy_port makes JSONObject.get throw JSONException, and a non-integer
            // value fails this cast.
            config.setProxyPort((Integer) proxyConfig.get("proxy_port"));
            if (proxyConfig.has("proxy_user")) {
                config.setProxyUser(proxyConfig.get("proxy_user").toString());;
            }
        }

        //Key verification
        config.setSubjectCN(get(vc, "subjectCN", ""));
        config.setSubjectO(get(vc, "subjectO", ""));
        config.setSubjectOU(get(vc, "subjectOU", ""));
        config.setIssuerCN(get(vc, "issuerCN", ""));
        config.setIssuerO(get(vc, "issuerO", ""));
        config.setIssuerOU(get(vc, "issuerOU", ""));

        //Content Options
        config.compressionEnabled(get(vc, "compressionEnabled", true));
        config.tunnelsEnabled(get(vc, "tunnelsEnabled", false));
        config.contentLoaderEnabled(get(vc, "contentLoaderEnabled", false));

        // 0x10000 is 65536 bytes.
        config.setBlockSize(get(vc, "blockSize", ClientConfigurator.Defaults.BlockSize)); //64kB
        // 1024000000 bytes is about 0.95 GiB, and it fits in an int.
        config.setMaxFileSize(get(vc, "maxFileSize", ClientConfigurator.Defaults.MaxFileSize).intValue()); // Set max file size to about 1GiB;
        config.setMaxMessageSize(get(vc, "maxMessageSize", ClientConfigurator.Defaults.MaxMessageSize));
        config.setTimeoutCountReconnectionThreshold(get(vc, "timeoutCountReconnectionThreshold", ClientConfigurator.Defaults.TimeoutCountReconnectionThreshold));


    }

    /**
     * Retrieve a boolean value from the ValueCollection
     * @param src Source Collection
     * @param field Field of interest
     * @param defaultValue Value to use if key does not exist.
     * @return The desired value.
     */
    private static Boolean get(ValueCollection src, String field, boolean defaultValue) {
        // A value of another type throws ClassCastException instead of falling back to the
        // default.
        Boolean bool = (Boolean) src.getValue(field);
        return (bool == null ? defaultValue : bool.booleanValue());
    }

    /**
     * Retrieves an integer value from the ValueCollection
     * @param src Source Collection
     * @param field Field of interest
     * @param defaultValue Value to use if key does not exist.
     * @return The desired value.
     */
    private static Integer get(ValueCollection src, String field, int defaultValue) {
        // Only an Integer is accepted; a Long or Double in the row throws ClassCastException
        // instead of being converted.
        Integer num = (Integer) src.getValue(field);
        return (num == null ? defaultValue : num.intValue());
    }

    /**
     * Retrieves a String value from the ValueCollection
     * @param src Source Collection
     * @param field Field of interest
     * @param defaultValue Value to use if key does not exist.
     * @return The desired value.
     */
    private static String get(ValueCollection src, String field, String defaultValue) {
        String str = (String) src.getValue(field);
        return (str == null ? defaultValue : str);
    }

    /**
     * Retrieves a JSONObject value from the ValueCollection
     * @param src Source Collection
     * @param field Field of interest
     * @param defaultValue Value to use if key does not exist.
     * @return The desired value.
     */
    private static JSONObject get(ValueCollection src, String field, JSONObject defaultValue) {
        JSONObject json = (JSONObject) src.getValue(field);
        return (json == null ? defaultValue : json);
    }


}
