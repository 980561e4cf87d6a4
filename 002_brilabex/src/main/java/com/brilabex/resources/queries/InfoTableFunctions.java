/*
 * Declares a resource, subclassing Resource, whose public methods are published as services
 * through the Brilabex annotations: each service-annotated method names its service and a category
 * such as Conversion, Filters, Combination or TimeInterpolation. It also declares a result base
 * type and one annotated parameter per argument, giving its base type and, for some, a
 * defaultValue aspect. The class holds no fields and no method calls another, so the services
 * share no state and need no call order. Most methods take an InfoTable as their first argument,
 * and every result is an InfoTable except ToJSON's JSONObject.
 */
package com.brilabex.resources.queries;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.resources.Resource;
import com.brilabex.types.InfoTable;
import com.brilabex.types.TagCollection;
import com.brilabex.types.primitives.structs.Location;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.w3c.dom.Document;

/**
 * The class-level since value is the same one carried by every method except the four-argument
 * EQFilter, which declares {7,3}.
 */
@BrilabexExtensionApiClass(since = {6,6})
public class InfoTableFunctions extends Resource
{
	// FromXML takes a DOM Document declared with base type XML. Like FromJSON and ToJSON, it sets
	// no isOpen flag, while every service from Clone onward sets isOpen=true.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="FromXML", description="Convert XML into an info table", category="Conversion")	
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable FromXML(
			@BrilabexServiceParameter(name="xml", description="XML content", baseType="XML") Document xml) throws Exception
	{
		return null;
	}
	
	// The parameter is written with the fully qualified org.json.JSONObject although JSONObject is
	// imported, so both spellings name the same type; its declared base type is JSON.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="FromJSON", description="Convert JSON into an info table", category="Conversion")
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable FromJSON(
			@BrilabexServiceParameter(name="json", description="JSON content", baseType="JSON") org.json.JSONObject json) throws Exception
	{
		return null;
	}
	
