package belvalio.desktoptab;

import belvalio.WindowConfiguration;
import belvalio.WindowConfigurationList;

import mivalia.DontObfuscate;

/**
 * A saved desktop tab: its name and the windows on it.
 */
public class DesktopTabConfiguration implements DontObfuscate {
	private String m_name;
	private WindowConfigurationList m_windowConfigurations = new WindowConfigurationList();

	public String getName() { return m_name; }

	/** The windows on the tab; the list is the tab's own, so changes to it are saved. */
	public WindowConfigurationList getWindowConfigurations() { return m_windowConfigurations; }
}
