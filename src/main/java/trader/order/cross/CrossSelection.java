package trader.order.cross;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.OpenOrder;

/**
 * What a ticket's cross view crosses: the order of the source it was made for and the quantity to
 * cross. A refresh tells the listeners (the cross view) to show it again.
 */
public class CrossSelection {

	private final OrderCrossSource source;
	private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
	private int quantity;

	public CrossSelection(OrderCrossSource source) {
		this.source = source;
	}

	public OrderCrossSource getSource() {
		return source;
	}

	/** The id of the order crossed; 0 while the source has none. */
	public long getOrderId() {
		OpenOrder order = source.getTrader();
		return order == null ? 0 : order.getOrderId();
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listeners.remove(listener);
	}

	/** Tells the listeners that the selection changed. */
	public void refresh() {
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener listener : listeners) {
			listener.stateChanged(event);
		}
	}
}
