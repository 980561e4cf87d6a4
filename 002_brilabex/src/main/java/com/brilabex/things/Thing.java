/*
 * Stand-in behaviour: setPropertyValue(String, IPrimitiveType) keeps the values in the platform
 * stand-in (com.brilabex.standin.EntityRegistry), so that extensions can stamp values on a thing and
 * the stand-in can show them; on the skeleton it kept nothing. Every other body is the skeleton's.
 */
package com.brilabex.things;

import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.contentmanagement.ImportedEntityCollection;
import com.brilabex.entities.RootEntity;
import com.brilabex.entities.collections.EntityReferenceCollection;
import com.brilabex.entities.collections.EntityReferenceTypeMap;
import com.brilabex.entities.interfaces.IAlertProvider;
import com.brilabex.entities.interfaces.IEventMetadataProvider;
import com.brilabex.entities.interfaces.IEventProvider;
import com.brilabex.entities.interfaces.IPropertyProvider;
import com.brilabex.entities.interfaces.IServiceMetadataProvider;
import com.brilabex.entities.interfaces.IServiceProvider;
import com.brilabex.entities.interfaces.IShapeProvider;
import com.brilabex.interfaces.IHierarchicalEntity;
import com.brilabex.metadata.EventDefinition;
import com.brilabex.metadata.PropertyDefinition;
import com.brilabex.metadata.ServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexEventDefinition;
import com.brilabex.metadata.annotations.BrilabexEventDefinitions;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexHandlerDefinition;
import com.brilabex.metadata.annotations.BrilabexHandlerDefinitions;
import com.brilabex.metadata.annotations.BrilabexPropertyDefinition;
import com.brilabex.metadata.annotations.BrilabexPropertyDefinitions;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceMapping;
import com.brilabex.metadata.annotations.BrilabexServiceMappings;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.metadata.collections.EventDefinitionCollection;
import com.brilabex.metadata.collections.PropertyDefinitionCollection;
import com.brilabex.metadata.collections.ServiceDefinitionCollection;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.standin.EntityRegistry;
import com.brilabex.subscriptions.collections.SubscriptionCollection;
import com.brilabex.system.subsystems.alerts.data.AlertCollection;
import com.brilabex.system.subsystems.alerts.data.AlertConfigurationCollection;
import com.brilabex.system.subsystems.alerts.data.AlertDefinition;
import com.brilabex.system.subsystems.alerts.data.AlertList;
import com.brilabex.system.subsystems.eventprocessing.IEventProcessor;
import com.brilabex.things.bindings.collections.LocalPropertyBindingCollection;
import com.brilabex.things.bindings.collections.RemoteEventBindingCollection;
import com.brilabex.things.bindings.collections.RemotePropertyBindingCollection;
import com.brilabex.things.bindings.collections.RemoteServiceBindingCollection;
import com.brilabex.things.collections.ThingPropertyCollection;
import com.brilabex.things.events.QueuedEvent;
import com.brilabex.things.events.BrilabexEvent;
import com.brilabex.things.properties.ThingProperty;
import com.brilabex.thingshape.ThingShapeInstance;
import com.brilabex.thingtemplates.ThingTemplate;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.TagCollection;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.constants.QualityStatus;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.ImagePrimitive;
import com.brilabex.types.primitives.structs.Location;
import com.brilabex.types.primitives.structs.ThingCode;
import com.brilabex.types.primitives.structs.VTQ;
import com.brilabex.types.primitives.structs.Vec2;
import com.brilabex.types.primitives.structs.Vec3;
import com.brilabex.types.primitives.structs.Vec4;

import java.util.HashSet;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.slf4j.Logger;

/**
 * Declares the base thing type that extensions subclass. Its class annotations register four
 * read-only, non-persistent built-in properties, eleven local non-invocable events, three service
 * handlers and a PropertyHistory mapping whose list service is QueryPropertyHistory. Annotations
 * on each service method name the service, its parameters with their base types, defaults and
 * aspects, and its result. Only setPropertyValue keeps anything: it puts the value under its name
 * into what EntityRegistry.propertyValues returns for this instance. Every other method does
 * nothing or returns null or false, so no state passes between methods: getPropertyValue does not
 * read back a stored value, and no event follows a write.
 */
@BrilabexPropertyDefinitions(properties = { @BrilabexPropertyDefinition(name = "name", description = "Thing name", baseType = "STRING", category = "Metadata", isLocalOnly = true, aspects = { "isPersistent:false", "isReadOnly:true", "isBuiltIn:true" }), @BrilabexPropertyDefinition(name = "description", description = "Thing description", baseType = "STRING", category = "Metadata", isLocalOnly = true, aspects = { "isPersistent:false", "isReadOnly:true", "isBuiltIn:true" }), @BrilabexPropertyDefinition(name = "thingTemplate", description = "Thing Template", baseType = "THINGTEMPLATENAME", category = "Metadata", isLocalOnly = true, aspects = { "isPersistent:false", "isReadOnly:true", "isBuiltIn:true" }), @BrilabexPropertyDefinition(name = "tags", description = "Thing Tags", baseType = "TAGS", category = "Metadata", isLocalOnly = true, aspects = { "isPersistent:false", "isReadOnly:true", "tagType:ModelTags", "isBuiltIn:true" }) })
@BrilabexEventDefinitions(events = { @BrilabexEventDefinition(name = "DataChange", description = "Data change event", dataShape = "DataChangeEvent", category = "Data", isInvocable = false, isPropertyEvent = true, isLocalOnly = true), @BrilabexEventDefinition(name = "AnyDataChange", description = "Data change event for any property", dataShape = "AnyDataChangeEvent", category = "Data", isInvocable = false, isPropertyEvent = false, isLocalOnly = true), @BrilabexEventDefinition(name = "ThingStart", description = "Thing start event", dataShape = "ThingStartEvent", category = "Lifecycle", isInvocable = false, isPropertyEvent = false, isLocalOnly = true, aspects = { "auditCategoryKey:audit.AuditCategory.Lifecycle" }), @BrilabexEventDefinition(name = "Alert", description = "Alert event", dataShape = "AlertEvent", category = "Alerts", isInvocable = false, isPropertyEvent = true, isLocalOnly = true), @BrilabexEventDefinition(name = "AlertReset", description = "Alert reset event", dataShape = "AlertEvent", category = "Alerts", isInvocable = false, isPropertyEvent = true, isLocalOnly = true), @BrilabexEventDefinition(name = "AlertAck", description = "Alert acknowledge event", dataShape = "AlertEvent", category = "Alerts", isInvocable = false, isPropertyEvent = true, isLocalOnly = true), @BrilabexEventDefinition(name = "AnyAlert", description = "Alert event for any property", dataShape = "AlertEvent", category = "Alerts", isInvocable = false, isPropertyEvent = false, isLocalOnly = true), @BrilabexEventDefinition(name = "AnyAlertReset", description = "Alert reset event for any property", dataShape = "AlertEvent", category = "Alerts", isInvocable = false, isPropertyEvent = false, isLocalOnly = true), @BrilabexEventDefinition(name = "AnyAlertAck", description = "Alert acknowledge event for any property", dataShape = "AlertEvent", category = "Alerts", isInvocable = false, isPropertyEvent = false, isLocalOnly = true), @BrilabexEventDefinition(name = "AnyAnomalyMonitorStatus", description = "Anomaly Monitor Status event for any property", dataShape = "AnyAnomalyMonitorStatusEvent", category = "Data", isInvocable = false, isPropertyEvent = false, isLocalOnly = true), @BrilabexEventDefinition(name = "AnomalyMonitorStatus", description = "Anomaly Monitor Status", dataShape = "AnomalyMonitorStatusEvent", category = "Data", isInvocable = false, isPropertyEvent = true, isLocalOnly = true) })
@BrilabexHandlerDefinitions(handlers = { @BrilabexHandlerDefinition(name = "Script", description = "Script handler", isUserDefinable = true, className = "com.brilabex.dsl.DSLServiceHandler"), @BrilabexHandlerDefinition(name = "Reflection", description = "Reflection handler", isUserDefinable = false, className = "com.brilabex.handlers.ReflectionServiceHandler"), @BrilabexHandlerDefinition(name = "Extension", description = "Extension handler", isUserDefinable = false, className = "com.brilabex.handlers.ExtensionServiceHandler") })
@BrilabexServiceMappings(mappings = @BrilabexServiceMapping(name = "PropertyHistory", description = "Mapped services for property history", listService = "QueryPropertyHistory"))
@BrilabexExtensionApiClass(since = { 6, 6 }, canExtendOrImplement = true)
public class Thing extends RootEntity implements IServiceProvider, IPropertyProvider, IEventProvider, IEventMetadataProvider, IServiceMetadataProvider, IShapeProvider, IAlertProvider, IEventProcessor, IHierarchicalEntity {

   // Same text as the dataShape:IncomingLocalPropertyBinding aspect on the results of
   // GetIncomingLocalPropertyBindings and GetIncomingLocalPropertyBinding. The annotations spell
   // out the literal rather than use this constant, so renaming one leaves the other as it was.
   // Being a public static final String, it is a compile-time constant, so every class that reads
   // it holds its own copy of the text and must be recompiled after a change.
   public static final String DATASHAPE_INCOMING_LOCAL_PROPERTY_BINDING = "IncomingLocalPropertyBinding";
   // Same text as the dataShape:EntityList aspect on the propertyNames parameters of the
   // named-value services and QueryNamedPropertyHistory, and on the results of
   // GetImplementedShapes, GetLocallyImplementedShapes, GetThingTemplate and GetNetworks. Like the
   // other constants it is inlined into readers at compile time, so an edit here does not reach
   // them until they are rebuilt.
   public static final String ENTITYLIST_SHAPE = "EntityList";
   // A compile-time constant; getThingTemplateName returns null rather than this name, so code
   // that needs a default template name must read the constant itself rather than expect the
   // accessor to supply it.
   public static final String GENERIC_THING_TEMPLATE = "GenericThing";
   // A compile-time constant; getEntityType returns null rather than a RelationshipTypes value
   // tied to this label, so the two are not linked anywhere in this class.
   public static final String TYPE_THING = "Thing";
   // A compile-time constant inlined into every reader; changing the text without recompiling
   // those readers leaves them using the old value.
   public static final String DEFAULT_SETTINGS_TABLE = "Settings";

   // Shared by every instance and subclass because it is static, and public and non-final, so any
   // code may replace it. It starts null and nothing here assigns it, so a call such as
   // _logger.info(...) made before some other code sets it throws NullPointerException; check for
   // null or assign it first.
   public static Logger _logger = null;

