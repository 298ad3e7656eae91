package com.ib.indicators.basic;

import com.ib.indicators.IndicatorParameters;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.IndicatorConfig;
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
    * Calculates the bar at index and writes its outputs.
    *
    * @return the index calculated
    */
   public abstract int process(int index);

   /**
    * @return the value at index, without writing it
    */
   public abstract double calculateValueOnly(int index);

   /**
    * @return the number of bars to calculate
    */
   public abstract int getDataSize();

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
