package com.brilabex.metadata;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.IAspectContainer;
import com.brilabex.types.NamedObject;
import com.brilabex.types.collections.AspectCollection;
import com.brilabex.types.primitives.IPrimitiveType;

/**
 * This class models field definitions. This type of data structure asks
 * for a BaseType and some Aspects.
 */
@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate=true)
public class FieldDefinition extends NamedObject implements IAspectContainer, Cloneable {
    // No-argument constructor, usable because the class is marked canInstantiate=true.
    // PropertyDefinition's constructor, which has no explicit super call, runs this one
    // implicitly.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public FieldDefinition() {
        // TODO Stub body
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public FieldDefinition(String name, String description) {
        // TODO Stub body
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public FieldDefinition(String name, String description, BaseTypes baseType) {
        // TODO Stub body
    }

    // This overload and the next carry since {7, 1}, later than the {6, 6} on the other
    // constructors. This one omits the description.
    @BrilabexExtensionApiMethod(since = {7, 1})
    public FieldDefinition(String name, BaseTypes baseType, AspectCollection aspects) {
        // TODO Stub body
    }

    @BrilabexExtensionApiMethod(since = {7, 1})
    public FieldDefinition(String name, String description, BaseTypes baseType, AspectCollection aspects) {
        // TODO Stub body
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public FieldDefinition(String name, BaseTypes baseType) {
        // TODO Stub body
    }


    /**
     * Returns base type.
     *
     * @return base type
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public BaseTypes getBaseType() {
        // TODO Stub body
        return null;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setBaseType(BaseTypes baseType) {
        // TODO Stub body
    }

    // Returns a boxed Integer, so null is a possible result.
    // ConfigurationTableDefinition.getOrdinal, by contrast, returns a primitive int.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Integer getOrdinal() {
        // TODO Stub body
        return null;
    }

    // The Integer parameter type admits null as an argument.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setOrdinal(Integer ordinal) {
        // TODO Stub body
    }

    // isPrivate and isRequired return boxed Boolean. Unboxing a null result throws
    // NullPointerException. isPrimaryKey below returns a primitive boolean.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Boolean isPrivate() {
        // TODO Stub body
        return null;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public Boolean isRequired() {
        // TODO Stub body
        return null;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isPrimaryKey() {
        // TODO Stub body
        return false;
    }

    /**
     * Returns the default value for this field
     *
     * @return IPrimitiveType The default value for this field
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public IPrimitiveType getDefaultValue() {
        // TODO Stub body
        return null;
    }

    /**
     * Determines if this field has a default value specified
     * @return True if this field has a default value specified
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean hasDefaultValue() {
        // TODO Stub body
        return false;
    }


    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setAspects(AspectCollection value) {
        // TODO Stub body
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public AspectCollection getAspects() {
        // TODO Stub body
        return null;
    }

    // Compares this field's aspects with the given collection. Used through the Boolean-returning
    // accessors, the result is a plain boolean.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean aspectsMatch(AspectCollection aspects) {
        // TODO Stub body
        return false;
    }



    /**
     * Clones this object
     *
     * @return A clone of this object
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public FieldDefinition clone() {
        // TODO Stub body
        return null;
    }

    // Pairs with getDataShapeName. Check this before reading the name.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean hasDataShape() {
        // TODO Stub body
        return false;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isStreamEntry() {
        // TODO Stub body
        return false;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isDataTableEntry() {
        // TODO Stub body
        return false;
    }

    // Carries since {8, 3}, and isContentCrawlerEntry carries {8, 0}. Both are later than the {6,
    // 6} on the other entry-type flags.
    @BrilabexExtensionApiMethod(since = {8, 3})
    public boolean isQueryParameter() {
        // TODO Stub body
        return false;
    }

    @BrilabexExtensionApiMethod(since = {8, 0})
    public boolean isContentCrawlerEntry() {
        // TODO Stub body
        return false;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getDataShapeName() {
        // TODO Stub body
        return null;
    }
}
