package com.ib.support.ib;

/**
 * An indicator definition that stands for one of the built-in indicators.
 */
public interface BuiltInProvider {

   BuiltInIndicators getBuiltInType();
}
