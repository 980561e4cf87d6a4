/*
 * Declares a platform data table entity whose shape and services are set out almost entirely in
 * annotations. It extends DataThingWithEvents with a DataTableServiceProvider type argument and
 * implements IData, IFeed and IDynamicServiceShape. The class annotations say it implements the
 * "DataTable" shape, route the query, delete and list operations of the "DataTableEntries" mapping
 * to three of its services, and declare three configuration tables. Each public service method
 * carries its own service, parameter and result annotations. As written, value-returning methods
 * return null, isStoredAsEncrypted returns false, and void methods do nothing, so no shown body
 * reads or changes instance state.
 */
package com.brilabex.datatables;

import com.brilabex.contentmanagement.ImportedEntityCollection;
import com.brilabex.datastorage.DataThingWithEvents;
import com.brilabex.entities.collections.EntityReferenceTypeMap;
import com.brilabex.interfaces.IData;
import com.brilabex.interfaces.IDynamicServiceShape;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinition;
import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinitions;
import com.brilabex.metadata.annotations.BrilabexDataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexFieldDefinition;
import com.brilabex.metadata.annotations.BrilabexImplementedShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexImplementedShapeDefinitions;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceMapping;
import com.brilabex.metadata.annotations.BrilabexServiceMappings;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.persistence.common.DataTableServiceProvider;
import com.brilabex.persistence.provider.IDataEntryCloseableIterator;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.IFeed;
import com.brilabex.types.InfoTable;
import com.brilabex.types.TagCollection;
import com.brilabex.types.primitives.structs.Location;

import org.json.JSONObject;
import org.slf4j.Logger;

/**
 * Settings is single-row and holds a data shape name plus an accumulated data shape stored as
 * JSON. Indexes is multi-row, each row pairing an index name with its field names in one STRING
 * column. PersistenceProviderCustomSettings is single-row and holds one INFOTABLE. The table
 * ordinals (0, 1, 2) set the table order, and the field ordinals set column order within each
 * table. The service mapping binds queryService, deleteService and listService by name, so
 * renaming any of those three methods' service definitions breaks the mapping. The extension
 * annotation allows the class to be instantiated and extended.
 */
@BrilabexImplementedShapeDefinitions(
  shapes = {
      @BrilabexImplementedShapeDefinition(name = "DataTable") })
@BrilabexServiceMappings(
  mappings = {
      @BrilabexServiceMapping(
        name = "DataTableEntries",
        description = "Mapped services for data table entries",
        queryService = "GetDataTableEntry",
        deleteService = "DeleteDataTableEntry",
        listService = "GetDataTableEntries") })
@BrilabexConfigurationTableDefinitions(
  tables = {
      @BrilabexConfigurationTableDefinition(
        name = "Settings",
        description = "Data Shape Configuration",
        isMultiRow = false,
        ordinal = 0,
        dataShape = @BrilabexDataShapeDefinition(fields = {
            @BrilabexFieldDefinition(name = "dataShape", description = "Data shape", baseType = "DATASHAPENAME", aspects = {
                "friendlyName:Data Shape" }, ordinal = 0),
            @BrilabexFieldDefinition(name = "accumulatedDataShape", description = "Accumulated Data shape", baseType = "JSON", aspects = {
                "friendlyName:Accumulated Data Shape" }, ordinal = 1) })),
      @BrilabexConfigurationTableDefinition(
        name = "Indexes",
        description = "Index Settings",
        isMultiRow = true,
        ordinal = 1,
        dataShape = @BrilabexDataShapeDefinition(fields = {
            @BrilabexFieldDefinition(name = "name", description = "Index name", baseType = "STRING", aspects = {
                "friendlyName:Index Name" }, ordinal = 0),
            @BrilabexFieldDefinition(name = "fieldNames", description = "Index fields", baseType = "STRING", aspects = {
                "friendlyName:Index Field Names" }, ordinal = 1) })),
      @BrilabexConfigurationTableDefinition(
        name = "PersistenceProviderCustomSettings",
        description = "Configurable options to tune Data Table performance",
        ordinal = 2,
        isMultiRow = false,
        dataShape = @BrilabexDataShapeDefinition(fields = {
            @BrilabexFieldDefinition(
              name = "customConfigTable",
              description = "Persistence Provider Custom Config Table",
              baseType = "INFOTABLE",
              aspects = {
                  "friendlyName:Persistence Provider Custom Settings Table" },
              ordinal = 0) })) })
