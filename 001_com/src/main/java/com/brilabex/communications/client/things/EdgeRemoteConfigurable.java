/*
 * Declares the hooks for configuration an edge component can supply: applying a configuration
 * table, giving a default one, and loading or saving a local copy of it.
 */
package com.brilabex.communications.client.things;

import com.brilabex.communications.client.things.exceptions.ConfigurationPersistenceException;
import com.brilabex.types.InfoTable;

import java.net.MalformedURLException;

/**
 * Remote configurable
 */
public interface EdgeRemoteConfigurable {

   void onConfigure(InfoTable table);

   InfoTable initialConfiguration();

   InfoTable loadLocalConfiguration() throws ConfigurationPersistenceException, MalformedURLException;

   void saveLocalConfiguration(InfoTable table) throws ConfigurationPersistenceException;
}
