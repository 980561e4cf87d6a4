package com.brilabex.communications.client;

import com.brilabex.communications.client.connection.IClientConnectionFactory;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.collections.ValueCollection;

/**
 * Client for calling the services on the platform
 */
public class APIClient extends BaseClient
{
	/**
	 * Constructor
	 * @param config The config object for the client
	 * @throws Exception Could not create the client
	 */
	public APIClient(ClientConfigurator config) throws Exception
	{
		super(config);
	}
	
	/**
	 * Constructor
	 * @param config The config object for the client
	 * @param factory The factory to build connections with
	 * @throws Exception Could not create the client
	 */
	public APIClient(ClientConfigurator config, IClientConnectionFactory factory) throws Exception
	{
		// Passes the factory on so connections are built by it.
		super(config, factory);
	}

	/**
	 * Main Example - Usage of APIClient
	 * @param args Command line arguments
	 * @throws Exception Any exceptions thrown by the client
	 */
	public static void main(String[] args) throws Exception
	{
		// Settings are filled in before the client is built, because the constructor receives this
		// config object and start follows right after.
		ClientConfigurator config = new ClientConfigurator();
		
		//Web Socket URI
		config.setUri("ws://localhost:8080/Brilabex/WS");
		
		//Credentials for the service side connection
		config.getSecurityClaims().addClaim("userName", "myname");
		// Both claims go in before the client is created, so they are part of the config it is
		// built from.
		config.getSecurityClaims().addClaim("password", "mypassword");

		//Create the client
		APIClient client = new APIClient(config);
        			
		//Connect to the server
        client.start();
        
        //Invoke MyService on MyThing
        client.invokeService(RelationshipTypes.BrilabexEntityTypes.Things, "MyThing", "MyService", new ValueCollection(), 60000);

		//Disconnect from the server
        client.shutdown();
	}

}
