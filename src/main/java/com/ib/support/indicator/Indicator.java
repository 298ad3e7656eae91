package com.ib.support.indicator;

/**
 * A chart indicator: it reads its input price series and writes its output series.
 */
public interface Indicator {

   /**
    * Prepares the indicator for a calculation over the given series.
    *
    * @param argz      the indicator's arguments
    * @param inputArr  the price series read by the indicator
    * @param outputArr the series the indicator writes
    */
   void initialize(IndicatorArgs argz, PriceSeries[] inputArr, OutputSeries[] outputArr);

   PriceSeries[] getInputs();

   OutputSeries[] getOutputs();

   /**
    * Returns how many input bars an output index lies behind; the outputs of an indicator are
    * aligned bar for bar with its inputs unless it says otherwise.
    *
    * @return the offset added to an output index to read the matching input bar
    */
   default int getOffset() {
      return 0;
   }

   /**
    * @return the number of input bars needed before the first output value
    */
   int getMaxLookback();

   /**
    * Clears the outputs and any calculation state.
    */
   void reset();

   /**
    * Releases the calculation state.
    */
   void destroy();
}
