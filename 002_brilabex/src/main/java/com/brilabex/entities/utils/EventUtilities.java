/*
 * Provides one final static helper that turns a single InfoTable row, passed as a ValueCollection,
 * into a BrilabexEvent. It is marked as extension API since 7.4.
 */
package com.brilabex.entities.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.things.events.BrilabexEvent;
import com.brilabex.types.collections.ValueCollection;

/**
 * Event utilities
 *
 */
@BrilabexExtensionApiClass(since={7, 4})
public final class EventUtilities {

	@BrilabexExtensionApiMethod(since={7, 4})
	public static BrilabexEvent eventFromInfoTableRow(ValueCollection row) throws Exception
	{
		return null;
	}
}
