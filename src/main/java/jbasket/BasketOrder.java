package jbasket;

import jclient.Instrument2;
import jclient.OpenOrder;

import jibtypes.OrderType;

/**
 * An order of a basket: besides what any order holds, the quantity already transmitted of it,
 * and for a net-priced basket the one price that the basket as a whole is traded at.
 */
public class BasketOrder extends OpenOrder
{
	private volatile double transmittedQuantity;
	private volatile double netPrice = Double.MAX_VALUE;
	private final int maxSize;

	public BasketOrder( long orderId, Instrument2 instrument, char side, double quantity, OrderType orderType, OpenOrder parent)
	{
		super( orderId, instrument, side, quantity, orderType, parent);
		this.maxSize = (int) quantity;
	}

	/** The size of the line sent so far. */
	@Override
	public int getBasketUsedSize() { return (int) transmittedQuantity; }

	/** The line's size in the basket: the most it may come to. */
	@Override
	public int getBasketMaxSize() { return maxSize; }

	/** The quantity sent to the server so far. */
	public double getTransmittedQuantity() { return transmittedQuantity; }

	/** Adds what one transmission sent. */
	public void addTransmitted( double quantity)
	{
		transmittedQuantity += quantity;
	}

	/** The net price of the basket; Double.MAX_VALUE when none is set. */
	public double getNetPrice() { return netPrice; }

	public void setNetPrice( double netPrice)
	{
		this.netPrice = netPrice;
	}

	/** True when the basket trades at a net price. */
	public boolean isNetPriced()
	{
		return netPrice != Double.MAX_VALUE;
	}
}
