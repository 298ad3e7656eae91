/*
 * Fetches option and underlying prices for a set of spread instruments and runs a completion
 * action once the prices are in. requestAnalysis hands the work to the executor, and the fetch
 * itself runs in phases. A first pass requests a quote for every instrument and blocks on a
 * CountDownLatch. Depending on what came back, it then does one of three things: a delayed second
 * pass over the same set, one underlying-price request for a chosen option and underlying pair, or
 * the runnable straight away. Fetchers compare equal by their conId-to-instrument map alone.
 */
package com.ib.chart.spreadanalyzer;

import feature.performance.portfolio.FetchCallbacks;

import solleza.data.MarkerPrice;

import jalrotor.models.Callback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.logging.Level;

import jclient.ClientApp;
import jclient.ChartFetcher;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.PriceType;
import jclient.Record.PriceUsage;
import jclient.record.KeepAlivePreference;
import jclient.record.PriceRecord;

import jalrorio.ComboLeg;

import jutils.ChartLogWriter.DebugArea;
import jutils.DebugLog;
import jutils.Log;
import jutils.collection.CollectionSizes;

import feature.spreadanalyzer.FetchDoneListener;
import feature.spreadanalyzer.SpreadAnalysis;

public class SpreadEcFetcher implements ChartFetcher {

	public static final long TIMEOUT_MILLIS = 60000;
	static final int BATCH_SIZE = 2000;
	/**
	 * Built once by mapByConId from the constructor's set and then only read. It is the sole input
	 * to equals and hashCode.
	 */
	private final Map<Integer, Instrument2> ecsByConId;

	private final ExecutorService executor;

	static ClientApp getManager() {
		return ClientApp.getInstance();
	}

	public SpreadEcFetcher(Set<Instrument2> spreadEcs, ExecutorService executor) {
		this.executor = executor;
		ecsByConId = mapByConId(spreadEcs);
	}

	/**
	 * Returns at once: the ReplyRequest and FetchTask are built on the caller's thread, and the
	 * FetchTask is run by the executor.
	 */
	@Override
	public void requestAnalysis(Callback<SpreadAnalysis> onFormulaDataAvailable, FetchCallbacks callbacks, FetchDoneListener doneListener) {
		ReplyRequest replyRequest = new ReplyRequest(this, callbacks, onFormulaDataAvailable);
		executor.execute(new FetchTask(this, doneListener, callbacks, replyRequest));
	}
	
	public static Map<Integer, Instrument2> indexByConId(Instrument2... object) {
		return indexByConId(CollectionSizes.asList(object));
	}
	
	/**
	 * Each combo contributes only its legs, keyed by each leg's conId, and never the combo itself.
	 * A conId seen twice keeps the instrument put last, so two combos sharing a leg yield one
	 * entry.
	 */
	public static Map<Integer, Instrument2> indexByConId(Iterable<Instrument2> all) {
		Map<Integer, Instrument2> ret = new HashMap<Integer, Instrument2>();
		for (Instrument2 ec : all) {
			if (ec.isCombo()) {
				// only the legs of a combo are indexed
				for (ComboLeg leg : ec.getLegs()) {
					Instrument2 legEc = leg.getInstrument();
					ret.put(legEc.getConId(), legEc);
				}
			} else
				ret.put(ec.getConId(), ec);
		}
		return ret;
	}

	/**
	 * Adds to ret every instrument that Instrument2.isNull does not reject, and returns that same
	 * set.
	 */
	private Set<Instrument2> collectPending(Set<Instrument2> all, Set<Instrument2> ret) {
		for (Instrument2 ec : all) {
			boolean missing = Instrument2.isNull(ec);
			if (!missing)
				ret.add(ec);
		}
		return ret;
	}

