/*
 * Declares a Resource with a single parameterless service, GetSubsystemStatus, that returns
 * subsystem status as an InfoTable.
 */
package com.brilabex.resources.subsystems;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.resources.Resource;
import com.brilabex.types.InfoTable;

/**
 * The SubsystemMonitoring resource facilitates BrilaBex's subsystem monitoring capability.
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public class SubsystemMonitoring extends Resource
{
	// The result annotation names the output "result" and ties it through its aspect to the
	// SubsystemStatus data shape. The service is listed under the Subsystems category.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetSubsystemStatus", description = "Get subsystem status", category = "Subsystems")
	@BrilabexServiceResult(name = "result", description = "Subsystem status", baseType = "INFOTABLE", aspects = "dataShape:SubsystemStatus")
	public InfoTable GetSubsystemStatus()
		throws Exception
	{
		return null;
	}
}
