package com.ib.jolt.util;

/**
 * A test on values of one type.
 *
 * @param <T>   the value type
 */
@DontObfuscate
public interface Predicate<T> {

   boolean apply(T value);
}
