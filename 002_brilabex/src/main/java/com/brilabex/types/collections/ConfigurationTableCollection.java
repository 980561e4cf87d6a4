package com.brilabex.types.collections;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.ConfigurationTable;
import com.brilabex.types.primitives.IPrimitiveType;

/**
 * Extends {@link NamedObjectCollection} to provide helper functions for accessing values of ConfigurationTables by the
 * names of their fields.
 */
@BrilabexExtensionApiClass(since = {6, 6})
public final class ConfigurationTableCollection extends NamedObjectCollection<ConfigurationTable> {

    /**
     * @param tableName the name of the local <code>ConfigurationTable</code> being referenced
     * @return a reference to a <code>ConfigurationTable</code>
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public ConfigurationTable getConfigurationTable(final String tableName) {
        // Keys are table names held by the NamedObjectCollection base, and lookup is by exact,
        // case-sensitive string.
        return get(tableName);
    }

    /**
     * Retrieve the configured value for a field of a <code>ConfigurationTable</code>
     *
     * @param tableName    name of the <code>ConfigurationTable</code> in this collection
     * @param propertyName name of the field to return the value of
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Object getValue(final String tableName, final String propertyName) {
        // The result is a plain Object, so callers cast it themselves. A wrong cast fails only at
        // run time, with ClassCastException. The value is read from the table's first row.
        ConfigurationTable table = getConfigurationTable(tableName);
        if (table == null || table.getFirstRow() == null) {
            return null;
        }
        return table.getFirstRow().getValue(propertyName);
    }

    /**
     * Retrieve the configured value for a field of a <code>ConfigurationTable</code>, falling back to a default value.
     *
     * @param tableName
     *            Name of the {@link ConfigurationTable} in this collection
     * @param propertyName
     *            Name of the field to return the value of
     * @param defaultValue
     *            The value to return if the field cannot be found.
     * @return The value represented by the field or the default value if the field cannot be found.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Object getValueWithDefault(final String tableName, final String propertyName, final Object defaultValue) {
        // defaultValue is typed Object, and nothing in the signature ties its type to the type of
        // the field.
        Object value = getValue(tableName, propertyName);
        return value != null ? value : defaultValue;
    }

    /**
     * Checks whether the given table is multi-row
     *
     * @param tableName name of the <code>ConfigurationTable</code> in this collection
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Boolean isMultiRow(final String tableName) {
        // The return type is a boxed Boolean. A null result throws NullPointerException when
        // unboxed, as in if (isMultiRow(name)), and Boolean.TRUE.equals(...) avoids that.
        return null;
    }

    /**
     * Checks whether the given table is hidden
     *
     * @param tableName Name of the {@link ConfigurationTable} in this collection
     */
    @BrilabexExtensionApiMethod(since = {7, 4})
    public Boolean isHidden(final String tableName) {
        // The same boxed Boolean rule as for isMultiRow applies here.
        return null;
    }

    /**
     * Retrieve the configured value for a field of a ConfigurationTable as a primitive type
     *
     * @param tableName    name of the configuration table local to this entity
     * @param propertyName name of the field to obtain / cast a value of
     * @return IPrimitiveType representation of the configuration field
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public IPrimitiveType getPrimitive(final String tableName, final String propertyName) {
        // Unlike getValue, the result is typed as IPrimitiveType, so callers need no cast to use
        // that interface.
        return null;
    }

    /**
     * Defines the value of a field inside a {@link ConfigurationTable}.
     *
     * @param tableName
     *            Name of the {@link ConfigurationTable} in this collection
     * @param propertyName
     *            Name of the field to set the value of
     * @param value
     *            New value to assign to the given field
     * @throws Exception
     *             May generate exceptions for a variety of reasons.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setValue(final String tableName, final String propertyName, final Object value) throws Exception {
    }
}
