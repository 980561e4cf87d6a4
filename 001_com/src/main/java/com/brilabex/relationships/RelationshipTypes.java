package com.brilabex.relationships;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/**
 * The BrilaBex relationships
 * 
 * 
 */
@BrilabexExtensionApiClass(since={6,6})
public final class RelationshipTypes {

	/** The 'Unknown' node type **/
	public static final short UNKNOWN_NODE_TYPE = -1;

	/** The 'server' node type **/
	public static final short SERVER_NODE_TYPE = 0;

	/**
	 * 
	 * 
	 * The BrilaBex entity types
	 * 
	 *
	 */
	@BrilabexExtensionApiClass(since={6,6})
	public static enum BrilabexEntityTypes {
		
		/** unknown **/
		Unknown((byte) -1),
		
		/** things **/
		Things((byte) 10, BrilabexRelationshipTypes.Things, BrilabexRelationshipTypes.Thing),

		/** thing shapes **/
		ThingShapes((byte) 11, BrilabexRelationshipTypes.ThingShapes, BrilabexRelationshipTypes.ThingShape),
		
		/** thing templates **/
		ThingTemplates((byte) 12, BrilabexRelationshipTypes.ThingTemplates, BrilabexRelationshipTypes.ThingTemplate),

		/** thing packages **/
		ThingPackages((byte) 13, BrilabexRelationshipTypes.ThingPackages, BrilabexRelationshipTypes.ThingPackage),

		/** networks **/
		Networks((byte) 14, BrilabexRelationshipTypes.Networks, BrilabexRelationshipTypes.Network),

		/** data shapes **/
		DataShapes((byte) 15, BrilabexRelationshipTypes.DataShapes, BrilabexRelationshipTypes.DataShape),

		/** model tags **/
		ModelTags((byte) 20, BrilabexRelationshipTypes.ModelTags, BrilabexRelationshipTypes.ModelTagVocabulary),
		
		/** data tags **/
		DataTags((byte) 21, BrilabexRelationshipTypes.DataTags, BrilabexRelationshipTypes.DataTagVocabulary),

		/** mashups **/
		Mashups((byte) 30, BrilabexRelationshipTypes.Mashups, BrilabexRelationshipTypes.Mashup),

		/** widgets **/
		Widgets((byte) 31, BrilabexRelationshipTypes.Widgets, BrilabexRelationshipTypes.Widget),		

		/** style definitions **/
		StyleDefinitions((byte) 32, BrilabexRelationshipTypes.StyleDefinitions, BrilabexRelationshipTypes.StyleDefinition),				

		/** state definitions **/
		StateDefinitions((byte) 33, BrilabexRelationshipTypes.StateDefinitions, BrilabexRelationshipTypes.StateDefinition),				

		/** menus **/
		Menus((byte) 34, BrilabexRelationshipTypes.Menus, BrilabexRelationshipTypes.Menu),

		/** media entities **/
		MediaEntities((byte) 35, BrilabexRelationshipTypes.MediaEntities, BrilabexRelationshipTypes.MediaEntity),

		/** LocalizationTables **/
		LocalizationTables((byte) 36, BrilabexRelationshipTypes.LocalizationTables, BrilabexRelationshipTypes.LocalizationTable),

		/** Dashboards **/
		Dashboards((byte) 39, BrilabexRelationshipTypes.Dashboards, BrilabexRelationshipTypes.Dashboard),
		
		/** Logs **/
		Logs((byte) 40, BrilabexRelationshipTypes.Logs, BrilabexRelationshipTypes.Log),

		/** users **/
		Users((byte) 50, BrilabexRelationshipTypes.Users, BrilabexRelationshipTypes.User),

		/** groups **/
		Groups((byte) 51, BrilabexRelationshipTypes.Groups, BrilabexRelationshipTypes.Group),

		/** organizations **/
		Organizations((byte) 52, BrilabexRelationshipTypes.Organizations, BrilabexRelationshipTypes.Organization),
		
		/** application keys **/
		ApplicationKeys((byte) 53, BrilabexRelationshipTypes.ApplicationKeys, BrilabexRelationshipTypes.ApplicationKey),

		/** directory services **/
		DirectoryServices((byte) 54, BrilabexRelationshipTypes.DirectoryServices, BrilabexRelationshipTypes.DirectoryService),

		/** authenticators **/
		Authenticators((byte) 55, BrilabexRelationshipTypes.Authenticators, BrilabexRelationshipTypes.Authenticator),
		
		/** resources **/
		Resources((byte) 60, BrilabexRelationshipTypes.Resources, BrilabexRelationshipTypes.Resource),

