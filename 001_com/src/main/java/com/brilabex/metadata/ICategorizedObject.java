package com.brilabex.metadata;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/**
 * Implement this to categorize an entity
 */
@BrilabexExtensionApiClass(since={6,6})
public interface ICategorizedObject {

	/**
	 * @return The category the entity belongs to
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public String getCategory();

	/**
	 * Sets the category the entity belongs to
	 * @param value The category to set
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public void setCategory(String value);
}
