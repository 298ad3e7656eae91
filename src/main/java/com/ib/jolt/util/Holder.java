package com.ib.jolt.util;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A place for one value that is set by one party and read by another.
 *
 * @param <T>   the value type
 */
@DontObfuscate
public interface Holder<T> {

   T get();

   void set(T value);

   // ==================================================================================================================

   /**
    * A holder that is safe to read and set from several threads.
    */
   class AtomicReferenceHolder<T> implements Holder<T> {

      private final AtomicReference<T> ref;

      public AtomicReferenceHolder() {
         this(null);
      }

      public AtomicReferenceHolder(T initial) {
         ref = new AtomicReference<>(initial);
      }

      @Override
      public T get() {
         return ref.get();
      }

      @Override
      public void set(T value) {
         ref.set(value);
      }

      /**
       * @return   the value before
       */
      public T getAndSet(T value) {
         return ref.getAndSet(value);
      }

      @Override
      public String toString() {
         return String.valueOf(ref.get());
      }
   }
}
