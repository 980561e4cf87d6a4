package com.brilabex.migration;

import com.brilabex.contentmanagement.ImportedEntityCollection;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.platform.common.EntityVersion;

/**
 * Base class to be extended by extensions that migrate imported entities.
 *
 * Override the method migrate() to perform the migration of the imported entities.
 */
@BrilabexExtensionApiClass(since = {7, 1})
public abstract class ExtensionMigratorBase {
	// Extensions subclass this with a no-argument constructor; the constructor is part of the
	// extension API from 7.1 and does no setup of its own.
	@BrilabexExtensionApiMethod(since = {7, 1})
	public ExtensionMigratorBase() {

	}

	/*
	 * Migrate from the older version to the later version
	 */
	@BrilabexExtensionApiMethod(since = {7, 1}, canOverride = true)
	public abstract void migrate(ImportedEntityCollection imported) throws Exception;

	/**
	 * Post migration hook for the extension; does nothing by default.
	 */
	@BrilabexExtensionApiMethod(since = {7, 1}, canOverride = true)
	public void postMigrate(ImportedEntityCollection imported) throws Exception {
	}
	
	/**
	 * get the from version specified by this migrator
	 */
	@BrilabexExtensionApiMethod(since = {7, 1})
	public final EntityVersion getFromVersion() {
		// Final, so a subclass cannot supply its own from version; as shown this always returns
		// null.
		return null;
	}
	
	/**
	 * get the to version specified by this migrator
	 */
	@BrilabexExtensionApiMethod(since = {7, 1})
	public final EntityVersion getToVersion() {
		// Final like getFromVersion, and as shown this always returns null, so callers must handle
		// a null to version.
		return null;
	}

}
