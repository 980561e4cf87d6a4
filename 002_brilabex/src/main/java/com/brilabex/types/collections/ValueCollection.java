package com.brilabex.types.collections;

import com.brilabex.common.NamedValueCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.primitives.IPrimitiveType;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A collection of named values. It is essentially a hashtable where the key is a string (name) and is associated
 * with a primitive value.
 */

@BrilabexExtensionApiClass(since = { 6, 6 }, canInstantiate = true)
public class ValueCollection extends HashMap<String, IPrimitiveType> implements Cloneable, IDiffableObject {

    /**
     * Stores the given primitive value in the collection under the given name.
     *
     * @param name  the name to be applied to the stored value
     * @param value primitive field to be added to this collection
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void setValue(String name, IPrimitiveType value) throws Exception {
    }

    /**
     * Sets from an object to a type
     *
     * @param name     the name of the value
     * @param value    the object's value
     * @param baseType to convert the value to before saving it
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void SetValue(String name, Object value, BaseTypes baseType) throws Exception {
    }

    // The Set*Value methods begin with a capital S and are separate from setValue. Java names are
    // case-sensitive, so they neither overload nor override it.
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void SetBooleanValue(String name, Object value) throws Exception {
    }

    // value is typed Object, so nothing is checked at compile time, and callers must handle the
    // declared checked Exception.
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void SetNumberValue(String name, Object value) throws Exception {
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void SetIntegerValue(String name, Object value) throws Exception {
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void SetLongValue(String name, Object value) throws Exception {
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void SetImageValue(String name, Object value) throws Exception {
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void SetTagsValue(String name, Object value) throws Exception {
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void SetInfoTableValue(String name, Object value) throws Exception {
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void SetDateTimeValue(String name, Object value) throws Exception {
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void SetStringValue(String name, Object value) throws Exception {
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void SetLocationValue(String name, Object value) throws Exception {
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public void SetVec2Value(String name, Object value) throws Exception {
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public void SetVec3Value(String name, Object value) throws Exception {
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public void SetVec4Value(String name, Object value) throws Exception {
    }

    @BrilabexExtensionApiMethod(since = { 7, 1 })
    public void SetThingCodeValue(String name, Object value) throws Exception {
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void SetXMLValue(String name, Object value) throws Exception {
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void SetJSONValue(String name, Object value) throws Exception {
    }

    /**
     * Get the object to be serialized to the JSONObject.
     *
     * @param name the name of the target value
     * @return Serialized representation of the current stored object
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public Object getJSONSerializedValue(String name) throws Exception {
        // This is declared to throw Exception, so every caller must catch it or declare it.
        return null;
    }

    /**
     * @param name The name of value to retrieve from the collection.
     * @return The internal value to retrieve from the collection.
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public Object getValue(final String name) {
        // getValue returns a plain Object, while getPrimitive returns the IPrimitiveType. Choose
        // getPrimitive when the caller needs that interface.
        return null;
    }

    /**
     * @param name The name of value to retrieve from the collection.
     * @return The internal value to retrieve from the collection as a string
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public String getStringValue(final String name) {
        return null;
    }

    /**
     * Retrieve the stored internal value
     *
     * @param name key used when storing a value in this collection
     * @return IPrimitiveType interface of the internal value
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public IPrimitiveType getPrimitive(String name) {
        return null;
    }

    /**
     * Overridden to enforce type.
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @Override
    public ValueCollection clone() {
        // The narrowed return type lets callers clone without a cast. AspectCollection narrows it
        // again to its own type.
        return null;
    }

    /**
     * Compares a valueCollection with another instance.
     *
     * @param valuesToCompare Another value collection to compare against
     * @return Whether or not the collection matches the passed in ValueCollection.
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public boolean matches(ValueCollection valuesToCompare) {
        // AspectCollection adds the overload matches(AspectCollection). Which one runs is chosen
        // by the argument's static type, not its runtime type.
        return false;
    }

    /**
     * @param object The parsed JSON object.
     * @param type The type definition of this object.
     * @return A ValueCollection object that is strongly typed to the given DataShapeDefinition.
     * @throws Exception Can throw exceptions for a variety of reasons.
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public static ValueCollection fromJSONTyped(Object object, DataShapeDefinition type) throws Exception {
        // This is a static factory. The object argument is untyped, so the DataShapeDefinition is
        // the only typing information passed in.
        return null;
    }

    /**
     * Serializes the ValueCollection in a strongly typed manner as guaranteed by the definition, since all data is
     * represented internally as IPrimitiveType's.
     *
     * @param td Defines what each field represents.
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public JSONObject toJSONTyped(DataShapeDefinition td) throws Exception {
        return null;
    }

    // Unlike toJSONTyped, this takes no DataShapeDefinition.
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public JSONObject toJSON() throws Exception {
        return null;
    }

    /**
     * Returns whether a field exists in this valuecollection
     *
     * @param name name of the field sought
     * @return whether such a field exists
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public boolean has(String name) {
        // The HashMap base permits a null key, and keys are case-sensitive, so "Name" and "name"
        // are two separate fields.
        return false;
    }

    /**
     * @return The ValueCollection converted to an InfoTable
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public InfoTable toInfoTable() {
        // The HashMap base guarantees no iteration order, unlike the LinkedHashMap behind
        // GenericObjectCollection. Nothing should rely on the order of fields.
        return null;
    }

    /**
     * @return A named value collection representation of the current collection
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public NamedValueCollection toNamedValueCollection() {
        return null;
    }
}