	/**
	 * Blocks the calling thread until every first-pass request has counted the latch down. If the
	 * wait is interrupted, the error is logged and the finally block still picks the next phase,
	 * so the runnable is not skipped.
	 */
	private void fetchAllThenRun(Set<Instrument2> all, FetchCallbacks callbacks, final Runnable runnable) {
		callbacks.onFetchingBegins();
		Set<Instrument2> pending = collectPending(all, new HashSet<Instrument2>());
		/*
		 * First kick off fetches for all pending items
		 */
		CountDownLatch latch = new CountDownLatch(pending.size());
		for (Instrument2 ec : pending)
			requestOptionPrice(ec, callbacks, latch);
		try {
			logAt(callbacks.getDebugArea(), Level.FINE, "ECFetcher waiting for data for ecs: ", pending);
			latch.await();
			logAt(callbacks.getDebugArea(), Level.FINE, "PriceWaiters done", latch);
		} catch (InterruptedException e) {
			Log.logError("Waiting for ec data was interrupted by: ", e);
		} finally {
			// The fetched data is collected only for the debug log written at the end of this
			// block.
			Map<Integer, Object> fetchedData = new HashMap<>();
			for (Instrument2 ec : pending)
				fetchedData.put(ec.getConId(), callbacks.getFetchedData(ec));
			// With an empty pending set, needsUnderlyingFetch returns true, so the delayed pass
			// runs with a zero-count latch and then runs the runnable.
			if (needsUnderlyingFetch(pending)) {
				fetchAllAndRun(pending, callbacks, runnable);
			} else {
				Instrument2 bestEc = findBestEc(pending);
				Instrument2 fallbackEc = findFallbackEc(pending);
				// Both an option with a price and an underlying are required. Otherwise nothing
				// more is requested and the runnable runs here. In the pair case, the runnable is
				// handed to the UnderlyingPriceListener instead.
				if (!(Instrument2.isNull(bestEc) || Instrument2.isNull(fallbackEc)))
					requestPairPrice(bestEc, fallbackEc, callbacks, runnable);
				else
					runnable.run();
			}
			logAt(callbacks.getDebugArea(), Level.FINE, "ECFetcher data returned data:", fetchedData);
		}
	}

	private void logAt(DebugArea topic, Level level, Object msg, Object... args) {
		DebugLog.log(topic, level, msg, args);
	}

	/**
	 * The instrument is registered as pending with the callbacks before its request is sent. The
	 * price type comes from the callbacks, not a fixed value.
	 */
	private void requestOptionPrice(Instrument2 ec, FetchCallbacks callbacks, CountDownLatch latch) {
		callbacks.addPending(ec);
		OptionQuote opt = ec.getDataFeed().getQuote(KeepAlivePreference.AS_IS);
		PriceType type = callbacks.getPriceType();
		
		opt.requestPrice(type, PriceUsage.VALUE_POSITION, 6000, new PriceWaitListener(this, opt, ec, callbacks, latch, type));
	}

	/**
	 * Returns false as soon as one loaded option quote has a close price or a delayed close price.
	 * Non-options and null entries are skipped, so a set with no options returns true. Example: a
	 * stock plus one loaded option with neither close price gives true; give that option a close
	 * price and the result is false.
	 */
	private static boolean needsUnderlyingFetch(Set<Instrument2> pending) {
		for (Instrument2 ec : pending) {
			boolean missing = Instrument2.isNull(ec);
			/*
			 * Skip null ecs
			 */
			if (missing)
				continue;
			boolean isOption = ec.isOption();
			if (!isOption)
				continue;
			OptionQuote quote = ec.getQuote();
			boolean needsFetch = quote.isLoaded() && !quote.hasClosePrice() && !quote.hasDelayedClosePrice();
			if (!needsFetch)
				return false;
		}
		return true;
	}

	/**
	 * Returns the first non-null option whose quote has a live or a delayed price. HashSet
	 * iteration order decides which one is first, not insertion order.
	 */
	private static final Instrument2 findBestEc(Set<Instrument2> pending) {
		for (Instrument2 ec : pending) {
			/*
			 * Skip null ecs
			 */
			boolean missing = Instrument2.isNull(ec);
			if (missing)
				continue;
			if (ec.isOption()) {
				if (ec.getQuote().hasLivePrice())
					return ec;
				else if (ec.getQuote().hasDelayedPrice())
					return ec;
			}
		}
		return null;
	}

	/**
	 * Returns the first non-null instrument that reports isUnderlying, in the same set iteration
	 * order as findBestEc.
	 */
	private static final Instrument2 findFallbackEc(Set<Instrument2> pending) {
		for (Instrument2 ec : pending) {
			/*
			 * Skip null ecs
			 */
			if (Instrument2.isNull(ec))
				continue;
			if (ec.isUnderlying())
				return ec;
		}
		return null;
	}

	/**
	 * Prices the underlying of the chosen option as of the option close. The listener receives
	 * both instruments and the runnable.
	 */
	private void requestPairPrice(Instrument2 bestEc, Instrument2 fallbackEc, FetchCallbacks callbacks, final Runnable runnable) {
		PriceType type = PriceType.UNDERLYING_PRICE_AS_OF_OPT_CLOSE;
		bestEc.getUnderlyingQuote().requestPrice(type, PriceUsage.VALUE_POSITION, 6000, new UnderlyingPriceListener(this, fallbackEc, bestEc, callbacks, runnable));
	}

