package feature.volatilitylab.base;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import jutils.CalendarWrapper;
import solleza.settings.ChartPeriod;
import ji18n.Language;

/**
 * A day whose volatility data a chart shows. A relative date counts days back from today (today
 * itself, the live feed, or one of the presets); an absolute date is a calendar day picked by the
 * user. Dates sort by their day, oldest first; the live feed sorts after today.
 */
public class CustomDate implements Comparable<CustomDate>, Serializable {

  private static final long serialVersionUID = 1L;
  private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

  public static final CustomDate LIVE = new CustomDate(0, "Live", true);
  public static final CustomDate TODAY = new CustomDate(0, "Today", false);

  /** The relative days back that a chart offers besides today and the live feed. */
  public static final List<CustomDate> PRESETS = Collections.unmodifiableList(Arrays.asList(
      new CustomDate(-1, "1_Day_Ago", false),
      new CustomDate(-7, "1_Week_Ago", false),
      new CustomDate(-30, "1_Month_Ago", false)));

  /** The live feed, today and the presets. */
  public static final List<CustomDate> PREDEFINED_DATES = Collections.unmodifiableList(Arrays.asList(
      LIVE, TODAY, PRESETS.get(0), PRESETS.get(1), PRESETS.get(2)));

  public static final List<CustomDate> PREDEFINED = PREDEFINED_DATES;

  private final int dayOffset;
  private final String key;
  private final boolean live;
  private final CalendarWrapper calendar;

  private CustomDate(int dayOffset, String key, boolean live) {
    this.dayOffset = dayOffset;
    this.key = key;
    this.live = live;
    this.calendar = null;
  }

  /** The day that lies the period back from today, moving on with each day. */
  public CustomDate(ChartPeriod period) {
    this((int) -(period.getMillis() / DAY_MILLIS), period.getName(), false);
  }

  public CustomDate(Calendar calendar) {
    this(new CalendarWrapper(calendar.getTime()));
  }

  public CustomDate(CalendarWrapper calendar) {
    this.calendar = calendar.atStartOfDay();
    this.dayOffset = 0;
    this.key = null;
    this.live = false;
  }

  public boolean isRelative() {
    return calendar == null;
  }

  /** A new calendar at the start of this date's day. */
  public CalendarWrapper getCalendar() {
    return isRelative() ? CalendarWrapper.today().addDays(dayOffset) : calendar.copy();
  }

  public CalendarWrapper getDate() {
    return getCalendar();
  }

  /** Days from today to this date: 0 for today, negative for a day in the past. */
  public long getDayOffset() {
    return isRelative() ? dayOffset : CalendarWrapper.daysBetween(CalendarWrapper.today(), calendar);
  }

  public boolean isSameDay(CustomDate other) {
    return other != null && getDayOffset() == other.getDayOffset();
  }

  @Override
  public int compareTo(CustomDate other) {
    int c = Long.compare(getDayOffset(), other.getDayOffset());
    if (c != 0) {
      return c;
    }
    c = Boolean.compare(live, other.live);
    return c != 0 ? c : Boolean.compare(isRelative(), other.isRelative());
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CustomDate && compareTo((CustomDate) o) == 0;
  }

  /** Stable over midnight: a relative date hashes by its offset, an absolute one by its day. */
  @Override
  public int hashCode() {
    return isRelative() ? dayOffset * 31 + (live ? 1 : 0) : CalendarWrapper.formatDate(calendar.getTimeInMillis()).hashCode();
  }

  /** A predefined date read back from settings is the predefined instance again. */
  private Object readResolve() {
    for (CustomDate d : PREDEFINED_DATES) {
      if (isRelative() && d.key.equals(key)) {
        return d;
      }
    }
    return this;
  }

  @Override
  public String toString() {
    return isRelative() ? Language.get(key) : CalendarWrapper.formatDate(calendar.getTimeInMillis());
  }
}
