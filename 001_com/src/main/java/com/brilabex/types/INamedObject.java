/*
 * Describes an object carrying a name and a description, each with its own getter and setter;
 * NamedObject below implements it.
 */
package com.brilabex.types;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since = {6, 6})
public interface INamedObject {
   @BrilabexExtensionApiMethod(since = {6, 6})
   public String getName();

   public void setName(String value);

   @BrilabexExtensionApiMethod(since = {6, 6})
   public String getDescription();

   public void setDescription(String value);
}
