package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jclient.OptionQuote;
import jclient.Position;
import jclient.PositionEntry;
import jclient.QuoteRow;
import jclient.Row;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataUnit;

import jcolumn.sort.SortSpec;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;
import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.RowCollection;

import scanner.ScannerRow;

/**
 * A column of the market data row: it shows a value of the row's quote. fieldCode names the
 * market data field the column shows; the precision level sets the decimals of its numbers.
 */
public class TickerColumn extends Column implements SharedTickerColumn {

    private final int fieldCode;
    private int m_precisionLevel = 2;
    private boolean editable;

    public TickerColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, category);
        this.fieldCode = fieldCode;
    }

    public TickerColumn(int id, int fieldCode) {
        this(id, fieldCode, ColumnDefaults.DEFAULT);
    }

    /** How the quote of the row is read: with the preference that the row, as subscriber, allows. */
    public static KeepAlivePreference getKeepAlivePreference(Object row) {
        return KeepAlivePreference.resolve(row);
    }

    /** The key under which the row's quote is kept. */
    public static Object getKey(Object row) {
        return row instanceof Position ? ((Position) row).getKey() : null;
    }

    public static Object getTicker(Object row) {
        return getKey(row);
    }

    public int getFieldCode() {
        return fieldCode;
    }

    @Override
    public int getSharedColumnId() {
        return getId();
    }

    /** An unmodifiable list of the given market data units. */
    protected static List<MarketDataUnit> unitList(MarketDataUnit... units) {
        return Collections.unmodifiableList(Arrays.asList(units));
    }

    protected static List<MarketDataUnit> listOf(MarketDataUnit... units) {
        return unitList(units);
    }

    protected static List<MarketDataUnit> toUnitList(MarketDataUnit... units) {
        return unitList(units);
    }

    protected static List<MarketDataUnit> unitsOf(MarketDataUnit... units) {
        return unitList(units);
    }

    /** The market data units the column needs. */
    public List<MarketDataUnit> getUnits() {
        return Collections.emptyList();
    }

    // ---- quotes --------------------------------------------------------------------------

    /** True for a data row with an instrument that has quotes. */
    public static boolean isQuotable(Position position) {
        return isDataRow(position) && position.getInstrument() != null;
    }

    /** The quote of the row's instrument, or null for a row without one. */
    public static OptionQuote getQuote(Position position) {
        if (!isQuotable(position)) {
            return null;
        }
        return position.getInstrument().getQuote();
    }

    public static OptionQuote getOptionQuote(Position position) {
        return getQuote(position);
    }

    public static OptionQuote getPositionQuote(Position position) {
        return getQuote(position);
    }

    /** The quote the rates of a row are read from: the quote of the row's contract. */
    public static OptionQuote getRateQuote(Position position) {
        return getQuote(position);
    }

    /** Restores the colors of a rendered cell to the layout's. */
    public void resetColors(Component component) {
        Layout layout = getLayout();
        if (component != null && layout != null) {
            component.setBackground(layout.getBackgroundColor());
            component.setForeground(layout.getForegroundColor());
        }
    }

    public String getLabel() {
        return getHeaderText();
    }

    // ---- values --------------------------------------------------------------------------

    /** The numeric value of a scanner row, or null when the column shows none. */
    public Double getValue(ScannerRow row) {
        Object value = getValue((Position) (Object) row);
        return value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : null;
    }

    @Override
    public Object getDisplayValue(QuoteRow row) {
        return row instanceof Position ? getDisplayValue((Position) row) : null;
    }

    public Object getDisplayValue(Position position) {
        Object value = getValue(position);
        return value instanceof Number ? formatValue(((Number) value).doubleValue()) : value;
    }

    /** The number with the column's precision; NaN and infinities give an empty text. */
    public String formatValue(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "";
        }
        StringBuilder pattern = new StringBuilder("#,##0");
        if (m_precisionLevel > 0) {
            pattern.append('.');
            for (int i = 0; i < m_precisionLevel; i++) {
                pattern.append('0');
            }
        }
        return new DecimalFormat(pattern.toString()).format(value);
    }

    public int getPrecisionLevel() {
        return m_precisionLevel;
    }

    public void setPrecisionLevel(int level) {
        this.m_precisionLevel = level;
    }

    public void setPrecision(int level) {
        setPrecisionLevel(level);
    }

    /** Index of the column's metric among the table's row metrics. */
    public int getMetricIndex() {
        return getId();
    }

    /** The range the column's metric is measured in; null for a column without one. */
    public MetricRange getMetricRange() {
        return null;
    }

    public Object metricRange() {
        return getMetricRange();
    }

    // ---- sorting -------------------------------------------------------------------------

    /** The value rows are sorted by: the numeric value, or 0 when there is none. */
    public double positionSortValue(Position position, boolean ascending) {
        Object value = getValue(position);
        return value instanceof Number ? ((Number) value).doubleValue() : 0d;
    }

    /** The value of a summary row: the sum of the sort values of its rows. */
    public double getPositionValue(Row row, RowCollection<Position> rows, boolean flip) {
        double total = 0;
        for (int i = 0; i < rows.size(); i++) {
            double value = positionSortValue(rows.get(i), true);
            if (!Double.isNaN(value)) {
                total += value;
            }
        }
        return total;
    }

    public double rowSortValue(Row row, RowCollection rows, boolean ascending) {
        return row instanceof Position ? positionSortValue((Position) row, ascending) : 0d;
    }

    /** Orders rows by their sort value, smallest first; the table applies the direction. */
    public Comparator<Position> getComparator(SortSpec spec) {
        return new Comparator<Position>() {
            @Override
            public int compare(Position a, Position b) {
                return Double.compare(positionSortValue(a, true), positionSortValue(b, true));
            }
        };
    }

    // ---- layout --------------------------------------------------------------------------

    public boolean getAttribute() {
        return false;
    }

    public boolean isMovable() {
        return !isFixedWidth();
    }

    public boolean isFixedWidth() {
        return getMinimumWidth() == getMaximumWidth();
    }

    public int getMinimumWidth() {
        return 15;
    }

    public int getMaximumWidth() {
        return Integer.MAX_VALUE;
    }

    // ---- rendering -----------------------------------------------------------------------

    public TableCellRenderer getRenderer(BranchFlags flags) {
        return null;
    }

    public TableCellRenderer getCellRenderer(BranchFlags flags) {
        return getRenderer(flags);
    }

    public TableCellRenderer cellRenderer(BranchFlags flags) {
        return getCellRenderer(flags);
    }

    /**
     * How delayed or frozen data may color the cell (an IColumn cell coloring rule). Columns
     * name the rule in different forms, so the base declares it as Object.
     */
    public Object getCellColoringRule(Object row) {
        return IColumn.CellColoringRule.FROZEN_BG_ALLOWED;
    }

    public Object getColoringRule(Object row) {
        return getCellColoringRule(row);
    }

    public Object cellColoringRule(Object row) {
        return getCellColoringRule(row);
    }

    /** Whether the cell tells that its data is delayed (an IColumn delay notify rule). */
    public Object getCellDelayNotifyRule(Object row) {
        return IColumn.CellDelayDataNotifyRule.NOTIFY;
    }

    public Object getCellDelayDataNotifyRule(Object row) {
        return getCellDelayNotifyRule(row);
    }

    public Object cellDelayNotifyRule(Object row) {
        return getCellDelayNotifyRule(row);
    }

    public String headerText(BranchFlags flags) {
        return getHeaderText();
    }

    /** Shows the row's value in a component outside the table. */
    public void updateComponent(Position position, boolean forCalculation, Component component) {
        if (component instanceof JLabel) {
            Object value = getDisplayValue(position);
            ((JLabel) component).setText(value == null ? "" : value.toString());
        }
    }

    public String cellToolTip(BranchFlags flags, Object row, MouseEvent event) {
        return getToolTip(flags, row, event);
    }

    /** Shows the cell's value as text with the column's alignment and colors. */
    public void renderCell(BranchFlags flags, Object row, Component component, boolean selected, boolean focused) {
        if (component instanceof JLabel) {
            Object value = row instanceof Position ? getDisplayValue((Position) row) : row;
            ((JLabel) component).setText(value == null ? "" : value.toString());
        }
        decorate(component);
    }

    /** The table's cell of the row shows the column's value of it. */
    @Override
    public void prepareRenderer(BranchFlags flags, Object row, Component component, boolean selected, boolean focused) {
        renderCell(flags, row, component, selected, focused);
    }

    /** Shows the given text, already formatted for the row, with the column's alignment and colors. */
    public void renderText(Component component, boolean selected, Row row, String text) {
        if (component instanceof JLabel) {
            ((JLabel) component).setText(text == null ? "" : text);
        }
        decorate(component);
    }

    /** Prepares the rendered component for the row. */
    public void prepareRenderer(Position position, boolean selected, Component renderer) {
        renderCell(null, position, renderer, selected, false);
    }

    public void formatRenderer(BranchFlags flags, Object value, Component component, boolean selected, boolean focused) {
        renderCell(flags, value, component, selected, focused);
    }

    public void decorate(BranchFlags flags, Object value, Component component, boolean focused, boolean frozen) {
        decorate(component);
    }

    public void renderRow(Row row, boolean selected, Component component) {
        renderCell(null, row, component, selected, false);
    }

    /** Renders a position's cell; the base column shows its display value. */
    public void renderPosition(Position position, boolean selected, Component component) {
        renderCell(null, position, component, selected, false);
    }

    /** Decorates a rendered cell: positions are rendered through renderPosition. */
    public void decorateCell(BranchFlags flags, Object cell, Component component, boolean selected, boolean focused) {
        if (cell instanceof Position) {
            renderPosition((Position) cell, selected, component);
        } else {
            renderCell(flags, cell, component, selected, focused);
        }
    }

    /** The rule applied to each rendered cell after the column rendered it. */
    public jtable.basic.ColumnRenderer getCellRenderRule() {
        return jtable.basic.ColumnRenderer.DEFAULT;
    }

    /** The tooltip of one cell; by default the column's tooltip for the cell. */
    public String getCellToolTipText(BranchFlags flags, Object cell, MouseEvent event) {
        return getToolTipText(flags, cell, event);
    }

    /** The row's value as a number; NaN when it is not a number. */
    protected double getNumericValue(Position position) {
        Object value = position == null ? null : getValue(position);
        return value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
    }

    /** The numeric value; tickerOnly asks for the market value without position adjustments. */
    public double getNumericValue(Position position, boolean tickerOnly) {
        return getNumericValue(position);
    }

    /** True for columns whose values come from the portfolio rather than market data. */
    public boolean isPortfolioColumn() {
        return false;
    }

    /** The ids of older columns this column replaces in saved layouts; none by default. */
    public int[] getReplacedColumnIds() {
        return new int[0];
    }

    /** The width the column wants in the table. */
    public int preferredWidth(javax.swing.JTable table) {
        return getWidth();
    }

    /** The value of the row's cell. */
    public Object valueOf(Position position) {
        return getValue(position);
    }

    /** The renderer of the column header. */
    public TableCellRenderer headerRenderer() {
        return getHeaderRenderer();
    }

    /** Called when the mouse moves over a cell of the column; the base column does not react. */
    public void mouseMoved(BranchFlags flags, Object value, MouseEvent event) {
    }

    /** The tooltip of a cell. */
    public String toolTipText(BranchFlags flags, Object value, MouseEvent event) {
        return getToolTipText(flags, value, event);
    }

    /** The feature (or selector) the column belongs to; none by default. */
    public Object getSelector() {
        return null;
    }

    public void renderEntry(PositionEntry entry, Component component) {
        renderCell(null, entry, component, false, false);
    }

    // ---- mouse and editing ---------------------------------------------------------------

    public void handleClick(BranchFlags flags, Object row, MouseEvent event) {
        onCellClicked(flags, row, event);
    }

    public void handleMouseClick(BranchFlags flags, Object row, MouseEvent event) {
        onCellClicked(flags, row, event);
    }

    /** Called when a cell of the column is clicked; the base column does not react. */
    public void onCellClicked(BranchFlags flags, Object row, MouseEvent event) {
        if (getLayout() != null && event != null && event.getClickCount() > 1) {
            getLayout().refresh();
        }
    }

    public boolean isApplicable(Position position) {
        return isDataRow(position);
    }

    public boolean isApplicable(BranchFlags flags, Object row) {
        return row instanceof Position && isDataRow((Position) row);
    }

    public boolean isEditable(BranchFlags flags, Object row) {
        return editable && isApplicable(flags, row);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** Ticker values come from market data; a typed value is not kept. */
    public void setValue(BranchFlags flags, Object row, Object value) {
        if (getLayout() != null) {
            getLayout().refresh();
        }
    }
}
