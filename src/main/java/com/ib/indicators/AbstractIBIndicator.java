package com.ib.indicators;

import com.ib.support.indicator.IndicatorDefinition;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.InputPrice;
import com.ib.support.indicator.Settings;
import com.ib.support.indicator.OutputDescription;

import ji18n.Language;

import jclient.ClientApp;

import jutils.ArrayUtils;

/**
 * Base of the built-in indicator definitions: the short name from the chart settings, labels per
 * line, and the defaults of a price-based study that runs on any bar size.
 */
public abstract class AbstractIBIndicator<T> implements IndicatorDefinition<T> {

   public static String inputNameOf(InputDescriptor input) {
      return input.name();
   }

   public static String inputDescriptionOf(InputDescriptor input) {
      return Language.get(input.name());
   }

   /**
    * Builds the label of one series calculated over the given number of periods.
    */
   protected abstract String buildLabel(int periods, String strategyName, Settings settings, LabelContext context);

   /**
    * Outputs drawn besides the default ones, null when there are none.
    */
   protected abstract OutputDescription[] getSupplementaryOutputs();

   @Override
   public String getShortName() {
      return ClientApp.instance().getChartSettings().getIndicatorNames().shortNameOf(this);
   }

   @Override
   public String getFullName() {
      return getDisplayName();
   }

   /**
    * @return the indexes of the default outputs, one per line drawn
    */
   protected final int[] getOutputIndexes() {
      return ArrayUtils.indexRangeOf(getDefaultOutputs());
   }

   @Override
   public boolean isIntraday() {
      return false;
   }

   @Override
   public boolean isDailyOnly() {
      return false;
   }

   @Override
   public boolean isRecalculated() {
      return false;
   }

   @Override
   public boolean usesDailyData() {
      return false;
   }

   @Override
   public int getMaxSize() {
      return Integer.MAX_VALUE;
   }

   @Override
   public InputPrice getInputPrice() {
      return InputPrice.SOURCE_CLOSE;
   }

   /**
    * One label a line: the indicator's label and the line name, such as "P S (R2)".
    */
   @Override
   public String[] getLabels(String strategyName, Settings settings) {
      String[] lines = getLineNames();
      String[] labels = new String[lines.length];
      for (int i = 0; i < lines.length; ++i) {
         labels[i] = getLabel(strategyName, settings) + " (" + lines[i] + ")";
      }
      return labels;
   }

   @Override
   public String[] getSeriesLabels(String strategyName, Settings settings) {
      return getLabels(strategyName, settings);
   }
}
