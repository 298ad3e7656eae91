package feature.bot.nlp;

import jutils.CalendarWrapper;
import jutils.Log;

import twslaunch.ji18n.I18n;

/**
 * A flat structure holding the time fields recognized in a natural language request.
 */
public class TimeExpression {
  private int number;
  private TimeData$DurationType durationType;
  private TimeData$FutureOrPast futureOrPast;
  private TimeData$DayOfWeek dayOfWeek;
  private TimeData$MonthOfYear monthOfYear;
  private String date;
  private String time;
  private String timeZone;
  private TimeData$TimeReference timeReference;

  public TimeExpression() {
    // empty
  }

  public int getNumber() {
    return number;
  }

  public String getDate() {
    return date;
  }

  public String getTime() {
    return time;
  }

  public String getTimeZone() {
    return timeZone;
  }

  public TimeData$DurationType getDurationType() {
    return durationType;
  }

  public TimeData$DayOfWeek getDayOfWeek() {
    return dayOfWeek;
  }

  public TimeData$MonthOfYear getMonthOfYear() {
    return monthOfYear;
  }

  public TimeData$TimeReference getTimeReference() {
    return timeReference;
  }

  /**
   * @return the future-or-past setting, defaulting to past when none was given.
   */
  public TimeData$FutureOrPast getFutureOrPast() {
    if (futureOrPast == null) {
      return TimeData$FutureOrPast.PAST;
    }

    return futureOrPast;
  }

  /**
   * Unlike getFutureOrPast, this returns null when no direction was given, so callers can tell an
   * explicit PAST from a missing one.
   */
  public TimeData$FutureOrPast getRawFutureOrPast() {
    return futureOrPast;
  }

  /**
   * @return a time expression parsed from a JSON-based object.
   */
  public static TimeExpression fromJson(org.json.JSONObject obj) {
    TimeExpression expression = new TimeExpression();
    // A missing 'number' becomes Integer.MAX_VALUE rather than 0. toString prints the number only
    // when Log.isValid accepts it.
    expression.number = obj.optInt("number", Integer.MAX_VALUE);
    // The duration type is read from the 'numberType' key, and the month from 'month'.
    expression.durationType = TimeData$DurationType.parseValue(obj.optString("numberType"));
    expression.futureOrPast = TimeJsonParsers.parseEnum("futureOrPast", TimeData$FutureOrPast.values(), obj);

    expression.dayOfWeek = TimeJsonParsers.parseEnum("dayOfWeek", TimeData$DayOfWeek.values(), obj);
    expression.monthOfYear = TimeJsonParsers.parseEnum("month", TimeData$MonthOfYear.values(), obj);
    expression.futureOrPast = TimeJsonParsers.parseEnum("futureOrPast", TimeData$FutureOrPast.values(), obj);
    expression.timeReference = TimeJsonParsers.parseEnum("timeReference", TimeData$TimeReference.values(), obj);
    expression.date = obj.optString("date", null);
    expression.time = obj.optString("time", null);
    expression.timeZone = obj.optString("timeZone", null);

    return expression;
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

    if (futureOrPast != null) {
      builder.append("future or past = " + futureOrPast + "; ");
    }

    if (monthOfYear != null) {
      builder.append("month of year = " + monthOfYear + "; ");
    }

    if (dayOfWeek != null) {
      builder.append("day of week = " + dayOfWeek + "; ");
    }

    if (date != null) {
      builder.append("date = " + date + "; ");
    }

    if (time != null) {
      builder.append("time = " + time + "; ");
    }

    if (timeReference != null) {
      builder.append("time reference = " + timeReference + "; ");
    }

    if (timeZone != null) {
      builder.append("time zone = " + timeZone + "; ");
    }

    return builder.toString();
  }

  /**
   * Converts this structure into a date-time.
   *
   * @return CalendarWrapper for the expression that this TimeExpression represents.
   * @throws NlpException when the conversion fails
   */
  public CalendarWrapper toDateTime() throws NlpException {
    // A new DateTimeResolver is built on each call and resolved against the current I18n, so two
    // calls can differ if the current I18n changes between them.
    CalendarWrapper dateTime = new DateTimeResolver(this).resolve(I18n.current(), true);

    return dateTime;
  }

  /**
   * @return true if a day of week is given without a date and without a time.
   */
  public boolean hasDayOfWeekWithoutDate() {
    if (dayOfWeek == null) {
      return false;
    }

    // A time without a date still counts as having a date here. Only a day of week with neither
    // date nor time returns true.
    if ((date == null) && (time == null)) {
      return true;
    } else {
      return false;
    }
  }
}
