package feature.details.order.components;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;

import feature.details.order.ui.OrderAction;

/**
 * The item list of the order details: the actions of the selected category (by name when the
 * selection sorts), or a message in their place. A double click edits an action.
 */
public class RiskFeedPriceMgr extends DetailSection {
	private final DefaultListModel<OrderAction> model = new DefaultListModel<OrderAction>();
	private final JList<OrderAction> list = new JList<OrderAction>(model);
	private final JScrollPane scroll = new JScrollPane(list);

	public RiskFeedPriceMgr() {
		list.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				OrderAction action = list.getSelectedValue();
				if (e.getClickCount() == 2 && action != null) {
					action.edit();
				}
			}
		});
	}

	/** Lists the actions; with scrollTo, the first is shown and selected. */
	public void setItems(List<OrderAction> actions, boolean scrollTo) {
		List<OrderAction> shown = new ArrayList<OrderAction>(actions);
		if (getWizard() != null && getSelection().isSorted()) {
			shown.sort(Comparator.comparing(OrderAction::getName));
		}
		model.clear();
		for (OrderAction action : shown) {
			model.addElement(action);
		}
		removeAll();
		add(scroll);
		if (scrollTo && !shown.isEmpty()) {
			list.setSelectedIndex(0);
			list.ensureIndexIsVisible(0);
		}
		revalidate();
		repaint();
	}

	/** Shows the message in place of the items. */
	public void showMessage(JComponent message) {
		model.clear();
		removeAll();
		add(message);
		revalidate();
		repaint();
	}

	/** The actions listed, in list order. */
	public List<OrderAction> getItems() {
		List<OrderAction> items = new ArrayList<OrderAction>();
		for (int i = 0; i < model.size(); i++) {
			items.add(model.get(i));
		}
		return items;
	}

	/** Repaints the row of the action. */
	public void repaintItem(OrderAction action) {
		int index = model.indexOf(action);
		if (index >= 0) {
			list.repaint(list.getCellBounds(index, index));
		}
	}
}
