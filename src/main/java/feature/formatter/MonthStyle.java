package feature.formatter;

import java.text.DateFormatSymbols;
import java.util.Locale;

/** How a date shows its month: 01 or Jan */
public enum MonthStyle
{
  NUMBER("01"),
  NAME("Jan");

  private static final String[] NAMES = DateFormatSymbols.getInstance(Locale.US).getShortMonths();

  private final String label;

  MonthStyle(String label)
  {
    this.label = label;
  }

  /** The month of an MM text in this style */
  String format(String mm)
  {
    return this == NAME ? NAMES[Integer.parseInt(mm) - 1] : mm;
  }

  @Override
  public String toString()
  {
    return label;
  }
}
