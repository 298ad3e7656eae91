package feature.clearing;

import java.util.List;

import jalrotor.def.AccountSpec;

import jfix.FixTag;
import jfix.SecType;

import norrivio.attribs.Clearing;

import feature.clearing.profiles.ProfileListener;

/**
 * An order entry whose clearing and account the clearing selectors set: what it trades, what it
 * is doing, and the handler of a new resolver. A clearing handed on as an account sink reaches
 * onClearingChanged.
 */
public interface ClearingHandler extends AccountSink, ProfileListener {
	String getClearingName();

	boolean isModifying();

	boolean isNewOrder();

	/** @return The FIX tags sent beside the clearing. */
	List<FixTag> getExtraTags();

	boolean isSpread();

	SecType getSecType();

	boolean isAllocation();

	boolean isClearingSupported();

	void onResolverChanged(AccountResolver resolver);

	@Override
	default void setClearing(Clearing clearingType, String clearingCode, AccountSpec accountSpec, String selectedItem,
			String accountId, boolean force) {
		onClearingChanged(clearingType, clearingCode, accountSpec, selectedItem, accountId, force);
	}
}
