/*
 * Checked exception for a full message store, declaring no members.
 */
package com.brilabex.system.subsystems.messagestore.store;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since = {7, 4})
public final class MessageStoreFullException extends Exception {
}
