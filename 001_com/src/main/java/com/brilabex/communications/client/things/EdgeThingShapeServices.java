package com.brilabex.communications.client.things;

import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.communications.client.things.exceptions.ServiceCreationException;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.PropertyDefinition;
import com.brilabex.metadata.collections.FieldDefinitionCollection;
import com.brilabex.types.collections.AspectCollection;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.properties.Property;

/**
 * Operations a shape offers for reading and defining members on its parent thing.
 */
public interface EdgeThingShapeServices {

    /**
     * Gets an instance of the parent thing instance
     * 
     * @return The thing template
     */
    EdgeThingTemplate getThingInstance();

    /**
     * Gets the name of the shape
     * 
     * @return name of the shape
     */
    String getName();

    /**
     *
     * Returns a property based on a given name
     * 
     * @param name The name of the property
     * @return The property that was found
     */
    Property getProperty(String name);

    /**
     *
     * Returns a property cast to string, based on a given name.
     * 
     * @param name The name of the property
     * @return The property that was found cast to string
     */
    String getPropertyAsString(String name);

    /**
     *
     * Returns a property cast to double
     * 
     * @param name The name of the property
     * @return The property that was found cast to double
     */
    double getPropertyAsNumber(String name);

    /**
     * This will get a data shape with a specific name.
     * 
     * @param name The name of the data shape
     * @return The data shape that was found
     */
    DataShapeDefinition getDataShapeDefinition(String name);

    /**
     * Set the value of a specified property
     * 
     * @param propertyName The name of the property
     * @param value The value to set, of type IPrimitiveType
     */
    void setPropertyValue(String propertyName, IPrimitiveType value) throws InvalidRequestException;

    /**
     * Adds a property definition to the parent thing
     * 
     * @param propertyDefinition The definition of the property
     */
    void defineProperty(PropertyDefinition propertyDefinition);

    /**
     * Defines a service on the parent thing
     * 
     * @param serviceName The name of the service
     * @param description The description of the service
     * @param parameters The parameter definitions of the service
     * @param result The result definition of the service
     * @param aspects The aspects of the service, may be null
     */
    void defineService(String serviceName, String description, FieldDefinitionCollection parameters,
                       FieldDefinition result, AspectCollection aspects) throws ServiceCreationException;

}
