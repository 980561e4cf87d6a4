package com.brilabex.types.data.util;

import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.EntityImportOptions;
import com.brilabex.common.utils.FastByteArrayInputStream;
import com.brilabex.common.utils.FastByteArrayOutputStream;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.collections.AspectCollection;
import com.brilabex.types.primitives.IPrimitiveType;

import java.util.ArrayList;

/**
 * Stateless helper for the shape wire format: each field is a marker byte 1, name, description,
 * base type code, a short aspect count and that many name/value pairs, and the list ends with a
 * single 0 byte.
 */
public final class DataShapeSerializer {

    /**
     * Only static methods are used, so no instance is ever created.
     */
    private DataShapeSerializer() {
    }

    /**
     * Returns a shape serialized as a fixed field list
     *
     * @param shape - The shape to serialize
     */
    public static byte[] toBytes(DataShapeDefinition shape) throws Exception {
        // The result holds only the field list and no header, so it can be read back with
        // fromBytes or fromBytesAsFields.
        FastByteArrayOutputStream bos = new FastByteArrayOutputStream();
        EnhancedDataOutputStream dos = new EnhancedDataOutputStream(bos);
        // Writes nothing beyond toBinaryAsFields, so this gives the same bytes as toBytesAsField
        // for the same shape.
        toBinary(dos, shape);
        // toBinaryAsFields flushes before returning, so the buffer already holds every byte here.
        return bos.toByteArray();
    }

    /**
     * Writes a shape as a fixed field list (for serializing into a custom container)
     *
     * @param shape      The shape to serialize
     * @param dataStream The data stream to write into
     */
    public static void toBinary(EnhancedDataOutputStream dataStream, DataShapeDefinition shape) throws Exception {
        // Fields go out in ordinal order, and readers rebuild them in stream order, so ordinals
        // decide the order after a round trip.
        toBinaryAsFields(dataStream, shape.getFields().getOrderedFieldsByOrdinal());
    }

    /**
     * Returns a shape serialized as a fixed field list
     *
     * @param shape The shape to serialize
     */
    public static byte[] toBytesAsField(DataShapeDefinition shape) throws Exception {
        // Same output as toBytes; both names call the same field writer.
        FastByteArrayOutputStream bos = new FastByteArrayOutputStream();
        EnhancedDataOutputStream dos = new EnhancedDataOutputStream(bos);
        // An empty shape gives a one-byte result holding only the 0 end marker.
        toBinaryAsFields(dos, shape.getFields().getOrderedFieldsByOrdinal());
        return bos.toByteArray();
    }

    /**
     * Returns a list of fields serialized as a fixed field list
     *
     * @param orderedFields The fields to serialize
     */
    public static byte[] toBytesAsFields(ArrayList<FieldDefinition> orderedFields) throws Exception {
        // The caller's list order is kept on the wire as it is; nothing here sorts it.
        FastByteArrayOutputStream bos = new FastByteArrayOutputStream();
        EnhancedDataOutputStream dos = new EnhancedDataOutputStream(bos);
        toBinaryAsFields(dos, orderedFields);
        return bos.toByteArray();
    }

