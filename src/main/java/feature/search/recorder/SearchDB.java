package feature.search.recorder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The search database: the components recorded in each window, by the window's name, in the
 * order they were recorded.
 */
public class SearchDB {
	private final Map<String, List<SearchDBRow>> m_windows = new LinkedHashMap<String, List<SearchDBRow>>();
	// the window a recording pass records into and the path (level texts separated by '/') it starts from
	private String m_windowTag;
	private String m_path;

	/** Sets the window that a recording pass records into and the path it starts from. */
	public synchronized void setTarget(String windowTag, String path) {
		m_windowTag = windowTag;
		m_path = path;
	}

	/** The window a recording pass records into; null when none is set. */
	public synchronized String getWindowTag() {
		return m_windowTag;
	}

	/** The path (the texts of its levels, separated by '/') a recording pass starts from; null for none. */
	public synchronized String getPath() {
		return m_path;
	}

	/** Adds the row under the window, unless a row of the same text, type and path is there. */
	public synchronized boolean addRow(String window, SearchDBRow row) {
		List<SearchDBRow> rows = m_windows.get(window);
		if (rows == null) {
			rows = new ArrayList<SearchDBRow>();
			m_windows.put(window, rows);
		}
		for (SearchDBRow r : rows) {
			if (r.getText().equals(row.getText()) && r.getType().equals(row.getType())
					&& r.getParents().toString().equals(row.getParents().toString())) {
				return false;
			}
		}
		rows.add(row);
		return true;
	}

	/** The rows recorded in the window; empty when none were. */
	public synchronized List<SearchDBRow> getRows(String window) {
		List<SearchDBRow> rows = m_windows.get(window);
		return rows == null ? Collections.<SearchDBRow>emptyList() : new ArrayList<SearchDBRow>(rows);
	}

	/** The names of the windows that have rows. */
	public synchronized List<String> getWindows() {
		return new ArrayList<String>(m_windows.keySet());
	}

	public synchronized void removeWindow(String window) {
		m_windows.remove(window);
	}

	public synchronized void clear() {
		m_windows.clear();
	}
}
