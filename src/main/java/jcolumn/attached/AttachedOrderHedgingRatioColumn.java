/*
 * Editable column that holds the hedging ratio of an attached order. Double.MAX_VALUE means
 * "unset": setValue stores it for blank input and getValue shows it as an empty cell. The column's
 * visibility and editability come from the HedgingRatio key's checks on the order. A negative
 * entry is rejected: an error is shown, a follow-up AttachedOrderHedgingRatioTask is queued, and
 * the order is left untouched. init registers the column under its fixed id and queues
 * AttachedOrderHedgingRatioInit on the event thread.
 */
package jcolumn.attached;

import trader.permticket.flowline.IFlowLineOrderColumn;
import norrivio.attribs.hedging.HedgingRatio;

import java.awt.Component;
import java.awt.Window;

import javax.swing.table.TableCellEditor;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Position;

import jcolumn.Layout;
import jcolumn.OrderColumn;
import jcolumn.ColumnDefaults;

import jtable.basic.BranchFlags;

import jutils.Log;

import trader.common.ColumnGroup;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.extendedentry.attached.AttachedOrderTableModel;
import trader.permticket.flowline.FlowLineColumn;

import twslaunch.trader.common.tag.Tag;

public class AttachedOrderHedgingRatioColumn extends OrderColumn implements FlowLineColumn {

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public String getGroupKey() {
        return ColumnGroup.ATTACHED_ORDER.getKey();
    }

    @Override
    public TagDescription getTag() {
        return TagType.HEDGING_RATIO;
    }

    @Override
    public IFlowLineOrderColumn.FlowLineDecoration getFlowLineDecoration() {
        return IFlowLineOrderColumn.FlowLineDecoration.NONE;
    }

    public AttachedOrderHedgingRatioColumn() {
        // The id 3914 passed here is the same one init forces.
        super(3914, ColumnDefaults.DEFAULT);
        setWidth(50);
    }

    @Override
    public void init(ClientApp clientApp, Layout tp, int ix) {
        // the column always registers under its own id
        super.init(clientApp, tp, 3914);

        setHeader(TagType.HEDGING_RATIO.getText());
        setTooltip(TagType.HEDGING_RATIO.getText());
        Log.runOnEdt(new AttachedOrderHedgingRatioInit(this));
    }

    @Override
    public boolean isVisibleFor(Position node) {
        OpenOrder oo = getOrder(node);

        // Visibility comes entirely from whether the hedging ratio attribute applies to the order.
        return HedgingRatio.KEY.isApplicable(oo);
    }

    @Override
    public boolean isCellEditable(BranchFlags table, Object node) {
        // Unlike the beta column, the node is cast without a type check, so a non-Position node
        // throws ClassCastException.
        OpenOrder oo = getOrder(((Position) node));

        boolean ub = HedgingRatio.KEY.isEditable(oo);

        return ub;
    }

    @Override
    public void setValue(BranchFlags table, Object node, Object obj) {
        String[] options = AttachedOrderSideColumn.getOptions();

        double d = 0;
        OpenOrder oo = getOrder((Position) node);

        boolean guard = obj instanceof String;
        if (options != null && guard) {
            guard = Log.isNotEmpty(((String) obj));
        }

        if (guard) {
            // Non-numeric text such as "x" makes parseDouble throw NumberFormatException, which
            // this method does not catch.
            d = Double.parseDouble(((String) obj));
        } else {
            // no value entered: ratio is unset
            d = Double.MAX_VALUE;
        }

        if (options != null) {
            // Example: "-0.5" parses to -0.5, so the error is shown and the method returns before
            // the ratio is stored or the order is marked modified. "0" is accepted.
            if (d < 0) {
                // negative ratios are rejected: report and restore the editor later
                Component tradingDesk = (Component) ((AttachedOrderTableModel) table).getTable();
                Window wnd = Log.getWindow(tradingDesk);
                String txt = TagType.NEGATIVE_VALUE.format(new Tag[]{TagType.HEDGING_RATIO});

                Log.showError(wnd, txt);
                // The follow-up task gets the order, node, message and window, and runs after the
                // current event finishes.
                Log.runLater(new AttachedOrderHedgingRatioTask(this, oo, node, txt, wnd));
                return;
            }
            oo.getAttributes().setHedgingRatio(d);
        }
        oo.setModified(true);
    }

    @Override
    public Object getValue(Position node) {
        OpenOrder oo = getOrder(node);
        String[] options = AttachedOrderSideColumn.getOptions();
        double hr = oo.getAttributes().getHedgingRatio();

        if (options != null) {
            if (hr == Double.MAX_VALUE) {
                // The unset sentinel becomes null so the cell shows as empty instead of a huge
                // number.
                return null;
            }
        }
        return Log.format(hr);
    }

    static void installEditor(AttachedOrderHedgingRatioColumn column, TableCellEditor editor) {
        column.setCellEditor(editor);
    }
}
