/*
 * Represents one tag, a vocabulary name paired with a term, both strings set by constructor or
 * setters and possibly null. Equality compares both parts ignoring case and treats two nulls in
 * the same part as equal, and hashCode folds case to agree with it. fromString parses
 * "vocabulary:term" text through valueOf, which requires a non-empty vocabulary and stores "???"
 * for an empty term.
 */
package com.brilabex.types;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.StringPrimitive;

@BrilabexExtensionApiClass(since = {6, 6})
public final class TagLink {
   private String vocabulary;
   private String vocabularyTerm;

   @BrilabexExtensionApiMethod(since = {6, 6})
   public String getVocabulary() {
      return vocabulary;
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public void setVocabulary(String vocabulary) {
      this.vocabulary = vocabulary;
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public String getVocabularyTerm() {
      return vocabularyTerm;
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public void setVocabularyTerm(String vocabularyTerm) {
      this.vocabularyTerm = vocabularyTerm;
   }

   public TagLink() {

   }

   public TagLink(String vocabulary, String term) {
      this.vocabulary = vocabulary;
      this.vocabularyTerm = term;
   }

   @Override
   @BrilabexExtensionApiMethod(since = {6, 6})
   public boolean equals(Object object) {
      if (object == null) {
         return false;
      }

      if (!(object instanceof TagLink)) {
         return false;
      }

      TagLink tag = (TagLink) object;

      if (tag.vocabulary == null) {
         if (vocabulary == null) {
            if (tag.vocabularyTerm == null) {
               if (vocabularyTerm == null) {
                  return true;
               } else {
                  return false;
               }
            }

            return tag.vocabularyTerm.equalsIgnoreCase(vocabularyTerm);
         }

         return false;
      }

      if (vocabulary != null) {
         if (!tag.vocabulary.equalsIgnoreCase(vocabulary)) {
            return false;
         }

         if (tag.vocabularyTerm == null) {
            if (vocabularyTerm == null) {
               return true;
            } else {
               return false;
            }
         }
         return tag.vocabularyTerm.equalsIgnoreCase(vocabularyTerm);
      }

      return false;
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public boolean equals(String vocabularyName, String vocabularyTermName) {
      TagLink tag = new TagLink(vocabularyName, vocabularyTermName);
      return this.equals(tag);
   }

   @Override
   public int hashCode() {
      // The hash folds the case of the strings, so tags that equals() counts as the same hash
      // alike.
      int hash = 3096679;

      if (vocabulary != null) {
         hash ^= foldedHash(vocabulary);
      }

      if (vocabularyTerm != null) {
         // Reversing the bits of the term hash keeps Color:Red and Red:Color from hashing alike,
         // which a plain XOR of the two hashes would do.
         hash ^= Integer.reverse(foldedHash(vocabularyTerm));
      }

      return hash;
   }

   // Uses String.hashCode's multiply-by-31 scheme over code points mapped to upper and then lower
   // case, so "Ab" and "aB" both give 31*97+98 = 3105.
   private static int foldedHash(String s) {
      int h = 0;
      for (int i = 0; i < s.length(); ) {
         int cp = s.codePointAt(i);
         h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
         i += Character.charCount(cp);
      }
      return h;
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public ValueCollection toValueCollection() {
      ValueCollection values = new ValueCollection();
      values.put("vocabulary", new StringPrimitive(vocabulary));
      values.put("vocabularyTerm", new StringPrimitive(vocabularyTerm));

      return values;
   }

   @Override
   @BrilabexExtensionApiMethod(since = {6, 6})
   public String toString() {
      // A null vocabulary makes the StringBuilder constructor throw, and a null term prints as
      // "null".
      StringBuilder sbTag = new StringBuilder(vocabulary);
      sbTag.append(":");
      sbTag.append(vocabularyTerm);
      return sbTag.toString();
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public static TagLink fromString(String tag) {
      String[] sParts = tag.split(":", 2);
      if (sParts.length == 1) {
         if (tag.contains(":")) {
            return TagLink.valueOf(sParts[0].trim(), "???");
         }

         throw new IllegalArgumentException("Invalid Tag Link");
      }

      return TagLink.valueOf(sParts[0].trim(), sParts[1].trim());
   }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public static TagLink valueOf(String vocabulary, String term) {
      if (vocabulary.isEmpty() == true) {
         throw new IllegalArgumentException("Vocabulary must be specified");
      }

      String termRep = term;
      if (termRep.isEmpty() == true) {
         termRep = "???";
      }

      return new TagLink(vocabulary, termRep);
   }
}
