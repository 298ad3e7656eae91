package com.ib.jolt.util.data;

import com.ib.jolt.util.DontObfuscate;

import java.util.Objects;

/**
 * Simple structure to hold a quartet of values.
 */
@DontObfuscate
public class Tuple4<A, B, C, D> {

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

   private final D fourth;
   public final D getFourth() {
      return fourth;
   }

   /**
    * @param first    the first value; may be null
    * @param second   the second value; may be null
    * @param third    the third value; may be null
    * @param fourth   the fourth value; may be null
    */
   public Tuple4(A first, B second, C third, D fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }
      if (obj != null) {
         // Requires the identical runtime class, so a subclass never equals a plain Tuple4 and
         // equals stays symmetric.
         if (getClass() == obj.getClass()) {
            Tuple4<?,?,?,?> quartet = (Tuple4<?,?,?,?>) obj;
            return Objects.equals(first, quartet.first) && Objects.equals(second, quartet.second) && Objects.equals(third, quartet.third) && Objects.equals(fourth, quartet.fourth);
         }
      }
      return false;
   }

   /** Cache to avoid computing the hash multiple times. */
   private int cachedHash = -1;

   @Override
   public final int hashCode() {
      // A component mutated after hashing leaves the cached value stale, so components must not
      // change while the tuple is a hash set element or map key.
      if (cachedHash == -1) {
         cachedHash = Objects.hash(first, second, third, fourth);
      }
      return cachedHash;
   }

   /** Cached string representation. */
   private transient String cachedString;

   @Override
   public String toString() {
      if (cachedString == null) {
         // Nulls print as "null", e.g. (1, null, x, 2.5).
         cachedString = "(" + first + ", " + second + ", " + third + ", " + fourth + ")";
      }
      return cachedString;
   }
}
