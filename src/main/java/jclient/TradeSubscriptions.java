package jclient;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jccp.MarketDataType;

import jclient.record.RecordListener;

import trader.action.rfq.RfqQuoteSubscription;

/**
 * The subscriptions to the quotes of an RFQ contract: each one subscribes the contract at the
 * market data farm and lets its listener hear the contract's quote.
 */
public class TradeSubscriptions
{
	private final Instrument2 contract;
	private final Set<RfqQuoteSubscription> trades = new CopyOnWriteArraySet<RfqQuoteSubscription>();

	public TradeSubscriptions(Instrument2 contract) {
		this.contract = contract;
	}

	/** The subscriptions made so far (the live set). */
	public Set<RfqQuoteSubscription> getTrades() {
		return trades;
	}

	public void subscribe(String key, RecordListener<?> listener) {
		SubscriptionKey subscription = ClientApp.getInstance().getMarketDataFarm().subscribe(contract, MarketDataType.TOP);
		contract.quote().addListener(listener);
		trades.add(new RfqQuoteSubscription(key, subscription, listener));
	}

	public void unsubscribe(RfqQuoteSubscription trade) {
		if (trades.remove(trade)) {
			contract.quote().removeListener(trade.getListener());
			ClientApp.getInstance().getMarketDataFarm().unsubscribe(trade.getSubscription());
		}
	}
}