		/** script function libraries **/
		ScriptFunctionLibraries((byte) 61, BrilabexRelationshipTypes.ScriptFunctionLibraries, BrilabexRelationshipTypes.ScriptFunctionLibrary),
		
		/** extension packages **/
		ExtensionPackages((byte) 70, BrilabexRelationshipTypes.ExtensionPackages, BrilabexRelationshipTypes.ExtensionPackage),

		/** subsystems **/ 
		Subsystems((byte) 80, BrilabexRelationshipTypes.Subsystems, BrilabexRelationshipTypes.Subsystem),
		
		/** persistence provider packages **/ 
		PersistenceProviderPackages((byte) 90, BrilabexRelationshipTypes.PersistenceProviderPackages, BrilabexRelationshipTypes.PersistenceProviderPackage),

		/** persistence providers **/ 
		PersistenceProviders((byte) 100, BrilabexRelationshipTypes.PersistenceProviders, BrilabexRelationshipTypes.PersistenceProvider),
		
		/** projects **/
		Projects((byte) 110, BrilabexRelationshipTypes.Projects, BrilabexRelationshipTypes.Project),

		/** DataAnalysisDefinitions **/
		DataAnalysisDefinitions((byte) 120, BrilabexRelationshipTypes.DataAnalysisDefinitions, BrilabexRelationshipTypes.DataAnalysisDefinition),
		
		/** NotificationDefinitions **/
		NotificationDefinitions((byte) -126, BrilabexRelationshipTypes.NotificationDefinitions, BrilabexRelationshipTypes.NotificationDefinition),
		
		/** NotificationContents **/
		NotificationContents((byte) -116, BrilabexRelationshipTypes.NotificationContents, BrilabexRelationshipTypes.NotificationContent);

		/** the relationship code **/
		private byte _code;
		
		/** the relationship's collection type **/
		private BrilabexRelationshipTypes _collection;
		
		/** the relationship's entity type **/
		private BrilabexRelationshipTypes _entity;

		/**
		 * creates a new relationship
		 * @param code the relationship code
		 */
		private BrilabexEntityTypes(byte code) {
			// Only Unknown uses this constructor, so Unknown alone has a null collection type and
			// a null relationship type.
			_code = code;
		}

		/**
		 * creates a new relationship
		 * @param code the relationship code
		 * @param collection the collection relationship type
		 * @param entity the entity relationship type
		 */
		private BrilabexEntityTypes(byte code, BrilabexRelationshipTypes collection, BrilabexRelationshipTypes entity) {
			// The collection and entity arguments are constants of BrilabexRelationshipTypes, so
			// loading this enum loads that one first. BrilabexRelationshipTypes refers to this
			// enum only lazily, in getEntityType(), so neither enum sees the other
			// half-initialised. If that enum ever referenced these constants in its own
			// constructors, one side could read null constants during class initialisation.
			_code = code;
			_collection = collection;
			_entity = entity;
		}

		/**
		 * returns the relationship code
		 * @return the code
		 */
		@BrilabexExtensionApiMethod(since={6,6})
		public byte code() {
			// Codes are signed bytes, so only -128..127 fit. NotificationDefinitions and
			// NotificationContents hold -126 and -116, which are 130 and 140 when the byte is read
			// as unsigned (130 - 256 = -126). Any new code must stay distinct from every other
			// code after the cast to byte.
			return _code;
		}
		
		/**
		 * returns the relationship collection type 
		 * @return the collection type
		 */
		public BrilabexRelationshipTypes getCollectionType() {
			// Returns null for Unknown. Callers handling a value that came from fromCode() must
			// check for null before using the result.
			return _collection;
		}
		
		/**
		 * returns the relationship entity type
		 * @return the entity type
		 */
		public BrilabexRelationshipTypes getRelationshipType() {
			// Returns null for Unknown, the same as getCollectionType().
			return _entity;
		}
		
		/**
		 * retrieves the entity type for the specified code
		 * 
		 * @param code the entity code
		 * @return the <code>BrilabexEntityTypes</code> corresponding to the code, or <code>Unknown</code>
		 */
		@BrilabexExtensionApiMethod(since={6,6})
		public static BrilabexEntityTypes fromCode(byte code) {
			// This is a linear scan over a fresh copy of values() on every call. The first
			// constant in declaration order wins, so a duplicate code would shadow any later
			// constant that uses it.
			for(BrilabexEntityTypes t : values()) {
				if(t.code() == code) {
					return t;
				}
			}
			// An unmatched code returns Unknown, never null. Passing -1 also returns Unknown, so
			// callers cannot use the result to tell an unknown code from a valid one.
			return BrilabexEntityTypes.Unknown;
		}		
		
	}
	
