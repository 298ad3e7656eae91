/*
 * Builds an HTML fragment in a StringBuilder through small append calls for tables, rows, cells,
 * lists, fonts, links and text, plus helpers that return attribute strings for callers to pass
 * back in. Cells of a row are numbered by cellIndex, which openRow, openRowWithAction and closeRow
 * reset, and that number joined to cellClass gives each cell its class. A static compatibility
 * flag changes what many of the append methods write, and other classes in the package read it
 * through isCompatMode, isNotCompatMode, isEnabled and isReady. toString and toHtmlDocument wrap
 * the buffer without changing it.
 */
package feature.company.fundamentals.ui;

import java.awt.Color;
import java.awt.Font;
import java.text.NumberFormat;
import java.util.Arrays;

import javax.swing.text.html.HTML;

import ji18n.Language;
import jtable.basic.TextClipper;
import veldaren.html.CssRuleFormatter;
import jutils.DecimalPattern;
import jutils.Log;
import trader.common.tag.TagType;

public class HtmlTable
{

  private static final String DASH = "-";
  /**
   * The three %s slots take the top margin, bottom margin and bullet type, in that order: (0, 0,
   * "disc") gives margins of 0px and type="disc".
   */
  private static final String UL_OPEN_FORMAT = "<ul style=\"margin-top: %spx; margin-bottom: %spx;\" type=\"%s\">";
  public static final String DISC_BULLET = "disc";
  public static final String CIRCLE_BULLET = "circle";
  private static final String FONT_OPEN_FORMAT = "<font size=\"%s\">";
  private static final String FONT_CLOSE = "</font>";
  public static final String NBSP = "&nbsp;";
  public static final String HR_TAG = "<hr>";
  private final StringBuilder buffer;
  /**
   * Used only by formatWholeNumber.
   */
  private final NumberFormat numberFormat = DecimalPattern.integerFormat();
  private final HtmlStyles styles;
  /**
   * Index of the next classed cell in the current row; joined to cellClass, so cellClass "c" gives
   * classes c0, c1, c2.
   */
  private int cellIndex;
  /**
   * When null or empty, openTdWith writes no class at all.
   */
  private String cellClass;
  /**
   * Static, so it is shared by every table and every class that reads it: changing it affects all
   * output built afterwards.
   */
  private static boolean compatMode;

  static {
    // compatibility mode is switched on when the class is loaded
    final boolean cmpMode = HtmlTable.isCompatMode();
    // The field has no initializer, so it is false here and this branch is taken on first load.
    if (!cmpMode) {
      HtmlTable.setCompatMode(true);
    }
  }

  public HtmlStyles getStyles()
  {
    return styles;
  }

  public void setCellClass(final String cellClass)
  {
    this.cellClass = cellClass;
  }

  public HtmlTable()
  {
		this(HtmlStyles.DEFAULT_STYLES);
  }

  public HtmlTable(final HtmlStyles styles)
  {
    this.styles = styles;
    // 0x7fff is 32767 characters, reserved up front so that building a large page rarely has to
    // grow the buffer.
    buffer = new StringBuilder(0x7fff);
  }

  public HtmlTable(final HtmlStyles styles,  final int capacity)
  {
    this.styles = styles;
    buffer = new StringBuilder(capacity);
  }

  public void appendRaw(final String frag)
  {
    buffer.append(frag);
  }

  public void appendLineBreak()
  {
    buffer.append(lineBreakTag());
  }

  /** The table as a whole HTML document in the font, as the description panes read it. */
  public String toHtml(final Font font)
  {
    return toHtmlDocument(font);
  }

  /**
   * The font's family and point size become the body's CSS, so text that sets no size of its own
   * uses them. The buffer is read but not cleared, so this can be called more than once.
   */
  public String toHtmlDocument(final Font font)
  {
    final StringBuilder builder = new StringBuilder();
    builder.append("<html>");
    builder.append("<body style=\"font-family: " + font.getFamily() + "; "
      + "font-size: " + font.getSize() + "pt;\">");
    builder.append(buffer.toString());
    builder.append("</body>");
    builder.append("</html>");
    return builder.toString();
  }

