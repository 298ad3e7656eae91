package feature.clearing;

import norrivio.attribs.Clearing;

/**
 * One line of a clearing account list: the account, its clearing account and the clearing firm.
 */
public class AccountListItem {
	private final String accountId;
	private final String clearingAccount;
	private final String clearingFirm;

	public AccountListItem(String accountId, Clearing clearing, String clearingAccount) {
		this(accountId, clearingAccount, clearing == null ? null : clearing.getFirm());
	}

	public AccountListItem(String accountId, String clearingAccount, String clearingFirm) {
		this.accountId = accountId;
		this.clearingAccount = clearingAccount;
		this.clearingFirm = clearingFirm;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getClearingAccount() {
		return clearingAccount;
	}

	public String getClearingFirm() {
		return clearingFirm;
	}

	/** @return The clearing item of this line, shown under the tag in the given mode. */
	public ClearingItem toClearingItem(String tag, int mode) {
		return new SpecialClearingItem(tag, mode, accountId);
	}

	@Override
	public String toString() {
		return clearingFirm == null ? String.valueOf(clearingAccount) : clearingAccount + " / " + clearingFirm;
	}
}