	/**
	 * 
	 * The BrilaBex relationship types
	 * 
	 *
	 */
	@BrilabexExtensionApiClass(since={6,6})
	public static enum BrilabexRelationshipTypes {

		/** unknown **/
		Unknown((short) -1),
		
		/** the 'server' node **/
		Server((short) 0),
		
		/** the root entities container **/
		RootEntities((short) 100),

		/** the root entity **/		
		RootEntity((short) 101),		

		/** logs **/
		Logs((short) 200, BrilabexNodeTypes.EntityCollection),
		
		/** log **/
		Log((short) 201, BrilabexNodeTypes.Entity, Logs),
		
		/** log entries **/
		LogEntries((short) 202, BrilabexNodeTypes.DataContainer),
		
		/** log entry **/
		LogEntry((short) 203, BrilabexNodeTypes.Data, LogEntries),

		/** configuration changes **/
		ConfigurationChanges((short) 300),

		/** configuration change **/		
		ConfigurationChange((short) 301),

		/** vocabulary **/
		Vocabulary((short) 500, BrilabexNodeTypes.Other),

		/** vocabulary terms **/		
		VocabularyTerms((short) 501, BrilabexNodeTypes.Other),

		/** vocabulary term **/		
		VocabularyTerm((short) 502, BrilabexNodeTypes.Other),		

		/** model tags **/		
		ModelTags((short) 510, BrilabexNodeTypes.EntityCollection),

		/** model tag vocabulary **/		
		ModelTagVocabulary((short) 511, BrilabexNodeTypes.Entity, ModelTags),
		
		/** data tags **/		
		DataTags((short) 520, BrilabexNodeTypes.EntityCollection),

		/** data tag vocabulary **/		
		DataTagVocabulary((short) 521, BrilabexNodeTypes.Entity, DataTags),

		/** mashups **/		
		Mashups((short) 600, BrilabexNodeTypes.EntityCollection),

		/** mashup **/		
		Mashup((short) 601, BrilabexNodeTypes.Entity, Mashups),

		/** widgets **/		
		Widgets((short) 700, BrilabexNodeTypes.EntityCollection),

		/** widget **/		
		Widget((short) 701, BrilabexNodeTypes.Entity, Widgets),
		
		/** styles **/		
		StyleDefinitions((short) 710, BrilabexNodeTypes.EntityCollection),

		/** style definition **/		
		StyleDefinition((short) 711, BrilabexNodeTypes.Entity, StyleDefinitions),
		
		/** states **/		
		StateDefinitions((short) 720, BrilabexNodeTypes.EntityCollection),

		/** state definition **/		
		StateDefinition((short) 721, BrilabexNodeTypes.Entity, StateDefinitions),

		/** dashboards **/
		Dashboards((short) 740, BrilabexNodeTypes.EntityCollection),
		
		/** dashboard **/
		Dashboard((short) 741, BrilabexNodeTypes.Entity, Dashboards),
		
		/** dashboard group **/
		DashboardGroup((short) 742),
		
		/** dashboard item **/
		DashboardItem((short) 743),
		
		/** blog **/
		Blog((short) 800, BrilabexNodeTypes.Other),

		/** blogs **/
		Blogs((short) 801, BrilabexNodeTypes.Other),
		
		/** blog entries **/
		BlogEntries((short) 802, BrilabexNodeTypes.CollaborationContainer),
		
		/** blog entry **/
		BlogEntry((short) 803, BrilabexNodeTypes.Collaboration, BlogEntries),

		/** collaboration entries **/
		CollaborationEntries((short) 900),

		/** collaboration entry **/
		CollaborationEntry((short) 901),		

		/** wiki **/
		Wiki((short) 1000, BrilabexNodeTypes.Other),

		/** wikis **/
		Wikis((short) 1001, BrilabexNodeTypes.Other),
		
		/** wiki pages **/
		WikiPages((short) 1002, BrilabexNodeTypes.CollaborationContainer),
		
		/** wiki page **/
		WikiPage((short) 1003, BrilabexNodeTypes.Collaboration, WikiPages),
		
		/** wiki histories **/		
		WikiHistories((short) 1004),

		/** wiki history **/		
		WikiHistory((short) 1005, BrilabexNodeTypes.Collaboration, WikiHistories),
		
		/** comments **/		
		Comments((short) 1100),

		/** comment **/		
		Comment((short) 1101, BrilabexNodeTypes.Collaboration, Comments),

