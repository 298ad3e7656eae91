package feature.bot.statemachine.commands;

import feature.bot.nlp.BarTypeSpec;
import feature.bot.nlp.BotParsingUtilities.ChartType;
import feature.bot.nlp.ChartSetting;
import feature.bot.nlp.QuantityChange;
import feature.bot.nlp.TimeRange;
import feature.bot.statemachine.commands.BotChangeCommandParameters.ChangeType;

import java.util.List;
import java.util.Map;

/**
 * The changes of a chart that a parsed change command names, each by its kind of change, under
 * the names that the chart's change commands read them by.
 */
public interface ChartChanges {
   Map<ChangeType, ChartType> getChartTypes();

   Map<ChangeType, TimeRange> getTimeRanges();

   Map<ChangeType, QuantityChange> getSizes();

   Map<ChangeType, BarTypeSpec> getBarTypes();

   Map<ChangeType, List<BotQuoteType>> getQuoteTypes();

   default Map<ChangeType, ChartType> getChartTypeChanges() {
      return getChartTypes();
   }

   default Map<ChangeType, TimeRange> getTimeRangeChanges() {
      return getTimeRanges();
   }

   default Map<ChangeType, QuantityChange> getQuantityChanges() {
      return getSizes();
   }

   default Map<ChangeType, ? extends ChartSetting> getChartValueChanges() {
      return getBarTypes();
   }

   default Map<ChangeType, List<BotQuoteType>> getQuoteTypeChanges() {
      return getQuoteTypes();
   }
}
