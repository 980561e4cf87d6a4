package com.brilabex.system.subsystems;

import com.brilabex.entities.ExtensibleRootEntity;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.InfoTable;

/**
 * Unlike most classes here, canExtendOrImplement lets extensions subclass this to define their own
 * subsystem.
 */
@BrilabexExtensionApiClass(since = {6,6}, canExtendOrImplement=true)
public class Subsystem extends ExtensibleRootEntity
{
	/**
	 * The shape of the performance metrics
	 */
	public static final String METRICS_DATA_SHAPE = "BrilabexMetric";
	
	/**
	 * Default value for the enabled property on a Subsystem
	 */
	public static final boolean DEFAULT_ENABLED = true;
	
	/**
	 * Default value for the auto start property on a Subsystem
	 */
	public static final boolean DEFAULT_AUTOSTART = true;
	
	/**
	 * Default constructor
	 */
	 @BrilabexExtensionApiMethod(since = {6,6})
	public Subsystem()
	{
	}
	
	/**
	 * <p>
	 * Provides the current enabled status of the Subsystem. When a Subsystem is enabled, it can be started, stopped, and otherwise managed. When a Subsystem
	 * is disabled, it cannot be started or otherwise managed.
	 * </p>
	 *
	 * @return 		current enabled status
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	public boolean isEnabled()
	{
		// Always false here, although DEFAULT_ENABLED is true; callers cannot rely on this body to
		// reflect the default.
		return false;
	}
	 
    /**
     * Returns the friendly name of the underlying subsystem
     * @return
     */
	@BrilabexExtensionApiMethod(since = {6,6})
    public String getFriendlyName()
	{
		// Always null here, so display code must handle a missing friendly name.
		return null;
	}   
    
	/**
	 * Sets the friendly name of this subsystem
	 * @param value - The friendly name
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
    public void setFriendlyName(String value)
	{
		
	}
    
	/**
	 * Gets the enum status for the Subsystem.
	 * @return The state of the current Subsystem
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	public SubsystemState getSubsystemState()
	{
		// Always null here, so no SubsystemState value can be assumed.
		return null;
	} 
	
	/**
	 * Initializes the Subsystem. The implementing class should override this method and perform any  
	 * initialization of the Subsystem other than starting it.
	 *
	 * @throws Exception thrown to indicate any error during initialization
	 */
	@BrilabexExtensionApiMethod(since = {6,6}, canOverride=true)
	protected void initializeSubsystem() throws Exception
	{
		
	}

	/**
	 * Starts the Subsystem. The implementing class should override this method and perform any 
	 * initialization of the Subsystem. 
	 *
	 * @throws Exception thrown to indicate any error during startup
	 */
	@BrilabexExtensionApiMethod(since = {6,6}, canOverride=true)
	protected void startSubsystem() throws Exception
	{
		
	}

	/**
	 * Stops the Subsystem. The implementing class should override this method and perform any actions
	 * necessary to clean up or otherwise stop the Subsystem.
	 *
	 * @throws Exception thrown to indicate any error while stopping
	 */
	@BrilabexExtensionApiMethod(since = {6,6}, canOverride=true)
	protected void stopSubsystem() throws Exception
	{
		
	}

	/**
	 * Starts the Subsystem
	 * @exception Exception
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="Start", description="Starts the sub-system", category="Lifecycle")
	public void Start() throws Exception
	{
		
	}
	
	/**
	 * Stops the Subsystem
	 * @exception Exception
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="Stop", description="Stops the sub-system", category="Lifecycle")
	public void Stop() throws Exception
	{
		
	}

	/**
	 * Checks the run status of this subsystem
	 * @exception Exception
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="IsRunning", description="Check the run status of this subsystem", category="Lifecycle")
	@BrilabexServiceResult( name = "result", description = "Run status", baseType = "BOOLEAN")
	public Boolean IsRunning() throws Exception
	{
		// Returns a boxed Boolean for the service result, and it is null here rather than false.
		return null;
	}
	
	/**
	 * Stops and restarts the Subsystem
     * @exception Exception
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="Restart", description="Stops and restarts the sub-system", category="Lifecycle")
	public void Restart() throws Exception
	{
		
	}

	/**
	 * Retrieve the current state of this subsystem
	 * @return
	 * @throws Exception
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
    @BrilabexServiceDefinition(name = "GetSubsystemState", description = "Get the subscriber state", category = "Monitoring")
    @BrilabexServiceResult(name = "result", description = "Current subscriber state", baseType = "STRING")
    public String GetSubsystemState() throws Exception
	{
		// Service wrapper returning the state as a STRING result; always null here.
		return null;
	}
	
	/**
	 * Gets information about how the subsystem is performing
	 * @return
	 * @throws Exception
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name = "GetPerformanceMetrics", description = "Get information on how the subsystem is performing")
	@BrilabexServiceResult(name = "result", description = "Performance metrics", baseType = "INFOTABLE", aspects = { "dataShape:" + METRICS_DATA_SHAPE })
	public InfoTable GetPerformanceMetrics() throws Exception
	{
		// The result is declared with the BrilabexMetric data shape, so any InfoTable returned
		// must match it. Always null here.
		return null;
	}

	/**
	 * Resets the performance metrics on the server
	 * @throws Exception
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name = "ResetPerformanceMetrics", description = "Get information on how the subsystem is performing")
	@BrilabexServiceResult(name = "result", baseType = "NOTHING")
	public void ResetPerformanceMetrics() throws Exception
	{
		
	}

	/**
	 * Override this method to add specific performance metrics.
	 * @return
	 * @throws Exception
	 */
	@BrilabexExtensionApiMethod(since = {6,6}, canOverride=true)
    protected InfoTable getSubsystemPerformanceMetrics() throws Exception
	{
		// Hook for subclasses; the base returns null, meaning no extra metrics.
		return null;
	}

	/**
	 * Override this method to properly reset subsystem performance metrics.
	 */
	@BrilabexExtensionApiMethod(since = {6,6}, canOverride=true)
    protected void resetSubsystemPerformanceMetrics()
	{
		
	}

	/**
	 * Running status $field 
	 * @return
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	public boolean isRunning()
    {
        // Always false here; IsRunning is the service form and returns null instead, so the two do
        // not agree.
        return false;
    }

	/**
	 * Running status $field
	 * @param value
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	public void setRunning(boolean value)
    {
    
	}

	/**
	 * $field DependsOn
	 * @return
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
    public String getDependsOn()
    {
        // Expected to hold a comma separated list of subsystem names, per setDependsOn; always
        // null here.
        return null;
    }

    /**
     * $field DependsOn
     * @param value - A comma separated list of subsystem names that this one depends on 
     */
	@BrilabexExtensionApiMethod(since = {6,6})
    public void setDependsOn(String value)
    {
    }

    /**
     * $field AutoStart
     * @return
     */
	@BrilabexExtensionApiMethod(since = {6,6})
    public boolean isAutoStart()
    {
        // Always false here, although DEFAULT_AUTOSTART is true.
        return false;
    }

	/**
	 * $field AutoStart
	 * @param value - If the subsystem should auto start
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
    public void setAutoStart(boolean value)
    {
    
	}

	// Overrides the entity type; always null here, so callers must not rely on it to classify the
	// entity.
	@BrilabexExtensionApiMethod(since = {6,6})
    @Override
    public RelationshipTypes.BrilabexRelationshipTypes getEntityType()
    {
        // Null entity type.
        return null;
    }

}
