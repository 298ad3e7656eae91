package feature.formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats money amounts: grouped by thousands ("1,500.25"), optionally shortened with K and M
 * ("1.5K"), with cents or rounded to whole units.
 */
public class AmountFormatter
{
  private final boolean abbreviate;
  private final boolean cents;

  /** Full amounts with cents */
  public AmountFormatter()
  {
    this(false, true);
  }

  /**
   * @param abbreviate amounts of a thousand and more are shown in K or M
   * @param cents amounts keep two decimals instead of being rounded to whole units
   */
  public AmountFormatter(boolean abbreviate, boolean cents)
  {
    this.abbreviate = abbreviate;
    this.cents = cents;
  }

  public String format(double amount)
  {
    if (abbreviate && Math.abs(amount) >= 1000000)
      return pattern("#,##0.##").format(amount / 1000000) + "M";
    if (abbreviate && Math.abs(amount) >= 1000)
      return pattern("#,##0.##").format(amount / 1000) + "K";
    return pattern(cents ? "#,##0.00" : "#,##0").format(amount);
  }

  /** The amount as a change of a position shows it; the same text as format */
  public String formatAmount(double amount)
  {
    return format(amount);
  }

  private static DecimalFormat pattern(String pattern)
  {
    return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
  }
}
