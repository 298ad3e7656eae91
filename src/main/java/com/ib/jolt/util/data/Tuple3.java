package com.ib.jolt.util.data;

import com.ib.jolt.util.DontObfuscate;

import java.util.Objects;

/**
 * Simple structure to hold a triple of values.
 */
@DontObfuscate
public class Tuple3<A, B, C> {

   private final A first;
   public final A getFirst() {
      return first;
   }

   private final B second;
   public final B getSecond() {
      return second;
   }

   private final C third;
   public final C getThird() {
      return third;
   }

   /**
    * @param first    the first value; may be null
    * @param second   the second value; may be null
    * @param third    the third value; may be null
    */
   public Tuple3(A first, B second, C third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }
      if (obj != null) {
         // Only the exact same class matches, so subclasses compare unequal to plain triples and
         // equals stays symmetric.
         if (getClass() == obj.getClass()) {
            Tuple3<?,?,?> triple = (Tuple3<?,?,?>) obj;
            return Objects.equals(first, triple.first) && Objects.equals(second, triple.second) && Objects.equals(third, triple.third);
         }
      }
      return false;
   }

   /** Cache to avoid computing the hash multiple times. */
   private int cachedHash = -1;

   @Override
   public final int hashCode() {
      // -1 means not yet computed; racing threads just compute the same value twice. A true hash
      // of -1 is recomputed on each call.
      if (cachedHash == -1) {
         cachedHash = Objects.hash(first, second, third);
      }
      return cachedHash;
   }

   /** Cached string representation. */
   private transient String cachedString;

   @Override
   public String toString() {
      // Built once; later changes inside a mutable component are not reflected.
      if (cachedString == null) {
         cachedString = "(" + first + ", " + second + ", " + third + ")";
      }
      return cachedString;
   }
}
