package feature.desktop;

import belvalio.ExtendedConfiguration;
import belvalio.ScaleFactor;
import belvalio.WindowGroup;

import mivalia.DontObfuscate;

/**
 * The saved state of one desktop of a container window: its name in the container's tab row, its
 * type, its size, the window group its frames join and the group a new frame starts in, and
 * whether the user may close its tab.
 */
public class DesktopConfiguration extends ExtendedConfiguration implements DontObfuscate {
	private String m_name;
	private DesktopType m_type;
	private int m_width;
	private int m_height;
	private int m_group = WindowGroup.GROUP_NONE.getId();
	private int m_defaultGroup = WindowGroup.GROUP_NONE.getId();
	private boolean m_closable = true;

	public DesktopConfiguration() {
	}

	public DesktopConfiguration(DesktopType type, int width, int height) {
		m_type = type;
		m_width = width;
		m_height = height;
	}

	public String getName() { return m_name; }
	public void setName(String name) { m_name = name; }
	public DesktopType getType() { return m_type; }
	public void setType(DesktopType type) { m_type = type; }
	public int getWidth() { return m_width; }
	public int getHeight() { return m_height; }

	public void setSize(int width, int height) {
		m_width = width;
		m_height = height;
	}

	public WindowGroup getGroup() { return WindowGroup.byId(m_group); }
	public void setGroup(WindowGroup group) { m_group = group == null ? WindowGroup.GROUP_NONE.getId() : group.getId(); }
	public WindowGroup getDefaultGroup() { return WindowGroup.byId(m_defaultGroup); }
	public void setDefaultGroup(WindowGroup group) { m_defaultGroup = group == null ? WindowGroup.GROUP_NONE.getId() : group.getId(); }
	public boolean isClosable() { return m_closable; }
	public void setClosable(boolean closable) { m_closable = closable; }

	public void scale(ScaleFactor factor) {
		m_width = (int)Math.ceil(factor.getXFactor() * (double)m_width);
		m_height = (int)Math.ceil(factor.getYFactor() * (double)m_height);
	}

	/**
	 * A new desktop with the same settings, which may be renamed and added as another tab.
	 */
	public DesktopConfiguration createCopy() {
		DesktopConfiguration copy = new DesktopConfiguration(m_type, m_width, m_height);
		copy.m_name = m_name;
		copy.m_group = m_group;
		copy.m_defaultGroup = m_defaultGroup;
		copy.m_closable = m_closable;
		return copy;
	}

	@Override
	public String toString() {
		return "DesktopConfiguration[" + m_name + ", " + m_type + ", " + m_width + "x" + m_height + ", group " + m_group + "]";
	}
}
