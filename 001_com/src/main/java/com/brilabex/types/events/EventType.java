package com.brilabex.types.events;

public enum EventType {
    AnyDataChange, DataChange, ThingStart, Alert, AlertAck, AlertReset, AlertDelete,
    // Special wildcard events for user-defined alerts
    AnyAlert, AnyAlertAck, AnyAlertReset,AnyAnomalyMonitorStatus, // Special wildcards for anomaly detection events.
    AnomalyMonitorStatus, // Anomaly detection events.
    NotificationSent,NotificationFailed; // Notification Subscribers events
    /**
     * Returns null for an unknown or null name; valueOf is case-sensitive.
     */
    public static EventType get(String name) {
        EventType eventType = null;
        try {
            eventType = EventType.valueOf(name);
        } catch (Exception ignored) {
            // Unknown names yield null.
        }
        return eventType;
    }
}
