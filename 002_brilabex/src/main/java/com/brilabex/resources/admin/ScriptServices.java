package com.brilabex.resources.admin;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.resources.Resource;
import com.brilabex.types.InfoTable;

import org.slf4j.Logger;

/**
 *  Javascript Services
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public class ScriptServices extends Resource
{
	// This field is public, static and starts null, so one value is shared by every ScriptServices
	// instance. Any use must check for null, because nothing shown assigns it.
	public static Logger _errorLogger = null;
	
	/**
	 * Syntax-check the given script.  Report any compilation errors.
	 * @param script Script text
	 * @return Result info table
	 * @throws Exception If we're unable to read the input
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "CheckScript", description = "Validate script syntax", category = "Scripting")
	@BrilabexServiceResult(
		name = "result", description = "Result of compilation", baseType = "INFOTABLE", 
		aspects = {"dataShape:GenericResult"})
	public InfoTable CheckScript(
		@BrilabexServiceParameter(
			name = "script", description = "Script content", baseType = "STRING") 
		String script) throws Exception
	{
		// The result is tied to the GenericResult data shape through the aspects. This body
		// returns null for any script text.
		return null;
	}
	
	
	/**
	 * Syntax-check the given script.  Report any compilation errors and return the line and column number where
	 * the error occured.
	 * @param script Script text
	 * @return Result info table
	 * @throws Exception If we're unable to read the input
	 */
	@BrilabexExtensionApiMethod(since = { 7, 3 })
	@BrilabexServiceDefinition(
		name = "CheckScriptWithLinesAndColumns", description = "Validate script syntax, returns with the line and column number", category = "Scripting")
	@BrilabexServiceResult(
		name = "result", description = "Result of compilation", baseType = "INFOTABLE", 
		aspects = {"dataShape:ScriptServiceResult"})
	public InfoTable CheckScriptWithLinesAndColumns(
		@BrilabexServiceParameter(
			name = "script", description = "Script content", baseType = "STRING") 
		String script) throws Exception
	{
		// Available since 7.3. Its result uses the ScriptServiceResult data shape rather than
		// GenericResult, so the two checks are not interchangeable for callers. Returns null here.
		return null;
	}
}
