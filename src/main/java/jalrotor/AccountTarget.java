/*
 * Names what an account selection points at: a single account spec, an advisor group, an
 * allocation profile, or a name that is not yet resolved. forAccountOrGroup maps an AccountOrGroup
 * to the right kind and falls back to the shared EMPTY and DEFAULT_PROXY instances. A target built
 * from an unresolved AccountOrGroup registers as a portfolio listener. On each data update it
 * looks the name up again among groups or profiles, switches to the resolved object once found,
 * and queues a RemoveListenerTask. Naming, equality and hashing use the first non-null of group,
 * profile, spec and pending entry.
 */
package jalrotor;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jfa.groups.Group;
import jfa.profiles.AllocationProfile;

import feature.configure.AccountEntry;
import jutils.Log;
import trader.cm.PortfolioListener;
import trader.common.tag.TagType;

public class AccountTarget implements PortfolioListener {
	/**
	 * Shared sentinels: isEmpty and isDefaultProxy test identity against these instances, so a
	 * separately built target with the same name does not count.
	 */
	public static final AccountTarget EMPTY = new AccountTarget(TagType.EMPTY_ACCOUNT.getText());
	public static final AccountTarget DEFAULT_PROXY = new AccountTarget(TagType.DEFAULT_PROXY.getText());
	private Group group;
	private AllocationProfile profile;
	private AccountSpec spec;
	/**
	 * Non-null only while the target waits for its group or profile to appear in the advisor data;
	 * isPending reports this.
	 */
	private AccountOrGroup accountOrGroup;
	public Group getGroup() {
		return group;
	}

	public AllocationProfile getProfile() {
		return profile;
	}
	public AccountSpec getSpec() {
		return spec;
	}

	/**
	 * setGroup also derives a spec from the group name, so a group target answers getSpec and
	 * getConfigureTarget as well.
	 */
	public AccountTarget(Group group) {
		setGroup(group);
	}
	
	public AccountTarget(AllocationProfile profile) {
		this.profile = profile;
	}
	
	public AccountTarget(String account) {
		this(new AccountSpec(account));
	}

	public AccountTarget(AccountSpec spec) {
		this.spec = spec;
	}
	
	/**
	 * Registers for advisor data updates so onDataUpdated can resolve the name later.
	 */
	public AccountTarget(AccountOrGroup accountOrGroup) {
		this.accountOrGroup = accountOrGroup;
		ClientApp.getInstance().getAdvisorData().getListeners().addListener(this);
	}