@BrilabexExtensionApiClass(
  since = {
      6, 6 },
  canInstantiate = true,
  canExtendOrImplement = true)
public class DataTableThing extends
                            DataThingWithEvents<DataTableServiceProvider>
  implements IData, IFeed, IDynamicServiceShape
{
  // Public Integer constant that is null; unboxing it to an int, for example in arithmetic or an
  // int parameter, throws NullPointerException.
  public static final Integer BUFFER = null;

  // Field name "key". Both key-based services take the key value as a plain STRING parameter
  // rather than as a values row.
  public static final String KEY_FIELD = "key";

  // Field name "content"; no shown method reads this constant.
  public static final String CONTENT_FIELD = "content";

  // Same literal as the accumulatedDataShape field (ordinal 1, base type JSON) in the Settings
  // configuration table, so code can look up that column through this constant.
  public static final String ACCUMULATED_DATA_SHAPE = "accumulatedDataShape";

  // Static, so one logger slot is shared by every instance and subclass. It starts as null and no
  // shown method assigns it, so calling a method on it here throws NullPointerException.
  protected static Logger _logger = null;
  // Protected so subclasses can read and set it. It is initialised to null, and getDataShape
  // returns null without consulting it.
  protected DataShapeDefinition _dataShape = null;
  // A second shape definition, also null at construction; no shown method distinguishes it from
  // _dataShape or reads either one.
  protected DataShapeDefinition _externalDataShape = null;

  // The no-argument constructor runs only the implicit super() call and the field initialisers,
  // leaving both shape fields null. It is public, matching canInstantiate = true on the class
  // annotation.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  public DataTableThing()
  {
  }

  // Marked since 7.0.1, later than the 6.6 on the other members. It returns null, so a caller that
  // iterates or closes the result must check for null first or get NullPointerException.
  @BrilabexExtensionApiMethod(
    since = {
        7, 0, 1 })
  public IDataEntryCloseableIterator<DataTableEntry> getEntryIterator()
    throws Exception
  {
    return null;
  }

  // requiresSuper = true marks overrides as expected to call this method. The body is empty, so
  // the imported collection is neither checked nor kept, and nothing is thrown.
  @Override
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 },
    canOverride = true,
    requiresSuper = true)
  public void validateConfiguration(ImportedEntityCollection importedEntityCollections)
    throws Exception
  {
  }

  // Overridable with requiresSuper; the body does no setup, so a subclass that calls super still
  // has both shape fields null afterwards.
  @Override
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 },
    canOverride = true,
    requiresSuper = true)
  public void initializeEntity()
    throws Exception
  {
  }

  // Same override contract as initializeEntity. It has an empty body, so calling it before or
  // after initializeEntity makes no difference here.
  @Override
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 },
    canOverride = true,
    requiresSuper = true)
  public void initializeThing()
    throws Exception
  {
  }

  // Returns null, the same result the GetDataShape service gives. Code that concatenates or
  // compares this name needs a null check.
  @Override
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  public String getDataShapeName()
  {
    return null;
  }

  // Exposed as the GetDataShape service in the DataShape category, with a DATASHAPENAME result. It
  // returns null rather than reading getDataShapeName or _dataShape.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "GetDataShape",
    description = "Get the currently assigned data shape",
    category = "DataShape")
  @BrilabexServiceResult(
    name = "result",
    description = "Data shape name",
    baseType = "DATASHAPENAME")
  public String GetDataShape()
  {
    return null;
  }

  // SetDataShape service, taking the shape name as a DATASHAPENAME parameter. The body is empty,
  // so neither shape field nor the Settings table changes, and GetDataShape still returns null
  // after a call.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "SetDataShape",
    description = "Sets the data shape",
    category = "DataShape")
  public void SetDataShape(@BrilabexServiceParameter(
    name = "name",
    description = "Data shape name",
    baseType = "DATASHAPENAME") String name)
    throws Exception
  {
  }

  // Overrides the inherited accessor and returns null, not _dataShape. Callers that dereference
  // the result get NullPointerException.
  @Override
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  public DataShapeDefinition getDataShape()
  {
    return null;
  }

  // The result is declared as an INFOTABLE with the EntityList data shape aspect, but the body
  // returns null whatever shape is set.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "GetFieldNames",
    description = "Retrieve a list of field names for the data shape associated with this stream",
    category = "Fields")
  @BrilabexServiceResult(
    name = "result",
    description = "Field names",
    baseType = "INFOTABLE",
    aspects = {
        "dataShape:EntityList" })
  public InfoTable GetFieldNames()
    throws Exception
  {
    return null;
  }

  // The type filter is declared with base type BASETYPENAME. The body ignores it and returns null,
  // so a caller gets the same result for any type, including null.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "GetFieldNamesByType",
    description = "Retrieve a list of field names for the data shape associated with this stream, of a specific type",
    category = "Fields")
  @BrilabexServiceResult(
    name = "result",
    description = "Field names",
    baseType = "INFOTABLE",
    aspects = {
        "dataShape:EntityList" })
  public InfoTable GetFieldNamesByType(@BrilabexServiceParameter(
    name = "type",
    description = "Base type name",
    baseType = "BASETYPENAME") String type)
    throws Exception
  {
    return null;
  }

  // Reindex service in the Indexing category. Its empty body reads no rows from the multi-row
  // Indexes configuration table and changes nothing.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "Reindex",
    description = "Reindex the custom indexes on the data table",
    category = "Indexing")
  public void Reindex()
    throws Exception
  {
  }

  // This method and the entry-writing methods below share five leading parameters: tags of the
  // DataTags type, an optional location, an optional source, an optional sourceType, and a values
  // infotable whose isEntityDataShape:true aspect ties its columns to the table's data shape. The
  // declared STRING result is the entry id, but the body returns null, so callers cannot use the
  // result as a key.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "AddOrUpdateDataTableEntry",
    description = "Add a new data table entry, or if it exists, update an existing entry",
    category = "DataTableEntries")
  @BrilabexServiceResult(
    name = "id",
    description = "Newly created ID",
    baseType = "STRING")
  public String AddOrUpdateDataTableEntry(@BrilabexServiceParameter(
    name = "tags",
    description = "Tags",
    baseType = "TAGS",
    aspects = {
        "tagType:DataTags" }) TagCollection tags,
      @BrilabexServiceParameter(
        name = "location",
        description = "Location of the entry (optional)",
        baseType = "LOCATION") Location location,
      @BrilabexServiceParameter(
        name = "source",
        description = "Source of the entry (optional)",
        baseType = "STRING") String source,
      @BrilabexServiceParameter(
        name = "sourceType",
        description = "Source type (optional)",
        baseType = "STRING") String sourceType,
      @BrilabexServiceParameter(
        name = "values",
        description = "Data values",
        baseType = "INFOTABLE",
        aspects = {
            "isEntityDataShape:true" }) InfoTable values)
    throws Exception
  {
    return null;
  }

  // Batch form of AddOrUpdateDataTableEntry, with the same five parameters and no result. The body
  // is empty, so passing an empty or null values table has the same effect as passing a full one.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "AddOrUpdateDataTableEntries",
    description = "Add or update multiple data table entries",
    category = "DataTableEntries")
  public void AddOrUpdateDataTableEntries(@BrilabexServiceParameter(
    name = "tags",
    description = "Tags",
    baseType = "TAGS",
    aspects = {
        "tagType:DataTags" }) TagCollection tags,
      @BrilabexServiceParameter(
        name = "location",
        description = "Location of the entry (optional)",
        baseType = "LOCATION") Location location,
      @BrilabexServiceParameter(
        name = "source",
        description = "Source of the entry (optional)",
        baseType = "STRING") String source,
      @BrilabexServiceParameter(
        name = "sourceType",
        description = "Source type (optional)",
        baseType = "STRING") String sourceType,
      @BrilabexServiceParameter(
        name = "values",
        description = "Data values",
        baseType = "INFOTABLE",
        aspects = {
            "isEntityDataShape:true" }) InfoTable values)
    throws Exception
  {
  }

  // Update-only batch counterpart of AddOrUpdateDataTableEntries. It has an identical parameter
  // list and an empty body.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "UpdateDataTableEntries",
    description = "Update multiple data table entries",
    category = "DataTableEntries")
  public void UpdateDataTableEntries(@BrilabexServiceParameter(
    name = "tags",
    description = "Tags",
    baseType = "TAGS",
    aspects = {
        "tagType:DataTags" }) TagCollection tags,
      @BrilabexServiceParameter(
        name = "location",
        description = "Location of the entry (optional)",
        baseType = "LOCATION") Location location,
      @BrilabexServiceParameter(
        name = "source",
        description = "Source of the entry (optional)",
        baseType = "STRING") String source,
      @BrilabexServiceParameter(
        name = "sourceType",
        description = "Source type (optional)",
        baseType = "STRING") String sourceType,
      @BrilabexServiceParameter(
        name = "values",
        description = "Data values",
        baseType = "INFOTABLE",
        aspects = {
            "isEntityDataShape:true" }) InfoTable values)
    throws Exception
  {
  }

  // Add-only batch service with the shared five parameters. It returns nothing, so no ids come
  // back even for single rows.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "AddDataTableEntries",
    description = "Add multiple data table entries",
    category = "DataTableEntries")
  public void AddDataTableEntries(@BrilabexServiceParameter(
    name = "tags",
    description = "Tags",
    baseType = "TAGS",
    aspects = {
        "tagType:DataTags" }) TagCollection tags,
      @BrilabexServiceParameter(
        name = "location",
        description = "Location of the entry (optional)",
        baseType = "LOCATION") Location location,
      @BrilabexServiceParameter(
        name = "source",
        description = "Source of the entry (optional)",
        baseType = "STRING") String source,
      @BrilabexServiceParameter(
        name = "sourceType",
        description = "Source type (optional)",
        baseType = "STRING") String sourceType,
      @BrilabexServiceParameter(
        name = "values",
        description = "Data values",
        baseType = "INFOTABLE",
        aspects = {
            "isEntityDataShape:true" }) InfoTable values)
    throws Exception
  {
  }

  // Takes two entity-shaped infotables: values, described as the data to search for, and
  // updateValues, the data to write. The query JSONObject sits between them, so positional callers
  // must keep the order values, query, updateValues. The body uses none of them.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "UpdateDataTableEntriesWithQuery",
    description = "Add or update multiple data table entries based on a query",
    category = "DataTableEntries")
  public void UpdateDataTableEntriesWithQuery(@BrilabexServiceParameter(
    name = "tags",
    description = "Tags",
    baseType = "TAGS",
    aspects = {
        "tagType:DataTags" }) TagCollection tags,
      @BrilabexServiceParameter(
        name = "location",
        description = "Location of the entry (optional)",
        baseType = "LOCATION") Location location,
      @BrilabexServiceParameter(
        name = "source",
        description = "Source of the entry (optional)",
        baseType = "STRING") String source,
      @BrilabexServiceParameter(
        name = "sourceType",
        description = "Source type (optional)",
        baseType = "STRING") String sourceType,
      @BrilabexServiceParameter(
        name = "values",
        description = "Data values to search for",
        baseType = "INFOTABLE",
        aspects = {
            "isEntityDataShape:true" }) InfoTable values,
      @BrilabexServiceParameter(
        name = "query",
        description = "Query definition",
        baseType = "QUERY") JSONObject query,
      @BrilabexServiceParameter(
        name = "updateValues",
        description = "Data values to be updated",
        baseType = "INFOTABLE",
        aspects = {
            "isEntityDataShape:true" }) InfoTable updateValues)
    throws Exception
  {
  }

  // Uses the shared five parameters plus a QUERY JSONObject and has no updateValues parameter. The
  // empty body deletes nothing whatever the query holds.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "DeleteDataTableEntriesWithQuery",
    description = "Add or update multiple data table entries based on a query",
    category = "DataTableEntries")
  public void DeleteDataTableEntriesWithQuery(@BrilabexServiceParameter(
    name = "tags",
    description = "Tags",
    baseType = "TAGS",
    aspects = {
        "tagType:DataTags" }) TagCollection tags,
      @BrilabexServiceParameter(
        name = "location",
        description = "Location of the entry (optional)",
        baseType = "LOCATION") Location location,
      @BrilabexServiceParameter(
        name = "source",
        description = "Source of the entry (optional)",
        baseType = "STRING") String source,
      @BrilabexServiceParameter(
        name = "sourceType",
        description = "Source type (optional)",
        baseType = "STRING") String sourceType,
      @BrilabexServiceParameter(
        name = "values",
        description = "Data values",
        baseType = "INFOTABLE",
        aspects = {
            "isEntityDataShape:true" }) InfoTable values,
      @BrilabexServiceParameter(
        name = "query",
        description = "Query definition",
        baseType = "QUERY") JSONObject query)
    throws Exception
  {
  }

  // Single-entry add that declares a STRING id result. It returns null, so a caller chaining to
  // GetDataTableEntryByKey with this result passes a null key.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "AddDataTableEntry",
    description = "Add a new data table entry",
    category = "DataTableEntries")
  @BrilabexServiceResult(
    name = "id",
    description = "Newly created id",
    baseType = "STRING")
  public String AddDataTableEntry(@BrilabexServiceParameter(
    name = "tags",
    description = "Tags",
    baseType = "TAGS",
    aspects = {
        "tagType:DataTags" }) TagCollection tags,
      @BrilabexServiceParameter(
        name = "location",
        description = "Location of the entry (optional)",
        baseType = "LOCATION") Location location,
      @BrilabexServiceParameter(
        name = "source",
        description = "Source of the entry (optional)",
        baseType = "STRING") String source,
      @BrilabexServiceParameter(
        name = "sourceType",
        description = "Source type (optional)",
        baseType = "STRING") String sourceType,
      @BrilabexServiceParameter(
        name = "values",
        description = "Data values",
        baseType = "INFOTABLE",
        aspects = {
            "isEntityDataShape:true" }) InfoTable values)
    throws Exception
  {
    return null;
  }

  // Single-entry update with the shared parameters and an empty body. No check is made that the
  // entry exists.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "UpdateDataTableEntry",
    description = "Update an existing data table entry",
    category = "DataTableEntries")
  public void UpdateDataTableEntry(@BrilabexServiceParameter(
    name = "tags",
    description = "Tags",
    baseType = "TAGS",
    aspects = {
        "tagType:DataTags" }) TagCollection tags,
      @BrilabexServiceParameter(
        name = "location",
        description = "Location of the entry (optional)",
        baseType = "LOCATION") Location location,
      @BrilabexServiceParameter(
        name = "source",
        description = "Source of the entry (optional)",
        baseType = "STRING") String source,
      @BrilabexServiceParameter(
        name = "sourceType",
        description = "Source type (optional)",
        baseType = "STRING") String sourceType,
      @BrilabexServiceParameter(
        name = "values",
        description = "Data values",
        baseType = "INFOTABLE",
        aspects = {
            "isEntityDataShape:true" }) InfoTable values)
    throws Exception
  {
  }

  // Declared as replacing existing entries with the given values. The body is empty, so existing
  // entries stay as they are.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "AssignDataTableEntries",
    description = "Replaces existing data table entries",
    category = "DataTableEntries")
  public void AssignDataTableEntries(@BrilabexServiceParameter(
    name = "tags",
    description = "Tags",
    baseType = "TAGS",
    aspects = {
        "tagType:DataTags" }) TagCollection tags,
      @BrilabexServiceParameter(
        name = "location",
        description = "Location of the entry (optional)",
        baseType = "LOCATION") Location location,
      @BrilabexServiceParameter(
        name = "source",
        description = "Source of the entry (optional)",
        baseType = "STRING") String source,
      @BrilabexServiceParameter(
        name = "sourceType",
        description = "Source type (optional)",
        baseType = "STRING") String sourceType,
      @BrilabexServiceParameter(
        name = "values",
        description = "Data values",
        baseType = "INFOTABLE",
        aspects = {
            "isEntityDataShape:true" }) InfoTable values)
    throws Exception
  {
  }

  // Named as the deleteService of the DataTableEntries mapping, so mapped deletes resolve to this
  // method. It takes only the values infotable and does nothing with it.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "DeleteDataTableEntry",
    description = "Delete an existing data table entry",
    category = "DataTableEntries")
  public void DeleteDataTableEntry(@BrilabexServiceParameter(
    name = "values",
    description = "Data values",
    baseType = "INFOTABLE",
    aspects = {
        "isEntityDataShape:true" }) InfoTable values)
    throws Exception
  {
  }

  // Key-based delete taking the key as STRING. The empty body accepts null or unknown keys without
  // error.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "DeleteDataTableEntryByKey",
    description = "Delete an existing data table entry using its key value",
    category = "DataTableEntries")
  public void DeleteDataTableEntryByKey(@BrilabexServiceParameter(
    name = "key",
    description = "Key Value",
    baseType = "STRING") String key)
    throws Exception
  {
  }

  // The queryService of the DataTableEntries mapping. Its result carries both the
  // isEntityDataShape and isDataTableEntry aspects but is null here, so mapped lookups receive
  // null.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "GetDataTableEntry",
    description = "Get an existing data table entry",
    category = "DataTableEntries")
  @BrilabexServiceResult(
    name = "result",
    description = "Table entries",
    baseType = "INFOTABLE",
    aspects = {
        "isEntityDataShape:true",
        "isDataTableEntry:true" })
  public InfoTable GetDataTableEntry(@BrilabexServiceParameter(
    name = "values",
    description = "Data values",
    baseType = "INFOTABLE",
    aspects = {
        "isEntityDataShape:true" }) InfoTable values)
    throws Exception
  {
    return null;
  }

  // Key-based lookup with the same result aspects as GetDataTableEntry. It returns null for any
  // key.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "GetDataTableEntryByKey",
    description = "Get an existing data table entry using its key value",
    category = "DataTableEntries")
  @BrilabexServiceResult(
    name = "result",
    description = "Table entries",
    baseType = "INFOTABLE",
    aspects = {
        "isEntityDataShape:true",
        "isDataTableEntry:true" })
  public InfoTable GetDataTableEntryByKey(@BrilabexServiceParameter(
    name = "key",
    description = "Key Value",
    baseType = "STRING") String key)
    throws Exception
  {
    return null;
  }

  // PurgeDataTableEntries in the Maintenance category. The body removes nothing, so
  // GetDataTableEntryCount is unaffected.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "PurgeDataTableEntries",
    description = "Remove all data table entries",
    category = "Maintenance")
  public void PurgeDataTableEntries()
    throws Exception
  {
  }

  // Declared to return an empty infotable in the table's data shape. It returns null, so adding
  // rows to the result throws NullPointerException.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "CreateValues",
    description = "Create an empty info table of the correct datashape for this data table",
    category = "Values")
  @BrilabexServiceResult(
    name = "Values",
    description = "Created Infotable",
    baseType = "INFOTABLE",
    aspects = {
        "isEntityDataShape:true" })
  public InfoTable CreateValues()
    throws Exception
  {
    return null;
  }

  // Accepts values as a JSON object rather than an infotable. Both the input and the null result
  // are independent of the data shape.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "CreateValuesWithData",
    description = "Create an info table of the correct datashape for this stream and include data values",
    category = "Values")
  @BrilabexServiceResult(
    name = "Values",
    description = "Created Infotable",
    baseType = "INFOTABLE",
    aspects = {
        "isEntityDataShape:true" })
  public InfoTable CreateValuesWithData(@BrilabexServiceParameter(
    name = "values",
    description = "Data values (JSON Object)",
    baseType = "JSON") JSONObject values)
    throws Exception
  {
    return null;
  }

  // The listService of the DataTableEntries mapping. The 500 default for maxItems is an aspect,
  // not Java behaviour, so a direct Java call can pass null. The body returns null regardless of
  // maxItems.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "GetDataTableEntries",
    description = "Retrieve all table entries up to max items number",
    category = "Queries")
  @BrilabexServiceResult(
    name = "result",
    description = "Table entries",
    baseType = "INFOTABLE",
    aspects = {
        "isEntityDataShape:true",
        "isDataTableEntry:true" })
  public InfoTable GetDataTableEntries(@BrilabexServiceParameter(
    name = "maxItems",
    description = "Maximum number of items to return",
    baseType = "NUMBER",
    aspects = {
        "defaultValue:500" }) Double maxItems)
    throws Exception
  {
    return null;
  }

  // Only this values parameter adds the isQueryParameter:true aspect, marking it as match criteria
  // rather than data to store. The result is null.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "FindDataTableEntries",
    description = "Retrieve all table entries that match the provided values",
    category = "Queries")
  @BrilabexServiceResult(
    name = "result",
    description = "Table entries",
    baseType = "INFOTABLE",
    aspects = {
        "isEntityDataShape:true",
        "isDataTableEntry:true" })
  public InfoTable FindDataTableEntries(@BrilabexServiceParameter(
    name = "values",
    description = "Data values",
    baseType = "INFOTABLE",
    aspects = {
        "isEntityDataShape:true",
        "isQueryParameter:true" }) InfoTable values)
    throws Exception
  {
    return null;
  }

  // Bulk delete by matching values. Its empty body differs from DeleteDataTableEntry only in the
  // service name.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "DeleteDataTableEntries",
    description = "Delete all table entries that match the provided values",
    category = "DataTableEntries")
  public void DeleteDataTableEntries(@BrilabexServiceParameter(
    name = "values",
    description = "Data values",
    baseType = "INFOTABLE",
    aspects = {
        "isEntityDataShape:true" }) InfoTable values)
    throws Exception
  {
  }

  // Unlike the other services, this one has no category attribute. It declares an INTEGER result
  // but returns a null Integer, so assigning the result to an int throws NullPointerException.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "GetDataTableEntryCount",
    description = "Get an count of data table entries")
  @BrilabexServiceResult(
    name = "result",
    description = "Table entry count",
    baseType = "INTEGER")
  public Integer GetDataTableEntryCount()
    throws Exception
  {
    return null;
  }

  // The parameter order is values, maxItems, tags, source, query. maxItems is a boxed Double with
  // a 500 default aspect. The body applies none of these filters and returns null.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "QueryDataTableEntries",
    description = "Retrieve all table entries that match the query parameters",
    category = "Queries")
  @BrilabexServiceResult(
    name = "result",
    description = "Table entries",
    baseType = "INFOTABLE",
    aspects = {
        "isEntityDataShape:true",
        "isDataTableEntry:true" })
  public InfoTable QueryDataTableEntries(@BrilabexServiceParameter(
    name = "values",
    description = "Data values",
    baseType = "INFOTABLE",
    aspects = {
        "isEntityDataShape:true" }) InfoTable values,
      @BrilabexServiceParameter(
        name = "maxItems",
        description = "Maximum number of items to return",
        baseType = "NUMBER",
        aspects = {
            "defaultValue:500" }) Double maxItems,
      @BrilabexServiceParameter(
        name = "tags",
        description = "Tags (optional)",
        baseType = "TAGS",
        aspects = {
            "tagType:DataTags" }) TagCollection tags,
      @BrilabexServiceParameter(
        name = "source",
        description = "Source (optional)",
        baseType = "STRING") String source,
      @BrilabexServiceParameter(
        name = "query",
        description = "Query definition",
        baseType = "QUERY") JSONObject query)
    throws Exception
  {
    return null;
  }

  // The parameter order here is maxItems, searchExpression, tags, query, source, which differs
  // from QueryDataTableEntries, so positional Java callers must not reuse that call shape. It
  // returns null.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  @BrilabexServiceDefinition(
    name = "SearchDataTableEntries",
    description = "Retrieve all table entries that match the search query parameters",
    category = "Queries")
  @BrilabexServiceResult(
    name = "result",
    description = "Table entries",
    baseType = "INFOTABLE",
    aspects = {
        "isEntityDataShape:true",
        "isDataTableEntry:true" })
  public InfoTable SearchDataTableEntries(@BrilabexServiceParameter(
    name = "maxItems",
    description = "Maximum number of items to return",
    baseType = "NUMBER",
    aspects = {
        "defaultValue:500" }) Double maxItems,
      @BrilabexServiceParameter(
        name = "searchExpression",
        description = "Search expression",
        baseType = "STRING") String searchExpression,
      @BrilabexServiceParameter(
        name = "tags",
        description = "Tags (optional)",
        baseType = "TAGS",
        aspects = {
            "tagType:DataTags" }) TagCollection tags,
      @BrilabexServiceParameter(
        name = "query",
        description = "Query definition",
        baseType = "QUERY") JSONObject query,
      @BrilabexServiceParameter(
        name = "source",
        description = "Source (optional)",
        baseType = "STRING") String source)
    throws Exception
  {
    return null;
  }

  // Returns null instead of an empty map, so code that walks this table's dependencies must check
  // for null.
  @Override
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  public EntityReferenceTypeMap getDependencies()
  {
    return null;
  }

  // Returns null, so a switch on the result throws NullPointerException.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  public RelationshipTypes.BrilabexRelationshipTypes getDataType()
  {
    return null;
  }

  // Same null result as getDataType; callers comparing with equals must call it on a constant, not
  // on this result.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  public RelationshipTypes.BrilabexRelationshipTypes getItemEntityType()
  {
    return null;
  }

  // Comes from IFeed and, unlike the other public methods, carries no extension annotation.
  // maxItems is a primitive int here, whereas the services use a boxed Double. startTime is taken
  // as a String and not parsed. The result is null.
  @Override
  public InfoTable getFeedEntries(String startTime, int maxItems)
    throws Exception
  {
    return null;
  }

  // Returns null for the item entity name.
  @Override
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  public String getItemEntityName()
  {
    return null;
  }

  // Returns null for the item collection name, matching getItemEntityName.
  @Override
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 })
  public String getItemCollectionName()
  {
    return null;
  }

  // Protected hook with canOverride = true. It returns false, so unless a subclass overrides it,
  // the table reports that it is not stored encrypted.
  @BrilabexExtensionApiMethod(
    since = {
        6, 6 },
    canOverride = true)
  protected boolean isStoredAsEncrypted()
  {
    return false;
  }
}
