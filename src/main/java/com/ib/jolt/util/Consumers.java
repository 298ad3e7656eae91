package com.ib.jolt.util;

/**
 * Factory methods for Consumer.
 */
@DontObfuscate
public final class Consumers {

   // suppress instances
   private Consumers() {
      throw new AssertionError("no instances");
   }

   /**
    * @return   a consumer that sets each value it takes into the holder
    */
   public static <T> Consumer<T> forHolder(final Holder<T> holder) {
      return new Consumer<T>() {
         @Override
         public void consume(T value) {
            holder.set(value);
         }
      };
   }
}
