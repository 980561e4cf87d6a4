package com.brilabex.persistence.common;

/**
 * Common base of the persistence service provider types that a data thing is bound to.
 */
public interface ServiceProvider {
}
