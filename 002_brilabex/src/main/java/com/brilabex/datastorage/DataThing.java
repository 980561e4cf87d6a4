/*
 * Declares an abstract Thing whose class annotations define a single configuration table,
 * DataThingSettings, holding one STRING field for the persistence provider name. Two annotated
 * services, GetPersistenceProvider and SetPersistenceProvider, expose reading and assigning that
 * provider by name under the PersistenceProvider category. The type parameter SP limits subclasses
 * to a ServiceProvider type. The static string constants are shared between the annotations and
 * the code, so the table and field names are defined in one place.
 */
package com.brilabex.datastorage;

import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinition;
import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinitions;
import com.brilabex.metadata.annotations.BrilabexDataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexFieldDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.persistence.common.ServiceProvider;
import com.brilabex.things.Thing;

/**
 * Annotation arguments must be compile-time constants, which is why the table name, field name and
 * description refer to the static final fields below. isMultiRow = false makes this a one-row
 * table, so it holds a single provider name.
 */
@BrilabexConfigurationTableDefinitions(tables = { @BrilabexConfigurationTableDefinition(name = DataThing.DATA_THING_SETTINGS, description = "Data Thing Configuration", 
isMultiRow = false, ordinal = 0, dataShape = @BrilabexDataShapeDefinition(fields = @BrilabexFieldDefinition(name = DataThing.PERSISTENCE_PROVIDER,
description = DataThing.PERSISTENCE_PROVIDER_DESCRIPTION, baseType = "STRING")))})
@BrilabexExtensionApiClass(since = {6, 6})
public abstract class DataThing<SP extends ServiceProvider> extends Thing {

	// Name of the configuration table. The class annotation uses it, so changing it renames the
	// table that subclasses get.
	public static final String DATA_THING_SETTINGS = "DataThingSettings";
	// Name of the one field in that table's data shape.
	public static final String PERSISTENCE_PROVIDER = "persistenceProvider";
	public static final String PERSISTENCE_PROVIDER_DESCRIPTION = "Persistence Provider Name";


    // The result is typed PERSISTENCEPROVIDERNAME, not the STRING base type used by the
    // configuration field.
    @BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "GetPersistenceProvider", 
    description = "Get the currently assigned persistence provider", category = "PersistenceProvider")
	@BrilabexServiceResult(name = "result", 
	description = "Persistence provider name", baseType = "PERSISTENCEPROVIDERNAME")
	public String GetPersistenceProvider() {
		return null;
	}


    // The name parameter has the same PERSISTENCEPROVIDERNAME base type as the getter's result.
    // The method is declared to throw Exception, so callers must handle a failed assignment.
    @BrilabexExtensionApiMethod(since = {6, 6})
	@BrilabexServiceDefinition(name = "SetPersistenceProvider", description = "Sets the persistence provider", category = "PersistenceProvider")
	public void SetPersistenceProvider(@BrilabexServiceParameter(name = "name", 
	description = "Persistence provider name", baseType = "PERSISTENCEPROVIDERNAME") String name) throws Exception {
	}

}
