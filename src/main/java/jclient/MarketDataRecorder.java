package jclient;

import java.util.List;

import jclient.record.RecordListener;

import rallero.TopQuote;

/**
 * Records the market data ticks of instruments for a while: each change of an instrument's quote
 * goes into the quote's recorder as a tick of its bid and ask (of its last price for LAST), valid
 * until the recording ends.
 */
public class MarketDataRecorder
{
	private final ClientApp app;

	MarketDataRecorder(ClientApp app) {
		this.app = app;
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
				instrument.quote().addListener(new TickListener(instrument.quote(), ContractKeys.resolveKey(instrument), quote, start, end));
			}
		}
	}

	/** Adds a tick to the quote's recorder at each change, until the end of the recording. */
	private static final class TickListener implements RecordListener<OptionQuote>
	{
		private final OptionQuote quote;
		private final String contractKey;
		private final TopQuote kind;
		private final long start;
		private final long end;

		TickListener(OptionQuote quote, String contractKey, TopQuote kind, long start, long end) {
			this.quote = quote;
			this.contractKey = contractKey;
			this.kind = kind;
			this.start = start;
			this.end = end;
		}

		@Override
		public void recordChanged() {
			long now = System.currentTimeMillis();
			if (now > end) {
				quote.removeListener(this);
				return;
			}
			boolean last = kind == TopQuote.LAST;
			quote.recorder().addTick(contractKey, last ? quote.last() : quote.getBid(), last ? quote.last() : quote.getAsk(),
					now / 1000, start / 1000, end == Long.MAX_VALUE ? 0 : end / 1000);
		}
	}
}
