package com.brilabex.communications.client.things;

/**
 * Lifecycle callbacks a shape receives from its thing and client.
 */
public interface EdgeThingShapeEventListener {

   /**
    * Called when a synchronization state request is made. This method will be called before the
    * subscribed properties or pushed properties are synchronized with BrilaBex. This method could
    * be used to update the client cache from locally running applications to ensure the properties
    * reflect the current state of the system. This is only used for properties that are defined as
    * cached properties, or are set to push their updated value.
    */
   void onSynchronizeState();

   /**
    * Called immediately after the thing shape binds to the BrilaBex platform
    */
   void onAfterBinding();

   /**
    * Called immediately after the thing shape unbinds from the BrilaBex platform
    */
   void onAfterUnbinding();

   /**
    * Called immediately after the thing shape is enabled
    */
   void onAfterEnable();

   /**
    * Called immediately after the thing shape is disabled
    */
   void onAfterDisable();

   /**
    * Called when a scan request is made
    */
   void onProcessScanRequest() throws Exception;

   /**
    * Called after the client connects to the BrilaBex platform
    */
   void onEndpointConnected();

   /**
    * Called after the client disconnected from the BrilaBex Platform.
    */
   void onEndpointDisconnected();

   /**
    * Called after the client has started.
    */
   void onClientStarted();

   /**
    * Called before the client will stop.
    */
   void onClientShutdown();
}