	/**
	 * The latch counts every entry, null ones included, so each null entry counts it down at once
	 * to let the wait finish. Options get a delayed option-price request. Other instruments are
	 * priced through the first option found in the set.
	 */
	private void fetchAllAndRun(Set<Instrument2> all, FetchCallbacks callbacks, Runnable runnable) {
		/*
		 * First kick off fetches for all items
		 */
		CountDownLatch latch = new CountDownLatch(all.size());
		for (Instrument2 underlying : all) {
			boolean missing = Instrument2.isNull(underlying);
			/*
			 * Skip null ecs
			 */
			if (missing) {
				Log.error("Error: null ec");
				latch.countDown();
			} else {
				boolean isOption = underlying.isOption();
				if (isOption)
					requestOptionPriceBatch(underlying, callbacks, latch);
				else
					requestDelayedUnderlying(pickFirstCurrent(all), underlying, callbacks, latch);
			}
		}
		try {
			long start = System.currentTimeMillis();
			latch.await();
			Log.debug("ECFetcher latch wait time:" + (System.currentTimeMillis() - start));
		} catch (InterruptedException e) {
			Log.logError("Waiting for ec data was interrupted by: ", e);
		} finally {
			// Runs in finally, so the runnable still executes after an interrupted wait.
			runnable.run();
		}
	}

	/**
	 * Scans in set iteration order and returns null when the set holds no option.
	 */
	private Instrument2 pickFirstCurrent(Set<Instrument2> all) {
		for (Instrument2 ec : all)
			if (ec.isOption())
				return ec;
		return null;
	}

	private void requestOptionPriceBatch(Instrument2 ec, FetchCallbacks callbacks, CountDownLatch latch) {
		OptionQuote option = ec.getQuote();
		PriceType type = PriceType.DELAYED_OPT_PRICE_AS_OF_OPT_CLOSE;
		option.requestPrice(type, PriceUsage.VALUE_POSITION, 6000, new DelayedOptionListener(this, ec, callbacks, latch));
	}

	/**
	 * When there is no usable option to price through, the latch is counted down here so the wait
	 * in fetchAllAndRun can finish. The warning is logged only if the callbacks report no option
	 * instruments.
	 */
	private void requestDelayedUnderlying(Instrument2 nearest, Instrument2 ec, FetchCallbacks callbacks, CountDownLatch latch) {
		boolean missing = Instrument2.isMissing(nearest);
		if (!missing) {
			PriceType type = PriceType.DELAYED_UNDERLYING_PRICE_AS_OF_OPT_CLOSE;
			nearest.getQuote().requestPrice(type, PriceUsage.VALUE_POSITION, 6000, new DelayedUnderlyingListener(this, ec, nearest, callbacks, latch));
			return;
		}
		if (!callbacks.hasOptionEcs())
			Log.warning("No option ECs found");
		latch.countDown();
	}

	/**
	 * Protected so a subclass can change how a price record is applied; by default it forwards to
	 * the callbacks.
	 */
	protected void applyRecord(Instrument2 ec, PriceRecord pr, FetchCallbacks callbacks) {
		callbacks.applyRecord(ec, pr);
	}

	/**
	 * Differs from requestUnderlyingPair only in passing false as the third argument to applyPair.
	 */
	private void requestDelayedPair(Instrument2 bestEc, Instrument2 fallbackEc, FetchCallbacks callbacks) {
		callbacks.applyPair(bestEc, fallbackEc, false);
	}

	private void requestUnderlyingPair(Instrument2 bestEc, Instrument2 fallbackEc, FetchCallbacks callbacks) {
		callbacks.applyPair(bestEc, fallbackEc, true);
	}
	
	/**
	 * Passes the same instrument as both arguments of applySelf.
	 */
	private void requestSelfPrice(Instrument2 fallbackEc, FetchCallbacks callbacks) {
		callbacks.applySelf(fallbackEc, fallbackEc);
	}

	@Override
	public boolean equals(Object obj) {
		// Two fetchers are equal when their conId maps are equal; the executor is ignored.
		return obj == this ? true : !(obj instanceof SpreadEcFetcher) ? false : Log.areEqual((Object) ecsByConId, (Object) ((SpreadEcFetcher) obj).ecsByConId);
	}

	@Override
	public int hashCode() {
		return ecsByConId == null ? 0 : ecsByConId.hashCode();
	}

