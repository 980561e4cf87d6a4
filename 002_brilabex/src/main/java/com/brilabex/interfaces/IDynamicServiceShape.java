package com.brilabex.interfaces;

/**
 * Marker interface with no members. Implementing it tags an entity whose services take their shape
 * from its configured data shape.
 */
public interface IDynamicServiceShape {

}
