/*
 * Holds tags, each a vocabulary and term pair, as a list and adds set-like operations on top.
 * Lookups use TagLink equality, which ignores case, and removal works by value. The Add, addTag,
 * addTags and MergeTags methods skip tags already present, while plain add, fromString and
 * fromJSON keep duplicates. matches accepts a "*" term on either side as a wildcard. The
 * collection converts to and from a semicolon-separated string, an XML attribute carrying that
 * string, and a JSON array of vocabulary and term objects.
 */
package com.brilabex.types;

import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.ScriptFriendlyArrayList;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.diff.Difference;
import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.diff.NamedDifferenceObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate = true)
public class TagCollection extends ArrayList<TagLink> implements IDiffableObject {

   @BrilabexExtensionApiMethod(since = {6, 6})
   public static TagCollection fromString(String serializedTags) throws Exception {
      TagCollection tags = new TagCollection();

      if (StringUtilities.isNonEmpty(serializedTags)) {
         String[] sTags = serializedTags.split(";");
         for (String sTag : sTags) {
            tags.add(TagLink.fromString(sTag.trim()));
         }
      }
      return tags;
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public boolean contains(TagLink tagLink) {
      return indexOf(tagLink) >= 0;
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public int indexOf(TagLink tagLink) {
      for (int tagNo = 0; tagNo < size(); ++tagNo) {
         TagLink tag = this.get(tagNo);
         if (tag.equals(tagLink)) {
            return tagNo;
         }
      }
      return -1;
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public Boolean ContainsTerm(String vocabularyName, String vocabularyTerm) {
      return contains(new TagLink(vocabularyName, vocabularyTerm));
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public String GetTerm(String vocabularyName) {
      for (TagLink tag : this) {
         if (tag.getVocabulary().equals(vocabularyName)) {
            return tag.getVocabularyTerm();
         }
      }

      return null;
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public ScriptFriendlyArrayList<String> GetTerms(String vocabularyName) {
      ScriptFriendlyArrayList<String> terms = new ScriptFriendlyArrayList<String>();
      for (TagLink tag : this) {
         if (tag.getVocabulary().equalsIgnoreCase(vocabularyName)) {
            terms.add(tag.getVocabularyTerm());
         }
      }

      return terms;
   }

   // Appends each incoming tag only if no equal tag is present; the check sees tags added earlier
   // in the loop, so duplicates within the argument are added once.
   public void MergeTags(TagCollection tags) {
      for (TagLink tag : tags) {
         if (this.contains(tag) == false) {
            this.add(tag);
         }
      }

   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public void AddTag(String vocabulary, String vocabularyTerm) {
      if (ContainsTerm(vocabulary, vocabularyTerm) == false) {
         add(new TagLink(vocabulary, vocabularyTerm));
      }
   }

   public void AddTag(JSONObject tagLink) throws Exception {
      // A JSON object lacking either key is ignored without error; otherwise AddTag is used, so an
      // equal tag already present is not added again.
      if (tagLink.has("vocabulary") && tagLink.has("vocabularyTerm")) {
         String vocabulary = tagLink.getString("vocabulary");
         String vocabularyTerm = tagLink.getString("vocabularyTerm");

         AddTag(vocabulary, vocabularyTerm);
      }
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public void removeTag(TagLink tag) {
      // Removes only the first equal tag, so copies that entered through plain add stay.
      int index = indexOf(tag);
      if (index >= 0) {
         remove(index);
      }
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public void RemoveTag(String vocabulary, String vocabularyTerm) {
      int index = this.indexOf(new TagLink(vocabulary, vocabularyTerm));
      if (index >= 0) {
         this.remove(index);
      }
   }

   public void RemoveTag(JSONObject tagLink) throws Exception {
      if (tagLink.has("vocabulary") && tagLink.has("vocabularyTerm")) {
         String vocabulary = tagLink.getString("vocabulary");
         String vocabularyTerm = tagLink.getString("vocabularyTerm");
         RemoveTag(vocabulary, vocabularyTerm);
      }
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public void addTag(TagLink newTag) {
      if (contains(newTag) == false) {
         add(newTag);
      }
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public void addTags(TagCollection newTags) {
      for (TagLink newTag : newTags) {
         if (contains(newTag) == false) {
            add(newTag);
         }
      }
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public int getLength() {
      return size();
   }

   @Override
   @BrilabexExtensionApiMethod(since = {6, 6})
   public String toString() {
      // Joins each tag's "vocabulary:term" text with ";" and no spaces, the form fromString reads
      // back; an empty collection gives an empty string.
      StringBuilder sbTags = new StringBuilder();
      boolean bFirst = true;
      for (TagLink tag : this) {
         if (bFirst == false) {
            sbTags.append(";");
         } else {
            bFirst = false;
         }

         sbTags.append(tag.toString());
      }

      return sbTags.toString();
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public boolean matches(TagCollection tagsToCompare) {
      if (tagsToCompare == null) {
         return true;
      }

      if (tagsToCompare.size() == 0) {
         return true;
      }

      for (TagLink tag : tagsToCompare) {
         boolean bFoundMatch = false;
         for (TagLink itemTag : this) {
            if (itemTag.getVocabulary().equalsIgnoreCase(tag.getVocabulary())) {
               if (itemTag.getVocabularyTerm().equalsIgnoreCase(tag.getVocabularyTerm()) || itemTag.getVocabularyTerm().equals("*") || tag.getVocabularyTerm().equals("*")) {
                  bFoundMatch = true;
                  break;
               }

            }
         }

         if (bFoundMatch == false) {
            return false;
         }
      }

      return true;
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public int compareTo(TagCollection tags) {
      if (this.matches(tags)) {
         return 0;
      }

      return -1;
   }

   @Override
   @BrilabexExtensionApiMethod(since = {6, 6})
   public TagCollection clone() {
      return (TagCollection) super.clone();
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public static boolean areEquivalent(TagCollection t1, TagCollection t2) {
      if (t1 == null) {
         if (t2 == null) {
            return true;
         }
         return false;
      }

      if (t2 == null) {
         return false;
      }

      return t1.matches(t2);
   }

   public static TagCollection fromXML(Element element) throws Exception {
      // Reads the tags attribute in the format toXML writes.
      return fromString(element.getAttribute("tags"));
   }

   public Element toXML(Document doc, String name) throws Exception {
      Element element = doc.createElement(name);
      element.setAttribute("tags", this.toString());
      return element;
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public static TagCollection fromJSON(JSONArray jsonArray) throws Exception {
      TagCollection tags = new TagCollection();

      if (jsonArray == null) {
         return tags;
      }

      int nRows = jsonArray.length();
      for (int rowNo = 0; rowNo < nRows; ++rowNo) {
         JSONObject jsonRow = jsonArray.getJSONObject(rowNo);
         TagLink tag = new TagLink();
         tag.setVocabulary(jsonRow.getString("vocabulary"));
         tag.setVocabularyTerm(jsonRow.getString("vocabularyTerm"));
         tags.add(tag);
      }

      return tags;
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public JSONArray toJSON() throws Exception {
      JSONArray jsonArray = JSONUtilities.createJSONArray();
      for (TagLink tagLink : this) {
         JSONObject jsonTag = JSONUtilities.createJSON();
         jsonTag.put("vocabulary", tagLink.getVocabulary());
         jsonTag.put("vocabularyTerm", tagLink.getVocabularyTerm());
         jsonArray.put(jsonTag);
      }

      return jsonArray;
   }

   @Override
   public DifferenceCollection getDifferences(IDiffableObject other) {
      DifferenceCollection differences = new DifferenceCollection();

      if (other instanceof TagCollection) {
         TagCollection otherTags = (TagCollection) other;
         for (TagLink tag : this) {
            if (otherTags.contains(tag) == false) {
               differences.add(new Difference(Difference.DiffType.REMOVE, TagLink.class.getSimpleName(), new NamedDifferenceObject(tag.getVocabulary(), tag.getVocabularyTerm(), tag)));
            }
         }

         for (TagLink otherTag : otherTags) {
            if (!this.contains(otherTag)) {
               differences.add(new Difference(Difference.DiffType.ADD, TagLink.class.getSimpleName(), new NamedDifferenceObject(otherTag.getVocabulary(), otherTag.getVocabularyTerm(), otherTag)));
            }
         }
      }

      return differences;
   }
}
