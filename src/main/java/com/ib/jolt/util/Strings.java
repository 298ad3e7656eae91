package com.ib.jolt.util;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Utilities for working with strings.
 */
@DontObfuscate
public final class Strings {

   /**
    * Maps null to the text "null", unlike notNull, which maps it to the empty string.
    */
   public static final Function<Object, String> TO_STRING = Objects::toString;
   /**
    * Also true for null and the empty string, so it filters out absent values as well as blank
    * ones.
    */
   public static final Predicate<String> IS_WHITESPACE = Strings::isWhitespace;

   // ==================================================================================================================

   // suppress instances
   private Strings() {
      throw new AssertionError("no instances");
   }

   // ==================================================================================================================

   /**
    * @param value   a string
    *
    * @return   the string; if 'value' is null, return the empty string
    */
   public static String notNull(String value) {
      return value != null ? value : "";
   }

   /**
    * Concatenates the string representations of the String objects, separated by a delimiter.
    *
    * @param separator   the separator, as a CharSequence; must not be null and should have a length of 1; if you need a
    *                    multi-char separator, string concatenation of the separator with itself must not result in
    *                    ambiguous output
    * @param strings     the strings to join; null strings are ignored
    *
    * @return   the strings joined into one string; if 'strings' is empty, the empty string is returned
    */
   public static String join(String separator, String... strings) {
      return join(separator, Lists.asList(strings));
   }

   /**
    * Concatenates the string representations of the String objects, separated by a delimiter.
    *
    * @param separator    the separator, as a CharSequence; must not be null and should have a length of 1; if you need
    *                     a multi-char separator, string concatenation of the separator with itself must not result in
    *                     ambiguous output
    * @param collection   the strings to join; null strings are ignored
    *
    * @return   the strings joined into one string; if 'collection' is empty, the empty string is returned
    */
   public static String join(String separator, Collection<String> collection) {
      // A null collection is treated like an empty one rather than failing.
      if (collection == null || collection.isEmpty()) {
         return "";
      }
      // A lone element needs no separator; a lone null yields the empty string, matching how the
      // loop treats nulls.
      if (collection.size() == 1) {
         return Objects.toString(Iterables.first(collection), "");
      }
      StringBuilder sb = new StringBuilder();
      boolean first = true;
      for (String s : collection) {
         // Nulls are skipped without emitting a separator, so join(",", "a", null, "b") gives
         // "a,b", not "a,,b".
         if (s == null) {
            continue;
         }
         if (first) {
            first = false;
         } else {
            sb.append(separator);
         }
         sb.append(s);
      }
      return sb.toString();
   }

   /**
    * Returns a new Collection of strings by invoking toString() on all Objects in the specified Collection.
    *
    * @param objects   objects to be stringified
    *
    * @return   a new Collection of String values; if 'objects' is null, the empty Collection is returned
    */
   public static Collection<String> asStrings(Collection<?> objects) {
      Collection<String> strings = new LinkedList<>();
      if (objects == null) {
         return strings;
      }
      // Null elements are dropped, so the result can be shorter than the input; order follows the
      // input's iteration order.
      for (Object obj : objects) {
         if (obj != null) {
            strings.add(obj.toString());
         }
      }
      return strings;
   }

   /**
    * <p>
    * Join a key-value pair into a string (no terminating delimiter added).
    * </p>
    * <p>
    * If the value is null or whitespace, then the empty string is output;  otherwise, the joined key-value pair is output;
    * </p>
    *
    * @param key         the key
    * @param delimiter   separates the key from the element value; it will not be written if there is no value
    * @param value       the 'thing' whose toString() value will be output
    *
    * @return   the key-value pair; if the value is null or whitespace, then the empty string is output
    */
   public static String keyValuePair(String key, String delimiter, Object value) {
      String valueString = "";
      if (value == null) {
         return valueString;
      }
      valueString = value.toString();
      // For example, keyValuePair("id", "=", 5) gives "id=5", while a value whose text is "  "
      // gives the empty string and no key.
      if (Strings.isWhitespace(valueString) == false) {
         return key + delimiter + valueString;
      } else {
         return "";
      }
   }

   /**
    * @return   true if this object is null, or empty, or consists of only whitespace
    */
   public static boolean isWhitespace(String object) {
      // String.trim strips every character at or below U+0020, so control characters also count as
      // whitespace.
      return object == null || object.isEmpty() || object.trim().isEmpty();
   }

   /**
    * Compares two strings ignoring case.
    *
    * @param s1   a string
    * @param s2   another string
    *
    * @return   true if the strings are identical, ignoring case
    */
   public static boolean equalsIgnoreCase(String s1, String s2) {
      // Two nulls compare equal; null never equals a non-null string, not even the empty one.
      return Objects.equals(toLowerCase(s1), toLowerCase(s2));
   }

   /**
    * Get a string's lowercase equivalent.
    *
    * @param s   a string
    *
    * @return   a null is returned if the string is null, otherwise the string's lowercase equivalent returned
    */
   public static String toLowerCase(String s) {
      if (s == null) {
         return null;
      }
      // Uses the JVM default locale's case rules, so results can differ between locales.
      return s.toLowerCase();
   }
}
