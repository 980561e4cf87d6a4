/*
 * Declares a localization table entity whose content lives in one multi-row configuration table of
 * tokens, where each row holds a token name, localized value, usage and translation context as
 * strings. The class-level annotations define that table and group the token services under a
 * Tokens mapping. The methods publish GetToken for looking up a single token and redeclare
 * SetConfigurationTable with its own service metadata. The table name constant ties the Java code
 * to the annotation, so the name is defined in one place.
 */
package com.brilabex.localization;

import com.brilabex.entities.ServiceProviderEntity;
import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinition;
import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinitions;
import com.brilabex.metadata.annotations.BrilabexDataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexFieldDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceMapping;
import com.brilabex.metadata.annotations.BrilabexServiceMappings;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.InfoTable;

/**
 * The mapping links the Tokens group to GetToken for fetching one entry and to GetTokens for
 * listing them. The configuration table is multi-row with ordinal 0, so it is listed first, and
 * its field ordinals 0 to 3 fix the column order as name, value, usage, context.
 */
@BrilabexServiceMappings(
		mappings = { 
				@BrilabexServiceMapping(
						name = "Tokens",
						description = "Localization tokens",
						queryService = "GetToken",
						listService = "GetTokens"
					)
		}
)
@BrilabexConfigurationTableDefinitions(
		tables = {
				@BrilabexConfigurationTableDefinition(
						name = LocalizationTable.TOKEN_TABLE_NAME,
						description = "Localization tokens and usage",
						isMultiRow = true,
						ordinal = 0, // appear first
						dataShape = @BrilabexDataShapeDefinition(fields = {
								@BrilabexFieldDefinition(name = "name", description = "Token name", baseType = "STRING", ordinal = 0, aspects = {"friendlyName:Token name"}),
								@BrilabexFieldDefinition(name = "value", description = "Localized value", baseType = "STRING", ordinal = 1, aspects = {"friendlyName:Localized value"}),
								@BrilabexFieldDefinition(name = "usage", description = "Token usage", baseType = "STRING", ordinal = 2, aspects = {"friendlyName:Token usage"}),
								@BrilabexFieldDefinition(name = "context", description = "Translation context", baseType = "STRING", ordinal = 3, aspects = {"friendlyName:Translation context"})
							})
					)
		}
)
@BrilabexExtensionApiClass(since = {6,6})
public class LocalizationTable extends ServiceProviderEntity {

	public static final String SYSTEM_LANGUAGE_CODE = "System";
	public static final String DEFAULT_LANGUAGE_CODE = "Default";
	
	// Must stay a compile-time constant because the configuration table annotation uses it as its
	// name value.
	public static final String TOKEN_TABLE_NAME = "LocalizationTokens";
	
	// Redeclared to attach service metadata: isLocalOnly is set, and the persistent parameter
	// carries a default of false through its aspect, so a call that omits it gets false.
	@Override
	@BrilabexExtensionApiMethod(since = {7,3})
	@BrilabexServiceDefinition(name="SetConfigurationTable", description="Set an entire configuration table", category="Configuration", isLocalOnly = true)
	public void SetConfigurationTable(
			@BrilabexServiceParameter( name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName, 
			@BrilabexServiceParameter( name = "configurationTable", description = "Configuration table content", baseType = "INFOTABLE") InfoTable configurationTable,
			@BrilabexServiceParameter( name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = {"defaultValue:false"}) Boolean persistent) throws Exception { }
	
	// The service name GetToken matches the queryService string in the class-level mapping, so
	// renaming one requires renaming the other.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		name = "GetToken",
		description = "Return the value for the given token",
		category = "Tokens"
	)
	@BrilabexServiceResult(
		name = "value",
		description = "Localization token",
		baseType = "STRING"
	)
	public String GetToken(
			@BrilabexServiceParameter(
				name = "name",
				description = "Token name",
				baseType = "STRING"
			) String name)  throws Exception {
		return null;
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public RelationshipTypes.BrilabexRelationshipTypes getEntityType() {
		return null;
	}
	
}