  @Override
  public String toString()
  {
    // A buffer that holds no "<html>" is returned wrapped in "<html>" and "</html>"; the buffer
    // itself is left as it is.
    if (buffer.indexOf("<html>") == -1) {
      return "<html>".concat(buffer.toString()).concat("</html>");
    } else {
      return buffer.toString();
    }
  }

  public void openTable()
  {
    // cellpadding=0 is the default attribute string for a plain table.
    openTableWith("cellpadding=0");
  }

  public void openTableWith(final String attrs)
  {
    final boolean compatMode = HtmlTable.isCompatMode();
    buffer.append("<table");
    if (compatMode) {
      if (attrs != null) {
        buffer.append(" ");
        buffer.append(attrs);
      }
      buffer.append(">");
    }
  }

  public void closeTable()
  {
    buffer.append("</table>");
  }

  public void openRow()
  {
    // Starting at 0 gives the first classed cell of each row index 0.
    cellIndex = 0;
    buffer.append("<tr>");
  }

  public void openRowWithAction(final String action)
  {
    cellIndex = 0;
    // The attribute name comes from Swing's HTML.Attribute.ACTION; the action value is written as
    // given.
    buffer.append("<tr " + HTML.Attribute.ACTION.toString() + "=\"" + action + "\">");
  }

  public void closeRow()
  {
    buffer.append("</tr>");
    // Resetting here as well means cells written between rows also restart at 0.
    cellIndex = 0;
  }

  public void closeFont()
  {
    buffer.append(FONT_CLOSE);
  }

  public void openBulletList(final String bulletStyle)
  {
    openListStyled(0, 0, bulletStyle);
  }

  public void openListStyled(final int topMargin, final int bottomMargin,
                             final String style)
  {
    buffer.append(Log.format(UL_OPEN_FORMAT,
        new String[] {String.valueOf(topMargin), String.valueOf(bottomMargin), style}));
  }

  public void closeList()
  {
    buffer.append("</ul>");
  }

  public void appendFontList(final String[] elements, final int fontSize,
                             final int itemLimit, final String bulletStyle)
  {
    appendFontListFull(elements, fontSize, itemLimit, 0, 0, bulletStyle);
  }

  public void appendFontListFull(final String[] elements, final int fontSize,
                                 final int itemLimit, final int topMargin,
                                 final int bottomMargin, final String bulletStyle)
  {
    // In compatibility mode, an empty array writes nothing. Otherwise the elements are written
    // sorted, inside a font tag and a list, up to itemLimit items; the limit is checked after each
    // item, so 5 elements with itemLimit 3 give the first 3, and an itemLimit of 0 still gives
    // one.
    final boolean compatMode = HtmlTable.isCompatMode();
    int cnt = elements.length;
    if (compatMode) {
      if (cnt == 0) {
        return;
      }
      if (cnt > 1) {
        // Arrays.sort reorders the caller's array in place, in natural String order.
        Arrays.sort(elements);
      }
      buffer.append(Log.format(FONT_OPEN_FORMAT, new String[] { String.valueOf(fontSize) }));
      openListStyled(topMargin, bottomMargin, bulletStyle);
      cnt = 0;
    }
    for (final String elem : elements) {
      appendListItem(elem);
      cnt++;
      if (!compatMode) {
        return;
      }
      if (cnt >= itemLimit) {
        break;
      }
    }
    closeList();
    closeFont();
  }

  public void appendEllipsis(final int itemLimit)
  {
    final boolean compatMode = HtmlTable.isCompatMode();
    // In compatibility mode, a limit of 1 writes the one-more text; any limit above 1 writes "..."
    // followed by the more-items text with the limit as its argument; 0 or less writes nothing.
    if (compatMode && itemLimit == 1) {
      appendText(TagType.ONE_MORE_ITEM.formatWith("..."));
      return;
    }
    if (itemLimit > 1) {
      appendText("..." + TagType.MORE_ITEMS.format(new String[]{String.valueOf(itemLimit)}));
    }
  }

  public void appendSeparatorRow(final int colspan)
  {
    // A one-pixel-high row whose single cell spans colspan columns and holds a horizontal rule.
    buffer.append("<tr height=1><td height=1 colspan=" + colspan + ">" + HR_TAG + "</td></tr>");
  }

