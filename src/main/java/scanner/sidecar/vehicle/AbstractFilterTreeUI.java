package scanner.sidecar.vehicle;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import feature.pb.ui.sidecar.VehicleSelectorSidecar;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.FilterChangeListener;

/**
 * The tree of a filter's items in the scanner sidecar, under a switch that turns the selection on.
 * The selection is active while the switch is on and an item of the tree is picked; the switch
 * then shows in the active colors. Applying it puts the picked items under the filter's key into
 * the sidecar panel's filter, searches again when that changed, and closes the selector sidecar.
 */
@SuppressWarnings("serial")
public class AbstractFilterTreeUI extends JPanel {

	private final JTree m_tree;
	private final JToggleButton m_switch;
	private final SidecarPanel m_panel;
	private final String m_filterKey;
	private VehicleSelectorSidecar m_sidecar;

	public AbstractFilterTreeUI(String title, TreeModel items) {
		this(title, items, null, null);
	}

	public AbstractFilterTreeUI(String title, TreeModel items, SidecarPanel panel, String filterKey) {
		super(new BorderLayout());
		m_panel = panel;
		m_filterKey = filterKey;
		m_tree = new JTree(items);
		m_switch = new JToggleButton(title);
		m_switch.setUI(new AbstractFilterTreeUI$SelectionButtonUI(this, this));
		m_switch.addActionListener(e -> m_switch.repaint());
		m_tree.addTreeSelectionListener(e -> m_switch.repaint());
		add(m_switch, BorderLayout.NORTH);
		add(new JScrollPane(m_tree), BorderLayout.CENTER);
	}

	public boolean isSelectionActive() {
		return m_switch.isSelected() && !m_tree.isSelectionEmpty();
	}

	/** The selector sidecar opened from this tree; null while none is. */
	static VehicleSelectorSidecar getSidecar(AbstractFilterTreeUI ui) {
		return ui.m_sidecar;
	}

	public void setSidecar(VehicleSelectorSidecar sidecar) {
		m_sidecar = sidecar;
	}

	/** The listener of the sidecar panel whose filter the tree edits. */
	public FilterChangeListener getFilterListener() {
		return m_panel.getFilterListener();
	}

	/** The code the tree's items are put under in the advanced filter. */
	public String getFilterKey() {
		return m_filterKey;
	}

	/** Puts the picked items, comma-joined, under the filter key; with none picked the key is removed. */
	public void updateFilter(AdvancedFilter filter) {
		List<String> picked = new ArrayList<>();
		TreePath[] paths = isSelectionActive() ? m_tree.getSelectionPaths() : null;
		if (paths != null) {
			for (TreePath path : paths) {
				picked.add(String.valueOf(path.getLastPathComponent()));
			}
		}
		if (picked.isEmpty()) {
			filter.removeFilter(m_filterKey);
		} else {
			filter.setValue(m_filterKey, String.join(",", picked));
		}
	}

	/** Runs the sidecar panel's scan again. */
	public void requestSearch() {
		SidecarPanel.restartScan(m_panel);
	}

	/** Applies the picked items once and closes the selector sidecar, on the event thread. */
	public void applyAndClose() {
		String previousKey = getFilterListener().getFilter().getValue(m_filterKey);
		Log.invokeLater(new ApplyAndCloseTask(this, previousKey));
	}
}
