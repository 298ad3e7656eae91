/*
 * Editable column that holds a user beta for an attached order. Double.MAX_VALUE marks "no beta".
 * setValue stores it for blank input, prepareEditor shows it as an empty field, and getValue
 * replaces it with the system beta looked up from the details registry, returning null when that
 * is also unset. The column shows only when both the user and the system beta keys apply to the
 * order. init registers the column under its fixed id and queues AttachedOrderBetaInit on the
 * event thread; the static installEditor lets code in this package set the cell editor.
 */
package jcolumn.attached;

import trader.permticket.flowline.IFlowLineOrderColumn;
import norrivio.attribs.hedging.SystemBetaHolder;
import norrivio.attribs.hedging.UserBeta;

import java.awt.Component;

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
import trader.common.document.JtsTextField;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.permticket.flowline.FlowLineColumn;

public class AttachedOrderBetaColumn extends OrderColumn implements FlowLineColumn {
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
        return TagType.BETA;
    }

    @Override
    public IFlowLineOrderColumn.FlowLineDecoration getFlowLineDecoration() {
        return IFlowLineOrderColumn.FlowLineDecoration.NONE;
    }

    public AttachedOrderBetaColumn() {
        // The id 3915 passed here is the same one init forces, whatever index the layout supplies.
        super(3915, ColumnDefaults.DEFAULT);
        setWidth(50);
    }

    @Override
    public void init(ClientApp clientApp, Layout tp, int ix) {
        // the column always registers under its own id
        super.init(clientApp, tp, 3915);

        setHeader(TagType.BETA.getText());
        setTooltip(TagType.BETA.getText());
        // Further setup is queued onto the event dispatch thread rather than done in init.
        Log.runOnEdt(new AttachedOrderBetaInit(this));
    }

    @Override
    public boolean isVisibleFor(Position node) {
        String[] options = AttachedOrderSideColumn.getOptions();
        OpenOrder oo = getOrder(node);

        // Both keys must apply to the order; if the user beta key does not apply, the system beta
        // key is not checked.
        boolean guard = UserBeta.KEY.isApplicable(oo);
        if (options != null) {
            if (!guard) {
                return false;
            }
            guard = SystemBetaHolder.KEY.isApplicable(oo);
        }

        return guard;
    }

    @Override
    public boolean isCellEditable(BranchFlags table, Object node) {
        String[] options = AttachedOrderSideColumn.getOptions();
        // Nodes that are not Position rows are never editable.
        boolean guard = node instanceof Position;
        if (options != null) {
            if (!guard) {
                return false;
            }
            guard = UserBeta.KEY.isEditable(getOrder(((Position) node)));
        }
        return guard;
    }

    @Override
    public void prepareEditor(BranchFlags table, Object node, Component c, boolean t) {
        super.prepareEditor(table, node, c, t);
        OpenOrder oo = getOrder((Position) node);

        // The sentinel value would otherwise appear as a huge number in the editor, so the field
        // is blanked.
        if (oo.getAttributes().getBeta() == Double.MAX_VALUE) {
            ((JtsTextField) c).setText(null);
        }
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
            // Non-numeric text such as "abc" makes parseDouble throw NumberFormatException, which
            // this method does not catch.
            d = Double.parseDouble(((String) obj));
        } else {
            // no value entered: beta is unset
            d = Double.MAX_VALUE;
        }
        oo.getAttributes().setBeta(d);
        // Marks the order as changed after every call, including when beta is reset to the
        // sentinel.
        oo.setModified(true);
    }

    @Override
    public Object getValue(Position node) {
        String[] options = AttachedOrderSideColumn.getOptions();

        OpenOrder oo = getOrder(node);
        double d = oo.getAttributes().getBeta();
        if (options != null) {
            if (d == Double.MAX_VALUE) {
                // no user beta: fall back to the system beta
                SystemBetaHolder sh = (SystemBetaHolder) feature.details.common.DetailsRegistry.lookup(SystemBetaHolder.KEY);
                // The holder is refreshed from this order before it is read, since one registry
                // instance serves all orders.
                sh.update(oo);

                double v = sh.getValue();
                if (options != null) {
                    if (v == Double.MAX_VALUE) {
                        // Returning null leaves the cell empty when neither a user nor a system
                        // beta exists.
                        return null;
                    }
                }
                return Log.format(v);
            }
        }
        return Log.format(d);
    }

    static void installEditor(AttachedOrderBetaColumn column, TableCellEditor editor) {
        column.setCellEditor(editor);
    }
}
