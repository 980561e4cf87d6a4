/*
 * Holds a query either as raw JSON or as parsed filter and sorter objects, and applies those
 * objects to an InfoTable. parseQuery turns the raw "filters" and "sorts" entries into objects,
 * then drops the raw JSON, and can resolve fields against a data shape. The setters also drop the
 * raw JSON, so from then on toJSON is built from the objects. processQuery reads only the parsed
 * objects, so a query that has not been parsed returns its input table unchanged.
 */
package com.brilabex.types.data.queries;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.InfoTable;
import com.brilabex.types.data.filters.FilterParser;
import com.brilabex.types.data.filters.IFilter;
import com.brilabex.types.data.sorters.ISort;
import com.brilabex.types.data.sorters.SortParser;
import com.brilabex.types.primitives.JSONPrimitive;

import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = { 6, 6 }, canInstantiate = true)
@Deprecated
public final class Query {
    private ISort _sorters;
    private IFilter _filters;
    private JSONObject _query;

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public Query(JSONObject rawQuery) {
        this._query = rawQuery;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public Query() {}

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public boolean isUnparsed() {
        // True only while raw JSON is held: a JSON constructor with a non-null argument and no
        // later parseQuery or setter call.
        return this._query != null;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void parseQuery(DataShapeDefinition dataShape) throws Exception {
        // Parsing happens once because the raw JSON is cleared below; a second call with another
        // data shape only re-resolves fields on the existing objects.
        if (this._query != null) {
            this._filters = FilterParser.ParseFilters(this._query.optJSONObject("filters"), dataShape);
            // A missing "sorts" key gives a null array, for which ParseSorts returns null, so no
            // sorter is set.
            this._sorters = SortParser.ParseSorts(this._query.optJSONArray("sorts"), dataShape);
            this._query = null;
        }
        // The no-argument overload reaches this with null, so it parses without resolving any
        // fields.
        if (dataShape != null) {
            if (this._filters != null) {
                this._filters.resolveFields(dataShape);
            }
            if (this._sorters != null) {
                this._sorters.resolveFields(dataShape);
            }
        }
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void parseQuery(InfoTable infoTable) throws Exception {
        DataShapeDefinition dataShape = infoTable != null ? infoTable.getDataShape() : null;
        this.parseQuery(dataShape);
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void parseQuery() throws Exception {
        this.parseQuery((DataShapeDefinition) null);
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public ISort getSorters() {
        return this._sorters;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void setSorters(ISort sorters) {
        // Clearing the raw JSON also discards its unparsed "filters", so parse first if those are
        // still wanted.
        this._query = null;
        this._sorters = sorters;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public IFilter getFilters() {
        return this._filters;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void setFilters(IFilter filters) {
        this._query = null;
        this._filters = filters;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public JSONObject toJSON() throws JSONException {
        // putOpt skips null values, so a query with neither filters nor sorters serializes as an
        // empty object.
        return this._query != null ? JSONPrimitive.deepClone(this._query) : new JSONObject()
            .putOpt("filters", this._filters != null ? this._filters.toJSON() : null)
            .putOpt("sorts", this._sorters != null ? this._sorters.toJSONArray() : null);
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public InfoTable processQuery(InfoTable input) throws Exception {
        InfoTable result;
        // Filtering comes first and sorting is then done in place on the filtered table.
        if (this._filters != null) {
            result = input.filterRowsToNewTable(this._filters);
            if (this._sorters != null) {
                result.sortRows(this._sorters);
            }
        } else {
            // With neither filters nor sorters the same input table object is returned.
            result = this._sorters != null ? input.sortRowsToNewTable(this._sorters) : input;
        }
        return result;
    }
}
