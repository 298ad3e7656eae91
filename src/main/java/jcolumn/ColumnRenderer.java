/*
 * Base class and static entry points for the icon decorations drawn inside a table cell. A shared
 * RendererRegistry holds the renderers. In renderAll, each renderer in turn is counted into
 * matchCount if it applies and then renders itself, adding text, icon and secondary labels to the
 * CellView; render reads that shared count to choose between real text and Log.PLACEHOLDER.
 * Subclasses supply the icon, tooltip, applicability test and secondary text, and may switch to a
 * two-label layout. totalHeight sums icon widths over the same renderers, and the HTML helpers
 * join tooltip fragments.
 */
package jcolumn;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Page.TooltipColumn;
import jclient.Position;
import jclient.PositionModel;
import jclient.page.TimestampAndTooltipColumn;

import jcolumn.style.StyleDecoratedRenderer;

import pelbetec.selection.SelectionUtil;

import jutils.Log;
import jutils.StringUtils;

import trader.common.ComponentFactory;

public abstract class ColumnRenderer
implements jtable.row.TooltipKey {
    /**
     * Built once in the static initializer and shared by every static entry point below.
     */
    private static final RendererRegistry registry;
    public static final String EXCHANGE_CURRENCY_ACTION_KEY = "Exchange Currency Action";
    private static final Dimension ZERO_SIZE;
    private static final String HTML_OPEN_TAG = "<html>";
    private static final String HTML_CLOSE_TAG = "</html>";
    private static final String SPAN_CLOSE_TAG = "</span>";
    /**
     * Running count of matching renderers during the current renderAll pass, read by render in
     * this class and in subclasses; renderPrimary and renderSecondary leave it as the last pass
     * set it.
     */
    private static int matchCount;

    /**
     * The default accepts only ContractIconLevel.ALL. Subclasses override it to show at other
     * levels.
     */
    protected boolean matchesIconLevel(ContractIconLevel level) {
        if (ContractIconLevel.ALL == level) {
            return true;
        }
        return false;
    }

    protected String getCellText(RenderOptions options, TableRow row, CellView view) {
        return view.getText();
    }

    protected boolean hasTwoLabels() {
        return false;
    }

    @Override
    public void onSelection(SelectionUtil selection, Instrument2 instrument) {
    }

    protected boolean isActionEnabled() {
        return true;
    }

    protected abstract boolean appliesTo(TableRow row, CellView view);

    protected abstract Icon getIcon(TableRow row, CellView view);

    protected abstract String getTooltip(TableRow row);

    protected abstract String getSecondaryText(String text, RenderOptions options, TableRow row, CellView view);

    private ColumnRenderer() {
    }

    /**
     * The level check runs first, so appliesTo is never asked about rows at a level this renderer
     * ignores.
     */
    protected boolean isRendered(TableRow row, CellView view) {
        String[] flags = Column.guardFlags();
        boolean result = this.matchesIconLevel(row.getIconLevel());
        if (flags == null) {
            if (!result) {
                return false;
            }
            result = this.appliesTo(row, view);
        }
        return result;
    }

    public static void renderPrimary(RenderOptions options, TableRow row, CellView view) {
        RendererRegistry.getPrimary(registry).render(options, row, view);
    }

    public static void renderSecondary(RenderOptions options, TableRow row, CellView view) {
        RendererRegistry.getSecondary(registry).render(options, row, view);
    }

    /**
     * Because matchCount is incremented just before each render call, the first matching renderer
     * sees 1 and shows its real text, while every later matching renderer sees 2 or more and shows
     * the placeholder.
     */
    public static void renderAll(RenderOptions options, TableRow row, CellView view) {
        String[] flags = Column.guardFlags();
        // Reset each pass so counts from earlier cells do not leak into this one.
        matchCount = 0;
        for (ColumnRenderer columnRenderer : RendererRegistry.getRenderers(registry)) {
            if (flags == null) {
                if (columnRenderer.isRendered(row, view)) {
                    ++matchCount;
                }
            }
            // Called for every renderer, including those that do not apply; render itself returns
            // early for those.
            columnRenderer.render(options, row, view);
            if (flags == null) continue;
            break;
        }
    }

    /**
     * Sums widths, not heights: each applying renderer that has an icon adds its icon width plus
     * 5. Two applying renderers with 16-pixel icons give 42.
     */
    public static int totalHeight(TableRow row, CellView view) {
        String[] flags = Column.guardFlags();
        int total = 0;
        for (ColumnRenderer columnRenderer : RendererRegistry.getRenderers(registry)) {
            total += columnRenderer.computeIconWidth(row, view);
            if (flags == null) continue;
            break;
        }
        return total;
    }

    protected void render(RenderOptions options, TableRow row, CellView view) {
        JLabel jLabel;
        String[] flags = Column.guardFlags();
        // When guardFlags returns null, a non-applying renderer stops here; otherwise count
        // becomes the running matchCount.
        int count = this.isRendered(row, view) ? 1 : 0;
        if (flags == null) {
            if (count == 0) {
                return;
            }
            count = matchCount;
        }
        // Several matching renderers share the cell, so each shows the placeholder instead of its text.
        String text = count > 1 ? Log.PLACEHOLDER : this.getCellText(options, row, view);
        String secondaryText = matchCount > 1 ? Log.PLACEHOLDER : this.getSecondaryText(text, options, row, view);
        // Two-label layout: the text comes first as its own label, then a separate label holds
        // only a space and the icon with its tooltip.
        if (this.hasTwoLabels()) {
            JLabel textLabel = view.addText(text);
            if (flags == null) {
                if (view instanceof StyleDecoratedRenderer) {
                    ComponentFactory.style(textLabel);
                    if (flags != null) {
                        textLabel.setMinimumSize(ZERO_SIZE);
                        textLabel.setMaximumSize(textLabel.getPreferredSize());
                    }
                } else {
                    // In an unstyled view, the text label may shrink to nothing but can never grow
                    // wider than its preferred size.
                    textLabel.setMinimumSize(ZERO_SIZE);
                    textLabel.setMaximumSize(textLabel.getPreferredSize());
                }
            } else {
                textLabel.setMaximumSize(textLabel.getPreferredSize());
            }
            JLabel iconLabel = view.addText(" ", this.getIcon(row, view), this.getTooltip(row), this.isActionEnabled());
            // The renderer is stored on the icon label under this key, so code reading the label
            // can reach the renderer that drew it.
            iconLabel.putClientProperty(EXCHANGE_CURRENCY_ACTION_KEY, this);
            ComponentFactory.style(iconLabel);
            if (flags != null) {
                jLabel = view.addText(text, this.getIcon(row, view), this.getTooltip(row), this.isActionEnabled());
                ComponentFactory.style(jLabel);
                jLabel.putClientProperty(EXCHANGE_CURRENCY_ACTION_KEY, this);
            }
        } else {
            // Single-label layout: text, icon, tooltip and action flag all share one label.
            jLabel = view.addText(text, this.getIcon(row, view), this.getTooltip(row), this.isActionEnabled());
            ComponentFactory.style(jLabel);
            jLabel.putClientProperty(EXCHANGE_CURRENCY_ACTION_KEY, this);
        }
        // Secondary text gets a label of its own only when it is non-empty.
        if (Log.isNotEmpty(secondaryText)) {
            ComponentFactory.style(view.addText(secondaryText));
        }
    }

    /**
     * Returns 0 when the level or appliesTo check fails, or when there is no icon; otherwise
     * returns the icon width plus a 5-pixel gap.
     */
    private int computeIconWidth(TableRow row, CellView view) {
        String[] flags = Column.guardFlags();
        int width = 0;
        boolean applies = this.matchesIconLevel(row.getIconLevel());
        if (flags == null) {
            if (!applies) return width;
            applies = this.appliesTo(row, view);
        }
        if (flags == null) {
            if (!applies) return width;
            Icon icon = this.getIcon(row, view);
            return width + (icon == null ? 0 : icon.getIconWidth() + 5);
        }
        return applies ? 1 : 0;
    }

    /**
     * True only for rows that are not summaries, whose instrument is not cash but is a combo,
     * whose security is flagged, and whose contract supports the flag.
     */
    public static boolean isRowVisible(TableRow row) {
        String[] flags = Column.guardFlags();
        Instrument2 instrument = row.getInstrument();
        boolean result = row.isSummary();
        if (flags == null) {
            if (result) return false;
            result = Instrument2.isCash(instrument);
        }
        if (flags == null) {
            if (result) return false;
            result = Instrument2.isCombo(instrument);
        }
        if (flags == null) {
            if (!result) return false;
            result = instrument.getSecurity().isFlagged();
        }
        if (flags == null) {
            if (!result) return false;
            result = instrument.getContract().supportsFlag();
        }
        return result;
    }

    public static void applyCusipTooltip(TableRow row) {
        String[] flags = Column.guardFlags();
        // The row must be a Position. Only a PositionModel gets the CUSIP tooltip column; other
        // models are left unchanged.
        jtable.row.RowModel model = ((Position) row).model();
        if (flags == null) {
            if (!(model instanceof PositionModel)) {
                return;
            }
        }
        ((PositionModel) model).setTooltipColumn(TimestampAndTooltipColumn.of(TooltipColumn.PMCUSIP));
    }

    static String concat(String string, String suffix) {
        StringBuilder stringBuilder = new StringBuilder(string);
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    // Returns the cell text up to and including the security's style span, if the view is styled.
    static String getTruncatedText(CellView view, Instrument2 instrument) {
        String[] flags = Column.guardFlags();
        String result = null;
        if (view instanceof StyleDecoratedRenderer) {
            String prefix = ColumnRenderer.concat(instrument.getSecurity().getStyleSpan().toString(), "</span>");
            String text = view.getText();
            // Empty cell text gives null, which callers treat as an unstyled view.
            int index = Log.isNotEmpty(text) ? 1 : 0;
            if (flags == null) {
                if (index == 0) {
                    return result;
                }
                index = text.indexOf(prefix);
            }
            // Cuts just after the first occurrence of the span followed by "</span>": text
            // "AB<span a></span>CD" with prefix "<span a></span>" gives "AB<span a></span>". If
            // the prefix is absent, the whole text is returned.
            result = index != -1 ? text.substring(0, index + prefix.length()) : text;
        }
        return result;
    }

    public static String appendHtmlLine(String html, String line) {
        String[] flags = Column.guardFlags();
        // The search for the closing tag ignores case, but the check on line is case-sensitive, so
        // only a lowercase "<html>" at its start is stripped.
        int closeIndex = html.toLowerCase().lastIndexOf("</html>");
        int prefixLength = line.startsWith("<html>") ? 1 : 0;
        if (flags == null) {
            prefixLength = prefixLength != 0 ? "<html>".length() : 0;
        }
        int size = closeIndex;
        if (flags == null) {
            // A closing tag is reused only when it appears after position 0. Otherwise html is
            // wrapped whole and indented by three &nbsp;.
            if (size > 0) {
                // ("<html>A</html>", "<html>B") gives "<html>A<br><br>B</html>".
                return StringUtils.concat(new String[]{html.substring(0, closeIndex), "<br>", "<br>", line.substring(prefixLength), "</html>"});
            }
            size = 9;
        }
        String[] parts = new String[size];
        parts[0] = "<html>";
        parts[1] = "&nbsp;";
        parts[2] = "&nbsp;";
        parts[3] = "&nbsp;";
        parts[4] = html;
        parts[5] = "<br>";
        parts[6] = "<br>";
        parts[7] = line.substring(prefixLength);
        parts[8] = "</html>";
        return StringUtils.concat(parts);
    }

    public static String wrapHtmlLines(String html, String line) {
        String[] flags = Column.guardFlags();
        // Only the first "<html>" in html is dropped, along with any text before it.
        int openIndex = html.toLowerCase().indexOf("<html>");
        int prefixLength = line.startsWith("<html>") ? 1 : 0;
        if (flags == null) {
            prefixLength = prefixLength != 0 ? "<html>".length() : 0;
        }
        String body = prefixLength > 0 ? line.substring(prefixLength) : line;
        int size = prefixLength;
        if (flags == null) {
            if (size > 0) {
                // When line starts with <html>, that tag is kept once at the front of the
                // result.
                String[] parts = new String[]{"<html>", body, "<br>", "<br>", openIndex >= 0 ? html.substring(openIndex + "<html>".length()) : html, "</html>"};
                return StringUtils.concat(parts);
            }
            // A plain line gets two &nbsp; of indent: ("A", "B") gives
            // "<html>&nbsp;&nbsp;B<br><br>A</html>".
            size = 8;
        }
        String[] parts = new String[size];
        parts[0] = "<html>";
        parts[1] = "&nbsp;";
        parts[2] = "&nbsp;";
        parts[3] = body;
        parts[4] = "<br>";
        parts[5] = "<br>";
        parts[6] = openIndex >= 0 ? html.substring(openIndex + "<html>".length()) : html;
        parts[7] = "</html>";
        return StringUtils.concat(parts);
    }

    /**
     * Package accessors so subclasses that override render can read the running count and the zero
     * size.
     */
    static int getMatchCount() {
        return matchCount;
    }

    static Dimension getZeroSize() {
        return ZERO_SIZE;
    }

    // Lets the renderers of this package reach the private constructor.
    ColumnRenderer(RendererKey key) {
        this();
    }

    static {
        ZERO_SIZE = new Dimension(0, 0);
        registry = new RendererRegistry(null);
    }

    protected static ClientApp getDefaultSettings() {
        return ClientApp.getInstance();
    }
}
