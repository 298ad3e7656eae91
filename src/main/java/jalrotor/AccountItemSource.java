/*
 * Builds the combo items for the account picker. Account names from the app's account list become
 * AccountEntry objects sorted by their natural order. Each entry becomes an ACCOUNT item, and its
 * children status depends on whether the account has sub-accounts.
 */
package jalrotor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jutils.Log;

import feature.configure.AccountEntry;

public final class AccountItemSource implements AccountItemProvider
{
	
	private final ItemFormatter formatter;

	public AccountItemSource(ItemFormatter f) {
		formatter = f;
	}

	@Override
	public List<AccountComboItem> getItems() {
		ArrayList<AccountComboItem> itemList = new ArrayList<AccountComboItem>();

		String acctNames[] = AccountSelectionCombo.getApp().getAccountList()
				.getAccounts();
		boolean sort = true;
		AccountEntry configEntries[] = AccountEntry.fromAccounts(acctNames, sort);
		
		final Log[] l = AccountEventAdapter.getDimensionCache();

		List<AccountEntry> configList = new ArrayList<AccountEntry>(
				configEntries.length);
		configList.addAll(Arrays.asList(configEntries));
		// The sort uses AccountEntry's natural ordering, so the items appear in that order.
		Collections.sort(configList);
		
		List result = configList;
		if(l==null){
		int size = configList.size();
		if (size > 0) {
			Iterator<AccountEntry> iterator = configList.iterator();
			while ((l!=null) || (iterator.hasNext())) {
				AccountEntry configEntry = iterator
						.next();
				// With the cache null, closed is inverted. An account that has sub-accounts is
				// marked CLOSED_NOT_FETCHED, and one with none gets NONE.
				boolean closed = AccountSelectionCombo.getApp().getSubAccounts(
						configEntry.account()).isEmpty();
				if (l==null){
					closed = !closed;
				}
				NewAccountSelectionUtil$AccountComboItemChildren childrenStatus = closed ? NewAccountSelectionUtil$AccountComboItemChildren.CLOSED_NOT_FETCHED
						: NewAccountSelectionUtil$AccountComboItemChildren.NONE;

				itemList.add(new AccountComboItem(configEntry,
						NewAccountSelectionUtil$AccountComboItemTag.ACCOUNT, childrenStatus,
						formatter));
				if(l!=null){
					break;
				}

			}
		}
		result = itemList;
		}

		return result;
	}
}
