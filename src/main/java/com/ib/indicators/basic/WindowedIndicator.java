package com.ib.indicators.basic;

import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

/**
 * An indicator with one primary input and one primary output, calculated over a window of bars.
 */
public interface WindowedIndicator {

   PriceSeries getPrimaryInput();

   OutputSeries getPrimaryOutput();

   int getWindow();

   boolean isVisible();

   int computeAt(int idx);
}
