package jcolumn.attached;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Position;

import jcolumn.ColumnDefaults;
import jcolumn.Layout;
import jcolumn.OrderColumn;

import jtable.basic.BranchFlags;

import jutils.Log;

import veldaren.ChoiceComboBox;

/**
 * Side cell of an attached order, edited by picking buy or sell from a combo. The combo, its
 * renderer and the editor are built by AttachedOrderSideInit once the column is configured.
 */
public class AttachedOrderSideColumn extends OrderColumn {

    private static final int COLUMN_ID = 3911;

    /** The sides offered, in the order of the combo. */
    private static final String[] SIDE_CHOICES = {"BUY", "SELL"};

    /** Runtime switches shared by the attached-order columns; null in a normal run. */
    private static String[] flags;

    private transient ChoiceComboBox<String> sideCombo;
    private transient TableCellRenderer sideRenderer;

    public AttachedOrderSideColumn() {
        super(COLUMN_ID, ColumnDefaults.DEFAULT);
        setDefaultWidth(40);
    }

    public static String[] getFlags() {
        return flags;
    }

    public static void setFlags(String[] values) {
        flags = values;
    }

    public static String[] getOptions() {
        return flags;
    }

    public static String[] getSideChoices() {
        return SIDE_CHOICES.clone();
    }

    static ChoiceComboBox<String> getSideCombo(AttachedOrderSideColumn column) {
        return column.sideCombo;
    }

    static void setSideCombo(AttachedOrderSideColumn column, ChoiceComboBox<String> combo) {
        column.sideCombo = combo;
    }

    static void setSideRenderer(AttachedOrderSideColumn column, TableCellRenderer renderer) {
        column.sideRenderer = renderer;
    }

    static void setCellEditor(AttachedOrderSideColumn column, TableCellEditor editor) {
        column.setCellEditor(editor);
    }

    @Override
    public void configure(ClientApp app, Layout layout, int id) {
        super.configure(app, layout, COLUMN_ID);
        setEditable(true);
        Log.runLater(new AttachedOrderSideInit(this));
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public TableCellRenderer getCellRenderer(BranchFlags flags) {
        return sideRenderer;
    }

    /** The side of the row's order as "BUY" or "SELL"; null for a row without an order. */
    @Override
    public Object getValue(Position position) {
        OpenOrder order = getOrder(position);
        if (OpenOrder.isInvalid(order)) {
            return null;
        }
        return order.isSellSide() ? SIDE_CHOICES[1] : SIDE_CHOICES[0];
    }

    @Override
    public boolean acceptsValue(Object value, Position position) {
        return value != null && !OpenOrder.isInvalid(getOrder(position))
                && (SIDE_CHOICES[0].equals(value) || SIDE_CHOICES[1].equals(value));
    }

    /** Sets the side of the row's order: 'S' for sell, 'B' for buy. */
    @Override
    public void applyValue(BranchFlags branch, Object row, Object value) {
        OpenOrder order = getOrder((Position) row);
        order.setSide(SIDE_CHOICES[1].equals(value) ? 'S' : 'B');
        if (getLayout() != null) {
            getLayout().refresh();
        }
    }
}