    /**
     * Writes a list of fields as a fixed field list (for serializing into a custom container)
     *
     * @param dataStream    The data stream to write into
     * @param orderedFields The ordered list of fields to write
     */
    public static void toBinaryAsFields(EnhancedDataOutputStream dataStream, ArrayList<FieldDefinition> orderedFields) throws Exception {

        //
        // Write fields
        //
        for (int fieldNo = 0; fieldNo < orderedFields.size(); fieldNo++) {
            //
            // Get the field definition
            //
            FieldDefinition field = orderedFields.get(fieldNo);

            //
            // Add a marker to indicate more fields
            //
            dataStream.writeByte(1);

            //
            // Write the name
            //
            dataStream.writeUTF8(field.getName());

            //
            // Write the description
            //
            dataStream.writeUTF8(field.getDescription());

            //
            // Write the primitive type
            //
            dataStream.writeByte(field.getBaseType().code());

            //
            // Get the aspects
            //
            AspectCollection aspects = field.getAspects();

            //
            // Write the number of aspects
            //
            int aspectCount = aspects.size();
            // Only the low 16 bits are written, and readers treat the count as signed, so more
            // than 32767 aspects would read back as zero or negative and no aspects would be
            // taken.
            dataStream.writeShort(aspectCount);

            //
            // Write each aspect
            //
            for (String aspectName : aspects.keySet()) {
                // Keys are written in the collection's own iteration order; readers put each pair
                // into a map by name, so the order does not matter when reading.
                dataStream.writeUTF8(aspectName);
                // The cast assumes every aspect value is a primitive; any other value type fails
                // here with a ClassCastException and leaves a partly written field in the stream.
                BaseTypes.WritePrimitiveToStream(dataStream, aspects.get(aspectName));
            }
        }

        //
        // Add a marker to indicate no more fields
        //
        dataStream.writeByte(0);
        // Flushing lets callers read the backing buffer straight away without flushing the wrapper
        // themselves.
        dataStream.flush();
    }

    /**
     * @param fields the fields to add
     * @return the data shape built from the fixed field list
     */
    public static DataShapeDefinition fromFields(ArrayList<FieldDefinition> fields) throws Exception {

        //
        // The data shape to send back
        //
        DataShapeDefinition dataShape = new DataShapeDefinition();

        //
        // Add all the fields to it
        //
        for (FieldDefinition fieldDefinition : fields)
            dataShape.addFieldDefinition(fieldDefinition);

        //
        // Return the newly created data shape
        //
        return dataShape;
    }

    /**
     * @param bytes to read from
     * @return the data shape built from the fixed field list
     */
    public static DataShapeDefinition fromBytes(byte[] bytes) throws Exception {
        //
        // Create a binary source from the wire
        //
        FastByteArrayInputStream bis = new FastByteArrayInputStream(bytes);

        //
        // Wrap it for enhanced reading
        //
        EnhancedDataInputStream dis = new EnhancedDataInputStream(bis);

        //
        // Get the data shape from the binary data
        //
        return fromBinary(dis);
    }

    /**
     * @param bytes to read from
     * @return the fields from the fixed field list
     */
    public static ArrayList<FieldDefinition> fromBytesAsFields(byte[] bytes) throws Exception {
        //
        // Create a binary source from the wire
        //
        FastByteArrayInputStream bis = new FastByteArrayInputStream(bytes);

        //
        // Wrap it for enhanced reading
        //
        EnhancedDataInputStream dis = new EnhancedDataInputStream(bis);

        //
        // Get the fields from the binary data
        //
        return fromBinaryAsFields(dis);
    }

    /**
     * Create a DataShapeDefinition from a fixed field list that is part of a custom container
     *
     * @param dataStream The data stream to read from
     */
    public static DataShapeDefinition fromBinary(EnhancedDataInputStream dataStream) throws Exception {
        // The same field list read by fromBinaryAsFields is added to a new shape in stream order.
        return fromFields(fromBinaryAsFields(dataStream));
    }

