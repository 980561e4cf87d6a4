/*
 * Package-private empty class, marked as extension API since 6.6.
 */
package com.brilabex.localization;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since = {6,6})
class LocalizationTableEntry {
}
