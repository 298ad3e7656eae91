package jbasket;

import jfix.SecurityType;

/**
 * One line of a basket file: a position or order on a contract given by id or by its
 * description, with an optional price and a manual beta.
 */
public class BasketItem
{
	/** Marks an absent number. */
	public static final double NO_VALUE = Double.MAX_VALUE;

	private final char side;
	private final double quantity;
	private final String symbol;
	private final SecurityType secType;
	private final String localSymbol;
	private final String expiry;
	private final double strike;
	private final char right;
	private final int conid;
	private final double price;
	private final String bbgId;
	private final String ric;
	private final double manualBeta;

	public BasketItem( char side, double quantity, String symbol, SecurityType secType, String localSymbol, String expiry, double strike,
			char right, int conid, double price, String bbgId, String ric, double manualBeta)
	{
		this.side = side;
		this.quantity = quantity;
		this.symbol = symbol;
		this.secType = secType;
		this.localSymbol = localSymbol;
		this.expiry = expiry;
		this.strike = strike;
		this.right = right;
		this.conid = conid;
		this.price = price;
		this.bbgId = bbgId;
		this.ric = ric;
		this.manualBeta = manualBeta;
	}

	/** '1' buy, '2' sell. */
	public char side() { return side; }

	public double quantity() { return quantity; }

	public String symbol() { return symbol; }

	public SecurityType secType() { return secType; }

	public String localSymbol() { return localSymbol; }

	public String expiry() { return expiry; }

	public double strike() { return strike; }

	/** The option right as FIX codes it: '1' call, '0' put, ' ' for none. */
	public char right() { return right; }

	/** The contract id; 0 when the line gives none. */
	public int conid() { return conid; }

	public double price() { return price; }

	public String bbgId() { return bbgId; }

	public String ric() { return ric; }

	public double manualBeta() { return manualBeta; }

	@Override
	public String toString()
	{
		return (side == '1' ? "BUY " : side == '2' ? "SELL " : "") + quantity + " " + (conid != 0 ? Integer.toString( conid) : symbol + " " + secType);
	}
}
