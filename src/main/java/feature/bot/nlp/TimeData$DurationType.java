package feature.bot.nlp;

import feature.bot.statemachine.commands.BotChangeSettings;

import solleza.data.PeriodUnit;
import solleza.settings.TimePeriod;

import java.util.Calendar;

import jutils.CalendarWrapper;

/**
 * The unit of a counted amount of time in a request, as in "the last 3 days".
 */
public enum TimeData$DurationType {
  MINUTE(PeriodUnit.MINUTE, Calendar.MINUTE),
  HOUR(PeriodUnit.HOUR, Calendar.HOUR_OF_DAY),
  DAY(PeriodUnit.DAY, Calendar.DAY_OF_MONTH),
  WEEK(PeriodUnit.WEEK, Calendar.WEEK_OF_YEAR),
  MONTH(PeriodUnit.MONTH, Calendar.MONTH),
  YEAR(PeriodUnit.YEAR, Calendar.YEAR);

  private final PeriodUnit unit;
  private final int calendarField;

  TimeData$DurationType(PeriodUnit unit, int calendarField) {
    this.unit = unit;
    this.calendarField = calendarField;
  }

  /**
   * @return the Calendar field this unit counts in.
   */
  public int getCalendarField() {
    return calendarField;
  }

  /**
   * @return the length of one unit in ms.
   */
  public long getMillis() {
    return unit.getMillis();
  }

  /**
   * @return the type the language server names by the given text ("day", "Days"), or null when the
   * text is empty or names no unit.
   */
  public static TimeData$DurationType parseValue(String text) {
    if (text == null) {
      return null;
    }

    String name = text.trim().toUpperCase();

    if (name.endsWith("S")) {
      name = name.substring(0, name.length() - 1);
    }

    for (TimeData$DurationType type : values()) {
      if (type.name().equals(name)) {
        return type;
      }
    }

    return null;
  }

  /**
   * @return the time the given number of these units ago, where a chart's quotes start.
   */
  public CalendarWrapper createQuoteFetchDate(int number) {
    CalendarWrapper date = CalendarWrapper.now();
    date.add(calendarField, -number);
    return date;
  }

  /**
   * @return the number of days of trade history that the given number of these units covers, at
   * least one.
   */
  public long getNumberOfTradeHistoryDays(int number) {
    long days = number * unit.getMillis() / PeriodUnit.DAY.getMillis();
    return Math.max(days, 1);
  }

  /**
   * Sets the chart's period to the given number of these units.
   */
  public void updateChartLength(BotChangeSettings settings, int number) {
    settings.setPeriod(TimePeriod.of(number, unit));
  }
}
