/*
 * Extends SubmitFieldsBase for a SubmissionPanel, reading the panel's order and default listener
 * through static SubmissionPanel accessors. It treats the received method as set only when the
 * order's fields say BY_FIX, and it always reports itself valid. It chains the panel's default
 * listener after the base default action. After the base writes its own fields, it copies its
 * extra field, account type and member type into a SubmitOrModifyFields.
 */
package feature.oats.dialog;

import feature.oats.data.OrderWrapper;
import feature.oats.data.SubmitFieldsAware;
import feature.oats.data.SubmitFieldsBase;
import feature.oats.data.SubmitOrModifyFields;
import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;
import feature.oats.enums.ReceivedMethod;

import java.awt.event.ActionListener;

/**
 * Submit fields handler bound to the owning {@link SubmissionPanel}. Listeners
 * added through {@link #addFieldsListener} also receive the events of the
 * {@code AccountType} and {@code MemberType} combo boxes.
 */
final class SubmitFieldsBinder extends SubmitFieldsBase implements SubmitFieldsAware {

    /**
     * Panel whose order and default listener are read afresh on each call.
     */
    final SubmissionPanel owner;

    public SubmitFieldsBinder(SubmissionPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * Returns true only for ReceivedMethod.BY_FIX. With flags non-null, a panel without an order
     * gives false instead of being dereferenced.
     */
    @Override
    public boolean isReceivedMethodSet() {
        String[] flags = HistoryFieldCombo.getStateFlags();
        OrderWrapper order = SubmissionPanel.getOrder(owner);
        if (flags != null) {
            if (order == null) {
                return false;
            }
            order = SubmissionPanel.getOrder(owner);
        }
        if (order.getFields().getReceivedMethod() == ReceivedMethod.BY_FIX) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isAlwaysValid() {
        return true;
    }

    /**
     * The base default action runs first, then the panel's listener is called with a null event,
     * so that listener gets no event object to read.
     */
    @Override
    public void fireDefaultAction() {
        String[] flags = HistoryFieldCombo.getStateFlags();
        super.fireDefaultAction();
        ActionListener listener = SubmissionPanel.getDefaultListener(owner);
        if (flags != null) {
            if (listener == null) {
                return;
            }
            listener = SubmissionPanel.getDefaultListener(owner);
        }
        listener.actionPerformed(null);
    }

    /**
     * Base fields are written first. With flags non-null, the extra value comes from the extra
     * field only when that field is enabled; otherwise it is cleared to an empty string.
     */
    public void populateFields(SubmitOrModifyFields fields) {
        String[] flags = HistoryFieldCombo.getStateFlags();
        super.writeFields(fields);
        if (flags != null) {
            if (!getExtraField().isEnabled()) {
                fields.setExtraValue("");
                // Both return paths copy account and member type; the casts assume the boxes hold
                // AccountType and MemberType items.
                fields.setAccountType((AccountType) getAccountTypeBox().getSelectedItem());
                fields.setMemberType((MemberType) getMemberTypeBox().getSelectedItem());
                return;
            }
            fields.setExtraValue(getExtraField().getValueText());
        }
        // With null flags, the extra value is cleared regardless of the field.
        if (flags == null) {
            fields.setExtraValue("");
        }
        fields.setAccountType((AccountType) getAccountTypeBox().getSelectedItem());
        fields.setMemberType((MemberType) getMemberTypeBox().getSelectedItem());
    }

    /**
     * Registering on both combo boxes means a change of account or member type also notifies the
     * listener, not just the base fields.
     */
    @Override
    public void addFieldsListener(ActionListener actionListener) {
        super.addFieldsListener(actionListener);
        getMemberTypeBox().addActionListener(actionListener);
        getAccountTypeBox().addActionListener(actionListener);
    }
}
