package veldaren.html;

import java.awt.Color;

/**
 * HTML helpers of the news views.
 */
public final class HtmlUtil
{
  private HtmlUtil()
  {
  }
  
  /** The color as #rrggbb; see CssRuleFormatter.toCss. */
  public static String toHex(Color color)
  {
    return CssRuleFormatter.toCss(color);
  }
}
