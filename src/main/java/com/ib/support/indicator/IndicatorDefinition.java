package com.ib.support.indicator;

import com.ib.support.indicator.view.IndicatorView;

import java.util.Collection;

/**
 * Describes an indicator the chart offers: its names, inputs, outputs and how it is shown.
 *
 * @param <T> the category the indicator is placed in
 */
public interface IndicatorDefinition<T> {

   String getDisplayName();

   String getShortName();

   String getFullName();

   /** @return the code the indicator is stored under, null when it has none */
   String getCode();

   /** @return the class that calculates the indicator */
   String getClassName();

   T getType(Settings settings);

   boolean isOverlay();

   boolean isPriceBased();

   boolean isMultiLine();

   boolean isTimeBased();

   boolean isIntraday();

   boolean isDailyOnly();

   boolean isRecalculated();

   boolean usesDailyData();

   int getMaxSize();

   /** @return the bar periods the indicator is limited to, null for any */
   Collection<Long> getPeriods();

   InputDescriptor[] getInputDescriptors();

   String getInputName(int i);

   String getInputDescription(int i);

   InputPrice getInputPrice();

   OutputDescription[] getDefaultOutputs();

   OutputDescription[] getOutputs(boolean isIntraday);

   String[] getSeriesNames();

   String[] getLineNames();

   String[] getLineDescriptions();

   String getLabel(String strategyName, Settings settings);

   String[] getLabels(String strategyName, Settings settings);

   String[] getSeriesLabels(String strategyName, Settings settings);

   IndicatorView createView(int viewId);

   /** @return the editor of the indicator's parameters */
   SettingsEditor createState();
}
