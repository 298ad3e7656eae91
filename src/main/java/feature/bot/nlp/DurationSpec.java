package feature.bot.nlp;

import feature.bot.statemachine.commands.BotChangeSettings;

import jutils.CalendarWrapper;
import jutils.Log;

/**
 * This structure represents a duration specification.
 */
public class DurationSpec {
  /**
   * number is used only together with durationType. The monthOfYear paths never read it.
   */
  private int number;
  private TimeData$DurationType durationType;
  private TimeData$MonthOfYear monthOfYear;

  public DurationSpec() {
    // empty
  }

  /**
   * Updates length of the chart represented by this duration.
   * 
   * @param settings is the chart settings to update.
   */
  public void updateChart(BotChangeSettings settings) {
    // durationType takes precedence over monthOfYear. With neither set, the settings are left
    // unchanged.
    if (durationType != null) {
      durationType.updateChartLength(settings, effectiveNumber());
    } else if (monthOfYear != null) {
      monthOfYear.updateChartLength(settings);
    }
  }

  /**
   * @return the number of this duration, or 1 when no valid number was specified, so that a
   * duration without a number is treated as one unit of its duration type.
   */
  private int effectiveNumber() {
    return Log.isValid(number) ? number : 1;
  }

  /**
   * @return effective start date of a chart for this given duration.
   */
  public CalendarWrapper getFetchDate() {
    CalendarWrapper date = null;

    // This uses the same precedence as updateChart. With neither field set the result is null,
    // which TimeRange.resolveDate returns as it is.
    if (durationType != null) {
      date = durationType.createQuoteFetchDate(effectiveNumber());
    } else if (monthOfYear != null) {
      date = monthOfYear.createQuoteFetchDate();
    }

    return date;
  }

  /**
   * @return the number of trade history days for this duration.
   */
  public long getTradeHistoryDays() {
    long days = 0;

    if (durationType != null) {
      days = durationType.getNumberOfTradeHistoryDays(effectiveNumber());
    } else {
      days = monthOfYear != null ? 30 : 0; // 30 is the approximate number of days in a month.
    }

    return days;
  }

  /**
   * @return a duration spec structure from a JSON-based object.
   */
  public static DurationSpec fromJson(org.json.JSONObject obj) {
    DurationSpec spec = new DurationSpec();
    spec.number = obj.optInt("number", Integer.MAX_VALUE); // refer to the comments to effectiveNumber().
    spec.durationType = TimeData$DurationType.parseValue(obj.optString("numberType"));
    spec.monthOfYear = TimeJsonParsers.parseEnum("month", TimeData$MonthOfYear.values(), obj);

    return spec;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    if (Log.isValid(number)) {
      builder.append("number = " + number + "; ");
    }

    if (durationType != null) {
      builder.append("duration type = " + durationType + "; ");
    }

    if (monthOfYear != null) {
      builder.append("month of year = " + monthOfYear + "; ");
    }

    return builder.toString();
  }
}
