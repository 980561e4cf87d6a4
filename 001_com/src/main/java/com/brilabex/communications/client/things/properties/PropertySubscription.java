/*
 * Holds the settings of one subscription, which cannot change after construction: a numeric
 * threshold that stays 0.0 when null is passed, and a DataChangeType parsed from its name.
 */
package com.brilabex.communications.client.things.properties;

import com.brilabex.types.constants.DataChangeType;

public final class PropertySubscription {
	private Double _threshold = 0.0;
	private DataChangeType _type;

	public PropertySubscription(Double threshold, String type) {
		if (threshold != null) {
			_threshold = threshold;
		}
		// Any string that is not an exact constant name, including null, falls back to ALWAYS.
		try {
			_type = DataChangeType.valueOf(type);
		} catch (Exception eConvert) {
			_type = DataChangeType.ALWAYS;
		}
	}

	public DataChangeType getDataChangeType() {
		return _type;
	}

	public Double getDataChangeThreshold() {
		return _threshold;
	}
}
