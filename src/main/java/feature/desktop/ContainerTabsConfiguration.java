package feature.desktop;

import java.util.ArrayList;
import java.util.List;

import belvalio.ExtendedConfiguration;

import mivalia.DontObfuscate;

/**
 * The desktops of a container window, one a tab: the selected one, held apart, and the others in
 * tab order. The default desktop is the one whose windows carry no tab name.
 */
public class ContainerTabsConfiguration extends ExtendedConfiguration implements DontObfuscate {
	private DesktopConfiguration m_selected;
	private DesktopConfiguration m_default;
	private List<DesktopConfiguration> m_desktops = new ArrayList<DesktopConfiguration>();

	public ContainerTabsConfiguration() {
	}

	public ContainerTabsConfiguration(DesktopConfiguration selected) {
		m_selected = selected;
		m_default = selected;
	}

	/**
	 * Adds a desktop as a tab; when select is true, it becomes the selected desktop and the one
	 * selected before goes back into the tabs.
	 */
	public void addDesktop(DesktopConfiguration desktop, boolean select) {
		if (desktop == null || desktop == m_selected || m_desktops.contains(desktop)) {
			return;
		}
		if (m_default == null) {
			m_default = desktop;
		}
		if (select || m_selected == null) {
			setSelectedDesktop(desktop);
		} else {
			m_desktops.add(desktop);
		}
	}

	public void removeDesktop(DesktopConfiguration desktop) {
		if (desktop != null && desktop == m_selected) {
			m_selected = null;
			return;
		}
		m_desktops.remove(desktop);
	}

	public DesktopConfiguration getSelectedDesktop() {
		return m_selected;
	}

	/**
	 * The given desktop leaves the tabs and becomes the selected one; the one selected before goes
	 * back into the tabs. Null clears the selection.
	 */
	public void setSelectedDesktop(DesktopConfiguration desktop) {
		if (desktop == m_selected) {
			return;
		}
		m_desktops.remove(desktop);
		if (m_selected != null && desktop != null) {
			m_desktops.add(0, m_selected);
		}
		m_selected = desktop;
	}

	/** The desktops other than the selected one, in tab order. */
	public DesktopConfiguration[] getDesktops() {
		return m_desktops.toArray(new DesktopConfiguration[m_desktops.size()]);
	}

	/**
	 * The default desktop while it is still in the container, otherwise the selected one.
	 */
	public DesktopConfiguration getDefaultDesktop() {
		if (m_default != null && (m_default == m_selected || m_desktops.contains(m_default))) {
			return m_default;
		}
		return m_selected;
	}

	/** The first desktop of the given type, the selected one first; null for none. */
	public DesktopConfiguration getDesktop(DesktopType type) {
		if (m_selected != null && m_selected.getType() == type) {
			return m_selected;
		}
		for (DesktopConfiguration desktop : m_desktops) {
			if (desktop.getType() == type) {
				return desktop;
			}
		}
		return null;
	}
}
