/*
 * Read-only contract for objects with a name and a description; ConfigurationTable implements it
 * with its stored fields.
 */
package com.brilabex.types;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since={6,6})
public interface INamedObject {
	@BrilabexExtensionApiMethod(since={6,6}) String getName();
	@BrilabexExtensionApiMethod(since={6,6}) String getDescription();
}
