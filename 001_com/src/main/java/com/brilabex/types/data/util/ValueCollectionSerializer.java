package com.brilabex.types.data.util;

import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.EntityImportOptions;
import com.brilabex.common.utils.FastByteArrayInputStream;
import com.brilabex.common.utils.FastByteArrayOutputStream;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wire format is a signed short field count, then per field a type code byte with the value's
 * bytes, or the NOTHING code alone for an empty field.
 */
public final class ValueCollectionSerializer {

    /**
     * Only static methods are used, so no instance is ever created.
     */
    private ValueCollectionSerializer() {
    }

    /**
     * Used only to log read errors that the readers catch and do not rethrow.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ValueCollectionSerializer.class);

    /**
     * This method takes a ValueCollection and serializes it to a JSON string
     * using the supplied DataShapeDefinition as a schema source
     *
     * @param values The values to convert
     * @param shape  The structure definition of the values
     * @return A JSON string representing the values
     */
    public static String toJSONString(ValueCollection values, DataShapeDefinition shape) throws Exception {
        // All JSON work goes to JSONUtilities; the shape serves as the schema for the output.
        return JSONUtilities.writeValueCollectionToString(values, shape);
    }

    /**
     * This method takes a JSON string and converts it to a ValueCollection
     * using the associated DataShapeDefinition as a schema source, without import options
     *
     * @param jsonString   The JSON string to convert
     * @param shapeDefiner The structure definition of the JSON representation
     * @return ValueCollection of values bound to the correct types
     */
    public static ValueCollection fromJSONString(String jsonString, DataShapeDefinition shapeDefiner) throws Exception {
        // A null options argument means infotable values are bound without import resolution.
        return fromJSONString(jsonString, shapeDefiner, null);
    }

    /**
     * This method takes a JSON string and converts it to a ValueCollection
     * using the associated DataShapeDefinition as a schema source
     *
     * @param jsonString The JSON string to convert
     * @param shapeDefiner The structure definition of the JSON representation
     * @return ValueCollection of values bound to the correct types
     */
    public static ValueCollection fromJSONString(String jsonString, DataShapeDefinition shapeDefiner, EntityImportOptions bindInfotableOptions) throws Exception {
        // The third argument is passed through without change, so null is allowed here.
        return JSONUtilities.readValueCollectionFromString(jsonString, shapeDefiner, bindInfotableOptions);
    }

    /**
     * This method writes a ValueCollection to a binary stream
     *
     * @param dataStream    The binary stream to write to
     * @param values        The values to write
     * @param orderedFields The fields to write, in order
     */
    public static void toBinary(EnhancedDataOutputStream dataStream, ValueCollection values, ArrayList<FieldDefinition> orderedFields) throws Exception {
        //
        // Write the number of fields
        //
        dataStream.writeShort(orderedFields.size());

        //
        // Process each field
        //
        for (int fieldNo = 0; fieldNo < orderedFields.size(); fieldNo++) {
            //
            // Get the field definition
            //
            FieldDefinition field = orderedFields.get(fieldNo);

            //
            // Don't serialize a deleted field
            //
            if (field.isDeleted()) {
                // A deleted field still takes one byte, so positions stay matched with readers
                // that step through the same ordered list.
                dataStream.writeByte(BaseTypes.NOTHING.code());
                //noinspection UnnecessaryContinue
                continue;
            }

            //
            // Get the the current field, and type check it
            //
            IPrimitiveType value = values.getPrimitive(field.getName());

            //
            // Test the type here, and if it doesn't match convert it
            //
            if (value != null && value.getBaseType() != field.getBaseType()) {
                // If conversion to the declared type fails, the value is sent as NOTHING and is
                // not written with a wrong type code.
                try {
                    // The declared field type wins, so a stored string for an integer field is
                    // converted first, and the type code written below is the field's type.
                    value = BaseTypes.ConvertToPrimitive(value.getValue(), field.getBaseType());
                } catch (Exception eConvert) {
                    // A failed conversion becomes an empty slot on the wire; the exception is not
                    // passed on.
                    value = null;
                }
            }

            //
            // Write the value
            //
            if (value != null) {
                //
                // Write the type code to the stream
                //
                dataStream.writeByte(field.getBaseType().code());

                //
                // Write the data
                //
                value.writeToStream(dataStream);
            } else {
                //
                // Indicate there is no data here, the value may be null
                //
                dataStream.writeByte(BaseTypes.NOTHING.code());
            }
        }
        // Flushing lets callers such as toByteArray read the backing buffer straight away.
        dataStream.flush();
    }

