package feature.blotter.entry;

import jclient.OpenOrder;
import jclient.RowBase;

/**
 * A row of the entry table that shows an order (or an RFQ) being entered.
 */
public class OrderRow extends RowBase {
	private final OpenOrder order;

	public OrderRow(EntryTableModel table, OpenOrder order) {
		super(table);
		this.order = order;
		setInstrument(order.getInstrument());
	}

	@Override
	public OpenOrder getOrder() {
		return order;
	}

	@Override
	public OpenOrder order() {
		return order;
	}

	@Override
	public OpenOrder getOpenOrder() {
		return order;
	}

	@Override
	public int rowType() {
		return 6;
	}
}
