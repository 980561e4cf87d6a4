/*
 * Contract for an object that hands back the ServiceDefinition describing the service it handles;
 * it is part of the extension API since 6.6.
 */
package com.brilabex.handlers;

import com.brilabex.metadata.ServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since = {6,6})
public interface IServiceHandler {

    @BrilabexExtensionApiMethod(since = {6,6})
    ServiceDefinition getServiceDefinition();
    
}
