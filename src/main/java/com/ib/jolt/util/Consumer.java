package com.ib.jolt.util;

/**
 * Takes the values that a task or a chooser hands on.
 *
 * @param <T>   the value type
 */
@DontObfuscate
public interface Consumer<T> {

   void consume(T value);
}
