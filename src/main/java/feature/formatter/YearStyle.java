package feature.formatter;

/** How a date shows its year: 2025 or 25 */
public enum YearStyle
{
  FULL("2025"),
  SHORT("25");

  private final String label;

  YearStyle(String label)
  {
    this.label = label;
  }

  /** The year of a yyyy text in this style */
  String format(String yyyy)
  {
    return this == SHORT ? yyyy.substring(2) : yyyy;
  }

  @Override
  public String toString()
  {
    return label;
  }
}
