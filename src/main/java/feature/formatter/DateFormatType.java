package feature.formatter;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import trader.common.tag.TextTag;

/**
 * The kinds of dates the program shows, each with its own format unless it follows its parent's.
 * The root, all dates, has no parent.
 */
public enum DateFormatType
{
  DATES(null, "Dates", true, true, EnumSet.of(DateFormatOption.SEPARATORS, DateFormatOption.WEEKDAY), EnumSet.noneOf(DateFormatOption.class)),
  EXPIRY(DATES, "Expiry_Dates", true, true, EnumSet.of(DateFormatOption.SEPARATORS, DateFormatOption.WEEKDAY), EnumSet.noneOf(DateFormatOption.class)),
  LAST_TRADING_DAY(EXPIRY, "Last_Trading_Day", false, true, EnumSet.of(DateFormatOption.SEPARATORS, DateFormatOption.WEEKDAY), EnumSet.noneOf(DateFormatOption.class)),
  TIMESTAMP(DATES, "Timestamps", true, false, EnumSet.of(DateFormatOption.SEPARATORS), EnumSet.of(DateFormatOption.TIME));

  /** Every type, parents before their children */
  public static final List<DateFormatType> ALL = Collections.unmodifiableList(Arrays.asList(values()));

  private final DateFormatType parent;
  private final TextTag tag;
  private final boolean commonConfig;
  private final boolean monthStyle;
  private final Set<DateFormatOption> allowed;
  private final Set<DateFormatOption> forced;

  DateFormatType(DateFormatType parent, String tagKey, boolean commonConfig, boolean monthStyle, Set<DateFormatOption> allowed, Set<DateFormatOption> forced)
  {
    this.parent = parent;
    this.tag = new TextTag(tagKey);
    this.commonConfig = commonConfig;
    this.monthStyle = monthStyle;
    this.allowed = Collections.unmodifiableSet(allowed);
    this.forced = Collections.unmodifiableSet(forced);
  }

  public DateFormatType parent()
  {
    return parent;
  }

  public boolean isRoot()
  {
    return parent == null;
  }

  public TextTag tag()
  {
    return tag;
  }

  /** True for the types that the settings dialog offers */
  public boolean commonConfig()
  {
    return commonConfig;
  }

  /** Every kind of date shows a year */
  public boolean allowYearStyle()
  {
    return true;
  }

  public boolean allowMonthStyle()
  {
    return monthStyle;
  }

  /** The options the user may turn on or off */
  public Set<DateFormatOption> allowedOpts()
  {
    return allowed;
  }

  /** The options that the type always has */
  public Set<DateFormatOption> forcedOpts()
  {
    return forced;
  }
}
