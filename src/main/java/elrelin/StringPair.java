/*
 * Only the key takes part in ordering, equality, hash code and toString; the value is carried
 * along unused by them.
 */
package elrelin;

/**
 * Holds two Strings,
 * with the key displayed and the value held but not displayed
 */
class StringPair implements Comparable<StringPair> {

   private final String key;
   private final String value;

   public String getKey() {
      return key;
   }

   public String getValue() {
      return value;
   }

   public StringPair(String key, String value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public int compareTo(StringPair cItem) {
      // A null key makes compareTo, hashCode and equals throw NullPointerException; pairs with
      // equal keys compare as 0 whatever their values.
      return this.key.compareTo(cItem.key);
   }

   @Override
   public int hashCode() {
      return key.hashCode();
   }

   @Override
   public boolean equals(Object obj) {
      boolean result = obj instanceof StringPair;
      if (result) {
         result = key.equals(((StringPair) obj).key);
      }
      return result;
   }

   @Override
   public String toString() {
      return key;
   }
}
