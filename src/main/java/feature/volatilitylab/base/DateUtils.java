package feature.volatilitylab.base;

import jutils.CalendarWrapper;

/**
 * The dates the volatility lab asks history for.
 */
public final class DateUtils {
  private DateUtils() {
  }

  /** Today at midnight. */
  public static CalendarWrapper today() {
    CalendarWrapper today = new CalendarWrapper();
    today.set(CalendarWrapper.HOUR_OF_DAY, 0);
    today.set(CalendarWrapper.MINUTE, 0);
    today.set(CalendarWrapper.SECOND, 0);
    today.set(CalendarWrapper.MILLISECOND, 0);
    return today;
  }

  /** Today's date string (yyyyMMdd). */
  public static String now() {
    return new CalendarWrapper().toDateString();
  }
}