	/**
	 * Returns EMPTY for non-advisor clients, null input and the selectable empty-account entry. A
	 * group name becomes DEFAULT_PROXY, then the Group found in the advisor data, and otherwise
	 * stays pending. A profile name becomes the found profile or stays pending. A plain name
	 * becomes an account target only if the account manager knows it. Example: an unknown name "X"
	 * logs an error and yields EMPTY.
	 */
	public final static AccountTarget forAccountOrGroup(
		AccountOrGroup accountOrGroup) {
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (ClientApp.getInstance().isAdvisor()) {
				if (accountOrGroup == null) {
					return EMPTY;
				}
				if (accountOrGroup.isSelectable() && TagType.EMPTY_ACCOUNT.getText().equals(accountOrGroup.getName())) {
					return EMPTY;
				}
				if (AccountEventAdapter.getDimensionCache() == null) {
					if (accountOrGroup.isGroup()) {
						if (ClientApp.getInstance().getAccountManager().isDefaultProxy(accountOrGroup.getName())) {
							
							return DEFAULT_PROXY;
						}
						if (TagType.DEFAULT_PROXY.getText().equals(accountOrGroup.getName())) {
							return DEFAULT_PROXY;
						}
						final Group group = (Group) ClientApp.getInstance().getAdvisorData().getGroups().find(accountOrGroup.getName());
						if (AccountEventAdapter.getDimensionCache() == null) {
							if (group != null) {
								return new AccountTarget(group);
							}
						}
						return new AccountTarget(accountOrGroup);
					} else if (accountOrGroup.isProfile()) {
						final AllocationProfile profile = (AllocationProfile) ClientApp
								.getInstance().getAdvisorData().getProfiles().find(accountOrGroup.getName());
						if (AccountEventAdapter.getDimensionCache() == null) {
							if (profile != null) {
								return new AccountTarget(profile);
							}
						}
						return new AccountTarget(accountOrGroup);
					}
					if (AccountEventAdapter.getDimensionCache() == null) {
						if (ClientApp.getInstance().getAccountManager().getNames()
							.contains(accountOrGroup.getName())) {
							return new AccountTarget(accountOrGroup.getName());
						}
					}
					final String accountName = accountOrGroup.getName();
					// The error is logged only when the name has text, so a blank name yields
					// EMPTY without a log entry.
					if (Log.hasText(accountName)) {
						final String msg = "Error: creating proxy with invalid account [" + accountOrGroup.getName() + "]";
						Log.error(msg);
					}
				return EMPTY;
				}
			}
		}
		return EMPTY;
	}

	public boolean isEmpty() {
		return this == EMPTY;
	}

	public boolean isDefaultProxy() {
		
		return this == DEFAULT_PROXY;
	}

	public boolean isPending() {
		return accountOrGroup != null;
	}

	public boolean isGroup() {
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (accountOrGroup != null) {
				if (accountOrGroup.isGroup()) {
					return true;
				}
			}
		}
		// Reports a group both for a resolved Group and for a pending entry flagged as a group.
		return group != null;
	}

	public boolean isProfile() {
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (accountOrGroup != null) {
				if (accountOrGroup.isProfile()) {
					return true;
				}
			}
		}
		return profile != null;
	}
	
	public boolean isUnrestricted() {
		if (AccountEventAdapter.getDimensionCache() == null) {
			// A group target is not unrestricted, even though setGroup gave it a spec.
			if (group != null) {
				return false;
			}
			if (spec == null) {
				return false;
			}
			return !spec.isRestricted();
		}
		return spec.isRestricted();
	}

	/**
	 * Only spec-backed targets, that is accounts and groups through setGroup, yield a configure
	 * entry; profile and pending targets give null.
	 */
	public AccountEntry getConfigureTarget() {
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (spec == null) {
				return null;
			}
		}
		return AccountEntry.forAccount(spec.getName());
	}
	
	public String getName() {
		if (AccountEventAdapter.getDimensionCache() == null) {
			// EMPTY carries a spec built from the empty-account tag text, so it is checked first
			// to report an empty name instead.
			if (this == EMPTY) {
				return "";
			}
		}
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (group != null) {
				return group.getName();
			}
		}
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (profile != null) {
				return profile.getName();
			}
		}
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (spec != null) {
				return spec.getName();
			}
		}
		return accountOrGroup.getName();
	}
	
	@Override
	public String toString() {
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (group != null) {
				return group.getName();
			}
		}
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (profile != null) {
				return profile.getName();
			}
		}
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (spec != null) {
				// Uses the spec's display name, unlike getName, which uses its plain name.
				return spec.getDisplayName();
			}
		}
		return accountOrGroup.getName();
	}

	@Override
    public boolean equals(Object obj) {
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof AccountTarget)) {
				return false;
			}
			// Equality and hashCode both go through getTarget, so two targets match when their
			// group, profile, spec or pending entry are equal.
			return getTarget().equals(((AccountTarget) obj).getTarget());
		}
		return true;
	}
	
	@Override
    public int hashCode() {
		return getTarget().hashCode();
	}
	
	private Object getTarget() {
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (group != null) {
				return group;
			}
		}
		
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (profile != null) {
				return profile;
			}
		}
		
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (spec != null) {
				return spec;
			}
		}
		
		return accountOrGroup;
	}

	@Override
    public void onDataUpdated() {
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (accountOrGroup == null) {
				return;
			} else if (accountOrGroup.isGroup()) {
				final Group group = (Group) ClientApp.getInstance().getAdvisorData().getGroups()
						.find(accountOrGroup.getName());
				if (group != null) {
					Log.info("Updated group " + group);
					setGroup(group);
					// Clearing the pending entry makes isPending false and hands identity over to
					// the resolved group.
					accountOrGroup = null;
				}
			} else if (accountOrGroup.isProfile()) {
				final AllocationProfile profile = (AllocationProfile) ClientApp.getInstance().getAdvisorData().getProfiles().find(accountOrGroup.getName());
				if (AccountEventAdapter.getDimensionCache() == null) {
					if (profile != null) {
						Log.info("Updated profile " + profile.getName());
						this.profile = profile;
						accountOrGroup = null;
					}
				}
			}
			// Queued after every update, whether or not the name was resolved.
			Log.invokeLater(new RemoveListenerTask(this));
		}
	}
	/**
	 * Builds an entry from the resolved state, with the default proxy counted as a group. Example:
	 * a profile target named P gives AccountOrGroup(P, false, true).
	 */
	public AccountOrGroup toAccountOrGroup() {
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (accountOrGroup == null) {
				return new AccountOrGroup(getName(), isGroup() || isDefaultProxy(), isProfile());
			}
		}
		return accountOrGroup;		
	}

	/**
	 * Fetches the group again by name so the target picks up the current Group object. Targets
	 * that are not groups, and groups that can no longer be found, are left unchanged.
	 */
	public void refresh() {
		Group group = this.group;
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (group == null) {
				return;
			}
			group = (Group) ClientApp.getInstance().getAdvisorData().getGroups()
					.find(this.group.getName());
		}
		if (group != null) {
			setGroup(group);
		}
	}

	/**
	 * Keeps the spec in step with the group; the group must be non-null.
	 */
	private final void setGroup(Group group) {
		this.group = group;
		spec = new AccountSpec(group.getName());
	}
}
