package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.record.RecordListener;

import rallero.TopQuote;

/**
 * Records the market data ticks of instruments for a while: each change of an instrument's quote
 * goes into the quote's recorder as a tick of its bid and ask (of its last price for LAST), valid
 * until the recording ends. The recorded ticks are kept in stores too, the bid and ask ticks in
 * the tick store, the last prices in the trade store, for a replay; nothing records the books, so
 * the book store stays empty.
 */
public class MarketDataRecorder
{
	private final ClientApp app;

	private final Store ticks = new Store();
	private final Store trades = new Store();
	private final Store books = new Store();

	MarketDataRecorder(ClientApp app) {
		this.app = app;
	}

	/** The bid and ask ticks recorded. */
	public Store getTickStore() {
		return ticks;
	}

	/** The last prices recorded. */
	public Store getTradeStore() {
		return trades;
	}

	/** The book entries recorded: none, as nothing records the books. */
	public Store getBookStore() {
		return books;
	}

	/**
	 * @param conids the contract ids of the instruments to record; those not held are left out
	 * @param ttl how long to record, in milliseconds
	 * @param quote the data to record: LAST records the last price, any other the bid and ask
	 */
	public void record(List<Integer> conids, long ttl, TopQuote quote) {
		long start = System.currentTimeMillis();
		long end = ttl > Long.MAX_VALUE - start ? Long.MAX_VALUE : start + ttl;
		for (Integer conid : conids) {
			Instrument2 instrument = app.getContractCache().get(conid.intValue());
			if (instrument != null) {
				instrument.quote().addListener(new TickListener(instrument, ContractKeys.resolveKey(instrument), quote, start, end,
						quote == TopQuote.LAST ? trades : ticks));
			}
		}
	}

	/** Adds a tick to the quote's recorder at each change, until the end of the recording. */
	private static final class TickListener implements RecordListener<OptionQuote>
	{
		private final Instrument2 instrument;
		private final OptionQuote quote;
		private final String contractKey;
		private final TopQuote kind;
		private final long start;
		private final long end;
		private final Store store;

		TickListener(Instrument2 instrument, String contractKey, TopQuote kind, long start, long end, Store store) {
			this.instrument = instrument;
			this.quote = instrument.quote();
			this.contractKey = contractKey;
			this.kind = kind;
			this.start = start;
			this.end = end;
			this.store = store;
		}

		@Override
		public void recordChanged() {
			long now = System.currentTimeMillis();
			if (now > end) {
				quote.removeListener(this);
				return;
			}
			boolean last = kind == TopQuote.LAST;
			double bid = last ? quote.last() : quote.getBid();
			double ask = last ? quote.last() : quote.getAsk();
			quote.recorder().addTick(contractKey, bid, ask, now / 1000, start / 1000, end == Long.MAX_VALUE ? 0 : end / 1000);
			store.add(new Entry(instrument, contractKey, last, bid, ask, now));
		}
	}

	/** The recorded entries of one kind, in the order they were recorded. */
	public static final class Store
	{
		private final List<Entry> entries = new CopyOnWriteArrayList<Entry>();

		/** A copy of the entries, which the caller may change. */
		public List<Entry> getEntries() {
			return new ArrayList<Entry>(entries);
		}

		void add(Entry entry) {
			entries.add(entry);
		}
	}

	/** One recorded tick: of the bid and ask, or of the last price (a trade). */
	public static final class Entry
	{
		private final Instrument2 instrument;
		private final String contractKey;
		private final boolean trade;
		private final double bid;
		private final double ask;
		private final long time;

		Entry(Instrument2 instrument, String contractKey, boolean trade, double bid, double ask, long time) {
			this.instrument = instrument;
			this.contractKey = contractKey;
			this.trade = trade;
			this.bid = bid;
			this.ask = ask;
			this.time = time;
		}

		public Instrument2 getInstrument() {
			return instrument;
		}

		/** Puts the tick into the instrument's quote again and tells the quote's listeners. */
		public void replay() {
			OptionQuote quote = instrument.quote();
			if (trade) {
				quote.setLast(bid);
			}
			else {
				quote.setBid(bid);
				quote.setAsk(ask);
			}
			quote.publish();
		}

		@Override
		public String toString() {
			return contractKey + (trade ? " last " + bid : " bid " + bid + " ask " + ask) + " at " + jutils.CalendarWrapper.formatDateTime(time);
		}
	}
}
