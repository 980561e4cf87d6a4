/*
 * Marker interface that adds nothing to SearchableDataServiceProvider, typing data-table providers
 * as searchable ones.
 */
package com.brilabex.persistence.common;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since = {6,6})
public interface DataTableServiceProvider extends SearchableDataServiceProvider {
}
