package jcolumn.attached;

import javax.swing.table.TableCellEditor;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Position;

import jcolumn.ColumnDefaults;
import jcolumn.Layout;
import jcolumn.OrderColumn;
import jcolumn.style.StyleDecoratedRenderer;

import jutils.Log;

import veldaren.ItemComboBox;

/**
 * The contract that hedges the row's order against its currency risk, picked from a combo that
 * AttachedOrderFxHedgingInit builds once the column is configured.
 */
public class AttachedOrderFxHedgingContractColumn extends OrderColumn {

    private static final int COLUMN_ID = 3917;

    private transient ItemComboBox contractBox;

    public AttachedOrderFxHedgingContractColumn() {
        super(COLUMN_ID, ColumnDefaults.DEFAULT);
        setDefaultWidth(60);
    }

    static ItemComboBox getContractBox(AttachedOrderFxHedgingContractColumn column) {
        return column.contractBox;
    }

    static void setContractBox(AttachedOrderFxHedgingContractColumn column, ItemComboBox box) {
        column.contractBox = box;
    }

    static void setCellEditor(AttachedOrderFxHedgingContractColumn column, TableCellEditor editor) {
        column.setCellEditor(editor);
    }

    @Override
    public void configure(ClientApp app, Layout layout, int id) {
        super.configure(app, layout, COLUMN_ID);
        setEditable(true);
        Log.runLater(new AttachedOrderFxHedgingInit(this));
    }

    /** The description of the hedge order's contract; none for an order without a hedge. */
    @Override
    public Object getValue(Position position) {
        OpenOrder order = getOrder(position);
        OpenOrder hedge = OpenOrder.isEmpty(order) ? null : order.getHedgeOrder();
        return OpenOrder.isEmpty(hedge) ? null : StyleDecoratedRenderer.getTextContractDesc(hedge.getContract());
    }
}
