package belvalio;

import mivalia.DontObfuscate;

/**
 * The version (major.minor) that window settings were written with; later versions compare greater.
 */
public class WindowsSettingsVersion implements DontObfuscate, Comparable<WindowsSettingsVersion> {
	private int m_major;
	private int m_minor;

	public WindowsSettingsVersion() {
	}

	public WindowsSettingsVersion(int major, int minor) {
		m_major = major;
		m_minor = minor;
	}

	public int getMajor() { return m_major; }
	public int getMinor() { return m_minor; }

	@Override
	public int compareTo(WindowsSettingsVersion other) {
		return m_major != other.m_major ? Integer.compare(m_major, other.m_major) : Integer.compare(m_minor, other.m_minor);
	}

	@Override
	public String toString() { return m_major + "." + m_minor; }
}
