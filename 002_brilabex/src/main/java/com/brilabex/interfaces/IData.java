/*
 * Contract for data that is described by a data shape, which it offers both as a full
 * DataShapeDefinition and by name.
 */
package com.brilabex.interfaces;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since = { 6, 6 })
public interface IData {

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	DataShapeDefinition getDataShape();

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	String getDataShapeName();

}
