package com.brilabex.security.groups;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

/**
 * Contains the names of default groups in BrilaBex Composer.
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public final class DefaultGroups {
	
	/**  Name of the built-in administrators group */
	public static final String ADMINISTRATORS = "Administrators";
	
	/**  Name of the built-in security administrators group */
	public static final String SECURITYADMINISTRATORS = "SecurityAdministrators";
	
	/**  Name of the built-in users group */
	public static final String USERS = "Users";
	
	/**  Name of the built-in guests group */
	public static final String GUESTS = "Guests";
	
	/**  Name of the built-in developers group */
	public static final String DEVELOPERS = "Developers";
	
	/**  Name of the built-in designers group */
	public static final String DESIGNERS = "Designers";
	
}
