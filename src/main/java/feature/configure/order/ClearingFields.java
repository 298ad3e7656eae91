package feature.configure.order;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import belvalio.OrderDefault;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * The clearing fields of an order preset: the clearing account and the clearing type (IB, PTA or
 * away).
 */
class ClearingFields {
    private final JTextField accountField = new JTextField(12);
    private final JComboBox<String> clearingField = new JComboBox<String>(
            new String[] {Clearing.EMPTY, Clearing.IB, Clearing.PTA, Clearing.AWAY});

    /** @param account the clearing account shown first; null for none */
    ClearingFields(String account) {
        accountField.setText(account);
    }

    /** Shows the preset's clearing account and type. */
    void load(OrderDefault orderDefault) {
        accountField.setText(orderDefault.getClearingAccount());
        Clearing clearing = orderDefault.getClearing();
        clearingField.setSelectedItem(clearing == null || clearing.getIntention() == null ? Clearing.EMPTY : clearing.getIntention());
    }

    /** The clearing account typed in. */
    AccountSpec getClearingAccount() {
        String text = accountField.getText();
        return new AccountSpec(text == null || text.trim().isEmpty() ? null : text.trim());
    }

    /** The clearing type chosen; null for none. */
    Clearing getClearing() {
        String intention = (String) clearingField.getSelectedItem();
        return Clearing.isSpecified(intention) ? Clearing.forIntention(intention) : null;
    }

    static JComponent accountField(ClearingFields section) {
        return section.accountField;
    }

    static JComponent clearingField(ClearingFields section) {
        return section.clearingField;
    }
}
