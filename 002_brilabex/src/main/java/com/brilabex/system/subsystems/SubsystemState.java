/*
 * Lists the lifecycle states a Subsystem reports through getSubsystemState.
 */
package com.brilabex.system.subsystems;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since = {6,6})
public enum SubsystemState 
{
	DISABLED, 
	STARTING, 
	RUNNING, 
	STOPPED, 
	ERROR, 
	STOPPING; 
}
