package rallero;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jccp.DeepLevel;
import jccp.MarketDataType;
import jccp.ServerTagKey;

import jclient.ContractInfo;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.SubscriptionKey;

import jfix.SessionFixMessage;
import jfix.FixMessageBase;

import jmarketrules.MarketRules;

import jutils.Log;

import torlerel.TagSession;

/**
 * The farm side of a quote handler: the recipients and generic ticks of each server tag of one
 * farm connection, and the market data updates that it takes apart for the subclass to route.
 */
abstract class QuoteHandlerBase {
	private static final int SERVER_TAG = 262;
	private static final int ENTRY_TYPE = 269;
	private static final int ENTRY_PRICE = 270;
	private static final int ENTRY_SIZE = 271;
	private static final int ENTRY_LEVEL = 1023;
	private static final int EXCHANGE = 207;

	private final int reqId;
	private final String farm;
	private final Object context;
	private final SubscriptionRegistry subscriptions;
	private final Object lock = new Object();
	private final Map<Integer, Recipients> recipients = new ConcurrentHashMap<Integer, Recipients>();
	private final Map<Integer, TagSession> ticks = new ConcurrentHashMap<Integer, TagSession>();
	private final Map<Integer, Double> minTicks = new ConcurrentHashMap<Integer, Double>();

	protected QuoteHandlerBase(int reqId, String farm, Object context, SubscriptionRegistry subscriptions) {
		this.reqId = reqId;
		this.farm = farm;
		this.context = context;
		this.subscriptions = subscriptions;
	}

	public abstract void processMessage(SessionFixMessage message, int messageType, int msgEnd);

	public abstract void dispatchMessage(SessionFixMessage msg, int fastMsgType);

	protected abstract void onTextChunk(byte[] buf, int len, int trim);

	protected abstract void forwardEvent(DeepLevel event);

	protected abstract void handleLastInfo(String lastInfo);

	protected abstract void processTickUpdate(int serverTag, SubscriptionKey key, double minTickUpdate, String ecn, String bboExchange, String snapshotPermissions);

	protected abstract void publishEvent(DeepLevel event);

	protected abstract void sendRegSnapshot(Recipients recipients, byte[] message);

	protected abstract void refresh();

	protected abstract void forwardMessage(String message);

	protected abstract void forwardStatus(FarmStatusTable tb);

	public abstract void onContract(ContractInfo contract);

	protected abstract void handleMessage(SessionFixMessage message);

	protected abstract int getLoginVersion();

	/** The farm connection's id: the request id that the handler was made for. */
	public int getConnectionId() {
		return reqId;
	}

	public String getFarm() {
		return farm;
	}

	public Object getContext() {
		return context;
	}

	protected Object getLock() {
		return lock;
	}

	protected Recipients getRecipients(int serverTag) {
		return recipients.get(Integer.valueOf(serverTag));
	}

	protected void putRecipients(int serverTag, Recipients r) {
		recipients.put(Integer.valueOf(serverTag), r);
	}

	/** The farm's tick for the server tag: later quotes on the tag use it. */
	protected void applyMinTick(int serverTag, double minTick, ContractInfo contract) {
		minTicks.put(Integer.valueOf(serverTag), Double.valueOf(minTick));
		Recipients r = getRecipients(serverTag);
		if (r instanceof QuoteRecipients) {
			((QuoteRecipients)r).setMinTick(minTick);
		}
		Log.debug("min tick " + minTick + " on server tag " + serverTag + " for " + ContractInfo.describe(contract)); // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$
	}

	/** The tag session takes the server tag's generic tick; false when it already did. */
	protected boolean registerTick(int serverTag, double minTick, TagSession session, MarketDataType dataType, boolean localSub) {
		TagSession old = ticks.put(Integer.valueOf(serverTag), session);
		if (localSub && !minTicks.containsKey(Integer.valueOf(serverTag))) {
			minTicks.put(Integer.valueOf(serverTag), Double.valueOf(minTick));
		}
		return old != session;
	}

	/** The subscription that had no open entry is made again for the source it was made for. */
	protected void resubscribe(int serverTag, SubscriptionKey key, MarketDataRecipient<?> source) {
		SubscriptionEntry old = subscriptions.getEntry(key);
		if (source == null) {
			Log.warn("no source to resubscribe " + key + " on server tag " + serverTag); // $NON-NLS-1$ // $NON-NLS-2$
			return;
		}
		subscriptions.reopen(key, source, old == null ? MarketDataType.TOP : old.getDataType(), old == null ? TopQuote.ALL : old.getTopQuote());
	}

