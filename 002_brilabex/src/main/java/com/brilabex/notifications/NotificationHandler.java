/*
 * Declares a Thing subclass whose class-level annotations define a multi-row configuration table
 * of notification handlers, and offers a protected lookup from a service name to a handler ID. The
 * table's shape exists only as annotation metadata, and the lookup's shown body returns null for
 * every service name.
 */
package com.brilabex.notifications;

import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinition;
import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinitions;
import com.brilabex.metadata.annotations.BrilabexDataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexFieldDefinition;
import com.brilabex.things.Thing;

/**
 * Each row describes one handler: a GUID ID, a localized name, the name of the sending service
 * and, as a DATASHAPENAME, the name of a data shape rather than the configuration values
 * themselves; field ordinals 0 to 3 fix the column order.
 */
@BrilabexConfigurationTableDefinitions(tables = {
		@BrilabexConfigurationTableDefinition(name = "Handlers", description = "Configurable options for notification handling", isMultiRow = true, ordinal = 1, isHidden = true, dataShape = @BrilabexDataShapeDefinition(fields = {
				@BrilabexFieldDefinition(name = "handlerID", description = "The identifier for the type of supported notification handler", baseType = "GUID", ordinal = 0, aspects = {"friendlyName:Handler ID"}),
				@BrilabexFieldDefinition(name = "localizedName", description = "The localized name for the type of notifications handler", baseType = "STRING", ordinal = 1, aspects = {"friendlyName:Localized Name"}),
				@BrilabexFieldDefinition(name = "serviceName", description = "The name of the service for sending notifications on the handler", baseType = "STRING", ordinal = 2, aspects = {"friendlyName:Service Name"}),
				@BrilabexFieldDefinition(name = "configuration", description = "The name of the data shape representing configuration data for the handler", baseType = "DATASHAPENAME", ordinal = 3, aspects = {"friendlyName:Configuration"})
		}))
})
@BrilabexExtensionApiClass(since = {7,4})
/**
 * The NotificationHandler class declares the hidden Handlers configuration table, which lists the
 * supported notification handlers with their IDs, names, services and configuration data shapes.
 */
public class NotificationHandler extends Thing {
	// Callers receive null for any argument, including null, and must still handle the declared
	// checked Exception even though this body throws none.
	@BrilabexExtensionApiMethod(since = {7,4})
	protected String getHandlerIDForService(String serviceName) throws Exception {
		return null;
	}
}