    /**
     * This method reads a ValueCollection from a binary stream
     *
     * @param dataStream    The binary stream to read from
     * @param orderedFields The exact fields in the same order that are expected
     * @return the ValueCollection from the binary stream
     */
    public static ValueCollection fromBinary(EnhancedDataInputStream dataStream, ArrayList<FieldDefinition> orderedFields) throws Exception {
        //
        // Truncate for short versions of values
        //
        int nFields;

        //
        // The value collection to pack
        //
        ValueCollection values = new ValueCollection();

        //
        // Since a value and type can change between versions, then:
        // Read the number of values in the value collection
        //
        nFields = dataStream.readShort();

        //
        // Instead of checking for errors everywhere, slam through the buffer and return what we can
        //
        try {
            //
            // Now read through the values and types and bind them
            //
            int fieldNo = 0;
            // Values are matched to fields by position, so orderedFields must list the same fields
            // in the same order the writer used.
            for (FieldDefinition fieldDefinition : orderedFields) {
                //
                // Check for end of data
                //
                if (fieldNo++ >= nFields)
                    break;

                //
                // Read the type so we can construct the value and read it
                //
                IPrimitiveType value = BaseTypes.ReadPrimitiveFromStream(dataStream);

                //
                // The field has been deleted, or the data type no longer present
                //
                // A NOTHING type is read as null, so this check covers both a missing primitive and NOTHING
                //
                if (fieldDefinition.isDeleted() || value == null)
                    continue;
                //
                // If the type changes for the field then silently convert it since we can't throw exceptions across the wire
                //
                if (value.getBaseType() == fieldDefinition.getBaseType()) {
                    // When the type matches, the read value is stored as it is, with no
                    // conversion.
                    values.put(fieldDefinition.getName(), value);
                } else {
                    //
                    // Convert the value, or fail
                    //

                    // Attempt to convert value as an IPrimitive
                    IPrimitiveType newValue = null;

                    // A conversion failure falls back to the field default if it has one;
                    // otherwise the field stays empty and may still get its default in the pass
                    // below.
                    try {
                        // Type codes can differ between writer and reader shapes; e.g. a value
                        // written as a string for a field now defined as a number is converted
                        // here.
                        newValue = BaseTypes.ConvertToPrimitive(value.getValue(), fieldDefinition.getBaseType());
                        // A null conversion result leaves the key absent, so the default pass
                        // below can still fill it.
                        if (newValue != null) {
                            // The value is stored under the reader's field name, which is the one
                            // taken from position.
                            values.put(fieldDefinition.getName(), newValue);
                        }
                    } catch (Exception eConvert) {

                        // If conversion fails and defaults are present, use the default value
                        if (fieldDefinition.getDefaultValue() != null) {
                            //
                            // Add the default
                            //
                            values.put(fieldDefinition.getName(), fieldDefinition.getDefaultValue());
                        }
                    }

                }
            }
        } catch (Exception eReadBinary) {
            // A read error ends the loop early and the values bound so far are kept; only the
            // message is logged, and the method still returns.
            LOG.error("Error reading value collection data: {}", eReadBinary.getMessage());
        }

        //
        // At this point we may be missing fields, so make sure empty fields have any defaults added
        //
        for (FieldDefinition fieldDefinition : orderedFields) {
            //
            // Dont add deleted fields
            //
            if (fieldDefinition.isDeleted())
                continue;

            //
            // Check for existence
            //
            if (!values.containsKey(fieldDefinition.getName()))
                if (fieldDefinition.getDefaultValue() != null)
                    values.put(fieldDefinition.getName(), fieldDefinition.getDefaultValue());
        }

        // The result can hold fewer keys than there are fields: missing values with no default
        // stay absent, and deleted fields are never added.
        return values;
    }

