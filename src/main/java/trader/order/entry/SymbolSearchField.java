/*
 * Provides the symbol entry for the reference contract of a PeggedOrderPanel, showing the chosen
 * contract's symbol or a grey hint when empty. Action and focus listeners built from this field
 * and the panel drive the lookups. searchContract asks the contract service for a contract by id,
 * and ContractDataHandler receives the reply. The static helpers give those listeners access to
 * private state.
 */
package trader.order.entry;

import java.awt.Graphics;

import javax.swing.JTextField;

import jclient.ClientApp;
import jclient.Instrument2;

import ji18n.Language;

import elrelin.DialogView;

import veldaren.plaf.LookAndFeelSettings;

import jutils.Log;

class SymbolSearchField extends JTextField {

    Instrument2 contract;
    private final DialogView contractListener = new ReferenceContractSelectionHandler(this);
    final PeggedOrderPanel parentPanel;

    /**
     * A null contract and Instrument2.NONE both count as no contract.
     */
    boolean hasContract() {
        if (contract == null) {
            return false;
        }
        return !Instrument2.NONE.equals(contract);
    }

    private void refreshState() {
        if (hasContract()) {
            setText(contract.getSymbol());
        } else {
            setText("");
        }

        // Enabled only while the panel has an order that is not locked.
        setEnabled((parentPanel.getOrder() == null) ? false : !parentPanel.getOrder().isLocked());
    }

    /**
     * True when there is no contract or the text differs from its symbol as judged by
     * Log.isSameText.
     */
    private boolean isTextChanged() {
        boolean changed = true;
        if (hasContract()) {
            if (Log.isSameText(getText(), contract.getSymbol())) {
                changed = false;
            }
        }
        return changed;
    }

    public SymbolSearchField(PeggedOrderPanel peggedPanel) {
        super(7);
        this.parentPanel = peggedPanel;

        this.addActionListener(new ReferenceContractMenuListener(this, peggedPanel));

        addFocusListener(new RefFieldFocusListener(this, peggedPanel));
    }

    void searchContract(int reference) {
        // Ids that Log.isValidId rejects send no request.
        if (Log.isValidId(reference)) {
            ClientApp.getInstance().getContractService().requestContract(reference, "ANYEXCH", "ContractSelectionField", new ContractDataHandler(this));
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        final String s = getText();
        if (Log.isEmpty(s)) {
            // Draws on a copy of the graphics, so the hint colour does not leak to other painting.
            g = g.create();
            g.setColor(LookAndFeelSettings.getInstance().getHintColor());
            // Centres the baseline vertically: height 24 and ascent 12 give (24 + 12) / 2 - 1 =
            // 17.
            final int y = (getHeight() + g.getFontMetrics().getAscent()) / 2 - 1;
            g.drawString(Language.getText("Enter_symbol"), getInsets().left, y);
            g.dispose();
        }
    }

    static void refreshFromField(SymbolSearchField field) {
        field.refreshState();
    }

    static boolean isTextMatching(SymbolSearchField field) {
        // Returns the result of isTextChanged, true when the text differs from the contract
        // symbol.
        return field.isTextChanged();
    }

    static DialogView getContractListener(SymbolSearchField field) {
        return field.contractListener;
    }
}
