/*
 * Shows, above a definition table, the attribute values that all rows of a DefinitionModel share,
 * and moves the matching columns into or out of that table. refresh reads each row through valueAt
 * and keeps one value per column, or marks the column as differing. It renders the shared values
 * as bold label/value HTML rows, spread over as many side-by-side blocks as the current width
 * allows, and loads them into a non-focusable, transparent text pane. The same pass tells the
 * model's table which columns to drop or insert, notifies the table and sets the CUSIP header.
 * Subclasses can exclude columns and restyle labels and values through the protected hooks.
 */
package elrelin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import jclient.ClientApp;

import jalrorio.ComboDefinition;

import trader.common.exp2ltd.Abbreviation;
import trader.common.tag.TagType;

import twslaunch.jutils.ColorUtil;

public class ContractInfoPanel extends JPanel {
    private static final String TABLE_PADDING_START = "<table cellpadding='0'>";
    private static final String CELL_END = "</td>";
    private static final String HTML_END = "</html>";
    private static final String ROW_END = "</tr>";
    private static final String TABLE_END = "</table>";
    private static final String NBSP_SPACER = "&nbsp;&nbsp;&nbsp;";
    private static final String ROW_START = "<tr>";
    private static final String ATTR_END = "'>";
    private static final String HTML_START = "<html>";
    private static final String TABLE_COLOR_START = "<table color='";
    private static final String CELL_LEFT_NOWRAP = "<td align=left nowrap>";
    private static final String CELL_START = "<td>";
    private static final String CELL_NOWRAP = "<td nowrap>";
    private static final String CELL_TOP_OPEN = "<td valign=top>";
    private static final String CELL_SPACER = "      ";
    private static final ColumnIdEnum[] NO_COLUMNS = new ColumnIdEnum[0];
    private static final String EMPTY = "";
    // Marks a column whose value differs between rows.
    private static final Object SKIP_VALUE = new Object();
    /**
     * Supplies the rows, the column ids, the reverse flag and the table whose columns refresh adds
     * and removes.
     */
    private final DefinitionModel model;
    private final JTextPane textPane = new JTextPane();
    /**
     * These columns are never rendered and never inserted into or removed from the table by
     * refresh; the set is filled once from the constructor argument.
     */
    private final HashSet<ColumnIdEnum> excludedColumns = new HashSet<ColumnIdEnum>();

    /**
     * The flag is passed on as smallerFont, so true shrinks the text; no columns are excluded.
     */
    public ContractInfoPanel(DefinitionModel model, boolean bigRenderer) {
        this(model, bigRenderer, NO_COLUMNS);
    }

    /**
     * A null or empty array leaves every column eligible.
     */
    protected ContractInfoPanel(DefinitionModel model, boolean smallerFont, ColumnIdEnum[] excludedColumns) {
        this.model = model;
        if (excludedColumns != null && excludedColumns.length > 0) {
            this.excludedColumns.addAll(Arrays.asList(excludedColumns));
        }

        this.textPane.setFocusable(false);
        this.textPane.setOpaque(false);
        this.textPane.setEditorKit(new HTMLEditorKit());
        // Makes the HTML view use the pane's own font and foreground instead of the HTML kit
        // defaults, so the smaller font set below takes effect.
        this.textPane.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);

        if (smallerFont) {
            Font baseFont = ClientApp.instance().defaultFont();
            // Two points below the application's default font, e.g. 12 becomes 10.
            this.textPane.setFont(baseFont.deriveFont(baseFont.getSize() - 2.0F));
        }

