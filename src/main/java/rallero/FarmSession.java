package rallero;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.SubscriptionKey;

import jconnection.feed.FeedSink;
import jconnection.service.ServiceType;

import jfix.SessionFixMessage;
import jfix.FixRequest;
import jfix.FixWriter;

import jutils.Log;

import teltelio.FarmAuthenticator;

import torlerel.GenericTick;
import torlerel.TagContext;
import torlerel.TorleRelBase;

/**
 * The session with one market data farm: its service's subscriptions, the authenticator that
 * answers the farm's challenges, and the quote handler that routes what the farm sends to the
 * feed.
 */
public class FarmSession extends FarmCredentialData
{
	private final String farm;
	private final ServiceType serviceType;
	private final SubscriptionRegistry service;
	private final FarmAuthenticator authenticator;
	private volatile QuoteHandler handler;
	private volatile boolean loggedOn;
	private volatile long lastActivity;
	private volatile FarmStatusTable status;
	/** What hears the answer of each generic tick request, by its request id (262). */
	private final Map<String, BiConsumer<TorleRelBase, Double>> tickRequests = new ConcurrentHashMap<>();
	private final AtomicInteger tickRequestIds = new AtomicInteger();

	public FarmSession(String farm, ServiceType serviceType, SubscriptionRegistry service, FarmAuthenticator authenticator) {
		this.farm = farm;
		this.serviceType = serviceType;
		this.service = service;
		this.authenticator = authenticator;
	}

	/** The quote handler of the session is made for the feed that its data goes to. */
	public void start(int reqId, FeedSink feed) {
		handler = QuoteHandler.create(reqId, farm, null, feed, this);
	}

	public SubscriptionRegistry getService() {
		return service;
	}

	/** The subscriptions that the quote handler routes by. */
	public SubscriptionRegistry getConfig() {
		return service;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}

	public FarmAuthenticator getAuthenticator() {
		return authenticator;
	}

	public boolean isLoggedOn() {
		return loggedOn;
	}

	public FarmStatusTable getStatus() {
		return status;
	}

	/** When the farm was last heard of: a message, an authentication message, a refresh. */
	public long getLastActivity() {
		return lastActivity;
	}

	/**
	 * A message of the farm: a market data update (35=W with its entries 268) goes to the quote
	 * handler's tick update, any other to its dispatch.
	 */
	public void handle(SessionFixMessage msg) {
		QuoteHandler h = handler;
		if (h == null) {
			Log.warn("farm " + farm + " not started, message dropped"); // $NON-NLS-1$ // $NON-NLS-2$
			return;
		}
		lastActivity = System.currentTimeMillis();
		BiConsumer<TorleRelBase, Double> ticks = msg.getField(262) == null ? null : tickRequests.remove(msg.getField(262));
		if (ticks != null) {
			onTicks(msg, ticks);
		}
		else if ("W".equals(msg.getField(35)) && msg.getField(268) != null) { // $NON-NLS-1$
			h.onTickUpdate(msg);
		}
		else {
			h.dispatchMessage(msg, msg.getInt(6040));
		}
	}

	/**
	 * Subscribes the instrument to the farm's top of the book (35=V: request 262, 263=1, depth
	 * 264, contract 6008, symbol 55); its updates come on the request's server tag, the key's id.
	 */
	public SubscriptionKey subscribe(Instrument2 instrument, MarketDataType dataType) {
		return subscribe(instrument, dataType, 1);
	}

	/**
	 * Subscribes the instrument to the farm's book, the given number of levels deep on each side
	 * (264); a DEEP subscription's levels fill the instrument's depth model.
	 */
	public SubscriptionKey subscribe(Instrument2 instrument, MarketDataType dataType, int depth) {
		SubscriptionKey key = service.add(instrument, dataType, TopQuote.ALL, handler.getConnectionId());
		ClientApp app = service.getClientApp();
		app.sendRequest(new FixRequest() {
			@Override
			public void encode(StringBuffer sb) {
				FixWriter.appendTag(sb, 35, "V"); // $NON-NLS-1$
				FixWriter.appendTag(sb, 262, key.text());
				FixWriter.appendTag(sb, 263, "1"); // $NON-NLS-1$
				FixWriter.appendInt(sb, 264, depth);
				FixWriter.appendInt(sb, 6008, instrument.getConid());
				FixWriter.appendTag(sb, 55, instrument.getSymbol());
			}
		});
		return key;
	}

