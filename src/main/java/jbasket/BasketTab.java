package jbasket;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import belvalio.AbstractContent;
import belvalio.BasketContent;
import belvalio.ComponentTab;

/**
 * A basket tab: its execution filter, trade mode and file, and the orders it placed, listed in the
 * tab. Its saved content reads these back.
 */
public class BasketTab extends ComponentTab
{
	private final long execFilter;
	private final BasketTradeMode mode;
	private final BasketFileSettings fileSettings = new BasketFileSettings();
	private final List<BasketOrder> orders = new CopyOnWriteArrayList<BasketOrder>();
	private final DefaultListModel<BasketOrder> orderList;

	protected BasketTab( AbstractContent content, String title, long execFilter, BasketTradeMode mode)
	{
		this( content, title, execFilter, mode, new DefaultListModel<BasketOrder>());
	}

	private BasketTab( AbstractContent content, String title, long execFilter, BasketTradeMode mode, DefaultListModel<BasketOrder> orderList)
	{
		super( content, title, new JPanel( new BorderLayout()));
		this.execFilter = execFilter;
		this.mode = mode;
		this.orderList = orderList;
		getComponent().add( new JScrollPane( new JList<BasketOrder>( orderList)), BorderLayout.CENTER);
	}

	public long getExecFilter() { return execFilter; }

	public BasketTradeMode getMode() { return mode; }

	public boolean isIndexTraderMode() { return mode == BasketTradeMode.INDEX; }

	public BasketFileSettings getFileSettings() { return fileSettings; }

	/** Adds an order that the basket placed. */
	public void addOrder( BasketOrder order)
	{
		orders.add( order);
		orderList.addElement( order);
	}

	/** True while orders of the basket are open. */
	public boolean hasOpenOrders()
	{
		for (BasketOrder order : orders) {
			if (order.isActive()) {
				return true;
			}
		}
		return false;
	}

	/** Makes the basket tabs that saved contents restore. */
	public static class Factory
	{
		public BasketTab create( BasketContent content, String title, long execFilter, BasketTradeMode mode)
		{
			return new BasketTab( content, title, execFilter, mode);
		}
	}
}
