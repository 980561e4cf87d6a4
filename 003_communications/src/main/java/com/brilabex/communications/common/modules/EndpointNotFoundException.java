/*
 * Checked exception thrown when an endpoint id has no registered endpoint.
 */
package com.brilabex.communications.common.modules;

public class EndpointNotFoundException extends Exception {
	EndpointNotFoundException( String s ) {
		super(s);
	}
}