    /**
     * This method reads a ValueCollection from a binary stream
     *
     * @param dataStream    The binary stream to read from
     * @param orderedFields The exact fields in the same order that are expected
     * @return the ValueCollection from the binary stream
     */
    public static ValueCollection fromBinaryImport(EnhancedDataInputStream dataStream, ArrayList<FieldDefinition> orderedFields, EntityImportOptions options) throws Exception {
        //
        // Truncate for short versions of values
        //
        int nFields;

        //
        // The value collection to pack
        //
        ValueCollection values = new ValueCollection();

        //
        // Since a value and type can change between versions, then:
        // Read the number of values in the value collection
        //
        nFields = dataStream.readShort();

        //
        // Instead of checking for errors everywhere, slam through the buffer and return what we can
        //
        try {
            //
            // Now read through the values and types and bind them
            //
            int fieldNo = 0;
            // Matching is by position, so a stream with fewer values than fields stops after
            // nFields values and the rest fall to defaults.
            for (FieldDefinition fieldDefinition : orderedFields) {
                //
                // Check for end of data
                //
                if (fieldNo++ >= nFields)
                    break;

                //
                // Read the type so we can construct the value and read it
                //
                IPrimitiveType value = BaseTypes.ReadPrimitiveFromStreamForImport(dataStream, options);

                //
                // The field has been deleted, or the data type no longer present
                //
                // A NOTHING type is read as null, so this check covers both a missing primitive and NOTHING
                //
                if (fieldDefinition.isDeleted() || value == null)
                    continue;
                //
                // If the type changes for the field then silently convert it since we can't throw exceptions across the wire
                //
                if (value.getBaseType() == fieldDefinition.getBaseType()) {
                    // When the type matches, the imported value is stored as it is.
                    values.put(fieldDefinition.getName(), value);
                } else {
                    //
                    // Convert the value, or fail
                    //

                    try {
                        // Attempt to convert value as an IPrimitive
                        IPrimitiveType newValue = BaseTypes.ConvertToPrimitiveForImport(value.getValue(), fieldDefinition.getBaseType(), options);
                        // A null conversion result leaves the key absent so the default pass below
                        // can fill it.
                        if (newValue != null) {
                            // Conversion runs through the import options so dependent values
                            // resolve the same way as the read above.
                            values.put(fieldDefinition.getName(), newValue);
                        }
                    } catch (Exception eConvert) {
                        // A failed conversion falls back to the field default only when one is
                        // set.
                        if (fieldDefinition.getDefaultValue() != null)
                            //
                            // Add the default
                            //
                            values.put(fieldDefinition.getName(), fieldDefinition.getDefaultValue());
                    }

                }
            }
        } catch (Exception eReadBinary) {
            // As in fromBinary, a partial read is logged and kept, not thrown.
            LOG.error("Error reading value collection data: {}", eReadBinary.getMessage());
        }

        //
        // At this point we may be missing fields, so make sure empty fields have any defaults added
        //
        for (FieldDefinition fieldDefinition : orderedFields) {
            //
            // Dont add deleted fields
            //
            if (fieldDefinition.isDeleted())
                continue;
            //
            // Check for existence
            //
            if (!values.containsKey(fieldDefinition.getName()))
                if (fieldDefinition.getDefaultValue() != null)
                    values.put(fieldDefinition.getName(), fieldDefinition.getDefaultValue());
        }

        // Deleted fields and fields with neither a value nor a default are left out.
        return values;
    }

    /**
     * This method reads a ValueCollection from a byte array
     *
     * @param bytes         The bytes to construct the value collection from
     * @param orderedFields The exact fields in the same order that are expected
     * @return the ValueCollection from the binary stream
     */
    public static ValueCollection fromByteArray(byte[] bytes, ArrayList<FieldDefinition> orderedFields) throws Exception {
        // A null options argument goes through the import read path, not through fromBinary.
        return fromByteArray(bytes, orderedFields, null);
    }

    /**
     * This method reads a ValueCollection from a byte array
     *
     * @param bytes         The bytes to construct the value collection from
     * @param orderedFields The exact fields in the same order that are expected
     * @return the ValueCollection from the binary stream
     */
    public static ValueCollection fromByteArray(byte[] bytes, ArrayList<FieldDefinition> orderedFields, EntityImportOptions options) throws Exception {
        // The stream wraps the caller's array, and the caller keeps ownership of that array.
        EnhancedDataInputStream dis = new EnhancedDataInputStream(new FastByteArrayInputStream(bytes));
        // A stream with fewer values than fields is accepted and the missing fields fall back to
        // defaults.
        ValueCollection values = fromBinaryImport(dis, orderedFields, options);
        // Closing only matters for the in-memory wrapper; an exception from the read skips this
        // close.
        dis.close();
        return values;
    }

    /**
     * This method takes a ValueCollection and packs it into a byte array using the supplied field definitions
     *
     * @param values        The values to pack
     * @param orderedFields The fields to pack
     * @return ValueCollection of values packed into a byte array
     */
    public static byte[] toByteArray(ValueCollection values, ArrayList<FieldDefinition> orderedFields) throws Exception {
        // The output follows orderedFields, so the reader must use the same list to read it back
        // by position.
        FastByteArrayOutputStream bos = new FastByteArrayOutputStream();
        EnhancedDataOutputStream dos = new EnhancedDataOutputStream(bos);
        // A null in orderedFields, or a null values argument when there is a field that is not
        // deleted, makes this call fail before any bytes are returned.
        toBinary(dos, values, orderedFields);
        // toBinary flushes before returning, so the buffer holds every byte here.
        return bos.toByteArray();
    }
}
