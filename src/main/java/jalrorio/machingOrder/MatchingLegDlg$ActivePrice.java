/*
 * A limit-price column for one combo leg in the matching dialog's table. Rendering shows the row's
 * leg price text, taken from the dialog's matching data. Editing first looks up the row's segment
 * for this leg by the leg's contract id. The editor is filled from the segment's matching order.
 * On commit the typed text is parsed into that order's limit price. isEditable decides whether a
 * cell may be edited and always writes a reason hint to the dialog's hint label, so the label
 * reflects the last cell checked.
 */
package jalrorio.machingOrder;

import norrivio.attribs.combo.NoLegPriceChange;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jalrorio.Flags;

import talrenex.CommandRegistry;
import talrenex.ContractListener;

import ji18n.Language;

import jtable.basic.EditableColumn;
import jtable.basic.BranchFlags;

import jutils.Log;

import trader.common.PnLCalculations;
import trader.common.TraderException;

/**
 * TableColumn renderer and modifier.
 */
class MatchingLegDlg$ActivePrice extends EditableColumn<CommandRegistry, BranchFlags<CommandRegistry>> {
    /** The leg index */
    final int m_legIndex;

    /** Enclosing dialog instance */
    final MatchingLegDlg dialog;

    /**
     * Standard constructor.
     *
     * @param legIndex the leg index
     */
    MatchingLegDlg$ActivePrice(final MatchingLegDlg dialog, final int legIndex) {
        // Kept so the dialog's static accessors can reach its orders, leg table and hint label.
        this.dialog = dialog;
        // Position in the combo contract's leg list, used both to pick the leg's contract id and
        // to ask the row for that leg's price text.
        m_legIndex = legIndex;
    }

    @Override
    public String getHeaderText() {
        return Language.get("Lmt_Price");
    }

    @Override
    public void setEditorValue(final BranchFlags<CommandRegistry> column,
                                                       final CommandRegistry row,
                                                       final Component the,
                                                       final boolean isSelected) {
        // The editor component must be a JTextField; any other component makes the cast throw
        // ClassCastException.
        JTextField jv = (JTextField) the;
        ContractListener ss = findSegment(row);
        // With no segment for this leg the field keeps whatever text it already had.
        if (ss == null) {
            return;
        }
        if (ss.matchingOrder() != null) {
            jv.setText(ss.matchingOrder().getPriceText());
        }
    }

    @Override
    public void renderCell(final BranchFlags<CommandRegistry> column,
                                                   final CommandRegistry row,
                                                   final Component the,
                                                   final boolean isSelected,
                                                   final boolean hasFocus) {
        // Unlike editing, rendering does not go through findSegment; it asks the row directly,
        // passing the dialog's matching data and this leg index.
        String text = row.getLegPriceText(
                        MatchingLegDlg.getOrders(dialog).getMatchingData(), m_legIndex);
        JLabel jv = (JLabel) the;
        jv.setHorizontalAlignment(SwingConstants.CENTER);
        jv.setText(text);
    }

    /**
     * Read actual Limit Price from TableModel and sets it
     * on the matching order of the segment.
     */
    @Override
    public void setValue(final BranchFlags<CommandRegistry> column,
                                             final CommandRegistry row,
                                             final Object inputValue) {
        ContractListener ss = findSegment(row);
        try {
            // applyPrice throws TraderException when the text cannot be parsed, so the submit
            // button is refreshed only after a successful update.
            applyPrice(ss, inputValue.toString());
            MatchingLegDlg.updateSubmitButton(dialog);
        } catch (TraderException e) {
            // On failure the dialog is marked as holding an invalid price and the user message is
            // shown over the leg table; the submit button is not refreshed on this path.
            MatchingLegDlg.setInvalidPrice(dialog, true);
            jutils.Log.showError(MatchingLegDlg.getLegTable(dialog), e.getUserMessage());
        }
    }

    /**
     * Find segment with own instrument.
     *
     * @param row current value box
     * @return segment or null if no leg was added
     */
    private ContractListener findSegment(final CommandRegistry row) {
        // The contract id of the leg at this column's index is the key the row uses to find its
        // segment.
        Flags flags = MatchingLegDlg.getOrders(dialog).getContract().getComboLegs();
        return row.findSegment(flags.legAt(m_legIndex).getContractId());
    }

