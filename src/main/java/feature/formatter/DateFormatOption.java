package feature.formatter;

/** What a date format adds to the bare date */
public enum DateFormatOption
{
  /** Separates the parts with '/' (numeric month) or ' ' (month name); without it they run together */
  SEPARATORS("Separators"),
  /** Puts the day of the week first: "Mon 2025/01/06" */
  WEEKDAY("Day of week"),
  /** Adds the time, when the text has one: "2025/01/06 09:30" */
  TIME("Time");

  private final String label;

  DateFormatOption(String label)
  {
    this.label = label;
  }

  @Override
  public String toString()
  {
    return label;
  }
}
