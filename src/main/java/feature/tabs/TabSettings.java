package feature.tabs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import jutils.async.AsyncCallback;

/**
 * The predefined desktop tabs that the tab sidecar offers: the tabs kept so far, which a load hands
 * to its callback on the event thread.
 */
public class TabSettings {

	private final List<ExportablePosition> tabs = new CopyOnWriteArrayList<ExportablePosition>();

	public List<ExportablePosition> getTabs() {
		return new ArrayList<ExportablePosition>(tabs);
	}

	/** The predefined tab of the name, or null. */
	public ExportablePosition getTab(String id) {
		for (ExportablePosition tab : tabs) {
			if (tab.getName() != null && tab.getName().equals(id)) {
				return tab;
			}
		}
		return null;
	}

	public void addTab(ExportablePosition tab) {
		if (getTab(tab.getName()) == null) {
			tabs.add(tab);
		}
	}

	/** Hands the predefined tabs to the callback, later on the event thread. */
	public void loadTabs(final AsyncCallback<List<ExportablePosition>> callback) {
		final List<ExportablePosition> loaded = getTabs();
		SwingUtilities.invokeLater(() -> callback.onValue(loaded));
	}
}
