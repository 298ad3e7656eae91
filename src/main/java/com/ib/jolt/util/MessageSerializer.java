package com.ib.jolt.util;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * Writes maps into '#'-separated messages and reads conid lists back.
 */
@DontObfuscate
public final class MessageSerializer {

   // suppress instances
   private MessageSerializer() {
      throw new AssertionError("no instances");
   }

   /**
    * Appends "size#key#value#key#value#..." with the keys in their natural order and each value
    * written by toString; a null map is written as size 0.
    */
   public static <K extends Comparable<? super K>, V> void appendSortedWithSize(StringBuilder sb, Map<K, V> map) {
      appendSortedWithSize(sb, map, String::valueOf);
   }

   /**
    * As appendSortedWithSize(sb, map), each value written by 'writer'.
    */
   public static <K extends Comparable<? super K>, V> void appendSortedWithSize(StringBuilder sb, Map<K, V> map, Function<? super V, String> writer) {
      if (map == null) {
         sb.append(0).append("#");
         return;
      }
      sb.append(map.size()).append("#");
      for (Map.Entry<K, V> e : new TreeMap<>(map).entrySet()) {
         sb.append(e.getKey()).append("#").append(writer.apply(e.getValue())).append("#");
      }
   }

   /**
    * Adds the conids of 's' (separated by 'separator'; empty parts skipped) to 'out'.
    */
   public static void collectConids(String s, String separator, Collection<ContractID> out) {
      if (s == null) {
         return;
      }
      for (String part : s.split(java.util.regex.Pattern.quote(separator))) {
         if (!part.trim().isEmpty()) {
            out.add(ContractID.valueOf(part));
         }
      }
   }
}
