/*
 * Holds an immutable description of how a beta is calculated: a fixed start and end date, a
 * relative horizon (a count plus a TimeUnit), or neither, each with an optional frequency string.
 * The static factories decide which fields are set, and the private constructor stores them as
 * given. serialize writes each non-null field to Properties and turns them into XML through
 * PropertiesUtils; valueOf reads them back. Any date, integer or time unit that cannot be parsed
 * becomes null and is logged as a warning instead of failing. Dates are stored as day.month.year
 * text, so the time of day is lost on a round trip.
 */
package com.ib.risknav.beta;

import com.ib.jolt.ref.time.TimeUnit;
import com.ib.jolt.util.DontObfuscate;
import com.ib.jolt.util.LogWriter;
import com.ib.jolt.util.PropertiesUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

@DontObfuscate
public class CalculationMethod {
  /**
   * Every field is null, so this equals createDefaultCalculationMethod(null) and serializes to XML
   * with no keys.
   */
  public final static CalculationMethod DEFAULT = new CalculationMethod(null, null, null, null, null);

  private final static String START_DATE_KEY = "START_DATE";
  private final static String END_DATE_KEY = "END_DATE";
  private final static String RELATIVE_HORIZON_KEY = "RELATIVE_HORIZON";
  private final static String TIME_UNIT_KEY = "TIME_UNIT";
  private final static String FREQUENCY_KEY = "FREQUENCY";

  /**
   * SimpleDateFormat is not thread-safe, so each thread gets its own instance; the one pattern is
   * used both for formatting and for parsing.
   */
  private final static ThreadLocal<DateFormat> dateFormat = new ThreadLocal<DateFormat>() {
    @Override
    protected DateFormat initialValue()
    {
      return new SimpleDateFormat("dd.MM.yyyy");
    }
  };

  public static CalculationMethod createDefaultCalculationMethod(String frequency) {
    return new CalculationMethod(null, null, frequency, null, null);
  }

  public static CalculationMethod createDatePeriodCalculationMethod(Date startDate, Date endDate, String frequency) {
    return new CalculationMethod(startDate, endDate, frequency, null, null);
  }

  public static CalculationMethod createRelativeHorizonCalculationMethod(Integer relativeHorizon, TimeUnit timeUnit, String frequency) {
    return new CalculationMethod(null, null, frequency, relativeHorizon, timeUnit);
  }

  private final Date startDate;
  private final Date endDate;
  private final String frequency;

  private final Integer relativeHorizon;
  private final TimeUnit timeUnit;

  private CalculationMethod(Date startDate, Date endDate, String frequency, Integer relativeHorizon, TimeUnit timeUnit) {
    this.startDate = startDate;
    this.endDate = endDate;
    this.frequency = frequency;
    this.relativeHorizon = relativeHorizon;
    this.timeUnit = timeUnit;
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so equal instances always get equal hash
    // codes.
    return Objects.hash(endDate, frequency, startDate, relativeHorizon, timeUnit);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Requires the exact same class rather than instanceof, so a subclass instance never equals a
    // base instance.
    if (getClass() != obj.getClass())
      return false;
    CalculationMethod other = (CalculationMethod) obj;
    return Objects.equals(startDate, other.startDate) &&
           Objects.equals(endDate, other.endDate) &&
           Objects.equals(frequency, other.frequency) &&
           Objects.equals(relativeHorizon, other.relativeHorizon) &&
           Objects.equals(timeUnit, other.timeUnit);
  }

  public String getFrequencyParam() {
    return frequency;
  }

  public Date getStartDate() {
    return startDate;
  }

  public String getStartDateParam() {
    return dateToString(startDate);
  }

  public Date getEndDate() {
    return endDate;
  }

  public String getEndDateParam() {
    return dateToString(endDate);
  }

  public Integer getRelativeHorizon() {
    return relativeHorizon;
  }

  public TimeUnit getTimeUnit() {
    return timeUnit;
  }

