package com.ib.indicators.basic;

import com.ib.indicators.IndicatorParameters;
import com.ib.support.indicator.Context;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.IndicatorConfig;
import com.ib.support.indicator.Numbers;
import com.ib.support.indicator.OutputSeries;

/**
 * A calculator over data series whose parameters are read from the stored config. Input 0 is the
 * main input; outputs are written under the main input's bar keys.
 *
 * @param <P> the parameters type
 */
public abstract class BaseCalculator<P extends IndicatorParameters> {

   private P params;
   private DataSeries[] inputs;
   private OutputSeries[] outputs;
   private final Context context = new Context();
   private final ResultCache resultCache = new ResultCache();

   /**
    * Reads the parameters from the config and sets the calculator up over the series.
    */
   public final void initialize(IndicatorConfig config, DataSeries[] inputArr, OutputSeries[] outputArr) {
      this.params = createParameters(config);
      this.inputs = inputArr;
      this.outputs = outputArr;
      init(params, inputArr, outputArr);
   }

   protected abstract P createParameters(IndicatorConfig config);

   protected abstract void init(P arg, DataSeries[] input, OutputSeries[] output);

   /**
    * Calculates the bar at index and writes its outputs: by default the value of
    * {@link #calculateValueOnly}, as the first output, when it is valid.
    *
    * @return the index calculated
    */
   public int process(int index) {
      double value = calculateValueOnly(index);
      if (Numbers.isValid(value))
         setOutputValue(0, index, value);
      return index;
   }

   /**
    * @return the value at index, without writing it
    */
   public abstract double calculateValueOnly(int index);

   /**
    * @return the number of bars to calculate: by default those of the main input
    */
   public int getDataSize() {
      return getMainInput().size();
   }

   /**
    * @return the bars needed before the first value
    */
   public abstract int getRequiredBars();

   /**
    * Clears every output, for a full recalculation.
    */
   public void reset() {
      if (outputs != null)
         for (OutputSeries output : outputs)
            output.clearValues();
      resultCache.clear();
   }

   /**
    * @return the context the calculator runs in; the calculators it drives run in it too
    */
   protected Context getContext() {
      return context;
   }

   /**
    * @return the intermediate series of the calculator, by name
    */
   protected ResultCache getResultCache() {
      return resultCache;
   }

   public P getParams() {
      return params;
   }

   protected DataSeries getInputAt(int index) {
      return inputs[index];
   }

   protected DataSeries getMainInput() {
      return getInputAt(0);
   }

   /**
    * Writes a value of one output under the key of the main input's bar at index.
    */
   protected void setOutputValue(int output, int index, double value) {
      outputs[output].setValue(false, getMainInput().getSessionId(index), value);
   }
}
