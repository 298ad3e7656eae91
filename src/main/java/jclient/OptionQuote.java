package jclient;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import jccp.MarketDataType;

import jmarketrules.MarketRules;

import jclient.record.BidAsk;
import jclient.record.AuctionData;
import jclient.record.DepthRecord;
import jclient.record.PositionVolume;
import jclient.record.PriceData;
import jclient.record.QuoteField;
import jclient.record.QuoteLevel;
import jclient.record.QuoteRecorder;
import jclient.record.QuoteTimestamp;
import jclient.record.QuoteValue;
import jclient.record.RecordChangeEnum;
import jclient.record.RecordListener;
import jclient.record.RecordSnapshot;
import jclient.record.TimestampInfo;

/**
 * The live quote of an instrument: bid, ask and last with their sizes, the day's close, high and
 * low, and the stock loan fee and rebate. The market data feed sets the values and calls
 * fireUpdate() (or publish()) once per batch, which tells the listeners (see MarketRecord).
 * <p>
 * A price that has not arrived is UNSET (Double.MAX_VALUE); isValid() tells a real price from it.
 */
public class OptionQuote extends QuoteRecord implements PriceRecord, Quotable, QuoteEvent, QuoteState
{
	public static final double UNSET = Double.MAX_VALUE;

	/**
	 * The formats of a quote's derived values (such as yields): as shown in a cell, and in more
	 * detail in its tooltip.
	 */
	public static final NumberFormat VALUE_FORMAT = new DecimalFormat("#,##0.00");
	public static final NumberFormat DETAIL_FORMAT = new DecimalFormat("#,##0.0000");

