package jclient;

import jccp.MarketDataType;

import rallero.TopQuote;

import torlerel.TagSession;

/**
 * The application's market data hub: the feed hands quotes and ticks to its processor once one
 * is attached; until then the hub is not ready.
 */
public class MarketDataHub
{
	/**
	 * Takes the market data that the feed dispatches.
	 */
	public interface Processor
	{
		void send(Instrument2 contract, MarketDataType marketDataType, TopQuote topQuote, String statusText, String statusTooltip);

		void send(TagSession session, MarketDataType marketDataType, String statusText, String statusTooltip);
	}

	private volatile Processor processor;
	private final jclient.record.KeepAliveManager keepAliveManager = new jclient.record.KeepAliveManager();

	/** Tells which instruments' data is kept alive (the portfolio's keep-alive label). */
	public jclient.record.KeepAliveManager getKeepAliveManager() {
		return keepAliveManager;
	}

	public Processor getProcessor() {
		return processor;
	}

	public void setProcessor(Processor processor) {
		this.processor = processor;
	}

	/** The session's market data settings. */
	public rallero.MarketDataSettings settings() {
		return ClientApp.getInstance().getSettings().getMarketDataSettings();
	}

	public rallero.MarketDataSettings getSettings() {
		return settings();
	}

	/** The market data farm's subscriptions that wait for their first data (diagnostics). */
	public java.util.Map<SubscriptionKey, rallero.SubscriptionEntry> pendingSubscriptions() {
		return ClientApp.getInstance().getMarketDataSubscriptions().getPendingSubscriptions();
	}

	public boolean isReady() {
		return processor != null;
	}

	// the listeners of the EFP contracts' market data
	private final feature.market.efp.EfpSubscriptions efpSubscriptions = new feature.market.efp.EfpSubscriptions();

	public feature.market.efp.EfpSubscriptions getEfpSubscriptions() {
		return efpSubscriptions;
	}

	/** Writes whether the hub is ready and what it keeps alive, for the diagnostics. */
	public void dump(twslaunch.jutils.MessageWriter writer) {
		writer.writeLine("Market data hub: ready=" + isReady() + " processor=" + processor + " keep-alive=" + keepAliveManager);
	}

	/** The session's market data subscriptions: the hub keeps them. */
	public MarketDataHub getSubscriptions() {
		return this;
	}

	/** What the farms permit of each instrument's data (the session's permission store). */
	public rallero.PermissionStore getLevels() {
		return ClientApp.getInstance().getPermissionStore();
	}

	private final torlerel.TorleRelManager genericTicks = new torlerel.TorleRelManager();
	private final optionmodel.QuoteManager quoteManager = new optionmodel.QuoteManager();

	/** The listeners of the contracts' generic ticks. */
	public torlerel.TorleRelManager genericTicks() {
		return genericTicks;
	}

	/** The quote subscriptions by market data type (frozen quotes). */
	public optionmodel.QuoteManager quoteManager() {
		return quoteManager;
	}

	// (blot3) the price cell editor: linked quotes
	private final LinkedQuotes linkedQuotes = new LinkedQuotes();

	public LinkedQuotes getLinkedQuotes() {
		return linkedQuotes;
	}

	/**
	 * Whether the quotes of an instrument that has none of its own may be taken from the instrument
	 * it is linked to (cybezo.InstrumentLinks), by security type; on for LINKED contracts.
	 */
	public static class LinkedQuotes {
		private final java.util.Set<jfix.SecurityType> enabled = new java.util.HashSet<jfix.SecurityType>(java.util.Collections.singleton(jfix.SecurityType.LINKED));

		public synchronized boolean isEnabledFor(Instrument2 instrument) {
			return instrument != null && instrument.getSecurityType() != null && enabled.contains(instrument.getSecurityType());
		}

		public synchronized void setEnabled(jfix.SecurityType type, boolean on) {
			if (on) {
				enabled.add(type);
			} else {
				enabled.remove(type);
			}
		}
	}
}
