package veldaren.html;

import java.awt.Color;

/**
 * Colors as HTML writes them.
 */
public final class HtmlColors
{
  private HtmlColors()
  {
  }
  
  /** The color as #rrggbb; see CssRuleFormatter.toCss. */
  public static String toHex(Color color)
  {
    return CssRuleFormatter.toCss(color);
  }
}