	/** Ends the price requests that got no price within their timeout. */
	private static final ScheduledExecutorService TIMEOUTS = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread thread = new Thread(r, "OptionQuote price timeout");
		thread.setDaemon(true);
		return thread;
	});

	/**
	 * The indicative stock loan rate and size.
	 */
	public static class Indicative
	{
		private volatile double rate = UNSET;
		private volatile int size;

		public double rate() {
			return rate;
		}

		public void setRate(double rate) {
			this.rate = rate;
		}

		public int size() {
			return size;
		}

		public void setSize(int size) {
			this.size = size;
		}
	}

	private final Instrument2 instrument;
	private final Indicative indicative = new Indicative();
	private volatile double bid = UNSET;
	private volatile double ask = UNSET;
	private volatile double last = UNSET;
	private volatile double close = UNSET;
	private volatile double high = UNSET;
	private volatile double low = UNSET;
	private volatile double open = UNSET;
	private volatile double referencePrice = UNSET;
	private volatile long volume;
	private volatile int bidTick;
	private volatile int askTick;
	private volatile int bidSize;
	private volatile int askSize;
	private volatile int lastSize;
	private volatile double feeRate = UNSET;
	private volatile int feeSize;
	private volatile double rebateRate = UNSET;
	private volatile int rebateSize;
	private volatile boolean delayed;
	private volatile boolean halted;
	private volatile String haltReason;
	private volatile boolean bidShown;
	private volatile boolean askShown;
	private final Set<MarketDataType> available = new CopyOnWriteArraySet<MarketDataType>();
	private volatile CalendarEvents calendarEvents;
	private final jcolumn.analyst.provider.RatingConfig ratings = new jcolumn.analyst.provider.RatingConfig();
	private volatile feature.recognia.RecogniaData recognia;
	private volatile boolean unavailable;
	private volatile TimestampInfo timestamp;
	private volatile TimestampInfo lastTimestamp;
	private final AuctionData changeParameters;
	private final DepthRecord depth = new DepthRecord();
	private final QuoteRecorder recorder = new QuoteRecorder();
	private final jclient.record.QuoteRecord quoteRecord = new jclient.record.QuoteRecord();
	/** The volume records of the rows (by row id) that show the quote. */
	private final Map<Integer, PositionVolume> positionVolumes = new ConcurrentHashMap<Integer, PositionVolume>();

	public OptionQuote(Instrument2 instrument) {
		this.instrument = instrument;
		this.changeParameters = new AuctionData(instrument);
	}

	/**
	 * Whether a value holds a real price: not UNSET and not NaN.
	 */
	public static boolean isValid(double value) {
		return value != UNSET && !Double.isNaN(value) && !Double.isInfinite(value);
	}

	public static boolean isValidSize(int size) {
		return size > 0 && size != Integer.MAX_VALUE;
	}

	public static boolean isNull(OptionQuote quote) {
		return quote == null;
	}

	/** Whether there is a quote to read the data that came with it from. */
	public static boolean isEligible(OptionQuote quote) {
		return !isNull(quote);
	}

	/**
	 * True for null and for a quote without any valid bid, ask or last price.
	 */
	public static boolean isEmpty(OptionQuote quote) {
		return quote == null || !quote.isLoaded();
	}

	public Instrument2 instrument() {
		return instrument;
	}

	/** The decimal places of the instrument's prices: those of its smallest tick, 0 without market rules. */
	public int getDecimals() {
		MarketRules rules = instrument == null ? null : instrument.getMarketRules();
		return rules == null ? 0 : rules.getDefaultDecimalPlaces();
	}

	public void publish() {
		fireUpdate();
	}

	public boolean isLoaded() {
		return isValid(bid) || isValid(ask) || isValid(last);
	}

	/**
	 * Whether the quote has a bid: a valid bid price, or the flag that a copy of another quote took.
	 */
	public boolean hasBid() {
		return bidShown || isValid(bid);
	}

	public boolean hasAsk() {
		return askShown || isValid(ask);
	}

	public void setBid(boolean hasBid) {
		this.bidShown = hasBid;
	}

	public void setAsk(boolean hasAsk) {
		this.askShown = hasAsk;
	}

	/**
	 * Marks the kind of market data as available for the instrument, or not.
	 */
	public void setAvailability(boolean isAvailable, MarketDataType type) {
		if (isAvailable) {
			available.add(type);
		} else {
			available.remove(type);
		}
		unavailable = !isAvailable && available.isEmpty();
	}

	/**
	 * Whether the feed marked the quote's data as not available (and none is available since).
	 */
	public boolean isUnavailable() {
		return unavailable;
	}

	/**
	 * Which view the quote gives for the kind of data: none while that kind is not available,
	 * frozen (or delayed frozen) while the quote is frozen, else regular.
	 */
	public TopView getTopView(MarketDataType type) {
		if (!available.contains(type)) {
			return TopView.NONE;
		}
		if (isFrozen()) {
			return isDelayed() ? TopView.DELAYED_FROZEN : TopView.FROZEN;
		}
		return TopView.REGULAR;
	}

	public boolean hasTop() {
		return available.contains(MarketDataType.TOP);
	}

	/** Whether top of book data of any kind (live, delayed or frozen) came for the instrument. */
	public boolean hasTopData() {
		for (MarketDataType type : available) {
			if (!type.isDeep()) {
				return true;
			}
		}
		return false;
	}

	/** Whether market depth data came for the instrument. */
	public boolean hasDeepData() {
		return available.contains(MarketDataType.DEEP) || available.contains(MarketDataType.NET_DEEP);
	}

	public boolean hasDelayed() {
		return available.contains(MarketDataType.DELAYED_TOP);
	}

	public double bid() {
		return bid;
	}

	public double getBid() {
		return bid;
	}

	public double bidPrice() {
		return bid;
	}

	public double getBidPrice() {
		return bid;
	}

	public void setBid(double bid) {
		this.bidTick = tick(this.bid, bid);
		this.bid = bid;
	}

	public void setBidPrice(double bid) {
		setBid(bid);
	}

	public double ask() {
		return ask;
	}

	public double getAsk() {
		return ask;
	}

	public double askPrice() {
		return ask;
	}

	public double getAskPrice() {
		return ask;
	}

	public void setAsk(double ask) {
		this.askTick = tick(this.ask, ask);
		this.ask = ask;
	}

	public void setAskPrice(double ask) {
		setAsk(ask);
	}

	/**
	 * The direction of the bid's last change: 1 up, -1 down, 0 unchanged or not known.
	 */
	public int getBidTick() {
		return bidTick;
	}

	public int getAskTick() {
		return askTick;
	}

	private static int tick(double before, double after) {
		return isValid(before) && isValid(after) ? Double.compare(after, before) : 0;
	}

	public double last() {
		return last;
	}

	public double lastPrice() {
		return last;
	}

	public double getLastPrice() {
		return last;
	}

	public void setLast(double last) {
		this.last = last;
	}

	public double closePrice() {
		return close;
	}

	public void setClose(double close) {
		this.close = close;
	}

	public double highPrice() {
		return high;
	}

	public void setHigh(double high) {
		this.high = high;
	}

	public double lowPrice() {
		return low;
	}

	public void setLow(double low) {
		this.low = low;
	}

	public double openPrice() {
		return open;
	}

	public void setOpen(double open) {
		this.open = open;
	}

	/**
	 * The close of the previous day, which the quote's close price holds.
	 */
	public double getYesterdayClose() {
		return closePrice();
	}

	/**
	 * Sets the last price; a change that is to be reported marks the record's value as changed.
	 */
	public void updateLast(double last, boolean changed) {
		setLast(last);
		if (changed) {
			markChanged(RecordChangeEnum.VALUE_CHANGED);
		}
	}

	/**
	 * Adds a change of the update under way to the set of changes to report, and marks it on the
	 * record; the quote holds a single price level.
	 */
	public void addChange(int priceLevel, Set<RecordChangeEnum> changes, RecordChangeEnum change) {
		changes.add(change);
		markChanged(change);
	}

	public void setReferencePrice(double referencePrice) {
		this.referencePrice = referencePrice;
	}

	public void setTimestamp(QuoteTimestamp timestamp) {
		this.timestamp = timestamp;
	}

	public void setLastTimestamp(TimestampInfo lastTimestamp) {
		this.lastTimestamp = lastTimestamp;
	}

	/**
	 * The day's volume; 0 until it arrives.
	 */
	public long getVolume() {
		return volume;
	}

	public void setVolume(long volume) {
		this.volume = volume;
	}

	/** The index arbitrage values of a future: its fair value and its premium over it. */
	private volatile double fairValue = UNSET;
	private volatile double premium = UNSET;

	/**
	 * The future's fair value as the index arbitrage data gives it; UNSET until it arrives.
	 */
	public double getFairValue() {
		return fairValue;
	}

	public void setFairValue(double fairValue) {
		this.fairValue = fairValue;
	}

	/**
	 * The premium of the future over its fair value; UNSET until it arrives.
	 */
	public double getPremium() {
		return premium;
	}

	public void setPremium(double premium) {
		this.premium = premium;
	}

	/**
	 * The volume record of the row with the given id; an empty one (volume 0) while it has none.
	 */
	public PositionVolume getPositionVolume(int rowId) {
		PositionVolume record = positionVolumes.get(rowId);
		return record != null ? record : new PositionVolume(0);
	}

	public void setPositionVolume(int rowId, PositionVolume record) {
		positionVolumes.put(rowId, record);
	}

	public boolean hasPositionVolume() {
		return !positionVolumes.isEmpty();
	}

	/**
	 * The auction values (price, volume, imbalance) of the quote's instrument.
	 */
	public AuctionData getChangeParameters() {
		return changeParameters;
	}

	/**
	 * The quote's order book.
	 */
	public DepthRecord depth() {
		return depth;
	}

	/**
	 * The ticks recorded for the quote.
	 */
	public QuoteRecorder recorder() {
		return recorder;
	}

	public QuoteRecorder getTicks() {
		return recorder();
	}

	/**
	 * The quote's record: its description, top-of-book and day prices and deep book history.
	 */
	public jclient.record.QuoteRecord getQuoteRecord() {
		return quoteRecord;
	}

	/**
	 * The last and close prices of the record.
	 */
	public RecordSnapshot getSnapshot(int recordId) {
		return new RecordSnapshot(last, close);
	}

	/**
	 * The bid and ask, or null while neither side is there.
	 */
	public BidAsk bidAsk() {
		return hasBidPrice() || hasAskPrice() ? new BidAsk(bid, ask) : null;
	}

	public PriceData getCurrentPriceData() {
		return new PriceData(bid, ask);
	}

	public boolean hasBidQuote() {
		return hasBidPrice();
	}

	public double bidQuote() {
		return bid;
	}

	public boolean hasOfferQuote() {
		return hasAskPrice();
	}

	public double offerQuote() {
		return ask;
	}

	/**
	 * Which prices the quote holds while its data is live top data; none otherwise.
	 */
	public QuoteLevel topLevel() {
		return level(!isFrozen() && !delayed);
	}

	/**
	 * Which prices the quote holds while it is frozen; none otherwise.
	 */
	public QuoteLevel frozenLevel() {
		return level(isFrozen());
	}

	public QuoteLevel delayedFrozenLevel() {
		return level(isFrozen() && delayed);
	}

	private QuoteLevel level(boolean shown) {
		return new QuoteLevel(shown && isValid(bid), shown && isValid(ask), shown && isValid(last), shown && isValid(high),
				shown && isValid(low));
	}

	public int bidSize() {
		return bidSize;
	}

	public int getBidSize() {
		return bidSize;
	}

	public void setBidSize(int bidSize) {
		this.bidSize = bidSize;
	}

	public int askSize() {
		return askSize;
	}

	public int getAskSize() {
		return askSize;
	}

	public void setAskSize(int askSize) {
		this.askSize = askSize;
	}

	public int lastSize() {
		return lastSize;
	}

	public void setLastSize(int lastSize) {
		this.lastSize = lastSize;
	}

	public double feeRate() {
		return feeRate;
	}

	public void setFeeRate(double feeRate) {
		this.feeRate = feeRate;
	}

	public int feeSize() {
		return feeSize;
	}

	public void setFeeSize(int feeSize) {
		this.feeSize = feeSize;
	}

	public double rebateRate() {
		return rebateRate;
	}

	public void setRebateRate(double rebateRate) {
		this.rebateRate = rebateRate;
	}

	public int rebateSize() {
		return rebateSize;
	}

	public void setRebateSize(int rebateSize) {
		this.rebateSize = rebateSize;
	}

	public Indicative indicative() {
		return indicative;
	}

	/** The analyst ratings that came with the quote, by provider. */
	public jcolumn.analyst.provider.RatingConfig getRatings() {
		return ratings;
	}

	/** The technical signals that came with the quote, or null. */
	public feature.recognia.RecogniaData getRecognia() {
		return recognia;
	}

	public void setData(feature.recognia.RecogniaData recognia) {
		this.recognia = recognia;
	}

	/**
	 * The company calendar that came with the quote, or null.
	 */
	public CalendarEvents getCalendarEvents() {
		return calendarEvents;
	}

	public void setCalendarEvents(CalendarEvents calendarEvents) {
		this.calendarEvents = calendarEvents;
	}

	public boolean isDelayed() {
		return delayed;
	}

	public void setDelayed(boolean delayed) {
		this.delayed = delayed;
	}

	@Override
	public boolean isHalted() {
		return halted;
	}

	public void setHalted(boolean halted) {
		this.halted = halted;
	}

	/** Why the market is halted, as the feed gives it; null when it gives none. */
	public String haltReason() {
		return haltReason;
	}

	public void setHaltReason(String haltReason) {
		this.haltReason = haltReason;
	}

	/**
	 * Whether the data that the view shows has come: live top data for the regular views,
	 * frozen or delayed top data for the frozen ones.
	 */
	@Override
	public boolean isAvailable(TopView view) {
		if (view == null) {
			return false;
		}
		switch (view) {
		case REGULAR:
		case REGULAR_OR_REG_SNAPSHOT:
			return available.contains(MarketDataType.TOP);
		case FROZEN:
			return available.contains(MarketDataType.FROZEN_TOP) || available.contains(MarketDataType.TOP);
		case DELAYED_FROZEN:
			return available.contains(MarketDataType.DELAYED_TOP) || available.contains(MarketDataType.FROZEN_TOP);
		default:
			return false;
		}
	}

	/**
	 * The quote as the view shows it: bid, ask, last and close (the mark) while the view's data is
	 * there, unset prices otherwise; a restricted instrument's sides are restricted.
	 */
	@Override
	public jclient.record.MarketQuote quote(TopView view) {
		boolean shown = isAvailable(view);
		boolean restricted = instrument.isRestricted();
		return new jclient.record.MarketQuote(shown ? bid : UNSET, shown ? ask : UNSET, shown ? last : UNSET, shown ? close : UNSET,
				restricted, restricted, instrument.getPriceFormatter());
	}

	/**
	 * Asks once for a price of the given type: the listener gets it at once when the quote holds
	 * it, else from the first update that brings it, else onNoPrice once the timeout (in ms) is
	 * over, told whether market data came for the instrument at all.
	 * <p>
	 * LAST_OR_CLOSE takes the last price, else the close; BIDASK_MIDPOINT and the mark prices take
	 * the midpoint of bid and ask. The quote holds no other price type, so those end in onNoPrice.
	 */
	public void request(PriceType type, Record.PriceUsage usage, long timeout, final TradeIndex listener) {
		QuoteValue value = priceOf(type);
		if (value != null) {
			listener.onPrice(value.getPrice(), value);
			return;
		}
		final AtomicBoolean done = new AtomicBoolean();
		final RecordListener<OptionQuote> waiter = new RecordListener<OptionQuote>() {
			@Override
			public void recordChanged() {
				QuoteValue arrived = priceOf(type);
				if (arrived != null && done.compareAndSet(false, true)) {
					removeListener(this);
					listener.onPrice(arrived.getPrice(), arrived);
				}
			}
		};
		addListener(waiter);
		final ScheduledFuture<?> expiry = TIMEOUTS.schedule(() -> {
			if (done.compareAndSet(false, true)) {
				removeListener(waiter);
				listener.onNoPrice(hasTop() || hasDelayed());
			}
		}, Math.max(0, timeout), TimeUnit.MILLISECONDS);
		// a price that came between the first look and the listener being added
		waiter.recordChanged();
		if (done.get()) {
			expiry.cancel(false);
		}
	}

	/** Asks once for a price (request); the callback runs when it came, or when the timeout is over without it. */
	public void requestPrice(PriceType type, Record.PriceUsage usage, long timeout, final Runnable callback) {
		request(type, usage, timeout, new TradeIndex(this) {
			@Override
			public void onPrice(double price, QuoteValue value) {
				callback.run();
			}

			@Override
			public void onNoPrice(boolean serviceEnabledMarketData) {
				callback.run();
			}
		});
	}

	/** As requestPrice, asking the instrument's quote of the keep-alive preference given. */
	public void request(PriceType type, Record.PriceUsage usage, long timeout, Runnable callback, jclient.record.KeepAlivePreference preference) {
		instrument.getRecord().getQuote(preference).requestPrice(type, usage, timeout, callback);
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	/**
	 * The first part of the quote's key, which names the kind of data the quote carries (live or
	 * delayed top data) and is followed by an instrument's key part.
	 */
	public String prefix() {
		return (delayed ? MarketDataType.DELAYED_TOP : MarketDataType.TOP).name() + ":";
	}

	public boolean hasBidPrice() {
		return isValid(bid);
	}

	public boolean hasAskPrice() {
		return isValid(ask);
	}

	public boolean hasClosePrice() {
		return isValid(close);
	}

	/**
	 * Whether a close price came with delayed data.
	 */
	public boolean hasDelayedClosePrice() {
		return delayed && isValid(close);
	}

	/**
	 * Whether the quote holds a bid, ask or last price.
	 */
	public boolean hasData() {
		return isValid(bid) || isValid(ask) || isValid(last);
	}

	public boolean isReady() {
		return hasData();
	}

	public boolean isNoData() {
		return !hasData();
	}

	/**
	 * Whether delayed data brought a bid, ask or last price.
	 */
	public boolean hasDelayedPrice() {
		return delayed && hasData();
	}

	/**
	 * Whether the quote is the one of the instrument.
	 */
	public boolean isValidFor(Instrument2 instrument) {
		return Instrument2.isSame(this.instrument, instrument);
	}

	/**
	 * Whether both sides of the quote are there.
	 */
	public boolean isComplete() {
		return isValid(bid) && isValid(ask);
	}

	public boolean isLastTradeValid() {
		return isValid(last);
	}

	/**
	 * The midpoint of bid and ask; UNSET while a side is missing.
	 */
	public double markPrice() {
		return isComplete() ? (bid + ask) / 2 : UNSET;
	}

	/**
	 * A price that the quote takes from another source than its own trades (a derived or an
	 * alternate quote), and the price read while that one is unset.
	 */
	public static class SourcedPrice {
		private final double price;
		private final double fallbackPrice;

		public SourcedPrice(double price, double fallbackPrice) {
			this.price = price;
			this.fallbackPrice = fallbackPrice;
		}

		public double price() {
			return price;
		}

		public double fallbackPrice() {
			return fallbackPrice;
		}
	}

	/** Whether the quote's price is derived from other instruments rather than traded. */
	private volatile boolean derived;
	private volatile double derivedPrice = UNSET;
	private volatile double derivedFallbackPrice = UNSET;
	private volatile SourcedPrice derivedQuote;
	private volatile SourcedPrice alternateQuote;

	public boolean isDerived() {
		return derived;
	}

	/**
	 * Marks the quote derived, with the derived price and the one read while it is unset.
	 */
	public void setDerived(boolean derived, double price, double fallbackPrice) {
		this.derived = derived;
		this.derivedPrice = price;
		this.derivedFallbackPrice = fallbackPrice;
	}

	public double derivedPrice() {
		return derivedPrice;
	}

	public double derivedFallbackPrice() {
		return derivedFallbackPrice;
	}

	public boolean hasDerivedQuote() {
		return derivedQuote != null;
	}

	/** The derived quote of the instrument, or null while it has none. */
	public SourcedPrice derivedQuote() {
		return derivedQuote;
	}

	public void setDerivedQuote(SourcedPrice derivedQuote) {
		this.derivedQuote = derivedQuote;
	}

	public boolean hasAlternateQuote() {
		return alternateQuote != null;
	}

	/** The quote of the instrument from its alternate source, or null while it has none. */
	public SourcedPrice alternateQuote() {
		return alternateQuote;
	}

	public void setAlternateQuote(SourcedPrice alternateQuote) {
		this.alternateQuote = alternateQuote;
	}

	/**
	 * Live (not delayed, not frozen) top data is there.
	 */
	public boolean isLive() {
		return hasTop() && !delayed && !isFrozen();
	}

	/**
	 * No live top data comes for the instrument (delayed or frozen data may still).
	 */
	public boolean isOffline() {
		return !hasTop();
	}

	public boolean isDelayedAvailable() {
		return available.contains(MarketDataType.DELAYED_TOP);
	}

	/**
	 * Whether live data brought a bid, ask or last price.
	 */
	public boolean hasLivePrice() {
		return getLivePrice().isSet();
	}

	/**
	 * The prices of the quote while its data is live; an empty (unset) record otherwise.
	 */
	public jclient.record.PriceRecord getLivePrice() {
		return priceRecord(isLive());
	}

	/**
	 * The prices of the quote while it is frozen (the last values of a closed market); an empty
	 * (unset) record otherwise.
	 */
	public jclient.record.PriceRecord getFrozenPrice() {
		return priceRecord(isFrozen());
	}

	private jclient.record.PriceRecord priceRecord(boolean shown) {
		jclient.record.PriceRecord record = new jclient.record.PriceRecord();
		if (shown) {
			record.setBid(bid);
			record.setAsk(ask);
			record.setLast(last);
			record.setBidSize(bidSize);
			record.setAskSize(askSize);
			record.setLastSize(lastSize);
			record.setFeeRate(feeRate);
			record.setFeeSize(feeSize);
			record.setRebateRate(rebateRate);
			record.setRebateSize(rebateSize);
		}
		return record;
	}

	public String formatBid(MarketRules rules) {
		return formatPrice(bid, rules);
	}

	public String formatAsk(MarketRules rules) {
		return formatPrice(ask, rules);
	}

	public String formatLast(MarketRules rules) {
		return formatPrice(last, rules);
	}

	public String getBidPriceText(MarketRules rules) {
		return formatBid(rules);
	}

	public String getAskPriceText(MarketRules rules) {
		return formatAsk(rules);
	}

	public String getBidSizeText(MarketRules rules) {
		return isValidSize(bidSize) ? Integer.toString(bidSize) : "";
	}

	public String getAskSizeText(MarketRules rules) {
		return isValidSize(askSize) ? Integer.toString(askSize) : "";
	}

	public String getBidFormattedPrice() {
		return formatBid(instrument.getMarketRules());
	}

	public String getAskFormattedPrice() {
		return formatAsk(instrument.getMarketRules());
	}

	public String getBidFormattedSize() {
		return getBidSizeText(instrument.getMarketRules());
	}

	public String getAskFormattedSize() {
		return getAskSizeText(instrument.getMarketRules());
	}

	/**
	 * The price in the rules' format (the default rules without any); empty while it is unset.
	 */
	private static String formatPrice(double price, MarketRules rules) {
		if (!isValid(price)) {
			return "";
		}
		return (rules == null ? MarketRules.DEFAULT : rules).format(price);
	}

	public static boolean isMissing(OptionQuote quote) {
		return isNull(quote);
	}

	/**
	 * Null, empty, or without any price.
	 */
	public static boolean isInvalid(OptionQuote quote) {
		return isNull(quote) || !quote.hasData();
	}

	/**
	 * Whether the quote is one of an option.
	 */
	public static boolean isOption(OptionQuote quote) {
		return !isNull(quote) && quote.instrument.isOption();
	}

	/**
	 * Whether the instrument's multiplier is the given one.
	 */
	public static boolean matchesMultiplier(double multiplier, Instrument2 instrument) {
		return instrument != null && instrument.getMultiplier() == multiplier;
	}

	/** @return the quote's price of the type, or null while it has none */
	private QuoteValue priceOf(PriceType type) {
		if (type == null) {
			return null;
		}
		switch (type) {
		case BID:
			return isValid(bid) ? new QuoteValue(bid, QuoteField.BID) : null;
		case ASK:
			return isValid(ask) ? new QuoteValue(ask, QuoteField.ASK) : null;
		case LAST:
			return isValid(last) ? new QuoteValue(last, QuoteField.LAST) : null;
		case CLOSE:
			return isValid(close) ? new QuoteValue(close, null) : null;
		case LAST_OR_CLOSE:
			return isValid(last) ? new QuoteValue(last, QuoteField.LAST) : priceOf(PriceType.CLOSE);
		case BIDASK_MIDPOINT:
		case MARK_PRICE:
		case MARK_PRICE_GENTICK:
			return isValid(bid) && isValid(ask) ? new QuoteValue((bid + ask) / 2, null) : null;
		default:
			return null;
		}
	}

	/** Clears the prices, sizes and volume, as they stand before the feed publishes any. */
	public void reset() {
		bid = ask = last = close = high = low = open = referencePrice = UNSET;
		bidSize = askSize = lastSize = 0;
		volume = 0;
	}

	/** The bid and ask of the quote; what is set on them is set on the quote. */
	public jclient.record.QuoteData getQuotes() {
		jclient.record.QuoteData data = new jclient.record.QuoteData() {
			@Override
			public void setBid(double price) {
				super.setBid(price);
				OptionQuote.this.setBid(price);
			}

			@Override
			public void setAsk(double price) {
				super.setAsk(price);
				OptionQuote.this.setAsk(price);
			}

			@Override
			public void setBidSize(int size) {
				super.setBidSize(size);
				OptionQuote.this.setBidSize(size);
			}

			@Override
			public void setAskSize(int size) {
				super.setAskSize(size);
				OptionQuote.this.setAskSize(size);
			}
		};
		int keptBidTick = bidTick;
		int keptAskTick = askTick;
		data.setBid(bid);
		data.setAsk(ask);
		bidTick = keptBidTick;
		askTick = keptAskTick;
		data.setBidSize(bidSize);
		data.setAskSize(askSize);
		return data;
	}

	private final TradingStatus tradingStatus = new TradingStatus();

	/** The trading status of the contract at its exchange, as the last status tick set it. */
	public TradingStatus tradingStatus() {
		return tradingStatus;
	}

	/** The exchange trading status of a quote's contract: the last status tick that arrived. */
	public static class TradingStatus {
		private volatile torlerel.TradingStatusTick tick;

		public void update(torlerel.TradingStatusTick tick) {
			this.tick = tick;
		}

		/** The last status tick; null before one arrived. */
		public torlerel.TradingStatusTick getTick() {
			return tick;
		}
	}

	/** The price a simulation puts the quote at, and the increment it moves by. */
	private final PriceCondition priceCondition = new PriceCondition();

	public PriceCondition priceCondition() {
		return priceCondition;
	}

	/** The price a simulation puts the quote at (its last price), and the increment it moves by; Double.MAX_VALUE unsets them. */
	public class PriceCondition
	{
		private volatile double increment = UNSET;

		public void setPrice(double price) {
			setLast(price);
		}

		public void setIncrement(double increment) {
			this.increment = increment;
		}
	}

	/** Whether the feed gives any kind of data for the quote. */
	public boolean isActive() {
		return !available.isEmpty();
	}

	/** Whether the quote has data to show: the market data service did not report it unavailable. */
	public boolean isVisible() {
		return !isUnavailable();
	}

	/** Whether the quote is live: the market is neither halted nor frozen. */
	public boolean isEnabled() {
		return !isHalted() && !isFrozen();
	}

	/** The quote's price: the last trade, else the midpoint of bid and ask; UNSET while neither is there. */
	public double price() {
		return isValid(last()) ? last() : markPrice();
	}

	/** The quote's price of the type, or Double.MAX_VALUE while it has none. */
	public double price(PriceType type) {
		QuoteValue value = priceOf(type);
		return value == null ? Double.MAX_VALUE : value.getPrice();
	}

	/** What the quote holds for one row that shows it (by the row's id): the exchange of its ask. */
	public static class Entry {
		private volatile int askExchange;

		public int getAskExchange() {
			return askExchange;
		}

		public void setAskExchange(int askExchange) {
			this.askExchange = askExchange;
		}
	}

	private final java.util.Map<Integer, Entry> entries = new java.util.concurrent.ConcurrentHashMap<Integer, Entry>();

	/** The quote's entry for the row with the id; made on first use. */
	public Entry getEntry(int rowId) {
		return entries.computeIfAbsent(Integer.valueOf(rowId), id -> new Entry());
	}

	// the IB rate of the contract (percent a year), as the IbRate tick gives it
	private volatile double ibRate = UNSET;

	public double getIbRate() {
		return ibRate;
	}

	public void setIbRate(double ibRate) {
		this.ibRate = ibRate;
	}

	/** The quote's price for a use: a position is valued at the mark price, any other use reads the quote's price. */
	public double price(Record.PriceUsage usage) {
		return usage == Record.PriceUsage.VALUE_POSITION ? markPrice() : price();
	}

	// (phk2) the quote's market data, as the simulation reads it
	/** The market data of the quote: the quote itself. */
	public OptionQuote marketData() {
		return this;
	}

	/** The key of the quote's contract, as the recorder keeps its ticks (ContractKeys.resolveKey). */
	public String contractKey() {
		return ContractKeys.resolveKey(instrument);
	}

	public double getBidLimit() {
		// The price one can deal at on the bid: the bid, while the quote is not frozen.
		return bid;
	}

	public boolean hasBidLimit() {
		return isValid(bid) && !isFrozen();
	}

	public double getAskLimit() {
		return ask;
	}

	public boolean hasAskLimit() {
		return isValid(ask) && !isFrozen();
	}

	// The quote's price for a use, as price(usage) reads it.
	public double getPrice(Record.PriceUsage usage) {
		return price(usage);
	}

	private volatile nia.Skew skew;

	/** Whether a skew arrived for the quote (the underlying price of a future's options). */
	public boolean hasSkew() {
		return skew != null;
	}

	public nia.Skew skew() {
		return skew;
	}

	public void setSkew(nia.Skew skew) {
		this.skew = skew;
	}

	/** The quote as a snapshot: its prices as they stand, live unless frozen or stale. */
	public jclient.record.QuoteSnapshot<OptionQuote> quoteSnapshot() {
		return new jclient.record.QuoteSnapshot<OptionQuote>() {
			@Override
			public double price(Record.PriceUsage usage) {
				return OptionQuote.this.price(usage);
			}

			@Override
			public double closePrice() {
				return OptionQuote.this.closePrice();
			}

			@Override
			public boolean isLive() {
				return !isFrozen() && !isStale();
			}
		};
	}

	/** Hands the quote to the visitor (an observer reading its state). */
	public void apply(java.util.function.Consumer<? super OptionQuote> visitor) {
		visitor.accept(this);
	}

	// (phk3) the time of the last trade
	/** The time of the last trade; null before one was reported. */
	public TimestampInfo lastTrade() {
		return lastTimestamp;
	}

	// (phk3) values by quote field, as the price modification hotkeys read them
	/**
	 * The value of the field (UNSET while the quote has none); a delayed quote gives UNSET unless
	 * delayedOk.
	 */
	public double getValue(QuoteField field, boolean delayedOk) {
		if (field == null || (isDelayed() && !delayedOk)) {
			return UNSET;
		}
		switch (field) {
		case BID:
			return bid;
		case ASK:
			return ask;
		case LAST:
			return last;
		case BID_SIZE:
			return isValidSize(bidSize()) ? bidSize() : UNSET;
		case ASK_SIZE:
			return isValidSize(askSize()) ? askSize() : UNSET;
		default:
			return isValidSize(lastSize()) ? lastSize() : UNSET;
		}
	}

	/** The value of the field numbered from 1 in QuoteField's order (1 bid, 2 ask, 3 last, ...). */
	public double getValue(int field, boolean delayedOk) {
		QuoteField[] fields = QuoteField.values();
		return field < 1 || field > fields.length ? UNSET : getValue(fields[field - 1], delayedOk);
	}

	/** The field's value, else for the last price the last one known: the close. */
	public double getLastKnownValue(QuoteField field) {
		double value = getValue(field, true);
		return value == UNSET && field == QuoteField.LAST ? closePrice() : value;
	}

	// (entry) what the compliance check of bond orders reads: the last trade's date, the answer to
	// a request for quote, and whether the market data lets the user confirm a side
	private final jclient.record.QuoteRecord rfqQuote = new jclient.record.QuoteRecord();
	private volatile String lastTradeDate;
	private volatile boolean confirmBid;
	private volatile boolean confirmAsk;
	private volatile boolean confirmAny;

	/**
	 * The day of the last trade (yyyyMMdd): the date the market data sent with it, else the day of
	 * lastTrade(); empty before any trade.
	 */
	public String getLastTradeDate() {
		if (lastTradeDate != null) {
			return lastTradeDate;
		}
		TimestampInfo time = lastTrade();
		return time == null ? "" : new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date(time.toMillis()));
	}

	public void setLastTradeDate(String lastTradeDate) {
		this.lastTradeDate = lastTradeDate;
	}

	/** The prices and sizes that dealers answered a request for quote of the instrument with. */
	public jclient.record.QuoteRecord getRfqQuote() {
		return rfqQuote;
	}

	/** Whether the user may confirm an order against the bid, the ask, or either side, though few quotes back it. */
	public boolean canConfirmBid() {
		return confirmBid;
	}

	public boolean canConfirmAsk() {
		return confirmAsk;
	}

	public boolean canConfirm() {
		return confirmAny;
	}

	public void setConfirmable(boolean bid, boolean ask, boolean any) {
		confirmBid = bid;
		confirmAsk = ask;
		confirmAny = any;
	}

	// (entry) the yields of a bond's quote, as its market data sends them
	private volatile double bidYield = UNSET;
	private volatile double askYield = UNSET;
	private volatile double lastYield = UNSET;
	private volatile boolean bidYieldNote;
	private volatile boolean askYieldNote;

	/** The yields of the bid, ask and last prices; a note marks a yield that is not to maturity. */
	public jclient.record.YieldData getYieldData() {
		return new jclient.record.YieldData(bidYield, askYield, lastYield, bidYieldNote, askYieldNote);
	}

	public void setYields(double bid, double ask, double last, boolean bidNote, boolean askNote) {
		bidYield = bid;
		askYield = ask;
		lastYield = last;
		bidYieldNote = bidNote;
		askYieldNote = askNote;
	}

	// (blot3) the price cell editor
	/** The view the quote's prices are in now: frozen (or delayed frozen) while frozen, else regular. */
	public TopView getPriceMode() {
		if (isFrozen()) {
			return isDelayed() ? TopView.DELAYED_FROZEN : TopView.FROZEN;
		}
		return TopView.REGULAR;
	}

	/** The quote's bid and ask as the view shows them: the prices while the quote is in that view, else unset ones. */
	public PriceData getPriceDataFor(TopView view) {
		return view == getPriceMode() ? getCurrentPriceData() : new PriceData(UNSET, UNSET);
	}

	/** The reference contract the quote's prices are taken from (the option pricer's rollover sets it); null for its own. */
	private final java.util.concurrent.atomic.AtomicReference<optionmodel.order.ReferenceContract> referenceContract = new java.util.concurrent.atomic.AtomicReference<optionmodel.order.ReferenceContract>();

	public java.util.concurrent.atomic.AtomicReference<optionmodel.order.ReferenceContract> referenceContract() {
		return referenceContract;
	}

	public void setReferenceContract(optionmodel.order.ReferenceContract contract) {
		referenceContract.set(contract);
	}
}
