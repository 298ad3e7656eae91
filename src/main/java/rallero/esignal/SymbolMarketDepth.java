/*
 * Collects historical depth rows for one symbol and hands them to the session's filter callback
 * through the HistoryBars interface. With level 2 enabled it keeps paired bid and ask lists,
 * otherwise a single trade list, and the accessors read them by type code 1 for asks, 2 for bids
 * and 3 for trades. setTimeRange must run first because it creates the lists. updateLevels then
 * appends rows, and once a request is complete sendRequest passes this object to
 * FilterCallback.onData and empties the lists.
 */
package rallero.esignal;

import java.util.ArrayList;
import java.util.List;

import rallero.esignal.SymbolCurrency.CurrencyRequest;

/**
 * Container for depth updates on a specific symbol.
 */
public class SymbolMarketDepth implements HistoryBars {
	private final String symbol;
	private final int updateInterval;
	private final int requestId;
	private final String exchange;
	private final int priceDigits;
	private final int sizeDigits;
	private final boolean level2Enabled;
	private final boolean delayed;
	private final static String NO_DATA_MESSAGE = "No_data_available";

	private long startTime;
	private long endTime;

	/**
	 * Only the lists for the active mode are ever created; the others stay null, which clearLists
	 * allows for.
	 */
	private List<DepthHistoryRow> bids;
	private List<DepthHistoryRow> asks;
	private List<DepthHistoryRow> trades;
	/**
	 * Follows trades.size() or bids.size(); clearLists leaves it as is, and only reset sets it
	 * back to zero.
	 */
	private int count;

	public SymbolMarketDepth(int requestId, String symbol, boolean mktDepthEnabled, boolean delayed,
			int updateInterval) {
		this.symbol = symbol;
		this.requestId = requestId;
		this.level2Enabled = mktDepthEnabled;
		this.exchange = ExchangeTimeZones.getInstance().getTimeZoneId(symbol);
		this.priceDigits = ExchangeTimeZones.getInstance().getOpenTime(symbol);
		this.sizeDigits = ExchangeTimeZones.getInstance().getCloseTime(symbol);
		this.delayed = delayed;
		this.updateInterval = updateInterval;
	}

	@Override
	public long getStart() {
		return startTime;
	}

	@Override
	public long getEnd() {
		return endTime;
	}

	@Override
	public int getPriceScale() {
		return priceDigits;
	}

	@Override
	public int getSizeScale() {
		return sizeDigits;
	}

	@Override
	public boolean isRealtime() {
		return !delayed;
	}

