package com.ib.jolt.util;

/**
 * Creates its instance on the first get() and hands out that one instance afterwards.
 *
 * @param <T>   the type supplied
 */
@DontObfuscate
public abstract class SingletonSupplier<T> {

   private volatile T instance;

   /**
    * @return   the instance, created by createInstance() on the first call
    */
   public T get() {
      T result = instance;
      if (result == null) {
         synchronized (this) {
            result = instance;
            if (result == null) {
               instance = result = createInstance();
            }
         }
      }
      return result;
   }

   protected abstract T createInstance();
}
