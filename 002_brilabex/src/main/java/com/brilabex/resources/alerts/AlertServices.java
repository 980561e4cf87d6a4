package com.brilabex.resources.alerts;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.resources.Resource;
import com.brilabex.types.InfoTable;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 *  Alert Services
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public class AlertServices extends Resource
{
	/**
	 * Query the alert summary
	 * 
	 * @param query Query to apply to the query
	 * @param onlyAcknowledged Only return alerts that have been acknowledged
	 * @param onlyUnacknowledged Only return alerts taht have not been acknowledged
	 * @param maxItems Maximum number of items to return
	 * 
	 * @return InfoTable
	 * 		A list of alert summaries
	 * 
	 * @throws Exception
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "QueryAlertSummary", description = "Query the alert summary", category = "Queries")
	@BrilabexServiceResult(
		name = "result", description = "Alert Summary", baseType = "INFOTABLE", 
		aspects={ "dataShape:AlertSummary" })
	public InfoTable QueryAlertSummary(
		@BrilabexServiceParameter(
			name = "query", description = "Query definition", baseType = "QUERY")
		JSONObject query, 
		@BrilabexServiceParameter(
			name = "onlyAcknowledged", description = "Show only acknowledged alerts", baseType = "BOOLEAN", aspects = {"defaultValue:false"})
		Boolean onlyAcknowledged, 
		@BrilabexServiceParameter(
			name = "onlyUnacknowledged", description = "Show only unacknowledged alerts", baseType = "BOOLEAN",  aspects = {"defaultValue:false"})
		Boolean onlyUnacknowledged,
		@BrilabexServiceParameter(
			name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER",  aspects = {"defaultValue:500"})
		Double maxItems
	) throws Exception
	{
		// maxItems is a NUMBER and arrives as a Double. The 500 default comes from the service
		// aspect, so a direct Java call can pass null. Both acknowledgement flags default to false
		// through aspects only. This body returns null for any arguments.
		return null;
	}
	
	/**
	 * Query the alert summary for a specific thing 
	 * 
	 * @param name Name of the thing
	 * @param onlyAcknowledged Only return alerts that have been acknowledged
	 * @param onlyUnacknowledged Only return alerts taht have not been acknowledged
	 * @param query Query to apply to the query
	 * @param property Name of a specific property whose alerts are to be selected
	 * @param maxItems Maximum number of items to return
	 * 
	 * @return InfoTable
	 * 		A list of alert summaries
	 * 
	 * @throws Exception
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "QueryAlertSummaryForThing", description = "Query the alert summary for a specific thing", category = "Queries")
	@BrilabexServiceResult(
		name = "result", description = "Alert Summary", baseType = "INFOTABLE", aspects={ "dataShape:AlertSummary" })
	public InfoTable QueryAlertSummaryForThing(
		@BrilabexServiceParameter(
			name = "name", description = "Thing name", baseType = "THINGNAME")
		String name, 
		@BrilabexServiceParameter(
			name = "onlyAcknowledged", description = "Show only acknowledged alerts", baseType = "BOOLEAN",  aspects = {"defaultValue:false"})
		Boolean onlyAcknowledged, 
		@BrilabexServiceParameter(
			name = "onlyUnacknowledged", description = "Show only unacknowledged alerts", baseType = "BOOLEAN",  aspects = {"defaultValue:false"})
		Boolean onlyUnacknowledged,
		@BrilabexServiceParameter(
			name = "query", description = "Query definition", baseType = "QUERY")
		JSONObject query,
		@BrilabexServiceParameter(
			name = "property", description = "Property name", baseType = "STRING")
		String property,
		@BrilabexServiceParameter(
			name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = {"defaultValue:500"})
		Double maxItems
	) throws Exception
	{
		// The parameter order differs from QueryAlertSummary: here query follows the two flags,
		// and name and property come first. Positional callers must not reuse the other method's
		// order. maxItems again defaults to 500 only through the service aspect, and the body
		// returns null.
		return null;
	}
	
	/**
	 * Get the appropriate alert configuration datashape for a given base type
	 * 
	 * @param baseType The base type
	 * @param alertType The name of the alert type
	 * 
	 * @return InfoTable
	 * 		The data shape for the datatype configuration 
	 * 
	 * @throws Exception
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "GetAlertConfigurationForBaseType", description = "Get the appropriate alert configuration DataShape for a given base type", category = "Alerts")
	@BrilabexServiceResult(
		name = "result", description = "Alert Summary", baseType = "INFOTABLE")
	public InfoTable GetAlertConfigurationForBaseType(
		@BrilabexServiceParameter(
			name = "baseType", description = "Base type", baseType = "BASETYPENAME")
		String baseType,
		@BrilabexServiceParameter(
			name = "alertType", description = "Alert type", baseType = "STRING")
		String alertType
	) throws Exception
	{
		// Unlike the query services, this result declares no dataShape aspect, so the annotation
		// does not fix its columns. baseType is passed as a BASETYPENAME string, and alertType as
		// a plain STRING. Returns null for any pair.
		return null;
	}
	
	/**
	 * Get the appropriate alert types given base type
	 * 
	 * @param baseType The base type
	 * 
	 * @return InfoTable
	 * 		List of alert types available for this base type
	 * 
	 * @throws Exception
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "GetAlertTypesForBaseType", description = "Get the appropriate alert types given base type", category = "Alerts")
	@BrilabexServiceResult(
		name = "result", description = "Alert Summary", baseType = "INFOTABLE", aspects={ "dataShape:EntityList" })
	public InfoTable GetAlertTypesForBaseType(
		@BrilabexServiceParameter(
			name = "baseType", description = "Base type", baseType = "BASETYPENAME")
		String baseType
	) throws Exception
	{
		// The result is bound to the EntityList data shape. It takes only a BASETYPENAME string.
		// This body returns null for every base type, including null.
		return null;
	}
	
	
	/**
	 * Get alll the appropriate alert information for all the property definition base types
	 * 
	 * 
	 * @return InfoTable
	 * 		List of alert types available for each base type
	 * 
	 * @throws Exception
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "GetAlertConfigurationInfo", description = "Get the all the appropriate alert information for all the property definition base types", category = "Alerts")
	@BrilabexServiceResult(
		name = "result", description = "Alert Configureation Summary", baseType = "INFOTABLE")
	public InfoTable GetAlertConfigurationInfo() throws Exception
	{
		// This service takes no parameters and declares no dataShape aspect on its INFOTABLE
		// result. As written it always returns null.
		return null;
	}
	
	
	/**
	 * Query the alert history
	 * 
	 * @param name Name of the thing (optional)
	 * @param startDate Start of the search date range (optional)
	 * @param endDate End of the search date range (optional)
	 * @param oldestFirst Search from oldest to newest
	 * @param query Query to apply to the search
	 * @param maxItems Maximum items to return
	 * 
	 * @return InfoTable
	 * 		A list of alert history
	 * 
	 * @throws Exception
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "QueryAlertHistory", description = "Query the alert history", category = "Queries")
	@BrilabexServiceResult(
		name = "result", description = "Alert History", baseType = "INFOTABLE", 
		aspects = {"dataShape:AlertHistory",
			 "isStreamEntry:true"})
	public InfoTable QueryAlertHistory(
		@BrilabexServiceParameter(
			name = "name", description = "Thing name", baseType = "THINGNAME")
		String name, 
		@BrilabexServiceParameter(
			name = "startDate", description = "Start time", baseType = "DATETIME")
		org.joda.time.DateTime startDate, 
		@BrilabexServiceParameter(
			name = "endDate", description = "End time", baseType = "DATETIME")
		org.joda.time.DateTime endDate, 
		@BrilabexServiceParameter(
			name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN")
		Boolean oldestFirst,
		@BrilabexServiceParameter(
			name = "query", description = "Query definition", baseType = "QUERY")
		JSONObject query,
		@BrilabexServiceParameter(
			name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER",  aspects = {"defaultValue:500"})
		Double maxItems
	) throws Exception
	{
		// The result is marked isStreamEntry:true with the AlertHistory data shape. Unlike the
		// acknowledgement flags, oldestFirst has no defaultValue aspect and may arrive null. name,
		// startDate and endDate are documented as optional, so each may be null. This body returns
		// null.
		return null;
	}
	
	/**
	 * Purge the alert history
	 * 
	 * @param startDate Start of the search date range (optional)
	 * @param endDate End of the search date range (optional)
	 * 
	 * @throws Exception
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "PurgeAlertHistory", description = "Purge the alert history", category = "Maintenance")
	public void PurgeAlertHistory(
		@BrilabexServiceParameter(
			name = "startDate", description = "Start time", baseType = "DATETIME")
		org.joda.time.DateTime startDate, 
		@BrilabexServiceParameter(
			name = "endDate", description = "End time", baseType = "DATETIME")
		org.joda.time.DateTime endDate 
		) throws Exception
	{
		
	}
	
	
	/**
	 * Acknowledge an active alert
	 * 
	 * @param source Thing name
	 * @param sourceProperty Property causing the alert
	 * @param message Optional message
	 * 
	 * @throws Exception
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "AcknowledgeAlert", description = "Acknowledge an active alert", 
		category = "Alerts")
	public void AcknowledgeAlert(
		@BrilabexServiceParameter(
			name = "source", description = "Source thing", baseType = "STRING")
		String source, 
		@BrilabexServiceParameter(
			name = "sourceProperty", description = "Source property", baseType = "STRING")
		String sourceProperty,
		@BrilabexServiceParameter(
			name = "message", description = "Alert message (optional)", baseType = "STRING")
		String message
	) throws Exception
	{
		
	}
	
	/**
	 * Acknowledge an active alert via a summary record 
	 * 
	 * @param alerts Records for which to mark an alert acknowledged
	 * @param message Optional acknowledge message
	 * 
	 * @throws Exception
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "AcknowledgeAlertFromSummary", description = "Acknowledge an active alert via a summary record", category = "Alerts")
	public void AcknowledgeAlertFromSummary(
		@BrilabexServiceParameter(
			name = "alerts", description = "Alerts to acknowledge", baseType = "INFOTABLE",
			aspects={ "dataShape:AlertSummary" })
		InfoTable alerts, 
		@BrilabexServiceParameter(
			name = "message", description = "Alert message (optional)", baseType = "STRING")
		String message
	) throws Exception
	{
		
	}
	
	/**
	 * Deletes an alert(s) from the summary
	 *
	 * @param alerts Alerts to delete
	 *
	 * @throws Exception
	 */
	@BrilabexExtensionApiMethod(since = { 7, 3 })
	@BrilabexServiceDefinition(
		name = "DeleteAlertFromSummary", description = "Deletes an alert(s) from the summary record", category = "Alerts")
	public void DeleteAlertFromSummary(
		@BrilabexServiceParameter(
			name = "alerts", description = "Alerts to delete", baseType = "INFOTABLE",
			aspects={ "dataShape:AlertSummary" })
		InfoTable alerts
		) throws Exception
	{

	}
}
