package jclient;

/**
 * A row of an order table that shows one open order, in the order's instrument.
 */
public class OpenOrderRow extends Position
{
	public OpenOrderRow(OpenOrder order) {
		super(null, order);
	}
}