		/** stream **/
		Stream((short) 1200, BrilabexNodeTypes.Other),

		/** streams **/
		Streams((short) 1201, BrilabexNodeTypes.Other),

		/** stream entries **/		
		StreamEntries((short) 1202, BrilabexNodeTypes.DataContainer),

		/** stream entry **/		
		StreamEntry((short) 1203, BrilabexNodeTypes.Data, StreamEntries),

		/** thing templates **/		
		ThingTemplates((short) 1300, BrilabexNodeTypes.EntityCollection),

		/** thing template **/		
		ThingTemplate((short) 1301, BrilabexNodeTypes.Entity, ThingTemplates),

		/** data table **/
		DataTable((short) 1400, BrilabexNodeTypes.Other),

		/** data tables **/
		DataTables((short) 1401, BrilabexNodeTypes.Other),

		/** data table entries **/
		DataTableEntries((short) 1402, BrilabexNodeTypes.DataContainer),

		/** data table entry **/
		DataTableEntry((short) 1403, BrilabexNodeTypes.Data, DataTableEntries),
	
		/** value stream **/
		ValueStream((short) 1500, BrilabexNodeTypes.Other),

		/** value streams **/
		ValueStreams((short) 1501, BrilabexNodeTypes.Other),
		
		/** value stream entries **/
		ValueStreamEntries((short) 1502, BrilabexNodeTypes.DataContainer),

		/** value stream entry **/
		ValueStreamEntry((short) 1503, BrilabexNodeTypes.Data, ValueStreamEntries),
		
		/** data shapes **/
		DataShapes((short) 1600, BrilabexNodeTypes.EntityCollection),

		/** data shape **/
		DataShape((short) 1601, BrilabexNodeTypes.Entity, DataShapes),
		
		/** categories **/
		Categories((short) 1800, BrilabexNodeTypes.EntityCollection),

		/** category **/
		Category((short) 1801, BrilabexNodeTypes.Entity, Categories),
		
		/** localization tables **/
		LocalizationTables((short) 1900, BrilabexNodeTypes.EntityCollection),

		/** localization table **/
		LocalizationTable((short) 1901, BrilabexNodeTypes.Entity, LocalizationTables),

		/** application keys **/
		ApplicationKeys((short) 2000, BrilabexNodeTypes.EntityCollection),

		/** application key **/
		ApplicationKey((short) 2001, BrilabexNodeTypes.Entity, ApplicationKeys),

		/** things **/
		Things((short) 2400, BrilabexNodeTypes.EntityCollection),

		/** thing **/
		Thing((short) 2401, BrilabexNodeTypes.Entity, Things),

		/** thing shapes **/
		ThingShapes((short) 2500, BrilabexNodeTypes.EntityCollection),

		/** thing shape **/
		ThingShape((short) 2501, BrilabexNodeTypes.Entity, ThingShapes),

		/** thing packages **/
		ThingPackages((short) 2600, BrilabexNodeTypes.EntityCollection),

		/** thing package **/
		ThingPackage((short) 2601, BrilabexNodeTypes.Entity, ThingPackages),

		/** users **/
		Users((short) 2700, BrilabexNodeTypes.EntityCollection),

		/** user **/
		User((short) 2701, BrilabexNodeTypes.Entity, Users),

		/** groups **/
		Groups((short) 2800, BrilabexNodeTypes.EntityCollection),

		/** group **/
		Group((short) 2801, BrilabexNodeTypes.Entity, Groups),

		/** roles **/
		Roles((short) 2900, BrilabexNodeTypes.EntityCollection),

		/** role **/
		Role((short) 2901, BrilabexNodeTypes.Entity, Roles),

		/** media entities **/
		MediaEntities((short) 3000, BrilabexNodeTypes.EntityCollection),

		/** media entity **/
		MediaEntity((short) 3001, BrilabexNodeTypes.Entity, MediaEntities),

		/** directory services **/
		DirectoryServices((short) 4000, BrilabexNodeTypes.EntityCollection),

		/** directory service **/
		DirectoryService((short) 4001, BrilabexNodeTypes.Entity, DirectoryServices),

		/** authenticators **/
		Authenticators((short) 4300, BrilabexNodeTypes.EntityCollection),

		/** authenticator **/
		Authenticator((short) 4301, BrilabexNodeTypes.Entity, Authenticators),

		/** networks **/
		Networks((short) 4600, BrilabexNodeTypes.EntityCollection),

		/** network **/
		Network((short) 4601, BrilabexNodeTypes.Entity, Networks),

		/** connections **/
		Connections((short) 4610),

