/*
 * Base for server-side endpoints. It always reports itself as not a client endpoint. It holds the
 * endpoint's security claims, which stay null until setEndpointSecurityClaims is called.
 */
package com.brilabex.communications.server.endpoints;

import com.brilabex.communications.common.SecurityClaims;
import com.brilabex.communications.common.endpoints.CommunicationEndpoint;

public abstract class ServerCommunicationEndpoint extends CommunicationEndpoint {
    private SecurityClaims _securityClaims = null;

    protected ServerCommunicationEndpoint(int id) {
        super(id);
    }

    public boolean isClientEndpoint() {
        return false;
    }

    public SecurityClaims getEndpointSecurityClaims() {
        return this._securityClaims;
    }

    public void setEndpointSecurityClaims(SecurityClaims endpointSecurityClaims) {
        this._securityClaims = endpointSecurityClaims;
    }
}
