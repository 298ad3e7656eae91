package com.ib.jolt.util;

/**
 * Maps a value of one type to a value of another.
 *
 * @param <A>   the argument type
 * @param <B>   the result type
 */
@DontObfuscate
public interface Function<A, B> {

   B invoke(A value);

   /** Same as invoke: the name the datasets and collection helpers call. */
   default B apply(A value) {
      return invoke(value);
   }
}
