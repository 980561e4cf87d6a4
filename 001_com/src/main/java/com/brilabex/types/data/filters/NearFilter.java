/*
 * Matches a row when the Location in one named field lies within a set distance of a fixed anchor
 * Location, or lies outside it when the filter is not inclusive. evaluateFilter pulls the field
 * from the row and passes it to evaluateValue. evaluateValue unwraps variants, measures the
 * distance in the configured units through LocationUtilities and compares it with the limit.
 * toJSON writes the same settings back out, with the type NEAR or NOTNEAR.
 */
package com.brilabex.types.data.filters;

import com.brilabex.common.utils.LocationUtilities;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.VariantPrimitive;
import com.brilabex.types.primitives.structs.Location;

import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate = true)
public final class NearFilter implements IFilter {

    private String   _fieldName;
    // Not final, so setMatchValue can change the limit after construction; it is stored as a
    // double whatever Number type was passed in.
    private double   _distance;

    private final String   _units;
    private final Location _anchorLocation;
    private final boolean  _inclusive;

    @BrilabexExtensionApiMethod(since = {6, 6})
    public NearFilter(String fieldName, Location anchorLocation, Object distance, String units, boolean inclusive) {
        _fieldName      = fieldName;
        _units          = units;
        _anchorLocation = anchorLocation;
        // The distance must be a Number: any other object fails here with a ClassCastException,
        // and null fails with a NullPointerException.
        _distance       = ((Number) distance).doubleValue();
        _inclusive      = inclusive;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isInclusive() {
        return _inclusive;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public Location getAnchorLocation() {
        return _anchorLocation;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public Double getDistance() {
        return _distance;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getUnits() {
        return _units;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setMatchValue(Object value) {
        _distance = ((Number) value).doubleValue();
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getFieldName() {
        return _fieldName;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setFieldName(String value) {
        _fieldName = value;
    }

    @Deprecated
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {7, 1})
    public void setFilterExpression(String expression) {
        // No longer used
    }

    @Deprecated
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {7, 1})
    public String getFilterExpression() {
        return "";
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void resolveFields(DataShapeDefinition metadata) {
        // Nothing to resolve
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean evaluateValue(IPrimitiveType value) {
        // Unwraps nested VariantPrimitive layers, so a variant holding a Location is measured like
        // a plain one.
        while(value instanceof VariantPrimitive) {
            value = ((VariantPrimitive)value).getValue();
        }

        Object obj = null;
        // A missing primitive, a null payload or a payload that is not a Location gives false in
        // both inclusive and exclusive modes.
        if (value == null || (obj = value.getValue()) == null ||
                (obj instanceof Location == false) ) {
            return false;
        }
        // The comparison is strict: with a limit of 10, a point exactly 10 units away is not
        // within, so an inclusive filter rejects it and an exclusive one accepts it.
        boolean withinDistance = LocationUtilities.calculateDistance((Location) obj, _anchorLocation, _units) < _distance;
        return _inclusive ? withinDistance : !withinDistance;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean evaluateFilter(ValueCollection row) {
        return evaluateValue(row.getPrimitive(_fieldName));
    }


    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public JSONObject toJSON() throws JSONException {
        // putOpt leaves out the units key when _units is null.
        return (new JSONObject())
                .put("type", _inclusive ? "NEAR" : "NOTNEAR")
                .put("fieldName", _fieldName)
                .put("location", _anchorLocation.toJSON())
                .put("distance", _distance)
                .putOpt("units", _units);
    }


}
