package feature.bot.nlp;

import java.util.Calendar;

/**
 * A day of the week named in a time expression.
 */
public enum TimeData$DayOfWeek {
  MONDAY(Calendar.MONDAY),
  TUESDAY(Calendar.TUESDAY),
  WEDNESDAY(Calendar.WEDNESDAY),
  THURSDAY(Calendar.THURSDAY),
  FRIDAY(Calendar.FRIDAY),
  SATURDAY(Calendar.SATURDAY),
  SUNDAY(Calendar.SUNDAY);

  private final int calendarDay;

  TimeData$DayOfWeek(int calendarDay) {
    this.calendarDay = calendarDay;
  }

  /**
   * @return the Calendar.DAY_OF_WEEK value of this day.
   */
  public int getCalendarDay() {
    return calendarDay;
  }
}
