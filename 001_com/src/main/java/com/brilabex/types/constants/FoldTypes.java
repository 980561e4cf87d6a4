/*
 * Declares three plain enum constants, NONE, FOLD and QUEUE, with no fields.
 */
package com.brilabex.types.constants;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass
(
	since = {6, 6}
)
public enum FoldTypes 
{
	NONE,
	FOLD,
	QUEUE
}