   // Sets up no fields, so a new instance carries no state of its own; the only values tied to it
   // are those setPropertyValue hands to EntityRegistry together with this instance.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public Thing() {
   }

   // Returns null for every instance, so a switch on the result throws NullPointerException, as
   // Java does for any switch on a null enum reference; compare with == when the value may be
   // null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public RelationshipTypes.BrilabexRelationshipTypes getEntityType() {
      return null;
   }

   // Marked overridable with requiresSuper, so an override is expected to call
   // super.initializeEntity(). The base body is empty and throws nothing, so placing that super
   // call first or last changes no state held in this class.
   @BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true, requiresSuper = true)
   @Override
   public void initializeEntity() throws Exception {
   }

   // Counterpart of initializeEntity under the same requiresSuper marking; the body is empty, so
   // calling it before initializeEntity, twice, or not at all leaves this class unchanged.
   @BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true, requiresSuper = true)
   @Override
   public void cleanupEntity() throws Exception {
   }

   // Returns null rather than an empty EntityReferenceTypeMap. An override that calls super, as
   // requiresSuper asks, must treat that null as no dependencies before adding its own entries, or
   // it will throw NullPointerException.
   @BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true, requiresSuper = true)
   public EntityReferenceTypeMap getDependencies() {
      return null;
   }

   // Returns false in every state. startThing, EnableThing and RestartThing do not change it, so a
   // guard such as if (!isRunning()) return; always takes its early exit on this class.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean isRunning() {
      return false;
   }

   // Returns null instead of a ThingState, so code comparing states must call equals on a known
   // ThingState value rather than on this result, or it throws NullPointerException.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public ThingState getState() {
      return null;
   }

   // Overridable with requiresSuper. The base body is empty, so it releases nothing and throws
   // nothing, and calling dispose more than once has no further effect here.
   @BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true, requiresSuper = true)
   @Override
   public void dispose() throws Exception {
   }

   // Lifecycle hook whose annotation sets canOverride but not requiresSuper, so a subclass may
   // override it without calling super. The base body does nothing, so an override fully decides
   // what starting does.
   @BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true)
   protected void startThing() throws Exception {
   }

   // Paired with startThing under the same rule, canOverride without requiresSuper; the base body
   // is empty, so skipping super.stopThing() in an override loses nothing.
   @BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true)
   protected void stopThing() throws Exception {
   }

   // Same override rule as startThing. Unlike initializeEntity, which asks for a super call
   // through requiresSuper, this hook may be overridden without one.
   @BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true)
   protected void initializeThing() throws Exception {
   }

   // Cleanup counterpart of initializeThing. Because the base declares throws Exception, an
   // override may throw any checked exception, and it propagates to whoever invokes the hook.
   @BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true)
   protected void cleanupThing() throws Exception {
   }

   // Overridable hook that receives the resolved ThingProperty rather than a name, the new VTQ,
   // and the same withUpdate flag that setPropertyVTQ(String, VTQ, boolean) takes. The base body
   // leaves newValue as it is and throws nothing, so any preprocessing comes only from an
   // override.
   @BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true)
   protected void preprocessSetPropertyVTQ(ThingProperty property, VTQ newValue, boolean withUpdate) throws Exception {
   }

   // Declares no checked exceptions, so, unlike startThing, an override cannot throw a checked
   // Exception and must catch or wrap it. The base body does nothing.
   @BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true)
   protected void processStartNotification() {
   }

   // Returns null rather than a ThingShapeInstance, so code reading shape members from the result
   // must check for null first.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public ThingShapeInstance getInstanceShape() {
      return null;
   }

   // Always null. setThingTemplateName does not store its argument, so setting a name and then
   // reading it back still yields null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public String getThingTemplateName() {
      return null;
   }

   // Discards value, null or not; no field or registry entry changes, so getThingTemplateName and
   // getThingTemplate are unaffected by the call.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public void setThingTemplateName(String value) {
   }

   // Returns primitive false, while the GetPublished service returns a null Boolean. Assigning
   // GetPublished() to a boolean unboxes that null and throws NullPointerException, so the two
   // cannot be swapped for each other without a null check.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean isPublished() {
      return false;
   }

   // Returns null, not an empty collection, so iterating the result directly throws
   // NullPointerException.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public EntityReferenceCollection getAllImplementedThingShapes() {
      return null;
   }

   // Returns false for every shape name, null included. The ImplementsShape service, its service
   // counterpart, returns a null Boolean instead of this false.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean implementsShape(String thingShape) {
      return false;
   }

   // Returns null like getAllImplementedThingShapes; a for-each loop over the result throws
   // NullPointerException.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public EntityReferenceCollection getAllImplementedThingTemplates() {
      return null;
   }

   // False for any template name, null included; the IsDerivedFromTemplate service returns a null
   // Boolean rather than this value.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean implementsTemplate(String thingTemplate) {
      return false;
   }

   // Returns null rather than an empty HashSet, so calling contains on the result throws
   // NullPointerException; implementsTemplate answers the same question for one name without a
   // null to handle.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public HashSet<String> getImplementedThingTemplates() {
      return null;
   }

   // The non-deprecated counterpart of isLocallySubscribed and isExternallySubscribed. It returns
   // false for every event name, so code that fires an event only when someone is subscribed never
   // fires it on this class.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean isSubscribed(String eventName) {
      return false;
   }

   // Deprecated both by the Java annotation and by deprecatedSince in the extension annotation. It
   // returns false like isSubscribed, so moving callers to isSubscribed changes no result.
   @Deprecated
   @BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = { 7, 4 })
   public boolean isLocallySubscribed(String eventName) {
      return false;
   }

   // Deprecated alongside isLocallySubscribed and also returns false, so the local and external
   // answers never differ here.
   @Deprecated
   @BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = { 7, 4 })
   public boolean isExternallySubscribed(String eventName) {
      return false;
   }

   // Returns null, as getIdentifier and the GetIdentifier service do. SetIdentifier keeps nothing,
   // so none of the three can return an identifier set through it.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public String getEffectiveIdentifier() {
      return null;
   }

   // Null for every thing; the Java accessor and the GetIdentifier service agree only because both
   // return null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public String getIdentifier() {
      return null;
   }

   // Returns null, like getEffectiveValueStreamName and the GetValueStream service. SetValueStream
   // stores nothing, so none of them reflects a name passed to it.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public String getValueStreamName() {
      return null;
   }

   // Static, so a subclass method with the same signature hides it rather than overriding it:
   // Thing.isBuiltInProperty("name") still runs this body and returns false, whatever a subclass
   // declares.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public static boolean isBuiltInProperty(String name) {
      return false;
   }

   // Static like isBuiltInProperty and returns false for every name, so
   // isBuiltInEvent("DataChange") gives false; a subclass cannot change the answer for calls made
   // through Thing.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public static boolean isBuiltInEvent(String name) {
      return false;
   }

   // An instance method returning false for every event name, null included, without looking up
   // any event definition.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean isPropertyEvent(String eventName) {
      return false;
   }

   // Effective-level check that returns false for every name. hasLocalPropertyDefinition, the
   // local-only counterpart, also returns false, so neither separates inherited from local
   // definitions here.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean hasPropertyDefinition(String name) {
      return false;
   }

   // Same pattern for services: false for every name, in step with getEffectiveServiceDefinition,
   // which returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean hasServiceDefinition(String name) {
      return false;
   }

   // False for every event name, consistent with getEffectiveEventDefinition returning null, so a
   // has-then-get sequence never reaches the get.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean hasEventDefinition(String name) {
      return false;
   }

   // Local-definition check for properties. AddPropertyDefinition stores nothing, so a definition
   // just added through it is still reported absent.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean hasLocalPropertyDefinition(String name) {
      return false;
   }

   // False for any service name, including one just passed to AddServiceDefinition, which keeps
   // nothing.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean hasLocalServiceDefinition(String name) {
      return false;
   }

   // False for any event name, including one just passed to AddEventDefinition, whose body is
   // empty.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean hasLocalEventDefinition(String name) {
      return false;
   }

   // Returns null for every name, so reading any member of the result throws NullPointerException;
   // hasPropertyDefinition already answers false for the same names.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public PropertyDefinition getEffectivePropertyDefinition(String name) {
      return null;
   }

   // Returns null like getEffectivePropertyDefinition, so neither the instance nor the effective
   // level yields a definition for any name.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public PropertyDefinition getInstancePropertyDefinition(String name) {
      return null;
   }

   // Returns null for every service name, and getInstanceServiceDefinitions also returns null, so
   // there is no collection to search as a fallback.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public ServiceDefinition getInstanceServiceDefinition(String name) {
      return null;
   }

   // The parameter is named serviceName where the sibling lookups use name; the result is null for
   // any value, null included.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public ServiceDefinition getEffectiveServiceDefinition(String serviceName) {
      return null;
   }

   // Null for every event name, so a caller that passes the result on to fireEvent passes null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public EventDefinition getEffectiveEventDefinition(String name) {
      return null;
   }

   // Instance-level event lookup returning null for every name, like its effective counterpart.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public EventDefinition getInstanceEventDefinition(String name) {
      return null;
   }

   // Returns null rather than an empty PropertyDefinitionCollection, so size() or iteration on the
   // result throws NullPointerException.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public PropertyDefinitionCollection getInstancePropertyDefinitions() {
      return null;
   }

   // Null collection. getInstancePublicServiceDefinitions returns null as well, so a public subset
   // cannot be derived from either.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public ServiceDefinitionCollection getInstanceServiceDefinitions() {
      return null;
   }

   // Null like getInstanceServiceDefinitions; a caller filtering for public services must handle
   // null from both.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public ServiceDefinitionCollection getInstancePublicServiceDefinitions() {
      return null;
   }

   // Returns null instead of an empty EventDefinitionCollection; check before iterating.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public EventDefinitionCollection getInstanceEventDefinitions() {
      return null;
   }

   // Returns null. AddDynamicSubscription and EnableSubscription keep nothing, so no subscription
   // appears in any collection of this class.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public SubscriptionCollection getInstanceSubscriptions() {
      return null;
   }

   // The parameter type is written fully qualified, but it is the same
   // com.brilabex.metadata.PropertyDefinition that the imports already bring in, not a second
   // class. The same holds for the ServiceDefinition and EventDefinition parameters of the next
   // two methods and for addProperty.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean isPropertyRemote(com.brilabex.metadata.PropertyDefinition propertyDefinition) {
      // Returns false for any definition, null included, without reading its contents.
      return false;
   }

   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean isServiceRemote(com.brilabex.metadata.ServiceDefinition serviceDefinition) {
      // False for any service definition, null included; the remote service binding getters return
      // null as well.
      return false;
   }

   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean isEventRemote(com.brilabex.metadata.EventDefinition eventDefinition) {
      // False for any event definition, null included, and getEffectiveRemoteEventBindings returns
      // null.
      return false;
   }

   // Returns null rather than an empty binding collection; SetLocalPropertyBinding keeps nothing
   // for it to return.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public LocalPropertyBindingCollection getEffectiveLocalPropertyBindings() {
      return null;
   }

   // Null; SetRemotePropertyBinding keeps no binding, so there is nothing for this getter to
   // collect.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public RemotePropertyBindingCollection getEffectiveRemotePropertyBindings() {
      return null;
   }

   // Null, in step with SetRemoteEventBinding, which keeps nothing.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public RemoteEventBindingCollection getEffectiveRemoteEventBindings() {
      return null;
   }

   // Null, in step with SetRemoteServiceBinding, which keeps nothing.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public RemoteServiceBindingCollection getEffectiveRemoteServiceBindings() {
      return null;
   }

   // Returns null, as getValueStreamName does; getThingTemplate also returns null, so no template
   // supplies a name either.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public String getEffectiveValueStreamName() {
      return null;
   }

   // Overridable with requiresSuper. The base accepts any importedEntities, null included, and
   // throws nothing, so whether validation fails is decided entirely by an override's own checks.
   @BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true, requiresSuper = true)
   @Override
   public void validateConfiguration(ImportedEntityCollection importedEntities) throws Exception {
   }

   // Returns null. The GetThingTemplate service answers the same question as an EntityList
   // InfoTable rather than a ThingTemplate, and is null too.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public ThingTemplate getThingTemplate() {
      return null;
   }

   // Primitive false. EnableThing does nothing, so isEnabled() still reads false right after
   // EnableThing(), and the IsEnabled service returns the same false.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean isEnabled() {
      return false;
   }

   // The only synchronized method in the class: it holds this instance's monitor while it runs, so
   // any synchronized instance method a subclass adds waits on the same lock, even though this
   // body only returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public synchronized ThingPropertyCollection getProperties() {
      return null;
   }

   // Returns null and records nothing, so hasProperty and getProperty still report no property
   // after the call; callers using the returned ThingProperty must check for null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public ThingProperty addProperty(com.brilabex.metadata.PropertyDefinition propertyDefinition) throws Exception {
      return null;
   }

   // False for every property name. It does not consult EntityRegistry, so a name stored through
   // setPropertyValue is not reported as local.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean isLocalProperty(String property) {
      return false;
   }

   // Returns null for every name instead of throwing, although the signature allows any Exception,
   // so callers must check the result rather than rely on an exception for unknown names.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public ThingProperty getProperty(String propertyName) throws Exception {
      return null;
   }

   // Returns null for every name and does not consult EntityRegistry: after
   // setPropertyValue("temp", v), getPropertyValue("temp") still returns null, so code needing the
   // stored value must read it where setPropertyValue put it.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public IPrimitiveType getPropertyValue(String propertyName) throws Exception {
      return null;
   }

   // Overload taking a resolved ThingProperty; it returns null for any argument, null included, so
   // passing the null that getProperty returns does not throw.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public IPrimitiveType getPropertyValue(ThingProperty property) throws Exception {
      return null;
   }

   // Returns null and declares no checked exception, unlike the GetPropertyTime service, which
   // declares throws Exception and also returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public DateTime getPropertyTime(String propertyName) {
      return null;
   }

   // Returns a null QualityStatus, while the GetPropertyQuality service returns a String; both are
   // null, so neither gives a quality for a value stored by setPropertyValue.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public QualityStatus getPropertyQuality(String propertyName) {
      return null;
   }

   // False for every name. setPropertyValue does not call it, so a write for a name that this
   // reports absent still reaches EntityRegistry.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public boolean hasProperty(String propertyName) {
      return false;
   }

   // Returns null rather than a BaseTypes value for every name, so a switch on the result throws
   // NullPointerException.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public BaseTypes getPropertyType(String propertyName) {
      return null;
   }

   // Public and overridable without requiresSuper; the base returns without reading or checking
   // property, so an override alone decides what a demand read does.
   @BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true)
   public void checkDemandRead(ThingProperty property) throws Exception {
   }

   // Discards both arguments. Unlike setPropertyValue it writes nothing to EntityRegistry, so a
   // value given here is not found where setPropertyValue values are kept.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public void initializeProperty(String propertyName, IPrimitiveType value) throws Exception {
   }

   // Looks up the value collection EntityRegistry.propertyValues returns for this instance and
   // puts newValue under propertyName, with no check that the property is defined, no type check
   // against a base type, and no event. Exceptions from the registry propagate, as the method
   // declares throws Exception. Example: setPropertyValue("temp", v) places v in the registry, yet
   // getPropertyValue("temp") on this class still returns null, because no read path here consults
   // the registry. How null names, null values and repeated names behave depends on the collection
   // the registry returns.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public void setPropertyValue(String propertyName, IPrimitiveType newValue) throws Exception {
      // The lookup runs before put, so if EntityRegistry.propertyValues throws, nothing is stored
      // and the exception reaches the caller unchanged.
      EntityRegistry.propertyValues(this).put(propertyName, newValue);
   }

   // Returns a null QueuedEvent and stores nothing. Unlike setPropertyValue, this path does not
   // reach EntityRegistry, so a value written as a VTQ is not found where setPropertyValue values
   // are; callers that queue or dispatch the result must check for null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public QueuedEvent setPropertyVTQ(String propertyName, VTQ newValue, boolean withUpdate) throws Exception {
      return null;
   }

   // Five-argument form whose deferNotifications, bypassReadOnly and bypassHooksAndBindings flags
   // have no effect: every combination returns null and changes nothing, just as the
   // three-argument form does.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public QueuedEvent setPropertyVTQ(String propertyName, VTQ newValue, boolean deferNotifications, boolean bypassReadOnly, boolean bypassHooksAndBindings) throws Exception {
      return null;
   }

   // Returns null rather than an empty ValueCollection, and ignores whatever EntityRegistry holds
   // for this instance.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public ValueCollection getPropertyValues() throws Exception {
      return null;
   }

   // Returns null; getPropertyValues and the GetPropertyValues service return null as well, so no
   // form of the current values comes back from this class.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public InfoTable getPropertyValuesAsInfoTable() throws Exception {
      return null;
   }

   // Null collection, as is getEffectiveAlertConfiguration; AddOrUpdateAlert keeps nothing, so no
   // configuration would appear in either.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public AlertConfigurationCollection getAlertConfigurations() {
      return null;
   }

   // Singular name but the same AlertConfigurationCollection type as getAlertConfigurations; both
   // return null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public AlertConfigurationCollection getEffectiveAlertConfiguration() {
      return null;
   }

   // Takes a property and a specific alert name plus a message, but its body is empty, so
   // getPropertyAckStatus stays false afterwards.
   @BrilabexExtensionApiMethod(since = { 7, 3 })
   public void acknowledgeAlertByPropertyAndName(String propertyName, String alertName, String message) throws Exception {
   }

   // Property-wide acknowledgement with an optional message; it accepts null for both arguments
   // and changes nothing.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public void acknowledgeAlertByProperty(String propertyName, String message) throws Exception {
   }

   // Java-side form of the AcknowledgeAllAlerts service. Java names are case-sensitive, so the two
   // are separate methods, and neither calls the other.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public void acknowledgeAllAlerts(String message) throws Exception {
   }

   // Returns null instead of an empty AlertList, so size() on the result throws
   // NullPointerException.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public AlertList getAlertsForProperty(String propertyName) {
      return null;
   }

   // Returns null; with getAlertsForProperty also null, there is no alert collection anywhere in
   // this class to summarize.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public AlertCollection getAlerts() {
      return null;
   }

   // False for every property, so a property never reads as in alert here, whatever
   // AddOrUpdateAlert was given.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean getPropertyAlertStatus(String property) {
      return false;
   }

   // False for every property; acknowledgeAlertByProperty and acknowledgeAllAlerts do not change
   // it.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public boolean getPropertyAckStatus(String property) {
      return false;
   }

   // Local-only service with its result declared as base type THINGNAME; it returns null, so a
   // caller gets no stream name even after SetValueStream.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetValueStream", description = "Get the identifier for a thing", category = "DataLogging")
   @BrilabexServiceResult(name = "name", description = "Value Stream Name", baseType = "THINGNAME")
   public String GetValueStream() {
      return null;
   }

   // The name parameter is declared as THINGNAME with the aspect thingShape:ValueStream; the body
   // stores nothing, so GetValueStream and getValueStreamName still return null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "SetValueStream", description = "Set the value stream for a thing", category = "DataLogging")
   public void SetValueStream(@BrilabexServiceParameter(name = "name", description = "Value stream name", baseType = "THINGNAME", aspects = { "thingShape:ValueStream" }) String name) throws Exception {
   }

   // Lifecycle service with an empty body: isEnabled and IsEnabled stay false, and isRunning stays
   // false, before and after it.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "DisableThing", description = "Disable this thing", category = "Lifecycle")
   public void DisableThing() throws Exception {
   }

   // Empty body, so IsEnabled() still returns false immediately after EnableThing().
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "EnableThing", description = "Enable this thing", category = "Lifecycle")
   public void EnableThing() throws Exception {
   }

   // Service form of isEnabled. The return type is primitive boolean, so unlike most Get services
   // here it yields false rather than a null that could fail on unboxing.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "IsEnabled", description = "Get Enabled Status", category = "Lifecycle")
   @BrilabexServiceResult(name = "enabled", description = "Enabled status", baseType = "BOOLEAN")
   public boolean IsEnabled() throws Exception {
      return false;
   }

   // Empty body: no stopThing or startThing call happens, and isRunning reads false before and
   // after.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "RestartThing", description = "Restart this thing", category = "Lifecycle")
   public void RestartThing() throws Exception {
   }

   // Service form of getIdentifier; it returns null and, unlike most services in this class,
   // declares no checked exception.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetIdentifier", description = "Get the identifier for a thing", category = "Identifier")
   @BrilabexServiceResult(name = "identifier", description = "Identifier", baseType = "STRING")
   public String GetIdentifier() {
      return null;
   }

   // Stores nothing, so GetIdentifier, getIdentifier and getEffectiveIdentifier all stay null
   // after a call, whatever identifier is passed.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "SetIdentifier", description = "Set the identifier for a thing", category = "Identifier")
   public void SetIdentifier(@BrilabexServiceParameter(name = "identifier", description = "Thing identifier for remote things", baseType = "STRING") String identifier) throws Exception {
   }

   // Result declared as an INFOTABLE with the LocalPropertyBinding data shape; the body returns
   // null for every property name.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetLocalPropertyBinding", description = "Get the property binding for a property", category = "Bindings")
   @BrilabexServiceResult(name = "result", description = "Property binding", baseType = "INFOTABLE", aspects = { "dataShape:LocalPropertyBinding" })
   public InfoTable GetLocalPropertyBinding(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // Effective variant with the same LocalPropertyBinding result shape as GetLocalPropertyBinding;
   // null for every name.
   @BrilabexExtensionApiMethod(since = { 7, 3 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetEffectiveLocalPropertyBinding", description = "Get the effective local property binding for a property", category = "Bindings")
   @BrilabexServiceResult(name = "result", description = "Property binding", baseType = "INFOTABLE", aspects = { "dataShape:LocalPropertyBinding" })
   public InfoTable GetEffectiveLocalPropertyBinding(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // Plural form with no name parameter and the same result shape as the single-property version;
   // likewise null.
   @BrilabexExtensionApiMethod(since = { 7, 3 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetEffectiveLocalPropertyBindings", description = "Get the effective local property bindings", category = "Bindings")
   @BrilabexServiceResult(name = "result", description = "Property binding", baseType = "INFOTABLE", aspects = { "dataShape:LocalPropertyBinding" })
   public InfoTable GetEffectiveLocalPropertyBindings() throws Exception {
      return null;
   }

   // Result shape IncomingLocalPropertyBinding, the same text as
   // DATASHAPE_INCOMING_LOCAL_PROPERTY_BINDING; returns null.
   @BrilabexExtensionApiMethod(since = { 8, 0 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetIncomingLocalPropertyBindings", description = "Get all things and their properties that have local bindings on this thing", category = "Bindings")
   @BrilabexServiceResult(name = "result", description = "Property binding", baseType = "INFOTABLE", aspects = { "dataShape:IncomingLocalPropertyBinding" })
   public InfoTable GetIncomingLocalPropertyBindings() throws Exception {
      return null;
   }

   // Single-property form of GetIncomingLocalPropertyBindings with the same result shape; null for
   // any name.
   @BrilabexExtensionApiMethod(since = { 8, 0 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetIncomingLocalPropertyBinding", description = "Get incoming local bindings to this thing for the given property", category = "Bindings")
   @BrilabexServiceResult(name = "result", description = "Property binding", baseType = "INFOTABLE", aspects = { "dataShape:IncomingLocalPropertyBinding" })
   public InfoTable GetIncomingLocalPropertyBinding(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // Empty body, so removing a binding that was set and removing one that never existed behave
   // alike: nothing changes.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveLocalPropertyBinding", description = "Remove the local property binding for a property", category = "Bindings")
   public void RemoveLocalPropertyBinding(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
   }

   // Deprecated three-argument overload without BrilabexServiceDefinition, so the service named
   // SetLocalPropertyBinding is described only by the four-argument overload; Java picks between
   // the two by argument count.
   @Deprecated
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public void SetLocalPropertyBinding(String propertyName, String sourceThingName, String sourcePropertyName) throws Exception {
   }

   // Service overload that adds a JSON aspects parameter. Both overloads have empty bodies, so
   // GetLocalPropertyBinding returns null after either.
   @BrilabexExtensionApiMethod(since = { 8, 1, 0 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "SetLocalPropertyBinding", description = "Set the property binding for a property", category = "Bindings")
   public void SetLocalPropertyBinding(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "sourceThingName", description = "Thing name to bind to", baseType = "STRING") String sourceThingName, @BrilabexServiceParameter(name = "sourcePropertyName", description = "Source property name", baseType = "STRING") String sourcePropertyName, @BrilabexServiceParameter(name = "aspects", description = "Aspects for the local binding", baseType = "JSON") JSONObject aspects) throws Exception {
   }

   // Result shape RemotePropertyBinding; null for every property name.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetRemotePropertyBinding", description = "Get the remote property binding for a property", category = "Bindings")
   @BrilabexServiceResult(name = "result", description = "Property binding", baseType = "INFOTABLE", aspects = { "dataShape:RemotePropertyBinding" })
   public InfoTable GetRemotePropertyBinding(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // Empty body; no binding is removed because none is kept.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveRemotePropertyBinding", description = "Remove the remote property binding for a property", category = "Bindings")
   public void RemoveRemotePropertyBinding(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
   }

   // Deprecated five-argument overload with no service annotations; the service metadata for
   // SetRemotePropertyBinding sits on the eight-argument overload.
   @Deprecated
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public void SetRemotePropertyBinding(String propertyName, String sourcePropertyName, Integer timeout, String pushType, Double pushThreshold) throws Exception {
   }

   // Eight-argument service overload: timeout defaults to 0 in its metadata, cacheTime is
   // described in milliseconds, and foldType as how the server handles the value when a connection
   // is lost. The body uses none of them, so GetRemotePropertyBinding stays null.
   @BrilabexExtensionApiMethod(since = { 8, 0 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "SetRemotePropertyBinding", description = "Set the remote property binding for a property", category = "Bindings")
   public void SetRemotePropertyBinding(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "sourcePropertyName", description = "Source property name", baseType = "STRING") String sourcePropertyName, @BrilabexServiceParameter(name = "timeout", description = "Request timeout", baseType = "INTEGER", aspects = { "defaultValue:0" }) Integer timeout, @BrilabexServiceParameter(name = "pushType", description = "Push type", baseType = "STRING") String pushType, @BrilabexServiceParameter(name = "pushThreshold", description = "Push threshold", baseType = "NUMBER") Double pushThreshold, @BrilabexServiceParameter(name = "aspects", description = "Aspects for the remote binding", baseType = "JSON") JSONObject aspects, @BrilabexServiceParameter(name = "cacheTime", description = "Property's cache time value at the server in milliseconds", baseType = "INTEGER") Integer cacheTime, @BrilabexServiceParameter(name = "foldType", description = "How a remote property's value should be handled by the server when a connection is lost", baseType = "STRING") String foldType) throws Exception {
   }

   // Result shape RemoteServiceBinding; null for every service name.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetRemoteServiceBinding", description = "Get the remote service binding for a service", category = "Bindings")
   @BrilabexServiceResult(name = "result", description = "Service binding", baseType = "INFOTABLE", aspects = { "dataShape:RemoteServiceBinding" })
   public InfoTable GetRemoteServiceBinding(@BrilabexServiceParameter(name = "serviceName", description = "Service name", baseType = "STRING") String serviceName) throws Exception {
      return null;
   }

   // Empty body; removal has no effect.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveRemoteServiceBinding", description = "Remove the remote service binding for a service", category = "Bindings")
   public void RemoveRemoteServiceBinding(@BrilabexServiceParameter(name = "serviceName", description = "Service name", baseType = "STRING") String serviceName) throws Exception {
   }

   // timeout carries defaultValue:0 in its parameter metadata; the body keeps neither the source
   // name nor the timeout, so GetRemoteServiceBinding still returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "SetRemoteServiceBinding", description = "Set the remote service binding for a service", category = "Bindings")
   public void SetRemoteServiceBinding(@BrilabexServiceParameter(name = "serviceName", description = "Service name", baseType = "STRING") String serviceName, @BrilabexServiceParameter(name = "sourceServiceName", description = "Source service name", baseType = "STRING") String sourceServiceName, @BrilabexServiceParameter(name = "timeout", description = "Request timeout", baseType = "INTEGER", aspects = { "defaultValue:0" }) Integer timeout) throws Exception {
   }

   // Result shape RemoteEventBinding; null for every event name.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetRemoteEventBinding", description = "Get the remote event binding for a event", category = "Bindings")
   @BrilabexServiceResult(name = "result", description = "Event binding", baseType = "INFOTABLE", aspects = { "dataShape:RemoteEventBinding" })
   public InfoTable GetRemoteEventBinding(@BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING") String eventName) throws Exception {
      return null;
   }

   // Empty body; nothing is removed.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveRemoteEventBinding", description = "Remove the remote event binding for a event", category = "Bindings")
   public void RemoveRemoteEventBinding(@BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING") String eventName) throws Exception {
   }

   // Takes only the two event names, with no timeout as the service binding has, and stores
   // neither.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "SetRemoteEventBinding", description = "Set the remote event binding for a event", category = "Bindings")
   public void SetRemoteEventBinding(@BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING") String eventName, @BrilabexServiceParameter(name = "sourceEventName", description = "Source event name", baseType = "STRING") String sourceEventName) throws Exception {
   }

   // One of the services here that sets no isLocalOnly, so it gets that element's default from the
   // annotation. values uses the NamedVTQ data shape; the body writes nothing, EntityRegistry
   // included.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "UpdatePropertyValues", description = "Write property values for a thing", category = "Properties")
   public void UpdatePropertyValues(@BrilabexServiceParameter(name = "values", description = "Collection of properties to be updated", baseType = "INFOTABLE", aspects = { "dataShape:NamedVTQ" }) InfoTable values) throws Exception {
   }

   // Returns the quality as a String, whereas getPropertyQuality returns a QualityStatus; both
   // give null here.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetPropertyQuality", description = "Get the quality for a specific property", category = "Properties")
   @BrilabexServiceResult(name = "Quality", description = "Quality value", baseType = "STRING")
   public String GetPropertyQuality(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // Service form of getPropertyTime with a DATETIME result; null for every name, and unlike that
   // method it declares throws Exception.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetPropertyTime", description = "Get the timestamp for a specific property", category = "Properties")
   @BrilabexServiceResult(name = "Time", description = "Time value", baseType = "DATETIME")
   public DateTime GetPropertyTime(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // type is declared as BASETYPENAME to filter by base type, and the result uses the
   // PropertyDefinition shape; null for any filter, null included.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetLoggedProperties", description = "Get a list of logged properties for this thing", category = "Metadata")
   @BrilabexServiceResult(name = "result", description = "Property names", baseType = "INFOTABLE", aspects = { "dataShape:PropertyDefinition" })
   public InfoTable GetLoggedProperties(@BrilabexServiceParameter(name = "type", description = "Type to filter on", baseType = "BASETYPENAME") String type) throws Exception {
      return null;
   }

   // Numeric-only counterpart of GetLoggedProperties with the same PropertyDefinition result shape
   // and no filter parameter; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetNumericLoggedProperties", description = "Get a list of logged properties for this thing that are of a numeric data type", category = "Metadata")
   @BrilabexServiceResult(name = "result", description = "Property names", baseType = "INFOTABLE", aspects = { "dataShape:PropertyDefinition" })
   public InfoTable GetNumericLoggedProperties() throws Exception {
      return null;
   }

   // Boxed Double that is null for every name, so double d = GetNumberPropertyValue("x") throws
   // NullPointerException on unboxing; keep the Double and check it.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetNumberPropertyValue", description = "Get the current property value", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property value", baseType = "NUMBER")
   public Double GetNumberPropertyValue(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // Boxed Integer, null for every name; assigning it to an int throws NullPointerException.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetIntegerPropertyValue", description = "Get the current property value", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property value", baseType = "INTEGER")
   public Integer GetIntegerPropertyValue(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // Boxed Long, null; unboxing to long throws NullPointerException.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetLongPropertyValue", description = "Get the current property value", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property value", baseType = "LONG")
   public Long GetLongPropertyValue(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // Boxed Boolean, null, so if (GetBooleanPropertyValue(name)) throws NullPointerException rather
   // than taking the false branch.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetBooleanPropertyValue", description = "Get the current property value", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property value", baseType = "BOOLEAN")
   public Boolean GetBooleanPropertyValue(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // Location result, null for every name; no value stored by setPropertyValue is read.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetLocationPropertyValue", description = "Get the current property value", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property value", baseType = "LOCATION")
   public Location GetLocationPropertyValue(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // DateTime result, null for every name; calling any method on it throws NullPointerException.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetDateTimePropertyValue", description = "Get the current property value", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property value", baseType = "DATETIME")
   public DateTime GetDateTimePropertyValue(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // String result, null, so calling equals on it throws NullPointerException; call equals on the
   // literal instead.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetStringPropertyValue", description = "Get the current property value", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property value", baseType = "STRING")
   public String GetStringPropertyValue(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // Declared with a VEC2 result; returns null for every name.
   @BrilabexExtensionApiMethod(since = { 7, 1 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetVec2PropertyValue", description = "Get the current property value", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property value", baseType = "VEC2")
   public Vec2 GetVec2PropertyValue(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // Declared with a VEC3 result; returns null for every name.
   @BrilabexExtensionApiMethod(since = { 7, 1 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetVec3PropertyValue", description = "Get the current property value", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property value", baseType = "VEC3")
   public Vec3 GetVec3PropertyValue(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // Declared with a VEC4 result; returns null for every name.
   @BrilabexExtensionApiMethod(since = { 7, 1 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetVec4PropertyValue", description = "Get the current property value", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property value", baseType = "VEC4")
   public Vec4 GetVec4PropertyValue(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // Declared with a THINGCODE result; returns null for every name.
   @BrilabexExtensionApiMethod(since = { 7, 1 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetThingCodePropertyValue", description = "Get the current property value", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property value", baseType = "THINGCODE")
   public ThingCode GetThingCodePropertyValue(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // IMAGE values come back as a raw byte array; it is null here, so reading .length throws
   // NullPointerException.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetImagePropertyValue", description = "Get the current property value", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property value", baseType = "IMAGE")
   public byte[] GetImagePropertyValue(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // All current values as an InfoTable with no declared data shape; null, even when
   // EntityRegistry holds values for this instance.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetPropertyValues", description = "Get the current property values for this thing", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property values", baseType = "INFOTABLE")
   public InfoTable GetPropertyValues() throws Exception {
      return null;
   }

   // Multi-row form of GetPropertyValues with the same undeclared result shape; also null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetPropertyValuesAsMultiRowTable", description = "Get the current property values for this thing", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property values", baseType = "INFOTABLE")
   public InfoTable GetPropertyValuesAsMultiRowTable() throws Exception {
      return null;
   }

   // Takes an InfoTable with no declared data shape; the body writes nothing, so unlike
   // setPropertyValue it leaves EntityRegistry untouched.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "SetPropertyValues", description = "Get a subset of the current property values for this thing", category = "Properties")
   public void SetPropertyValues(@BrilabexServiceParameter(name = "values", description = "Property values", baseType = "INFOTABLE") InfoTable values) throws Exception {
   }

   // propertyNames uses the EntityList shape; the result is null whatever the table holds.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetNamedPropertyValues", description = "Get a subset of the current property values for this thing", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property values", baseType = "INFOTABLE")
   public InfoTable GetNamedPropertyValues(@BrilabexServiceParameter(name = "propertyNames", description = "Property names", baseType = "INFOTABLE", aspects = { "dataShape:EntityList" }) InfoTable propertyNames) throws Exception {
      return null;
   }

   // The only service here marked isOpen = true, and it takes names as JSON rather than an
   // EntityList InfoTable; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetNamedProperties", description = "Get a subset of the current property values for this thing", category = "Properties", isOpen = true)
   @BrilabexServiceResult(name = "result", description = "Property values", baseType = "INFOTABLE")
   public InfoTable GetNamedProperties(@BrilabexServiceParameter(name = "propertyNames", description = "List of property names", baseType = "JSON") JSONObject propertyNames) throws Exception {
      return null;
   }

   // Returns null instead of an InfoTable of VTQ values.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetPropertyValuesVTQ", description = "Get the current property values for this thing as VTQ", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property values", baseType = "INFOTABLE")
   public InfoTable GetPropertyValuesVTQ() throws Exception {
      return null;
   }

   // Result aspect isMultiRow: false, and propertyNames uses the EntityList shape; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetNamedPropertyValuesVTQ", description = "Get the current property values for this thing as VTQ", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property values", baseType = "INFOTABLE", aspects = { "isMultiRow: false" })
   public InfoTable GetNamedPropertyValuesVTQ(@BrilabexServiceParameter(name = "propertyNames", description = "Property names", baseType = "INFOTABLE", aspects = { "dataShape:EntityList" }) InfoTable propertyNames) throws Exception {
      return null;
   }

   // Result described in its metadata as values plus the highest alert, with isMultiRow: false;
   // null here, and getPropertyAlertStatus is false for every property in any case.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetPropertyValuesVTQA", description = "Get the current property values (VTQ) and the highest alert for this thing", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property values VTQA", baseType = "INFOTABLE", aspects = { "isMultiRow: false" })
   public InfoTable GetPropertyValuesVTQA() throws Exception {
      return null;
   }

   // Named-subset form of GetPropertyValuesVTQA with the same isMultiRow: false aspect; returns
   // null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetNamedPropertyValuesVTQA", description = "Get a subset of the current property values (VTQ) and the highest alert for this thing", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Property values VTQA", baseType = "INFOTABLE", aspects = { "isMultiRow: false" })
   public InfoTable GetNamedPropertyValuesVTQA(@BrilabexServiceParameter(name = "propertyNames", description = "Property names", baseType = "INFOTABLE", aspects = { "dataShape:EntityList" }) InfoTable propertyNames) throws Exception {
      return null;
   }

   // maxItems is a Double defaulting to 500, and both acknowledgement filters default to false;
   // the body returns null for any combination of query and filters.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "QueryAlertSummary", description = "Query the alert summary", category = "Alerts")
   @BrilabexServiceResult(name = "result", description = "Alert Summary", baseType = "INFOTABLE", aspects = { "dataShape:AlertSummary" })
   public InfoTable QueryAlertSummary(@BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query, @BrilabexServiceParameter(name = "onlyAcknowledged", description = "Show only acknowledged alerts", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean onlyAcknowledged, @BrilabexServiceParameter(name = "onlyUnacknowledged", description = "Show only unacknowledged alerts", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean onlyUnacknowledged, @BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems) throws Exception {
      return null;
   }

   // Result uses the AlertHistory shape with isStreamEntry:true; startDate, endDate and
   // oldestFirst have no defaults in the metadata while maxItems defaults to 500; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "QueryAlertHistory", description = "Query the alert history", category = "Alerts")
   @BrilabexServiceResult(name = "result", description = "Alert History", baseType = "INFOTABLE", aspects = { "dataShape:AlertHistory", "isStreamEntry:true" })
   public InfoTable QueryAlertHistory(@BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate, @BrilabexServiceParameter(name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN") Boolean oldestFirst, @BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query, @BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems) throws Exception {
      return null;
   }

   // Service form of acknowledgeAllAlerts; message is optional, and the body does nothing with it.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "AcknowledgeAllAlerts", description = "Acknowledge all active alerts", category = "Alerts")
   public void AcknowledgeAllAlerts(@BrilabexServiceParameter(name = "message", description = "Message (optional)", baseType = "STRING") String message) throws Exception {
   }

   // Acknowledges by property alone, with no alert name, unlike acknowledgeAlertByPropertyAndName;
   // the body is empty.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "AcknowledgeAlert", description = "Acknowledge an active alert", category = "Alerts")
   public void AcknowledgeAlert(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "message", description = "Message (optional)", baseType = "STRING") String message) throws Exception {
   }

   // Same filter parameters and defaults as QueryAlertSummary without the query, and the same
   // AlertSummary result shape; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetAlertSummary", description = "Get alert summary status", category = "Alerts")
   @BrilabexServiceResult(name = "Status", description = "Alert status", baseType = "INFOTABLE", aspects = { "dataShape:AlertSummary" })
   public InfoTable GetAlertSummary(@BrilabexServiceParameter(name = "onlyAcknowledged", description = "Show only acknowledged alerts", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean onlyAcknowledged, @BrilabexServiceParameter(name = "onlyUnacknowledged", description = "Show only unacknowledged alerts", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean onlyUnacknowledged, @BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems) throws Exception {
      return null;
   }

   // Per-property summary with the PropertyAlertSummary result shape; null for every property.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetAlertSummaryForProperty", description = "Get alert summary for a property", category = "Alerts")
   @BrilabexServiceResult(name = "AlertSummary", description = "Alert summary", baseType = "INFOTABLE", aspects = { "dataShape:PropertyAlertSummary" })
   public InfoTable GetAlertSummaryForProperty(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "onlyAcknowledged", description = "Show only acknowledged alerts", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean onlyAcknowledged, @BrilabexServiceParameter(name = "onlyUnacknowledged", description = "Show only unacknowledged alerts", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean onlyUnacknowledged, @BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems) throws Exception {
      return null;
   }

   // persistent defaults to false; either value leaves alerts as they are, since the body is
   // empty.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "DisableAllAlerts", description = "Disable all alerts for a thing", category = "Alerts")
   public void DisableAllAlerts(@BrilabexServiceParameter(name = "persistent", description = "Persist this change", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception {
   }

   // Mirror of DisableAllAlerts with the same persistent default and an empty body.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "EnableAllAlerts", description = "Enable all alerts for a thing", category = "Alerts")
   public void EnableAllAlerts(@BrilabexServiceParameter(name = "persistent", description = "Persist this change", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception {
   }

   // The description says leaving alertName out disables every alert on the property; the body
   // uses neither property, alertName nor persistent, so nothing is disabled.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "DisableAlertsForProperty", description = "Disable alert(s) for a property. Specify alertName for a specific property alert; otherwise, all alerts are disabled.", category = "Alerts")
   public void DisableAlertsForProperty(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName, @BrilabexServiceParameter(name = "persistent", description = "Persist this change", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception {
   }

   // Mirror of DisableAlertsForProperty with the same parameters and defaults, and an empty body.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "EnableAlertsForProperty", description = "Enable alert(s) for a property. Specify alertName for a specific property alert; otherwise, all alerts are enabled.", category = "Alerts")
   public void EnableAlertsForProperty(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName, @BrilabexServiceParameter(name = "persistent", description = "Persist this change", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception {
   }

   // Java-only lookup with no service annotation; returns null for every property and alert name.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public AlertDefinition getEffectiveAlertDefinition(String property, String alertName) {
      return null;
   }

   // Boxed Boolean result that is null, so unboxing it to boolean throws NullPointerException.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetPropertyLogging", description = "Get property logging status for a specific property", category = "DataLogging")
   @BrilabexServiceResult(name = "status", description = "Property logging status", baseType = "BOOLEAN")
   public Boolean GetPropertyLogging(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
      return null;
   }

   // enabled is a boxed Boolean and may be null; the body uses neither argument, so
   // GetPropertyLogging stays null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "SetPropertyLogging", description = "Set property logging status for a specific property", category = "DataLogging")
   public void SetPropertyLogging(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "enabled", description = "Enable/disable logging", baseType = "BOOLEAN") Boolean enabled) throws Exception {
   }

   // Declares only InvalidRequestException rather than Exception, so callers need not catch the
   // broader type; it returns null, not a logging flag.
   @BrilabexExtensionApiMethod(since = {7, 2, 2})
   @BrilabexServiceDefinition(category = "DataLogging", description = "Get the logging status of a specific property from the effective Thing shape", isLocalOnly = true, name = "GetEffectivePropertyLogging")
   @BrilabexServiceResult(baseType = "BOOLEAN", description = "Effective property logging status", name = "status")
   public Boolean GetEffectivePropertyLogging(@BrilabexServiceParameter(name = "propertyName", description = "Property name to look up on the effective shape for its logging status", baseType = "STRING") String propertyName) throws InvalidRequestException {
      return null;
   }

   // Deprecated sixteen-parameter overload with no service annotation; the AddPropertyDefinition
   // service is described by the seventeen-parameter overload, which adds remoteBindingAspects.
   @Deprecated
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public void AddPropertyDefinition(String name, String description, String type, String category, String dataShape, Boolean readOnly, Boolean persistent, Boolean logged, String dataChangeType, Double dataChangeThreshold, Boolean remote, String remotePropertyName, Integer timeout, String pushType, Double pushThreshold, String defaultValue) throws Exception {
   }

   // Service overload in which readOnly, persistent, logged and remote default to false and
   // timeout to 0 in the metadata. The body stores nothing, so hasLocalPropertyDefinition and
   // getProperty report nothing for the name afterwards.
   @BrilabexExtensionApiMethod(since = { 8, 0 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "AddPropertyDefinition", description = "Add a property definition", category = "Metadata")
   public void AddPropertyDefinition(@BrilabexServiceParameter(name = "name", description = "Property name", baseType = "STRING") String name, @BrilabexServiceParameter(name = "description", description = "Property description", baseType = "STRING", aspects = { "defaultValue:" }) String description, @BrilabexServiceParameter(name = "type", description = "Data type", baseType = "BASETYPENAME") String type, @BrilabexServiceParameter(name = "category", description = "Category", baseType = "STRING") String category, @BrilabexServiceParameter(name = "dataShape", description = "Data shape", baseType = "DATASHAPENAME") String dataShape, @BrilabexServiceParameter(name = "readOnly", description = "Read only", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean readOnly, @BrilabexServiceParameter(name = "persistent", description = "Persist property value", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent, @BrilabexServiceParameter(name = "logged", description = "Log property value", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean logged, @BrilabexServiceParameter(name = "dataChangeType", description = "Data change type", baseType = "STRING") String dataChangeType, @BrilabexServiceParameter(name = "dataChangeThreshold", description = "Data change threshold", baseType = "NUMBER") Double dataChangeThreshold, @BrilabexServiceParameter(name = "remote", description = "Is a remote property", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean remote, @BrilabexServiceParameter(name = "remotePropertyName", description = "Remote property name", baseType = "STRING") String remotePropertyName, @BrilabexServiceParameter(name = "timeout", description = "Request timeout", baseType = "INTEGER", aspects = { "defaultValue:0" }) Integer timeout, @BrilabexServiceParameter(name = "pushType", description = "Push type", baseType = "STRING") String pushType, @BrilabexServiceParameter(name = "pushThreshold", description = "Push threshold", baseType = "NUMBER") Double pushThreshold, @BrilabexServiceParameter(name = "defaultValue", description = "Default value for property", baseType = "STRING") String defaultValue, @BrilabexServiceParameter(name = "remoteBindingAspects", description = "Aspects for the remote binding", baseType = "JSON") JSONObject remoteBindingAspects) throws Exception {
   }

   // Bulk form whose ignoreInvalidDefinitions, default false, chooses by its metadata between
   // skipping invalid rows and failing the whole call; the body returns null rather than a
   // BulkProcessingReport table.
   @BrilabexExtensionApiMethod(since = { 7, 3 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "AddPropertyDefinitions", description = "Add multiple property definitions at once", category = "Metadata")
   @BrilabexServiceResult(name = "status", description = "Table of information about which properties caused errors while attempting to add", baseType = "INFOTABLE", aspects = { "dataShape:BulkProcessingReport" })
   public InfoTable AddPropertyDefinitions(@BrilabexServiceParameter(name = "values", description = "Infotable where each row defines a property, using the PropertyDefinitionWithDetails data shape", baseType = "INFOTABLE", aspects = { "dataShape:PropertyDefinitionWithDetails" }) InfoTable values, @BrilabexServiceParameter(name = "ignoreInvalidDefinitions", description = "True will skip over any invalid definitions provided, false indicates to fail the whole transaction when at least one invalid definition is found", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean ignoreInvalidDefinitions) throws Exception {
      return null;
   }

   // parameters and resultType both use the FieldDefinition shape, remote defaults to false and
   // timeout to 0; nothing is stored, so hasLocalServiceDefinition stays false.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "AddServiceDefinition", description = "Add or update a service definition", category = "Metadata")
   public void AddServiceDefinition(@BrilabexServiceParameter(name = "name", description = "Property name", baseType = "STRING") String name, @BrilabexServiceParameter(name = "description", description = "Property description", baseType = "STRING", aspects = { "defaultValue:" }) String description, @BrilabexServiceParameter(name = "category", description = "Category", baseType = "STRING") String category, @BrilabexServiceParameter(name = "parameters", description = "Service parameters", baseType = "INFOTABLE", aspects = { "dataShape:FieldDefinition" }) InfoTable parameters, @BrilabexServiceParameter(name = "resultType", description = "Service result type", baseType = "INFOTABLE", aspects = { "dataShape:FieldDefinition" }) InfoTable resultType, @BrilabexServiceParameter(name = "remote", description = "Is a remote service", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean remote, @BrilabexServiceParameter(name = "remoteServiceName", description = "Remote service name", baseType = "STRING") String remoteServiceName, @BrilabexServiceParameter(name = "timeout", description = "Request timeout", baseType = "INTEGER", aspects = { "defaultValue:0" }) Integer timeout) throws Exception {
   }

   // Event counterpart of AddServiceDefinition; it stores nothing, so
   // hasLocalEventDefinition(name) stays false afterwards.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "AddEventDefinition", description = "Add or update an event definition", category = "Metadata")
   public void AddEventDefinition(@BrilabexServiceParameter(name = "name", description = "Property name", baseType = "STRING") String name, @BrilabexServiceParameter(name = "description", description = "Property description", baseType = "STRING", aspects = { "defaultValue:" }) String description, @BrilabexServiceParameter(name = "category", description = "Category", baseType = "STRING") String category, @BrilabexServiceParameter(name = "dataShape", description = "Data shape", baseType = "DATASHAPENAME") String dataShape, @BrilabexServiceParameter(name = "remote", description = "Is a remote service", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean remote, @BrilabexServiceParameter(name = "remoteEventName", description = "Remote event name", baseType = "STRING") String remoteEventName) throws Exception {
   }

   // Identifies a subscription by thing, event and property name; the body is empty, so nothing is
   // disabled.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "DisableSubscription", description = "Disable Subscription", category = "Subscriptions")
   public void DisableSubscription(@BrilabexServiceParameter(name = "thingName", description = "Thing name", baseType = "THINGNAME") String thingName, @BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING") String eventName, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
   }

   // Takes the same three identifying parameters as DisableSubscription; the body is empty.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "EnableSubscription", description = "Enable Subscription", category = "Subscriptions")
   public void EnableSubscription(@BrilabexServiceParameter(name = "thingName", description = "Thing name", baseType = "THINGNAME") String thingName, @BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING") String eventName, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
   }

   // Empty body; since AddPropertyDefinition keeps nothing, there is nothing here to remove.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "RemovePropertyDefinition", description = "Remove a property definition", category = "Metadata")
   public void RemovePropertyDefinition(@BrilabexServiceParameter(name = "name", description = "Property name", baseType = "STRING") String name) throws Exception {
   }

   // Empty body; AddServiceDefinition keeps nothing for it to remove.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveServiceDefinition", description = "Remove a service definition", category = "Metadata")
   public void RemoveServiceDefinition(@BrilabexServiceParameter(name = "name", description = "Service name", baseType = "STRING") String name) throws Exception {
   }

   // Empty body; AddEventDefinition keeps nothing for it to remove.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveEventDefinition", description = "Remove a event definition", category = "Metadata")
   public void RemoveEventDefinition(@BrilabexServiceParameter(name = "name", description = "Event name", baseType = "STRING") String name) throws Exception {
   }

   // enabled defaults to false and priority to 1, and attributes is an InfoTable with no declared
   // shape; nothing is stored, so HasAlert still returns null afterwards.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "AddOrUpdateAlert", description = "Add or update an alert for a property", category = "Alerts")
   public void AddOrUpdateAlert(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertType", description = "Alert type", baseType = "STRING") String alertType, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName, @BrilabexServiceParameter(name = "description", description = "Alert description", baseType = "STRING", aspects = { "defaultValue:" }) String description, @BrilabexServiceParameter(name = "enabled", description = "Alert enabled", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean enabled, @BrilabexServiceParameter(name = "priority", description = "Alert priority", baseType = "INTEGER", aspects = { "defaultValue:1" }) Integer priority, @BrilabexServiceParameter(name = "attributes", description = "Alert attributes", baseType = "INFOTABLE") InfoTable attributes, @BrilabexServiceParameter(name = "persistent", description = "Persist this change", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception {
   }

   // Removes by property and alert name, with persistent defaulting to false; the body is empty.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveAlert", description = "Remove an alert for a property", category = "Alerts")
   public void RemoveAlert(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName, @BrilabexServiceParameter(name = "persistent", description = "Persist this change", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception {
   }

   // Local definitions only, as against GetAlertDefinitions for effective ones; both return null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetLocalAlertDefinitions", description = "Get local alert definitions for a property", category = "Alerts")
   @BrilabexServiceResult(name = "AlertDefinitions", description = "Alert definition", baseType = "INFOTABLE", aspects = { "dataShape:AlertDefinition" })
   public InfoTable GetLocalAlertDefinitions(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property) throws Exception {
      return null;
   }

   // Effective definitions for a property with the AlertDefinition result shape; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetAlertDefinitions", description = "Get effective alert definitions for a property", category = "Alerts")
   @BrilabexServiceResult(name = "AlertDefinitions", description = "Alert definition", baseType = "INFOTABLE", aspects = { "dataShape:AlertDefinition" })
   public InfoTable GetAlertDefinitions(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property) throws Exception {
      return null;
   }

   // A single alert by name, with the same AlertDefinition result shape; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetAlertDefinition", description = "Get alert definition for a property", category = "Alerts")
   @BrilabexServiceResult(name = "AlertDefinitions", description = "Alert definition", baseType = "INFOTABLE", aspects = { "dataShape:AlertDefinition" })
   public InfoTable GetAlertDefinition(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName) throws Exception {
      return null;
   }

   // Boxed Boolean that is null, so if (HasAlert(p, a)) throws NullPointerException instead of
   // reading false.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "HasAlert", description = "Check to see if an alert is defined for a property", category = "Alerts")
   @BrilabexServiceResult(name = "result", description = "Has alert definition", baseType = "BOOLEAN")
   public Boolean HasAlert(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName) throws Exception {
      return null;
   }

   // Sets a NUMBER parameter with persistent defaulting to false; the body is empty, so
   // GetNumberAlertParameter still returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "SetNumberAlertParameter", description = "Set a numeric alert parameter", category = "Alerts")
   public void SetNumberAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName, @BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName, @BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "NUMBER") Double value, @BrilabexServiceParameter(name = "persistent", description = "Make it persistent", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception {
   }

   // Boxed Double, null for every property, alert and parameter name.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetNumberAlertParameter", description = "Get a numeric alert parameter", category = "Alerts")
   @BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "NUMBER")
   public Double GetNumberAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName, @BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception {
      return null;
   }

   // INTEGER setter with the same persistent default; the body is empty.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "SetIntegerAlertParameter", description = "Set a numeric alert parameter", category = "Alerts")
   public void SetIntegerAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName, @BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName, @BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "INTEGER") Integer value, @BrilabexServiceParameter(name = "persistent", description = "Make it persistent", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception {
   }

   // Boxed Integer, null; unboxing to int throws NullPointerException.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetIntegerAlertParameter", description = "Get a numeric alert parameter", category = "Alerts")
   @BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "INTEGER")
   public Integer GetIntegerAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName, @BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception {
      return null;
   }

   // Boxed Long, null for any arguments.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetLongAlertParameter", description = "Get a long alert parameter", category = "Alerts")
   @BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "LONG")
   public Long GetLongAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName, @BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception {
      return null;
   }

   // BOOLEAN setter with persistent defaulting to false; the body is empty.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "SetBooleanAlertParameter", description = "Set a boolean alert parameter", category = "Alerts")
   public void SetBooleanAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName, @BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName, @BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "BOOLEAN") Boolean value, @BrilabexServiceParameter(name = "persistent", description = "Make it persistent", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception {
   }

   // Boxed Boolean, null; using it directly in a condition throws NullPointerException.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetBooleanAlertParameter", description = "Get a boolean alert parameter", category = "Alerts")
   @BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "BOOLEAN")
   public Boolean GetBooleanAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName, @BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception {
      return null;
   }

   // DATETIME setter; the body is empty.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "SetDateTimeAlertParameter", description = "Set a date alert parameter", category = "Alerts")
   public void SetDateTimeAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName, @BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName, @BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "DATETIME") DateTime value, @BrilabexServiceParameter(name = "persistent", description = "Make it persistent", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception {
   }

   // DateTime result, null for any arguments.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetDateTimeAlertParameter", description = "Get a date alert parameter", category = "Alerts")
   @BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "DATETIME")
   public DateTime GetDateTimeAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName, @BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception {
      return null;
   }

   // LOCATION setter; the body is empty.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "SetLocationAlertParameter", description = "Set a location alert parameter", category = "Alerts")
   public void SetLocationAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName, @BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName, @BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "LOCATION") Location value, @BrilabexServiceParameter(name = "persistent", description = "Make it persistent", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception {
   }

   // Location result, null for any arguments.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetLocationAlertParameter", description = "Get a location alert parameter", category = "Alerts")
   @BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "LOCATION")
   public Location GetLocationAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName, @BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception {
      return null;
   }

   // STRING setter; the body is empty.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "SetStringAlertParameter", description = "Set a string alert parameter", category = "Alerts")
   public void SetStringAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName, @BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName, @BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "STRING") String value, @BrilabexServiceParameter(name = "persistent", description = "Make it persistent", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception {
   }

   // String result, null for any arguments.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetStringAlertParameter", description = "Get a string alert parameter", category = "Alerts")
   @BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "STRING")
   public String GetStringAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName, @BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception {
      return null;
   }

   // Alert status returned as a String; null for any property and alert name.
   @BrilabexExtensionApiMethod(since = { 7, 4 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetAlertStatus", description = "Get the Status of the given Alert", category = "Alerts")
   @BrilabexServiceResult(name = "result", description = "Status of Alert", baseType = "STRING")
   public String GetAlertStatus(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName) throws Exception {
      return null;
   }

   // Statuses of all alerts on the thing, declared with the AlertStatus shape; returns null.
   @BrilabexExtensionApiMethod(since = { 7, 4 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetAlertStatuses", description = "Get the Statuses of the given Alerts", category = "Alerts")
   @BrilabexServiceResult(name = "result", description = "Status of all Alerts on this Thing", baseType = "INFOTABLE", aspects = { "dataShape:AlertStatus" })
   public InfoTable GetAlertStatuses() throws Exception {
      return null;
   }

   // Per-property form of GetAlertStatuses; null for every property.
   @BrilabexExtensionApiMethod(since = { 7, 4 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetAlertStatusesForProperty", description = "Get the Statuses of the given Alerts", category = "Alerts", aspects = { "dataShape:AlertStatus" })
   @BrilabexServiceResult(name = "result", description = "Status of all Alerts on the Property", baseType = "INFOTABLE")
   public InfoTable GetAlertStatusesForProperty(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property) throws Exception {
      return null;
   }

   // Training statistics for one anomaly alert, using the AnomalyAlertTrainingStatistics shape;
   // returns null.
   @BrilabexExtensionApiMethod(since = { 8, 0 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetAnomalyAlertTrainingStatisticsForAlert", description = "Get Training Statistics for given Alert", category = "Alerts")
   @BrilabexServiceResult(name = "result", description = "Anomaly Alert Training Statistics for given Alert", baseType = "INFOTABLE", aspects = { "dataShape:AnomalyAlertTrainingStatistics" })
   public InfoTable GetAnomalyAlertTrainingStatisticsForAlert(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property, @BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName) throws Exception {
      return null;
   }

   // Same result shape covering every alert on the thing; returns null.
   @BrilabexExtensionApiMethod(since = { 8, 0 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetAllAnomalyAlertTrainingStatistics", description = "Get All AnomalyAlert Training Statistics on this Thing", category = "Alerts")
   @BrilabexServiceResult(name = "result", description = "AnomalyAlert Training Statistics on this Thing", baseType = "INFOTABLE", aspects = { "dataShape:AnomalyAlertTrainingStatistics" })
   public InfoTable GetAllAnomalyAlertTrainingStatistics() throws Exception {
      return null;
   }

   // Same result shape for the alerts of one property; returns null.
   @BrilabexExtensionApiMethod(since = { 8, 0 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetAnomalyAlertTrainingStatisticsForProperty", description = "Get AnomalyAlert Training Statistics for given Property", category = "Alerts")
   @BrilabexServiceResult(name = "result", description = "Training Statistics of all AnomalyAlerts on the Property", baseType = "INFOTABLE", aspects = { "dataShape:AnomalyAlertTrainingStatistics" })
   public InfoTable GetAnomalyAlertTrainingStatisticsForProperty(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property) throws Exception {
      return null;
   }

   // Takes the source thing, event, property and local service names; nothing is stored, so
   // getInstanceSubscriptions stays null and isSubscribed false.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "AddDynamicSubscription", description = "Add a dynamic subscription", category = "Subscriptions")
   public void AddDynamicSubscription(@BrilabexServiceParameter(name = "thingName", description = "Thing name", baseType = "THINGNAME") String thingName, @BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING") String eventName, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "serviceName", description = "Local service name", baseType = "STRING") String serviceName) throws Exception {
   }

   // Takes the same four parameters as AddDynamicSubscription; the body is empty.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveDynamicSubscription", description = "Remove a dynamic subscription", category = "Subscriptions")
   public void RemoveDynamicSubscription(@BrilabexServiceParameter(name = "thingName", description = "Thing name", baseType = "THINGNAME") String thingName, @BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING") String eventName, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "serviceName", description = "Local service name", baseType = "STRING") String serviceName) throws Exception {
   }

   // Declares no checked exception, so overrides must handle their own; the body drops the event
   // without notifying anyone.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public void dispatchEvent(BrilabexEvent event) {
   }

   // Background counterpart of dispatchEvent with the same no-checked-exception rule; it also
   // drops the event.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   public void dispatchBackgroundEvent(BrilabexEvent event) {
   }

   // Overridable with requiresSuper; the base returns null for any service name and params, so an
   // override that returns super's result returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true, requiresSuper = true)
   @Override
   public InfoTable processServiceRequest(String serviceName, ValueCollection params) throws Exception {
      return null;
   }

   // Same contract as processServiceRequest for API requests; null for every request.
   @BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true, requiresSuper = true)
   @Override
   public InfoTable processAPIServiceRequest(String serviceName, ValueCollection params) throws Exception {
      return null;
   }

   // Static, so the canOverride marking can only be met by hiding: a subclass's static method of
   // the same signature does not change Thing.isAlwaysAvailableService, which returns false for
   // every name.
   @BrilabexExtensionApiMethod(since = { 6, 6 }, canOverride = true, requiresSuper = true)
   public static boolean isAlwaysAvailableService(String name) {
      return false;
   }

   // Accepts any definition, timestamp and data, null included, and fires nothing, so no
   // subscriber is notified.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @Override
   public void fireEvent(EventDefinition eventDefinition, DateTime timestamp, ValueCollection eventData) throws Exception {
   }

   // EntityList result; null even though getAllImplementedThingShapes would be the Java-side
   // source, since that returns null too.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetImplementedShapes", description = "Get the implemented thing shapes for this thing", category = "Metadata")
   @BrilabexServiceResult(name = "result", description = "Implemented Shapes", baseType = "INFOTABLE", aspects = { "dataShape:EntityList" })
   public InfoTable GetImplementedShapes() throws Exception {
      return null;
   }

   // Locally implemented shapes with the same EntityList result; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetLocallyImplementedShapes", description = "Get the locally implemented thing shapes for this thing", category = "Metadata")
   @BrilabexServiceResult(name = "result", description = "Implemented Shapes", baseType = "INFOTABLE", aspects = { "dataShape:EntityList" })
   public InfoTable GetLocallyImplementedShapes() throws Exception {
      return null;
   }

   // MashupList result; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetMashups", description = "Get the mashups related to this thing", category = "Mashups")
   @BrilabexServiceResult(name = "result", description = "Mashups", baseType = "INFOTABLE", aspects = { "dataShape:MashupList" })
   public InfoTable GetMashups() throws Exception {
      return null;
   }

   // Service form of getThingTemplate returning an EntityList table; null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetThingTemplate", description = "Get the thing template for this thing", category = "Metadata")
   @BrilabexServiceResult(name = "result", description = "Thing Template", baseType = "INFOTABLE", aspects = { "dataShape:EntityList" })
   public InfoTable GetThingTemplate() throws Exception {
      return null;
   }

   // Boxed Boolean null, unlike implementsShape's primitive false; thingShapeName is declared as
   // THINGSHAPENAME.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "ImplementsShape", description = "Check to see if a thing implements a particular thing shape", category = "Metadata")
   @BrilabexServiceResult(name = "result", description = "Implements Shape", baseType = "BOOLEAN")
   public Boolean ImplementsShape(@BrilabexServiceParameter(name = "thingShapeName", description = "Thing shape name", baseType = "THINGSHAPENAME") String thingShapeName) throws Exception {
      return null;
   }

   // Boxed Boolean null, unlike implementsTemplate's primitive false.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "IsDerivedFromTemplate", description = "Check to see if a thing is derived from a particular thing template", category = "Metadata")
   @BrilabexServiceResult(name = "result", description = "Is Derived From Template", baseType = "BOOLEAN")
   public Boolean IsDerivedFromTemplate(@BrilabexServiceParameter(name = "thingTemplateName", description = "Thing template name", baseType = "THINGTEMPLATENAME") String thingTemplateName) throws Exception {
      return null;
   }

   // Empty body, so isPublished stays false and GetPublished stays null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "SetPublished", description = "Set this as a published thing for federation", category = "Federation")
   public void SetPublished(@BrilabexServiceParameter(name = "publish", description = "Publish status (true/false)", baseType = "BOOLEAN") Boolean publish) throws Exception {
   }

   // Boxed Boolean null; unboxing it throws NullPointerException, while isPublished gives false.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetPublished", description = "Get published thing for federation", category = "Federation")
   @BrilabexServiceResult(name = "result", description = "Publishing status for this thing", baseType = "BOOLEAN")
   public Boolean GetPublished() throws Exception {
      return null;
   }

   // Overrides an inherited SetDescription without calling super, so the inherited behaviour is
   // not run for things; the body does nothing.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "SetDescription", description = "Overwrite/set the description for an entity", category = "Metadata")
   @Override
   public void SetDescription(@BrilabexServiceParameter(name = "description", description = "Description for an entity", baseType = "STRING") String description) throws Exception {
   }

   // Overrides without calling super, so the inherited SetTags behaviour is skipped; tags is
   // declared with the ModelTags tag type.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "SetTags", description = "Overwrite/set the tags for an entity", category = "Metadata")
   @Override
   public void SetTags(@BrilabexServiceParameter(name = "tags", description = "Tags for an entity", baseType = "TAGS", aspects = { "tagType:ModelTags" }) TagCollection tags) throws Exception {
   }

   // Same as SetTags: this override replaces the inherited body and does nothing.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "AddTags", description = "Append additional tags to an entity", category = "Metadata")
   @Override
   public void AddTags(@BrilabexServiceParameter(name = "tags", description = "Tags for an entity", baseType = "TAGS", aspects = { "tagType:ModelTags" }) TagCollection tags) throws Exception {
   }

   // Sets no isLocalOnly; maxDepth is a boxed Integer with no default in the metadata; returns
   // null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "GetThingRelationships", description = "Return a list of all the things referenced by this thing", category = "Relationships")
   @BrilabexServiceResult(name = "result", description = "Thing connections", baseType = "INFOTABLE", aspects = { "dataShape:ThingRelationship" })
   public InfoTable GetThingRelationships(@BrilabexServiceParameter(name = "maxDepth", description = "Maximum depth to search", baseType = "INTEGER") Integer maxDepth) throws Exception {
      return null;
   }

   // EntityList result for networks; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetNetworks", description = "Get the networks associated with a thing", category = "Networks")
   @BrilabexServiceResult(name = "networks", description = "Networks", baseType = "INFOTABLE", aspects = { "dataShape:EntityList" })
   public InfoTable GetNetworks() throws Exception {
      return null;
   }

   // Boxed Boolean null for any network name.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "IsInNetwork", description = "Check to see if a thing is in a specific network", category = "Networks")
   @BrilabexServiceResult(name = "result", description = "Result", baseType = "BOOLEAN")
   public Boolean IsInNetwork(@BrilabexServiceParameter(name = "network", description = "Network name", baseType = "STRING") String network) throws Exception {
      return null;
   }

   // Boxed Boolean null for any timestamp, even when setPropertyValue has stored values since
   // then.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "HavePropertiesChangedSince", description = "Has any property changed since a given time", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Result", baseType = "BOOLEAN")
   public Boolean HavePropertiesChangedSince(@BrilabexServiceParameter(name = "timestamp", description = "Timestamp to compare", baseType = "DATETIME") DateTime timestamp) throws Exception {
      return null;
   }

   // Sets no isLocalOnly; immediate defaults to false. The body is empty, so nothing is purged.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "PurgePropertyHistory", description = "Purge stream entries for a specified date range", category = "Maintenance")
   public void PurgePropertyHistory(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate, @BrilabexServiceParameter(name = "immediate", description = "Delete immediately", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean immediate) throws Exception {
   }

   // Covers every property over a date range; the body is empty.
   @BrilabexExtensionApiMethod(since = { 7, 2 })
   @BrilabexServiceDefinition(name = "PurgeAllPropertyHistory", description = "Purge all value stream entries for a specified date range", category = "Maintenance")
   public void PurgeAllPropertyHistory(@BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate) throws Exception {
   }

   // propertiesToPurge uses the PropertyList shape; the body is empty.
   @BrilabexExtensionApiMethod(since = { 7, 2 })
   @BrilabexServiceDefinition(name = "PurgeSelectedPropertyHistory", description = "Purge all value stream entries for a specified date range for a given list of properties", category = "Maintenance")
   public void PurgeSelectedPropertyHistory(@BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate, @BrilabexServiceParameter(name = "propertiesToPurge", description = "Properties to purge", baseType = "INFOTABLE", aspects = { "dataShape:PropertyList" }) InfoTable propertiesToPurge) throws Exception {
   }

   // The list service named by the class's PropertyHistory mapping; its result has no declared
   // data shape, unlike the typed history queries, and it returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "QueryPropertyHistory", description = "Query stream entries (without data), along with filter and sort criteria", category = "Queries")
   @BrilabexServiceResult(name = "result", description = "Table entries", baseType = "INFOTABLE")
   public InfoTable QueryPropertyHistory(@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems, @BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate, @BrilabexServiceParameter(name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN") Boolean oldestFirst, @BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception {
      return null;
   }

   // Takes property names as an EntityList table ahead of the same paging and date parameters;
   // returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "QueryNamedPropertyHistory", description = "Query stream entries (without data), along with filter and sort criteria", category = "Queries")
   @BrilabexServiceResult(name = "result", description = "Table entries", baseType = "INFOTABLE")
   public InfoTable QueryNamedPropertyHistory(@BrilabexServiceParameter(name = "propertyNames", description = "Property names", baseType = "INFOTABLE", aspects = { "dataShape:EntityList" }) InfoTable propertyNames, @BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems, @BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate, @BrilabexServiceParameter(name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN") Boolean oldestFirst, @BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception {
      return null;
   }

   // Typed history query with the IntegerValueStream shape and maxItems defaulting to 500; returns
   // null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "QueryIntegerPropertyHistory", description = "Query stream entries, along with filter and sort criteria", category = "Queries")
   @BrilabexServiceResult(name = "result", description = "Table entries", baseType = "INFOTABLE", aspects = { "dataShape:IntegerValueStream" })
   public InfoTable QueryIntegerPropertyHistory(@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate, @BrilabexServiceParameter(name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN") Boolean oldestFirst, @BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception {
      return null;
   }

   // LongValueStream shape, same parameters and defaults; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "QueryLongPropertyHistory", description = "Query stream entries, along with filter and sort criteria", category = "Queries")
   @BrilabexServiceResult(name = "result", description = "Table entries", baseType = "INFOTABLE", aspects = { "dataShape:LongValueStream" })
   public InfoTable QueryLongPropertyHistory(@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate, @BrilabexServiceParameter(name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN") Boolean oldestFirst, @BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception {
      return null;
   }

   // NumberValueStream shape, same parameters and defaults; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "QueryNumberPropertyHistory", description = "Query stream entries, along with filter and sort criteria", category = "Queries")
   @BrilabexServiceResult(name = "result", description = "Table entries", baseType = "INFOTABLE", aspects = { "dataShape:NumberValueStream" })
   public InfoTable QueryNumberPropertyHistory(@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate, @BrilabexServiceParameter(name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN") Boolean oldestFirst, @BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception {
      return null;
   }

   // BooleanValueStream shape, same parameters and defaults; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "QueryBooleanPropertyHistory", description = "Query stream entries, along with filter and sort criteria", category = "Queries")
   @BrilabexServiceResult(name = "result", description = "Table entries", baseType = "INFOTABLE", aspects = { "dataShape:BooleanValueStream" })
   public InfoTable QueryBooleanPropertyHistory(@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate, @BrilabexServiceParameter(name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN") Boolean oldestFirst, @BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception {
      return null;
   }

   // DateTimeValueStream shape, same parameters and defaults; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "QueryDateTimePropertyHistory", description = "Query stream entries, along with filter and sort criteria", category = "Queries")
   @BrilabexServiceResult(name = "result", description = "Table entries", baseType = "INFOTABLE", aspects = { "dataShape:DateTimeValueStream" })
   public InfoTable QueryDateTimePropertyHistory(@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate, @BrilabexServiceParameter(name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN") Boolean oldestFirst, @BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception {
      return null;
   }

   // InfoTableValueStream shape, same parameters and defaults; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "QueryInfoTablePropertyHistory", description = "Query stream entries, along with filter and sort criteria", category = "Queries")
   @BrilabexServiceResult(name = "result", description = "Table entries", baseType = "INFOTABLE", aspects = { "dataShape:InfoTableValueStream" })
   public InfoTable QueryInfoTablePropertyHistory(@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate, @BrilabexServiceParameter(name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN") Boolean oldestFirst, @BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception {
      return null;
   }

   // LocationValueStream shape, same parameters and defaults; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "QueryLocationPropertyHistory", description = "Query stream entries, along with filter and sort criteria", category = "Queries")
   @BrilabexServiceResult(name = "result", description = "Table entries", baseType = "INFOTABLE", aspects = { "dataShape:LocationValueStream" })
   public InfoTable QueryLocationPropertyHistory(@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate, @BrilabexServiceParameter(name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN") Boolean oldestFirst, @BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception {
      return null;
   }

   // StringValueStream shape, same parameters and defaults; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "QueryStringPropertyHistory", description = "Query stream entries, along with filter and sort criteria", category = "Queries")
   @BrilabexServiceResult(name = "result", description = "Table entries", baseType = "INFOTABLE", aspects = { "dataShape:StringValueStream" })
   public InfoTable QueryStringPropertyHistory(@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate, @BrilabexServiceParameter(name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN") Boolean oldestFirst, @BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception {
      return null;
   }

   // Vec2DataShape result, same parameters and defaults; returns null.
   @BrilabexExtensionApiMethod(since = { 7, 1 })
   @BrilabexServiceDefinition(name = "QueryVec2PropertyHistory", description = "Query stream entries, along with filter and sort criteria", category = "Queries")
   @BrilabexServiceResult(name = "result", description = "Table entries", baseType = "INFOTABLE", aspects = { "dataShape:Vec2DataShape" })
   public InfoTable QueryVec2PropertyHistory(@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate, @BrilabexServiceParameter(name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN") Boolean oldestFirst, @BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception {
      return null;
   }

   // Vec3DataShape result, same parameters and defaults; returns null.
   @BrilabexExtensionApiMethod(since = { 7, 1 })
   @BrilabexServiceDefinition(name = "QueryVec3PropertyHistory", description = "Query stream entries, along with filter and sort criteria", category = "Queries")
   @BrilabexServiceResult(name = "result", description = "Table entries", baseType = "INFOTABLE", aspects = { "dataShape:Vec3DataShape" })
   public InfoTable QueryVec3PropertyHistory(@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate, @BrilabexServiceParameter(name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN") Boolean oldestFirst, @BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception {
      return null;
   }

   // Vec4DataShape result, same parameters and defaults; returns null.
   @BrilabexExtensionApiMethod(since = { 7, 1 })
   @BrilabexServiceDefinition(name = "QueryVec4PropertyHistory", description = "Query stream entries, along with filter and sort criteria", category = "Queries")
   @BrilabexServiceResult(name = "result", description = "Table entries", baseType = "INFOTABLE", aspects = { "dataShape:Vec4DataShape" })
   public InfoTable QueryVec4PropertyHistory(@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate, @BrilabexServiceParameter(name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN") Boolean oldestFirst, @BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception {
      return null;
   }

   // ThingCodeDataShape result, same parameters and defaults; returns null.
   @BrilabexExtensionApiMethod(since = { 7, 1 })
   @BrilabexServiceDefinition(name = "QueryThingCodePropertyHistory", description = "Query stream entries, along with filter and sort criteria", category = "Queries")
   @BrilabexServiceResult(name = "result", description = "Table entries", baseType = "INFOTABLE", aspects = { "dataShape:ThingCodeDataShape" })
   public InfoTable QueryThingCodePropertyHistory(@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate, @BrilabexServiceParameter(name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN") Boolean oldestFirst, @BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception {
      return null;
   }

   // ImageValueStream shape, same parameters and defaults; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "QueryImagePropertyHistory", description = "Query stream entries, along with filter and sort criteria", category = "Queries")
   @BrilabexServiceResult(name = "result", description = "Table entries", baseType = "INFOTABLE", aspects = { "dataShape:ImageValueStream" })
   public InfoTable QueryImagePropertyHistory(@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate, @BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate, @BrilabexServiceParameter(name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN") Boolean oldestFirst, @BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception {
      return null;
   }

   // name is a THINGNAME with the aspect thingTemplate:Stream, and tags use DataTags rather than
   // ModelTags; the body writes nothing to any stream.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "WritePropertiesToStream", description = "Store properties of this thing to a stream", category = "Data")
   public void WritePropertiesToStream(@BrilabexServiceParameter(name = "name", description = "Stream name", baseType = "THINGNAME", aspects = { "thingTemplate:Stream" }) String name, @BrilabexServiceParameter(name = "tags", description = "Tags", baseType = "TAGS", aspects = { "tagType:DataTags" }) TagCollection tags) throws Exception {
   }

   // Summary declared with the Thing data shape; returns null.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetThingSummaryInformation", description = "Get thing summary information", category = "Metadata")
   @BrilabexServiceResult(name = "Summary", description = "Thing summary information", baseType = "INFOTABLE", aspects = { "dataShape:Thing" })
   public InfoTable GetThingSummaryInformation() throws Exception {
      return null;
   }

   // Overrides an inherited GetAvatar without calling super; returns a null ImagePrimitive.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetAvatar", description = "Get avatar image", category = "Metadata")
   @BrilabexServiceResult(name = "Avatar", description = "Entity avatar", baseType = "IMAGE")
   @Override
   public ImagePrimitive GetAvatar() throws Exception {
      return null;
   }

   // Overrides an inherited GetHomeMashup without calling super; returns null for the MASHUPNAME
   // result.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(isLocalOnly = true, name = "GetHomeMashup", description = "Get home mashup", category = "Mashups")
   @BrilabexServiceResult(name = "HomeMashup", description = "Home mashup", baseType = "MASHUPNAME")
   @Override
   public String GetHomeMashup() {
      return null;
   }

   // timestamp is described as optional; the body adds nothing, so QueryIntegerPropertyHistory has
   // no new entry to return.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "AddIntegerValueStreamEntry", description = "Add a new stream entry", category = "StreamEntries")
   public void AddIntegerValueStreamEntry(@BrilabexServiceParameter(name = "timestamp", description = "Event time (optional)", baseType = "DATETIME") DateTime timestamp, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "value", description = "Data value", baseType = "INTEGER") Integer value) throws Exception {
   }

   // Long entry with the same optional timestamp; the body adds nothing.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "AddLongValueStreamEntry", description = "Add a new stream entry", category = "StreamEntries")
   public void AddLongValueStreamEntry(@BrilabexServiceParameter(name = "timestamp", description = "Event time (optional)", baseType = "DATETIME") DateTime timestamp, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "value", description = "Data value", baseType = "LONG") Long value) throws Exception {
   }

   // Number entry; the body adds nothing.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "AddNumberValueStreamEntry", description = "Add a new stream entry", category = "StreamEntries")
   public void AddNumberValueStreamEntry(@BrilabexServiceParameter(name = "timestamp", description = "Event time (optional)", baseType = "DATETIME") DateTime timestamp, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "value", description = "Data value", baseType = "NUMBER") Double value) throws Exception {
   }

   // Boolean entry; the body adds nothing.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "AddBooleanValueStreamEntry", description = "Add a new stream entry", category = "StreamEntries")
   public void AddBooleanValueStreamEntry(@BrilabexServiceParameter(name = "timestamp", description = "Event time (optional)", baseType = "DATETIME") DateTime timestamp, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "value", description = "Data value", baseType = "BOOLEAN") Boolean value) throws Exception {
   }

   // Location entry; the body adds nothing.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "AddLocationValueStreamEntry", description = "Add a new stream entry", category = "StreamEntries")
   public void AddLocationValueStreamEntry(@BrilabexServiceParameter(name = "timestamp", description = "Event time (optional)", baseType = "DATETIME") DateTime timestamp, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "value", description = "Data value", baseType = "LOCATION") Location value) throws Exception {
   }

   // VEC2 entry; the body adds nothing.
   @BrilabexExtensionApiMethod(since = { 7, 1 })
   @BrilabexServiceDefinition(name = "AddVec2ValueStreamEntry", description = "Add a new stream entry", category = "StreamEntries")
   public void AddVec2ValueStreamEntry(@BrilabexServiceParameter(name = "timestamp", description = "Event time (optional)", baseType = "DATETIME") DateTime timestamp, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "value", description = "Data value", baseType = "VEC2") Vec2 value) throws Exception {
   }

   // VEC3 entry; the body adds nothing.
   @BrilabexExtensionApiMethod(since = { 7, 1 })
   @BrilabexServiceDefinition(name = "AddVec3ValueStreamEntry", description = "Add a new stream entry", category = "StreamEntries")
   public void AddVec3ValueStreamEntry(@BrilabexServiceParameter(name = "timestamp", description = "Event time (optional)", baseType = "DATETIME") DateTime timestamp, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "value", description = "Data value", baseType = "VEC3") Vec3 value) throws Exception {
   }

   // VEC4 entry; the body adds nothing.
   @BrilabexExtensionApiMethod(since = { 7, 1 })
   @BrilabexServiceDefinition(name = "AddVec4ValueStreamEntry", description = "Add a new stream entry", category = "StreamEntries")
   public void AddVec4ValueStreamEntry(@BrilabexServiceParameter(name = "timestamp", description = "Event time (optional)", baseType = "DATETIME") DateTime timestamp, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "value", description = "Data value", baseType = "VEC4") Vec4 value) throws Exception {
   }

   // THINGCODE entry; the body adds nothing.
   @BrilabexExtensionApiMethod(since = { 7, 1 })
   @BrilabexServiceDefinition(name = "AddThingCodeValueStreamEntry", description = "Add a new stream entry", category = "StreamEntries")
   public void AddThingCodeValueStreamEntry(@BrilabexServiceParameter(name = "timestamp", description = "Event time (optional)", baseType = "DATETIME") DateTime timestamp, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "value", description = "Data value", baseType = "THINGCODE") ThingCode value) throws Exception {
   }

   // String entry; the body adds nothing.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "AddStringValueStreamEntry", description = "Add a new stream entry", category = "StreamEntries")
   public void AddStringValueStreamEntry(@BrilabexServiceParameter(name = "timestamp", description = "Event time (optional)", baseType = "DATETIME") DateTime timestamp, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "value", description = "Data value", baseType = "STRING") String value) throws Exception {
   }

   // InfoTable entry with no declared shape; the body adds nothing.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "AddInfoTableValueStreamEntry", description = "Add a new stream entry", category = "StreamEntries")
   public void AddInfoTableValueStreamEntry(@BrilabexServiceParameter(name = "timestamp", description = "Event time (optional)", baseType = "DATETIME") DateTime timestamp, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "value", description = "Data value", baseType = "INFOTABLE") InfoTable value) throws Exception {
   }

   // Image entry passed as a raw byte array; the body adds nothing.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "AddImageValueStreamEntry", description = "Add a new stream entry", category = "StreamEntries")
   public void AddImageValueStreamEntry(@BrilabexServiceParameter(name = "timestamp", description = "Event time (optional)", baseType = "DATETIME") DateTime timestamp, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "value", description = "Data value", baseType = "IMAGE") byte[] value) throws Exception {
   }

   // DateTime entry, where both timestamp and value are DATETIME; the body adds nothing.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   @BrilabexServiceDefinition(name = "AddDateTimeValueStreamEntry", description = "Add a new stream entry", category = "StreamEntries")
   public void AddDateTimeValueStreamEntry(@BrilabexServiceParameter(name = "timestamp", description = "Event time (optional)", baseType = "DATETIME") DateTime timestamp, @BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName, @BrilabexServiceParameter(name = "value", description = "Data value", baseType = "DATETIME") DateTime value) throws Exception {
   }

   // Protected and overridable in Java, though its annotation sets no canOverride; the base throws
   // nothing, so any failure comes from an override.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   protected void checkValueStream() throws Exception {
   }

   // Declared to throw Exception, yet the base accepts every name, null included, and returns
   // without checking it.
   @BrilabexExtensionApiMethod(since = { 6, 6 })
   protected void checkPropertyName(String propertyName) throws Exception {
   }

}
