/*
 * Deprecated enum declaring eight named constants, with no fields or methods.
 */
package com.brilabex.common;

@Deprecated
public enum  ExtensionHooks
{
    EntityConfigure,
    EntityInitialize,
    EntityStarting,
    EntityStarted,
    EntityStopping,
    EntityStopped,
    EntityDisposed,
    PropertyUpdate
  }
