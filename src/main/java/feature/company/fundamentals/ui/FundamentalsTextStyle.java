package feature.company.fundamentals.ui;

import java.awt.Color;

import jutils.Colors;
import jutils.DecimalPattern;

/**
 * A text style of the fundamentals pages: the HTML colours of their tables, with alternate rows in
 * the common alternate background, and the pattern their numbers are written in.
 */
public class FundamentalsTextStyle extends HtmlStyles
{
  private final DecimalPattern numberFormat;

  public FundamentalsTextStyle(final Color mainColorBg, final Color itemColorBg, final Color textColor,
                            final Color headerColorBg, final String numberPattern)
  {
    super(mainColorBg, itemColorBg, textColor, headerColorBg, Colors.ALTERNATE_BACKGROUND);
    numberFormat = new DecimalPattern(numberPattern);
  }

  /** The pattern the style's numbers are written in. */
  public DecimalPattern getNumberFormat()
  {
    return numberFormat;
  }
}