  public void appendHeaderRow(final String width, final String title)
  {
    // The width attributes go to both the indent cell and the title cell; no row is opened here,
    // so callers wrap this in openRow and closeRow.
    appendIndentedHeaderWith(width);
    appendThCell(width, title);
  }

  public void appendBoldLabelRow(final String label, final String text)
  {
    // The label is used as the div's attributes, not as visible text.
    openDiv(label);
    openBold();
    appendText(text);
    closeBold();
    closeDiv();
  }

  public void openDiv(final String attrs)
  {
    final boolean compatMode = HtmlTable.isCompatMode();
    buffer.append("<div");
    if (compatMode) {
      if (attrs != null) {
        buffer.append(" ");
        buffer.append(attrs);
      }
      buffer.append(">");
    }
  }

  public void closeDiv()
  {
    buffer.append("</div>");
  }

  public void openBold()
  {
    buffer.append("<b>");
  }

  public void closeBold()
  {
    buffer.append("</b>");
  }

  public void appendThCell(final String attrs, final String content)
  {
    openThWith(attrs);
    appendText(content);
    closeTh();
  }

  public void openTh()
  {
    openThWith(null);
  }

  public void openThWith(final String attrs)
  {
    final boolean compatMode = HtmlTable.isCompatMode();
    buffer.append("<th");
    if (compatMode) {
      if (attrs != null) {
        buffer.append(" ");
        buffer.append(attrs);
      }
      buffer.append(">");
    }
  }

  public void closeTh()
  {
    buffer.append("</th>");
  }

  public void appendText(final String text)
  {
    buffer.append(text);
  }

  public void appendBold(final String text)
  {
    buffer.append("<b>").append(text).append("</b>");
  }

  public void appendColored(final String text, final Color color)
  {
    buffer.append("<font color='").
        append(CssRuleFormatter.toCss(color)).
        append("'>").
        append(text).
        append("</font>");
  }

  public void appendListItem(final String text)
  {
    buffer.append("<li>").append(text).append("</li>");
  }

  public void appendTruncated(final String attrs, final String text,
                              final Font font, final int width)
  {
    final boolean compatMode = HtmlTable.isCompatMode();
    // In compatibility mode, text that TextClipper leaves unchanged is written in a plain cell;
    // clipped text is written shortened, with the full text as the cell's title, so hovering shows
    // all of it.
    final String textToDisplay = TextClipper.clip(text, font, width);
    if (compatMode) {
      if (Log.isEqual(textToDisplay, text)) {
        openTdWith(attrs);
        appendText(text);
        closeTd();
        return;
      }
      openTdWith(attrs + " title=\"" + text + "\"");
      appendText(textToDisplay);
    }
    closeTd();
  }

  public void appendCellPair(final String attrs, final String content)
  {
    openTdWith(attrs);
    appendText(content);
    closeTd();
  }

  public void openTd()
  {
    openTdWith(null);
  }

  public void openTdWith(final String attrs)
  {
    final boolean compatMode = HtmlTable.isCompatMode();
    String cls = attrs;
    buffer.append("<td");
    // In compatibility mode the given attributes are written, and then cellClass alone decides
    // whether a class is added; each classed cell advances cellIndex, so with cellClass "v" a
    // row's cells become v0, v1, v2.
    if (compatMode) {
      if (cls != null) {
        buffer.append(" ");
        buffer.append(attrs);
      }
      cls = cellClass;
    }
    if (Log.isNotEmpty(cls)) {
      buffer.append(" ");
      buffer.append(" class=" + cellClass + cellIndex);
      cellIndex++;
    }
    buffer.append(">");
  }

  public void closeTd()
  {
    buffer.append("</td>");
  }

  public void appendTd(final String attrs)
  {
    openTdWith(attrs);
    closeTd();
  }

  /**
   * Appends an empty cell that carries one attribute, e.g. help="K#12.5#D", in the place of the
   * empty cell that would stand there otherwise. The value is written as given.
   */
  public void addAttribute(final String name, final String value)
  {
    buffer.append("<td " + name + "=\"" + value + "\"></td>");
  }

