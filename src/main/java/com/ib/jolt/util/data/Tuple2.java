package com.ib.jolt.util.data;

import com.ib.jolt.util.DontObfuscate;

import java.util.Objects;

/**
 * Simple structure to hold a pair of values.
 */
@DontObfuscate
public class Tuple2<A, B> {

   private final A first;
   public final A getFirst() {
      return first;
   }

   private final B second;
   public final B getSecond() {
      return second;
   }

   /**
    * @param first    the first value; may be null
    * @param second   the second value; may be null
    */
   public Tuple2(A first, B second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }
      if (obj != null) {
         // Exact class match: a subclass instance never equals a plain Tuple2, which keeps equals
         // symmetric.
         if (getClass() == obj.getClass()) {
            Tuple2<?,?> that = (Tuple2<?,?>) obj;
            return Objects.equals(this.first, that.first) && Objects.equals(this.second, that.second);
         }
      }
      return false;
   }

   /** Cache to avoid computing the hash multiple times. */
   private int cachedHash = -1;

   @Override
   public final int hashCode() {
      // -1 marks 'not yet computed'; a pair whose real hash is -1 is simply rehashed on every
      // call.
      if (cachedHash == -1) {
         cachedHash = Objects.hash(first, second);
      }
      return cachedHash;
   }

   /** Cached string representation. */
   private transient String cachedString;

   @Override
   public String toString() {
      // Built once, so later changes inside a mutable component do not show up in the text.
      if (cachedString == null) {
         cachedString = "(" + first + ", " + second + ")";
      }
      return cachedString;
   }
}
