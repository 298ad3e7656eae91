package belvalio;

import mivalia.DontObfuscate;

/**
 * The contract search of a window: the filter chosen and the window group that found contracts
 * go to. A window keeps it among its extended configurations.
 */
public class ContractSearchConfiguration extends ExtendedConfiguration implements DontObfuscate {
	static final String KEY = "ContractSearch";

	private String m_filter;
	private int m_group;

	/** The search configuration of the window, or null when it has none. */
	public static ContractSearchConfiguration get(WindowConfiguration window) {
		ExtendedConfiguration ec = window.getExtendedConfiguration(KEY);
		return ec instanceof ContractSearchConfiguration ? (ContractSearchConfiguration) ec : null;
	}

	public String getFilter() { return m_filter; }
	public void setFilter(String filter) { m_filter = filter; }

	public WindowGroup getGroup() { return WindowGroup.byId(m_group); }
	public void setGroup(WindowGroup group) { m_group = group == null ? WindowGroup.GROUP_NONE.getId() : group.getId(); }
}
