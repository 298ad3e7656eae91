package feature.clearing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import feature.clearing.profiles.ProfileSpec;

import norrivio.attribs.Clearing;

/**
 * Finds the clearing item of an account for a clearing, and keeps the items it made.
 */
public class AccountResolver {
	/** A resolver that has no items and makes none. */
	public static final AccountResolver NONE = new AccountResolver(false);

	private final Map<String, ClearingItem> items = new LinkedHashMap<String, ClearingItem>();
	private final boolean creates;

	public AccountResolver() {
		this(true);
	}

	private AccountResolver(boolean creates) {
		this.creates = creates;
	}

	private static String keyOf(String id, Clearing clearing, String accountId) {
		return id + '|' + (clearing == null ? "" : clearing.toKey()) + '|' + accountId;
	}

	/** @return The stored item for the id, clearing and account; null if there is none. */
	public synchronized ClearingItem find(String id, Clearing clearing, String accountId) {
		return items.get(keyOf(id, clearing, accountId));
	}

	/** @return The stored item, else a new one that is stored; null for {@link #NONE}. */
	public synchronized ClearingItem resolve(String id, Clearing clearing, String accountId) {
		String key = keyOf(id, clearing, accountId);
		ClearingItem item = items.get(key);
		if (item == null && creates) {
			item = createItem(id, clearing, accountId);
			items.put(key, item);
		}
		return item;
	}

	/** @return A new clearing item of the account under the label, with the clearing's type. */
	public ClearingItem createItem(String label, Clearing clearing, String accountName) {
		boolean pta = clearing != null && clearing.isPta();
		boolean primary = clearing != null && clearing.isIb();
		String fallback = clearing == null ? "" : clearing.getDisplayName();
		return new ClearingItem(label, accountName, fallback, label, primary, pta, clearing != null && clearing.isAway(),
				null, false, false);
	}

	/**
	 * @return The resolver of the items of a profile's clearing. Items are kept by clearing, so this
	 *         resolver serves every profile of its account.
	 */
	public AccountResolver forProfile(ProfileSpec profile) {
		return this;
	}

	public synchronized int itemCount() {
		return items.size();
	}

	/** @return The stored item for the id and account under the clearing of the firm and intention. */
	public ClearingItem lookup(String id, String firm, String intention, String accountId) {
		return find(id, Clearing.of(firm, intention), accountId);
	}

	/** @return The n-th stored item, in the order they were made. */
	public synchronized ClearingItem getItem(int n) {
		return new ArrayList<ClearingItem>(items.values()).get(n);
	}

	/** @return The first stored item of the account id; null if there is none. */
	public synchronized ClearingItem findExact(String accountId) {
		for (ClearingItem item : items.values()) {
			if (accountId != null && accountId.equals(item.getAccountId())) {
				return item;
			}
		}
		return null;
	}

	/**
	 * @return The clearing lines of the stored items of the account id, in the order they were made:
	 *         each item's secondary label when secondary is set, else its primary one.
	 */
	public synchronized List<AccountListItem> findClearings(String accountId, boolean secondary) {
		List<AccountListItem> found = new ArrayList<AccountListItem>();
		for (ClearingItem item : items.values()) {
			if (accountId != null && accountId.equals(item.getAccountId())) {
				found.add(secondary ? item.getLabelSecondary() : item.getLabelPrimary());
			}
		}
		return found;
	}

	/** @return The clearing lines of the stored items of the account id (findClearings). */
	public List<AccountListItem> findAccounts(String accountId, boolean secondary) {
		return findClearings(accountId, secondary);
	}

	/** @return The clearing lines of the stored items of the accounts of the list, in its order. */
	public List<AccountListItem> findAccounts(jfa.groups.ListOfAccts accounts, boolean secondary) {
		List<AccountListItem> found = new ArrayList<AccountListItem>();
		for (String accountId : accounts) {
			found.addAll(findClearings(accountId, secondary));
		}
		return found;
	}

	/** @return How many accounts the stored items are of. */
	public synchronized int accountCount() {
		java.util.Set<String> accounts = new java.util.HashSet<String>();
		for (ClearingItem item : items.values()) {
			accounts.add(item.getAccountId());
		}
		return accounts.size();
	}

	/** @return Whether an item of the account id is stored. */
	public boolean contains(String accountId) {
		return findExact(accountId) != null;
	}
}
