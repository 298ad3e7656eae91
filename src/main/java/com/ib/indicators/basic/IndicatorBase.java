package com.ib.indicators.basic;

import com.ib.indicators.IndicatorSettings;
import com.ib.support.indicator.IndicatorCache;
import com.ib.support.indicator.CalculationCache;
import com.ib.support.indicator.Indicator;
import com.ib.support.indicator.IndicatorArgs;
import com.ib.support.indicator.IndicatorUtils;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import java.util.Arrays;
import java.util.function.BinaryOperator;
import java.util.logging.Level;

import jutils.ChartDebugLog;
import jutils.ChartLogWriter;
import jutils.CollectionUtils;
import jutils.Log;

/**
 * A base implementation for {@link Indicator}.
 */
public abstract class IndicatorBase<TSettings extends IndicatorSettings>
          implements
            Indicator {

   /**
    * Created once per instance and never replaced; reset() clears it and destroy() releases it, so
    * subclasses always see the same object through getCache().
    */
   private final IndicatorCache cache = new IndicatorCache();
   private PriceSeries[] inputs;
   private OutputSeries[] outputs;
   private TSettings settings;

   /* global switch read by the calculation paths, turned on when the class is loaded */
   private static boolean enabled;

   static {
      // A static boolean starts out false, so loading this class always turns the switch on; it
      // stays shared by every indicator afterwards.
      if (!isEnabled()) {
         setEnabled(true);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public final PriceSeries[] getInputs() {
      return inputs;
   }

   /**
    * Returns an input series at specified index
    * 
    * @param idx
    *           	  the input index
    * @return			  the input series if exist, null otherwise
    */
   public final PriceSeries getInput(int idx) {
      return CollectionUtils.elementAt(null, idx, inputs);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public final OutputSeries[] getOutputs() {
      return outputs;
   }

   /**
    * Returns an output series at specified index
    * 
    * @param idx
    *           	  the index at which desired output is located
    * @return 			  the output series if exist, null otherwise
    */
   public final OutputSeries getOutput(int idx) {
      return CollectionUtils.elementAt(null, idx, outputs);
   }

   /**
    * Returns settings being used.
    * 
    * @return 			  the actual settings
    */
   public TSettings getSettings() {
      return settings;
   }

   /**
    * Returns calculation data cache.
    * 
    */
   protected final CalculationCache getCache() {
      return cache;
   }

   /**
    * Template method to create {@linkplain IndicatorSettings} from specified
    * {@linkplain IndicatorArgs} object.
    * 
    * @param argz
    * 		the argument object
    * @return			the settings object
    */
   protected abstract TSettings createSettings(IndicatorArgs argz);

   /**
    * Applies the settings together with the prepared inputs and outputs.
    * 
    * @param s
    * 		  the settings to be configured
    * @param inputArr
    *          the input array
    * @param outputArr
    * 		  the output array
    */
   protected abstract void configure(TSettings s, PriceSeries[] inputArr, OutputSeries[] outputArr);

   /**
    * Initializes the indicator with the given configuration.
    * 
    * @param argz
    * 			  the configuration to be applied
    * @param inputArr
    * 		  the inputs array
    * @param outputArr
    * 		  the outputs array
    */
   @Override
   public final void initialize(IndicatorArgs argz, PriceSeries[] inputArr, OutputSeries[] outputArr) {
      // Settings are built from the arguments first, so createSettings must not depend on inputs,
      // outputs or settings already being set.
      applySettings(createSettings(argz), inputArr, outputArr);
   }

   /**
    * Overriden by indicator implementation to provide some initial adjustment for inputs.
    * <p>Default behavior implements no operations at all (just returns passed input
    * unchanged)</p>
    * 
    * @param pc
    * 		the calculation settings object
    * @param inputs
    * 		the raw input elements
    * @return 	 	      the array of prepared inputs
    */
   protected PriceSeries[] prepareInputs(TSettings pc, PriceSeries[] inputs) {
      return inputs;
   }

   /**
    * Subclasses should override this method to do some preparation on
    * outputs.
    * 
    * @param pc
    * 		the calculation settings object
    * @param allOutputs
    * 		the collection of all created outputs per this point
    * @return output elements that does not require further preparation
    */
   protected OutputSeries[] prepareOutputs(TSettings pc, OutputSeries[] allOutputs) {
      return allOutputs;
   }

   /**
    * Loads current configuration into variables.
    * 
    * @param argz
    * 			the configuration to be applied
    * @param inputArr
    * 		the raw input array
    * @param outputArr
    * 		the raw output array
    */
   public final void applySettings(TSettings argz, PriceSeries[] inputArr, OutputSeries[] outputArr) {
      // Order matters: inputs and outputs are prepared, and settings stored, before configure
      // runs, so configure sees the prepared arrays and getSettings() already returns the new
      // settings.
      this.inputs = prepareInputs(argz, inputArr);
      this.outputs = prepareOutputs(argz, outputArr);
      this.settings = argz;
      configure(settings, inputs, outputs);
   }

   /**
    * Reset all outputs and the calculation cache.
    */
   @Override
   public void reset() {
      ChartDebugLog.log(IndicatorBase.class, ChartLogWriter.DebugArea.INDICATOR, Level.FINEST, this, "Reset");
      // Outputs are null until settings are applied, and are not cleared while the switch is off;
      // the cache is cleared in every case.
      if (!isDisabled() && outputs != null)
         for (OutputSeries output : outputs)
            output.clearValues();
      cache.clear();
   }

   @Override
   public String toString() {
      boolean active = isEnabled();
      StringBuilder builder = new StringBuilder(super.toString()).append("\n");
      // Every input and then every output is appended, each followed by a
      // newline.
      int i = 0;
      while (true) {
         if (getInputs() != null && i < getInputs().length) {
            IndicatorUtils.appendSeries(builder, "input[" + i + "]", getInput(i));
            builder.append("\n");
            i++;
            continue;
         }
         i = 0;
         break;
      }
      while (getOutputs() != null && i < getOutputs().length) {
         IndicatorUtils.appendSeries(builder, "output[" + i + "]", getOutput(i));
         builder.append("\n");
         i++;
      }
      String s = builder.toString();
      if (Log.current() != null)
         setEnabled(active);
      return s;
   }

   /**
    * Return maximum lookback of the outputs
    * 
    * @return the largest output lookback, 0 when there are no outputs
    */
   @Override
   public int getMaxLookback() {
      boolean inactive = isDisabled();
      final OutputSeries[] outs = getOutputs();

      if (outs == null) return 0;
      // An empty array returns 0 here because reduce would yield an empty Optional and get() would
      // throw.
      if (outs.length == 0) return 0;

      // The output with the largest lookback wins, and negative lookbacks are clamped to 0; for
      // lookbacks 3, 7 and 5 the result is 7.
      return Math.max(0, Arrays.stream(outs).reduce(BinaryOperator.maxBy(IndicatorBase::compareLookback)).get().getLookbackPeriod());
   }

   /**
    * Returns how many earlier bars one value needs; by default the largest output lookback.
    */
   public int getLookback() {
      return getMaxLookback();
   }

   /**
    * Releases the calculation cache.
    */
   @Override
   public void destroy() {
      // Only the cache is released; inputs, outputs and settings keep their references.
      this.cache.destroy();
   }

   /* private methods */

   private static int compareLookback(OutputSeries o1, OutputSeries o2) {
      return o1.getLookbackPeriod() - o2.getLookbackPeriod();
   }

   /**
    * Static, so changing it affects every indicator instance at once.
    */
   public static void setEnabled(boolean enabled) {
      IndicatorBase.enabled = enabled;
   }

   public static boolean isEnabled() {
      return enabled;
   }

   public static boolean isDisabled() {
      if (!isEnabled()) {
         return true;
      }
      return false;
   }
}