		/** connection **/
		Connection((short) 4611),

		/** script function libraries **/
		ScriptFunctionLibraries((short) 4800, BrilabexNodeTypes.EntityCollection),

		/** script function library **/
		ScriptFunctionLibrary((short) 4801, BrilabexNodeTypes.Entity, ScriptFunctionLibraries),

		/** resources **/
		Resources((short) 4900, BrilabexNodeTypes.EntityCollection),

		/** resource **/
		Resource((short) 4901, BrilabexNodeTypes.Entity, Resources),

		/** extension packages **/
		ExtensionPackages((short) 5000, BrilabexNodeTypes.EntityCollection),

		/** extension package **/
		ExtensionPackage((short) 5001, BrilabexNodeTypes.Entity, ExtensionPackages),

		/** menus **/
		Menus((short) 5200, BrilabexNodeTypes.EntityCollection),

		/** menu **/
		Menu((short) 5201, BrilabexNodeTypes.Entity, Menus),

		/** menu items **/
		MenuItems((short) 5210),

		/** menu item **/
		MenuItem((short) 5211),

		/** group references **/
		GroupReferences((short) 5230),

		/** group reference **/
		GroupReference((short) 5231),

		/** subsystems **/
		Subsystems((short) 7000, BrilabexNodeTypes.EntityCollection),		

		/** subsystem **/
		Subsystem((short) 7001, BrilabexNodeTypes.Entity, Subsystems),
		
		/** organizations **/
		Organizations((short) 8010, BrilabexNodeTypes.EntityCollection),		

		/** organization **/
		Organization((short) 8011, BrilabexNodeTypes.Entity, Organizations),		

		/** organizational units **/
		OrganizationalUnits((short) 8100),

		/** organizational unit **/
		OrganizationalUnit((short) 8101, BrilabexNodeTypes.SubEntity, Organization),

		/** field definitions **/
		FieldDefinitions((short) 10000),

		/** field definition **/
		FieldDefinition((short) 10001),

		/** implemented shapes **/
		ImplementedShapes((short) 10100),

		/** shape **/
		ImplementedShape((short) 10101),

		/** provided properties **/ 
		ThingProperties((short) 10200),

		/** property **/
		ThingProperty((short) 10201),

		/** parameter definitions **/
		ParameterDefinitions((short) 10300),

		/** 
		 * output definition 
		 **/
		ResultType((short) 10400),

		/** 
		 * result types
		 **/
		ResultTypes((short) 10401),
		
		/** 
		 * input parameters (for eventing)
		 **/
		Inputs((short) 10402),
		
		/** 
		 * output parameters (for eventing)
		 **/
		Outputs((short) 10403),
		
		/** 
		 * event data container
		 **/
		EventData((short) 10404),
		
		/** 
		 * properties container
		 */
		Properties((short) 10405),
		
		/** 
		 * property definitions collection
		 */
		PropertyDefinitions((short) 10500),
		
		/** 
		 * property definition 
		 */
		PropertyDefinition((short) 10501),
		
		/**
		 * thing shape alerts container
		 */
		AlertConfigurations((short) 10550),
		
		/**
		 * alert definitions collection
		 */
		AlertDefinitions((short) 10560),
		
		/**
		 * alert definition
		 */
		AlertDefinition((short) 10561),
		
		/**
		 * alert attributes collection
		 */
		AlertAttributes((short) 10570),
		
		/** 
		 * service definitions collection
		 */
		ServiceDefinitions((short) 10600),

		/** 
		 * service definition
		 */
		ServiceDefinition((short) 10601),
		
		/**
		 * service mappings collection 
		 */
		ServiceMappings((short) 10602),
		
		/**
		 * service mapping
		 */
		ServiceMapping((short) 10603),
		
		/** 
		 * implemented events 
		 */
		EventDefinitions((short) 10700),
		
		/** 
		 * implemented event 
		 */
		EventDefinition((short) 10701),
		
		/**
		 * output property bindings container
		 */
		PropertyBindings((short) 10800),
		
		/**
		 * output property binding
		 */
		PropertyBinding((short) 10801),
		
		/**
		 * output service bindings container
		 */
		ServiceBindings((short) 10810),
		
		/**
		 * output service binding
		 */
		ServiceBinding((short) 10811),
		
		/**
		 * input property bindings container
		 */
		RemotePropertyBindings((short) 10820),

		/**
		 * input property binding
		 **/
		RemotePropertyBinding((short) 10821),
		
		/**
		 * input service bindings container
		 */
		RemoteServiceBindings((short) 10830),

