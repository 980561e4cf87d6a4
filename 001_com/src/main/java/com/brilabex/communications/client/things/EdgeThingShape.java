/*
 * Base behaviour for an edge thing shape: it adds properties and services to a parent thing
 * template and keeps its configuration as JSON files on disk. The lifecycle and configure
 * callbacks are empty hooks for subclasses. Loading reads up to three files from a configuration
 * directory: a base file named after the runtime class, one that adds the binding name, and one
 * that adds the shape name as well. Each later file is laid over the result so far. Saving writes
 * a single file, whose name depends on whether a binding name and the namespace flag are present.
 * With the namespace flag set, names of properties and services defined here are prefixed with the
 * shape name and an underscore.
 */
package com.brilabex.communications.client.things;

import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.common.processors.ReflectionProcessor;
import com.brilabex.common.utils.StringUtilities;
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
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EdgeThingShape implements EdgeThingShapeEventListener, EdgeRemoteConfigurable, EdgeThingShapeServices {
    private static final Logger LOG = LoggerFactory.getLogger(EdgeThingShape.class);
    /**
     * Indent width passed to JSONObject.toString when configuration is written.
     */
    public static final int PRETTY_PRINT = 2;

    /**
     * Read by defineProperty, defineService and getQualifiedConfigurationFile to decide whether
     * the shape name becomes part of a name.
     */
    protected final boolean usesNamespace;

    // Fields
    private final String name;
    /**
     * Parent thing that owns the property, service definition and processor maps this shape writes
     * into.
     */
    private final EdgeThingTemplate thingInstance;

    /**
     * An edge thing shape is meant to have a unique name for the instance, but this could possibly
     * cause naming conflicts, the useNamespace flag will allow the name of the shape to be
     * prepended to any properties/services added through the provided shape specific methods
     * 
     * @param thingInstance An instance of the thing template
     * @param name The name of this shape
     * @param useNamespace If the name of the shape should be used as a namespace for added items
     */
    public EdgeThingShape(EdgeThingTemplate thingInstance, String name, boolean useNamespace) {
        this.thingInstance = thingInstance;
        this.name = name;
        this.usesNamespace = useNamespace;
    }

    public EdgeThingTemplate getThingInstance() {
        return this.thingInstance;
    }

    @Override
    public void onSynchronizeState() {}

    @Override
    public void onAfterBinding() {
        ValueCollection paramValues = new ValueCollection();
        paramValues.put("tableName", new StringPrimitive(getName()));
    }

    @Override
    public void onAfterUnbinding() {}

    @Override
    public void onAfterEnable() {}

    @Override
    public void onAfterDisable() {}

    @Override
    public void onProcessScanRequest() throws Exception {}

    @Override
    public void onEndpointConnected() {}

    @Override
    public void onEndpointDisconnected() {}

    @Override
    public void onClientStarted() {}

    @Override
    public void onClientShutdown() {}

    @Override
    public void onConfigure(InfoTable configuration) {}

    /**
     * Returns null by default; loadLocalConfiguration uses this as the base when no base file
     * exists, and mergeConfiguration then returns the first overlay unchanged.
     */
    @Override
    public InfoTable initialConfiguration() {
        return null;
    }

    @Override
    public InfoTable loadLocalConfiguration() throws ConfigurationPersistenceException, MalformedURLException {
        // For a class com.example.PumpShape with binding Pump1 and shape name temp, the three
        // candidates are com.example.PumpShape.json, com.example.PumpShape-Pump1.json and
        // com.example.PumpShape-Pump1-temp.json. The namespace file is read whether or not the
        // namespace flag is set.
        File baseConfigFile = getBaseConfigurationFile();
        File bindConfigFile = getBoundConfigurationFile();
        File nsConfigFile = getNamespaceConfigurationFile();

        // Fails only when none of the three files exists. If only overlay files exist, the base
        // comes from initialConfiguration.
        if (!baseConfigFile.exists() && !bindConfigFile.exists() && !nsConfigFile.exists()) {
            throw new ConfigurationPersistenceException("No configuration files exist for " + this.getName() + " shape");
        }

        InfoTable config;

        // Load the base configuration file, or the config defined by config callback
        if (baseConfigFile.exists()) {
            config = loadLocalConfigurationFile(baseConfigFile);
        } else {
            config = initialConfiguration();
        }

        // Load the binding configuration file, and merge it into the base config
        if (bindConfigFile.exists()) {
            config = mergeConfiguration(config, loadLocalConfigurationFile(bindConfigFile));
        }

        // Load the namespace configuration, and merge it into the other config previously loaded
        if (nsConfigFile.exists()) {
            config = mergeConfiguration(config, loadLocalConfigurationFile(nsConfigFile));
        }

        return config;
    }

    /**
     * Lays one configuration table over another. If one side is null, the other is returned as it
     * is. If either table has more than one row, the overlay's rows are added to a clone of the
     * source. Otherwise the two first rows are merged column by column.
     */
    private InfoTable mergeConfiguration(InfoTable sourceConfig, InfoTable overlayConfig) {
        if (sourceConfig == null) {
            return overlayConfig;
        }

        if (overlayConfig == null) {
            return sourceConfig;
        }

        InfoTable result = sourceConfig.clone();
        if (sourceConfig.getRowCount() > 1 || overlayConfig.getRowCount() > 1) {
            result.addRowsFrom(overlayConfig, true);
        } else {
            // Values are written into the first row of the clone, so the source argument itself is
            // not touched through this row.
            ValueCollection sourceRow = result.getFirstRow();
            ValueCollection overlayRow = overlayConfig.getFirstRow();

            // Replace values defined in the source
            for (String key : new HashSet<>(sourceRow.keySet())) {
                if (overlayRow.containsKey(key)) {
                    sourceRow.put(key, overlayRow.get(key));
                }
            }
        }
        return result;
    }

    /**
     * Reads the whole file as UTF-8 JSON and builds a table from it. Any failure, including a
     * missing file or malformed JSON, is wrapped in ConfigurationPersistenceException naming the
     * shape.
     */
    public InfoTable loadLocalConfigurationFile(File configurationFile) throws ConfigurationPersistenceException {
        try {
            byte[] data = readFileToArray(configurationFile);
            JSONObject jsonData = new JSONObject(new String(data, StandardCharsets.UTF_8));
            return InfoTable.fromJSON(jsonData);
        } catch (Exception e) {
            throw new ConfigurationPersistenceException(
                    "The configuration of the " + this.getName() + " shape could not be loaded.", e);
        }
    }

    /**
     * Sizes the buffer from the file length and fills it with a single read. If the stream reports
     * end of data, it returns an empty array.
     */
    private static byte[] readFileToArray(File file) throws IOException {
        byte[] buffer = new byte[(int) file.length()];
        try (InputStream input = new FileInputStream(file)) {
            int length = input.read(buffer);
            if (length == -1) {
                // Skip because of EOF
                return new byte[0];
            }
        }

        return buffer;
    }

    /**
     * Turns the configuration URL into a directory. If the URL cannot be converted to a URI, for
     * example because it has unencoded spaces, it falls back to the URL's raw path.
     */
    private File getBasePath() throws MalformedURLException {
        try {
            return new File(getConfigurationLocation().toURI());
        } catch (URISyntaxException | MalformedURLException e) {
            return new File(getConfigurationLocation().getPath());
        }
    }

    /**
     * Uses getClass(), so each subclass gets a file named after its own runtime class rather than
     * this base class.
     */
    private File getBaseConfigurationFile() throws MalformedURLException {
        return new File(getBasePath(), getClass().getCanonicalName() + ".json");
    }

    private File getBoundConfigurationFile() throws MalformedURLException {
        StringBuilder filename = new StringBuilder(getClass().getCanonicalName());
        filename.append('-');
        // No null check is made here; a null binding name is appended as the text "null", because
        // that is what StringBuilder does with null.
        filename.append(getThingInstance().getBindingName());
        filename.append(".json");

        return new File(getBasePath(), filename.toString());
    }

    private File getNamespaceConfigurationFile() throws MalformedURLException {
        StringBuilder filename = new StringBuilder(getClass().getCanonicalName());
        filename.append('-');
        filename.append(getThingInstance().getBindingName());
        filename.append('-');
        filename.append(getName());
        filename.append(".json");

        return new File(getBasePath(), filename.toString());
    }

    /**
     * Picks the file that saving writes to. The binding suffix is added only when there is a thing
     * instance with a non-empty binding name. The shape-name suffix is added only when that
     * condition holds, the namespace flag is set and the name is not empty. A shape without the
     * namespace flag therefore saves to the binding file, which loading later lays over the base.
     */
    private File getQualifiedConfigurationFile() throws MalformedURLException {
        StringBuilder filename = new StringBuilder(getClass().getCanonicalName());

        if ((getThingInstance() != null) && (StringUtilities.isNonEmpty(getThingInstance().getBindingName()))) {
            filename.append('-');
            filename.append(getThingInstance().getBindingName());

            if (this.usesNamespace && (StringUtilities.isNonEmpty(this.getName()))) {
                filename.append('-');
                filename.append(this.getName());
            }
        }

        filename.append(".json");

        return new File(getBasePath(), filename.toString());
    }

    /**
     * A null table or one with no rows is ignored without writing. Otherwise the target file is
     * replaced. If the directory does not exist, opening the stream fails and the error is
     * wrapped.
     */
    @Override
    public void saveLocalConfiguration(InfoTable table) throws ConfigurationPersistenceException {
        if ((table == null) || (table.getRowCount() == 0)) {
            return;
        }

        try (OutputStream stream = new FileOutputStream(getQualifiedConfigurationFile())) {
            this.saveLocalConfigurationFile(table, stream);
        } catch (Exception e) {
            throw new ConfigurationPersistenceException(
                    "The configuration of the " + this.getName() + " shape could not be saved.", e);
        }
    }

    /**
     * Writes the JSON form with an indent of PRETTY_PRINT as UTF-8 bytes. The stream belongs to
     * the caller and is not closed here.
     */
    public void saveLocalConfigurationFile(InfoTable table, OutputStream stream) throws Exception {
        JSONObject data = table.toJSON();
        stream.write(data.toString(PRETTY_PRINT).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Lookup order: first the system property with the shape name as suffix, then the general
     * property, then a conf directory relative to the working directory. Property values must be
     * full URLs such as a file: URL; otherwise MalformedURLException is thrown.
     */
    protected URL getConfigurationLocation() throws MalformedURLException {
        if (System.getProperty("com.brilabex.edge.thingshapes.configLocation." + this.getName()) != null) {
            return new URL(System.getProperty("com.brilabex.edge.thingshapes.configLocation." + this.getName()));
        } else if (System.getProperty("com.brilabex.edge.thingshapes.configLocation") != null) {
            return new URL(System.getProperty("com.brilabex.edge.thingshapes.configLocation"));
        } else {
            return new File("conf").toURI().toURL();
        }
    }

    /**
     * @return the name property
     */
    @Override
    public String getName() {
        return this.name;
    }

    public Property getProperty(String name) {
        return getThingInstance().getProperty(name);
    }

    public String getPropertyAsString(String name) {
        return getThingInstance().getProperty(name).getValue().getStringValue();
    }

    /**
     * Casts the raw value object to Double, so a value held as any other type throws
     * ClassCastException.
     */
    public double getPropertyAsNumber(String name) {
        return (Double) getThingInstance().getProperty(name).getValue().getValue();
    }

    public DataShapeDefinition getDataShapeDefinition(String name) {
        return getThingInstance().getDataShapeDefinition(name);
    }

    /**
     * InvalidRequestException is passed on to the caller. Any other exception is only logged as a
     * warning, so the caller sees no failure.
     */
    public void setPropertyValue(String name, IPrimitiveType value) throws InvalidRequestException {
        try {
            getThingInstance().setPropertyValue(name, value);
        } catch (InvalidRequestException invr) {
            throw invr;
        } catch (Exception e) {
            LOG.warn("An unexpected runtime exception occurred during the setting of a property value", e);
        }
    }

    /**
     * With the namespace flag set, the given definition object is renamed in place, for example
     * shape temp and property level becomes temp_level. The definition and a new Property wrapping
     * it are then stored under that same key in the thing shape's definitions and the thing's
     * properties.
     */
    public void defineProperty(PropertyDefinition propertyDefinition) {
        String propertyName = propertyDefinition.getName();
        if (this.usesNamespace) {
            propertyName = this.getName() + "_" + propertyName;
            propertyDefinition.setName(propertyName);
        }

        getThingInstance().getThingShape().getPropertyDefinitions().put(propertyName, propertyDefinition);
        getThingInstance().getProperties().put(propertyName, new Property(propertyDefinition));
    }

    /**
     * Null aspects leave the definition's own aspects unchanged. The namespace prefix is applied
     * once, inside the delegated call.
     */
    public void defineProperty(String name, String description, BaseTypes baseType, AspectCollection aspects) {
        PropertyDefinition propertyDefinition = new PropertyDefinition(name, description, baseType);
        if (aspects != null) {
            propertyDefinition.setAspects(aspects);
        }

        defineProperty(propertyDefinition);
    }

    /**
     * Builds a service definition under the name, prefixed if the flag is set, and a reflection
     * processor for it. It then stores both on the thing under that name. Errors while creating
     * the processor become ServiceCreationException.
     */
    public void defineService(String name, String description, FieldDefinitionCollection parameterTypes,
                              FieldDefinition resultType, AspectCollection aspects) throws ServiceCreationException {
        String serviceName = name;
        if (this.usesNamespace) {
            serviceName = this.getName() + "_" + serviceName;
        }

        ServiceDefinition serviceDefinition = new ServiceDefinition(serviceName, description);
        serviceDefinition.setParameters(parameterTypes);
        serviceDefinition.setResultType(resultType);

        if (aspects != null) {
            serviceDefinition.setAspects(aspects);
        }

        ReflectionProcessor serviceProcessor;
        try {
            if (this.usesNamespace) {
                // In namespace mode the shape name is passed along with the definition when the
                // processor is created.
                serviceProcessor = ReflectionProcessor.getInstance(this.getClass(), serviceDefinition, this.getName());
            } else {
                serviceProcessor = ReflectionProcessor.getInstance(this.getClass(), serviceDefinition);
            }

            serviceProcessor.copyParameterAttributesFromServiceDefinition(serviceDefinition);
            serviceProcessor.setEdgeShapeName(this.getName());
        } catch (Exception e) {
            throw new ServiceCreationException(
                    "Service from class " + this.getClass().getCanonicalName() + " failed to be created.", e);
        }

        // The duplicate check runs after the processor is built but before anything is stored, so
        // a rejected name leaves the thing unchanged. The message uses the name without the
        // prefix.
        if (getThingInstance().getThingShape().getServiceDefinitions().containsKey(serviceDefinition.getName())) {
            throw new ServiceCreationException("Service name " + name + " already exists in this EdgeThingShape.",
                    null);
        }

        getThingInstance().getThingShape().getServiceDefinitions().put(serviceDefinition.getName(), serviceDefinition);
        getThingInstance().getServiceProcessors().put(serviceDefinition.getName(), serviceProcessor);
    }
}