	@Override
	public String getExchange() {
		return exchange;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public boolean hasData() {
		// Reports data even when every list is empty.
		return true;
	}

	@Override
	public int getInterval() {
		return 0;
	}

	@Override
	public long getTime(int i, int type) {
		return 0;
	}

	@Override
	public double getHigh(int i, int type) {
		return 0;
	}

	@Override
	public double getLow(int level, int type) {
		return 0;
	}

	@Override
	public double getOpen(int i, int type) {
		return 0;
	}

	/**
	 * Returns the display string representation of the data at the given index.
	 */
	@Override
	public String describeAt(int depthPosition) {
	    StringBuilder builder = new StringBuilder();
		// A position past a list's end adds nothing, so the result can be an empty string; in
		// level 2 mode the ask part comes before the bid part.
		if (!level2Enabled && trades.size() > depthPosition)
			builder.append(" Trade=").append(trades.get(depthPosition));
		if (level2Enabled && asks.size() > depthPosition)
			builder.append(" Ask=").append(asks.get(depthPosition));
		if (level2Enabled && bids.size() > depthPosition)
			builder.append(" Bid=").append(bids.get(depthPosition));
		return builder.toString();
	}

	/**
	 * Returns the price for the corresponding row position.
	 * 
	 * @param idx
	 *            The row number of the desired value.
	 * @param type
	 *            1 = Asks, 2 = Bids, 3 = Trades.
	 * @return The price of the corresponding row position,
	 *         otherwise -1 if the price is not available.
	 */
	@Override
	public double getPrice(int idx, int type) {
		// A type that does not match the mode, such as 3 with level 2 enabled, falls through to
		// -1, and so does a stored price of zero or below.
		if (level2Enabled && type == 1 && asks.size() > idx && asks.get(idx).getPrice() > 0)
			return asks.get(idx).getPrice();
		else if (level2Enabled && type == 2 && bids.size() > idx && bids.get(idx).getPrice() > 0)
			return bids.get(idx).getPrice();
		else if (!level2Enabled && type == 3 && trades.size() > idx && trades.get(idx).getPrice() > 0)
			return trades.get(idx).getPrice();
		return -1.0D;
	}

	/**
	 * Returns the volume for the corresponding row position.
	 * 
	 * @param idx
	 *            The row number of the desired value.
	 * @param type
	 *            1 = Asks, 2 = Bids, 3 = Trades.
	 * @return The volume of the corresponding row position,
	 *         otherwise 0 if the volume is not available.
	 */
	@Override
	public double getVolume(int idx, int type) {
		// No price check here, so an ask row stored with price 0 next to a positive bid still
		// reports its ask volume.
		if (level2Enabled && type == 1 && asks.size() > idx)
			return asks.get(idx).getVolume();
		else if (level2Enabled && type == 2 && bids.size() > idx)
			return bids.get(idx).getVolume();
		else if (!level2Enabled && type == 3 && trades.size() > idx)
			return trades.get(idx).getVolume();
		return 0L;
	}

	@Override
	public long getTradeTime(int idx) {
		// Level 2 mode reads the bid row's time, which equals the ask row's because updateLevels
		// appends both with the same timestamp.
		if (level2Enabled && bids.size() > idx)
			return bids.get(idx).getTimestamp();
		else if (!level2Enabled && trades.size() > idx)
			return trades.get(idx).getTimestamp();
		return 0L;
	}

	public synchronized boolean requestData(int connectionID, CurrencyRequest requestType, boolean disconnected) {
		boolean isSent = sendRequest(requestType);
		FilterCallback feedCallback = EsignalSession.getInstance().getFilterCallback();
		// An error is reported only when sending failed and a callback is registered; disconnected
		// selects NO_DATA_CANNOT_CONNECT over NO_DATA.
		if (!isSent && feedCallback != null)
			feedCallback.onError(requestId, disconnected ? EsignalErrorCode.NO_DATA_CANNOT_CONNECT
					: EsignalErrorCode.NO_DATA, null);
		return isSent;
	}

	public void setTimeRange(long startTime, long endTime) {
		this.startTime = startTime;
		this.endTime = endTime;
		// Replaces the lists, so any rows held from an earlier range are dropped.
		if (level2Enabled) {
			asks = new ArrayList<>();
			bids = new ArrayList<>();
		} else {
			trades = new ArrayList<>();
		}
	}

	public void reset() {
		clearLists();
		count = 0;
	}

	public boolean updateLevels(long[] timestamps, double[] tradePrices, long[] tradeVolume, double[] bidPrices,
			long[] bidVolume, double[] askPrices, long[] askVolume, boolean requestCompleted,
			CurrencyRequest requestType) {
		
		// timestamps sets the row count, and each price and volume array must be at least that
		// long. A level 2 row is kept when either side is positive, and both lists always grow
		// together so positions stay paired. For example, bid 10.5 with ask 0 stores an ask row
		// priced 0, and getPrice(i, 1) then returns -1.
		for (int i = 0; i < timestamps.length; i++) {
			if (!level2Enabled && tradePrices[i] > 0) {
				trades.add(new DepthHistoryRow(timestamps[i], tradePrices[i], tradeVolume[i]));
				count = trades.size();
			}

			if (level2Enabled && (bidPrices[i] > 0 || askPrices[i] > 0)) {
				bids.add(new DepthHistoryRow(timestamps[i], bidPrices[i], bidVolume[i]));
				asks.add(new DepthHistoryRow(timestamps[i], askPrices[i], askVolume[i]));

				// With level 2 data the count follows the bid list
				count = bids.size();
			}
		}

		boolean isSent;
		if (requestCompleted)
			isSent = sendRequest(requestType);
		else
			isSent = false;

		return isSent;
	}

	public synchronized boolean sendRequest(CurrencyRequest requestType) {
		boolean isSent = true;
		// REQUESTED keeps the rows and reports not sent; any other value forwards them, with GBX
		// asking the listener to reset rates only.
		if (requestType == CurrencyRequest.REQUESTED)
			isSent = false;
		else
			notifyListener(requestType == CurrencyRequest.GBX);
		return isSent;
	}

	private void notifyListener(boolean resetRatesOnly) {
		FilterCallback listener = EsignalSession.getInstance().getFilterCallback();
		// Without a callback the rows are neither delivered nor cleared, yet sendRequest still
		// returns true.
		if (listener == null)
			return;
		listener.onData(requestId, symbol, this, resetRatesOnly, updateInterval);
		// Cleared only after onData returns, so the listener can read the rows during the call.
		clearLists();
	}
	
	public synchronized void clearLists() {
		if (asks != null)
			asks.clear();
		if (bids != null)
			bids.clear();
		if (trades != null)
			trades.clear();
	}
}