		/**
		 * input service binding
		 **/
		RemoteServiceBinding((short) 10831),
		
		/**
		 * generic binding
		 */
		GenericBinding((short) 10840),
		
		/**
		 * input event bindings container
		 */
		RemoteEventBindings((short) 10850),

		/**
		 * input event binding
		 */
		RemoteEventBinding((short) 10851),
		
		/**
		 * input event handler definitions collection
		 */
		HandlerDefinitions((short) 10900),

		/**
		 * input event handler definition
		 */
		HandlerDefinition((short) 10901),
		
		/**
		 * provided service implementations collection
		 */
		ServiceImplementations((short) 11000),

		/**
		 * provided service implementation
		 **/
		ServiceImplementation((short) 11001),
		
		/**
		 * A thing shape implementation configuration tables container
		 */
		ConfigurationTables((short) 11100),
		
		/**
		 * A thing shape implementation configuration table
		 */
		ConfigurationTable((short) 11101),
		
		/**
		 * shared configuration tables container
		 */
		SharedConfigurationTables((short) 11102),
		
		/**
		 * A thing shape implementation configuration table definition
		 */
		ConfigurationTableDefinition((short) 11103),
		
		/**
		 * A thing shape implementation configuration table definitions container
		 */
		ConfigurationTableDefinitions((short) 11104),
		
		/**
		 * A thing shape implementation subscriptions container
		 */
		Subscriptions((short) 11200),
		
		/**
		 * A thing shape implementation subscription
		 */
		Subscription((short) 11201),
		
		/**
		 * Function definitions container
		 */
		FunctionDefinitions((short) 11500),
		
		/**
		 * Function definition
		 */
		FunctionDefinition((short) 11501),

		/**
		 * Design time permissions container
		 */
		DesignTimePermissions((short) 12000),

		/**
		 * Run time permissions container
		 */
		RunTimePermissions((short) 12100),
		
		/**
		 * Permissions container
		 */
		Permissions((short) 12200),
		
		/**
		 * Permission item
		 */
		Permission((short) 12201),
		
		/**
		 * Data Shape Definitions container
		 */
		DataShapeDefinitions((short) 12300),
		
		/**
		 * Data Shape Definition container
		 */
		DataShapeDefinition((short) 12301),
		
		/**
		 * Thing Shape Definitions container
		 */
		ThingShapeDefinitions((short) 12400),
		
		/**
		 * Thing Shape Definition container
		 */
		ThingShapeDefinition((short) 12401),
		
		/**
		 * Thing Definitions container
		 */
		ThingDefinitions((short) 12500),
		
		/**
		 * Thing Definition container
		 */
		ThingDefinition((short) 12501),
		
		/**
		 * Property read permissions
		 */
		PropertyReadPermissions((short) 13000),
		
		/**
		 * Property write permissions
		 */
		PropertyWritePermissions((short) 13001),
		
		/**
		 * Service execute permissions
		 */
		ServiceExecutePermissions((short) 13002),
		
		/**
		 * Event execute permissions
		 */
		EventExecutePermissions((short) 13003),
		
		/**
		 * Event subscribe permissions
		 */
		EventSubscribePermissions((short) 13004),
		
		/**
		 * Create permissions
		 */
		CreatePermissions((short) 14000),
		
		/**
		 * Read permissions
		 */
		ReadPermissions((short) 14001),
		
		/**
		 * Update permissions
		 */
		UpdatePermissions((short) 14002),
		
		/**
		 * Delete permissions
		 */
		DeletePermissions((short) 14003),
		
		/**
		 * Instance Run Time Permissions
		 */
		InstanceRunTimePermissions((short) 15000),
				
		/**
		 * Instance Design Time Permissions
		 */
		InstanceDesignTimePermissions((short) 15001),
		
		/**
		 * Instance visibility permissions
		 */
		InstanceVisibilityPermissions((short) 15002),
		
		/**
		 * Visibility permissions
		 */
		VisibilityPermissions((short) 16000),
		
		/**
		 * Visibility permission
		 */
		VisibilityPermission((short) 16001),
		
		/**
		 * Members
		 */
		Members((short) 20000),
		
		/**
		 * Member
		 */
		Member((short) 20001),
		
		/**
		 * Owner
		 */
		Owner((short) 20100),
		
		/**
		 * The dashboard owner
		 */
		DashboardOwner((short) 20101),
		
		/**
		 * The principal associated with an entity
		 */
		Principal((short) 20200),

		/** persistence provider packages **/  
		PersistenceProviderPackages((short) 20300, BrilabexNodeTypes.EntityCollection),
		
