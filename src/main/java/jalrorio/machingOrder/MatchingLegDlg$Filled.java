/*
 * A read-only filled-quantity column. A negative leg index shows the row's total filled quantity.
 * Index 0 or 1 shows that leg's filled quantity. Both are read from the dialog's matching data.
 */
package jalrorio.machingOrder;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import talrenex.CommandRegistry;

import ji18n.Language;

import jtable.basic.NonEditableColumn;
import jtable.basic.BranchFlags;

/**
 * TableColumn renderer.
 */
class MatchingLegDlg$Filled extends NonEditableColumn<CommandRegistry, BranchFlags<CommandRegistry>> {
    /** The leg index */
    final private int m_legIndex;

    /** Enclosing dialog instance */
    final MatchingLegDlg dialog;

    /**
     * Standard constructor.
     *
     * @param legIndex the leg index
     */
    MatchingLegDlg$Filled(final MatchingLegDlg dialog, final int legIndex) {
        this.dialog = dialog;
        m_legIndex = legIndex;
    }

    @Override
    public String getHeaderText() {
        return Language.get("Filled_Qty");
    }

    @Override
    public void renderCell(final BranchFlags<CommandRegistry> column,
                           final CommandRegistry row,
                           final Component the,
                           final boolean isSelected,
                           final boolean hasFocus) {
        String text = null;
        // Index 2 or above matches neither branch, so text stays null and the label shows nothing.
        if (m_legIndex >= 0) {
            if (m_legIndex < 2) {
                // The leg figure comes from the row itself, given the dialog's current matching
                // data and this leg index.
                text = row.getLegFilledQty(
                        MatchingLegDlg.getOrders(dialog).getMatchingData(),
                        m_legIndex);
            }
        } else {
            text = row.getFilledQty(MatchingLegDlg.getOrders(dialog).getMatchingData());
        }
        JLabel jv = (JLabel) the;
        jv.setHorizontalAlignment(SwingConstants.CENTER);
        jv.setText(text);
    }
}
