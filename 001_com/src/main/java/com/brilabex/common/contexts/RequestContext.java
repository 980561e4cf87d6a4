package com.brilabex.common.contexts;

import com.brilabex.common.validation.ArgumentValidator;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.relationships.RelationshipTypes.BrilabexEntityTypes;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IntegerPrimitive;

@SuppressWarnings("unused")
@Deprecated
public final class RequestContext
{
    /**
     * These names serve as both the data-shape field names and the row keys; renaming one makes
     * tables built before the change fail the shape check in fromInfoTable.
     */
    static final String ORIGINATING_ENTITY_TYPE = "originType";
    static final String ORIGINATING_ENTITY_NAME = "origin";
    static final String INVOKING_ENTITY_TYPE = "entityType";
    static final String INVOKING_ENTITY_NAME = "entityName";

    /**
     * The String constants are compile-time constants, so they are already set when this static
     * initializer runs.
     */
    private static final DataShapeDefinition CONTEXT_DATASHAPE = getContextDataShape();

    private BrilabexEntityTypes originType;
    private String originEntity;
    private BrilabexEntityTypes invokerType;
    private String invokerEntity;

    /**
     * <p>Base constructor.</p>
     * @param originType The entity type of the causal entity.
     * @param originEntity The entity name of the causal entity.
     * @param invokerType The entity type of the service invoker.
     * @param invokerEntity The entity name of the service invoker.
     */
    public RequestContext(BrilabexEntityTypes originType, String originEntity,
                          BrilabexEntityTypes invokerType, String invokerEntity)
    {
        // All four values must be present and non-blank; the names are not checked against
        // existing entities.
        ArgumentValidator.checkNotNull(originType, "originType cannot be null");
        ArgumentValidator.checkNotBlank(originEntity, "originEntity must be a valid entity name");
        ArgumentValidator.checkNotNull(invokerType, "invokerType cannot be null");
        ArgumentValidator.checkNotBlank(invokerEntity, "invokerEntity must be a valid entity name");

        // "unknown" shouldn't be used as a valid entity type
        if (originType == BrilabexEntityTypes.Unknown
            || invokerType == BrilabexEntityTypes.Unknown)
        {
            // Also reached from fromInfoTable when a stored code maps to Unknown.
            throw new IllegalArgumentException("Unknown cannot be used as an entity type");
        }

        this.originType = originType;
        this.originEntity = originEntity;
        this.invokerType = invokerType;
        this.invokerEntity = invokerEntity;
    }

    /**
     * <p>Gets the entity type of the entity that originated the Service Invocation.
     * This is <i>not</i> the direct invoking entity.</p>
     */
    public BrilabexEntityTypes getOriginType()
    {
        return this.originType;
    }

    /**
     * <p>Gets the entity name of the entity that originated the Service Invocation.
     * This is <i>not</i> the direct invoking entity.</p>
     */
    public String getOriginEntity()
    {
        return this.originEntity;
    }

    /**
     * <p>Gets the entity type of the entity that directly invoked this service.</p>
     */
    public BrilabexEntityTypes getInvokerType()
    {
        return this.invokerType;
    }

    /**
     * <p>Gets the entity name of the entity that directly invoked this service.</p>
     */
    public String getInvokerEntity()
    {
        return this.invokerEntity;
    }

    /**
     * <p>Converts the RequestContext to an InfoTable.</p>
     * @return Returns the RequestContext in InfoTable form.
     */
    public InfoTable toInfoTable()
    {
        // Each call builds a new one-row table on the shared shape definition.
        InfoTable context = new InfoTable(CONTEXT_DATASHAPE);
        ValueCollection contextData = new ValueCollection(context.getFieldCount());
        try
        {
            // Types are stored as integer codes from code(), matching the INTEGER fields in the
            // shape.
            contextData.SetIntegerValue(ORIGINATING_ENTITY_TYPE, this.originType.code());
            contextData.SetStringValue(ORIGINATING_ENTITY_NAME, this.originEntity);
            contextData.SetIntegerValue(INVOKING_ENTITY_TYPE, invokerType.code());
            contextData.SetStringValue(INVOKING_ENTITY_NAME, this.invokerEntity);
        }
        catch (Exception e)
        {
            // Checked failures from the setters are wrapped unchecked, so callers need no throws
            // clause.
            throw new RuntimeException("Unexpected conversion error", e);
        }
        context.addRow(contextData);
        return context;
    }

    /*
     * PRIVATE METHODS
     */
    private static DataShapeDefinition getContextDataShape()
    {
        DataShapeDefinition definition = new DataShapeDefinition();
        definition.addFieldDefinition(new FieldDefinition(ORIGINATING_ENTITY_TYPE,
                                                          BaseTypes.INTEGER));
        definition.addFieldDefinition(new FieldDefinition(ORIGINATING_ENTITY_NAME,
                                                          BaseTypes.STRING));
        definition.addFieldDefinition(new FieldDefinition(INVOKING_ENTITY_TYPE,
                                                          BaseTypes.INTEGER));
        definition.addFieldDefinition(new FieldDefinition(INVOKING_ENTITY_NAME,
                                                          BaseTypes.STRING));
        return definition;
    }

    /**
     * <p>Generates a RequestContext from an InfoTable.</p>
     * @param table The table to use for construction.
     * @return Returns a RequestContext based on {@code table}.
     * @throws IllegalArgumentException Thrown if any of the data is invalid or if validation of
     *                                  table fails.
     */
    public static RequestContext fromInfoTable(InfoTable table)
    {
        ArgumentValidator.checkNotNull(table, "table cannot be null");
        // Only the first row is read; further rows are ignored. A table with no rows fails here
        // before its shape is checked.
        ValueCollection params = table.getFirstRow();
        if (params == null)
        {
            throw new IllegalArgumentException("InfoTable does not contain any data");
        }

        if (!CONTEXT_DATASHAPE.matches(table.getDataShape()))
        {
            throw new IllegalArgumentException("InfoTable uses an invalid datashape");
        }

        IntegerPrimitive originCodePrimitive
            = (IntegerPrimitive)params.getPrimitive(ORIGINATING_ENTITY_TYPE);
        IntegerPrimitive invokerCodePrimitive
            = (IntegerPrimitive)params.getPrimitive(INVOKING_ENTITY_TYPE);
        // The cast keeps only the low 8 bits, so a stored 300 becomes 44 before fromCode sees it.
        byte originCode = (byte)originCodePrimitive.getValue().intValue();
        byte invokerCode = (byte)invokerCodePrimitive.getValue().intValue();

        // Blank names are passed on, and the constructor's checks reject them.
        String originName = params.getStringValue(ORIGINATING_ENTITY_NAME);
        String invokerName = params.getStringValue(INVOKING_ENTITY_NAME);

        return new RequestContext(BrilabexEntityTypes.fromCode(originCode), originName,
                                  BrilabexEntityTypes.fromCode(invokerCode), invokerName);
    }
}