		/** persistence provider package **/  
		PersistenceProviderPackage((short) 20301, BrilabexNodeTypes.Entity, PersistenceProviderPackages),

		/** persistence providers **/  
		PersistenceProviders((short) 20400, BrilabexNodeTypes.EntityCollection),
		
		/** persistence provider **/  
		PersistenceProvider((short) 20401, BrilabexNodeTypes.Entity, PersistenceProviders),
		
		/** projects **/  
		Projects((short) 20500, BrilabexNodeTypes.EntityCollection),
		
		/** project **/  
		Project((short) 20501, BrilabexNodeTypes.Entity, Projects),

		/** DataAnalysisDefinitions **/  
		DataAnalysisDefinitions((short) 20600, BrilabexNodeTypes.EntityCollection),
		
		/** DataAnalysisDefinition **/  
		DataAnalysisDefinition((short) 20601, BrilabexNodeTypes.Entity, DataAnalysisDefinitions),

		/** NotificationDefinitions **/ 
		NotificationDefinitions((short) 20700, BrilabexNodeTypes.EntityCollection),
		
		/** NotificationDefinition **/ 
		NotificationDefinition((short) 20701, BrilabexNodeTypes.Entity, NotificationDefinitions),
		
		/** NotificationContents **/  
		NotificationContents((short) 20800, BrilabexNodeTypes.EntityCollection),

		/** NotificationContent **/  
		NotificationContent((short) 20801, BrilabexNodeTypes.Entity, NotificationContents);


		/** relationship code **/
		private short _code;
		
		/** the relationship node type */
		private BrilabexNodeTypes _nodeType;
		
		/** 
		 * Relationship to the container this relationship belongs to, for instance
		 * 
		 * DataTableEntry -- DataTableEntries
		 * StreamEntry -- StreamEntries 
		 * LogEntry -- LogEntries
		 * WikiPage -- WikiPages
		 * BlogEntry -- BlogEntries
		 * 
		 */
		private BrilabexRelationshipTypes _containerType = null;
		
		/**
		 * The counterpart BrilaBex entity type
		 */
		private BrilabexEntityTypes _entityType = null;
		
		/**
		 * creates a new relationship
		 * @param code the relationship code
		 */
		private BrilabexRelationshipTypes(short code) {
			// With this constructor the node type defaults to Other and there is no container.
			// Every is...() predicate then returns false, and getContainerType() returns null.
			_code = code;
			_nodeType = BrilabexNodeTypes.Other;
			_containerType = null;
		}

		/**
		 * creates a new relationship
		 * @param code the relationship code
		 * @param nodeType the content node type
		 */
		private BrilabexRelationshipTypes(short code, BrilabexNodeTypes nodeType) {
			// There is no container relationship here. The EntityCollection constants built this
			// way are themselves the containers that their singular Entity constants point to.
			_code = code;
			_nodeType = nodeType;
			_containerType = null;
		}
		
		/**
		 * creates a new relationship
		 * @param code the relationship code
		 * @param nodeType the content node type
		 * @param containerType the container relationship type
		 */
		private BrilabexRelationshipTypes(short code, BrilabexNodeTypes nodeType, BrilabexRelationshipTypes containerType) {
			// containerType has to be declared earlier in this enum. A constant can only refer to
			// constants that come before it, which is why each singular type follows its plural
			// form (Log after Logs, Thing after Things).
			_code = code;
			_nodeType = nodeType;
			_containerType = containerType;
		}		

		/**
		 * Gets the relationship container type
		 * @return the container type, or null if there is none
		 */
		@BrilabexExtensionApiMethod(since={6,6})
		public BrilabexRelationshipTypes getContainerType() {
			// Returns null for every constant built without a container. Unknown and Server are
			// among them, so callers must check for null before walking up.
			return _containerType;
		}
		
		/**
		 * retrieves the relationship node type
		 * @return the node type
		 */
		@BrilabexExtensionApiMethod(since={6,6})
		public BrilabexNodeTypes getNodeType() {
			return _nodeType;
		}

		/**
		 * returns the relationship code
		 * @return the code
		 */
		@BrilabexExtensionApiMethod(since={6,6})
		public short code() {
			return _code;
		}
		
		/** 
		 * determines whether or not this is a relationship type to a container or not
		 * @return true if container, false otherwise
		 */
		@BrilabexExtensionApiMethod(since={6,6})
		public boolean isContainer() {
			// EntityCollection is not counted as a container here; that case is reported by
			// isTopLevelEntityCollection(). So Things.isContainer() is false while
			// StreamEntries.isContainer() is true.
			return (_nodeType == BrilabexNodeTypes.DataContainer || _nodeType == BrilabexNodeTypes.CollaborationContainer);
		}
		
