/*
 * Member-less marker interface, part of the extension API since 6.6.
 */
package com.brilabex.interfaces;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since = {6,6})
public interface IVersionedEntity {

	
}
