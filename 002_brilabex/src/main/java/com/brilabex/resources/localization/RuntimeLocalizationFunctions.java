/*
 * Declares seven localization services on a Resource. They look up tokens for the caller's
 * language or for a language passed in, search the default tokens, export the tables as XML and
 * list the defined languages. Each service's result baseType picks its form: an InfoTable of
 * LocalizationToken rows, a single String, a DOM Document or a table of language descriptions. The
 * class keeps no fields, so the services are independent of each other.
 */
package com.brilabex.resources.localization;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.resources.Resource;
import com.brilabex.types.InfoTable;

import org.w3c.dom.Document;

@BrilabexExtensionApiClass(since = { 6, 6 })
public class RuntimeLocalizationFunctions extends Resource {
	// Every service in this class sets isOpen=true except GetLanguages, which leaves that
	// attribute unset.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="SearchDefaultLocalizationTokens", description="Return a list of Default tokens matching search expression", isOpen=true, category="Localization")
	@BrilabexServiceResult(name="result", description="Localization tokens", baseType="INFOTABLE", aspects={"dataShape:LocalizationToken"})
	public InfoTable SearchDefaultLocalizationTokens(
			@BrilabexServiceParameter(name="searchExpression", description="search pattern", baseType="STRING") String searchExpression
			) throws Exception {
		return null;
	}
	
	// Takes no parameters, because by its description the language comes from the current user's
	// setting. That is what separates it from GetEffectiveTokensForLanguage below, which takes the
	// language as an argument.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetEffectiveTokens", description="Return a list of effective tokens based on language setting for current user", isOpen=true, category="Localization")
	@BrilabexServiceResult(name="result", description="Localization tokens", baseType="INFOTABLE", aspects={"dataShape:LocalizationToken"})
	public InfoTable GetEffectiveTokens() throws Exception {
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetEffectiveTokensForLanguage", description="Return a table of tokens and values, given an ordered list of language preferences", isOpen=true, category="Localization")
	@BrilabexServiceResult(name="result", description="Localization tokens and values", baseType="INFOTABLE", aspects={"dataShape:LocalizationToken"})
	public InfoTable GetEffectiveTokensForLanguage(
			@BrilabexServiceParameter(name="language", description="Language code", baseType="STRING") String language		
			) throws Exception {
		return null;
	}
	
	// This is the only service here whose result baseType is XML, so its Java return type is the
	// W3C DOM Document rather than an InfoTable. The prefix parameter is the token name filter its
	// description mentions.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="ExportLocalizationTables", description="Export localization tables, optionally with a token name filter", isOpen=true, category="Localization")
	@BrilabexServiceResult(name="result", description="Localization tokens", baseType="XML")
	public Document ExportLocalizationTables(
			@BrilabexServiceParameter(name="prefix", description="Token prefix", baseType="STRING") String prefix
			) throws Exception {
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetEffectiveToken", description="Return a token based on language setting for current user", isOpen=true, category="Localization")
	@BrilabexServiceResult(name="result", description="Localization tokens", baseType="STRING")
	public String GetEffectiveToken(
			@BrilabexServiceParameter(name="token", description="Token", baseType="STRING") String token
			) throws Exception {
		return null;
	}
	
	// Java callers pass language before token, the reverse of the order in the method name. Both
	// are Strings, so swapping them compiles but asks for the wrong pair.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetEffectiveTokenForLanguage", description="Return a token for a specific language", isOpen=true, category="Localization")
	@BrilabexServiceResult(name="result", description="Localization tokens", baseType="STRING")
	public String GetEffectiveTokenForLanguage(
			@BrilabexServiceParameter(name="language", description="Language code", baseType="STRING") String language,
			@BrilabexServiceParameter(name="token", description="Token", baseType="STRING") String token
			) throws Exception {
		return null;
	}
	
	// Rows follow the LanguageDescription shape, the only result in this class that is neither
	// LocalizationToken rows, a STRING nor XML.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetLanguages", description="Return a list of languages defined on this system", category="Localization")
	@BrilabexServiceResult(name="result", description="Table of localization tables with properties", baseType="INFOTABLE", aspects={"dataShape:LanguageDescription"})
	public InfoTable GetLanguages() throws Exception {
		return null;
	}
}
