/*
 * Gives an edge thing template a named group of properties and services and keeps that group's
 * configuration in a JSON file. Definitions are written straight into the containing template's
 * thing shape, property map and service-processor map, so that template is the state every shape
 * on it shares. When namespacing is on, each property and service name is prefixed with the shape
 * name and an underscore. Configuration is read from and written to "<name>.json" in a directory
 * chosen from system properties. Most lifecycle callbacks have empty bodies.
 */
package com.brilabex.communications.client.things;

import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.common.processors.ReflectionProcessor;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.communications.client.things.exceptions.ConfigurationPersistenceException;
import com.brilabex.communications.client.things.exceptions.ServiceCreationException;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.PropertyDefinition;
import com.brilabex.metadata.ServiceDefinition;
import com.brilabex.metadata.collections.FieldDefinitionCollection;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.AspectCollection;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.StringPrimitive;
import com.brilabex.types.properties.Property;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EdgeThingShape implements EdgeThingShapeEventListener, EdgeRemoteConfigurable, EdgeThingShapeServices {

    private static final Logger LOG = LoggerFactory.getLogger(EdgeThingShape.class);
    /**
     * Indent width passed to JSONObject.toString when the configuration is written, so the saved
     * file is indented by two spaces per level.
     */
    public static final int PRETTY_PRINT = 2;
    /**
     * When true, defineProperty and defineService prefix names with "<shape name>_" so several
     * shapes on one template don't collide.
     */
    private final boolean usesNamespace;
    private final String name;

    private final EdgeThingTemplate thingInstance;

    /**
     * Constructor
     *
     * @param thingInstance The containing EdgeThingTemplate
     * @param name          The name of the EdgeThingShape
     */
    public EdgeThingShape(EdgeThingTemplate thingInstance, String name, boolean usesNamespace) {
        this.thingInstance = thingInstance;
        this.name = name;
        this.usesNamespace = usesNamespace;
    }

    /**
     * Gets the containing EdgeThingTemplate
     *
     * @return the containing EdgeThingTemplate
     */
    @Override
    public EdgeThingTemplate getThingInstance() {
        return thingInstance;
    }

    @Override
    public void onSynchronizeState() {
    }

    @Override
    public void onAfterBinding() {
        final ValueCollection paramValues = new ValueCollection();
        paramValues.put("tableName", new StringPrimitive(getName()));
    }

    @Override
    public void onAfterUnbinding() {

    }

    @Override
    public void onAfterEnable() {

    }

    @Override
    public void onAfterDisable() {

    }

    @Override
    public void onProcessScanRequest() throws Exception {

    }

    @Override
    public void onEndpointConnected() {

    }

    @Override
    public void onEndpointDisconnected() {

    }

    @Override
    public void onClientStarted() {

    }

    @Override
    public void onClientShutdown() {

    }

    @Override
    public void onConfigure(InfoTable configuration) {
    }

    /**
     * Writes the binary form of the table via InfoTable.toBinary to "<name>.json", relative to the
     * working directory. Failures are only logged, and errors while closing are ignored.
     */
    private void saveConfiguration(InfoTable infoTable){

        EnhancedDataOutputStream stream = null;

        try {
            stream = new EnhancedDataOutputStream(new FileOutputStream(new File(getName() + ".json")));
            InfoTable.toBinary(stream, infoTable);

            String propertiesInfoTableText = infoTable.toJSON().toString();

            LOG.debug("Config saved to " + getName() + ".json" + " " + "", propertiesInfoTableText);

        } catch (Exception e) {
            LOG.error("Failed to save configuration to " + getName() + ".json", e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public InfoTable initialConfiguration() {
        return null;
    }

    @Override
    public InfoTable loadLocalConfiguration() throws ConfigurationPersistenceException, MalformedURLException {
        // A malformed location URL from the system properties surfaces here as
        // MalformedURLException, before any file check.
        File configurationFile = getConfigurationFile(getConfigurationLocation());
        if (configurationFile.exists()) {
            return loadLocalConfigurationFile(configurationFile);
        }
        // A missing file is reported as an exception rather than by returning null, so callers
        // must catch it to fall back to other configuration.
        throw new ConfigurationPersistenceException("The configuration of the " + getName() + " shape could not be loaded because its file could not be found");
    }


    /**
     * Reads the whole file, decodes it as UTF-8 and parses it as JSON into a table. Any read,
     * parse or conversion failure is wrapped in ConfigurationPersistenceException.
     */
    public InfoTable loadLocalConfigurationFile(File configurationFile) throws ConfigurationPersistenceException {
        try {
            byte[] data = readFileToArray(configurationFile);
            JSONObject jsonData = new JSONObject(new String(data, StandardCharsets.UTF_8));
            return InfoTable.fromJSON(jsonData);
        } catch (Exception e) {
            throw new ConfigurationPersistenceException("The configuration of the " + getName() + " shape could not be loaded.", e);
        }
    }

    private File getConfigurationFile(URL confLocation) {
        File configurationDir;
        // Converting through the URI handles directories with spaces in the path; fall back to the raw path
        try {
            configurationDir = new File(confLocation.toURI());
        } catch (URISyntaxException e) {
            configurationDir = new File(confLocation.getPath());
        }
        // For a shape named "Sensors" and a directory /opt/conf this yields
        // /opt/conf/Sensors.json; load and save both go through here, so they use the same file.
        return new File(configurationDir, getName() + ".json");
    }

    private static byte[] readFileToArray(File file) throws IOException {
        // The buffer is sized from the file length cast to int. An empty file gives a zero-length
        // buffer, and read then returns 0 rather than -1, so an empty array comes back and the
        // JSON parse in the caller fails.
        byte[] buffer = new byte[(int) file.length()];

        InputStream ios = null;
        try {
            ios = new FileInputStream(file);
            if (ios.read(buffer) == -1) {
                throw new IOException("EOF reached while trying to read the whole file.");
            }
        } finally {
            try {
                if (ios != null) {
                    ios.close();
                }
            } catch (IOException ignored) {
            }
        }
        return buffer;
    }

    @Override
    public void saveLocalConfiguration(InfoTable infoTable) throws ConfigurationPersistenceException {
        FileOutputStream stream = null;

        // A null table returns at once, so no file is created and an existing one is left
        // untouched.
        if (infoTable == null) {
            return;
        }

        try{
            File configurationFile = getConfigurationFile(getConfigurationLocation());

            // Opening a FileOutputStream truncates any existing file, so the old configuration is
            // gone before the new JSON is written.
            stream = new FileOutputStream(configurationFile);
            saveLocalConfigurationFile(infoTable, stream);
        }
        catch(Exception e){
            throw new ConfigurationPersistenceException("The configuration of the " + getName() + " shape could not be saved.",e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Writes the table as indented UTF-8 JSON. It does not close the stream; the caller owns it
     * and closes it.
     */
    public void saveLocalConfigurationFile(InfoTable infoTable, FileOutputStream stream) throws Exception {
        JSONObject data = infoTable.toJSON();
        stream.write(data.toString(PRETTY_PRINT).getBytes(StandardCharsets.UTF_8));
    }

    protected URL getConfigurationLocation() throws MalformedURLException {
        if (System.getProperty("com.brilabex.edge.thingshapes.configLocation" + "."+getName())!= null) {
            return new URL(System.getProperty("com.brilabex.edge.thingshapes.configLocation"+"."+getName()));
        } else if (System.getProperty("com.brilabex.edge.thingshapes.configLocation") != null) {
            return new URL(System.getProperty("com.brilabex.edge.thingshapes.configLocation"));
        } else {
            return new URL("file:///" + System.getProperty("user.dir"));
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Property getProperty(String name) {
        return getThingInstance().getProperty(name);
    }

    @Override
    public String getPropertyAsString(String name) {
        return getThingInstance().getProperty(name).getValue().getStringValue();
    }

    @Override
    public double getPropertyAsNumber(String name) {
        // The stored value is cast to Double, so a property whose value object is not a Double
        // throws ClassCastException here.
        return (Double) getThingInstance().getProperty(name).getValue().getValue();
    }

    @Override
    public DataShapeDefinition getDataShapeDefinition(String name) {
        return getThingInstance().getDataShapeDefinition(name);
    }

    @Override
    public void setPropertyValue(String name, IPrimitiveType value) throws InvalidRequestException {
        // InvalidRequestException is rethrown to the caller. Any other exception is logged as a
        // warning and swallowed, so the caller sees no failure.
        try {
            getThingInstance().setPropertyValue(name, value);
        } catch (InvalidRequestException e) {
            throw e;
        } catch (Exception e) {
            LOG.warn("An unexpected runtime exception occurred during the setting of a property value", e);
        }
    }

    /**
     * Registers the definition in the template's thing shape and a new Property built from it in
     * the template's property map, both under the same key.
     */
    @Override
    public void defineProperty(final PropertyDefinition propertyDefinition) {

        String propertyName = propertyDefinition.getName();

        if (usesNamespace) {
            propertyName = getName() + "_" + propertyName;
            // The caller's definition object is renamed in place, so after the call its name
            // includes the prefix, for example "temp" becomes "Sensors_temp".
            propertyDefinition.setName(propertyName);
        }

        getThingInstance().getThingShape().getPropertyDefinitions().put(propertyName, propertyDefinition);
        getThingInstance().getProperties().put(propertyName, new Property(propertyDefinition));
    }

    /**
     * Convenience overload that builds the definition; aspects are applied only when non-null. Any
     * namespacing is then applied by the overload it calls.
     */
    public void defineProperty(final String name, final String description, final BaseTypes baseType, final AspectCollection aspects) {

        final PropertyDefinition propertyDefinition = new PropertyDefinition(name, description, baseType);

        if (aspects != null)
            propertyDefinition.setAspects(aspects);

        defineProperty(propertyDefinition);

    }

    @Override
    public void defineService(final String name, final String description, final FieldDefinitionCollection parameterTypes,
                              final FieldDefinition resultType, AspectCollection aspects) throws ServiceCreationException {

        // With namespacing, a service "reset" on shape "Sensors" is registered as "Sensors_reset".
        // The definition carries the prefixed name from creation.
        String serviceName = name;
        if (usesNamespace) {
            serviceName = getName() + "_" + serviceName;
        }
        ServiceDefinition serviceDefinition = new ServiceDefinition(serviceName, description);
        serviceDefinition.setParameters(parameterTypes);
        serviceDefinition.setResultType(resultType);

        if (aspects != null)
            serviceDefinition.setAspects(aspects);

        ReflectionProcessor serviceProcessor;
        try {
            if (usesNamespace) {
                // The namespaced variant also receives the shape name. Both variants look up the
                // service on this object's runtime class, so a subclass supplies the implementing
                // methods.
                serviceProcessor = ReflectionProcessor.getInstance(this.getClass(), serviceDefinition, getName());
            } else {
                serviceProcessor = ReflectionProcessor.getInstance(this.getClass(), serviceDefinition);
            }
            serviceProcessor.copyParameterAttributesFromServiceDefinition(serviceDefinition);
            // The processor records which shape it belongs to.
            serviceProcessor.setEdgeShapeName(getName());
        } catch (Exception e) {
            // Any failure while building or setting up the processor becomes
            // ServiceCreationException, and nothing has been registered with the template at that
            // point.
            throw new ServiceCreationException("Service from class " + this.getClass().getCanonicalName() + " failed to be created.", e);
        }

        // If a service of the specified name already exists, this is an error.
        if (getThingInstance().getThingShape().getServiceDefinitions().containsKey(serviceDefinition.getName())) {
            throw new ServiceCreationException("Service name " + name + " already exists in this EdgeThingShape.", null);
        }

        // The definition and its processor go in under the same prefixed name. The duplicate check
        // above runs only after the processor is built, so a rejected duplicate leaves the
        // template unchanged.
        getThingInstance().getThingShape().getServiceDefinitions().put(serviceDefinition.getName(), serviceDefinition);
        getThingInstance().getServiceProcessors().put(serviceDefinition.getName(), serviceProcessor);

    }
}
