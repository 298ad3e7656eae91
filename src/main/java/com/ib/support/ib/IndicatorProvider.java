package com.ib.support.ib;

/**
 * A study that stands for one of the built-in indicators.
 */
public interface IndicatorProvider {

   BuiltInIndicators getBuiltInIndicator();
}
