package feature.oats.data;

import feature.oats.config.AccountDefaultInfo;
import feature.oats.enums.ReceivedMethod;
import feature.oats.enums.YesNoCode;

import jutils.Log;

/**
 * Submission state of a {@link SubmitOrModifyFields}: holds the account, contact, date,
 * address and confirmation flags (the {@link SubmitFieldsAware} surface) that
 * {@link ReportFlags} derives, and checks whether the required values are present.
 */
public class SubmitState implements SubmitFieldsAware {

	private final SubmitOrModifyFields fields;

    private boolean requireAccount;

    @Override
	public AccountDefaultInfo getAccount() {
		return fields;
	}

	@Override
	public boolean isInitial() {
		// Always initial, so the flags depend only on the account and the receive method.
		return true;
	}

	@Override
	public boolean isReceivedOnline() {
		return fields.getReceivedMethod() == ReceivedMethod.ONLINE;
	}

	@Override
	public void setRequireAccount(boolean b) {
		requireAccount = b;
		
	}

	@Override
	public void setRequireContact(boolean b) {
		requireContact = b;
		
	}

	@Override
	public void setRequireAddress(boolean b) {
		requireAddress = b;
		
	}

	@Override
	public void setRequireConfirm(boolean b) {
		requireConfirm = b;
		
	}

	@Override
	public void setRequireDate(boolean b) {
		requireDate = b;		
	}

	private boolean requireDate;
    private boolean requireAddress;
    private boolean requireConfirm;
    private boolean requireContact;
    public SubmitState(SubmitOrModifyFields rd) {
    	this.fields = rd;
    }

    /**
     * Derives the required sections from the account and checks the supplied values.
     * @return true if all required data is supplied else false<br> 
     */
    public boolean canSubmit() {
		// Flags are derived again on each call, so they follow the current field values.
		ReportFlags.applyFlags(this);
        if (requireAccount && !Log.isSet(fields.getAccountNumber())) {
            return false;
        }
        if (requireContact && !Log.isSet(fields.getContact())) {
            return false;
        } 
        if (requireDate && !Log.isSet(fields.getDate())) {
            return false;
        } 
        // unless the account type and code check passes, neither indicator may be YES
        boolean gotTransplant = FieldChecks.isSatisfied(fields.getAccountType(), fields.getAccountCode());
        if (!gotTransplant) {
        	// A null indicator counts as not YES.
        	boolean storeNotice = !YesNoCode.YES.equals(fields.getPrimaryIndicator())
        		&& !YesNoCode.YES.equals(fields.getSecondaryIndicator());
        	if (!storeNotice) {
        		return false;
        	}
        }
        // either a required address or a required confirmation is enough
        boolean hasAddress = !requireAddress || Log.isSet(fields.getAddress());
        boolean hasConfirm = !requireConfirm || Log.isSet(fields.getConfirmation());
        // If either section is not required, its side is true and the result is true. Both
        // required with only an address set still gives true.
        return hasAddress || hasConfirm;
    }
}
