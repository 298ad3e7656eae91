package jclient;

import jfix.SecurityType;

/**
 * An instrument with the extended details of a request for quote contract: the future it is
 * linked to (the order that was placed for it, Instrument2 holds).
 */
public class ExtendedContract extends Instrument2
{
	private volatile boolean rfqContract;
	private volatile Instrument2 linkedFuture;

	public ExtendedContract(int conid, String symbol, SecurityType secType, String exchange, String currency) {
		super(conid, symbol, secType, exchange, currency);
		setAttribute(Attribute.EXTENDED, true);
	}

	public boolean isRfqContract() {
		return rfqContract;
	}

	public void setRfqContract(boolean rfqContract) {
		this.rfqContract = rfqContract;
	}

	public Instrument2 getLinkedFuture() {
		return linkedFuture;
	}

	public void setLinkedFuture(Instrument2 linkedFuture) {
		this.linkedFuture = linkedFuture;
	}

	private final TradeSubscriptions tradeSubscriptions = new TradeSubscriptions(this);

	/** The subscriptions to the quotes that answer the contract's request for quote. */
	public TradeSubscriptions getTradeSubscriptions() {
		return tradeSubscriptions;
	}

	/** The quote that prices for the contract's request for quote are asked of. */
	public OptionQuote getPriceFeed() {
		return quote();
	}

	/** The contract links to its future. */
	@Override
	public Instrument2 getLinkedInstrument() {
		return linkedFuture;
	}
}
