package belvalio;

import java.awt.Component;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import trader.common.Grouped;

/**
 * A group of linked windows: windows of one group follow each other's selection. Groups are
 * interned by id, so they compare by identity. GROUP_NONE links nothing; GROUP_UNKNOWN stands for a
 * group that could not be told.
 */
public final class WindowGroup {
	private static final Map<Integer, WindowGroup> s_groups = new HashMap<Integer, WindowGroup>();
	private static int s_lastId;

	public static final WindowGroup GROUP_UNKNOWN = byId(-1);
	public static final WindowGroup GROUP_NONE = byId(0);
	public static final WindowGroup DEFAULT_MOSAIC_GROUP = byId(1);

	private final int m_id;

	private WindowGroup(int id) {
		m_id = id;
	}

	public int getId() { return m_id; }

	/** Only real groups link their windows. */
	public boolean isLinked() { return m_id > 0; }

	/** The group with this id, made on first use. */
	public static synchronized WindowGroup byId(int id) {
		WindowGroup group = s_groups.get(id);
		if (group == null) {
			group = new WindowGroup(id);
			s_groups.put(id, group);
			s_lastId = Math.max(s_lastId, id);
		}
		return group;
	}

	public static WindowGroup forId(int id) { return byId(id); }

	/** A group that no window uses yet. */
	public static synchronized WindowGroup create() { return byId(s_lastId + 1); }

	public static boolean isValid(WindowGroup group) { return group != null && group != GROUP_UNKNOWN; }

	/** The group of the first grouped component from the source up through its parents; GROUP_NONE if none. */
	public static WindowGroup of(Object source) {
		if (source instanceof Grouped) {
			return ((Grouped) source).getWindowGroup();
		}
		for (Component c = source instanceof Component ? ((Component) source).getParent() : null; c != null; c = c.getParent()) {
			if (c instanceof Grouped) {
				return ((Grouped) c).getWindowGroup();
			}
		}
		return GROUP_NONE;
	}

	/** The part of its group that the source sits in: its window, or the source itself when it is no component. */
	public static Object subgroupOf(Object source) {
		if (source instanceof Component) {
			Window window = source instanceof Window ? (Window) source : SwingUtilities.getWindowAncestor((Component) source);
			return window != null ? window : source;
		}
		return source;
	}

	/** Whether a shown window belongs to the group. */
	public static boolean isActive(WindowGroup group) {
		for (Window window : Window.getWindows()) {
			if (window.isShowing() && of(window) == group) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() { return "WindowGroup[" + m_id + "]"; }

	/** The group window the component sits in, or null. */
	public static feature.group.GroupWindow getWindowGroup(Component component) {
		return (feature.group.GroupWindow) SwingUtilities.getAncestorOfClass(feature.group.GroupWindow.class, component);
	}
}