	/**
	 * Builds a multi-line debug description of one instrument. Any exception while reading its
	 * fields is logged, and the text gathered up to that point is returned.
	 */
	private String describeEc(Instrument2 ec) {
		StringBuilder sb = new StringBuilder();
		sb.append("------------------------------------------------");
		try {
			if (ec != null) {
				sb.append("\n ecdesc");
				sb.append(ec.getDescription());
				sb.append("\n ecun");
				sb.append(ec.getUnderlying());
				sb.append("\n ec conid");
				sb.append(ec.getConId());
				if (ec.getDefaultContract() != null) {
					sb.append("\n ecunconid");
					sb.append(ec.getDefaultContract().getUnderlyingConId());
					sb.append("\n ec defcon conid");
					sb.append(ec.getDefaultContract().getConId());
					sb.append("\n ec defcon targetRet");
					sb.append(ec.getDefaultContract().getTargetReturn());
				} else
					sb.append("\n ec defcon is null");
				if (ec.getUltimateUnderlying() != null) {
					sb.append("\n ultimateundconid");
					sb.append(ec.getUltimateUnderlying().getConId());
				} else
					sb.append("\n ultimate Underlying ec is null");
				if (ec.getDataFeed() != null) {
					sb.append("\n ec implied vol");
					sb.append(ec.getDataFeed().getQuote(KeepAlivePreference.AS_IS).getTop().getImpliedVol());
					sb.append("\n ec rt hist vol");
					sb.append(ec.getDataFeed().getQuote(KeepAlivePreference.AS_IS).getHistoricalVolatility() == null ? null : ec.getDataFeed().getQuote(KeepAlivePreference.AS_IS).getHistoricalVolatility().getRealTimeValue());
					sb.append("\n ec last");
					sb.append(ec.getDataFeed().getQuote(KeepAlivePreference.AS_IS).getLast());
					sb.append("\n ec close volt");
					sb.append(ec.getDataFeed().getQuote(KeepAlivePreference.AS_IS).getCloseVolatility());
					sb.append("\n ec top last");
					sb.append(ec.getDataFeed().getQuote(KeepAlivePreference.AS_IS).getTop().getLast());
					sb.append("\n ec top lastpc");
					sb.append(ec.getDataFeed().getQuote(KeepAlivePreference.AS_IS).getTop().getLastPercentChange());
					sb.append("\n ec LAST ");
					sb.append(MarkerPrice.LAST.getPrice(ec, KeepAlivePreference.AS_IS));
					sb.append("\n ec mark");
					sb.append(ec.getDataFeed().getQuote(KeepAlivePreference.AS_IS).getTop().getMark(PriceUsage.SHOW_QUOTE));
				} else
					sb.append("\n ec dataFeed is null");
			} else
				sb.append("ec = " + ec);
		} catch (Exception e) {
			Log.logException(e);
		}
		return sb.toString();
	}

	/**
	 * Entries are passed through CollectionSizes.nonNull before indexing. Combos are kept whole
	 * here, unlike in indexByConId, and a repeated conId keeps the last instrument.
	 */
	public static Map<Integer, Instrument2> mapByConId(Set<Instrument2> aPriceWaitingEcs) {
		Map<Integer, Instrument2> conIDToInstrument2Map = new HashMap<Integer, Instrument2>();
		for (Instrument2 if2 : CollectionSizes.nonNull((Iterable) aPriceWaitingEcs)) {
			conIDToInstrument2Map.put(if2.getConId(), if2);
		}
		return conIDToInstrument2Map;
	}

	public static final void requestContractDetails(int conid) {
		// Passes "SMART" for both string arguments of the contract-details request.
		getManager().getContractManager().requestContractDetails(conid, "SMART", "SMART",new ContractDetailsListener(conid));
	}

	/**
	 * Each of these three static helpers sends one request of a fixed price type with the same
	 * arguments used elsewhere in this class, differing only in type and listener.
	 */
	private static final void requestUnderlyingPrice(Instrument2 ec) {
		PriceType type = PriceType.UNDERLYING_PRICE_AS_OF_OPT_CLOSE;
		ec.getQuote().requestPrice(type, PriceUsage.VALUE_POSITION, 6000, new UnderlyingPriceRequest(ec, type));
	}

	private static final void requestDelayedUnderlyingPrice(Instrument2 ec) {
		PriceType type = PriceType.DELAYED_UNDERLYING_PRICE_AS_OF_OPT_CLOSE;
		ec.getQuote().requestPrice(type, PriceUsage.VALUE_POSITION, 6000, new DelayedUnderlyingRequest(ec, type));
	}

	private static final void requestDelayedOptionPrice(Instrument2 ec) {
		PriceType type = PriceType.DELAYED_OPT_PRICE_AS_OF_OPT_CLOSE;
		ec.getQuote().requestPrice(type, PriceUsage.VALUE_POSITION, 6000, new DelayedOptionRequest(ec, type));
	}
}
