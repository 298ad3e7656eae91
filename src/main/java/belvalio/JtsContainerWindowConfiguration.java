package belvalio;

import mivalia.DontObfuscate;

/**
 * One text value that a container window keeps under a key (see WindowConfigurationUtilities).
 */
public class JtsContainerWindowConfiguration extends ExtendedConfiguration implements DontObfuscate {
	private String m_value;

	public String getValue() { return m_value; }
	public void setValue(String value) { m_value = value; }
}
