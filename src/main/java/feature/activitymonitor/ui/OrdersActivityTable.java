package feature.activitymonitor.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.CustomTable;
import jclient.Position;
import jclient.PositionModel;
import jclient.TabbedPanel;
import jclient.popup.TableColumnPopupMenu;
import jclient.popup.TradingPopupMenu;

import pelbetec.HotkeyHandlerLocator;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionProviderLocator;

import trader.common.hotkey.HotkeyHandler;

/**
 * The table that shows the orders of an activity monitor: mouse events reach it at once, even
 * while a press on the orders panel is pending. A right click on an order opens the orders' popup
 * (TradingPopupMenu) for the selected orders.
 */
public class OrdersActivityTable extends CustomTable implements SelectionProviderLocator, HotkeyHandlerLocator {

	public OrdersActivityTable(PositionModel model) {
		super(model);
		TradingPopupMenu.createPopup(HotkeyHandler.DEFAULT, this, new TabbedPanel());
	}

	/** The orders' popup takes the right clicks, not the column popup. */
	@Override
	protected TableColumnPopupMenu createPopupAdapter(CustomTable table) {
		return null;
	}

	/** The selected orders, for the hotkey actions run on the table (the popup's modify price). */
	@Override
	public SelectionProvider getSelectionProvider() {
		return new SelectionProvider() {
			@Override
			public SelectionItem[] getSelections() {
				return OrdersActivityTable.this.getSelections(this);
			}
		};
	}

	/** The application's hotkeys: an order they hand on opens in the order ticket. */
	@Override
	public HotkeyHandler getHotkeyHandler() {
		return HotkeyHandler.DEFAULT;
	}

	/** The selected rows, each with its order. */
	@Override
	public SelectionItem[] getSelections(SelectionProvider provider) {
		List<SelectionItem> items = new ArrayList<SelectionItem>();
		for (int viewRow : getSelectedRows()) {
			Position row = getModel().getPosition(convertRowIndexToModel(viewRow));
			if (row != null) {
				items.add(new SelectionItem(row.getInstrument(), row.getOrder(), row, provider));
			}
		}
		return items.toArray(new SelectionItem[items.size()]);
	}

	/**
	 * The orders part of the activity monitor: the session's orders under the completed orders
	 * page's toolbar button.
	 */
	public static JPanel createPanel(ActivityOrdersModel orders) {
		OrdersActivityTable table = new OrdersActivityTable(orders);
		table.setAutoCreateColumnsFromModel(true); // the layout's columns
		table.createDefaultColumnsFromModel();
		JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		toolbar.add(orders.getCompletedOrders().getOrCreateButton().getComponent());
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(toolbar, BorderLayout.NORTH);
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
		return panel;
	}
}
