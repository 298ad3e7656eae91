package veldaren.html;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/**
 * Builds CSS rules and colors for the HTML panes, and adds rules to a pane's style sheet.
 */
public final class CssRuleFormatter
{
  private CssRuleFormatter()
  {
  }
  
  /** The color as CSS writes it: #rrggbb. */
  public static String toCss(Color color)
  {
    return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
  }
  
  /** The color as CSS writes it, with its alpha: rgba(r,g,b,a); transparent for null. */
  public static String toCssColor(Color color)
  {
    if (color == null) {
      return "transparent";
    }
    return "rgba(" + color.getRed() + "," + color.getGreen() + "," + color.getBlue() + ","
        + (color.getAlpha() / 255f) + ")";
  }
  
  /** The rule that colors links. */
  public static String linkColorRule(Color color)
  {
    return "a { color: " + toCss(color) + "; }";
  }
  
  /** The rules of links in the color: plain, visited and under the mouse. */
  public static String[] createLinkRules(Color color)
  {
    String css = toCss(color);
    return new String[] {
      "a { color: " + css + "; text-decoration: none; }",
      "a:visited { color: " + css + "; }",
      "a:hover { color: " + css + "; text-decoration: underline; }"
    };
  }
  
  /** Puts rules on one line, as a style sheet takes them: runs of white space become one space. */
  public static String format(String css)
  {
    return css == null ? "" : css.replaceAll("\\s+", " ").trim();
  }
  
  /** Adds the rules to the style sheet of the pane's HTML document; other documents take none. */
  public static void addStyleRules(JTextPane pane, String[] rules)
  {
    if (!(pane.getDocument() instanceof HTMLDocument)) {
      return;
    }
    StyleSheet sheet = ((HTMLDocument)pane.getDocument()).getStyleSheet();
    for (String rule : rules) {
      sheet.addRule(format(rule));
    }
  }
  
  /** Same as addStyleRules. */
  public static void apply(JTextPane pane, String[] rules)
  {
    addStyleRules(pane, rules);
  }
}
