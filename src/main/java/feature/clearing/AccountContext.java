package feature.clearing;

import java.util.Collections;
import java.util.List;

import jalrotor.def.AccountSpec;

import jfix.AccountRecord;
import jfix.ComboLeg;
import jfix.FixAccount;
import jfix.FixMessage;
import jfix.FixTag;
import jfix.SecurityType;

import norrivio.attribs.Clearing;

/**
 * What the clearing of an order or execution is worked out from: its account, clearing and the
 * resolver of its clearing items. An implementation answers what it knows; the defaults stand for
 * a context that has no order, combo or FIX clearing.
 */
public interface AccountContext {
	Clearing getClearing();

	/** @return The account; see {@link #getAccountSpec()}. */
	default AccountSpec getAccount() {
		return null;
	}

	default AccountSpec getAccountSpec() {
		return getAccount();
	}

	default String getAccountCode() {
		AccountSpec spec = getAccountSpec();
		return spec == null ? null : spec.getAccountCode();
	}

	default String getAccountId() {
		AccountSpec spec = getAccountSpec();
		return spec == null ? null : spec.getAccountId();
	}

	default AccountResolver getAccountResolver() {
		return null;
	}

	/** @return The resolver of the clearing items; see {@link #getAccountResolver()}. */
	default AccountResolver getResolver() {
		return getAccountResolver();
	}

	/** @return True for a context of more than one account: All or a group. */
	default boolean isMultiAccount() {
		return AccountSpec.isMulti(getAccountSpec());
	}

	/** @return True when the account is an advisor master, whose accounts are managed. */
	default boolean isAdvisorAccount() {
		return AccountRecord.isManaged(getAccountCode());
	}

	/** @return The accounts to choose from; none for a context without an account list. */
	default List<FixAccount> getAccounts() {
		return Collections.<FixAccount>emptyList();
	}

	default String getAccountName() {
		AccountSpec spec = getAccountSpec();
		return spec == null ? null : spec.getDisplayName();
	}

	/** @return Whether the order was sent; a context without an order never was. */
	default boolean isTransmitted() {
		return false;
	}

	default String getProfileName() {
		return null;
	}

	default boolean isPreset() {
		return false;
	}

	/**
	 * @return The security type that the clearing defaults of the context's allocation profile are
	 *         looked up by (see {@link feature.clearing.profiles.ProfileItemResolver}); the context's own.
	 */
	default SecurityType getAllocationKey() {
		return getSecurityType();
	}

	/**
	 * @return The exchange that the clearing defaults of the context's allocation profile are looked
	 *         up by, beside {@link #getAllocationKey()}; the context's own.
	 */
	default String getAllocationOptions() {
		return getExchange();
	}

	default boolean isCombo() {
		return false;
	}

	default boolean isComboExec() {
		return isCombo();
	}

	default List<ComboLeg> getLegs() {
		return null;
	}

	default boolean hasOrder() {
		return false;
	}

	default String getOrderRef() {
		return null;
	}

	default boolean isModified() {
		return false;
	}

	default boolean isPreview() {
		return false;
	}

	/** @return Whether the order's note is shown; a preview hides it. */
	default boolean isNoteVisible() {
		return !isPreview();
	}

	default String getExchange() {
		return null;
	}

	default String getSymbol() {
		return null;
	}

	default SecurityType getSecurityType() {
		return null;
	}

	default boolean hasClearingAccount() {
		return getClearingAccount() != null;
	}

	default String getClearingAccount() {
		return null;
	}

	default boolean hasClearingBroker() {
		return getClearingBroker() != null;
	}

	default String getClearingBroker() {
		Clearing clearing = getClearing();
		return clearing == null ? null : clearing.getFirm();
	}

	default boolean isFixClearing() {
		return getFixMessage() != null;
	}

	default FixMessage getFixMessage() {
		return null;
	}

	default List<FixTag> getFixTags() {
		return null;
	}

	default String getFixAccount() {
		return null;
	}
}
