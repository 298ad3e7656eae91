/*
 * A read-only column naming each row as a segment. It shows the localized word followed by the
 * row's position in the dialog's active combo list.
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
class MatchingLegDlg$SegementColumn extends NonEditableColumn<CommandRegistry, BranchFlags<CommandRegistry>> {
    /** Enclosing dialog instance */
    final MatchingLegDlg dialog;

    /**
     * Standard constructor.
     */
    private MatchingLegDlg$SegementColumn(final MatchingLegDlg dialog) {
        this.dialog = dialog;
    }

    /**
     * The second argument only selects this constructor.
     */
    MatchingLegDlg$SegementColumn(final MatchingLegDlg dialog, final Void unused) {
        this(dialog);
    }

    @Override
    public String getHeaderText() {
        return Language.get("Segments");
    }

    @Override
    public void renderCell(final BranchFlags<CommandRegistry> column,
                           final CommandRegistry row,
                           final Component the,
                           final boolean isSelected,
                           final boolean hasFocus) {
        JLabel jv = (JLabel) the;
        // The position is looked up with indexOf on every render, so the label follows changes to
        // the active combo list without the column keeping any index of its own.
        jv.setText(
                          Language.get("Segment")
                        + " "
                        + MatchingLegDlg.getOrders(dialog).getMatchingData().getActiveCombos().indexOf(row));
        // This column aligns its text left, while the price and filled-quantity columns center
        // theirs.
        jv.setHorizontalAlignment(SwingConstants.LEFT);
    }
}
