package feature.clearing;

import java.util.List;

import jalrotor.def.AccountSpec;

import jfix.FixAccount;
import jfix.SecurityType;

import norrivio.attribs.Clearing;

import feature.clearing.profiles.ProfileSpec;

/**
 * What a clearing selector shows and lets the user change: the current account and clearing,
 * the accounts to choose from, and which fields and actions are offered.
 */
public interface ClearingOptions extends AccountContext {
	AccountSpec getAccountSpec();

	String getClearingCode();

	Clearing getClearing();

	String getAccountId();

	AccountResolver getAccountResolver();

	boolean isMultiAccount();

	boolean isAdvisorAccount();

	List<FixAccount> getAccounts();

	String getAccountName();

	SecurityType getSecurityType();

	boolean isTransmitted();

	boolean isEditable();

	boolean isEnabled();

	boolean showClearingType();

	boolean showClearingCode();

	boolean showAccount();

	boolean showAccountId();

	boolean showSelection();

	boolean showExtraFields();

	boolean showProfiles();

	boolean allowsClearingChange();

	boolean allowsAccountChange();

	boolean allowsReset();

	ProfileSpec[] getProfiles();

	boolean isProfileRequired();
}
