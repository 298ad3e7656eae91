package feature.selector;

import java.awt.Component;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * The dialogs about the user's features: the features by when they were last used, and the
 * features not used yet. At startup each shows only when it has a feature to list.
 */
public class FeatureDialogs {
	private final FeatureManager m_features;
	private final Component m_parent;

	public FeatureDialogs(FeatureManager features, Component parent) {
		m_features = features;
		m_parent = parent;
	}

	/** Shows the features used so far, the most recently used first. */
	public void showLastUsedDialog(boolean atStartup) {
		List<Feature> used = new ArrayList<Feature>();
		for (Feature feature : m_features.registry().getAll()) {
			if (feature.getLastUsed().getTime() > 0) {
				used.add(feature);
			}
		}
		used.sort(Comparator.comparing(Feature::getLastUsed).reversed());
		List<String> lines = new ArrayList<String>();
		DateFormat format = DateFormat.getDateTimeInstance();
		for (Feature feature : used) {
			lines.add(feature.getInfo().getDescription() + "  " + format.format(feature.getLastUsed()));
		}
		show(lines, "Last Used", "No feature used yet", atStartup);
	}

	/** Shows the features of the session that the user has not used yet. */
	public void showNewFeaturesDialog(boolean atStartup) {
		List<String> lines = new ArrayList<String>();
		for (Feature feature : m_features.registry().getAll()) {
			if (feature.getLastUsed().getTime() == 0) {
				lines.add(feature.getInfo().getDescription());
			}
		}
		show(lines, "New Features", "No new features", atStartup);
	}

	private void show(List<String> lines, String title, String none, boolean atStartup) {
		if (lines.isEmpty()) {
			if (!atStartup) {
				JOptionPane.showMessageDialog(m_parent, none, title, JOptionPane.INFORMATION_MESSAGE);
			}
			return;
		}
		JOptionPane.showMessageDialog(m_parent, new JScrollPane(new JList<Object>(lines.toArray())), title, JOptionPane.INFORMATION_MESSAGE);
	}
}