        this.addComponentListener(new ResizeListener(this));
        this.setLayout(new BorderLayout());
        this.add(this.textPane, BorderLayout.CENTER);
    }

    /**
     * columnIndex selects a row of model.columns(), not a column. An index past the end or a NONE
     * row yields an empty string, which refresh treats like a blank value. The text of a real row
     * depends on the model's reverse flag.
     */
    protected Object valueAt(ColumnIdEnum columnId, int columnIndex) {
        DefinitionRow related = this.model.columns().size() > columnIndex ? (DefinitionRow)this.model.columns().get(columnIndex) : DefinitionRow.NONE;
        if (DefinitionRow.isNone(related)) {
            return "";
        }
        return related.text(columnId, this.model.isReverse());
    }

    public void refresh() {
        // Keyed through ColumnComparator, so the HTML rows come out in that comparator's order
        // rather than the model's id order.
        TreeMap<ColumnIdEnum, Object> attributes = new TreeMap<ColumnIdEnum, Object>(new ColumnComparator(this));
        boolean hasData = false;
        boolean isFund = false;
        boolean hasMoreContractInfo = false;
        // A combo that suppresses details skips the whole build: hasData stays false, so the pane
        // is emptied and hidden.
        boolean forceWideDisplay = this.model.source() instanceof ComboDefinition && ((ComboDefinition)this.model.source()).suppressesDetails();
        boolean showAllColumns = ClientApp.instance().showAllColumns();
        StringBuilder combined = new StringBuilder("");
        if (!forceWideDisplay && this.model.columns().size() > 0) {
            for(int rowIndex = 0; rowIndex < this.model.columns().size(); ++rowIndex) {
                for(int columnIndex = 0; columnIndex < this.model.columnIds().size(); ++columnIndex) {
                    ColumnIdEnum columnId = this.model.columnIds().get(columnIndex);
                    Object current = attributes.get(columnId);
                    Object incoming = this.valueAt(columnId, rowIndex);
                    // Missing values become "" so that blanks in different rows compare as the
                    // same value.
                    if (jutils.Log.isMissing(incoming)) {
                        incoming = "";
                    }

                    // More-contract-info is not collected as a panel value; it only records
                    // whether any row has non-blank text, which later decides whether the table
                    // keeps that column.
                    if (ColumnIdEnum.MORE_CONTRACT_INFO.equals(columnId)) {
                        hasMoreContractInfo = hasMoreContractInfo || !jutils.Log.isBlank((String)incoming);
                    } else {
                        DefinitionRow columnInfo = (DefinitionRow)this.model.columns().get(rowIndex);
                        // a CUSIP value equal to the row's name switches the CUSIP label
                        if (!isFund && ColumnIdEnum.CUSIP.equals(columnId) && incoming instanceof String
                                && jutils.Log.isPresent((String)incoming) && ((String)incoming).equals(columnInfo.name())) {
                            isFund = true;
                        }

                        // Once a column holds SKIP_VALUE it keeps it. Rows whose sub-type
                        // structure hides the column do not count. The first value is stored, and
                        // any later different value marks the column: rows with A, A, B end as
                        // SKIP_VALUE, while A, A stays A.
                        if (current != SKIP_VALUE && (columnInfo.structure() == null || !columnInfo.structure().isSubType() || !columnInfo.structure().hideColumn(columnId))) {
                            if (current == null) {
                                attributes.put(columnId, incoming);
                            } else if (!jutils.Log.sameValue(incoming, current)) {
                                attributes.put(columnId, SKIP_VALUE);
                            }
                        }
                    }
                }
            }

            FontMetrics labelMetrics = this.textPane.getFontMetrics(this.textPane.getFont());
            FontMetrics boldMetrics = this.textPane.getFontMetrics(this.textPane.getFont().deriveFont(Font.BOLD));
            // Width of six spaces, used as the estimate for the spacer cell between label and
            // value.
            int spacerWidth = labelMetrics.stringWidth("      ");
            int maxRowWidth = 0;
            List<StringBuilder> htmlColumns = new ArrayList<StringBuilder>();
            Iterator<ColumnIdEnum> columnIterator = attributes.keySet().iterator();

            while(columnIterator.hasNext()) {
                ColumnIdEnum columnId = columnIterator.next();
                Object value = attributes.get(columnId);
                if (columnId.hideIfValueIsMissing() && jutils.Log.isMissing(value)) {
                    continue;
                }

                boolean showLabel = true;
                // Columns the model lacks, or the subclass excluded, are neither rendered nor
                // touched in the table.
                if (!this.model.hasColumn(columnId) || this.excludedColumns.contains(columnId)) {
                    continue;
                }

                ICommonFieldsSupport.CommonByValue commonByValue = this.model.commonValue(columnId, value);
                // A row is rendered only when every counted row agreed, the model reports the
                // value as COMMON, and the value is non-empty unless the model allows blanks.
                if (value != SKIP_VALUE && commonByValue == ICommonFieldsSupport.CommonByValue.COMMON
                        && (!EMPTY.equals(value) || this.model.allowsBlank())) {
                    String colLabel = this.model.table().getColumnTitle(columnId);
                    // The CUSIP label switches to the name variant when some row's CUSIP equalled
                    // its name; expiry-like columns take an expiry label chosen by the reverse
                    // flag.
                    if (columnId == ColumnIdEnum.CUSIP) {
                        colLabel = isFund ? TagType.NAME_CUSIP_LABEL.displayName() : TagType.CUSIP_LABEL.displayName();
                    } else if (columnId.isExpiryish()) {
                        boolean trans = !this.model.isReverse();
                        colLabel = Abbreviation.expiryLabel(trans).displayName();
                    }

                    String valueText = jutils.Log.toDisplayString(value);
                    StringBuilder rowHtml = new StringBuilder();
                    rowHtml.append("<tr>");
                    rowHtml.append("<td nowrap>");
                    rowHtml.append(this.formatLabel(colLabel));
                    rowHtml.append("</td>");
                    rowHtml.append("<td>");
                    rowHtml.append("&nbsp;&nbsp;&nbsp;");
                    rowHtml.append("</td>");
                    rowHtml.append("<td align=left nowrap>");
                    rowHtml.append(this.decorateLabel(valueText));
                    rowHtml.append("&nbsp;&nbsp;&nbsp;");
                    rowHtml.append("</td>");
                    rowHtml.append("</tr>");
                    htmlColumns.add(rowHtml);
                    // Estimated width is the bold label plus the plain value plus the spacer; the
                    // widest row sets the block width used in the layout below.
                    maxRowWidth = Math.max(boldMetrics.stringWidth(colLabel) + labelMetrics.stringWidth(valueText) + spacerWidth, maxRowWidth);
                    hasData = true;
                    showLabel = value != SKIP_VALUE;
                }

                if (!showLabel) {
                    this.model.table().removeColumn(columnId);
                } else if (value != SKIP_VALUE && commonByValue == ICommonFieldsSupport.CommonByValue.COMMON
                        || commonByValue == ICommonFieldsSupport.CommonByValue.COMMON_IMPLIED) {
                    // With more than one row, or when ColumnValues deems the value redundant, the
                    // column is removed from the table so the value shown above is not repeated on
                    // every row.
                    if (this.model.columns().size() > 1 || ColumnValues.isRedundant(columnId, value)) {
                        this.model.table().removeColumn(columnId);
                        showLabel = false;
                    }
                }

                // Otherwise the column is put back at its position in columnIds. When
                // showAllColumns is off and the source is not a combo, local symbol is removed and
                // more-contract-info is left to the checks after the loop.
                if (showLabel) {
                    if (showAllColumns || this.model.source() instanceof ComboDefinition) {
                        this.model.table().insertColumn(columnId, this.model.columnIds().indexOf(columnId));
                    } else if (ColumnIdEnum.LOCAL_SYMBOL.equals(columnId)) {
                        this.model.table().removeColumn(columnId);
                    } else if (!ColumnIdEnum.MORE_CONTRACT_INFO.equals(columnId)) {
                        this.model.table().insertColumn(columnId, this.model.columnIds().indexOf(columnId));
                    }
                }
            }

            // Local symbol returns when the model asks for it, undoing any removal in the loop.
            if (!showAllColumns && this.model.showsLocalSymbol()) {
                this.model.table().insertColumn(ColumnIdEnum.LOCAL_SYMBOL, this.model.columnIds().indexOf(ColumnIdEnum.LOCAL_SYMBOL));
            }

            if (hasMoreContractInfo) {
                this.model.table().insertColumn(ColumnIdEnum.MORE_CONTRACT_INFO, this.model.columnIds().indexOf(ColumnIdEnum.MORE_CONTRACT_INFO));
            } else {
                this.model.table().removeColumn(ColumnIdEnum.MORE_CONTRACT_INFO);
            }

            Color foreground = UIManager.getColor("Label.foreground");
            // The table carries the look-and-feel label colour, so the text matches other labels.
            String foregroundHex = ColorUtil.toHex(foreground);
            combined.append("<html>");
            combined.append("<table color='" + foregroundHex + "'>");
            combined.append("<tr>");
            // spread the rows over as many side-by-side columns as fit the panel width
            int columnsAcross = (int)Math.floor(this.getSize().getWidth() / maxRowWidth);
            // Example: width 600 and widest row 200 give 3 blocks; 7 rows give ceil(7/3) = 3 per
            // block, so blocks of 3, 3 and 1. Math.max keeps at least one block when the panel is
            // narrower than a row, e.g. before it has been sized.
            int rowsPerColumn = (int)Math.ceil((double)htmlColumns.size() / (double)Math.max(1, columnsAcross));
            int rowsInColumn = 0;
            Iterator<StringBuilder> htmlIterator = htmlColumns.iterator();

            while(htmlIterator.hasNext()) {
                StringBuilder rowHtml = htmlIterator.next();
                // Each block is a nested table inside one top-aligned cell of the outer row, and
                // it closes when it reaches rowsPerColumn rows.
                if (rowsInColumn == 0) {
                    combined.append("<td valign=top>");
                    combined.append("<table cellpadding='0'>");
                }

                combined.append(rowHtml);
                ++rowsInColumn;
                if (rowsInColumn == rowsPerColumn) {
                    rowsInColumn = 0;
                    combined.append("</table>");
                    combined.append("</td>");
                }
            }

            combined.append("</tr>");
            combined.append("</table>");
            combined.append("</html>");
        }

        // Without any rendered value the pane gets an empty string.
        String htmlText = hasData ? combined.toString() : "";
        this.loadHtml(htmlText);
        // The model is prepared, the table is told its data changed, and the model is finished, in
        // that order, before the CUSIP header is set.
        this.model.prepare();
        this.model.table().fireTableDataChanged();
        this.model.finish();
        this.applyCusipTag(isFund);
    }

    private void applyCusipTag(boolean fund) {
        // Acts only when the model has a CUSIP column; the fund flag chooses the order in which
        // the two CUSIP labels are passed to renameHeader.
        int rdCol = this.model.columnIds().indexOf(ColumnIdEnum.CUSIP);
        if (rdCol >= 0) {
            if (fund) {
                this.model.table().renameHeader(TagType.NAME_CUSIP_LABEL.displayName(), TagType.CUSIP_LABEL.displayName());
            } else {
                this.model.table().renameHeader(TagType.CUSIP_LABEL.displayName(), TagType.NAME_CUSIP_LABEL.displayName());
            }
        }

    }

    /**
     * Hook for subclasses; by default values go into the HTML exactly as given.
     */
    protected String decorateLabel(String text) {
        return text;
    }

    /**
     * Hook for subclasses; labels are bold by default.
     */
    protected String formatLabel(String label) {
        return this.boldText(label);
    }

    protected String boldText(String text) {
        StringBuilder boldText = new StringBuilder();
        boldText.append("<b>");
        boldText.append(text);
        boldText.append("</b>");
        return boldText.toString();
    }

    private void loadHtml(String htmlText) {
        StringReader sr = new StringReader(htmlText);
        // An empty document hides the pane so it shows nothing; a read failure is logged and not
        // rethrown.
        this.textPane.setVisible(jutils.Log.isPresent(htmlText));

        try {
            this.textPane.read(sr, new HTMLDocument());
        } catch (Exception ex) {
            jutils.Log.logError("Unable to load description document", ex);
        }

    }

    @Override
    public Dimension getMaximumSize() {
        // Any width but exactly the preferred height, so a box layout stretches the panel sideways
        // only.
        return new Dimension(2147483647, this.getPreferredSize().height);
    }

    @Override
    public Dimension getMinimumSize() {
        // Can shrink to zero width, but never below the preferred height.
        return new Dimension(0, this.getPreferredSize().height);
    }
}
