package com.brilabex.notifications;

import com.brilabex.entities.interfaces.IServiceProvider;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.InfoTable;

@BrilabexExtensionApiClass(since = {7,4})
/**
 * The NotificationUtilities class provides helper methods for the creation of
 * notifications.
 */
public class NotificationUtilities {

	/**
	 * Replaces the tokens in the passed in string with values from the given infotable event.
	 * 
	 * @param content
	 *            The text in which tokens need to be replaced
	 * @param event
	 *            An InfoTable representation of the event to search
	 * @param languages
	 *            The languages used to resolve localized values
	 */
	@BrilabexExtensionApiMethod(since = {7,4})
	public static String replaceEventTokensInString(String content, InfoTable event, String languages) throws Exception {
		// Always returns null, not the content with its tokens replaced, so a caller should not
		// use the result as text.
		return null;
	}
	
	/**
	 * Replaces the tokens in the passed in string with values from the given infotable event, the
	 * given user and the given service provider.
	 * 
	 * @param content
	 *            The text in which tokens need to be replaced
	 * @param event
	 *            An InfoTable representation of the event to search
	 * @param user
	 *            An InfoTable representation of the user to search
	 * @param serviceProvider
	 *            The service provider to search against
	 * @param languages
	 *            The languages used to resolve localized values
	 */
	@BrilabexExtensionApiMethod(since = {8, 0})
	public static String replaceTokensInString(String content, InfoTable event, InfoTable user,
			IServiceProvider serviceProvider, String languages) throws Exception {
		// Always returns null, whatever event, user or service provider is passed. This variant is
		// marked available from 8.0, while the event-only form dates from 7.4.
		return null;
	}
}
