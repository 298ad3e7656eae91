package feature.formatter;

/** The order in which a date shows its year, month and day */
public enum DateOrder
{
  YEAR_MONTH_DAY("Year Month Day"),
  MONTH_DAY_YEAR("Month Day Year"),
  DAY_MONTH_YEAR("Day Month Year");

  private final String label;

  DateOrder(String label)
  {
    this.label = label;
  }

  @Override
  public String toString()
  {
    return label;
  }
}