  /**
   * True only when both parts are set; a horizon without a unit, or a unit without a horizon, does
   * not count.
   */
  public boolean isRelativeHorizonParam() {
    return relativeHorizon != null && timeUnit != null;
  }

  @Override
  public String toString() {
    // Uses a HashMap, so the order of keys in the text is not fixed; null dates and frequency are
    // shown as null.
    Map<String, String> map = new HashMap<>();
    map.put("start", dateToString(startDate));
    map.put("end", dateToString(endDate));
    map.put("frequency", frequency);
    map.put("relativeHorizon", relativeHorizon == null ? "null" : Integer.toString(relativeHorizon));
    map.put("timeUnit", timeUnit == null ? "null" : timeUnit.name());
    return map.toString();
  }

  /**
   * Absent fields are left out rather than written empty, so valueOf finds no key and restores
   * them as null.
   */
  public String serialize() {
    Properties prop = new Properties();
    if (startDate != null) {
      prop.put(START_DATE_KEY, dateToString(startDate));
    }
    if (endDate != null) {
      prop.put(END_DATE_KEY, dateToString(endDate));
    }
    if (frequency != null) {
      prop.put(FREQUENCY_KEY, frequency);
    }
    if (relativeHorizon != null) {
      prop.put(RELATIVE_HORIZON_KEY, Integer.toString(relativeHorizon));
    }
    if (timeUnit != null) {
      prop.put(TIME_UNIT_KEY, timeUnit.name());
    }
    return PropertiesUtils.propsToXml(prop, "BetaCalculationMethod");
  }

  /**
   * Each field is parsed on its own, so one bad value nulls only that field; exceptions from
   * xmlToProps are not caught here.
   */
  public static CalculationMethod valueOf(String xml) {
    Properties prop = PropertiesUtils.xmlToProps(xml);
    Date startDate = retrieveDate(prop, START_DATE_KEY);
    Date endDate = retrieveDate(prop, END_DATE_KEY);
    Object serializedFrequency = prop.get(FREQUENCY_KEY);
    String frequency = serializedFrequency == null ? null : serializedFrequency.toString();
    Integer relativeHorizon = parseRelativeHorizon(prop.getProperty(RELATIVE_HORIZON_KEY));
    TimeUnit timeUnit = parseTimeUnit(prop.getProperty(TIME_UNIT_KEY));
    return new CalculationMethod(startDate, endDate, frequency, relativeHorizon, timeUnit);
  }

  private static Date retrieveDate(Properties prop, String key) {
    String dateStr = prop.getProperty(key);
    if (dateStr == null) {
      return null;
    }
    try {
      // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over into a
      // later date instead of failing.
      return dateFormat.get().parse(dateStr);
    } catch (ParseException e) {
      LogWriter.Warn(CalculationMethod.class, "Problems with parsing date", dateStr, e);
      return null;
    }
  }

  private static String dateToString(Date date) {
    if (date == null) {
      return null;
    }
    try {
      return dateFormat.get().format(date);
    } catch (RuntimeException e) {
      LogWriter.Warn(CalculationMethod.class, "Problems with formatting date", date, e);
      return null;
    }
  }

  private static Integer parseRelativeHorizon(String str) {
    if (str == null) {
      return null;
    }
    try {
      // Non-numeric or out-of-int-range text throws NumberFormatException, which is caught and
      // turned into null.
      return Integer.parseInt(str);
    } catch (RuntimeException e) {
      LogWriter.Warn(CalculationMethod.class, "Problems with parsing integer", str, e);
      return null;
    }
  }

  private static TimeUnit parseTimeUnit(String str) {
    if (str == null) {
      return null;
    }
    try {
      // The text must match a constant's name exactly, as written by serialize through name(); any
      // other text is logged and gives null.
      return TimeUnit.valueOf(str);
    } catch (RuntimeException e) {
      LogWriter.Warn(CalculationMethod.class, "Problems with parsing time unit", str, e);
      return null;
    }
  }
}
