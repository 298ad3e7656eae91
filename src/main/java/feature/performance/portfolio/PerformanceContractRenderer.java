package feature.performance.portfolio;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import jclient.Instrument2;
import jclient.Position;

import jcolumn.Column;
import jcolumn.ContractListener;
import jcolumn.RowContext;

import jtable.basic.BranchFlags;

/**
 * Gives the tooltips of the contract cells of position tables: the contract's description, or
 * the tooltip of the component under the mouse.
 */
public class PerformanceContractRenderer {

    /** @return true when the position is a child row (it has a parent position) */
    public static boolean hasParent(BranchFlags table, Position position) {
        return position != null && position.getParent() != null;
    }

    /**
     * @return the tooltip of the contract cell in the column: the column's own tooltip for the
     *         row, else the contract's full description; empty when there is no contract
     */
    public String getCellToolTipStringValue(Column column, RowContext context, ContractListener listener, Instrument2 contract) {
        String tooltip = column == null ? null : column.getToolTipText(null, context == null ? null : context.getRow(), null);
        if (tooltip != null && tooltip.trim().length() > 0) {
            return tooltip;
        }
        return Instrument2.isNull(contract) ? "" : contract.getDescription(false);
    }

    /**
     * @param html true to have the text as HTML
     * @return the tooltip of the component under the mouse, null when it has none
     */
    public String getTooltip(MouseEvent event, boolean html) {
        if (event == null || !(event.getSource() instanceof JComponent)) {
            return null;
        }
        String text = ((JComponent) event.getSource()).getToolTipText(event);
        if (text == null || !html || text.startsWith("<html>")) {
            return text;
        }
        return "<html>" + text + "</html>";
    }
}
