/*
 * Declares the Extension Package entity, an ExtensibleRootEntity that also acts as a service
 * provider. It offers read accessors for the package's name-version string, package version, build
 * number, minimum platform version and vendor. Two methods are published as platform services in
 * the Extensions category through the service-definition annotations, and each returns an
 * InfoTable shaped by the data shape named in its result aspect.
 */
package com.brilabex.extensibility;

import com.brilabex.entities.ExtensibleRootEntity;
import com.brilabex.entities.interfaces.IServiceProvider;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.platform.common.EntityVersion;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.InfoTable;

/**
 * This represents an Extension Package entity in BrilaBex.
 */
@BrilabexExtensionApiClass(since = {7,0,3})
public class ExtensionPackage extends ExtensibleRootEntity implements IServiceProvider {

	@BrilabexExtensionApiMethod(since = {7,0,3})
	public String getNameVersion() {
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {7,0,3})
	public EntityVersion getPackageVersion() {
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {7,0,3})
	public String getBuildNumber() {
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {7,0,3})
	public String getMinimumBrilabexVersion() {
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {7,0,3})
	public String getVendor() {
		return null;
	}

	// Published under the service name GetExtensionDetails; the result annotation declares one
	// INFOTABLE output called result with the EntityDescriptor data shape.
	@BrilabexServiceDefinition(name = "GetExtensionDetails", description = "get a list of EntityDescriptors for Extensions associated with this Extension Package", category = "Extensions")
	@BrilabexServiceResult(name = "result", description = "Result", baseType = "INFOTABLE", aspects = {"dataShape:EntityDescriptor"})
	@BrilabexExtensionApiMethod(since = {7,0,3})
	public InfoTable GetExtensionDetails() throws Exception {
		return null;
	}
	
	@BrilabexServiceDefinition(name = "GetExtensionsInUse", description = "get a list of Entities that are currently using Extensions associated with this Extension Package", category = "Extensions")
	@BrilabexServiceResult(name = "result", description = "Result", baseType = "INFOTABLE", aspects = {"dataShape:NetworkConnection"})
	@BrilabexExtensionApiMethod(since = {7,0,3})
	public InfoTable GetExtensionsInUse() throws Exception {
		return null;
	}

	// Overrides the entity-type hook of a supertype and reports the kind of entity as a
	// RelationshipTypes value.
	@Override
	@BrilabexExtensionApiMethod(since = {7,0,3})
	public RelationshipTypes.BrilabexRelationshipTypes getEntityType() {
		return null;
	}
}
