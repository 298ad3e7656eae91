package com.ib.indicators.basic;

import com.ib.indicators.IndicatorSettings;
import com.ib.support.indicator.IndicatorArgs;
import com.ib.support.indicator.IndicatorUtils;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import solleza.ValueRange;

import jutils.Log;

import org.jfree.data.Range;

/**
 * A simple implementation of indicator with a single primary input and single primary
 * output. Its calculation is based on a single value at specified index.
 * 
 */
public abstract class SingleSeriesIndicator<TSettings extends IndicatorSettings>
          extends
            IndicatorBase<TSettings>
          implements
            WindowedIndicator {

   /**
    * Returns primary input of series type.
    * @return the input series
    */
   @Override
   public PriceSeries getPrimaryInput() {
      // Input 0 is the primary input; it is null when no inputs have been set.
      return getInput(0);
   }

   /**
    * Returns calculation window desired by the indicator.
    * @return the window value
    */
   @Override
   public int getWindow() {
      PriceSeries primInput = getPrimaryInput();
      // The window is the full length of the primary input, not a lookback.
      return primInput.size();
   }

   @Override
   public boolean isVisible() {
      return true;
   }

   /**
    * Returns output of the indicator.
    * @return the output object
    */
   @Override
   public OutputSeries getPrimaryOutput() {
      // Requires at least one output; unlike getOutput(0), this indexes the array directly.
      return getOutputs()[0];
   }

   public String getOutputName() {
      return getPrimaryOutput().getName();
   }

   /**
    * Calculates the indicator's line at a specific time index
    * @param ti the specific time index
    * @return the calculated value at provided index
    */
   public abstract double calculate(int ti);

   /**
    * Wraps the single series into one-element arrays and builds the settings through
    * createSettings.
    */
   public final void initializeSingle(IndicatorArgs ctx, PriceSeries in, OutputSeries out) {
      super.initialize(ctx, new PriceSeries[] {in}, new OutputSeries[] {out});
   }

   /**
    * Same as initializeSingle but applies settings that are already built, skipping
    * createSettings.
    */
   public final void configureSingle(TSettings s, PriceSeries inputElem, OutputSeries outputElem) {
      super.applySettings(s, new PriceSeries[] {inputElem}, new OutputSeries[] {outputElem});
   }
   
   @Override
   public int computeAt( int idx )
   {
      // The calculated value is mapped to an index through the primary input and output.
      double d = calculate( idx );
      return findIndex( idx, d );
   }

   public final int findIndex(final int ti, final double value) {
      return IndicatorUtils.locate(getPrimaryInput(), getPrimaryOutput(), ti, value);
   }

   public final int findAbove(int output, final int ti, double val) {
      return findIndexAbove(this.getOutput(output), ti, val);
   }

   public final int findBelow(int output, final int ti, double val) {
      return findIndexBelow(this.getOutput(output), ti, val);
   }

   /**
    * While the switch is off no search is made: the result is 1 for a valid value and 0 otherwise.
    * An invalid value or key gives -1.
    */
   public final int findIndexAbove(OutputSeries output, final int ti, double val) {
      boolean active = isEnabled();
      boolean valid = IndicatorUtils.isValid(new double[] {val});
      if (!active) return valid ? 1 : 0;
      // do not make a search when value is invalid
      if (!valid) return -1;
      // The search starts from the primary input's key at ti.
      long baseKey = getPrimaryInput().getKey(ti);
      // do not make a search when key is invalid
      if (!IndicatorUtils.isValidKey(baseKey)) return -1;

      return output.indexAbove(false, baseKey, val);
   }
   
   public final int findIndexBelow(OutputSeries output, final int ti, double val) {
      boolean active = isEnabled();
      boolean valid = IndicatorUtils.isValid(new double[] {val});
      if (!active) return valid ? 1 : 0;
      // do not make a search when value is invalid
      if (!valid) return -1;
      long baseKey = getPrimaryInput().getKey(ti);
      // do not make a search when key is invalid  
      if (!IndicatorUtils.isValidKey(baseKey)) return -1;

      return output.indexBelow(false, baseKey, val);
   }

   protected double[] getExtremes(int ti) {
      int[] range = getVisibleRange(ti);
      // The range is half-open, from bottom up to but not including top.
      return computeExtremes(range[0], range[1]);
   }

   // index range of the primary input that lies within the chart's domain bounds
   protected int[] getVisibleRange(final int ti) {
      Range domainRange = new ValueRange(getPrimaryInput().getChart().getDataset().getDomainLowerBound(true),
            getPrimaryInput().getChart().getDataset().getDomainUpperBound(true));
      boolean active = isEnabled();
      // Defaults are ti up to the input size; a domain bound replaces them only when its search
      // finds a valid index.
      int bottom = ti;
      int top = getPrimaryInput().size();
      if (active && Log.isValid(domainRange.getLowerBound()) && Log.isValid(domainRange.getUpperBound())) {
         int bottomIdx = IndicatorUtils.searchIndex(getPrimaryInput(), (long) domainRange.getLowerBound(), 1);
         if (IndicatorUtils.isValidIndex(new int[] {bottomIdx})) bottom = bottomIdx;
         int topIdx = IndicatorUtils.searchIndex(getPrimaryInput(), (long) domainRange.getUpperBound(), -1);
         // The upper bound search finds the last index inside the domain, so 1 is added to keep
         // top exclusive.
         if (IndicatorUtils.isValidIndex(new int[] {topIdx})) top = topIdx + 1;
      }
      if (!active)
         Log.setInstances(new Log[2]);

      return new int[] {bottom, top};
   }

   private double[] computeExtremes(int bottom, int top) {
      // Starting from the largest value in each direction lets the first bar replace both; an
      // empty range returns {MAX_VALUE, -MAX_VALUE}.
      double min = Double.MAX_VALUE;
      double max = -Double.MAX_VALUE;
      for (int i = bottom; i < top; i++) {
         min = IndicatorUtils.extreme(-1, min, new double[] {getPrimaryInput().getLow(i)});
         max = IndicatorUtils.extreme(1, max, new double[] {getPrimaryInput().getHigh(i)});
      }

      return new double[] {min, max};
   }
}
