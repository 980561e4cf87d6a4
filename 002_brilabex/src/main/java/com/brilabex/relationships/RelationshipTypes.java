/*
 * Groups three type vocabularies: entity types with byte codes, relationship types with short
 * codes and classification queries, and the node types that relationship types report. Each coded
 * enum pairs an instance code() with a static fromCode that takes the same code type. In the shown
 * bodies every code() returns 0, every fromCode returns null and every classification query
 * returns false or null, so no constant can be recovered from its code here. Two short constants
 * outside the enums name an unknown and a server node type.
 */
package com.brilabex.relationships;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since = {6,6})
public final class RelationshipTypes {

    // Both are compile-time constants, so Java inlines them into calling classes; changing either
    // value requires recompiling those callers, and 0x0000 on the next line is simply 0.
    public static final short UNKNOWN_NODE_TYPE = -1;
    public static final short SERVER_NODE_TYPE = 0x0000;

    // Its 34 constants fit in a byte, whose positive range ends at 127, and byte is the type that
    // code() and fromCode use.
    @BrilabexExtensionApiClass(since = {6,6})
    public static enum BrilabexEntityTypes {

        // Declaration order sets ordinal(), so inserting or reordering constants shifts every
        // later ordinal and changes the order values() returns; Enum.valueOf needs the exact name
        // and throws IllegalArgumentException otherwise.
        StyleDefinitions,
        Networks,
        PersistenceProviderPackages,
        Mashups,
        ScriptFunctionLibraries,
        Projects,
        Users,
        DirectoryServices,
        Widgets,
        Unknown,
        MediaEntities,
        Groups,
        PersistenceProviders,
        NotificationContents,
        ModelTags,
        LocalizationTables,
        Dashboards,
        DataAnalysisDefinitions,
        DataShapes,
        Things,
        Logs,
        Authenticators,
        ThingPackages,
        NotificationDefinitions,
        StateDefinitions,
        ApplicationKeys,
        ThingTemplates,
        ExtensionPackages,
        Organizations,
        Menus,
        Resources,
        ThingShapes,
        DataTags,
        Subsystems;

        // Returns 0 for every constant, so codes do not distinguish entity types in this body.
        @BrilabexExtensionApiMethod(since = {6,6})
        public byte code() {
        	return 0;
        }
        // Returns null for any byte, including 0, so fromCode(x.code()) gives null rather than x.
        @BrilabexExtensionApiMethod(since = {6,6})
        static public BrilabexEntityTypes fromCode(byte code) {
        	return null;
        }


    }

