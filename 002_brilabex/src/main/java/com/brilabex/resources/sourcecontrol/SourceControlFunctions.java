/*
 * Declares a Resource that exposes two export services to the platform purely through annotations.
 * Each BrilabexServiceDefinition names its service, places it in the Exports category and marks it
 * isAsync:true. Each BrilabexServiceParameter gives the external parameter name, which in places
 * differs from the Java name: path is exportPath and collection is sourceControlledCollection.
 * Both services take the same filters: a collection name, model tags, an optional start and end
 * date on last-modified time, a project name, and includeDependents, whose aspect sets its default
 * to false. The repositoryName parameter is a thing name restricted by its aspect to the
 * FileRepository thing template.
 */
package com.brilabex.resources.sourcecontrol;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.resources.Resource;
import com.brilabex.types.TagCollection;

import org.joda.time.DateTime;

/**
 * The SourceControlFunctions resource exposes services to facilitate the export of BrilaBex metadata
 *   for source control.  For each service, you may filter by collection, tags or project.
 *   Tag filtering may be combined with date filtering.  When using date filtering, you may optionally
 *   specify a startDate, an endDate, or both.
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public class SourceControlFunctions extends Resource
{

	/**
	 * Exports the selected entities for source control to a path in a file repository.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "ExportSourceControlledEntities", description = "Export a list of entities for source control", category = "Exports", aspects = "isAsync:true")
	public void ExportSourceControlledEntities(@BrilabexServiceParameter(name = "repositoryName", description = "File repository to which to export the content", baseType = "THINGNAME", aspects = "thingTemplate:FileRepository") String repositoryName,
			@BrilabexServiceParameter(name = "path", description = "Path to which to write the content", baseType = "STRING") String exportPath,
			@BrilabexServiceParameter(name = "collection", description = "Collection name you wish to export (optional)", baseType = "STRING") String sourceControlledCollection,
			@BrilabexServiceParameter(name = "tags", description = "Tags (optional)", baseType = "TAGS", aspects = "tagType:ModelTags") TagCollection tags,
			@BrilabexServiceParameter(name = "startDate", description = "Date and time from which to export entities by their last modified date (optional)", baseType = "DATETIME") DateTime startDate,
			@BrilabexServiceParameter(name = "endDate", description = "Date and time to which to export entities by their last modified date (optional)", baseType = "DATETIME") DateTime endDate,
			@BrilabexServiceParameter(name = "projectName", description = "Project name (optional)", baseType = "PROJECTNAME") String projectName,
			@BrilabexServiceParameter(name = "includeDependents", description = "Include dependent projects (optional)", baseType = "BOOLEAN", aspects = "defaultValue:false") Boolean includeDependents)
		throws Exception
	{}
	
	
	/**
	 * Exports the selected entities for source control to a zip file in a file repository.
	 *   
	 * @return A hyperlink to the zip file
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "ExportSourceControlledEntitiesToZipFile", description = "Export a list of entities for source control", category = "Exports", aspects = "isAsync:true")
	@BrilabexServiceResult(name = "result", description = "Path to exported entities", baseType = "HYPERLINK")
	public String ExportSourceControlledEntitiesToZipFile(@BrilabexServiceParameter(name = "repositoryName", description = "File repository to which to export the content", baseType = "THINGNAME", aspects = "thingTemplate:FileRepository") String repositoryName,
			@BrilabexServiceParameter(name = "path", description = "Path to which to write the content", baseType = "STRING") String exportPath,
			@BrilabexServiceParameter(name = "name", description = "File name to which to write the content", baseType = "STRING") String fileName,
			@BrilabexServiceParameter(name = "collection", description = "Collection name you wish to export (optional)", baseType = "STRING") String sourceControlledCollection,
			@BrilabexServiceParameter(name = "tags", description = "Tags (optional)", baseType = "TAGS", aspects = "tagType:ModelTags") TagCollection tags,
			@BrilabexServiceParameter(name = "startDate", description = "Date and time from which to export entities by their last modified date (optional)", baseType = "DATETIME") DateTime startDate,
			@BrilabexServiceParameter(name = "endDate", description = "Date and time to which to export entities by their last modified date (optional)", baseType = "DATETIME") DateTime endDate,
			@BrilabexServiceParameter(name = "projectName", description = "Project name", baseType = "PROJECTNAME") String projectName,
			@BrilabexServiceParameter(name = "includeDependents", description = "Include dependent projects", baseType = "BOOLEAN", aspects = "defaultValue:false") Boolean includeDependents)
		throws Exception
	{
		// The string returned here is published as the service result named "result", with base
		// type HYPERLINK; the body shown returns null. Compared with
		// ExportSourceControlledEntities, this service adds a "name" parameter that gives the file
		// name. Its projectName and includeDependents descriptions also drop the "(optional)"
		// marking that collection, tags and the two dates keep. Both methods carry
		// BrilabexExtensionApiMethod annotations declaring availability from 6.6, the same as the
		// class annotation.
		return null;
	}
}
