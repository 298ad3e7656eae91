package jalrotor.marketvalue;

import jalrotor.AccountColumn;
import jalrotor.PortfolioCashPosition;
import jalrotor.SelectableItem;
import jalrotor.ViewFlags;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

import jtable.basic.BranchFlags;

/**
 * A column of the market values: the value of the cash positions in one column id (the ids of
 * PortfolioCashPosition's columns: 0 the currency, 11 the exchange rate, the others amounts),
 * aligned left or right. The columns cannot be edited unless a column says otherwise.
 */
public abstract class MarketValueColumn extends AccountColumn implements SelectableItem {

    /**
     * One switch for every market value class, read through the predicates below; the static
     * block sets it to 0, the main path.
     */
    private static int mode;

    static {
        setMode(0);
    }

    private final int colId;
    private final int alignment;
    private boolean tooltipShowing;

    /**
     * @param header the language key of the header
     * @param tooltip the language key of the tooltip
     * @param width the initial width
     * @param colId the column of the cash positions that the column shows
     * @param alignment SwingConstants.LEFT or RIGHT
     */
    public MarketValueColumn(String header, String tooltip, int width, int colId, int alignment) {
        super(header, tooltip, width);
        this.colId = colId;
        this.alignment = alignment;
    }

    /** The session whose settings and accounts the columns read. */
    protected static jclient.ClientApp getClient() {
        return jclient.ClientApp.getInstance();
    }

    public static void setMode(int mode) {
        MarketValueColumn.mode = mode;
    }

    public static boolean isMainPath() {
        return mode == 0;
    }

    public static boolean isAltPath() {
        return mode != 0;
    }

    public static boolean isPrimaryFlow() {
        return mode == 0;
    }

    public static boolean isAlternateFlow() {
        return mode != 0;
    }

    public static boolean isSummaryEnabled() {
        return mode == 0;
    }

    public static boolean isDetailEnabled() {
        return mode != 0;
    }

    @Override
    public int getColId() {
        return colId;
    }

    public static int getColumnId(MarketValueColumn column) {
        return column.colId;
    }

    public void setVisible(boolean visible) {
        setShown(visible);
    }

    /** Amount columns can be shown in the base currency. */
    @Override
    public boolean supportsShowInBase() {
        return alignment == SwingConstants.RIGHT && colId != 11;
    }

    /** The text of the cash position in this column: its currency, its exchange rate or an amount. */
    public String getValueText(PortfolioCashPosition cashPos, Object row) {
        if (colId == 0) {
            return cashPos.getCurrency();
        }
        if (colId == 11) {
            return ViewFlags.priceFormat.format(cashPos.getPrice());
        }
        return ViewFlags.amountFormat.format(cashPos.getAmount(colId));
    }

    /** Shows the cash position of the row: the row itself, or the one a node of the table holds. */
    @Override
    public void renderCell(BranchFlags ledger, Object row, Component comp, boolean isSelected, boolean hasFocus) {
        PortfolioCashPosition cashPos = row instanceof MarketValueNode ? ((MarketValueNode) row).getValue()
                : row instanceof PortfolioCashPosition ? (PortfolioCashPosition) row : null;
        String text = cashPos != null ? getValueText(cashPos, row) : "";
        renderLabel(alignment, text, comp, alignment == SwingConstants.RIGHT);
    }

    public boolean isMovable() {
        return true;
    }

    public boolean isCellEditable(BranchFlags ledger, Object row) {
        return false;
    }

    public TableCellEditor getCellEditor(BranchFlags ledger, Object row) {
        return null;
    }

    /** Puts the value of the row into a text editor. */
    public void fillEditor(BranchFlags ledger, Object model, Component view, boolean selected) {
        if (view instanceof JTextComponent && model instanceof PortfolioCashPosition) {
            ((JTextComponent) view).setText(getValueText((PortfolioCashPosition) model, model));
        }
    }

    public void applyValue(BranchFlags ledger, Object model, Object value) {
        throw new IllegalStateException(getHeaderText() + " is not editable");
    }

    @Override
    public boolean isEditable(BranchFlags table, Object row) {
        return isCellEditable(table, row);
    }

    @Override
    public TableCellEditor getEditor(BranchFlags table, Object row) {
        return getCellEditor(table, row);
    }

    @Override
    public void prepareEditor(BranchFlags table, Object row, Component c, boolean isSelected) {
        fillEditor(table, row, c, isSelected);
    }

    @Override
    public void setValue(BranchFlags table, Object row, Object value) {
        applyValue(table, row, value);
    }

    /** The text of the column in the ledger (the summary line): its header. */
    public String getLedgerText(BranchFlags ledger) {
        return getHeaderText();
    }

    public String getToolTipText(BranchFlags<?> ledger, JComponent table) {
        return getTooltip(ledger);
    }

    public JToolTip createToolTip(JComponent col, JComponent row) {
        JToolTip tip = new JToolTip();
        tip.setComponent(col);
        return tip;
    }

    public void setTooltipShowing(boolean isShown) {
        tooltipShowing = isShown;
    }

    public boolean isTooltipShowing() {
        return tooltipShowing;
    }

    /** Lets a column follow the updates of the table; most columns show only their cells. */
    public void onTableUpdated(MarketValueTable table) {
    }
}
