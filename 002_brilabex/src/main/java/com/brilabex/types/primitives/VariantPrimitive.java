package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

/**
 * Wraps another primitive so that one slot can hold a value of any base type. The wrapped
 * primitive decides the reported type and the serialized form.
 */
@BrilabexExtensionApiClass(since = {6,6}, canInstantiate=true)
public final class VariantPrimitive implements
IPrimitiveType<VariantPrimitive, IPrimitiveType>, Cloneable {

	@BrilabexExtensionApiMethod(since={6, 6})
    public VariantPrimitive() {
       
    }

	/**
	 * Constructs an instance of VariantPrimitive
	 * 
	 * @param primitiveValue
	 *            The value with which to create the VariantPrimitive
	 */
	@BrilabexExtensionApiMethod(since={6, 6})
	public VariantPrimitive(IPrimitiveType primitiveValue) {
		
	}

	/**
	 * @return returns the actual type of the variant primitive
	 *          
	 */
	@Override
	@BrilabexExtensionApiMethod(since={6, 6})
	public BaseTypes getBaseType() {
		// Always null here, not the wrapped primitive's type, so callers cannot find the held type
		// through this method.
		return null;
	}

	/**
	 * @return returns the serialized value of the held primitive
	 */
	@Override
	@BrilabexExtensionApiMethod(since={6, 6})
	public Object getSerializedValue() throws Exception {
		// Always null, and never throws despite the declared Exception.
		return null;
	}

	// Returns the held primitive, which is always null in this body whatever the constructor or
	// setValue received.
	@Override
    @BrilabexExtensionApiMethod(since={6, 6})
    public IPrimitiveType getValue() {
		return null;
	}

	/**
	 * Extended comparable interface fails here...
	 */
	@Override
	@BrilabexExtensionApiMethod(since={6, 6})
	public int compareTo(Object v) {
		// Always 0, so every object ranks equal to this variant, null included.
		return 0;
	}

	/**
	 * Compares two variant primitives by comparing their values.
	 */
	@Override
	@BrilabexExtensionApiMethod(since={6, 6})
	public int compare(VariantPrimitive v1, VariantPrimitive v2) {
		// Always 0, so variants holding different types or values still compare as equal.
		return 0;
	}

	/**
	 * @return a string value for the variant primitive.. the string value will
	 *         contain the string representation of the held type.
	 */
	@Override
	@BrilabexExtensionApiMethod(since={6, 6})
	public String toString() {
		// Returns null rather than a string, so string concatenation shows "null".
		return null;
	}

	/**
	 * Allows a generator to create a VariantPrimitive on the fly from an
	 * unrelated object
	 * 
	 * @param o
	 *            An interface type that shall be converted into a
	 *            VariantPrimitive
	 * @return the resulting VariantPrimitive
	 * @throws Exception
	 */
	@SuppressWarnings("unused")
	@BrilabexExtensionApiMethod(since = {6,6})
	public static VariantPrimitive convertFromObject(Object o) throws Exception {
		// Returns null for every input, null included, and never throws.
		return null;
	}

	// Always null rather than a copy of the variant.
	@SuppressWarnings("unchecked")
	@Override
	@BrilabexExtensionApiMethod(since={6, 6})
	public VariantPrimitive clone() {
		return null;
	}

	// Null here; it does not take the text of the held primitive.
	@Override
    @BrilabexExtensionApiMethod(since={6,6})
    public String getStringValue() {
        return null;
	}

    // The given primitive is not stored, so getValue stays null after this call.
    @Override
    @BrilabexExtensionApiMethod(since={6,6})
    public void setValue(IPrimitiveType value) {
       
    }
	
}
