/*
 * Feed sink that passes quotes, ticks, DeepLevel requests and FIX content messages from the feed
 * to the ClientApp's dispatcher, market data hub and content handlers. Fundamentals, ConAdj and
 * news messages are decoded to text by XmlResponse, logged while the feed is active and then
 * handed to their handler. A static string cache, null by default, skips the content matchers and
 * the market data readiness gate when set. handleNews installs it when the shared Log buffer is
 * set.
 */
package jconnection.feed;

import feature.analystaction.TableView;
import feature.calendars.content.FundamentalsResultMatcher;
import feature.rss.topnews.CalendarResultCheck;

import torlerel.TagSession;

import solleza.xml.XmlResponse;

import jccp.MarketDataType;
import jccp.DeepLevel;

import jclient.ContractInfo;
import jclient.Instrument2;
import jclient.ClientApp;
import jclient.MarketDataHub;

import jfix.SessionFixMessage;
import jfix.FixFormat;

import rallero.TopQuote;

import jutils.Log;

//-----------------------------------------------------------------------
public class FeedDispatcher implements FeedSink {
	//-----------------------------------------------------------------------
	private static String[] strings;
	/**
	 * Every call reads hubs and handlers from this app at call time instead of keeping its own
	 * references.
	 */
	private final  ClientApp app;
	//-----------------------------------------------------------------------

	static {
		if(FeedDispatcher.getCache() != null) {
			FeedDispatcher.setCache(new String[2]);
		}
	}

	@Override
	public boolean isConnected() {
		return app.getSettings().isEnabled();
	}

	private boolean isReady() {
		return app.isFeedActive();
	}

	public FeedDispatcher(final ClientApp app) {
		this.app = app;
	}

	/**
	 * Volatile, so a mode written by setSnapshotMode on one thread is seen by readers on another
	 * without locking.
	 */
	private volatile boolean snapshotMode;

	/**
	 * Streaming (false) unless the session asked for snapshots.
	 */
	@Override
	public boolean isSnapshotMode() {
		return snapshotMode;
	}

	public void setSnapshotMode(final boolean snapshotMode) {
		this.snapshotMode = snapshotMode;
	}

	@Override
	public ContractInfo getQuote(final int id) {
		// Looks the id up in the app's quote table; nothing is created here.
		return app.getQuotes().get(id);
	}

	@Override
	public void forwardRequest(final DeepLevel l) {
		app.getDispatcher().forward(l);
	}

	@Override
	public void forwardQuote(final ContractInfo q) {
		app.getDispatcher().forward(q);
	}

	@Override
	public void forwardBytes(final Instrument2 c, final byte[] extra) {
		app.getDispatcher().forward(c, extra);
	}

	@Override
	public void handleFundamentals(final SessionFixMessage msg) {
		// The int in field 6040 is passed to XmlResponse together with the fields, the same way in
		// all three XML handlers.
		final int        map = msg.getFields().getInt(6040);
		final String[] strings = getCache();
		final String     result = new XmlResponse(msg.getFields(), FixFormat.XML, map).getText();
		//-------------------------------------------------------------------------------------------
		boolean condition = isReady();
		//-------------------------------------------------------------------------------------------
		if(strings == null) {
			// The decoded text is logged only while the feed is active.
			if(condition) {
				Log.debug("Fundamentals Result:" + result);
			}

			// With no cache the first matcher wins: FundamentalsResultMatcher goes to fundamentals, TableView to
			// ratings, CalendarResultCheck to calendars, anything else to top news; exactly one
			// handler runs.
			condition = FundamentalsResultMatcher.matches(result);
		}
		//-------------------------------------------------------------------------------------------
		if(strings == null) {
			// From here on, condition holds the fundamentals matcher's result, not feed readiness.
			if(condition) {
				app.getHandlers().getFundamentals().handle(result, msg.getId());

				if(strings == null) {
					return;
				}

				Log.setBuffer(new Log[3]);
			}

			condition = TableView.matches(result);
		}
		//-------------------------------------------------------------------------------------------
		if(strings == null) {
			if(condition) {
				app.getHandlers().getRatings().handle(result, msg.getId());

				if(strings == null) {
					return;
				}
			}

			condition = CalendarResultCheck.matches(result);
		}
		//-------------------------------------------------------------------------------------------
		if(condition) {
			// With a cache set, no matcher runs and condition is still isReady(), so an active
			// feed sends the result to calendars and then also to top news.
			app.getHandlers().getCalendars().handle(result, msg.getId());

			if(strings == null) {
				return;
			}
		}
		//-------------------------------------------------------------------------------------------
		app.getHandlers().getTopNews().handle(result, msg.getId());
		//-------------------------------------------------------------------------------------------
	}

