package jfix;

import jclient.Instrument2;

import jmarketrules.TickRules;

/**
 * An order the client sends (FIX message type D, a new order): the account, the contract (by
 * instrument or symbol), the side, the size, the order type and a price that the tick rules of
 * the contract round; or, for a scale order, the key of the order it scales, with the price
 * offset, the profit taker and the size of each component.
 */
public class OrderRequest extends FixRequest
{
	/** The FIX message type of a new order. */
	public static final String MESSAGE_TYPE = "D";

	static final int SCALE_OFFSET_TAG = 6124;
	static final int SCALE_PROFIT_TAG = 6125;
	static final int PARENT_ID_TAG = 6106;
	/** The size limit of the order's preset, which the server warns against. */
	static final int MAX_SIZE_TAG = 6131;
	/** What the other orders of the order's OCA group do when it fills (OCAType's code). */
	public static final int OCA_TYPE_TAG = 6133;

	private final String account;
	private final String orderKey;
	private final String quantity;
	private final String orderType;
	private final Instrument2 instrument;
	private final String symbol;
	private final TickRules tickRules;
	private final double price;
	private final OrderFormatter side;
	private final int parentId;
	private final AccountRecord accountRecord;
	private final int offset;
	private final String profitTaker;
	/** The order whose attributes (OCA group, pegged prices ...) go with the request under their FIX tags; null for none. */
	private jclient.OpenOrder attributed;

	/** A scale order for the order of the key: the price offset, profit taker, size and action (side). */
	public OrderRequest( String orderKey, int offset, String profitTaker, int quantity, String action)
	{
		this( null, orderKey, Integer.toString( quantity), null, null, null, null, Double.MAX_VALUE,
				OrderFormatter.fromText( action), -1, null, offset, profitTaker);
	}

	/** An order for the instrument at the price, rounded to the tick rules. */
	public OrderRequest( String account, String quantity, String orderType, Instrument2 instrument, TickRules tickRules, double price,
			OrderFormatter side, int parentId, AccountRecord accountRecord)
	{
		this( account, null, quantity, orderType, instrument, null, tickRules, price, side, parentId, accountRecord, Integer.MAX_VALUE, null);
	}

	/** An order for the symbol at the market, of the default side. */
	public OrderRequest( String account, String quantity, String orderType, String symbol, TickRules tickRules, int parentId,
			AccountRecord accountRecord)
	{
		this( account, null, quantity, orderType, null, symbol, tickRules, Double.MAX_VALUE, OrderFormatter.DEFAULT, parentId, accountRecord,
				Integer.MAX_VALUE, null);
	}

	/** An order of the account whose other fields a subclass writes. */
	protected OrderRequest( String account)
	{
		this( account, null, null, null, null, null, null, Double.MAX_VALUE, OrderFormatter.DEFAULT, -1, null, Integer.MAX_VALUE, null);
	}

	private OrderRequest( String account, String orderKey, String quantity, String orderType, Instrument2 instrument, String symbol,
			TickRules tickRules, double price, OrderFormatter side, int parentId, AccountRecord accountRecord, int offset, String profitTaker)
	{
		this.account = account;
		this.orderKey = orderKey;
		this.quantity = quantity;
		this.orderType = orderType;
		this.instrument = instrument;
		this.symbol = symbol;
		this.tickRules = tickRules;
		this.price = price;
		this.side = side == null ? OrderFormatter.DEFAULT : side;
		this.parentId = parentId;
		this.accountRecord = accountRecord;
		this.offset = offset;
		this.profitTaker = profitTaker;
	}

	/** Sends the attributes of the order that have a FIX tag with the request; returns the request. */
	public OrderRequest withAttributes( jclient.OpenOrder order)
	{
		attributed = order;
		return this;
	}

	public String getAccount() { return account; }

	public String getOrderKey() { return orderKey; }

	public String getQuantity() { return quantity; }

	public String getOrderType() { return orderType; }

	public Instrument2 getInstrument() { return instrument; }

	public OrderFormatter getSide() { return side; }

	public AccountRecord getAccountRecord() { return accountRecord; }

	/** The symbol: the one given, else the instrument's. */
	public String getSymbol()
	{
		return symbol != null  ||  instrument == null ? symbol : instrument.getSymbol();
	}

	/** The price rounded to the tick rules; Double.MAX_VALUE for an order at the market. */
	public double getPrice()
	{
		if (price == Double.MAX_VALUE  ||  tickRules == null  ||  tickRules.getTickSize() <= 0)
		{
			return price;
		}

		double tick = tickRules.getTickSize();

		return TickRules.round( Math.round( price / tick) * tick, tickRules.getDecimalPlaces());
	}

	@Override
	public void encode( StringBuffer sb)
	{
		FixWriter.appendTag( sb, 35, MESSAGE_TYPE);
		FixWriter.appendInt( sb, 11, getRequestId());
		FixWriter.appendTag( sb, 1, account);
		FixWriter.appendTag( sb, 37, orderKey);
		FixWriter.appendTag( sb, 55, getSymbol());

		if (instrument != null)
		{
			FixWriter.appendInt( sb, 48, instrument.getConid());
		}

		if (instrument != null  &&  instrument.getCombo() != null)
		{
			// a combo's legs, as the combo writes them for an order
			FixWriter.appendTag( sb, 167, SecurityType.BAG.getCode());
			instrument.getCombo().appendOrderFields( sb, attributed, false);
		}

		FixWriter.appendTag( sb, 54, String.valueOf( side.getCode()).trim());
		FixWriter.appendTag( sb, 38, quantity);
		FixWriter.appendTag( sb, 40, orderType);

		if (getPrice() != Double.MAX_VALUE)
		{
			FixWriter.appendTag( sb, 44, Double.toString( getPrice()));
		}

		if (parentId >= 0)
		{
			FixWriter.appendInt( sb, PARENT_ID_TAG, parentId);
		}

		if (offset != Integer.MAX_VALUE)
		{
			FixWriter.appendInt( sb, SCALE_OFFSET_TAG, offset);
		}

		FixWriter.appendTag( sb, SCALE_PROFIT_TAG, profitTaker);

		if (attributed != null)
		{
			for (norrivio.Attribute attribute : attributed.getAttributes())
			{
				attribute.appendFix( attributed, sb);
			}
			// the order's algorithm and its parameters, as the ticket's algo section stored them
			AlgoExchangesRequest.appendAlgo( attributed.getAlgoAttributes(), sb);

			if (attributed.getOcaInfo().getGroupName().length() > 0  &&  attributed.getOcaType() != null)
			{
				FixWriter.appendInt( sb, OCA_TYPE_TAG, attributed.getOcaType().getCode());
			}

			belvalio.OrderDefault preset = attributed.getSettings();

			if (preset != null  &&  preset.getMaxSize() != Integer.MAX_VALUE)
			{
				FixWriter.appendInt( sb, MAX_SIZE_TAG, preset.getMaxSize());
			}
		}
	}

	@Override
	public String toString()
	{
		return super.toString() + " " + side.getFormat() + " " + quantity + " " + getSymbol() + (orderType == null ? "" : " " + orderType)
				+ (account == null ? "" : " [" + account + "]");
	}
}
