package veldaren.html;

import java.util.Enumeration;

import javax.swing.JTextPane;
import javax.swing.text.Style;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/**
 * Merges the styles of HTML documents shown in panes side by side, so that they look alike: the
 * id rules "#" + prefix + n, for n below the count, that one document's style sheet defines are
 * added to the style sheets of the others that lack them, and each pane takes the font of the
 * first pane.
 */
public final class HtmlDocumentMerger
{
  private HtmlDocumentMerger()
  {
  }

  /**
   * @param idPrefix prefix of the ids whose rules are merged
   * @param count how many ids there are, numbered from 0
   * @param panes the panes, in the order of their documents
   * @param documents the documents, not yet set on their panes
   */
  public static void merge(String idPrefix, int count, JTextPane[] panes, HTMLDocument[] documents)
  {
    for (int n = 0; n < count; n++)
    {
      String selector = "#" + idPrefix + n;
      String rule = null;
      for (HTMLDocument document : documents)
      {
        rule = toCss(selector, document.getStyleSheet().getRule(selector));
        if (rule != null)
        {
          break;
        }
      }
      if (rule == null)
      {
        continue;
      }
      for (HTMLDocument document : documents)
      {
        StyleSheet sheet = document.getStyleSheet();
        if (toCss(selector, sheet.getRule(selector)) == null)
        {
          sheet.addRule(rule);
        }
      }
    }
    for (int i = 1; i < panes.length; i++)
    {
      panes[i].setFont(panes[0].getFont());
    }
  }

  /** The rule as CSS text, or null where the style sets nothing. */
  private static String toCss(String selector, Style style)
  {
    if (style == null)
    {
      return null;
    }
    StringBuilder css = new StringBuilder();
    Enumeration<?> names = style.getAttributeNames();
    while (names.hasMoreElements())
    {
      Object name = names.nextElement();
      if (name == Style.NameAttribute || name == Style.ResolveAttribute)
      {
        continue;
      }
      css.append(name).append(": ").append(style.getAttribute(name)).append("; ");
    }
    return css.length() == 0 ? null : selector + " { " + css + "}";
  }
}
