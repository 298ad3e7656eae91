package feature.mainwin;

import belvalio.ExtendedConfiguration;

import mivalia.DontObfuscate;

/**
 * The saved state of a container window that serves as a main window: which kind of main window
 * it is.
 */
public class MainWinConfiguration extends ExtendedConfiguration implements DontObfuscate {
	private MainWinType m_type;

	public MainWinConfiguration() {
	}

	public MainWinConfiguration(MainWinType type) {
		m_type = type;
	}

	public MainWinType getType() { return m_type; }
}
