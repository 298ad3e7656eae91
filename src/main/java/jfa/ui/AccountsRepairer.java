/*
 * Removes references to accounts that no longer exist from allocation groups and profiles, then
 * saves the result. The constructor takes the advisor account, the groups and profiles to fix, and
 * whether to save through the manager afterwards. describe() renders those items as text, and
 * repair() runs repairGroups and then repairProfiles, saves, and reports to the user. Both repair
 * steps check against the client's current list of account ids, and a wait cursor shows on the
 * given component while this runs.
 */
package jfa.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.util.Iterator;
import java.util.List;

import jclient.ClientApp;

import jfa.groups.Group;
import jfa.groups.ListOfAccts;
import billing.profiles.Allocation;
import billing.profiles.AllocationProfile;

import ji18n.Language;

import jutils.Log;

public class AccountsRepairer {
	private jfa.AdvisorAccount account;
	private List<Group> groups;
	private List<AllocationProfile> profiles;
	private boolean autoSave;

	private static ClientApp getClient() {
		return ClientApp.getInstance();
	}
	public jfa.AllocationSource getSettings() {
		return getClient().getFaManager()
				.getAllocationSource();
	}

	public AccountsRepairer(final jfa.AdvisorAccount account, final List<Group> groups,
			final List<AllocationProfile> profiles, final boolean save) {
		this.account = account;
		this.groups = groups;
		this.profiles = profiles;
		this.autoSave = save;
	}

	/**
	 * Appends the groups and then the profiles with FaUtil.appendLines using "\n", then cuts the
	 * final character when the text is longer than one character, so a one-character result is
	 * returned unchanged.
	 */
	public String describe() {
		final StringBuilder result = new StringBuilder();
		jfa.FaUtil.appendLines(result, "\n", groups);
		jfa.FaUtil.appendLines(result, "\n", profiles);
		if (result.length() > 1) {
			result.replace( result.length() - 1, result.length(), "");
		}
		return result.toString();
	}

	/**
	 * Steps run in order: groups, profiles, settings save, optional manager save, then the info
	 * dialog. An exception at any step is logged, shows the failure message and returns false, and
	 * edits already made to the lists stay in place. The finally block always restores the
	 * original cursor.
	 */
	public boolean repair(final Component parent) {
		final Cursor cursor = parent.getCursor();
		parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		try {
			repairGroups(groups);
			repairProfiles(profiles);
			jfa.FaUtil.save(getSettings(), account);
			if (autoSave) {
				getClient().getFaManager()
						.save( true);
			}
			Log.showInfo( getClient().getMainFrame(),
					Language.get("All_Groups_And_Profiles_Repaired"));
			return true;
		} catch (final Exception e) {
			parent.setCursor(cursor);
			Log.err( e);
			Log.showError( getClient().getMainFrame(),
					Language.get("Validation_failed"));
			return false;
		} finally {
			parent.setCursor(cursor);
		}
	}

	/**
	 * retainAll keeps only ids still known to the account manager. For example, accounts [A, B, C]
	 * against existing [A, C] become [A, C]. set then reapplies the same name and method with the
	 * trimmed list.
	 */
	private void repairGroups(final List<Group> groups) {
		final List<String> existingAccounts = getClient()
				.getAccountManager()
				.getAccountList()
				.getAccountIds();
		for (final Group group : groups) {
			final ListOfAccts accounts = group.getAccounts();
			accounts.retainAll( existingAccounts);
			group.set( group.getName(), accounts, group.getMethod());
		}
	}

	private void repairProfiles(final List<AllocationProfile> profiles) {
		final List<String> existingAccounts = getClient()
				.getAccountManager()
				.getAccountList()
				.getAccountIds();
		for (final AllocationProfile profile : profiles) {
			// The explicit iterator lets iter.remove drop stale allocations during the loop, which
			// a for-each removal would break with a ConcurrentModificationException. A profile
			// whose allocations are all stale is left empty, not removed.
			for (final Iterator<Allocation> iter = profile.getAllocations()
					.iterator(); iter.hasNext();) {
				if (!existingAccounts.contains(iter.next()
						.getAccount())) {
					iter.remove();
				}
			}
		}
	}

}
