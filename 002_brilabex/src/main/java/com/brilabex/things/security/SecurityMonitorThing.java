/*
 * Declares a Thing that publishes security events for login success, login failure, logout, and
 * application key success and failure. Its annotations define a one-row Settings configuration
 * table with a single BOOLEAN field, enabled, which defaults to true. They also declare five
 * events whose names and data shapes come from the string constants below. Each fire method takes
 * two strings and may throw.
 */
package com.brilabex.things.security;

import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinition;
import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinitions;
import com.brilabex.metadata.annotations.BrilabexDataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexEventDefinition;
import com.brilabex.metadata.annotations.BrilabexEventDefinitions;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexFieldDefinition;
import com.brilabex.things.Thing;

/**
 * Setting isMultiRow to false makes Settings a single-row table; the aspects are key:value strings
 * that give the enabled field its default value and friendly name.
 */
@BrilabexConfigurationTableDefinitions( 
	tables = { 
		@BrilabexConfigurationTableDefinition(
			name = "Settings", 
			description = "General Settings", 
			isMultiRow = false, 
			dataShape = @BrilabexDataShapeDefinition( 
				fields = { 
						@BrilabexFieldDefinition( 
							name = "enabled",
							description = "Enable security events", 
							baseType = "BOOLEAN", 
							aspects = { "defaultValue:true", "friendlyName:Enable Security Events" } ) 
				} 
			) 
		) 
    }
)
@BrilabexEventDefinitions(
	events = {
		@BrilabexEventDefinition(	
			name = SecurityMonitorThing.SUCCESSFUL_LOGIN_EVENT,
			description = "Successful login event",
			dataShape = SecurityMonitorThing.SECURITY_EVENT_DATASHAPE,
			aspects = { "auditCategoryKey:audit.AuditCategory.Authentication" }
		),
		@BrilabexEventDefinition(	
			name = SecurityMonitorThing.FAILED_LOGIN_EVENT,
			description = "Failed login event",
			dataShape = SecurityMonitorThing.SECURITY_EVENT_DATASHAPE,
			aspects = { "auditCategoryKey:audit.AuditCategory.Authentication" }
		),
		@BrilabexEventDefinition(	
			name = SecurityMonitorThing.LOGOUT_EVENT,
			description = "Logout event",
			dataShape = SecurityMonitorThing.SECURITY_EVENT_DATASHAPE
		),
		@BrilabexEventDefinition(	
			name = SecurityMonitorThing.APPKEY_SUCCEEDED_EVENT,
			description = "Application key authorization succeeded event",
			dataShape = SecurityMonitorThing.APPKEY_SECURITY_EVENT_DATASHAPE,
			aspects = { "auditCategoryKey:audit.AuditCategory.Authentication" }
		),
		@BrilabexEventDefinition(	
			name = SecurityMonitorThing.APPKEY_FAILED_EVENT,
			description = "Application key authorization failed event",
			dataShape = SecurityMonitorThing.APPKEY_SECURITY_EVENT_DATASHAPE,
			aspects = { "auditCategoryKey:audit.AuditCategory.Authentication" }
		)
	}
)
@BrilabexExtensionApiClass(since={6,6})
public class SecurityMonitorThing extends Thing
{
	// The event annotations refer to these constants, so changing a value renames the declared
	// event or data shape. Login success, login failure and logout use SecurityEvent, while both
	// application key events use ApplicationKeySecurityEvent.
	public static final String	SECURITY_EVENT_DATASHAPE = "SecurityEvent";
	public static final String	APPKEY_SECURITY_EVENT_DATASHAPE = "ApplicationKeySecurityEvent";
	public static final String	THING_NAME               = "SecurityMonitor";
	public static final String	SUCCESSFUL_LOGIN_EVENT  = "LoginSucceeded";
	public static final String	FAILED_LOGIN_EVENT  = "LoginFailed";
	// Logout declares no auditCategoryKey aspect, whereas the other four events are in the
	// Authentication audit category.
	public static final String	LOGOUT_EVENT	        = "Logout";
	public static final String APPKEY_SUCCEEDED_EVENT = "ApplicationKeySucceeded";
	public static final String APPKEY_FAILED_EVENT = "ApplicationKeyFailed";
	
	// Fires LoginSucceeded with a user name and session id, the same pair of arguments that failed
	// login and logout take.
	@BrilabexExtensionApiMethod(since={6,6})
	public void fireSuccessfulLoginEvent(String username, String sessionId) throws Exception {}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void fireFailedLoginEvent(String username, String sessionId) throws Exception {}
	
	// The application key events take an application name and a key rather than a user and a
	// session, which matches their separate data shape.
	@BrilabexExtensionApiMethod(since={6,6})
	public void fireSuccessfulApplicationKeyEvent(String appName, String appKey) throws Exception {}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void fireFailedApplicationKeyEvent(String appName, String appKey) throws Exception {}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void fireLogoutEvent(String username, String sessionId) throws Exception {}
}