	// ToJSON is the only method whose Java return type and declared result base type are JSON
	// rather than INFOTABLE, and it is the inverse pairing of FromJSON's parameter and result
	// types.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="ToJSON", description="Convert an info table into JSON", category="Conversion")
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="JSON")
	public JSONObject ToJSON(
			@BrilabexServiceParameter(name="table", description="Info table", baseType="INFOTABLE") InfoTable table) throws Exception
	{
		return null;
	}	
	
	
	// Clone is declared in the Creation category, alongside CreateInfoTable and
	// CreateInfoTableFromDataShape, and takes a single INFOTABLE parameter named t1.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="Clone", description="Clone an info table", category="Creation", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable Clone(
			@BrilabexServiceParameter(name="t1", description="First table to join", baseType="INFOTABLE") InfoTable t1) throws Exception
	{
		return null;
	}
	
	// Intersect pairs its string parameters per table: columns1 with columns2, and joinColumns1
	// with joinColumns2. joinType has a defaultValue aspect of INNER, which lives only in the
	// service metadata; Java has no default arguments, so a direct Java caller must pass joinType
	// explicitly.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="Intersect", description="Returns an inner join of the two infotables", category="Combination", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable Intersect(
			@BrilabexServiceParameter(name="t1", description="First table to join", baseType="INFOTABLE") InfoTable t1,
			@BrilabexServiceParameter(name="t2", description="Second table to join", baseType="INFOTABLE") InfoTable t2,
			@BrilabexServiceParameter(name="columns1", description="Comma separated list of columns to include from table 1", baseType="STRING") String columns1,
			@BrilabexServiceParameter(name="columns2", description="Comma separated list of columns to include from table 2", baseType="STRING") String columns2,			
			@BrilabexServiceParameter(name="joinColumns1", description="Comma separated list of columns from table 1 on which to join", baseType="STRING") String joinColumns1,
			@BrilabexServiceParameter(name="joinColumns2", description="Comma separated list of columns from table 2 on which to join", baseType="STRING") String joinColumns2,
			@BrilabexServiceParameter(name="joinType", description="Join type (INNER, LEFT, RIGHT, FULL)", baseType="STRING", aspects={"defaultValue:INNER"}) String joinType) throws Exception
	{	
		return null;
	}   
	
	   
	// Pivot takes the source table plus three STRING parameters naming its timestamp, name and
	// value columns. None of the three declares a defaultValue aspect.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="Pivot", description="Returns a transformation of a dataset with timestamp, name and value columns", category="Transformation", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable Pivot(
			@BrilabexServiceParameter(name="t", description="Source data", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="timestampColumn", description="Timestamp column", baseType="STRING") String timestampColumn,
			@BrilabexServiceParameter(name="nameColumn", description="Name column", baseType="STRING") String nameColumn,			
			@BrilabexServiceParameter(name="valueColumn", description="Value column", baseType="STRING") String valueColumn
			) throws Exception
	{	
		return null;
	}
	
	// Union takes just two INFOTABLE parameters, with none of the column-selection or join-key
	// strings that Intersect declares, although both sit in the Combination category.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="Union", description="Returns a single infotable with values from two tables.  The tables must have the same DataShape.", category="Combination", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable Union(
			@BrilabexServiceParameter(name="t1", description="First table to join", baseType="INFOTABLE") InfoTable t1,
			@BrilabexServiceParameter(name="t2", description="Second table to join", baseType="INFOTABLE") InfoTable t2) throws Exception
	{	
		return null;
	}   
	 
	// TimeShift declares defaultValue aspects of "timestamp" for timestampField and 0 for shift. A
	// caller relying on the metadata defaults therefore gets field "timestamp" and shift 0. The
	// shift parameter is a boxed Double to match its NUMBER base type.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="TimeShift", description="Shift the time values for an infotable by a given amount", category="TimeInterpolation", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable TimeShift(
			@BrilabexServiceParameter(name="t", description="Info table to truncate", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="timestampField", description="Name of the timestamp field", baseType="STRING", aspects={"defaultValue:timestamp"}) String timestampField,
			@BrilabexServiceParameter(name="shift", description="Number of seconds to shift the values", baseType="NUMBER", aspects={"defaultValue:0"}) Double shift
			) throws Exception
	{	
		return null;
	}	  	
	
	// TopN declares maxItems with base type NUMBER, received as a boxed Double, and a defaultValue
	// aspect of 500.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="TopN", description="Returns the top n rows", category="Filters", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable TopN(
			@BrilabexServiceParameter(name="t", description="Info table to truncate", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="maxItems", description="Number of rows to return", baseType="NUMBER", aspects={"defaultValue:500"}) Double maxItems
			) throws Exception
	{	
		return null;
	}	  	
	
	// DeriveFields takes three STRING parameters, columns, types and expressions, each declared
	// separately with no default.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="DeriveFields", description="Add additional columns based on expressions to existing infotable", category="Calculations", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable DeriveFields(
			@BrilabexServiceParameter(name="t", description="Info table to calculate on", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="columns", description="Comma separated list of new field names", baseType="STRING") String columns,
			@BrilabexServiceParameter(name="types", description="Comma separated list of base types for new fields", baseType="STRING") String types,
			@BrilabexServiceParameter(name="expressions", description="Comma separated list of expressions", baseType="STRING") String expressions
			) throws Exception
	{	
		return null;
	} 
	
	// RenameField is the only service in the Columns category; from and to are both plain STRING
	// parameters without defaults.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="RenameField", description="Return an infotable with a column renamed", category="Columns", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable RenameField(
			@BrilabexServiceParameter(name="t", description="Info table to rename", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="from", description="Old field name", baseType="STRING") String from,
			@BrilabexServiceParameter(name="to", description="New field name", baseType="STRING") String to
			) throws Exception
	{	
		return null;
	} 
	
	// Aggregate is the only service whose definition carries an empty description string. It
	// shares the Aggregates category with Distinct, and its three STRING parameters declare no
	// defaults.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="Aggregate", description="", category="Aggregates", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable Aggregate(
			@BrilabexServiceParameter(name="t", description="Info table to aggregate", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="columns", description="Comma separated list of columns to aggregate", baseType="STRING") String columns,
			@BrilabexServiceParameter(name="aggregates", description="Comma separated list of aggregate types (MIN, MAX, AVERAGE, SUM, COUNT)", baseType="STRING") String aggregates,
			@BrilabexServiceParameter(name="groupByColumns", description="Comma separated list of columns to group on", baseType="STRING") String groupByColumns
			) throws Exception
	{	
		return null;
	} 
	
	// SetFilter begins the group of filters that take an inclusive Boolean with a defaultValue
	// aspect of true: SetFilter, LikeFilter, RegexFilter, BetweenFilter, NearFilter, TagFilter and
	// MissingValueFilter. The comparison filters GE, GT, LE, LT, EQ and NE have no such flag.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="SetFilter", description="Set of values filter", category="Filters", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable SetFilter(
			@BrilabexServiceParameter(name="t", description="Info table to filter", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="fieldName", description="Field name on which to filter", baseType="STRING") String fieldName,
			@BrilabexServiceParameter(name="matchValues", description="Semicolon separated list of values to match", baseType="STRING") String matchValues,
			@BrilabexServiceParameter(name="inclusive", description="Include or exclude matching rows", baseType="BOOLEAN", aspects={"defaultValue:true"}) Boolean inclusive
			) throws Exception
	{	
		return null;
	} 
	
	// LikeFilter and RegexFilter carry the same description text and identical parameter lists (t,
	// fieldName, pattern, inclusive), so only the service name tells them apart in the metadata.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="LikeFilter", description="Pattern matching filter", category="Filters", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable LikeFilter(
			@BrilabexServiceParameter(name="t", description="Info table to filter", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="fieldName", description="Field name on which to filter", baseType="STRING") String fieldName,
			@BrilabexServiceParameter(name="pattern", description="Pattern to match", baseType="STRING") String pattern,
			@BrilabexServiceParameter(name="inclusive", description="Include or exclude matching rows", baseType="BOOLEAN", aspects={"defaultValue:true"}) Boolean inclusive
			) throws Exception
	{	
		return null;
	} 
	
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="RegexFilter", description="Pattern matching filter", category="Filters", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable RegexFilter(
			@BrilabexServiceParameter(name="t", description="Info table to filter", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="fieldName", description="Field name on which to filter", baseType="STRING") String fieldName,
			@BrilabexServiceParameter(name="pattern", description="Pattern to match", baseType="STRING") String pattern,
			@BrilabexServiceParameter(name="inclusive", description="Include or exclude matching rows", baseType="BOOLEAN", aspects={"defaultValue:true"}) Boolean inclusive
			) throws Exception
	{	
		return null;
	} 
	
 	
	// BetweenFilter declares minValue and maxValue with base type STRING, not NUMBER, so both
	// bounds reach the method as text whatever the type of the filtered column.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="BetweenFilter", description="Range filter", category="Filters", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable BetweenFilter(
			@BrilabexServiceParameter(name="t", description="Info table to filter", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="fieldName", description="Field name on which to filter", baseType="STRING") String fieldName,
			@BrilabexServiceParameter(name="minValue", description="Minimum value for range", baseType="STRING") String minValue,
			@BrilabexServiceParameter(name="maxValue", description="Maximum value for range", baseType="STRING") String maxValue,
			@BrilabexServiceParameter(name="inclusive", description="Include or exclude matching rows", baseType="BOOLEAN", aspects={"defaultValue:true"}) Boolean inclusive
			) throws Exception
	{	
		return null;
	} 
	
	// GEFilter, GTFilter, LEFilter, LTFilter and NEFilter share one parameter list: the table, a
	// fieldName and a comparison value typed STRING, with no defaults.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="GEFilter", description="Greater than or equal filter", category="Filters", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable GEFilter(
			@BrilabexServiceParameter(name="t", description="Info table to filter", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="fieldName", description="Field name on which to filter", baseType="STRING") String fieldName,
			@BrilabexServiceParameter(name="value", description="Value to compare", baseType="STRING") String value
			) throws Exception
	{	
		return null;
	} 
	
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="GTFilter", description="Greater than filter", category="Filters", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable GTFilter(
			@BrilabexServiceParameter(name="t", description="Info table to filter", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="fieldName", description="Field name on which to filter", baseType="STRING") String fieldName,
			@BrilabexServiceParameter(name="value", description="Value to compare", baseType="STRING") String value
			) throws Exception
	{	
		return null;
	} 
	
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="LEFilter", description="Less than or equal filter", category="Filters", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable LEFilter(
			@BrilabexServiceParameter(name="t", description="Info table to filter", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="fieldName", description="Field name on which to filter", baseType="STRING") String fieldName,
			@BrilabexServiceParameter(name="value", description="Value to compare", baseType="STRING") String value
			) throws Exception
	{	
		return null;
	} 
	
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="LTFilter", description="Less than filter", category="Filters", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable LTFilter(
			@BrilabexServiceParameter(name="t", description="Info table to filter", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="fieldName", description="Field name on which to filter", baseType="STRING") String fieldName,
			@BrilabexServiceParameter(name="value", description="Value to compare", baseType="STRING") String value
			) throws Exception
	{	
		return null;
	} 
	
	// This three-argument EQFilter carries only the extension API annotation, with no service
	// definition, result or parameter annotations. The service named EQFilter is therefore
	// declared solely on the four-argument overload below, while Java code can still call this
	// overload directly.
	@BrilabexExtensionApiMethod(since = {6,6})
	public InfoTable EQFilter(
			InfoTable t,
			String fieldName,
			String value
			) throws Exception
	{	
		return null;
	}
	
	// The four-argument EQFilter is the one method marked since {7,3}. It adds isCaseSensitive, a
	// Boolean with a defaultValue aspect of false, to the parameters of the overload above.
	@BrilabexExtensionApiMethod(since = {7,3})
	@BrilabexServiceDefinition(name="EQFilter", description="Equality filter with case sensitivity flag", category="Filters", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable EQFilter(
			@BrilabexServiceParameter(name="t", description="Info table to filter", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="fieldName", description="Field name on which to filter", baseType="STRING") String fieldName,
			@BrilabexServiceParameter(name="value", description="Value to compare", baseType="STRING") String value,
			@BrilabexServiceParameter(name="isCaseSensitive", description="Flag to turn case sensitivity on/off", baseType="BOOLEAN", aspects={"defaultValue:false"}) Boolean isCaseSensitive
			) throws Exception
	{	
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="NEFilter", description="Not equal filter", category="Filters", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable NEFilter(
			@BrilabexServiceParameter(name="t", description="Info table to filter", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="fieldName", description="Field name on which to filter", baseType="STRING") String fieldName,
			@BrilabexServiceParameter(name="value", description="Value to compare", baseType="STRING") String value
			) throws Exception
	{	
		return null;
	} 
	
	
	// NearFilter takes a Location with base type LOCATION and a searchRadius of base type NUMBER
	// received as Double. The units parameter is a STRING with no default, as is searchRadius.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="NearFilter", description="Location filter (nearness)", category="Filters", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable NearFilter(
			@BrilabexServiceParameter(name="t", description="Info table to filter", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="fieldName", description="Field name on which to filter", baseType="STRING") String fieldName,
			@BrilabexServiceParameter(name="location", description="Center point of search", baseType="LOCATION") Location location,			
			@BrilabexServiceParameter(name="searchRadius", description="Search radius", baseType="NUMBER") Double searchRadius,
			@BrilabexServiceParameter(name="units", description="Search radius units (K = km, M = miles, N = nautical miles)", baseType="STRING") String units,
			@BrilabexServiceParameter(name="inclusive", description="Include or exclude matching rows", baseType="BOOLEAN", aspects={"defaultValue:true"}) Boolean inclusive
			) throws Exception
	{	
		return null;
	} 
	
	// TagFilter is the only service whose parameter carries a tagType aspect: its TagCollection
	// parameter is declared with base type TAGS and tagType DataTags.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="TagFilter", description="Filter by tag value(s)", category="Filters", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable TagFilter(
			@BrilabexServiceParameter(name="t", description="Info table to filter", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="fieldName", description="Field name on which to filter", baseType="STRING") String fieldName,
			@BrilabexServiceParameter(name="tags", description="Tags to filter on", baseType="TAGS", aspects={"tagType:DataTags"}) TagCollection tags,			
			@BrilabexServiceParameter(name="inclusive", description="Include or exclude matching rows", baseType="BOOLEAN", aspects={"defaultValue:true"}) Boolean inclusive
			) throws Exception	
	{	
		return null;
	} 
	
	// MissingValueFilter takes no comparison value at all, only the table, the fieldName and the
	// inclusive flag.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="MissingValueFilter", description="Filter by missing value(s)", category="Filters", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable MissingValueFilter(
			@BrilabexServiceParameter(name="t", description="Info table to filter", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="fieldName", description="Field name on which to filter", baseType="STRING") String fieldName,
			@BrilabexServiceParameter(name="inclusive", description="Include or exclude matching rows", baseType="BOOLEAN", aspects={"defaultValue:true"}) Boolean inclusive
			) throws Exception	
	{	
		return null;
	} 
	
	
	// Sort accepts a single sortColumn string. The ascending Boolean has a defaultValue aspect of
	// true.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="Sort", description="Sort InfoTable on a specified field", category="Sorting", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable Sort(
			@BrilabexServiceParameter(name="t", description="Info table to sort", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="sortColumn", description="Column on which to sort", baseType="STRING") String sortColumn,
			@BrilabexServiceParameter(name="ascending", description="Ascending or descending sort (ascending = true)", baseType="BOOLEAN", aspects={"defaultValue:true"}) Boolean ascending
			) throws Exception
	{
		return null;
	}
	
	
	// Interpolate has the longest parameter list, nine parameters. startDate and endDate are Joda
	// DateTime values declared as DATETIME, and count is a NUMBER received as Double.
	// ignoreMissingData, defaulting to true, is the only parameter with a declared default. It
	// shares the TimeInterpolation category with TimeShift.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="Interpolate", description="Perform time-based interpolation on an InfoTable", category="TimeInterpolation", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable Interpolate(
			@BrilabexServiceParameter(name="t", description="Info table to sort", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="timeColumn", description="Time column name", baseType="STRING") String timeColumn,
			@BrilabexServiceParameter(name="columns", description="Semicolon separated list of field names", baseType="STRING") String columns,
			@BrilabexServiceParameter(name="mode", description="Interpolation Mode (ROWCOUNT or INTERVAL)", baseType="STRING") String mode,
			@BrilabexServiceParameter(name="count", description="Number of rows to return", baseType="NUMBER") Double count,
			@BrilabexServiceParameter(name="stats", description="Statistic type for interpolation (LAST, SMOOTH, AVG, TAVG, MIN, MAX)", baseType="STRING") String stats,
			@BrilabexServiceParameter(name="startDate", description="Start date of range", baseType="DATETIME") DateTime startDate,
			@BrilabexServiceParameter(name="endDate", description="End date of range", baseType="DATETIME") DateTime endDate,
			@BrilabexServiceParameter(name="ignoreMissingData", description="Ignore missing data in calculations", baseType="BOOLEAN", aspects={"defaultValue:true"}) Boolean ignoreMissingData
			) throws Exception
	{	
		return null;
	} 
	
	
	// Combine is the only service whose result annotation carries an aspect, a dataShape of
	// TimeSeriesDataset. Its category, Interpolation, is a different string from the
	// TimeInterpolation used by Interpolate and TimeShift. Its single INFOTABLE parameter is named
	// tables.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="Combine", description="Combine multiple time series data sets to an InfoTable", category="Interpolation", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE", aspects={"dataShape:TimeSeriesDataset"})
	public InfoTable Combine(
			@BrilabexServiceParameter(name="tables", description="Info tables to combine", baseType="INFOTABLE") InfoTable tables
			) throws Exception
	{	
		return null;
	} 
	
	// Distinct takes the table and one STRING parameter, columns, and sits in the Aggregates
	// category with Aggregate.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="Distinct", description="Extract a set of distinct values for a specified field", category="Aggregates", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable Distinct(
			@BrilabexServiceParameter(name="t", description="Info table to reduce to distinct rows", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="columns", description="Comma separated list of columns to determine distinct rows", baseType="STRING") String columns
			) throws Exception
	{
		return null;
	}
	
	
	// Query, DeleteQuery and UpdateQuery all take the query as a JSONObject declared with base
	// type QUERY and are filed under Filters.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="Query", description="Generic query", category="Filters", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable Query(
			@BrilabexServiceParameter(name="t", description="Info table to query", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="query", description="Query expression", baseType="QUERY") JSONObject query
			) throws Exception	
	{	
		return null;
	} 
	
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="DeleteQuery", description="Delete rows that match a query", category="Filters", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable DeleteQuery(
			@BrilabexServiceParameter(name="t", description="Info table to query", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="query", description="Query expression", baseType="QUERY") JSONObject query
			) throws Exception	
	{	
		return null;
	} 
	
	// UpdateQuery differs from Query and DeleteQuery only in its extra values parameter, which is
	// itself an INFOTABLE.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="UpdateQuery", description="Update rows that match a query with a provided set of values", category="Filters", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable UpdateQuery(
			@BrilabexServiceParameter(name="t", description="Info table to query", baseType="INFOTABLE") InfoTable t,
			@BrilabexServiceParameter(name="query", description="Query expression", baseType="QUERY") JSONObject query,
			@BrilabexServiceParameter(name="values", description="Fields/values to update", baseType="INFOTABLE") InfoTable values
			) throws Exception	
	{	
		return null;
	} 

	
	// CreateInfoTableFromDataShape gives infoTableName a defaultValue aspect of "InfoTable".
	// dataShapeName is declared with the DATASHAPENAME base type rather than plain STRING.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="CreateInfoTableFromDataShape", description="Create an InfoTable from a specified data shape", category="Creation", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable CreateInfoTableFromDataShape(
			@BrilabexServiceParameter(name="infoTableName", description="Name for the infotable", baseType="STRING", aspects={"defaultValue:InfoTable"}) String infoTableName,
			@BrilabexServiceParameter(name="dataShapeName", description="Name of the data shape from which to create the infotable", baseType="DATASHAPENAME") String dataShapeName
			) throws Exception	
	{	
		return null;
	}  
	
	// CreateInfoTable is the only method without a throws Exception clause, so Java callers need
	// not handle a checked exception. Its infoTableName has the same "InfoTable" default as
	// CreateInfoTableFromDataShape.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(name="CreateInfoTable", description="Create an empty InfoTable", category="Creation", isOpen=true)
	@BrilabexServiceResult(name="result", description="Resultant data", baseType="INFOTABLE")
	public InfoTable CreateInfoTable(
			@BrilabexServiceParameter(name="infoTableName", description="Name for the infotable", baseType="STRING", aspects={"defaultValue:InfoTable"}) String infoTableName
			)
	{	
		return null;
	}  
}
