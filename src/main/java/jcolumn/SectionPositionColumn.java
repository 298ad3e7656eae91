package jcolumn;

import feature.selector.Selector;
import java.awt.Component;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import jclient.GroupRow;
import jclient.PortfolioRow;
import jclient.Position;
import jclient.PositionEntry;
import jclient.Row;
import jclient.SleeveRow;
import jclient.TableFrame;
import jtable.basic.BasicTable;
import jtable.basic.BranchFlags;
import jtable.basic.MouseHandler;
import jtable.basic.RowCollection;
import jtable.basic.RowList;
import javax.swing.JLabel;
import jclient.RowBase;

import brokerage.PortfolioView;

import portfolio.model.PortfolioModel;

/**
 * A column of the portfolio section: it shows a value of each position, sums it over the rows of
 * a summary row, and renders portfolio, group and sleeve rows. Subclasses give the position
 * value through positionValue; the base sums and formats it.
 */
public class SectionPositionColumn extends TickerColumn implements jclient.ValueColumn {

    private int linkedColumn = -1;

    public SectionPositionColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, fieldCode, category == null ? ColumnDefaults.DEFAULT : category);
    }

    public SectionPositionColumn(int id, int fieldCode) {
        this(id, fieldCode, null);
    }

    /** Sums the column's position values over the rows, skipping excluded rows and NaN. */
    public static double sum(RowCollection<Position> rows, SectionPositionColumn column, boolean byMonth) {
        double total = 0;
        for (int i = 0; i < rows.size(); i++) {
            Position position = rows.get(i);
            if (position == null || column.isExcluded(position)) {
                continue;
            }
            double value = column.positionValue(position, byMonth);
            if (!Double.isNaN(value) && value != Double.MAX_VALUE) {
                total += value;
            }
        }
        return total;
    }

    // ---- links and layout ----------------------------------------------------------------

    /** The column shown together with this one. */
    public void setLinkedColumn(int id) {
        this.linkedColumn = id;
    }

    public int getLinkedColumn() {
        return linkedColumn;
    }

    @Override
    public int[] getLinkedIds() {
        return linkedColumn < 0 ? new int[0] : new int[] {linkedColumn};
    }

    protected boolean isLayoutEnabled() {
        return isInEnabledLayout();
    }

    public void setColumnLayout(TableFrame frame, Layout layout, int position) {
        setLayout(layout);
        setOrder(position);
    }

    /** The portfolio the application shows. */
    public static PortfolioView getPortfolio() {
        return app().getPortfolio();
    }

    public static PortfolioModel portfolioModel() {
        return app().getModel().getPortfolioModel();
    }

    // ---- values --------------------------------------------------------------------------

    /**
     * The values of the row's position: the row's own, else those that the portfolio keeps for the
     * row's account and contract (ClientApp.getPositionValuesStore); null for none.
     */
    public static talrenex.PositionValues valuesOf(Position position) {
        if (position instanceof talrenex.PositionValues) {
            return (talrenex.PositionValues) position;
        }
        jclient.Instrument2 instrument = position == null ? null : position.getInstrument();
        return jclient.Instrument2.isEmpty(instrument) ? null : app().getPositionValuesStore().find(position.getAccountSpec(), instrument.getConid());
    }

    /** What read takes from the row's position values (valuesOf); NaN for a row without values. */
    public static double valueOf(Position position, java.util.function.ToDoubleFunction<talrenex.PositionValues> read) {
        talrenex.PositionValues values = valuesOf(position);
        return values == null ? Double.NaN : read.applyAsDouble(values);
    }

    /** The value of a position; subclasses compute it, the base has none. */
    protected double positionValue(Position position, boolean byMonth) {
        return Double.NaN;
    }

    public double rawQuantity(Position position) {
        return positionValue(position, false);
    }

    public double rowValue(RowBase row, boolean byMonth) {
        return row instanceof Position ? positionValue((Position) row, byMonth) : Double.NaN;
    }

    /** The value of an account's entry under a position; subclasses compute it, the base has none. */
    protected double entryValue(PositionEntry entry) {
        return Double.NaN;
    }

    protected double getPositionValue(PortfolioRow row, boolean aggregated) {
        return row instanceof Position ? positionValue((Position) row, aggregated) : Double.NaN;
    }

    /** The row's position value. */
    @Override
    public double getNumericValue(Position position) {
        return positionValue(position, false);
    }

    public double getValueOf(SleeveRow row) {
        return row instanceof Position ? positionValue((Position) row, false) : Double.NaN;
    }

    public Object getCellValue(PortfolioRow row) {
        double value = getPositionValue(row, isAggregate());
        return Double.isNaN(value) ? null : Double.valueOf(value);
    }

    /** The value of a summary row: the sum over its rows. */
    public double summaryValue(Row row, RowCollection<Position> rows, boolean byMonth) {
        return sum(rows, this, byMonth);
    }

    /** The value of a group: the sum of the position values of its rows. */
    public double computeValue(GroupRow group, RowList<PortfolioRow> rows, boolean current, boolean checkNaW) {
        double total = 0;
        for (int i = 0; i < rows.size(); i++) {
            double value = getPositionValue(rows.get(i), !current);
            if (Double.isNaN(value)) {
                if (checkNaW) {
                    return Double.NaN;
                }
                continue;
            }
            total += value;
        }
        return total;
    }

    /** The value of a group the column cannot sum: there is none. */
    public double computeValueUnsupported(GroupRow group, RowList<PortfolioRow> rows, boolean current) {
        return Double.NaN;
    }

    protected String formatValue(PortfolioRow row, double value) {
        return formatValue(value);
    }

    /** Rows that are no data rows, or are hidden, add nothing to sums. */
    public boolean isExcluded(Position position) {
        return !isDataRow(position) || isIgnored(position);
    }

    /** How the holder's combo legs are valued; NONE when there is no holder. */
    public static feature.combo.position.ComboPositionAggregation aggregationOf(feature.combo.position.ComboPositionHolder holder) {
        return holder == null ? feature.combo.position.ComboPositionAggregation.NONE : holder.getAggregation();
    }

    public static boolean isIgnored(Position position) {
        return position == null || position.isHidden();
    }

    protected boolean hasSummary() {
        return true;
    }

    protected boolean isAggregate() {
        return false;
    }

    public boolean isNumeric() {
        return true;
    }

    public boolean isPercentBased() {
        return false;
    }

    public boolean appliesTo(Row row) {
        return row instanceof Position && isDataRow((Position) row);
    }

    public boolean isActive(Object value) {
        return value instanceof Position && isDataRow((Position) value);
    }

    public boolean isActiveAt(Object value, MouseEvent event) {
        return isActive(value);
    }

    public Selector getSelector() {
        return null;
    }

    public Object getNotifyRule(Object row) {
        return getCellDelayNotifyRule(row);
    }

    // ---- texts ---------------------------------------------------------------------------

    public String getDisplayText(BranchFlags model) {
        return getHeaderText();
    }

    public String headerTextFor(JComponent component) {
        return getHeaderText();
    }

    public String getToolTipText(BranchFlags model, Object value, MouseEvent event) {
        return getToolTip(model, value, event);
    }

    public String getTooltip(BasicTable table) {
        return tooltipText();
    }

    public String getTooltipText(BasicTable table, Object value, MouseEvent event) {
        return getTooltip(table);
    }

    // ---- rendering -----------------------------------------------------------------------

    public TableCellRenderer getRenderer(BasicTable table) {
        return null;
    }

    public void customizeRenderer(BranchFlags model, Object value, Component component, boolean selected, boolean focused) {
        renderCell(model, value, component, selected, focused);
    }

    public void decorate(PositionEntry entry, Component component) {
        decorate(component);
    }

    public void renderCell(PortfolioRow row, boolean selected, Component component) {
        showText(component, getCellValue(row), row);
    }

    public void prepareRenderer(GroupRow row, boolean selected, Component component) {
        decorate(component);
    }

    public void initComponent(SleeveRow row, Component component) {
        double value = getValueOf(row);
        showText(component, Double.isNaN(value) ? null : Double.valueOf(value), null);
    }

    public void renderValue(BasicTable table, Object value, Component component, boolean selected, boolean focused) {
        showText(component, value, null);
    }

    private void showText(Component component, Object value, PortfolioRow row) {
        if (component instanceof JLabel) {
            String text = value instanceof Number ? formatValue(row, ((Number) value).doubleValue())
                    : value == null ? "" : value.toString();
            ((JLabel) component).setText(text);
        }
        decorate(component);
    }

    // ---- editing and mouse ---------------------------------------------------------------

    public TableCellEditor getEditor(BranchFlags model, Object value) {
        return isEditable(model, value) ? (cellEditor != null ? cellEditor : m_editor) : null;
    }

    public void prepareEditor(BranchFlags model, Object value, Component control, boolean selected) {
        if (control instanceof JLabel && value instanceof Position) {
            Object shown = getValue((Position) value);
            ((JLabel) control).setText(shown == null ? "" : shown.toString());
        }
    }

    /** Takes an edited value; position values come from the portfolio, so the table refreshes. */
    public void setCellValue(BranchFlags model, Object value, Object newValue) {
        setValue(model, value, newValue);
    }

    public void handleMouse(MouseHandler handler, boolean updateSelection, Object value, MouseEvent event) {
        onCellClicked(null, value, event);
    }
}
