/*
 * Declares a stream entity type for the platform and publishes its services to callers. The class
 * annotations bind it to the Stream shape, group entry services into named mappings and define two
 * configuration tables. The method annotations publish each public service with its parameter and
 * result base types. Every method body shown is either empty or returns null, so each service
 * accepts its arguments and produces no data and no stored change. The lifecycle hooks
 * validateConfiguration, initializeEntity, initializeThing, dispose and getDependencies carry
 * requiresSuper, so overriding subclasses are marked to call up to them.
 */
package com.brilabex.streams;

import com.brilabex.contentmanagement.ImportedEntityCollection;
import com.brilabex.datastorage.DataThing;
import com.brilabex.entities.collections.EntityReferenceTypeMap;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinition;
import com.brilabex.metadata.annotations.BrilabexDataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexFieldDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.persistence.common.ClassicStreamServiceProvider;
import com.brilabex.persistence.provider.IDataEntryCloseableIterator;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.TagCollection;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.structs.Location;
import com.brilabex.types.primitives.structs.Timespan;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.slf4j.Logger;

/**
 * Class-level annotations do three things. They bind this type to the Stream shape. They form two
 * service mappings: StreamEntries ties its query, delete and list roles to GetStreamEntry,
 * DeleteStreamEntry and GetStreamEntriesWithData, and StreamEntryCount lists GetStreamEntryCount.
 * They declare two single-row configuration tables: Settings at ordinal 0, holding a data shape
 * name and a JSON accumulated shape, and PersistenceProviderCustomSettings at ordinal 2, holding
 * one infotable. The class is flagged instantiable and extensible, and
 * ClassicStreamServiceProvider is its provider type.
 */
@com.brilabex.metadata.annotations.BrilabexImplementedShapeDefinitions(
        shapes = { @com.brilabex.metadata.annotations.BrilabexImplementedShapeDefinition(name = "Stream") })
@com.brilabex.metadata.annotations.BrilabexServiceMappings(
        mappings = {
                @com.brilabex.metadata.annotations.BrilabexServiceMapping(
                        name = "StreamEntries", 
                        description = "Mapped services for stream entries", 
                        queryService = "GetStreamEntry", 
                        deleteService = "DeleteStreamEntry", 
                        listService = "GetStreamEntriesWithData"),
                @com.brilabex.metadata.annotations.BrilabexServiceMapping(
                        name = "StreamEntryCount", 
                        description = "Mapped service for stream entry count", 
                        queryService = "", 
                        deleteService = "", 
                        listService = "GetStreamEntryCount") })
@com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinitions(
        tables = { @com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinition(
                name = "Settings", 
                description = "Data Shape Configuration", 
                isMultiRow = false, 
                ordinal = 0, 
                dataShape = @com.brilabex.metadata.annotations.BrilabexDataShapeDefinition(fields = 
                    {
                    @com.brilabex.metadata.annotations.BrilabexFieldDefinition(name = "dataShape", description = "Data shape", baseType = "DATASHAPENAME", aspects = "friendlyName:Data Shape", ordinal = 0), 
                    @com.brilabex.metadata.annotations.BrilabexFieldDefinition(name = "accumulatedDataShape", description = "Accumulated Data shape", baseType = "JSON", aspects = "friendlyName:Accumulated Data Shape", ordinal = 1) })),
                @BrilabexConfigurationTableDefinition(
                    name = "PersistenceProviderCustomSettings", 
                    description = "Configurable options to tune Stream performance", 
                    ordinal = 2, 
                    isMultiRow = false, 
                    dataShape = @BrilabexDataShapeDefinition(fields =  
                    {@BrilabexFieldDefinition(
                        name = "customConfigTable",
                        description = "Persistence Provider Custom Config Table", 
                        baseType = "INFOTABLE", 
                        aspects = "friendlyName:Persistence Provider Custom Settings Table", 
                        ordinal = 0)}))})
@com.brilabex.metadata.annotations.BrilabexExtensionApiClass
                (since = { 6, 6 }, 
                canInstantiate = true, 
                canExtendOrImplement = true)
