/*
 * Applies the parsed changes held in a ChartChanges to a BotChangeSettings, with one static method
 * each for chart type, time range or interval, chart values and quote types. Each method reads its
 * own map keyed by ChangeType and returns without effect when that map is empty, so a caller can
 * run all four whatever the request contained. The wanted value is the ChangeType.TO entry. Quote
 * types also handle ADD and DELETE, and quantity ADD or DELETE entries shift the interval when no
 * time range was given. Quote types that cannot be shown on charts are reported into the caller's
 * StringList but are still applied.
 */
package feature.bot.statemachine.commands;

import feature.bot.BotException;
import feature.bot.nlp.BotParsingUtilities;
import feature.bot.nlp.ChartSetting;
import feature.bot.nlp.NlpException;
import feature.bot.nlp.QuantityChange;
import feature.bot.nlp.TimeRange;

import java.util.List;
import java.util.Map;

import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChangeCommands {
   /**
    * Used only to record the description of an NlpException raised while a time range is applied.
    */
   private static final Logger logger = LogManager.getLogger();

   /**
    * Leaves the settings unchanged when the map is empty or has no TO entry; otherwise the chart
    * type updates the settings itself.
    */
   public static void applyChartType(BotChangeSettings controlBlock, ChartChanges parameters) throws BotException {
      int[] flags = BotCommand.getFlags();
      Map chartTypeMap = parameters.getChartTypeChanges();
      Object value = chartTypeMap;
      if (flags == null) {
         if (twslaunch.jutils.CollectionHelper.isEmpty(chartTypeMap)) {
            return;
         }
         value = chartTypeMap.get(BotChangeCommandParameters.ChangeType.TO);
      }

      BotParsingUtilities.ChartType newChartType = (BotParsingUtilities.ChartType) value;
      if (flags == null && newChartType == null) {
         return;
      }

      newChartType.updateChartType(controlBlock);
   }

   /**
    * A TO time range is applied directly to the settings. An NlpException from it is logged and
    * not rethrown, so the caller carries on as if the change succeeded.
    */
   public static void applyValueChanges(BotChangeSettings controlBlock, ChartChanges parameters) throws BotException {
      int[] flags = BotCommand.getFlags();
      Map timeRangeMap = parameters.getTimeRangeChanges();
      Object value = timeRangeMap;
      if (flags == null) {
         if (twslaunch.jutils.CollectionHelper.isEmpty(timeRangeMap)) {
            // without a time range the interval is shifted by an added or deleted quantity
            Map quantityChangeMap = parameters.getQuantityChanges();
            QuantityChange quantityChange = (QuantityChange) quantityChangeMap.get(BotChangeCommandParameters.ChangeType.ADD);
            QuantityChange timeRangeDelete = (QuantityChange) quantityChangeMap.get(BotChangeCommandParameters.ChangeType.DELETE);
            Double period = null;
            // ADD takes precedence over DELETE when both are present. The two calls pass different
            // boolean arguments to getValue.
            if (quantityChange != null) {
               period = quantityChange.getValue(true);
            } else if (timeRangeDelete != null) {
               period = timeRangeDelete.getValue(false);
            }

            // The new interval is the current period plus the quantity's value. When neither ADD
            // nor DELETE is present, period stays null and the interval is left as it was.
            if (period != null) {
               controlBlock.setInterval(controlBlock.getPeriod().add(period.doubleValue()));
            }
            return;
         }
         value = timeRangeMap.get(BotChangeCommandParameters.ChangeType.TO);
      }

      TimeRange timeRange = (TimeRange) value;
      if (flags == null && timeRange == null) {
         return;
      }

      try {
         timeRange.applyToCommand(controlBlock);
      } catch (NlpException e) {
         logger.error(e.getDescription());
      }
   }

   /**
    * Applies the TO chart setting only when ChartSetting.isApplicable accepts it. An empty map or
    * a rejected setting changes nothing.
    */
   public static void applyChartUpdate(BotChangeSettings controlBlock, ChartChanges parameters) throws BotException {
      Map chartMap = parameters.getChartValueChanges();
      int[] flags = BotCommand.getFlags();
      Object value = chartMap;
      if (flags == null) {
         if (twslaunch.jutils.CollectionHelper.isEmpty(chartMap)) {
            return;
         }
         value = chartMap.get(BotChangeCommandParameters.ChangeType.TO);
      }

      ChartSetting chart = (ChartSetting) value;
      if (flags == null && !ChartSetting.isApplicable(chart)) {
         return;
      }

      chart.applyTo(controlBlock);
   }

   /**
    * Handles the TO, ADD and DELETE lists in that order, and any of them may be missing or empty.
    */
   public static void applyQuoteChanges(BotChangeSettings controlBlock, ChartChanges parameters, StringList messages) throws BotException {
      int[] flags = BotCommand.getFlags();
      Map typesMap = parameters.getQuoteTypeChanges();
      Object value = typesMap;
      if (flags == null) {
         if (twslaunch.jutils.CollectionHelper.isEmpty(typesMap)) {
            return;
         }
         value = typesMap.get(BotChangeCommandParameters.ChangeType.TO);
      }

      List types = (List) value;
      if (flags == null) {
         if (!twslaunch.jutils.CollectionHelper.isEmpty(types)) {
            for (BotQuoteType type : (List<BotQuoteType>) types) {
               if (!type.canBeAppliedToChart()) {
                  // The message is added but the update below still runs, so an inapplicable type
                  // is applied anyway.
                  messages.addItem(Log.format("%s is not shown as it is not applicable for charts", new String[]{type.toString()}));
               }

               type.update(controlBlock, BotChangeCommandParameters.ChangeType.TO);
            }
         }

         // Reuses the types variable, so after the ADD pass it holds the DELETE list for the final
         // loop.
         types = (List) typesMap.get(BotChangeCommandParameters.ChangeType.ADD);
         if (!twslaunch.jutils.CollectionHelper.isEmpty(types)) {
            for (BotQuoteType type : (List<BotQuoteType>) types) {
               if (!type.canBeAppliedToChart()) {
                  messages.addItem(Log.format("%s is not shown as it is not applicable for charts", new String[]{type.toString()}));
               }

               type.update(controlBlock, BotChangeCommandParameters.ChangeType.ADD);
            }
         }

         types = (List) typesMap.get(BotChangeCommandParameters.ChangeType.DELETE);
         // With an empty DELETE list the method ends here; otherwise the loop below removes each
         // listed type, without the applicability message the TO and ADD passes add.
         if (twslaunch.jutils.CollectionHelper.isEmpty(types)) {
            return;
         }
      }

      for (BotQuoteType type : (List<BotQuoteType>) types) {
         type.update(controlBlock, BotChangeCommandParameters.ChangeType.DELETE);
         if (flags != null) {
            break;
         }
      }
   }
}
