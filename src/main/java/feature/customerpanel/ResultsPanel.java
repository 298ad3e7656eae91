package feature.customerpanel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.PositionModel;

/**
 * The customer panel's results: the table of the chosen items and, beside it, a view of each item
 * made by the item itself. The news items' contracts are kept in the news node once one is set.
 */
public class ResultsPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Whether the user changed the choice of items since it was last applied. */
	static class SelectorView {
		private boolean changed;

		boolean isChanged() { return changed; }

		void setChanged(boolean changed) { this.changed = changed; }
	}

	private final ItemOwner owner;
	private final ListOfCustomerItem items;
	private final ItemTable table;
	private final SelectorView selectorView = new SelectorView();
	private final JPanel viewsPanel = new JPanel();
	private final List<ItemView> views = new ArrayList<ItemView>();
	private PositionModel newsNode;

	public ResultsPanel(ItemOwner owner, ListOfCustomerItem items) {
		super(new BorderLayout());
		this.owner = owner;
		this.items = items;
		this.table = new ItemTable(items);
		viewsPanel.setLayout(new BoxLayout(viewsPanel, BoxLayout.Y_AXIS));
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(viewsPanel, BorderLayout.EAST);
		rebuildItems(this);
	}

	static ItemTable getTable(ResultsPanel panel) { return panel.table; }

	static PositionModel getNewsNode(ResultsPanel panel) { return panel.newsNode; }

	void setNewsNode(PositionModel node) { newsNode = node; }

	SelectorView getSelectorView() { return selectorView; }

	/** Makes the views of the items again, in the items' order. */
	static void rebuildItems(ResultsPanel panel) {
		panel.views.clear();
		panel.viewsPanel.removeAll();
		for (int i = 0; i < panel.items.size(); i++) {
			final Object item = panel.items.get(i);
			if (item instanceof CustomerItemBase) {
				final ItemView view = ((CustomerItemBase) item).createView(panel.owner, panel);
				panel.views.add(view);
				panel.viewsPanel.add(view);
			}
		}
		panel.selectorView.setChanged(false);
	}

	List<ItemView> getViews() { return views; }

	/** Shows the items' values again. */
	public void refresh() {
		items.refreshAll();
		for (final ItemView view : views) {
			view.refresh();
		}
		table.rebuild();
		revalidate();
		repaint();
	}
}
