package feature.formatter;

/**
 * The text of a date (yyyyMMdd) in a derived format, formatted each time it is read, so that it
 * follows the user's date formats when they change.
 */
public class DerivedDateLabel implements CharSequence
{
  private final DerivedDateFormat format;
  private final String date;

  public DerivedDateLabel(DerivedDateFormat format, String date)
  {
    this.format = format;
    this.date = date;
  }

  @Override
  public int length()
  {
    return toString().length();
  }

  @Override
  public char charAt(int index)
  {
    return toString().charAt(index);
  }

  @Override
  public CharSequence subSequence(int start, int end)
  {
    return toString().subSequence(start, end);
  }

  @Override
  public String toString()
  {
    return format.lookup().format(date);
  }
}