	@Override
	public void handleConAdj(final SessionFixMessage msg) {
		final int        map = msg.getFields().getInt(6040);
		final String[] strings = getCache();
		final XmlResponse parser  = new XmlResponse(msg.getFields(), FixFormat.XML, map);
		final String     result  = parser.getText();

		if(strings == null) {
			if(isReady()) {
				Log.debug("ConAdj Result:" + result);
			}
		}

		// ConAdj results always reach their handler; only the logging depends on the cache and
		// readiness.
		app.getHandlers().getConAdj().handle(result, msg.getId());
	}

	@Override
	public void handleNews(final SessionFixMessage msg) {
		final String[] strings = getCache();
		final int        map = msg.getFields().getInt(6040);
		final String     result = new XmlResponse(msg.getFields(), FixFormat.XML, map).getText();

		if(strings == null) {
			if(isReady()) {
				Log.debug("News Result:" + result);
			}
		}

		app.getNews().getStore().handle(result, msg.getId());

		// After the hand-off, a set Log buffer installs a three-slot cache. That changes later
		// fundamentals routing and removes the readiness gate on quotes and ticks.
		if(Log.getBuffer() != null) {
			FeedDispatcher.setCache(new String[3]);
		}
	}

	@Override
	public void handleAnalystAction(final SessionFixMessage msg) {
		// Analyst actions and auxiliary messages are passed on whole, with no XML decoding or
		// logging.
		app.getHandlers().getAnalystActions().handle(msg);
	}

	@Override
	public void handleAuxiliary(final SessionFixMessage msg) {
		app.getHandlers().getAuxiliary().handle(msg);
	}

	@Override
	public void dispatchQuote(
		final Instrument2       contract,
		final MarketDataType marketDataType,
		final TopQuote          topQuote,
		final String            statusString,
		final String            statusTooltip
	) {
		final String[]      strings = getCache();
		final MarketDataHub mdds    = app.getMarketData();

		// Without a cache, quotes are dropped until the market data hub is ready; with a cache set
		// they are always sent.
		if(strings == null ? !mdds.isReady() : false) {
			return;
		}

		mdds.getProcessor().send(
			contract, marketDataType, topQuote, statusString, statusTooltip
		);
	}

	@Override
	public void dispatchTick(
		final TagSession          session,
		final MarketDataType marketDataType,
		final String          statusString,
		final String          statusTooltip
	) {
		final String[]      strings = getCache();
		final MarketDataHub mdds    = app.getMarketData();

		// Uses the same gate as dispatchQuote, applied to tag-session ticks.
		if(strings == null ? !mdds.isReady() : false) {
			return;
		}

		mdds.getProcessor().send(
			session, marketDataType, statusString, statusTooltip
		);
	}

	//-------------------------------------------------------------------------------------------
	public static void setCache(final String[] strings) {
		// The field is static, so one value applies to every FeedDispatcher instance.
		FeedDispatcher.strings = strings;
	}

	public static String[] getCache() {
		return FeedDispatcher.strings;
	}
	//-------------------------------------------------------------------------------------------
}
