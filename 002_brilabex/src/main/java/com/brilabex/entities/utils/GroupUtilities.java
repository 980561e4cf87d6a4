/*
 * Offers a static lookup of a security Group by its name. It is marked as part of the extension
 * API since 7.3.
 */
package com.brilabex.entities.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.security.groups.Group;

/**
 * Group utilities
 *
 */
@BrilabexExtensionApiClass(since={7, 3})
public final class GroupUtilities {
	@BrilabexExtensionApiMethod(since={7, 3})
	public static Group findGroup(String groupName)
	{
		return null;
	}
}