	/**
	 * Asks the farm once for the instrument's generic ticks that the tags name (35=V: request 262,
	 * 263=0 a snapshot, contract 6008, symbol 55, the ticks' codes in 6103 joined by ','); the
	 * answer's entries (269 the code, 270 the value) go to the listener, each with its tick.
	 */
	public void requestTicks(Instrument2 instrument, TagContext tags, BiConsumer<TorleRelBase, Double> listener) {
		StringBuilder codes = new StringBuilder();
		for (TagContext.Entry entry : tags.getEntries()) {
			if (entry.getTag() instanceof TorleRelBase) {
				codes.append(codes.length() == 0 ? "" : ",").append(((TorleRelBase)entry.getTag()).code()); // $NON-NLS-1$ // $NON-NLS-2$
			}
		}
		if (codes.length() == 0) {
			return;
		}
		String id = "T" + tickRequestIds.incrementAndGet(); // $NON-NLS-1$
		tickRequests.put(id, listener);
		service.getClientApp().sendRequest(new FixRequest() {
			@Override
			public void encode(StringBuffer sb) {
				FixWriter.appendTag(sb, 35, "V"); // $NON-NLS-1$
				FixWriter.appendTag(sb, 262, id);
				FixWriter.appendTag(sb, 263, "0"); // $NON-NLS-1$
				FixWriter.appendInt(sb, 6008, instrument.getConid());
				FixWriter.appendTag(sb, 55, instrument.getSymbol());
				FixWriter.appendTag(sb, 6103, codes.toString());
			}
		});
	}

	/** The entries of a generic tick answer: each code (269) with its value (270). */
	private static void onTicks(SessionFixMessage msg, BiConsumer<TorleRelBase, Double> listener) {
		TorleRelBase tick = null;
		for (String field : msg.getText().split(jfix.FixMessageBase.SEPARATOR)) {
			if (field.startsWith("269=")) { // $NON-NLS-1$
				tick = GenericTick.find(Integer.parseInt(field.substring(4)));
			}
			else if (field.startsWith("270=") && tick != null) { // $NON-NLS-1$
				listener.accept(tick, Double.valueOf(field.substring(4)));
			}
		}
	}

	/** Ends the subscription (35=V: request 262, 263=2): the farm stops its updates. */
	public void unsubscribe(SubscriptionKey key) {
		service.remove(key);
		service.getClientApp().sendRequest(new FixRequest() {
			@Override
			public void encode(StringBuffer sb) {
				FixWriter.appendTag(sb, 35, "V"); // $NON-NLS-1$
				FixWriter.appendTag(sb, 262, key.text());
				FixWriter.appendTag(sb, 263, "2"); // $NON-NLS-1$
			}
		});
	}

	void onAuthMsg() {
		lastActivity = System.currentTimeMillis();
	}

	void handleTestRequest(SessionFixMessage msg) {
		String id = msg.getField(112);
		service.getClientApp().sendRequest(new FixRequest() {
			@Override
			public void encode(StringBuffer sb) {
				FixWriter.appendTag(sb, 35, "0"); // $NON-NLS-1$
				FixWriter.appendTag(sb, 112, id);
			}
		});
	}

	void handleReject(SessionFixMessage msg) {
		Log.error("farm " + farm + " rejected: " + msg.getField(58)); // $NON-NLS-1$ // $NON-NLS-2$
	}

	void handleLogon(SessionFixMessage msg) {
		loggedOn = true;
		Log.info("farm " + farm + " logged on"); // $NON-NLS-1$ // $NON-NLS-2$
	}

	void requestRefresh() {
		lastActivity = System.currentTimeMillis();
	}

	void onMessage(String message) {
		Log.info("farm " + farm + ": " + message); // $NON-NLS-1$ // $NON-NLS-2$
	}

	void onStatus(FarmStatusTable tb) {
		status = tb;
	}

	/** The name of the farm ("md" for market data). */
	public String name() {
		return farm;
	}

	/** Writes the farm's logon state and how many subscriptions are open, for the diagnostics. */
	public void dump(twslaunch.jutils.MessageWriter writer) {
		writer.writeLine("Farm " + farm + " (" + serviceType + "): logged on " + loggedOn + ", last activity " + lastActivity
				+ ", " + service.getSubscriptionsByKey().size() + " open subscriptions");
	}
}