		/**
		 * determines whether or not this is a top-level entity collection relationship
		 * @return true if entity collection, false otherwise
		 */
		@BrilabexExtensionApiMethod(since={6,6})
		public boolean isTopLevelEntityCollection() {
			// This is true only for constants whose node type is EntityCollection. Those are the
			// plural entity groups such as Things or Mashups.
			return (_nodeType == BrilabexNodeTypes.EntityCollection);
		}
		
		/**
		 * determines whether or not this is relationship to an entity
		 * @return true if entity, false otherwise
		 */
		@BrilabexExtensionApiMethod(since={6,6})
		public boolean isEntity() {
			// This is false for SubEntity, so OrganizationalUnit is not counted as an entity even
			// though it has a container.
			return (_nodeType == BrilabexNodeTypes.Entity);
		}
		
		/**
		 * determines whether or not this is relationship to data 
		 * @return true if data, false otherwise
		 */
		@BrilabexExtensionApiMethod(since={6,6})
		public boolean isData() {
			// This is true only for the entry types that sit under a DataContainer, such as
			// StreamEntry or LogEntry.
			return (_nodeType == BrilabexNodeTypes.Data);
		}
		
		
		/**
		 * determines whether or not this is relationship to collaboration
		 * @return true if collaboration, false otherwise
		 */
		@BrilabexExtensionApiMethod(since={6,6})
		public boolean isCollaboration() {
			// This is true for BlogEntry, WikiPage, WikiHistory and Comment. The matching
			// containers are not included: BlogEntries and WikiPages count as
			// CollaborationContainer, while WikiHistories and Comments fall back to Other.
			return (_nodeType == BrilabexNodeTypes.Collaboration);
		}
		
		/**
		 * Gets the BrilaBex entity type of this relationship type, or <code>BrilabexEntityTypes.Unknown</code> if no
		 * corresponding BrilaBex entity type exists
		 * @return the entity type 
		 */
		public BrilabexEntityTypes getEntityType() {
			// The result is cached after the first call. The field is not volatile and not
			// guarded, so concurrent callers may each run the lookup. They all store the same
			// constant, so the cached value stays the same.
			if(_entityType == null) {
				try {
					// The match is made purely by constant name, not by code. Things maps to
					// BrilabexEntityTypes.Things, but the singular Thing has no entity constant
					// of that name and resolves to Unknown. Renaming a constant in either enum
					// silently changes this mapping.
					_entityType = BrilabexEntityTypes.valueOf(this.name());
				} catch(Exception ex) {
					// valueOf throws IllegalArgumentException when no constant has this name. That
					// case is cached as Unknown, so the method never returns null and repeat calls
					// do not throw.
					_entityType = BrilabexEntityTypes.Unknown;
				}
			}
			return _entityType;
		}
		
		/**
		 * retrieves the relationship type for the specified code
		 * @param code the relationship code
		 * @return the <code>BrilabexRelationshipTypes</code> corresponding to the code, or <code>Unknown</code>
		 */
		@BrilabexExtensionApiMethod(since={6,6})
		public static BrilabexRelationshipTypes fromCode(short code) {
			// This is a linear scan in declaration order, like BrilabexEntityTypes.fromCode().
			// Each call copies values(), and a duplicate code would resolve to the earliest
			// constant that uses it.
			for(BrilabexRelationshipTypes t : values()) {
				if(t.code() == code) {
					return t;
				}
			}
			// An unmatched code returns Unknown, never null. Unknown's own code is -1, so
			// fromCode(-1) returns the same result as an unrecognised code.
			return BrilabexRelationshipTypes.Unknown;
		}
	}
	
	/**
	 * 
	 * The BrilaBex node type ids
	 *  
	 *
	 */
	@BrilabexExtensionApiClass(since={6,6})
	public static enum BrilabexNodeTypes {
		/**
		 * references a specific entity
		 */
		Entity,
		/**
		 * references a namespace containing multiple entities
		 */
		EntityCollection,
		/**
		 * references a specific namespace containing multiple data items
		 */
		DataContainer,
		/**
		 * references a specific data item
		 */
		Data,
		/**
		 * references a namespace containing multiple collaborations 
		 */
		CollaborationContainer,
		/**
		 * references a specific collaboration
		 */
		Collaboration,
		/**
		 * the type is an entity, but has no entity reference
		 */
		SubEntity,
		/**
		 * 'other' type
		 */
		Other
	}	
}
