package feature.formatter;

import jclient.ClientApp;

/**
 * A date format made from the one the user chose for a kind of date.
 */
public enum DerivedDateFormat
{
  /** Last trading days in the user's format for them, always with the full year */
  LAST_TRADING_DAY_FULL(DateFormatType.LAST_TRADING_DAY);

  private final DateFormatType type;

  DerivedDateFormat(DateFormatType type)
  {
    this.type = type;
  }

  /** The format as the date formats stand now */
  public DateFormatSetting lookup()
  {
    DateFormatSetting setting = ClientApp.getInstance().dateFormats().current(type);
    setting.setYearStyle(YearStyle.FULL);
    return setting;
  }
}
