package rallero;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jccp.MarketDataType;

import jclient.SubscriptionKey;

import torlerel.TagContext;

/**
 * What the farms last told of an instrument's market data: the tick and kind of data of each of
 * its subscriptions, the exchange of its best bid and offer, and when data last came.
 */
public class TickState
{
	/** A frozen quote older than this is expired: the next frozen event goes to it first. */
	public static final long EXPIRY_MILLIS = 60000L;

	private final Map<SubscriptionKey, Double> minTicks = new ConcurrentHashMap<SubscriptionKey, Double>();
	private final Map<SubscriptionKey, MarketDataType> dataTypes = new ConcurrentHashMap<SubscriptionKey, MarketDataType>();
	private final TagContext tagContext = new TagContext();
	private volatile String bboExchange;
	private volatile TopQuote topQuote = TopQuote.NONE;
	private volatile long lastUpdate;
	private final Map<MarketDataType, TopQuote> statuses = new ConcurrentHashMap<MarketDataType, TopQuote>();
	private volatile jclient.record.PortfolioContext context = jclient.record.PortfolioContext.FREE;

	public void update(SubscriptionKey key, double minTick, MarketDataType dataType, TopQuote topQuote) {
		minTicks.put(key, Double.valueOf(minTick));
		dataTypes.put(key, dataType);
		statuses.put(dataType, topQuote);
		this.topQuote = topQuote;
		lastUpdate = System.currentTimeMillis();
	}

	/** The tick that the farm gave the subscription, 0 before any came. */
	public double getMinTick(SubscriptionKey key) {
		Double tick = minTicks.get(key);
		return tick == null ? 0 : tick.doubleValue();
	}

	public MarketDataType getDataType(SubscriptionKey key) {
		return dataTypes.get(key);
	}

	public TopQuote getTopQuote() {
		return topQuote;
	}

	public boolean isExpired(long now) {
		return now - lastUpdate > EXPIRY_MILLIS;
	}

	public String getBboExchange() {
		return bboExchange;
	}

	public void setBboExchange(String bboExchange) {
		this.bboExchange = bboExchange;
	}

	/** The generic ticks that the instrument asked for. */
	public TagContext getTagContext() {
		return tagContext;
	}

	/** What the farms last gave of the kind of data: NONE before any came. */
	public TopQuote getStatus(MarketDataType type) {
		TopQuote status = statuses.get(type);
		return status == null ? TopQuote.NONE : status;
	}

	/** Whether a farm gave any kind of data for the instrument. */
	public boolean isAvailable() {
		for (TopQuote status : statuses.values()) {
			if (status != TopQuote.NONE) {
				return true;
			}
		}
		return false;
	}

	/** The subscription that carries the instrument's depth, null while there is none. */
	public SubscriptionKey getDeepSource() {
		for (Map.Entry<SubscriptionKey, MarketDataType> entry : dataTypes.entrySet()) {
			if (entry.getValue().isDeep()) {
				return entry.getKey();
			}
		}
		return null;
	}

	/** The kind of depth the farm gives (net prices or not), DEEP while none came. */
	public MarketDataType getPriceOptions() {
		SubscriptionKey deep = getDeepSource();
		return deep == null ? MarketDataType.DEEP : dataTypes.get(deep);
	}

	/** The portfolio context the data is requested in; FREE when it is bound to no portfolio. */
	public jclient.record.PortfolioContext context() {
		return context;
	}

	public void setContext(jclient.record.PortfolioContext context) {
		this.context = context;
	}
}
