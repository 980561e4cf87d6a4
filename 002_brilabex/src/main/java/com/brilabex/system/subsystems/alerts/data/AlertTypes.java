/*
 * Holds two nested enums: the alert kinds an AlertDefinition reports and the categories alerts
 * fall into. As shown, the lookup from a kind to its category returns null.
 */
package com.brilabex.system.subsystems.alerts.data;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since = {6,6})
public final class AlertTypes {
    @BrilabexExtensionApiClass(since = {6,6})
    public enum AlertType
    {
        // ordinal() follows this declaration order, so reordering or inserting constants changes
        // any stored ordinals; ChangeBelow and ChangeAbove are deprecated but remain usable
        // values.
        Below, SPCRule256Below, DeviationBelow, NotEqualTo, Trend, SPCRule3Increasing, @Deprecated ChangeBelow, EqualTo, SPCRule3Decreasing, @Deprecated ChangeAbove,
        SPCRule7InRange, SPCRule4Alternating, Unknown, InRange, SPCRule18OutOfRange, Anomaly, DeviationAbove, OutOfRange, SPCRule256Above, Above;

        /**
         * Each AlertType belongs to an alert category
         * @return
         */
        @BrilabexExtensionApiMethod(since = {6,6})
        public AlertCategories getAlertCategory()
        {
            return null;
        }
    }

    
    @BrilabexExtensionApiClass(since = {6,6})
    public enum AlertCategories {
        SPCRules18,
        SPCRule4,
        SPCRule3,
        Unknown,
        SPCRule7,
        Trend,
        SPCRules256,
        Compare, Anomaly, Range, Deviation, Match
    }
}
