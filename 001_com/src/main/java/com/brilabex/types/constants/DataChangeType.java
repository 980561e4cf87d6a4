/*
 * Declares six plain enum constants with no fields or behaviour.
 */
package com.brilabex.types.constants;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass
(
	since = {6, 6}
)
public enum DataChangeType {

	ALWAYS,
	NEVER,
	ON,
	OFF,
	VALUE,
	DEADBAND
}