	/** The generic tick's subscriptions end. */
	protected void removeLimit(DeepLimits limit) {
		for (MarketDataType type : MarketDataType.values()) {
			for (SubscriptionKey key : limit.getTags(type)) {
				subscriptions.close(key);
			}
		}
	}

	/** The instrument or tag session gets no more data on any server tag. */
	protected void removeSource(MarketDataRecipient<?> source) {
		for (Recipients r : recipients.values()) {
			r.remove(source);
		}
		ticks.values().removeIf(session -> session == source);
	}

	/**
	 * A market data update of the farm (35=W: the server tag 262, then the entries 269 with
	 * price 270, size 271 and depth level 1023): the top of the book goes into the quote of each
	 * instrument subscribed on the tag, then the update is routed.
	 */
	public void onTickUpdate(SessionFixMessage msg) {
		int serverTag = msg.getInt(SERVER_TAG);
		for (SubscriptionKey key : subscriptions.getSubscriptions(null, new ServerTagKey(reqId, serverTag))) {
			SubscriptionEntry entry = subscriptions.getEntry(key);
			if (entry != null && !entry.isClosed() && entry.getSource() instanceof Instrument2) {
				applyEntries(((Instrument2)entry.getSource()).quote(), msg.getText());
				if (entry.getDataType() == MarketDataType.DEEP) {
					applyLevels(((Instrument2)entry.getSource()).getDepthModel(), msg.getText());
				}
			}
		}
		Double tick = minTicks.get(Integer.valueOf(serverTag));
		String exchange = msg.getField(EXCHANGE);
		processTickUpdate(serverTag, null, tick == null ? MarketRules.DEFAULT.getMinTick() : tick.doubleValue(), exchange, exchange, null);
	}

	private static void applyEntries(OptionQuote quote, String text) {
		readEntries(text, -1, (type, price, size, level) -> {
			if (level == 1) {
				applyEntry(quote, type, price, size);
			}
		});
	}

	/** The bid (0) and offer (1) entries of a depth subscription's refresh are its book, by level 1023. */
	private static void applyLevels(jclient.record.DepthRecord depth, String text) {
		java.util.List<double[]> bids = new java.util.ArrayList<double[]>();
		java.util.List<double[]> asks = new java.util.ArrayList<double[]>();
		readEntries(text, 0, (type, price, size, level) -> {
			if ("0".equals(type) || "1".equals(type)) { // $NON-NLS-1$ // $NON-NLS-2$
				java.util.List<double[]> side = "0".equals(type) ? bids : asks; // $NON-NLS-1$
				side.add(Math.max(0, Math.min(level - 1, side.size())), new double[] {price, size});
			}
		});
		depth.replace(bids, asks);
	}

	/** Takes an entry of a market data message: its type, price, size and level. */
	private interface EntrySink {
		void entry(String type, double price, long size, int level);
	}

	/** Hands each entry of the message's text to the sink; an entry that names no size has noSize. */
	private static void readEntries(String text, long noSize, EntrySink sink) {
		String type = null;
		double price = OptionQuote.UNSET;
		long size = noSize;
		int level = 1;
		for (String field : (text + FixMessageBase.SOH + ENTRY_TYPE + "=").split(FixMessageBase.SEPARATOR)) { // $NON-NLS-1$
			int eq = field.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			int tag = Integer.parseInt(field.substring(0, eq));
			String value = field.substring(eq + 1);
			if (tag == ENTRY_TYPE) {
				if (type != null) {
					sink.entry(type, price, size, level);
				}
				type = value;
				price = OptionQuote.UNSET;
				size = noSize;
				level = 1;
			}
			else if (tag == ENTRY_PRICE) {
				price = Double.parseDouble(value);
			}
			else if (tag == ENTRY_SIZE) {
				size = Long.parseLong(value);
			}
			else if (tag == ENTRY_LEVEL) {
				level = Integer.parseInt(value);
			}
		}
	}

	private static void applyEntry(OptionQuote quote, String type, double price, long size) {
		switch (type) {
		case "0": // $NON-NLS-1$
			quote.setBid(price);
			quote.setBidSize((int)size);
			break;
		case "1": // $NON-NLS-1$
			quote.setAsk(price);
			quote.setAskSize((int)size);
			break;
		case "2": // $NON-NLS-1$
			quote.setLast(price);
			quote.setLastSize((int)size);
			break;
		case "4": // $NON-NLS-1$
			quote.setOpen(price);
			break;
		case "7": // $NON-NLS-1$
			quote.setHigh(price);
			break;
		case "8": // $NON-NLS-1$
			quote.setLow(price);
			break;
		case "B": // $NON-NLS-1$
			quote.setVolume(size);
			break;
		default:
			break;
		}
	}
}
