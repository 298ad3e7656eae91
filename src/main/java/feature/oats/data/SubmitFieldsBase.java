package feature.oats.data;

import feature.oats.config.AccountDefaultInfo;
import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;
import feature.oats.enums.ReceivedMethod;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The fields of a report submission: account type and member type, how the order was received,
 * account number, contact, date, address, confirmation and an extra value. The fields that
 * {@link ReportFlags} requires are enabled, the others disabled. Listeners hear every edit, and
 * Enter in a field runs the default action.
 */
public class SubmitFieldsBase extends JPanel implements SubmitFieldsAware {

    private static final long serialVersionUID = 1L;

    /** A text field whose value is its trimmed text. */
    public static class ValueField extends JTextField {

        private static final long serialVersionUID = 1L;

        public ValueField() {
            super(12);
        }

        public String getValueText() {
            return getText().trim();
        }
    }

    private final JComboBox<Object> accountTypeBox = new JComboBox<Object>();
    private final JComboBox<Object> memberTypeBox = new JComboBox<Object>();
    private final JComboBox<Object> receivedMethodBox = new JComboBox<Object>(ReceivedMethod.VALUES);
    private final ValueField accountField = new ValueField();
    private final ValueField contactField = new ValueField();
    private final ValueField dateField = new ValueField();
    private final ValueField addressField = new ValueField();
    private final ValueField confirmField = new ValueField();
    private final ValueField extraField = new ValueField();
    private final List<ActionListener> listeners = new CopyOnWriteArrayList<ActionListener>();
    private final SubmitOrModifyFields account = new SubmitOrModifyFields();

    public SubmitFieldsBase() {
        super(new GridLayout(0, 2, 4, 2));
        AccountType.populateCombo(accountTypeBox);
        MemberType.populateCombo(memberTypeBox);
        addRow("Account Type", accountTypeBox);
        addRow("Member Type", memberTypeBox);
        addRow("Received", receivedMethodBox);
        addRow("Account", accountField);
        addRow("Contact", contactField);
        addRow("Date", dateField);
        addRow("Address", addressField);
        addRow("Confirmation", confirmField);
        addRow("Extra", extraField);
        ActionListener enter = new DefaultActionListener(this);
        for (ValueField field : new ValueField[] { accountField, contactField, dateField, addressField, confirmField, extraField }) {
            field.addActionListener(enter);
        }
        applyFlags();
    }

    private void addRow(String label, javax.swing.JComponent field) {
        add(new JLabel(label));
        add(field);
    }

    public JComboBox<Object> getAccountTypeBox() {
        return accountTypeBox;
    }

    public JComboBox<Object> getMemberTypeBox() {
        return memberTypeBox;
    }

    public ValueField getExtraField() {
        return extraField;
    }

    /** @return true when the order came by FIX; the base panel knows no order */
    public boolean isReceivedMethodSet() {
        return receivedMethodBox.getSelectedItem() == ReceivedMethod.BY_FIX;
    }

    /** @return true when the fields need no check before they are submitted */
    public boolean isAlwaysValid() {
        return false;
    }

    public void addFieldsListener(ActionListener actionListener) {
        listeners.add(actionListener);
        receivedMethodBox.addActionListener(actionListener);
    }

    /** Enter in a field: the required fields follow the values, then the listeners hear it. */
    public void fireDefaultAction() {
        applyFlags();
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "default"); // $NON-NLS-1$
        for (ActionListener listener : listeners) {
            listener.actionPerformed(event);
        }
    }

    /** Writes the received method and the text fields into the submission. */
    public void writeFields(SubmitOrModifyFields fields) {
        fields.setReceivedMethod((ReceivedMethod) receivedMethodBox.getSelectedItem());
        fields.setAccountNumber(accountField.getValueText());
        fields.setContact(contactField.getValueText());
        fields.setDate(dateField.getValueText());
        fields.setAddress(addressField.getValueText());
        fields.setConfirmation(confirmField.getValueText());
    }

    /** Shows the submission's values in the fields. */
    public void readFields(SubmitOrModifyFields fields) {
        accountTypeBox.setSelectedItem(fields.getAccountType());
        memberTypeBox.setSelectedItem(fields.getMemberType());
        receivedMethodBox.setSelectedItem(fields.getReceivedMethod());
        accountField.setText(fields.getAccountNumber());
        contactField.setText(fields.getContact());
        dateField.setText(fields.getDate());
        addressField.setText(fields.getAddress());
        confirmField.setText(fields.getConfirmation());
        extraField.setText(fields.getExtraValue());
        applyFlags();
    }

    /** Enables the fields that the chosen account and member type require. */
    public void applyFlags() {
        account.setAccountType((AccountType) accountTypeBox.getSelectedItem());
        account.setMemberType((MemberType) memberTypeBox.getSelectedItem());
        ReportFlags.applyFlags(this);
    }

    /** The account values that the flags are derived from. */
    @Override
    public AccountDefaultInfo getAccount() {
        return account;
    }

    @Override
    public boolean isInitial() {
        return true;
    }

    @Override
    public boolean isReceivedOnline() {
        return receivedMethodBox.getSelectedItem() == ReceivedMethod.ONLINE;
    }

    @Override
    public void setRequireAccount(boolean b) {
        accountField.setEnabled(b);
    }

    @Override
    public void setRequireContact(boolean b) {
        contactField.setEnabled(b);
    }

    @Override
    public void setRequireAddress(boolean b) {
        addressField.setEnabled(b);
    }

    @Override
    public void setRequireConfirm(boolean b) {
        confirmField.setEnabled(b);
    }

    @Override
    public void setRequireDate(boolean b) {
        dateField.setEnabled(b);
    }

    /** Enter in one of the text fields runs the default action. */
    private static class DefaultActionListener implements ActionListener {

        private final SubmitFieldsBase fields;

        DefaultActionListener(SubmitFieldsBase fields) {
            this.fields = fields;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            fields.fireDefaultAction();
        }
    }
}
