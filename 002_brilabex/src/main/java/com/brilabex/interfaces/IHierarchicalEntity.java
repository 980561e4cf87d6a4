/*
 * Member-less marker interface, part of the extension API since 7.4.
 */
package com.brilabex.interfaces;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since = {7,4})
public interface IHierarchicalEntity {
	
}
