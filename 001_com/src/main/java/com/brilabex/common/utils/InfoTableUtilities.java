package com.brilabex.common.utils;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.collections.FieldDefinitionCollection;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Two stateless InfoTable helpers. One wraps a single primitive into a table with one field and
 * one row. The other renders a table's data shape and rows as tab-indented text for logging. The
 * logger is used only when a field value cannot be rendered.
 */
public final class InfoTableUtilities {

    private static Logger logger = LoggerFactory.getLogger(InfoTableUtilities.class);

    private InfoTableUtilities () {}

    /**
     * For an INFOTABLE primitive, the contained table is returned and fieldName is ignored. Any
     * other type gets a data shape with one field named fieldName, of the value's base type, plus
     * one row holding the value. A null value throws NullPointerException.
     */
    public static InfoTable createInfoTableFromPrimitive(String fieldName, IPrimitiveType value) throws Exception {
        if(value.getBaseType() == BaseTypes.INFOTABLE) {
            return (InfoTable)value.getValue();
        } else {
            DataShapeDefinition t = new DataShapeDefinition();
            t.addFieldDefinition(new FieldDefinition(fieldName, value.getBaseType()));
            InfoTable infoTable = new InfoTable();
            infoTable.setDataShape(t);
            ValueCollection values = new ValueCollection();
            values.put(fieldName, value);
            infoTable.addRow(values);
            return infoTable;
        }
    }

    /**
     * Prints "\tDataShape:" followed by one line per field in order, or EMPTY, or NULL. Then comes
     * "\tRow i:" for each row and one line per entry. For example, a STRING entry "abc" prints
     * "\t\tBaseType:\tSTRING\tValue:\tabc\tLength: 3".
     */
    public static String prettyPrint(InfoTable table) {
        StringBuilder sb = new StringBuilder();

        sb.append("\tDataShape:\n");
        if (table.getDataShape() != null) {
            if (table.getDataShape().getFields().isEmpty()) {
                sb.append("\t\tEMPTY\n");
            } else {
                FieldDefinitionCollection datashapeFields = table.getDataShape().getFields();
                for (FieldDefinition field:datashapeFields.getOrderedFields()) {
                    sb.append("\t\tName:\t" + field.getName() + "\tBaseType: " + field.getBaseType() + "\n");
                }
            }
        } else {
            sb.append("\t\tNULL\n");
        }

        // Rows are printed from their own entries, not from the data shape. Fields a row lacks are
        // not shown, and entries outside the shape are.
        for (int i = 0; i < table.getRowCount(); i++) {
            sb.append("\tRow " + i + ":\n");
            for (Map.Entry<String, IPrimitiveType> rowField: table.getRow(i).entrySet()) {
                String fieldName = rowField.getKey();
                IPrimitiveType fieldValue = rowField.getValue();

                sb.append("\t\t");

                BaseTypes fieldBaseType = fieldValue != null ? fieldValue.getBaseType() : null;
                fieldValue = rowField.getValue();

                // A null name or value prints only "NULL", without the field name.
                if(fieldName != null && fieldValue != null) {
                    sb.append("BaseType:\t" + fieldBaseType.name());

                    // If rendering a value throws, a warning is logged and a marker is appended,
                    // so one bad field does not stop the rest of the dump.
                    try {
                        sb.append("\tValue:\t" + fieldValue.getStringValue());

                        // The length, taken from the string form, is added only for STRING and
                        // VARIANT.
                        if (fieldBaseType.equals(BaseTypes.STRING) || fieldBaseType.equals(BaseTypes.VARIANT)) {
                            sb.append("\tLength: " + fieldValue.getStringValue().length());
                        }
                    } catch (Exception e) {
                        logger.warn("Exception parsing infotable field value", e);
                        sb.append("\t[[Error parsing field value]]");
                    }

                } else {
                    sb.append("NULL");
                }
                sb.append("\n");
            }
        }

    return sb.toString();
    }
}
