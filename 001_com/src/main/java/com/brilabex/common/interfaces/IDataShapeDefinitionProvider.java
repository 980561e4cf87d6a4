package com.brilabex.common.interfaces;

import com.brilabex.metadata.DataShapeDefinition;

/**
 * IDataShapeDefinitionProvider provides the means for a class to supply the Platform with named DataShapeDefinitions
 */
public interface IDataShapeDefinitionProvider {
	/**
	 * Return the DataShapeDefinition associated with the name of <pre>name</pre>
	 * @param name : String
	 * @return the DataShapeDefinition for the given name or null
	 */
	DataShapeDefinition getDataShapeDefinition(String name);
}
