/*
 * Holds HTML attribute fragments such as " color=<hex> " and " bgcolor=<hex> ", built once from a
 * set of colors so that HtmlTable can paste them into tags. Each fragment starts and ends with a
 * space, so fragments can be joined with other attributes without further separators.
 * DEFAULT_STYLES takes its colors from the look-and-feel settings and UI defaults when the class
 * loads.
 */
package feature.company.fundamentals.ui;

import java.awt.Color;

import javax.swing.UIManager;

import jclient.ClientApp;
import veldaren.plaf.LookAndFeelSettings;
import jutils.Colors;
import twslaunch.jutils.ColorUtils;

public class HtmlStyles
{
  /**
   * No header background is given here, so bgColorThird of the default styles is built from null.
   */
  public static final HtmlStyles DEFAULT_STYLES = new HtmlStyles(
      LookAndFeelSettings.getInstance().getMainBackground(), LookAndFeelSettings.getInstance().getItemBackground(),
      UIManager.getColor("Label.foreground"), null, Colors.ALTERNATE_BACKGROUND);
  private final String grayColorAttr;
  private final String blackColorAttr;
  private final String colorAttr;
  private final String bgColorMain;
  private final String bgColorAlt;
  private final String bgColorThird;
  private final String bgColorFourth;
  private final String accentColorAttr;

  public String getAccentColorAttr()
  {
    return accentColorAttr;
  }

  public String getBgColorThird()
  {
    return bgColorThird;
  }

  public String getColorAttr()
  {
    return colorAttr;
  }

  public String getBgColorMain()
  {
    return bgColorMain;
  }

  public String getGrayColorAttr()
  {
    return grayColorAttr;
  }

  public String getBgColorAlt()
  {
    return bgColorAlt;
  }

  public String getBgColorFourth()
  {
    return bgColorFourth;
  }

  public String getBlackColorAttr()
  {
    return blackColorAttr;
  }

  /** What a header cell's attributes end with: the header background. */
  public String headerSuffix()
  {
    return bgColorThird;
  }

  public HtmlStyles(final Color mainColorBg, final Color itemColorBg,
                    final Color textColor, final Color headerColorBg, final Color altColor)
  {
    // Each color is converted to hex once, here; the getters only return the stored strings.
    colorAttr = " color=" + ColorUtils.toHex(textColor) + " ";
    grayColorAttr = " color=" + ColorUtils.toHex(Color.GRAY) + " ";
    accentColorAttr = " color=" + ColorUtils.toHex(Colors.ACCENT) + " ";
    bgColorMain = " bgcolor=" + ColorUtils.toHex(mainColorBg) + " ";
    bgColorAlt = " bgcolor=" + ColorUtils.toHex(itemColorBg) + " ";
    bgColorFourth = " bgcolor=" + ColorUtils.toHex(altColor) + " ";
    // This fragment depends on the client settings at construction time; when black text is off,
    // it is a single space, so appending it adds no attribute.
    blackColorAttr = ClientApp.getInstance().getSettings().useBlackText() ? " color=" +
        ColorUtils.toHex(Color.BLACK) + " " : " ";
    bgColorThird = " bgcolor=" + ColorUtils.toHex(headerColorBg) + " ";
  }

  /** (fund3) The attributes of a cell with a right border in the gray color. */
  public String getBorderAttr()
  {
    // Built on each call rather than stored, and written as inline CSS instead of a color
    // attribute.
    return " style=\"border-right: 1px solid " + ColorUtils.toHex(Color.GRAY) + ";\" ";
  }
}
