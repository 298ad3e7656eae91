package scanner.sidecar.vehicle;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import jutils.Log;

import scanner.sidecar.FilterMap;
import scanner.sidecar.vehicle.fields.selector.FilterSelector;
import scanner.sidecar.vehicle.fields.selector.SelectionState;
import scanner.sidecar.vehicle.fields.selector.SelectionStateListener;

/**
 * The filter selector of the scanner sidecar, in a window of its own: the filters that the filter
 * map offers for the columns, as items to pick. A restricted filter asks for its permission
 * first; any other goes to the selector, which tells its listeners.
 */
@SuppressWarnings("serial")
public class FilterSelectorPanel extends JPanel {

	private final FilterSelector m_selector = new FilterSelector();
	private final SelectionStateListener m_handler;
	private final JList<SelectionState> m_items;
	private final FilterSelectorDialog m_window;

	public FilterSelectorPanel(FilterMap filters, List<SelectionState> items, Window owner) {
		super(new BorderLayout());
		m_handler = new FilterSelectionHandler(this, filters, m_selector);
		m_items = new JList<>(items.toArray(new SelectionState[items.size()]));
		m_items.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_items.addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting() && m_items.getSelectedValue() != null) {
				m_handler.stateSelected(m_items.getSelectedValue());
			}
		});
		add(new JScrollPane(m_items), BorderLayout.CENTER);
		m_window = new FilterSelectorDialog(owner, this);
	}

	/** The selector that the picked filters go to. */
	public FilterSelector getSelector() {
		return m_selector;
	}

	/** Shows the window; it is laid out once it shows. */
	public void showWindow() {
		m_window.setVisible(true);
		Log.invokeLater(new ShowWindowTask(this));
	}

	static FilterSelectorDialog getWindow(FilterSelectorPanel panel) {
		return panel.m_window;
	}
}
