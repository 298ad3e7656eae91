package belvalio;

import mivalia.DontObfuscate;

/**
 * Names the order preset that a page or a position links to: its security type and preset name.
 */
public class NamedDefaultKey implements DontObfuscate {
	private String m_secType;
	private String m_name;

	NamedDefaultKey() {
	}

	public NamedDefaultKey(String secType, String name) {
		m_secType = secType;
		m_name = name;
	}

	public String getSecType() { return m_secType; }
	public String getName() { return m_name; }
}
