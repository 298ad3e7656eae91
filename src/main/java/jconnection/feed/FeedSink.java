/*
 * Receiving side of the market data feed. Implementations report connection state and snapshot
 * mode, look up quotes by id and forward DeepLevel requests, quotes and raw bytes. They also take
 * fundamentals, ConAdj, news, analyst action and auxiliary FIX messages, plus quote and tick
 * dispatch with a status text and tooltip. FeedDispatcher implements it by delegating to
 * ClientApp.
 */
package jconnection.feed;

import torlerel.TagSession;

import jccp.MarketDataType;
import jccp.DeepLevel;

import jclient.ContractInfo;
import jclient.Instrument2;

import jfix.SessionFixMessage;

import rallero.TopQuote;

//-----------------------------------------------------------------------
public interface FeedSink {
	//-----------------------------------------------------------------------
	public boolean isConnected();

	/**
	 * True when market data comes as snapshots instead of streaming updates.
	 */
	public boolean isSnapshotMode();
	//-----------------------------------------------------------------------
	public ContractInfo getQuote(final int id);
	//-----------------------------------------------------------------------
	public void forwardRequest(final DeepLevel l);

	public void forwardQuote(final ContractInfo q);

	public void handleFundamentals(final SessionFixMessage msg);
	public void handleConAdj(final SessionFixMessage msg);
	public void handleNews(final SessionFixMessage msg);
	public void handleAnalystAction(final SessionFixMessage msg);
	public void handleAuxiliary(final SessionFixMessage msg);

	/**
	 * FeedDispatcher passes both status strings unchanged to the market data processor.
	 */
	public void dispatchQuote(
		final Instrument2       contract,
		final MarketDataType marketDataType,
		final TopQuote          topQuote,
		final String            statusText,
		final String            statusTooltip
	);

	public void dispatchTick(
		final TagSession          session,
		final MarketDataType marketDataType,
		final String          statusText,
		final String          statusTooltip
	);

	/**
	 * The bytes travel with the contract untouched; FeedDispatcher forwards both to the app
	 * dispatcher.
	 */
	public void forwardBytes(final Instrument2 contract, final byte[] extra);
}
