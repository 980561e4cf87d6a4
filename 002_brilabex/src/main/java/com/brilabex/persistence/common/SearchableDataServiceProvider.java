/*
 * Marker interface with no members that extends ServiceProvider and groups searchable data
 * providers.
 */
package com.brilabex.persistence.common;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since = {6,6})
public interface SearchableDataServiceProvider extends ServiceProvider {
	
}
