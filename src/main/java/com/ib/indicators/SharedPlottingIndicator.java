package com.ib.indicators;

import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputLine;
import com.ib.support.indicator.RangeType;
import com.ib.support.indicator.StudyExtension;
import com.ib.support.indicator.view.ValueRange;

/**
 * Base of the chart descriptors of studies that plot several lines in one shared pane: the study
 * class that calculates them, its inputs and lines, its pane's value range and how a value is
 * labelled.
 *
 * @param <T> the parameters the study is created with
 */
public abstract class SharedPlottingIndicator<T> {

   public abstract String getDisplayName();

   /**
    * @return the code the study is stored under
    */
   public abstract String getCode();

   public abstract InputDescriptor[] getInputs();

   public abstract OutputLine[] getOutputs();

   public abstract ValueRange getDefaultRange();

   public abstract String getSeriesLabel(String series, IndicatorSettings settings);

   public abstract boolean hasOwnPanel();

   public abstract boolean isOverlay();

   /**
    * @return the text shown for one value of the given series
    */
   protected abstract String formatValue(int decimals, String series, IndicatorSettings chartSettings, ValueFormatter formatter);

   public abstract T createParams(IndicatorSettings indicatorSettings);

   /**
    * @return the name of the class that calculates the study
    */
   public abstract String getStudyClassName();

   public abstract StudyExtension createExtension();

   /**
    * @return the name the study's labels start with: its code
    */
   public String getShortName() {
      return getCode();
   }

   protected ValueRange createRange(RangeType type, double maxValue, boolean symmetric) {
      return new ValueRange(type, maxValue, symmetric);
   }

   /**
    * A range that is not kept symmetric around zero.
    */
   protected ValueRange createRange(RangeType type, double maxValue) {
      return createRange(type, maxValue, false);
   }
}
