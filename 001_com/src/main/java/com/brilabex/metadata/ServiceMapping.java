package com.brilabex.metadata;

import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.SerializationUtilities;
import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.types.NamedObject;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Maps a named entry to its list, query and delete services
 */
public final class ServiceMapping extends NamedObject
{
    /**
     * Each name starts as "" so getters and serializers never meet null on a default-built
     * mapping, though the constructor and setters may still store null.
     */
    private String _listService  = "";
    private String _queryService  = "";
    private String _deleteService  = "";

    /**
     * Default constructor
     */
    public ServiceMapping()
    {
    }

    /**
     * Creates a service mapping object
     * @param name Name
     * @param description Description
     * @param listService Name of the list service
     * @param queryService Name of the query service
     * @param deleteService Name of the delete service
     */
    public ServiceMapping(String name, String description, String listService, String queryService, String deleteService)
    {
        super(name, description);
        _listService = listService;
        _queryService =  queryService;
        _deleteService =  deleteService;
    }

    /**
     * Returns the list service name
     * @return Name of the list service
     */
    public String getListService()
    {
        return _listService;
    }
    
    /**
     * Sets the list service name
     * @param value Service Name
     */
    public void setListService(String value)
    {
        _listService = value;
    }

    /**
     * Returns the query service name
     * @return Name of the query service
     */
    public String getQueryService()
    {
        return _queryService;
    }
    
    /**
     * Sets the query service name
     * @param value Service Name
     */
    public void setQueryService(String value)
    {
        _queryService = value;
    }
    
    /**
     * Returns the delete service name
     * @return Name of the delete service
     */
    public String getDeleteService()
    {
        return _deleteService;
    }
    
    /**
     * Sets the delete service name
     * @param value Service Name
     */
    public void setDeleteService(String value)
    {
        _deleteService = value;
    }
    
    public static ServiceMapping fromXML(Element element) throws Exception 
    {
        ServiceMapping serviceMapping = new ServiceMapping();
        SerializationUtilities.readNameFromXML(element, serviceMapping);
        // getAttribute gives "" for a missing attribute, so a missing name ends up as "", the same
        // as the field default.
        serviceMapping.setListService(element.getAttribute("listService"));
        serviceMapping.setQueryService(element.getAttribute("queryService"));
        serviceMapping.setDeleteService(element.getAttribute("deleteService"));
        return serviceMapping;
    }    
    
    public Element toXML(Document doc, String name) throws Exception
    {
        Element element = doc.createElement(name);
        SerializationUtilities.writeNameToXML(element, this);
        // setAttribute writes every name, including empty ones, so fromXML reads back exactly what
        // was stored.
        element.setAttribute("listService", getListService());
        element.setAttribute("queryService", getQueryService());
        element.setAttribute("deleteService", getDeleteService());
        return element;        
    }
    
    public Element toXMLExport(Document doc, String name) throws Exception
    {
    	// The export form is the same as toXML; there is nothing extra to strip or add for a
    	// mapping.
    	return this.toXML(doc, name);
    }    

    public static ServiceMapping fromJSON(JSONObject jsonObject) throws Exception 
    {
        ServiceMapping serviceMapping = new ServiceMapping();
        SerializationUtilities.readNameFromJSON(jsonObject, serviceMapping);
        // optString with "" as fallback keeps a missing key consistent with fromXML and the field
        // defaults.
        serviceMapping.setListService(jsonObject.optString("listService", ""));
        serviceMapping.setQueryService(jsonObject.optString("queryService", ""));
        serviceMapping.setDeleteService(jsonObject.optString("deleteService", ""));
        return serviceMapping;
    }    
    
    public JSONObject toJSON() throws Exception
    {
        JSONObject jsonObject = JSONUtilities.createJSON();
        SerializationUtilities.writeNameToJSON(jsonObject, this);
        jsonObject.put("listService", getListService());
        jsonObject.put("queryService", getQueryService());
        jsonObject.put("deleteService", getDeleteService());
        return jsonObject;
    }

    public JSONObject toJSONExport() throws Exception
    {
    	// Export output is identical to toJSON.
    	return this.toJSON();
    }

    @Override
    public DifferenceCollection getDifferences(IDiffableObject other)
    {
        DifferenceCollection difference = super.getDifferences(other);

        // Service names are compared only when the other object is also a ServiceMapping;
        // otherwise just the base differences are returned.
        if(other instanceof ServiceMapping)
        {
            ServiceMapping otherService = (ServiceMapping)other;
            difference.checkStringDifference(getListService(), otherService.getListService(), "listService", this);
            difference.checkStringDifference(getQueryService(), otherService.getQueryService(), "queryService", this);
            difference.checkStringDifference(getDeleteService(), otherService.getDeleteService(), "deleteService", this);
        }

        return difference;
    }
}