  public void appendIndentedHeader()
  {
    appendIndentedHeaderWith(null);
  }

  public void appendIndentedHeaderWith(final String attrs)
  {
    openThWith(attrs);
    appendQuadNbsp();
    closeTh();
  }

  public void appendNbspCell()
  {
    appendNbspCellWith(null);
  }

  public void appendHalfNbsp()
  {
    appendNbspRun(null, 2);
  }

  public void appendSpace()
  {
    appendNbspRun(null, 1);
  }

  public void appendNbspCellWith(final String attrs)
  {
    appendNbspRun(attrs, 4);
  }

  public void appendNbspRun(final String attrs, final int length)
  {
    openTdWith(attrs);
    final boolean compatMode = HtmlTable.isCompatMode();
    // In compatibility mode the cell holds length non-breaking spaces: 4 for appendNbspCellWith, 2
    // for appendHalfNbsp, 1 for appendSpace; a length of 0 gives an empty cell.
    for (int i = 0; i < length; i++) {
      buffer.append(NBSP);
      if (!compatMode) {
        return;
      }
    }
    closeTd();
  }

  public void appendDoubleNbsp()
  {
    buffer.append(NBSP).append(NBSP);
  }

  public void appendQuadNbsp()
  {
    buffer.append(NBSP).append(NBSP).append(NBSP).append(NBSP);
  }

  public void appendDashCell(final String attrs)
  {
    appendCellPair(attrs, DASH);
  }

  public void appendLabelValue(final String label, final String text)
  {
    final boolean compatMode = HtmlTable.isCompatMode();
    // The label is the cell's attribute string. In compatibility mode a null text gives an empty
    // cell; text starting with "(", such as "(1.25)", also gets the accent color attribute.
    if (compatMode && text == null) {
      openTdWith(label);
      appendText(Log.nullToEmpty(text));
      closeTd();
      return;
    }
    if (text.startsWith("(")) {
      openTdWith(label + getStyles().getAccentColorAttr());
      if (!compatMode) {
        openTdWith(label);
      }
    } else {
      openTdWith(label);
    }
    appendText(text);
    closeTd();
  }

  public void appendLinkedCell(final String href, final String title)
  {
    appendImageCell("", href, title);
  }

  public void appendImageCell(final String attrs, final String src, final String title)
  {
    // appendLinkedCell passes an empty attribute string and uses its href as the image source;
    // "valign=top" always comes first, so the image sits at the top of its cell.
    final String img = "<img src=" + src + " alt=" + title + "></img>";
    appendCellPair("valign=top " + attrs, img);
  }

  public void appendLink(final String href, final String title, final String text)
  {
    buffer.append("<a href=" + href + " title=" + title + ">" + text + "</a>");
  }

  public void appendLinkWithImage(final String href, final String title, final String imgHref)
  {
    final StringBuilder link = new StringBuilder();
    link.append("<a href=").append(href).append(">").append(title);
    link.append("<img src=").append(imgHref).append("></img>");
    link.append("</a>");
    buffer.append(link.toString());
  }

  public String localizeCounter(final String countersObject)
  {
    final boolean compatMode = HtmlTable.isCompatMode();
    // The key is the object name plus "_counter", so "news" looks up "news_counter"; in
    // compatibility mode a missing entry falls back to the name itself, and outside it the
    // lookup's null is returned.
    String result = Language.lookup(countersObject + "_counter");
    if (compatMode && result == null) {
      result = countersObject;
    }
    return result;
  }

  public String escapeSpaces(final String text)
  {
    // replaceAll takes a regex, but a single space has no special meaning in one, so every space
    // becomes &nbsp;: "P/E ratio" gives "P/E&nbsp;ratio".
    return text.replaceAll(" ", NBSP);
  }

  public String lineBreakTag()
  {
    return "<br>";
  }

  public String doubleNbsp()
  {
    return NBSP + NBSP;
  }

  public String quadNbsp()
  {
    return NBSP + NBSP + NBSP + NBSP;
  }

  public String tableSpacingAttr()
  {
    return " cellspacing=-5 ";
  }

  public String noWrapAttr()
  {
    return " nowrap ";
  }

  public String alignLeftAttr()
  {
    return " align=left ";
  }

