package feature.mt.shared.history;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import jutils.CalendarWrapper;
import jutils.Log;

import twslaunch.jutils.TimeZones;

/**
 * One event of a contract's price history: when it happened and its value (the ratio of a split,
 * the amount of a dividend); the value is undefined where the event has none.
 */
public class HdsContractEvent {
  private final long time;
  private final double value;

  public HdsContractEvent(long time, double value) {
    this.time = time;
    this.value = value;
  }

  /**
   * @param date the day, as the history calendars write it (yyyyMMdd, in the default zone)
   * @param value the value as text; Log.NO_VALUE or other text that is no number leaves it undefined
   */
  public HdsContractEvent(String date, String value) {
    this(parseDate(date), Log.parseDouble(value));
  }

  private static long parseDate(String date) {
    SimpleDateFormat format = new SimpleDateFormat(CalendarWrapper.DATE_FORMAT, Locale.US);
    format.setTimeZone(TimeZones.DEFAULT);
    try {
      return format.parse(date.trim()).getTime();
    } catch (ParseException e) {
      Log.error("Unexpected history date:" + date);
      return 0;
    }
  }

  /** @return the time of the event, in milliseconds since the epoch */
  public long getTime() {
    return time;
  }

  public double getValue() {
    return value;
  }
}
