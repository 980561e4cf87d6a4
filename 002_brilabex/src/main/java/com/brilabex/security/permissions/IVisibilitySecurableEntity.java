/*
 * Sub-interface of IVisibilitySecurable that adds no members of its own.
 */
package com.brilabex.security.permissions;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since = {6, 6})
public interface IVisibilitySecurableEntity extends IVisibilitySecurable
{
}
