/*
 * Builds one common configuration table that is shared by every communication module. The
 * constructor defines a shape with twelve fields and adds one row of default values, and the
 * public setters then overwrite fields in that first row. Subclasses supply the rest of the
 * configuration through build() and can reach the common table with getCommonTable(). Each setter
 * ignores a null argument, so the current value is kept. A write that fails is logged as a warning
 * instead of thrown, so a bad value never stops a module's configuration from being built.
 */
package com.brilabex.communications.common.modules;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.collections.FieldDefinitionCollection;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.ConfigurationTable;
import com.brilabex.types.collections.ConfigurationTableCollection;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IntegerPrimitive;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides a base implementation for communications configurators.
 */
public abstract class CommunicationConfigurationBuilderBase
{
	/** Logging mechanism **/
    protected static Logger _logger = LoggerFactory.getLogger(CommunicationConfigurationBuilderBase.class);

    /** Represents the common configuration settings for the module **/
    private ConfigurationTable _commonConfig = new ConfigurationTable();

    /**
     * Returns the table field itself, not a copy, so any change a subclass makes to it is seen by
     * the setters and by anything that receives it.
     */
    protected ConfigurationTable getCommonTable()
    {
        return _commonConfig;
    }

    /**
     * Default constructor
     */
    protected CommunicationConfigurationBuilderBase()
    {
        _commonConfig.setName("CommonConfigTable");
        // The order matters to the setters. They all write into the first row, and that row exists
        // only once initializeCommonSettings has run. Both helpers are private, so a subclass
        // cannot change this order.
        initializeConfigurationTable();
        initializeCommonSettings();
    }

    /**
     * Builds the configuration tables; implemented by subclasses.
     * @return a collection of table configurations
     */
    protected abstract ConfigurationTableCollection build();

    /**
     * Initializes the common configuration table describing the settings shared among 
     * all module types
     */
    private void initializeConfigurationTable()
    {
    	FieldDefinitionCollection fields = new FieldDefinitionCollection();
        // Twelve fields make up the table shape: integers for timeouts, ping rate and thread
        // counts, and booleans for the transport switches. Setters exist here for only five of
        // them.
        fields.addFieldDefinition(new FieldDefinition("connectTimeout", BaseTypes.INTEGER));
        fields.addFieldDefinition(new FieldDefinition("idleSessionTimeout", BaseTypes.INTEGER));
        fields.addFieldDefinition(new FieldDefinition("idlePingRate", BaseTypes.INTEGER));
        fields.addFieldDefinition(new FieldDefinition("clientIOThreads", BaseTypes.INTEGER));
        fields.addFieldDefinition(new FieldDefinition("useOIO", BaseTypes.BOOLEAN));
        fields.addFieldDefinition(new FieldDefinition("ignoreSSLErrors",BaseTypes.BOOLEAN));
        fields.addFieldDefinition(new FieldDefinition("enableNettyServer", BaseTypes.BOOLEAN));
        fields.addFieldDefinition(new FieldDefinition("acceptThreads", BaseTypes.INTEGER));
        fields.addFieldDefinition(new FieldDefinition("workerThreads", BaseTypes.INTEGER));
        fields.addFieldDefinition(new FieldDefinition("dispatcherThreads", BaseTypes.INTEGER));
        fields.addFieldDefinition(new FieldDefinition("requestTimeout", BaseTypes.INTEGER));
        fields.addFieldDefinition(new FieldDefinition("compressionEnabled", BaseTypes.BOOLEAN));
        DataShapeDefinition tableShape = new DataShapeDefinition(fields);
        this.getCommonTable().setDataShape(tableShape);
    }

    /**
     * Initialize default values for the common configuration table
     */
    private void initializeCommonSettings()
    {
        ValueCollection vc = new ValueCollection();
        // Only these three fields get default values. The other nine defined fields have no value
        // in the row.
        vc.put("connectTimeout", new IntegerPrimitive(10000));
        vc.put("idleSessionTimeout", new IntegerPrimitive(600));
        vc.put("idlePingRate", new IntegerPrimitive(480));        
        // This is the only row added, so it is the first row that every setter writes into.
        this.getCommonTable().addRow(vc);
    }

    /**
     * A null argument leaves the default of 10000 in place. A failing write is logged with the
     * concrete subclass name and then swallowed.
     */
    public void setConnectTimeout(Integer value) 
    {
    	if (value != null) {
    		try {
    			this.getCommonTable().getFirstRow().SetIntegerValue("connectTimeout", value);
    		} catch (Exception e) {
    			_logger.warn("Unable to set Connect Timeout [module: {}] {}", getClass().getSimpleName(), e.getMessage());
    		}
    	}
    }
    
    public void setIdleSessionTimeout(Integer value) 
    {
    	// Follows the same pattern as setConnectTimeout: null is ignored and errors become
    	// warnings, so the default of 600 survives either case.
    	if(value != null) {
    		try {
	    		this.getCommonTable().getFirstRow().SetIntegerValue("idleSessionTimeout", value);
    		} catch (Exception e) {
    			_logger.warn("Unable to set Idle Session Timeout [module: {}] {}", getClass().getSimpleName(), e.getMessage());
    		}
    	}
    }
    
    public void setIdlePingRate(Integer value) 
    {
    	// A null argument keeps the default of 480.
    	if(value != null) {
    		try {
    			this.getCommonTable().getFirstRow().SetIntegerValue("idlePingRate", value);
    		} catch (Exception e) {
    			_logger.warn("Unable to set Idle Ping Rate [module: {}] {}", getClass().getSimpleName(), e.getMessage());
    		}
    	}
    }
    
    /**
     * Seconds a request waits for its response; without a value the modules use 30.
     */
    public void setRequestTimeout(Integer value) 
    {
    	if(value != null) {
    		try {
    			// requestTimeout has no default in the row, so this write fills a field that was
    			// empty until now.
    			this.getCommonTable().getFirstRow().SetIntegerValue("requestTimeout", value);
    		} catch (Exception e) {
    			_logger.warn("Unable to set Request Timeout [module: {}] {}", getClass().getSimpleName(), e.getMessage());
    		}
    	}
    }
    
    public void setDispatcherThreads(Integer value) 
    {
    	// dispatcherThreads also starts without a value; it is written only when a non-null
    	// Integer is given.
    	if(value != null) {
    		try {
    			this.getCommonTable().getFirstRow().SetIntegerValue("dispatcherThreads", value);
    		} catch (Exception e) {
    			_logger.warn("Unable to set DispatcherThreads [module: {}] {}", getClass().getSimpleName(), e.getMessage());
    		}
    	}
    }
}
