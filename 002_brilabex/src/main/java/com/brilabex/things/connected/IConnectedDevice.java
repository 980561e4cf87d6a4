package com.brilabex.things.connected;

import org.joda.time.DateTime;

/**
 * A device that connects to the platform and reports its connection state.
 */
public interface IConnectedDevice {
	/**
	 * Time of the last connection; isConnected gives the current state.
	 */
	DateTime getLastConnectionTime();

	boolean isConnected();
}
