package feature.formatter;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.Locale;

import jutils.PatternDateFormat;

/**
 * How dates are shown: the order of the parts, the year and month styles, and the options.
 * {@link #format(String)} takes a date as yyyyMMdd, or yyyyMMddHHmm with a time.
 */
public class DateFormatSetting
{
  private static final String[] WEEKDAYS = DateFormatSymbols.getInstance(Locale.US).getShortWeekdays();

  private DateOrder order = DateOrder.YEAR_MONTH_DAY;
  private YearStyle yearStyle = YearStyle.FULL;
  private MonthStyle monthStyle = MonthStyle.NUMBER;
  private EnumSet<DateFormatOption> options = EnumSet.of(DateFormatOption.SEPARATORS);

  public DateFormatSetting copy()
  {
    DateFormatSetting copy = new DateFormatSetting();
    copy.order = order;
    copy.yearStyle = yearStyle;
    copy.monthStyle = monthStyle;
    copy.options = EnumSet.copyOf(options);
    return copy;
  }

  public DateOrder order()
  {
    return order;
  }

  public void setOrder(DateOrder order)
  {
    this.order = order;
  }

  public YearStyle yearStyle()
  {
    return yearStyle;
  }

  public void setYearStyle(YearStyle yearStyle)
  {
    this.yearStyle = yearStyle;
  }

  public MonthStyle monthStyle()
  {
    return monthStyle;
  }

  public void setMonthStyle(MonthStyle monthStyle)
  {
    this.monthStyle = monthStyle;
  }

  public EnumSet<DateFormatOption> options()
  {
    return EnumSet.copyOf(options);
  }

  public void setOptions(EnumSet<DateFormatOption> options)
  {
    this.options = options.isEmpty() ? EnumSet.noneOf(DateFormatOption.class) : EnumSet.copyOf(options);
  }

  /** The date of a yyyyMMdd text; the text itself when it is shorter */
  public String formatDate(String yyyyMMdd)
  {
    return format(yyyyMMdd);
  }

  /**
   * For example "20250106" gives "2025/01/06" with the defaults, "Jan 06 25" in month-day-year
   * order with month names and short years. A text too short for a date comes back as it is.
   */
  public String format(String text)
  {
    if (text == null || text.length() < 8)
      return text;
    String year = yearStyle.format(text.substring(0, 4));
    String month = monthStyle.format(text.substring(4, 6));
    String day = text.substring(6, 8);
    String sep = !options.contains(DateFormatOption.SEPARATORS) ? "" : monthStyle == MonthStyle.NAME ? " " : "/";

    StringBuilder out = new StringBuilder();
    if (options.contains(DateFormatOption.WEEKDAY))
      out.append(weekday(text.substring(0, 8))).append(' ');
    switch (order)
    {
      case MONTH_DAY_YEAR:
        out.append(month).append(sep).append(day).append(sep).append(year);
        break;
      case DAY_MONTH_YEAR:
        out.append(day).append(sep).append(month).append(sep).append(year);
        break;
      default:
        out.append(year).append(sep).append(month).append(sep).append(day);
        break;
    }
    if (options.contains(DateFormatOption.TIME) && text.length() >= 12)
      out.append(' ').append(text, 8, 10).append(':').append(text, 10, 12);
    return out.toString();
  }

  private static String weekday(String yyyyMMdd)
  {
    try
    {
      Calendar c = Calendar.getInstance();
      c.setTime(new PatternDateFormat("yyyyMMdd").parse(yyyyMMdd));
      return WEEKDAYS[c.get(Calendar.DAY_OF_WEEK)];
    }
    catch (ParseException e)
    {
      return "";
    }
  }

  /** The date in this format, as format(String) gives its yyyyMMdd text; "" for none. */
  public String format(java.util.Date date)
  {
    return date == null ? "" : format(new java.text.SimpleDateFormat("yyyyMMdd").format(date));
  }
}
