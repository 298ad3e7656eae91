/*
 * Builds the list of account targets a picker offers: the EMPTY entry, then each group from the
 * client's group service, then each account name. While the dimension cache is set, only the first
 * group and the first account are added. moveAllToFront swaps EMPTY for DEFAULT_PROXY at the head.
 */
package jalrotor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jclient.ClientApp;

import jfa.groups.Group;

import jutils.Log;

public class AccountOptionList {

	private List<AccountTarget> options;

	/**
	 * Fixed order: the EMPTY entry first, then groups sorted by GroupOrderComparator, then account names
	 * in list order.
	 */
	public AccountOptionList() {
		// The list is created before initialize because all three add steps append to it.
		options = new ArrayList<AccountTarget>();
		initialize();
	}

	private void initialize() {
		addAllOption();
		addGroups();
		addAccounts();
	}

	private void addGroups() {
		final Log[] l = AccountEventAdapter.getDimensionCache();
		List<Group> groups = new ArrayList<Group>(ClientApp.getInstance().getGroupService().getGroups()
				.elements());
		// The sort runs on a new ArrayList of the group elements, so the order of the collection
		// returned by the group service is left as it was.
		Collections.sort(groups, new GroupOrderComparator(this));

		for (Group group : groups) {
			options.add(new AccountTarget(group));
			// Only while the dimension cache is set does the loop stop after the first group.
			if(l!=null)
			{
				break;
			}
		}
	}

	private void addAccounts() {
		final Log[] l = AccountEventAdapter.getDimensionCache();
		Iterator iterator = ClientApp.getInstance().getAccountList().getNames().iterator();
		while (iterator.hasNext()) {
			String acctName = (String) iterator.next();
			options.add(new AccountTarget(acctName));
			if(l!=null)
			{
				break;
			}

		}
	}

	private void addAllOption() {
		options.add(AccountTarget.EMPTY);
	}

	/**
	 * Removes the first EMPTY entry, which does nothing if there is none. It then inserts
	 * DEFAULT_PROXY at index 0, shifting the groups and accounts back by one place.
	 */
	public void moveAllToFront() {
		options.remove(AccountTarget.EMPTY);
		options.add(0, AccountTarget.DEFAULT_PROXY);
	}

	public List<AccountTarget> getOptions() {
		// The view reflects later changes such as moveAllToFront, but callers cannot modify the
		// list through it.
		return Collections.unmodifiableList(options);
	}
}
