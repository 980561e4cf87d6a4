package com.brilabex.communications.common;

/**
 * A simple class for constructing nicely formatted toString() values in a chained style.  
 * Supports all primitive types and Object.  Simply construct a new instance
 * using either a string name or any Object and chain calls to 
 * append() with each field. Make sure to call toString() at the end.
 * An example of how to use:
 * 
 * public String toString() {
 *    return new ObjectToString(getClass().getSimpleName())
 *       .append("field1", field1Value)
 *       .append("field2", String.valueOf(field2Value))
 *       .append(someModel.getDateTime())
 *       .toString();
 * }
 */
@Deprecated
public final class ObjectToString {
   private StringBuilder buf;
   private boolean first;
   
   public ObjectToString() {
      this("");
   }

   /**
    * A null or empty name still opens the bracket, so the output starts with " [" including its
    * leading space.
    */
   public ObjectToString(String className) {
      if ((className != null) && (className.length() > 0))
         buf = new StringBuilder(className).append(" [");
      else
         buf = new StringBuilder().append(" [");
         
      first = true;
   }

   /**
    * obj must not be null, because getClass() is called before any check.
    */
   public ObjectToString(Object obj) {
      this(obj.getClass().getSimpleName());
   }

   public ObjectToString append(String label, boolean value) {
      label(label).append(value);
      return this;
   }

   public ObjectToString append(String label, char value) {
      label(label).append(value);
      return this;
   }

   public ObjectToString append(String label, double value) {
      label(label).append(value);
      return this;
   }
   
   public ObjectToString append(String label, float value) {
      label(label).append(value);
      return this;
   }

   public ObjectToString append(String label, int value) {
      label(label).append(value);
      return this;
   }

   public ObjectToString append(String label, long value) {
      label(label).append(value);
      return this;
   }

   public ObjectToString append(String label, Object value) {
      label(label).append(value);
      return this;
   }

   public ObjectToString append(String label, String value) {
      label(label).append(value);
      return this;
   }

   /**
    * An unlabeled value after a labeled field does not clear first, so a later labeled field still
    * gets a ", " prefix.
    */
   public ObjectToString append(Object value) {
      label("").append(value);
      return this;
   }

   /**
    * The first call with a non-empty label writes no leading separator. An empty or null label
    * always writes ", ", even before the first field, giving output like "Name [, value]".
    */
   private StringBuilder label(String label) {
      if ((label != null) && (label.length() > 0)) {
         if (first) {
            buf.append(label).append(": ");
            first = false;
      
         } else
            buf.append(", ").append(label).append(": ");
      } else
         buf.append(", ");

      return buf;
   }

   @Override
   public String toString() {
      // Each call appends another "]" to the same buffer, so calling toString twice gives "...]]".
      // Call it once, at the end of the chain.
      return buf.append("]").toString();
   }
}