    /**
     * Read a field list from a fixed field list, resolving values for import.
     *
     * @param dataStream The data stream to read from
     * @param options    How to resolve dependent entities
     */
    public static ArrayList<FieldDefinition> fromBinaryAsFieldsImport(EnhancedDataInputStream dataStream, EntityImportOptions options) throws Exception {
        //
        // Create an ordered fields container
        //
        ArrayList<FieldDefinition> fields = new ArrayList<>();

        //  Each field has a marker that let us know if there are more fields to read
        for (byte fieldMarker = dataStream.readByte(); fieldMarker != 0; fieldMarker = dataStream.readByte()) {
            //
            // Get the name of the field
            //
            String fieldName = dataStream.readUTF8();

            //
            // Get the field's description
            //
            String fieldDescription = dataStream.readUTF8();

            //
            // Get the field's base type
            //
            BaseTypes fieldType = BaseTypes.fromCode(dataStream.readByte());

            //
            // Create the basic field definition
            //
            FieldDefinition fieldDefinition = new FieldDefinition(fieldName, fieldDescription, fieldType);

            //
            // Set any aspects
            //
            short aspectCount = dataStream.readShort();
            // A zero or negative count leaves the field's aspects as the FieldDefinition
            // constructor set them and reads no aspect bytes.
            if (aspectCount > 0) {
                // Only used when aspects are present, so a field without aspects is never given an
                // empty collection that replaces its default.
                AspectCollection aspects = new AspectCollection();
                // Every aspect's name and value must be read, including those that resolve to
                // null, or the next field would be read from the wrong place.
                for (int i = 0; i < aspectCount; i++) {
                    //
                    // Read through the aspects to set them into the map
                    //
                    String aspectName = dataStream.readUTF8();
                    // The import variant resolves aspect values through the options; a null result
                    // drops that aspect but the stream still moves past it.
                    IPrimitiveType aspectValue = BaseTypes.ReadPrimitiveFromStreamForImport(dataStream, options);
                    //
                    // Capture the aspect
                    //
                    if (aspectValue != null)
                        aspects.put(aspectName, aspectValue);
                }
                //
                // Set all the aspects
                //
                fieldDefinition.setAspects(aspects);
            }

            //
            // Add to the field list
            //
            fields.add(fieldDefinition);
        }

        // No shape is built here; callers that want one pass the list to fromFields.
        return fields;
    }

    /**
     * Read a field list from a fixed field list that is part of a custom container
     *
     * @param dataStream The data stream to read from
     */
    public static ArrayList<FieldDefinition> fromBinaryAsFields(EnhancedDataInputStream dataStream) throws Exception {
        //
        // Create an ordered fields container
        //
        ArrayList<FieldDefinition> fields = new ArrayList<>();

        //
        // Each field has a marker that let's us know if there are more fields to read
        //
        for (byte fieldMarker = dataStream.readByte(); fieldMarker != 0; fieldMarker = dataStream.readByte()) {

            //
            // Get the name of the field
            //
            String fieldName = dataStream.readUTF8();

            //
            // Get the field's description
            //
            String fieldDescription = dataStream.readUTF8();

            //
            // Get the field's base type
            //
            BaseTypes fieldType = BaseTypes.fromCode(dataStream.readByte());

            //
            // Create the basic field definition
            //
            FieldDefinition fieldDefinition = new FieldDefinition(fieldName, fieldDescription, fieldType);

            //
            // Set any aspects
            //
            short aspectCount = dataStream.readShort();
            // Same count rule as the import reader: a zero or negative count keeps the
            // constructor's aspects and reads no aspect bytes.
            if (aspectCount > 0) {
                // Only used when aspects are present, so a field without aspects keeps what the
                // constructor gave it.
                AspectCollection aspects = new AspectCollection();
                // Null-valued aspects must still be read so the stream stays lined up on the next
                // field.
                for (int i = 0; i < aspectCount; i++) {
                    //
                    // Read through the aspects to set them into the map
                    //
                    String aspectName = dataStream.readUTF8();
                    // Unlike fromBinaryAsFieldsImport, values are read without import options, so
                    // nothing is resolved.
                    IPrimitiveType aspectValue = BaseTypes.ReadPrimitiveFromStream(dataStream);
                    //
                    // Capture the aspect
                    //
                    if (aspectValue != null)
                        aspects.put(aspectName, aspectValue);
                }
                //
                // Set all the aspects
                //
                fieldDefinition.setAspects(aspects);
            }

            //
            // Add to the field list
            //
            fields.add(fieldDefinition);
        }

        //
        // Return the ordered field list
        //
        return fields;
    }
}
