/*
 * Base class for objects carrying a name and a description, held in two fields mapped as strings
 * and exposed through the INamedObject getters and setters. Subclasses inherit conversion of these
 * two fields to a ValueCollection. They also inherit a comparison with another NamedObject that
 * reports the differences in each field.
 */
package com.brilabex.types;

import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.entities.annotations.ModelProperty;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.StringPrimitive;

import java.io.Serializable;

@BrilabexExtensionApiClass(since = {6, 6})
public abstract class NamedObject implements INamedObject, Serializable, IDiffableObject {
   @ModelProperty(key = "name", dbtype = BaseTypes.STRING)
   private String _name;
   @ModelProperty(key = "description", dbtype = BaseTypes.STRING)
   private String _description;

   // Starts both fields as empty strings rather than null, so a default-built object has text to
   // compare and convert.
   public NamedObject() {
      _name = "";
      _description = "";
   }

   // Stores the arguments as given, null included.
   public NamedObject(String name, String description) {
      _name = name;
      _description = description;
   }

   @Override
   @BrilabexExtensionApiMethod(since = {6, 6})
   public String getName() {
      return _name;
   }

   @Override
   @BrilabexExtensionApiMethod(since = {6, 6})
   public void setName(String value) {
      _name = value;
   }

   @Override
   @BrilabexExtensionApiMethod(since = {6, 6})
   public String getDescription() {
      return _description;
   }

   @Override
   @BrilabexExtensionApiMethod(since = {6, 6})
   public void setDescription(String value) {
      _description = value;
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public ValueCollection toValueCollection() {
      ValueCollection values = new ValueCollection();
      values.put("name", new StringPrimitive(getName()));
      values.put("description", new StringPrimitive(getDescription()));
      return values;
   }

   @Override
   public DifferenceCollection getDifferences(IDiffableObject other) {
      // Any other type of object, null included, gives an empty collection; the name check passes
      // an extra true flag that the description check omits.
      DifferenceCollection difference = new DifferenceCollection();
      if (other instanceof NamedObject) {
         NamedObject otherNamed = (NamedObject) other;

         difference.checkStringDifference(this.getName(), otherNamed.getName(), "name", this, true);
         difference.checkStringDifference(this.getDescription(), otherNamed.getDescription(), "description", this);
      }

      return difference;
   }

}
