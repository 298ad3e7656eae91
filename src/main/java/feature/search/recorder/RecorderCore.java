package feature.search.recorder;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import jclient.ClientFrame;

/**
 * Records the components of the application's windows in the search database: their search
 * text, type and the path to them, under the name of their window. While active it follows the
 * windows that open and the components that are shown; each component is recorded once.
 */
class RecorderCore {
	private final SearchDB m_database = new SearchDB();
	private final EventRouter m_router = new EventRouter(this);
	// components already recorded, which the event router skips
	private final Set<JComponent> m_recorded = Collections.newSetFromMap(new WeakHashMap<JComponent, Boolean>());
	// the windows recorded, by the order in which they were first recorded
	private final Map<Integer, String> m_titles = new TreeMap<Integer, String>();
	private boolean m_active;
	private boolean m_recording;
	private boolean m_visible;

	SearchDB getDatabase() {
		return m_database;
	}

	/** Starts or stops following the windows and components the application shows. */
	synchronized void setActive(boolean active) {
		if (active == m_active) {
			return;
		}
		m_active = active;
		if (active) {
			Toolkit.getDefaultToolkit().addAWTEventListener(m_router, AWTEvent.HIERARCHY_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK);
		} else {
			Toolkit.getDefaultToolkit().removeAWTEventListener(m_router);
		}
	}

	synchronized boolean isActive() {
		return m_active;
	}

	/** Forgets everything recorded. */
	synchronized void reset() {
		m_database.clear();
		m_recorded.clear();
		m_titles.clear();
	}

	/** With the flag on, components that are not showing are recorded too. */
	synchronized void setVisible(boolean flag) {
		m_visible = flag;
	}

	/** The recorded windows' names, by the order in which they were first recorded. */
	synchronized Map<Integer, String> getTitles() {
		return new TreeMap<Integer, String>(m_titles);
	}

	/** Records the source (a component) and what it holds under its window's name. */
	void record(Object source) {
		if (source instanceof JComponent) {
			Window window = SwingUtilities.getWindowAncestor((JComponent) source);
			recordWithTag(source, window == null ? null : ComponentLocator.getWindowName(window));
		}
	}

	/** Records the source (a component) and what it holds under the tag; nothing without one. */
	synchronized void recordWithTag(Object source, String tag) {
		if (!(source instanceof JComponent) || tag == null) {
			return;
		}
		m_recording = true;
		try {
			if (!m_titles.containsValue(tag)) {
				m_titles.put(m_titles.size(), tag);
			}
			recordTree((JComponent) source, tag);
		} finally {
			m_recording = false;
		}
	}

	private void recordTree(JComponent c, String tag) {
		if (!m_visible && !c.isShowing()) {
			return;
		}
		if (c instanceof Recordable && !((Recordable) c).isRecordable()) {
			return;
		}
		if (m_recorded.add(c)) {
			String text = ComponentLocator.getSearchText(c);
			String type = ComponentLocator.getComponentType(c);
			if (text != null && text.trim().length() > 0) {
				m_database.addRow(tag, new SearchDBRow(text, type, ComponentLocator.buildParentTree(c), null, null, null));
			}
		}
		for (Component child : ((Container) c).getComponents()) {
			if (child instanceof JComponent) {
				recordTree((JComponent) child, tag);
			}
		}
	}

	static boolean isRecording(RecorderCore core) {
		return core.m_recording;
	}

	/** Components already recorded are skipped. */
	static boolean isExcluded(RecorderCore core, JComponent c) {
		synchronized (core) {
			return core.m_recorded.contains(c);
		}
	}

	/** A component that has come to show is recorded in its window. */
	static void onHierarchyChanged(RecorderCore core, JComponent changed, JComponent source, HierarchyEvent e) {
		if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && changed.isShowing()) {
			core.record(source);
		}
	}

	/** An opened frame is recorded whole, under its name. */
	static void onWindowEvent(RecorderCore core, ClientFrame frame, AWTEvent e) {
		core.recordWithTag(frame.getRootPane(), ComponentLocator.getWindowName(frame));
	}
}