  public String alignRightAttr()
  {
    return " align=right ";
  }

  public String alignLeftNoWrapAttr()
  {
    return " align=left nowrap ";
  }

  public String alignRightNoWrapAttr()
  {
    return " align=right nowrap ";
  }

  public String valignTopAttr()
  {
    return " valign=top ";
  }

  public String colspanAttr(final int span)
  {
    return " colspan=" + span;
  }

  public String cellpaddingAttr(final int padding)
  {
    return " cellpadding=" + padding;
  }

  public String asterisk()
  {
    return "*";
  }

  /** The attributes of a label cell: left aligned, unwrapped, in the gray of labels. */
  public String labelClass()
  {
    // Combines an alignment helper with a style fragment; the leading and trailing spaces of each
    // part keep the attributes apart.
    return alignLeftNoWrapAttr() + styles.getGrayColorAttr();
  }

  /** The attributes of a value cell: right aligned, unwrapped, in the text colour. */
  public String valueClass()
  {
    return alignRightNoWrapAttr() + styles.getColorAttr();
  }

  /** The attributes of a cell of a section's own table: left and top aligned. */
  public String sectionClass()
  {
    return alignLeftAttr() + valignTopAttr();
  }

  /** The attributes of the page's cell that holds one section. */
  public String sectionName()
  {
    return valignTopAttr();
  }

  public HtmlStyles style()
  {
    return styles;
  }

  /** A narrow empty cell between two cells of a row. */
  public void separator()
  {
    buffer.append("<td width=6></td>");
  }

  /** A narrow empty header cell between two header cells. */
  public void headerSeparator()
  {
    buffer.append("<th width=6></th>");
  }

  /** What stands between two groups of stacked section tables. */
  public String columnSpacer()
  {
    return lineBreakTag();
  }

  /** The text with the characters that HTML reserves written as entities; null gives "". */
  public String escape(final String text)
  {
    if (text == null) {
      return "";
    }
    // Ampersands are replaced first so the entities added afterwards are not escaped again: "a<b"
    // gives "a&lt;b", while "&lt;" gives "&amp;lt;".
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  public String localizeOrDefault(final String prefix, final String guts)
  {
    // In compatibility mode, a null or empty guts gives "", and any other gives the lookup of
    // prefix+guts, falling back to guts itself; outside that mode guts is returned unchanged.
    final boolean compatMode = HtmlTable.isCompatMode();
    String result = guts;
    if (compatMode) {
      result = "";
      if (Log.isNotEmpty(guts)) {
        result = Language.lookup(prefix + guts);
        if (result == null) {
          result = guts;
        }
      }
    }
    return result;
  }

  public String formatWholeNumber(final String number)
  {
    // The text is parsed as a double and cast to long, which drops the fraction, so "1234.9" is
    // formatted as 1234. Text that does not parse, including null, is caught and returned as
    // given.
    try {
      final double dNum = Double.parseDouble(number);
      return numberFormat.format((long) dNum);
    } catch (Exception e) {
      return number;
    }
  }

  public static void setCompatMode(final boolean compatMode)
  {
    // Changes the output of every HtmlTable and of each class in the package that checks the flag.
    HtmlTable.compatMode = compatMode;
  }

  public static boolean isCompatMode()
  {
    return compatMode;
  }

  public static boolean isNotCompatMode()
  {
    return !isCompatMode();
  }

  /**
   * The compatibility flag as the description panels read it: enabled while compatibility mode
   * is on.
   */
  public static boolean isEnabled()
  {
    return isCompatMode();
  }

  /**
   * The inverse of isEnabled: a panel built while it is true lays out none of its panes.
   */
  public static boolean isReady()
  {
    return isNotCompatMode();
  }

  // (fund3) the company data and consensus tables

  /** The attributes of an underlined heading. */
  public String underlineAttr()
  {
    return " style=\"text-decoration: underline;\" ";
  }

  /** A cell of the attributes holding a link with the text to the href. */
  public void addLink(final String attrs, final String text, final String href)
  {
    openTdWith(attrs);
    // The href and text are written as given inside the cell's anchor.
    buffer.append("<a href=" + href + ">" + text + "</a>");
    closeTd();
  }
}
