package jclient;

/**
 * A table row for the contract of an order, in the position model that shows it.
 */
public class ContractRow extends RowBase
{
	private final OpenOrder order;

	public ContractRow(PositionModel model, OpenOrder order) {
		super(model);
		this.order = order;
		if (order != null) {
			setInstrument(order.getInstrument());
		}
	}

	@Override
	public OpenOrder getOrder() {
		return order;
	}
}
