package feature.oats.data;

import feature.oats.config.AccountDefaultInfo;
import feature.oats.enums.ReceivedMethod;

/**
 * The {@link SubmitFieldsAware} view of an order's fields: the required sections that
 * {@link ReportFlags} derives are kept on the fields themselves.
 */
class SubmitFieldsView implements SubmitFieldsAware {
    private final SubmitOrModifyFields fields;

    SubmitFieldsView(SubmitOrModifyFields fields) {
        this.fields = fields;
    }

    @Override
    public AccountDefaultInfo getAccount() {
        return fields;
    }

    /** The fields of an order being entered go out in its first submission. */
    @Override
    public boolean isInitial() {
        return true;
    }

    @Override
    public boolean isReceivedOnline() {
        return fields.getReceivedMethod() == ReceivedMethod.ONLINE;
    }

    @Override
    public void setRequireAccount(boolean b) { fields.setRequireAccount(b); }

    @Override
    public void setRequireContact(boolean b) { fields.setRequireContact(b); }

    @Override
    public void setRequireAddress(boolean b) { fields.setRequireAddress(b); }

    @Override
    public void setRequireConfirm(boolean b) { fields.setRequireConfirm(b); }

    @Override
    public void setRequireDate(boolean b) { fields.setRequireDate(b); }
}
