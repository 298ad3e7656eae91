/*
 * Table cell renderer that marks cross-linked orders in neighbouring rows. It is shared as one
 * instance styled by LinkLabelUI. For each cell it reads the row's position from the table's
 * RowTableModel, looks up the row holding the same cross-order link id, and shows a slash or a
 * backslash depending on which row is above.
 */
package feature.blotter;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import jclient.OpenOrder;
import jclient.Position;

import jtable.basic.TextRenderer;
import jtable.row.RowTableModel;

import jutils.Log;

public class CrossOrderLinkRenderer extends TextRenderer {

    private static final String SLASH = "/";
    private static final String BACKSLASH = "\\";
    /**
     * The only instance, since the constructor is private.
     */
    public static final CrossOrderLinkRenderer INSTANCE = new CrossOrderLinkRenderer();

    private CrossOrderLinkRenderer() {
        setUI(new LinkLabelUI(null));
    }

    @Override
    public Component getTableCellRendererComponent(
            final JTable t, final Object v, final boolean b1, final boolean b2, final int r, final int c) {

        final int flow = BlotterTicketState.bypassFlowFlag();
        final RowTableModel blotterTableModel = (RowTableModel) t.getModel();

        final Position position = blotterTableModel.getRow(r);

        final Component component = super.getTableCellRendererComponent(
                t, v, b1, b2, r, c);
        final OpenOrder order = position.getOrder();
        if (flow == 0 && order == null) {
            // With a zero flag, a row with no order keeps the base renderer's output.
            return component;
        }
        String clOrderLinkId = order.getAttributes().getCrossOrderLinkId();
        final boolean linked = Log.isNotEmpty(clOrderLinkId);
        if (flow != 0) {
            ((JLabel) component).setText(SLASH);
        } else if (linked) {
            // linked orders in adjacent rows are joined by a slash or a backslash
            int relatedOrderRow = blotterTableModel.findRowByLinkId(clOrderLinkId);
            if (relatedOrderRow >= 0 && Math.abs(relatedOrderRow - r) <= 1) {
                ((JLabel) component).setText(r > relatedOrderRow ?
                        BACKSLASH : SLASH);
            } else {
                ((JLabel) component).setText("");
            }
        }
        return component;
    }
}
