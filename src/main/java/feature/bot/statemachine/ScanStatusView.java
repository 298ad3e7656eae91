/*
 * Internal, always-active table row that holds a market data subscription for a quote fetcher:
 * subscribing also requests market data, unsubscribing cancels it, and each market data update
 * asks BotQuoteDataFetcher to refresh.
 */
package feature.bot.statemachine;

import jclient.Instrument2;
import jclient.MarketDataUpdate;
import jclient.OptionQuote;
import jclient.RowBase;
import jclient.TopView;
import jclient.record.DelayedDataHelper;
import jclient.record.MarketDataRecord;

import jtable.row.RowOwner;

class ScanStatusView extends RowBase{
	final BotQuoteDataFetcher botQuoteDataFetcher;
	ScanStatusView(BotQuoteDataFetcher botQuoteDataFetcher2, RowOwner supScan) {
		super(supScan);
		botQuoteDataFetcher = botQuoteDataFetcher2;
	}
	
	@Override
	public int getRowType() {
		return 6;
	}

	@Override
	public int getPriority() {
		return 2;
	}

	@Override
	public void onMarketData(MarketDataUpdate update) {
		BotQuoteDataFetcher.requestUpdate(botQuoteDataFetcher);
	}

	@Override
	public boolean isActive() {
		return true;
	}
	@Override
	public int getFlags() {
		return 0;
	}
	@Override
	public void subscribe() {
		super.subscribe();
		requestMarketData();
	}
	@Override
	public void unsubscribe() {
		super.unsubscribe();
		cancelMarketData();
	}
	@Override
	public TopView getTopView() {
		return getTopView(getInstrument());
	}
	
	@Override
	public TopView getTopView(Instrument2 instrument2) {
		boolean delayed;
		OptionQuote optionQuote;
		// Picks the view in order: an undefined instrument gives REGULAR, delayed data gives
		// DELAYED_FROZEN, otherwise the view of the quote this row holds on the instrument, with
		// REGULAR when that quote is missing or its view is null or NONE.
		if (Instrument2.isUndefined(instrument2))
			return TopView.REGULAR;
		delayed = DelayedDataHelper.isDelayed(instrument2);
		if (delayed)
			return TopView.DELAYED_FROZEN;
		delayed = Instrument2.isUndefined(instrument2);
		if (delayed) {
			optionQuote = null;
		} else {
			// Quotes are looked up with this row as the key, so only the quote belonging to this
			// view is used.
			optionQuote = instrument2.getQuotes().get((Object) this);
		}
		TopView topView;
		if (optionQuote == null) {
			topView = TopView.REGULAR;
		} else {
			topView = optionQuote.getTopView(getDataType());
		}
		if (topView == null || topView.equals(TopView.NONE)) {
			return TopView.REGULAR;
		}
		return topView;
	}

	@Override
	public boolean isInternal() {
		return true;
	}
}
