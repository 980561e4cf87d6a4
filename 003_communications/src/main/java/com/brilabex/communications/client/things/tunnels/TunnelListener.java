package com.brilabex.communications.client.things.tunnels;

/**
 * Told of a tunnel's events: its local server bound, its websocket to the platform open, the
 * tunnel closed, or an error (the tunnel's error message says which).
 */
public interface TunnelListener {

	void onBound(Tunnel tunnel);

	void onOpen(Tunnel tunnel);

	void onClose(Tunnel tunnel);

	/**
	 * No detail is passed; read it from the tunnel's error message.
	 */
	void onError(Tunnel tunnel);
}
