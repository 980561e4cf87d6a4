/*
 * Builds the configuration tables that ClientCommunicationModule reads: the shared
 * CommonConfigTable from the base builder and a multi-row ClientEndpointsConfigTable.
 * addClientEndpointConfiguration appends a row whose keys match those initializeClientEndpoints
 * reads back. The setters write optional settings into the first row of the common table, and
 * build places both tables in one collection under the names the module looks up.
 */
package com.brilabex.communications.client.modules;

import com.brilabex.communications.common.modules.CommunicationConfigurationBuilderBase;
import com.brilabex.types.ConfigurationTable;
import com.brilabex.types.collections.ConfigurationTableCollection;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IntegerPrimitive;
import com.brilabex.types.primitives.StringPrimitive;

public final class ClientModuleConfigurationBuilder extends CommunicationConfigurationBuilderBase {
    /*
     * This class helps users of BrilaBex Java SDK configure the Communication Modules
     * This class represents the ModuleConfiguration which is used with an associated
     * installed ClientCommunicationModule class
     */

    private ConfigurationTable _clientEndpointsConfig = new ConfigurationTable();

    private ConfigurationTable getClientEndpointsTable() {
        return _clientEndpointsConfig;
    }

    public ClientModuleConfigurationBuilder() {
        _clientEndpointsConfig.setName("ClientEndpointsConfigTable");
        // Multi-row because each added endpoint becomes its own row; the name matches the table
        // name the module requests.
        _clientEndpointsConfig.setMultiRow(true);
    }

    /**
     * Builds a ConfigurationTableCollection object to be used to configure this module.
     */
    @Override
    public ConfigurationTableCollection build() {
        ConfigurationTableCollection config = new ConfigurationTableCollection();
        // Keys must equal the table names ClientCommunicationModule passes to getConfiguration, or
        // its lookups find nothing.
        config.put("CommonConfigTable", getCommonTable());
        config.put("ClientEndpointsConfigTable", getClientEndpointsTable());

        return config;
    }

    public void addClientEndpointConfiguration(String name, String uri, int maxConnections, int idlePingRate,
                                               String appKey) {
        // When the module reads this row, maxConnections becomes the endpoint's pipe count and
        // appKey becomes its only security claim.
        ValueCollection vc = new ValueCollection();
        vc.put("name", new StringPrimitive(name));
        vc.put("uri", new StringPrimitive(uri));
        vc.put("maxConnections", new IntegerPrimitive(maxConnections));
        vc.put("idlePingRate", new IntegerPrimitive(idlePingRate));
        vc.put("appKey", new StringPrimitive(appKey));
        getClientEndpointsTable().addRow(vc);
    }

    public void setClientIOThreads(Integer value) {
        // A null value leaves the setting absent; a failed write is logged as a warning and not
        // thrown.
        if (value != null) {
            try {
                getCommonTable().getFirstRow().SetIntegerValue("clientIOThreads", value);
            } catch (Exception e) {
                _logger.warn("Unable to set ClientIOThreads [module: {}] {}", this.getClass().getSimpleName(),
                        e.getMessage());
            }
        }
    }

    /**
     * Same null and failure handling as setClientIOThreads; the module treats an absent useOIO as
     * false.
     */
    public void useOIO(Boolean value) {
        if (value != null) {
            try {
                getCommonTable().getFirstRow().SetBooleanValue("useOIO", value);
            } catch (Exception e) {
                _logger.warn("Unable to set UseOIO [module: {}] {}", this.getClass().getSimpleName(),
                        e.getMessage());
            }
        }
    }

    /**
     * Same handling as the other setters; the module treats an absent value as compression
     * enabled.
     */
    public void compressionEnabled(Boolean value) {
        if (value != null) {
            try {
                getCommonTable().getFirstRow().SetBooleanValue("compressionEnabled", value);
            } catch (Exception e) {
                _logger.warn("Unable to set CompressionEnabled [module: {}] {}", this.getClass().getSimpleName(),
                        e.getMessage());
            }
        }
    }

    /**
     * Same handling as the other setters; the module applies this one value to every client
     * endpoint it creates, and an absent value means false.
     */
    public void ignoreSSLErrors(Boolean value) {
        if (value != null) {
            try {
                getCommonTable().getFirstRow().SetBooleanValue("ignoreSSLErrors", value);
            } catch (Exception e) {
                _logger.warn("Unable to set IgnoreSSLErrors [module: {}] {}", this.getClass().getSimpleName(),
                        e.getMessage());
            }
        }
    }
}