    // Has more than 127 constants, beyond a byte's positive range, and its codes use short, whose
    // positive range reaches 32767.
    @BrilabexExtensionApiClass(since = {6,6})
    public static enum BrilabexRelationshipTypes {
        // Singular and plural names are separate constants, such as Thing and Things or Group and
        // Groups, so matching by name must use the exact form; the list is not alphabetical, and
        // ordinal() follows this declaration order.
        RemoteEventBindings,
        Networks,
        Owner,
        OrganizationalUnit,
        Server,
        WikiPage,
        AlertAttributes,
        Widget,
        DesignTimePermissions,
        EventData,
        Unknown,
        Permission,
        InstanceVisibilityPermissions,
        Thing,
        ThingShapeDefinition,
        ConfigurationChanges,
        ReadPermissions,
        StreamEntries,
        Categories,
        WikiHistories,
        Things,
        PersistenceProvider,
        Roles,
        VisibilityPermissions,
        AlertConfigurations,
        Project,
        VocabularyTerm,
        Outputs,
        InstanceDesignTimePermissions,
        Group,
        ParameterDefinitions,
        ConfigurationTables,
        StreamEntry,
        DashboardItem,
        ThingTemplate,
        ThingDefinition,
        ValueStream,
        DirectoryServices,
        Groups,
        NotificationContents,
        Wikis,
        DataAnalysisDefinition,
        AlertDefinitions,
        ServiceDefinition,
        ServiceBinding,
        ValueStreamEntry,
        Connection,
        PropertyDefinition,
        Authenticators,
        PersistenceProviderPackage,
        NotificationDefinitions,
        StateDefinitions,
        ThingProperty,
        Organizations,
        GroupReference,
        Vocabulary,
        ApplicationKey,
        ServiceDefinitions,
        DashboardOwner,
        Dashboard,
        LocalizationTables,
        Permissions,
        ConfigurationTableDefinitions,
        Authenticator,
        ServiceMappings,
        EventExecutePermissions,
        LocalizationTable,
        GenericBinding,
        Role,
        Menus,
        RemoteEventBinding,
        ValueStreamEntries,
        MenuItems,
        CollaborationEntries,
        ThingShapes,
        CreatePermissions,
        AlertDefinition,
        DataTagVocabulary,
        Mashups,
        Subscriptions,
        ServiceMapping,
        Projects,
        Properties,
        PropertyBinding,
        HandlerDefinitions,
        Dashboards,
        Inputs,
        WikiHistory,
        ThingPackage,
        DataTableEntries,
        MenuItem,
        DataShape,
        ResultTypes,
        ExtensionPackages,
        InstanceRunTimePermissions,
        ServiceExecutePermissions,
        ServiceImplementations,
        SharedConfigurationTables,
        Connections,
        DataTable,
        PersistenceProviderPackages,
        ScriptFunctionLibraries,
        Users,
        EventDefinition,
        PropertyDefinitions,
        Network,
        Subsystem,
        ThingDefinitions,
        ValueStreams,
        Subscription,
        Log,
        Blogs,
        ExtensionPackage,
        ThingTemplates,
        NotificationDefinition,
        Resources,
        RemoteServiceBindings,
        Members,
        Organization,
        RemotePropertyBindings,
        GroupReferences,
        WikiPages,
        PropertyReadPermissions,
        FunctionDefinitions,
        RunTimePermissions,
        FieldDefinitions,
        ModelTags,
        Menu,
        DataShapeDefinition,
        DataTables,
        EventDefinitions,
        DataShapes,
        DirectoryService,
        ThingProperties,
        ThingPackages,
        PropertyWritePermissions,
        ApplicationKeys,
        ServiceImplementation,
        DataTags,
        Principal,
        RemotePropertyBinding,
        FieldDefinition,
        VisibilityPermission,
        Widgets,
        Mashup,
        EventSubscribePermissions,
        DeletePermissions,
        HandlerDefinition,
        RootEntities,
        Stream,
        PropertyBindings,
        FunctionDefinition,
        NotificationContent,
        Member,
        LogEntries,
        Resource,
        ResultType,
        ScriptFunctionLibrary,
        RootEntity,
        ImplementedShape,
        ConfigurationTableDefinition,
        UpdatePermissions,
        ServiceBindings,
        ConfigurationTable,
        Subsystems,
        StyleDefinitions,
        DashboardGroup,
        Category,
        User,
        DataTableEntry,
        ThingShape,
        ThingShapeDefinitions,
        MediaEntities,
        PersistenceProviders,
        VocabularyTerms,
        RemoteServiceBinding,
        StyleDefinition,
        Blog,
        LogEntry,
        Streams,
        MediaEntity,
        ConfigurationChange,
        Comment,
        DataAnalysisDefinitions,
        DataShapeDefinitions,
        Comments,
        ModelTagVocabulary,
        BlogEntry,
        Logs,
        OrganizationalUnits,
        CollaborationEntry,
        StateDefinition,
        Wiki,
        BlogEntries,
        ImplementedShapes;

        // Returns null for every constant, so callers cannot walk from a relationship type to its
        // container here.
        @BrilabexExtensionApiMethod(since = {6,6})
        public BrilabexRelationshipTypes getContainerType() { return null;}
        
        // Returns null rather than a BrilabexNodeTypes value.
        @BrilabexExtensionApiMethod(since = {6,6})
        public BrilabexNodeTypes getNodeType() { return null;}
        
        // Returns 0 for every constant, so a code alone cannot tell constants apart.
        @BrilabexExtensionApiMethod(since = {6,6})
        public short code() { return 0;}
        
        // This and the four predicates after it return false for every constant, so no
        // relationship type counts as a container, top-level entity collection, entity, data or
        // collaboration here.
        @BrilabexExtensionApiMethod(since = {6,6})
        public boolean isContainer() { return false;}
        
        @BrilabexExtensionApiMethod(since = {6,6})
        public boolean isTopLevelEntityCollection() { return false;}
        
        @BrilabexExtensionApiMethod(since = {6,6})
        public boolean isEntity() { return false;}
        
        @BrilabexExtensionApiMethod(since = {6,6})
        public boolean isData() { return false;}

        @BrilabexExtensionApiMethod(since = {6,6})
        public boolean isCollaboration() { return false;}

        // Returns null for any short, so valid and unknown codes look the same and callers must
        // check for null.
        @BrilabexExtensionApiMethod(since = {6,6})
        static public BrilabexRelationshipTypes fromCode(short code)
        {
            return null;
        }

    }

    // Has no members beyond those of Enum, so a value is identified only by name() or ordinal(),
    // from CollaborationContainer at 0 to Other at 7; getNodeType on BrilabexRelationshipTypes
    // returns this type.
    @BrilabexExtensionApiClass(since = {6,6})
    public static enum BrilabexNodeTypes {

        CollaborationContainer, Entity, DataContainer, EntityCollection, Collaboration, Data, SubEntity, Other;

    }

}
