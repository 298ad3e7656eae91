package feature.bot.nlp;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import jutils.CalendarWrapper;
import jutils.Log;

/**
 * Turns the fields of one time expression into a date-time, counted from now.
 */
class DateTimeResolver {
  private static final String[] DATE_FORMATS = { "yyyy-MM-dd", "yyyyMMdd", "MM/dd/yyyy" };
  private static final String[] TIME_FORMATS = { "HH:mm:ss", "HH:mm", "h:mm a", "h a" };

  private final TimeExpression expression;

  DateTimeResolver(TimeExpression expression) {
    this.expression = expression;
  }

  /**
   * The date comes from the expression's date, else its day of week, month, or counted amount of
   * time, in the expression's direction (the past when none is given), else from its time
   * reference ("yesterday"), else today. The time of day comes from the expression's time.
   *
   * @param locale the locale that names in the date and time are read in.
   * @param startOfDay true when a day given without a time stands for its start rather than for
   *          the time of day now.
   * @throws NlpException when the date, time or time zone cannot be read.
   */
  CalendarWrapper resolve(Locale locale, boolean startOfDay) throws NlpException {
    TimeZone zone = parseTimeZone(expression.getTimeZone());
    CalendarWrapper result = CalendarWrapper.now();
    result.setTimeZone(zone);
    int sign = expression.getFutureOrPast().sign();
    boolean dayGiven = true;

    if (expression.getDate() != null) {
      Calendar date = parse(expression.getDate(), DATE_FORMATS, locale, zone, "date");
      result.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    } else if (expression.getDayOfWeek() != null) {
      // The nearest such day in the expression's direction, today included.
      while (result.get(Calendar.DAY_OF_WEEK) != expression.getDayOfWeek().getCalendarDay()) {
        result.add(Calendar.DAY_OF_MONTH, sign);
      }
    } else if (expression.getMonthOfYear() != null) {
      int month = expression.getMonthOfYear().getCalendarMonth();
      int current = result.get(Calendar.MONTH);

      if ((sign < 0) && (current < month)) {
        result.add(Calendar.YEAR, -1);
      } else if ((sign > 0) && (current > month)) {
        result.add(Calendar.YEAR, 1);
      }

      result.set(Calendar.DAY_OF_MONTH, 1);
      result.set(Calendar.MONTH, month);
    } else if ((expression.getDurationType() != null) && Log.isValid(expression.getNumber())) {
      result.add(expression.getDurationType().getCalendarField(), sign * expression.getNumber());
      dayGiven = false;
    } else if (expression.getTimeReference() != null) {
      result.add(Calendar.DAY_OF_MONTH, expression.getTimeReference().getDayOffset());
      dayGiven = false;
    } else {
      dayGiven = false;
    }

    if (expression.getTime() != null) {
      Calendar time = parse(expression.getTime(), TIME_FORMATS, locale, zone, "time");
      setTimeOfDay(result, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND));
    } else if (dayGiven && startOfDay) {
      setTimeOfDay(result, 0, 0, 0);
    }

    return result;
  }

  private static void setTimeOfDay(Calendar c, int hour, int minute, int second) {
    c.set(Calendar.HOUR_OF_DAY, hour);
    c.set(Calendar.MINUTE, minute);
    c.set(Calendar.SECOND, second);
    c.set(Calendar.MILLISECOND, 0);
  }

  private static TimeZone parseTimeZone(String id) throws NlpException {
    if (id == null) {
      return TimeZone.getDefault();
    }

    TimeZone zone = TimeZone.getTimeZone(id);

    // An id that Java does not know gives GMT: only accept GMT when it was asked for.
    if ("GMT".equals(zone.getID()) && !id.startsWith("GMT")) {
      throw new NlpException("unknown time zone", id);
    }

    return zone;
  }

  private static Calendar parse(String text, String[] formats, Locale locale, TimeZone zone, String what)
          throws NlpException {
    for (String pattern : formats) {
      SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
      format.setLenient(false);
      format.setTimeZone(zone);

      ParsePosition position = new ParsePosition(0);
      Date date = format.parse(text.trim(), position);

      // Only a format that reads the whole text counts.
      if ((date != null) && (position.getIndex() == text.trim().length())) {
        Calendar c = Calendar.getInstance(zone, locale);
        c.setTime(date);
        return c;
      }
    }

    throw new NlpException("cannot read the " + what, text);
  }
}
