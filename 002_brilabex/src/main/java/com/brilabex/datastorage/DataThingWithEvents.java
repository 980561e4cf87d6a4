/*
 * Adds four event definitions on top of DataThing. Add, Delete and Update use the EntryChangeEvent
 * data shape, and CommentAdd uses EntryCommentEvent. The class declares no members of its own, so
 * subclasses inherit these events together with DataThing's provider configuration and services.
 */
package com.brilabex.datastorage;

import com.brilabex.metadata.annotations.BrilabexEventDefinition;
import com.brilabex.metadata.annotations.BrilabexEventDefinitions;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.persistence.common.ServiceProvider;

@BrilabexEventDefinitions(events = {
		@BrilabexEventDefinition(name = "Add", description = "Entry added", dataShape = "EntryChangeEvent"),
		@BrilabexEventDefinition(name = "Delete", description = "Entry deleted", dataShape = "EntryChangeEvent"),
		@BrilabexEventDefinition(name = "Update", description = "Entry updated", dataShape = "EntryChangeEvent"),
		@BrilabexEventDefinition(name = "CommentAdd", description = "Entry added", dataShape = "EntryCommentEvent") })
@BrilabexExtensionApiClass(since = {6, 6})
public abstract class DataThingWithEvents<SP extends ServiceProvider> extends DataThing<SP> {

}
