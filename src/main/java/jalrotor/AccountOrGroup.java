/*
 * Serializable list entry that is a plain account, a group or a profile. Only plain accounts count
 * as selectable.
 */
package jalrotor;

import java.io.Serializable;

import mivalia.DontObfuscate;

public class AccountOrGroup implements Serializable, DontObfuscate {

	private String m_name;
	private boolean m_isGroup;
	private boolean m_isProfile;

	public String getName()		{ return m_name; }
	public boolean isGroup()	{ return m_isGroup; }
	public boolean isProfile()	{ return m_isProfile; }
	public boolean isSelectable() { return isGroup() ? false : isProfile() ? false : true; }

	private AccountOrGroup() {}
	public AccountOrGroup( String name, boolean isGroup, boolean isProfile) {
		m_name = name;
		m_isGroup = isGroup;
		m_isProfile = isProfile;
	}

	@Override
	public String toString() {
		// Returns the raw name, which is null if the entry was built with a null name.
		return m_name;
	}
}