public class StreamThing extends DataThing<ClassicStreamServiceProvider>
        implements com.brilabex.interfaces.IData, com.brilabex.types.IFeed, com.brilabex.interfaces.IDynamicServiceShape,IStream
{
    // Static, so one logger is shared by every instance and subclass; it starts null, so a
    // subclass must assign it before logging through it or the call throws NullPointerException.
    protected static Logger _logger = null;
    // Public compile-time constant fixed at 5000, readable by other classes without an instance.
    public static final int PURGE_BLOCK_SIZE = 5000;

    // No-argument constructor with an empty body, exposed through the extension API so the
    // platform can create instances, in line with canInstantiate on the class.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    public StreamThing()
    {
    }

    // Returns null rather than an iterator for the given timespan, so a caller that loops over the
    // result must null-check it first; the declared element type ties iteration to StreamEntry
    // objects.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {7, 0, 1})
    public IDataEntryCloseableIterator<StreamEntry> getEntryIterator(Timespan timespan) throws Exception {
        return null;
    }

    
    // Empty override flagged canOverride and requiresSuper: subclasses may add checks on the
    // imported entity collection but are marked to call this version too. It throws nothing here,
    // so validation as written always passes.
    @Override
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 }, 
            canOverride = true, 
            requiresSuper = true)
    public void validateConfiguration(
            ImportedEntityCollection importedEntityCollection)
            throws Exception
    {
    }

    // Entity-level initialization hook under the same override rules; as written it changes no
    // state, and the static logger stays null.
    @Override
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 }, 
            canOverride = true, 
            requiresSuper = true)
    public void initializeEntity() throws Exception
    {
    }

    // Thing-level initialization hook, likewise empty and flagged requiresSuper; subclasses that
    // set up per-instance state do it in their own override while still calling this one.
    @Override
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 }, 
            canOverride = true, 
            requiresSuper = true)
    public void initializeThing() throws Exception
    {
    }

    // Teardown hook with an empty body, so disposal here releases nothing; subclasses that acquire
    // resources must release them in their own override while still calling super as the
    // annotation requires.
    @Override
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 }, 
            canOverride = true, 
            requiresSuper = true)
    public void dispose() throws Exception
    {
    }

    // Returns null instead of a shape name, so callers that compare or look up the name must
    // handle the null case.
    @Override
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    public String getDataShapeName()
    {
        return null;
    }
    
    // Published as the GetDataShape service in the DataShape category with a DATASHAPENAME result;
    // it returns null regardless of the dataShape field in the Settings table.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "GetDataShape", 
            description = "Get the currently assigned data shape", 
            category = "DataShape")
    @com.brilabex.metadata.annotations.BrilabexServiceResult(
            name = "result", 
            description = "Data shape name", 
            baseType = "DATASHAPENAME")
    public String GetDataShape()
    {
        return null;
    }
    
    // Published as SetDataShape with one DATASHAPENAME parameter; the body is empty, so the name
    // passed in is discarded and a later GetDataShape or getDataShapeName call still returns null.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "SetDataShape", 
            description = "Sets the currently assigned data shape", 
            category = "DataShape")
    public void SetDataShape(
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "name", 
                description = "Data shape name", 
                baseType = "DATASHAPENAME") String name)
    throws Exception
    {
    }
    
    // Overridable accessor for the shape definition itself; it returns null, so code that reads
    // fields from the returned definition must guard against null first.
    @Override
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true)
    public DataShapeDefinition getDataShape()
    {
        return null;
    }
    
    // Counterpart for the accumulatedDataShape JSON field in the Settings table; overridable, and
    // it returns null here whatever that field holds.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true)
    public DataShapeDefinition getAccumulatedDataShape()
    {
        return null;
    }
    
    // Registered as the delete service of the StreamEntries mapping and takes a string entry ID;
    // the body is empty, so no entry is removed and an unknown or null ID raises no error.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "DeleteStreamEntry", 
            description = "Delete a specific stream entry given a stream entry ID", 
            category = "StreamEntries")
    public void DeleteStreamEntry(
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "streamEntryId", 
                description = "Stream entry ID", 
                baseType = "STRING") String streamEntryId) throws Exception
    {
    }
    
    // Query service of the StreamEntries mapping; the result aspects mark the result as shaped by
    // the entity data shape and as a stream entry, yet the method returns null for any ID,
    // including null.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "GetStreamEntry", 
            description = "Retrieve a specific stream entry given a stream entry ID", 
            category = "StreamEntries")
    @com.brilabex.metadata.annotations.BrilabexServiceResult(
            name = "result", 
            description = "Stream entry", 
            baseType = "INFOTABLE", 
            aspects = { "isEntityDataShape:true", "isStreamEntry:true" })
    public InfoTable GetStreamEntry(
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "streamEntryId", 
                description = "Stream entry ID", 
                baseType = "STRING") String streamEntryId)
    throws Exception
    {
        return null;
    }
    
    // List service of the StreamEntryCount mapping, typed NUMBER and so returned as a boxed
    // Double; it returns null, so unboxing the result into a primitive double throws
    // NullPointerException.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "GetStreamEntryCount", 
            description = "Retrieve a count of stream entries", 
            category = "StreamEntries")
    @com.brilabex.metadata.annotations.BrilabexServiceResult(
            name = "result", 
            description = "Stream entry count", 
            baseType = "NUMBER")
    public Double GetStreamEntryCount()
    throws Exception
    {
        return null;
    }
    
    // Declared to return an infotable in the EntityList shape; it returns null and does not
    // consult getDataShape(), which is itself null here.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "GetFieldNames", 
            description = "Retrieve a list of field names for the data shape associated with this stream", 
            category = "Fields")
    @com.brilabex.metadata.annotations.BrilabexServiceResult(
            name = "result", 
            description = "Field names", 
            baseType = "INFOTABLE", 
            aspects = "dataShape:EntityList")
    public InfoTable GetFieldNames()
    throws Exception
    {
        return null;
    }
    
    // Same result shape as GetFieldNames with a BASETYPENAME filter; the type argument is not read
    // and the method returns null for any type, including null.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "GetFieldNamesByType", 
            description = "Retrieve a list of field names for the data shape associated with this stream, of a specific type", 
            category = "Fields")
    @com.brilabex.metadata.annotations.BrilabexServiceResult(
            name = "result", 
            description = "Field names", 
            baseType = "INFOTABLE", 
            aspects = "dataShape:EntityList")
    public InfoTable GetFieldNamesByType(
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "type", 
                description = "Base type name", 
                baseType = "BASETYPENAME") String type)
    throws Exception
    {
        return null;
    }
    
    // Batch add that takes an infotable in the StreamEntryWithValues shape; the body is empty, so
    // an empty, null or populated table all leave the stream unchanged.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "AddStreamEntries", 
            description = "Add multiple stream entries", 
            category = "StreamEntries")
    public void AddStreamEntries(
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "values", 
                description = "Stream entry values", 
                baseType = "INFOTABLE", 
                aspects = "dataShape:StreamEntryWithValues") InfoTable values)
    throws Exception
    {
    }
    
    // Service form of single-entry insertion. Timestamp, location and tags are described as
    // optional, source and sourceType are plain strings, and values is an infotable in the entity
    // data shape. The body is empty and does not forward to addStreamEntry below, so nothing is
    // stored.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "AddStreamEntry", 
            description = "Add a new stream entry", 
            category = "StreamEntries")
    public void AddStreamEntry(
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "timestamp", 
                description = "Event time (optional)", 
                baseType = "DATETIME") DateTime timestamp, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "location", 
                description = "Location of the entry (optional)", 
                baseType = "LOCATION") Location location, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "source", 
                description = "Source of the event", 
                baseType = "STRING") String source, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "sourceType", 
                description = "Source type (User,Thing)", 
                baseType = "STRING") String sourceType, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "tags", 
                description = "Tags (optional)", 
                baseType = "TAGS", 
                aspects = "tagType:DataTags") TagCollection tags, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "values", 
                description = "Data values", 
                baseType = "INFOTABLE", 
                aspects = "isEntityDataShape:true") InfoTable values)
    throws Exception
    {
    }
    
    // Overrides an inherited declaration and takes a ValueCollection instead of an infotable for
    // the values; the body is empty, so it stores nothing and null arguments raise no error.
    @Override
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    public void addStreamEntry(
            DateTime timestamp, 
            Location location, 
            String source, 
            String sourceType, 
            TagCollection tags, 
            ValueCollection values)
    throws Exception
    {
    }
    
    // Takes the target entry ID plus replacement location, source, tags and values; unlike
    // AddStreamEntry it has no timestamp or sourceType parameter. The body is empty, so no stored
    // entry is changed.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "UpdateStreamEntry", 
            description = "Update an existing stream entry", 
            category = "StreamEntries")
    public void UpdateStreamEntry(
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "streamEntryId", 
                description = "Stream entry ID", 
                baseType = "STRING") String streamEntryId, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "location", 
                description = "Location of the entry (optional)", 
                baseType = "LOCATION") Location location, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "source", 
                description = "Source of the event", 
                baseType = "STRING") String source, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "tags", 
                description = "Tags (optional)", 
                baseType = "TAGS", 
                aspects = "tagType:DataTags") TagCollection tags, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "values", 
                description = "Data values", 
                baseType = "INFOTABLE", 
                aspects = "isEntityDataShape:true") InfoTable values)
    throws Exception
    {
    }
    
    // Declared to build an empty infotable in this stream's entity data shape, with the result
    // named Values; it returns null, so callers must null-check the result before adding rows to
    // it.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "CreateValues", 
            description = "Create an empty info table of the correct datashape for this stream", 
            category = "Values")
    @com.brilabex.metadata.annotations.BrilabexServiceResult(
            name = "Values",
            description = "Created Infotable",
            baseType = "INFOTABLE", 
            aspects = "isEntityDataShape:true")
    public InfoTable CreateValues()
    throws Exception
    {
        return null;
    }

    // Variant that takes a JSON object of data values; the object is not read and the method
    // returns null for any input.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "CreateValuesWithData", 
            description = "Create an info table of the correct datashape for this stream and include data values", 
            category = "Values")
    @com.brilabex.metadata.annotations.BrilabexServiceResult(
            name = "Values",
            description = "Created Infotable",
            baseType = "INFOTABLE", 
            aspects = "isEntityDataShape:true")
    public InfoTable CreateValuesWithData(
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
            name = "values",
            description = "Data values (JSON Object)", 
            baseType = "JSON") JSONObject values)
    throws Exception
    {
        return null;
    }
    
    // Maintenance service over a startDate to endDate range, with an immediate flag whose declared
    // default aspect is false. The body is empty, so no entries are deleted for any range,
    // including a reversed or null one, and the flag has no effect.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "PurgeStreamEntries", 
            description = "Purge stream entries for a specified date range", 
            category = "Maintenance")
    public void PurgeStreamEntries(
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "startDate", 
                description = "Start time", 
                baseType = "DATETIME") DateTime startDate, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "endDate", 
                description = "End time", 
                baseType = "DATETIME") DateTime endDate, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "immediate", 
                description = "Delete immediately", 
                baseType = "BOOLEAN", 
                aspects = "defaultValue:false") Boolean immediate)
    throws Exception
    {
    }
    
    // Lists entries without data: the result aspects mark stream-entry rows but not the entity
    // data shape. maxItems is a boxed Double with a declared default aspect of 500, and
    // oldestFirst sets sort direction per its description; both are ignored and null is returned.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "GetStreamEntries", 
            description = "Get all stream entries (without data)", 
            category = "Queries")
    @com.brilabex.metadata.annotations.BrilabexServiceResult(
            name = "result", 
            description = "Table entries", 
            baseType = "INFOTABLE", 
            aspects = { "isStreamEntry:true" })
    public InfoTable GetStreamEntries(
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "maxItems", 
                description = "Maximum number of items to return", 
                baseType = "NUMBER", 
                aspects = "defaultValue:500") Double maxItems,
            @BrilabexServiceParameter(
                name = "oldestFirst", 
                description = "Search/sort from oldest to newest", 
                baseType = "BOOLEAN") Boolean oldestFirst)
    throws Exception
    {
        return null;
    }
    
    // List service of the StreamEntries mapping, marked with both the entity-shape and
    // stream-entry aspects; it takes the same maxItems and oldestFirst pair as GetStreamEntries
    // and likewise returns null.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "GetStreamEntriesWithData", 
            description = "Get all stream entries (with data)", 
            category = "Queries")
    @com.brilabex.metadata.annotations.BrilabexServiceResult(
            name = "result", 
            description = "Table entries", 
            baseType = "INFOTABLE", 
            aspects = { "isEntityDataShape:true", "isStreamEntry:true" })
    public InfoTable GetStreamEntriesWithData(
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "maxItems", 
                description = "Maximum number of items to return", 
                baseType = "NUMBER", 
                aspects = "defaultValue:500") Double maxItems, 
            @BrilabexServiceParameter(
                name = "oldestFirst", 
                description = "Search/sort from oldest to newest", 
                baseType = "BOOLEAN") Boolean oldestFirst)
        throws Exception
    {
        return null;
    }

    // Third listing over the same parameter pair, marked only with the entity data shape aspect,
    // for data rows without entry detail per its description; it returns null.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "GetStreamData", 
            description = "Get all stream data (no entry detail)", 
            category = "Queries")
    @com.brilabex.metadata.annotations.BrilabexServiceResult(
            name = "result", 
            description = "Table entries", 
            baseType = "INFOTABLE", 
            aspects = { "isEntityDataShape:true" })
    public InfoTable GetStreamData(
            @BrilabexServiceParameter(
                name = "maxItems", 
                description = "Maximum number of items to return", 
                baseType = "NUMBER", 
                aspects = "defaultValue:500") Double maxItems, 
            @BrilabexServiceParameter(
                name = "oldestFirst", 
                description = "Search/sort from oldest to newest", 
                baseType = "BOOLEAN") Boolean oldestFirst)
    throws Exception
    {
        return null;
    }

    
    // Filtering query over eight parameters: maxItems, source, data tags, model-type source tags,
    // a start and end date, oldestFirst and a QUERY-typed JSON definition. None of them is read,
    // and it returns null whatever filters are passed.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "QueryStreamEntriesWithData", 
            description = "Query stream entries (with data), along with filter and sort criteria", 
            category = "Queries")
    @com.brilabex.metadata.annotations.BrilabexServiceResult(
            name = "result", 
            description = "Table entries", 
            baseType = "INFOTABLE", 
            aspects = { "isEntityDataShape:true", "isStreamEntry:true" })
    public InfoTable QueryStreamEntriesWithData(
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "maxItems", 
                description = "Maximum number of items to return", 
                baseType = "NUMBER", 
                aspects = "defaultValue:500") Double maxItems, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "source", 
                description = "Source of this entry (optional)", 
                baseType = "STRING") String source, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "tags", 
                description = "Tags", 
                baseType = "TAGS", 
                aspects = "tagType:DataTags") TagCollection tags, 
            @BrilabexServiceParameter(
                name = "sourceTags", 
                description = "Source Tags", 
                baseType = "TAGS", 
                aspects = "tagType:ModelTags") TagCollection sourceTags, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "startDate", 
                description = "Start time", 
                baseType = "DATETIME") DateTime startDate, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "endDate", 
                description = "End time", 
                baseType = "DATETIME") DateTime endDate, 
            @BrilabexServiceParameter(
                name = "oldestFirst", 
                description = "Search/sort from oldest to newest", 
                baseType = "BOOLEAN") Boolean oldestFirst, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "query", 
                description = "Query definition", 
                baseType = "QUERY") JSONObject query)
    throws Exception
    {
        return null;
    }
    
    // Same eight parameters as QueryStreamEntriesWithData, but declared with only the entity data
    // shape aspect; it returns null for any filter.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "QueryStreamData", 
            description = "Query stream data (no stream entry details), along with filter and sort criteria", 
            category = "Queries")
    @com.brilabex.metadata.annotations.BrilabexServiceResult(
            name = "result", 
            description = "Table entries", 
            baseType = "INFOTABLE", 
            aspects = { "isEntityDataShape:true" })
    public InfoTable QueryStreamData(
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "maxItems", 
                description = "Maximum number of items to return", 
                baseType = "NUMBER", 
                aspects = "defaultValue:500") Double maxItems, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "source", 
                description = "Source of this entry (optional)", 
                baseType = "STRING") String source, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "tags", 
                description = "Tags", 
                baseType = "TAGS", 
                aspects = "tagType:DataTags") TagCollection tags, 
            @BrilabexServiceParameter(
                name = "sourceTags", 
                description = "Source Tags", 
                baseType = "TAGS", 
                aspects = "tagType:ModelTags") TagCollection sourceTags, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "startDate", 
                description = "Start time", 
                baseType = "DATETIME") DateTime startDate, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "endDate", 
                description = "End time", 
                baseType = "DATETIME") DateTime endDate, 
            @BrilabexServiceParameter(
                name = "oldestFirst", 
                description = "Search/sort from oldest to newest", 
                baseType = "BOOLEAN") Boolean oldestFirst, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "query", 
                description = "Query definition", 
                baseType = "QUERY") JSONObject query)
    throws Exception
    {
        return null;
    }

    // Same eight parameters again, with a declared result that carries only the stream-entry
    // aspect; it returns null for any filter, including all-null arguments.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    @com.brilabex.metadata.annotations.BrilabexServiceDefinition(
            name = "QueryStreamEntries", 
            description = "Query stream entries (without data), along with filter and sort criteria", 
            category = "Queries")
    @com.brilabex.metadata.annotations.BrilabexServiceResult(
            name = "result", 
            description = "Table entries", 
            baseType = "INFOTABLE", 
            aspects = { "isStreamEntry:true" })
    public InfoTable QueryStreamEntries(
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "maxItems", 
                description = "Maximum number of items to return", 
                baseType = "NUMBER", 
                aspects = "defaultValue:500") Double maxItems, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "source", 
                description = "Source of this entry (optional)", 
                baseType = "STRING") String source, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "tags", 
                description = "Tags", 
                baseType = "TAGS", 
                aspects = "tagType:DataTags") TagCollection tags, 
            @BrilabexServiceParameter(
                name = "sourceTags", 
                description = "Source Tags", 
                baseType = "TAGS", 
                aspects = "tagType:ModelTags") TagCollection sourceTags, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "startDate", 
                description = "Start time", 
                baseType = "DATETIME") DateTime startDate, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "endDate", 
                description = "End time", 
                baseType = "DATETIME") DateTime endDate, 
            @BrilabexServiceParameter(
                name = "oldestFirst", 
                description = "Search/sort from oldest to newest", 
                baseType = "BOOLEAN") Boolean oldestFirst, 
            @com.brilabex.metadata.annotations.BrilabexServiceParameter(
                name = "query", 
                description = "Query definition", 
                baseType = "QUERY") JSONObject query)
    throws Exception
    {
        return null;
    }

    // Feed method overriding an inherited member, with no extension API annotation; it takes a
    // start time as a string and a primitive int limit. It returns null, so feed consumers receive
    // no table and must handle null.
    @Override
    public InfoTable getFeedEntries(String startTime, int maxItems) throws Exception
    {
        return null;
    }

    // Returns null in place of an item entity name, so consumers must handle null before using it
    // as a lookup key.
    @Override
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    public String getItemEntityName()
    {
        return null;
    }
    
    // Also returns null for the collection name, so it pairs with getItemEntityName in giving
    // callers no name to resolve.
    @Override
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    public String getItemCollectionName()
    {
        return null;
    }

    // Overridable and flagged requiresSuper; it returns null rather than a reference map, so
    // overriding code that calls super and adds its own dependencies must create the map itself
    // when the result is null.
    @Override
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(
        since = {6, 6}, 
        canOverride = true, 
        requiresSuper = true)
    public EntityReferenceTypeMap getDependencies()
    {
        return null;
    }
    
    // Returns null for the relationship type of this thing's data, so callers that switch on the
    // result must handle null first.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    public RelationshipTypes.BrilabexRelationshipTypes getDataType()
    {
        return null;
    }
    // Returns null for the relationship type of its items, as getDataType does for its data.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = { 6, 6 })
    public RelationshipTypes.BrilabexRelationshipTypes getItemEntityType()
    {
        return null;
    }

    // Takes the same arguments as addStreamEntry; the body is empty, so the timestamp, tags and
    // values are discarded and no entry is written, either immediately or later.
    @com.brilabex.metadata.annotations.BrilabexExtensionApiMethod(since = {6, 6})
    public void addStreamEntryImmediately(DateTime timestamp, 
            Location location, 
            String source, 
            String sourceType, 
            TagCollection tags, 
            ValueCollection values)
            throws Exception
    {
    }   
}