    @Override
    public boolean isEditable(final BranchFlags<CommandRegistry> column,
                                                      final CommandRegistry row) {
        ContractListener ss = findSegment(row);
        // p chooses whose deactivated flag counts: the segment's matching order when the combo is
        // displayed on the leg, otherwise the combo order; with no orders p is false.
        boolean p = MatchingLegDlg.getOrders(dialog) == null
                     ? false
                     : MatchingLegDlg.getOrders(dialog).isComboDisplayOnLeg();
        // A cell is editable only when a segment exists, it has a matching order, its working size
        // is not zero, and the order chosen by p is not deactivated; for example working size 5, p
        // false and a deactivated combo order give false.
        boolean b = ss == null
                 ? false
                 : ss.matchingOrder() == null
                          ? false
                          : ss.workingSize() == 0
                             ? false
                             : p
                                 ? !ss.matchingOrder().attribs().deactivated()
                                 : !MatchingLegDlg.getOrders(dialog).attribs().deactivated();
                 String hint;
                 if (b) {
                     hint = MatchingLegDlg.getHintText();
                 } else {
                     // Only for a non-editable cell: the debug text names the first failing check,
                     // and each early return sets that check's hint and logs.
                     StringBuffer text = new StringBuffer();
                     text.append("not editable ---comboDisplayOnLeg " + p
                             + " combo order id "
                             + (MatchingLegDlg.getOrders(dialog) == null
                                  ? "Empty"
                                  : MatchingLegDlg.getOrders(dialog).getOrderId()) + "\r\n ");
            if (ss == null) {
                text.append(" null Segment");
                hint = MatchingLegDlg.getMissingSegmentText();
                text.append("\r\nend not editable");
                Log.debug(text.toString());
                MatchingLegDlg.getHintLabel(dialog).setText(hint);
                return b;
            }
            if (ss.matchingOrder() == null) {
                text.append(" no ss.matchingOrder()");
                hint = MatchingLegDlg.getMissingMatchingOrderText();
                text.append("\r\nend not editable");
                Log.debug(text.toString());
                MatchingLegDlg.getHintLabel(dialog).setText(hint);
                return b;
            }
            if (ss.workingSize() == 0) {
                text.append(" zero ss.workingSize()");
                hint = MatchingLegDlg.getZeroWorkingSizeText();
                text.append("\r\nend not editable");
                Log.debug(text.toString());
                MatchingLegDlg.getHintLabel(dialog).setText(hint);
                return b;
            }

            // Reaching here means only the deactivated check failed; the log records the flag of
            // the order that p selected.
            if (p) {
                text.append(" !ss.matchingOrder().attribs().deactivated() "
                        + !ss.matchingOrder().attribs().deactivated());
            } else {
                text.append(" !m_comboOrder.attribs().deactivated() "
                        + !MatchingLegDlg.getOrders(dialog).attribs().deactivated());
            }
            hint = MatchingLegDlg.getOrderDeactivatedText();
            text.append("\r\nend not editable");
            Log.debug(text.toString());
        }
        MatchingLegDlg.getHintLabel(dialog).setText(hint);
        return b;
    }

    /**
     * Applies the entered limit price to the matching order of the segment.
     * @param ss segment to update
     * @param inputValue entered price text
     * @throws TraderException if the price cannot be parsed
     */
    private void applyPrice(final ContractListener ss,
            final String inputValue) throws TraderException {
        // A missing segment leaves everything unchanged without error.
        if (ss == null) {
            return;
        }
        if (ss.matchingOrder() != null) {
            double price
                 = PnLCalculations.parsePrice(inputValue, ss.matchingOrder(),
                                           MatchingLegDlg.getLegTable(dialog));
            // An unchanged price returns early, so neither setLimitPrice nor applyChange runs.
            if (price == ss.matchingOrder().getLimitPrice()) {
                return;
            }
            ss.matchingOrder().setLimitPrice(price);
            // applyChange runs only when NoLegPriceChange applies to the order; otherwise the new
            // limit price is set on the order without it.
            if (NoLegPriceChange.applies(ss.matchingOrder())) {
                ss.matchingOrder().applyChange();
            }
        }
    }
}
