/*
 * Static entry points that mark where a required transaction begins and ends and that signal a
 * failure; each body is empty, so calls have no effect here, and only beginTransactionRequired
 * declares a checked exception.
 */
package com.brilabex.persistence;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since = {6,6})
public class TransactionFactory {
	
	@BrilabexExtensionApiMethod(since = {6,6})
	public static void failure() {
        
    }

	@BrilabexExtensionApiMethod(since = {6,6})
	public static void beginTransactionRequired() throws Exception {
	}
	
	@BrilabexExtensionApiMethod(since = {6,6})
	public static void endTransactionRequired() {
	}
}
