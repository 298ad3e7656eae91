package trader.workspace.predefined.bundle;

import feature.desktop.DesktopType;

/**
 * A predefined tab that an upgrade adds to a container window: its title and the kind of desktop
 * it shows (ResponseText holds the ones there are).
 */
public class ChangeParameters {

	private final String m_name;
	private final DesktopType m_type;

	ChangeParameters(String name, DesktopType type) {
		m_name = name;
		m_type = type;
	}

	public String getName() {
		return m_name;
	}

	public DesktopType getType() {
		return m_type;
	}
}
