package com.brilabex.common.interfaces;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/**
 * Deprecated extension API type, exposed since 6.6.
 */
@BrilabexExtensionApiClass(since = {6, 6})
@Deprecated
public interface IRepository {
    /**
     * @return the path to the repository root directory.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getRootPath();
}
