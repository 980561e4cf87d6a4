package com.brilabex.common.utils;

/**
 * Immutable pair of a string and a migrate flag, used as import options. One shared instance,
 * created lazily, has an empty string and migrate set to true.
 */
public class EntityImportOptions {

	private static volatile EntityImportOptions migratePrePPBPasswordsInstance;
	private final String universal;
	private final boolean migrate;

	public EntityImportOptions(String universal, boolean migrate){
		this.universal = universal;
		this.migrate = migrate;
	}

	public String getUniversal() {
		return this.universal;
	}

	public boolean getMigrate() {
		return this.migrate;
	}

	/**
	 * Double-checked locking on a volatile field means every caller gets the same instance, and
	 * none sees it half-built.
	 */
	public static EntityImportOptions getPrePPBMigrationInstance() {
		if (migratePrePPBPasswordsInstance == null) {
			synchronized (EntityImportOptions.class) {
				if (migratePrePPBPasswordsInstance == null) {
					migratePrePPBPasswordsInstance = new EntityImportOptions("", true);
				}
			}
		}
		return migratePrePPBPasswordsInstance;
	}
}
