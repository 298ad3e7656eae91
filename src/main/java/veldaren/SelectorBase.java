package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jibtypes.OrderTypeChoices;
import jibtypes.OrderType;

/**
 * Base of the buttons that let the user choose a value from a menu, such as an order type. Once
 * it has choices, a press shows them in a menu; the one picked becomes the selection, shown on
 * the button, and the button's listeners are told again.
 */
public class SelectorBase extends JButton {

	private OrderTypeChoices choices;
	private OrderType selected = OrderType.NONE;
	private boolean choosing;

	public SelectorBase() {
		setFocusPainted(false);
		addActionListener(e -> showChoices());
	}

	/** The order types offered; null for none. */
	public void setChoices(OrderTypeChoices choices) {
		this.choices = choices;
	}

	/** The order type chosen; OrderType.NONE while none is. */
	public OrderType getSelectedOrderType() {
		return selected;
	}

	public void setSelectedOrderType(OrderType type) {
		selected = type == null ? OrderType.NONE : type;
		setText(selected == OrderType.NONE ? "" : selected.displayName());
	}

	public void clearSelection() {
		setSelectedOrderType(null);
	}

	private void showChoices() {
		if (choosing || choices == null || choices.size() == 0) {
			return;
		}
		JPopupMenu menu = new JPopupMenu();
		for (OrderType type : choices.getChoices()) {
			JMenuItem item = new JMenuItem(type.displayName());
			item.addActionListener(e -> choose(type));
			menu.add(item);
		}
		if (isShowing()) {
			menu.show(this, 0, getHeight());
		}
	}

	/** Makes the type the selection and tells the listeners, as a pick from the menu does. */
	public void choose(OrderType type) {
		setSelectedOrderType(type);
		choosing = true;
		try {
			fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, selected.getCode()));
		} finally {
			choosing = false;
		}
	}
}
