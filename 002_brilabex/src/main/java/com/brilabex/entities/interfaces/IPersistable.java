package com.brilabex.entities.interfaces;

/**
 * A named entity that the platform persists; the provider interfaces of this package extend it.
 */
public interface IPersistable {
	/**
	 * The name the entity is persisted under.
	 */
	String getName();
}
