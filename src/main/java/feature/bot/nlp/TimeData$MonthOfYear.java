package feature.bot.nlp;

import feature.bot.statemachine.commands.BotChangeSettings;

import solleza.data.PeriodUnit;
import solleza.settings.TimePeriod;

import java.util.Calendar;

import jutils.CalendarWrapper;

/**
 * A month named in a time expression, as in "since March".
 */
public enum TimeData$MonthOfYear {
  JANUARY,
  FEBRUARY,
  MARCH,
  APRIL,
  MAY,
  JUNE,
  JULY,
  AUGUST,
  SEPTEMBER,
  OCTOBER,
  NOVEMBER,
  DECEMBER;

  /**
   * @return the Calendar.MONTH value of this month.
   */
  public int getCalendarMonth() {
    return Calendar.JANUARY + ordinal();
  }

  /**
   * @return the start of the latest such month that has begun: in May, MARCH gives March 1st of this
   * year and JUNE gives June 1st of last year.
   */
  public CalendarWrapper createQuoteFetchDate() {
    CalendarWrapper date = CalendarWrapper.today();

    if (date.get(Calendar.MONTH) < getCalendarMonth()) {
      date.add(Calendar.YEAR, -1);
    }

    date.set(Calendar.MONTH, getCalendarMonth());
    date.set(Calendar.DAY_OF_MONTH, 1);
    return date;
  }

  /**
   * A chart of a named month shows one month.
   */
  public void updateChartLength(BotChangeSettings settings) {
    settings.setPeriod(TimePeriod.of(1, PeriodUnit.MONTH));
  }
}
