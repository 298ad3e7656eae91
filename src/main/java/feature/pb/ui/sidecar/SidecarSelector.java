package feature.pb.ui.sidecar;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jutils.Log;

import scanner.sidecar.vehicle.fields.selector.ItemSelector;
import scanner.sidecar.vehicle.fields.selector.ListSelectorModelChangeEvent;
import scanner.sidecar.vehicle.fields.selector.SelectorItem;
import scanner.sidecar.vehicle.fields.selector.SelectorModel;
import scanner.sidecar.vehicle.fields.selector.SelectorView;

/**
 * Shows the items of a list selector's model as checks under the item selector's header: the items
 * the panel hid ("hidden_weight") and those the search text does not match are left out, the rows
 * of the selection are highlighted. Checking an item (or all, with the header's check) rebuilds
 * the selection: the model's listeners hear of it.
 */
@SuppressWarnings("serial")
public class SidecarSelector extends JPanel implements SelectorView {

	private final VehicleModel model;
	private final ItemSelector itemSelector;
	private final JPanel rows = new JPanel();
	private final ActionListener selectAllListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			selectAll(itemSelector.getHeader().getSelectAll().isSelected());
		}
	};
	private final DocumentListener searchListener = new DocumentListener() {
		@Override
		public void insertUpdate(DocumentEvent e) {
			refresh();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			refresh();
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			refresh();
		}
	};

	public SidecarSelector(VehicleModel model, ItemSelector itemSelector) {
		super(new BorderLayout());
		this.model = model;
		this.itemSelector = itemSelector;
		rows.setLayout(new BoxLayout(rows, BoxLayout.Y_AXIS));
		rows.setOpaque(false);
		add(itemSelector, BorderLayout.NORTH);
		add(rows, BorderLayout.CENTER);
		itemSelector.getHeader().getSelectAll().addActionListener(selectAllListener);
		itemSelector.getHeader().getSearchField().getDocument().addDocumentListener(searchListener);
	}

	@Override
	public SelectorModel getModel() {
		return model;
	}

	/** Shows the items again, as their states and the selection stand now. */
	public void refresh() {
		rows.removeAll();
		String search = itemSelector.getHeader().getSearchField().getText();
		List<SelectorItem> selection = model.getSelectedItems();
		for (final SelectorItem item : model.getItems()) {
			if (item.getState().getBooleanProperty("hidden_weight", false)) {
				continue;
			}
			if (Log.hasText(search) && !String.valueOf(item).toLowerCase().contains(search.trim().toLowerCase())) {
				continue;
			}
			final JCheckBox check = new JCheckBox(describe(item), item.getState().isSelected());
			check.setForeground(getForeground());
			check.setOpaque(selection.contains(item) && itemSelector.getHeader().getHighlightColor() != null);
			if (check.isOpaque()) {
				check.setBackground(itemSelector.getHeader().getHighlightColor());
			}
			check.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					item.getState().setSelected(check.isSelected());
					model.fireChanged(ListSelectorModelChangeEvent.Type.REBUILD);
				}
			});
			rows.add(check);
		}
		revalidate();
		repaint();
	}

	/** The text of an item's row: its label. */
	protected String describe(SelectorItem item) {
		return String.valueOf(item);
	}

	private void selectAll(boolean selected) {
		for (SelectorItem item : model.getItems()) {
			if (!item.getState().getBooleanProperty("hidden_weight", false)) {
				item.getState().setSelected(selected);
			}
		}
		model.fireChanged(ListSelectorModelChangeEvent.Type.REBUILD);
	}

	/** Stops following the header; the panel is going away. */
	public void destroy() {
		itemSelector.getHeader().getSelectAll().removeActionListener(selectAllListener);
		itemSelector.getHeader().getSearchField().getDocument().removeDocumentListener(searchListener);
		rows.removeAll();
	}
}
