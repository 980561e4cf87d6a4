package com.brilabex.persistence.common;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

/**
 * This interface identifies a provider of a stream.
 *
 * @param <T>
 *            Type of entry the provider supports
 */
@BrilabexExtensionApiClass(since = {6,6})
public interface StreamServiceProvider<T> extends ServiceProvider{
	
}
