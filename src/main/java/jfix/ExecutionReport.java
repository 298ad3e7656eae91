package jfix;

import jclient.Instrument2;

import jmarketrules.TickRules;

/**
 * An execution that the client itself records (a fill crossed against a position instead of
 * sent): the account and its allocation, the source, the instrument, the quantity, the price,
 * the side and the execution id.
 */
public class ExecutionReport
{
	private final String account;
	private final String allocation;
	private final String source;
	private final Instrument2 instrument;
	private final TickRules quantity;
	private final double price;
	private final OrderFormatter side;
	private final int execId;

	public ExecutionReport( String account, String allocation, String source, Instrument2 instrument, TickRules quantity, double price,
			OrderFormatter side, int execId)
	{
		this.account = account;
		this.allocation = allocation;
		this.source = source;
		this.instrument = instrument;
		this.quantity = quantity;
		this.price = price;
		this.side = side;
		this.execId = execId;
	}

	public String getAccount() { return account; }

	public String getAllocation() { return allocation; }

	public String getSource() { return source; }

	public Instrument2 getInstrument() { return instrument; }

	public double getQuantity() { return quantity.toDouble(); }

	public double getPrice() { return price; }

	public OrderFormatter getSide() { return side; }

	public int getExecId() { return execId; }

	@Override
	public String toString()
	{
		return execId + " " + side.getFormat() + " " + getQuantity() + "@" + price + " [" + account + "]";
	}
}
