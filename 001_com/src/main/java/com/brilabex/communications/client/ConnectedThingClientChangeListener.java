package com.brilabex.communications.client;

/**
 * Listener for events of the ConnectedThingClient
 */
public interface ConnectedThingClientChangeListener {

	/**
	 * Notify the listener that something happened in the client
	 * @param changeEvent The event describing what happened
	 */
	public void clientChangeEventReceived(ConnectedThingClientChangeEvent changeEvent);
}
