/*
 * Groups the rows of an InfoTable by a key built from chosen fields, extending HashMap so each key
 * string maps to the list of rows that share it. index checks each named field against the table's
 * data shape, records those field definitions in order, then calls reindex. reindex clears the map
 * and files every row under the key that generateKey builds. With isUnique set, a second row for a
 * key aborts with an error. Callers then read rows through getRowsForKey, getUniqueRow and
 * getKeys.
 */
package com.brilabex.types;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.collections.ValueCollectionList;
import com.brilabex.types.primitives.IPrimitiveType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class wraps an infotable in a hashtable using custom defined keys
 */

@BrilabexExtensionApiClass(since = {6, 6})
public class InfoTableRowIndex extends HashMap<String, ValueCollectionList> {
   // Key fields in the order given to index; generateKey reads them in this order, so fields [a,
   // b] and [b, a] give different keys.
   private DataShapeDefinition _indexFields = new DataShapeDefinition();

   @BrilabexExtensionApiMethod(since = {6, 6})
   public void index(InfoTable data, ArrayList<String> fields, boolean isUnique) throws Exception {
      DataShapeDefinition dsd = data.getDataShape();
      // Replaced rather than added to, so fields from an earlier index call never enter the new
      // key; if a field check fails, the fields added so far stay here while the map still holds
      // the old rows.
      _indexFields = new DataShapeDefinition();
      for (String field : fields) {
         FieldDefinition fieldDefinition = dsd.getFieldDefinition(field);

         if (fieldDefinition == null) {
            throw new InvalidRequestException("Key field [" + field + "] is not in this table", RESTAPIConstants.StatusCode.STATUS_NOT_ACCEPTABLE);
         }

         _indexFields.addFieldDefinition(fieldDefinition);
      }

      reindex(data, isUnique);
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public void reindex(InfoTable data, boolean isUnique) throws Exception {
      // Clearing first means that a reindex which fails, such as on a duplicate key, leaves only
      // the rows filed before the failure.
      clear();
      for (ValueCollection values : data.getRows()) {
         // Each key part but the last carries its length, so values "ab","c" ("2:abc") and
         // "a","bc" ("1:abc") land under different keys.
         String key = generateKey(values);

         ValueCollectionList rows = get(key);
         // The first row for a key creates its list; only a later row with the same key counts as
         // a duplicate.
         if (rows == null) {
            rows = new ValueCollectionList();
            put(key, rows);
         } else if (isUnique == true) {
            throw new InvalidRequestException("A Duplicate Key [" + key + "] was encountered", RESTAPIConstants.StatusCode.STATUS_NOT_ACCEPTABLE);
         }

         rows.add(values);
      }
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public ArrayList<String> getKeys() throws Exception {
      // Copies the key set into a new list, so changing the returned list does not change the
      // index.
      ArrayList<String> keys = new ArrayList<String>();

      for (String key : this.keySet()) {
         keys.add(key);
      }

      return keys;
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public ValueCollectionList getRowsForKey(String key) throws Exception {
      // Gives null for a key that no row produced.
      return this.get(key);
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public ValueCollection getUniqueRow(String key) throws Exception {
      ValueCollectionList values = getRowsForKey(key);
      if (values != null) {
         // More than one row under the key is an error even when the index was built without
         // isUnique; a missing key gives null.
         if (values.size() > 1) {
            throw new InvalidRequestException("A Duplicate Key [" + key + "] was encountered", RESTAPIConstants.StatusCode.STATUS_NOT_ACCEPTABLE);
         }
         return values.get(0);

      }

      return null;

   }

   // A missing value in any key field aborts key generation with an error. A single-field key is
   // the value's text itself.
   public String generateKey(ValueCollection values) throws Exception {
      StringBuilder sbKey = new StringBuilder();

      ArrayList<FieldDefinition> fields = _indexFields.getFields().getOrderedList();

      for (int i = 0; i < fields.size(); i++) {
         FieldDefinition field = fields.get(i);

         IPrimitiveType value = values.get(field.getName());
         if (value == null) {
            throw new InvalidRequestException("Key field [" + field.getName() + "] had no value", RESTAPIConstants.StatusCode.STATUS_NOT_ACCEPTABLE);
         }

         String part = String.valueOf(value.getStringValue());
         // With fields [a, b, c] holding "x", "yz" and "w", the first two parts get prefixes and
         // the last does not, giving "1:x2:yzw".
         if (i < fields.size() - 1) {
            sbKey.append(part.length()).append(':');
         }
         sbKey.append(part);

      }

      return sbKey.toString();
   }
}
