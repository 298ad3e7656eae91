/*
 * Builds the combo items for a grouped account picker: an optional ANY item for EMPTY, then, when
 * grouping is enabled, an ALL_GROUPS item and the sorted groups. One ACCOUNT item per sorted
 * account entry follows. With the dimension cache set, the header and group steps are skipped, and
 * the account step runs only if includeAll is true, adding just the first entry.
 */
package jalrotor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import jclient.ClientApp;

import jfa.GroupList;
import jfa.groups.Group;

import jutils.Log;

import feature.configure.AccountEntry;

final class GroupedAccountItemSource implements AccountItemProvider {

	private final ItemFormatter formatter;
	/**
	 * When true, adds the leading ANY item and suppresses the ALL_GROUPS item.
	 */
	private final boolean includeAll;

	public GroupedAccountItemSource(ItemFormatter f, boolean all) {
		formatter = f;
		includeAll = all;
	}

	@Override
	public List<AccountComboItem> getItems() {
		final Log[] l = AccountEventAdapter.getDimensionCache();
		ArrayList<AccountComboItem> itemList = new ArrayList<AccountComboItem>();
		String acctNames[] = AccountSelectionCombo.getApp().getAccountList()
				.getAccounts();
		boolean allofaz = true;
		AccountEntry configEntries[] = AccountEntry.fromAccounts(acctNames, allofaz);
		List<AccountEntry> configList = new ArrayList<AccountEntry>(
				configEntries.length);
		configList.addAll(Arrays.asList(configEntries));
		Collections.sort(configList);

		// This initial value only decides the account step while the cache is set. With the cache
		// null, size becomes the entry count, so an empty account list adds no account items.
		int size = includeAll ? 1 : 0;
		if(l==null){
		if (includeAll){
			itemList.add(new AccountComboItem(AccountTarget.EMPTY,
					NewAccountSelectionUtil$AccountComboItemTag.ANY, formatter));
		}

		boolean setting = ClientApp.getInstance().isGroupingEnabled();
			
		if (setting) {
			// Linked accounts count in place of sub-accounts when the account list reports none.
			boolean hasIBSubAccounts = AccountSelectionCombo.getApp()
					.getAccountList().hasSubAccounts();
			if (!hasIBSubAccounts) {
				hasIBSubAccounts = AccountSelectionCombo.getApp()
						.hasLinkedAccounts();

			}
			GroupList groups = ClientApp.getInstance().getGroupService().getGroups();
			// Groups are shown when at least one exists or when sub-accounts or linked accounts
			// exist. For example, with no groups but linked accounts present, ALL_GROUPS is still
			// added when includeAll is false.
			if (groups != null && groups.size() > 0
					|| hasIBSubAccounts) {
				if (hasIBSubAccounts && !includeAll) {
					itemList.add(new AccountComboItem(
							AccountEntry.ALL_GROUPS,
							NewAccountSelectionUtil$AccountComboItemTag.GROUP,
							formatter));
				}

				if (groups != null) {
					Vector<Group> sgs = groups
							.elements();
					// Sorts the elements Vector in place with the combo's shared group comparator.
					Collections.sort(sgs, AccountSelectionCombo
							.getGroupComparator());
					for (Group group : sgs) {
						itemList.add(new AccountComboItem(group,
								NewAccountSelectionUtil$AccountComboItemTag.GROUP,
								formatter));
						if (l!=null) {
							return itemList;
						}
					}
				}
			}
		}

		size = configList.size();
		}

		if (size > 0) {
		Iterator<AccountEntry> iterator = configList.iterator();
		while (iterator.hasNext()) {
			AccountEntry configEntry = iterator
					.next();
			boolean closed = AccountSelectionCombo.getApp()
					.getSubAccounts(configEntry.account()).isEmpty();
			// Same inversion as in the flat item source: an account with sub-accounts is marked
			// CLOSED_NOT_FETCHED, and one without gets NONE.
			if (l==null) {
				closed = !closed;
			}
			NewAccountSelectionUtil$AccountComboItemChildren childrenStatus = closed ? NewAccountSelectionUtil$AccountComboItemChildren.CLOSED_NOT_FETCHED
					: NewAccountSelectionUtil$AccountComboItemChildren.NONE;

			itemList.add(new AccountComboItem(configEntry,
					NewAccountSelectionUtil$AccountComboItemTag.ACCOUNT, childrenStatus,
					formatter));
			if (l!=null) {
				break;
			}
	}
		}

		return itemList;
	}
}
