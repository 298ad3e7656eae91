/*
 * Implied volatility model for one underlying, built in two asynchronous steps. The constructor
 * asks the tool for the expiry snapshot and the profile option. Each callback records its result
 * and calls refresh, which opens one market-data request only once both have arrived. loadData
 * converts that request's implied-volatility curve into points keyed by days since construction,
 * and interpolate fills the gaps by linear total variance. destroy stops the request and keeps
 * later callbacks from opening another.
 */
package feature.volatilitylab.volatilityprofiletool.dataprovider;

import feature.volatilitylab.base.MarketDataCounter.ViewState;
import feature.volatilitylab.base.MarketDataRequest;
import feature.volatilitylab.volatilityprofiletool.VolatilityProfileTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.ImpliedVolCurve;

import jfix.ExpiryEntry;
import jfix.FixUtil;
import jfix.SimpleGroupItem;

import jutils.CalendarWrapper;

class ImpVolDataProvider extends VolatilityModel {

	private static final int[] emptyStrikes = new int[0];
	private static final double[] emptyValues = new double[0];
	/**
	 * Fixed at construction. Every expiry's day offset is measured from this moment.
	 */
	private CalendarWrapper idMapper;
	/**
	 * Caches day offsets per expiry string, so repeated loads give the same x value.
	 */
	private Map<String, Integer> symbolIds;
	private Map<Integer, Double> strikeVols;
	private final String profileName;
	private Instrument2 underlying;
	private Instrument2 option;
	/**
	 * Expiries within 250 days. It stays null until a non-empty snapshot arrives, which holds back
	 * refresh.
	 */
	private String[] sortedKeys;
	/**
	 * Set by destroy so that callbacks arriving afterward cannot start a request.
	 */
	private boolean destroyed;
	private MarketDataRequest volData;

	static final ClientApp getSettings() {
		return ClientApp.getInstance();
	}

	public ImpVolDataProvider(final VolatilityProfileTool tool,
			final Instrument2 underlying, final String profileName) {
		idMapper = CalendarWrapper.now();
		symbolIds = new HashMap<String, Integer>();
		strikeVols = new HashMap<Integer, Double>();
		this.underlying = underlying;
		this.profileName = profileName;
		tool.requestExpiries(underlying, new ImpVolSnapshotListener(this));
		tool.requestProfileOption(underlying, profileName, new ImpVolUnderlierListener(this));
	}

	private void refresh() {
		// All four guards must pass: not destroyed, no request yet (so at most one is ever
		// opened), expiries known, and an option that is not empty.
		if (destroyed)
			return;
		if (volData != null)
			return;
		if (sortedKeys == null)
			return;
		if (Instrument2.isEmpty(option))
			return;
		// identityHashCode makes the request name distinct per provider instance.
		volData = new ExpiryRequest(this,
				"ImpVolDataProvider" + System.identityHashCode(this), option);
		volData.subscribe();
	}

	private void updateKeys(final SimpleGroupItem snapshotGroup) {
		List groups = null;
		// Profile-specific expiries win when the profile name is non-blank and the snapshot lists
		// entries for it.
		if (profileName != null && !FixUtil.isBlank(profileName)
				&& snapshotGroup.getProfileExpiries() != null) {
			final List profileGroups = (List) snapshotGroup.getProfileExpiries().get(profileName);
			if (profileGroups != null && !profileGroups.isEmpty()) {
				groups = new ArrayList();
				for (final Iterator iterator = profileGroups.iterator(); iterator.hasNext();) {
					groups.add(((ExpiryEntry) iterator.next()).getExpiry());
				}
			}
		}
		// Fallback order: plain expiries first, then all expiries.
		if (groups == null) {
			groups = snapshotGroup.getExpiries();
			if (groups == null) {
				groups = snapshotGroup.getAllExpiries();
			}
		}
		final String[] keys = groups == null ? new String[0]
				: (String[]) groups.toArray(new String[0]);
		// An empty list leaves sortedKeys unchanged, so no request is started.
		if (keys.length == 0)
			return;
		// Sorted as strings. The cutoff search assumes string order matches date order.
		Arrays.sort(keys);
		final CalendarWrapper cal = CalendarWrapper.now();
		cal.add(CalendarWrapper.DAY_OF_YEAR, 250);
		// Example: keys [a, b, c, d] with the cutoff between b and c returns -3, giving endIdx 2
		// and keeping a and b. A key equal to the cutoff is also excluded.
		int endIdx = Arrays.binarySearch(keys, cal.toDateString());
		if (endIdx < 0)
			endIdx = -endIdx - 1;
		// When the cutoff lies past every key, the full array is kept.
		sortedKeys = endIdx < keys.length ? Arrays.copyOf(keys, endIdx)
				: keys;
		refresh();
	}

	@Override
	protected ViewState loadData() {
		// An option that arrived but is empty is reported apart from a request that is not open
		// yet.
		if (option != null && Instrument2.isEmpty(option)) {
			setData(emptyStrikes, emptyValues);
			return ViewState.MissingOption;
		}
		// Covers both a missing option and a missing snapshot, since either keeps refresh from
		// opening the request.
		if (volData == null) {
			setData(emptyStrikes, emptyValues);
			return ViewState.MissingMarketData;
		}
		final ImpliedVolCurve curve = volData.getQuote().getDetails().getImpliedVolatilities();
		if (curve == null) {
			setData(emptyStrikes, emptyValues);
			return ViewState.MissingMarketData;
		}
		final Map vols = curve.getValues();
		final String[] keys = (String[]) vols.keySet().toArray(new String[0]);
		Arrays.sort(keys);
		final int[] xValues = new int[keys.length];
		final double[] yValues = new double[keys.length];
		for (int i = 0; i < keys.length; i++) {
			// x is the number of days from construction to this expiry.
			xValues[i] = getSymbolId(keys[i]);
			yValues[i] = ((Double) vols.get(keys[i])).doubleValue();
		}
		setData(xValues, yValues);
		return ViewState.DataLoaded;
	}

	private int getSymbolId(final String symbol) {
		Integer id = symbolIds.get(symbol);
		if (id == null) {
			id = Integer.valueOf((int) CalendarWrapper.daysBetween(idMapper,
					CalendarWrapper.parse(symbol)));
			symbolIds.put(symbol, id);
		}
		return id.intValue();
	}

	@Override
	protected strictfp double interpolate(final int timeToExpiry,
			final int termLowDays, final double termLowVol,
			final int termHighDays, final double termHighVol) {
		// Interpolates total variance (sigma squared times days) linearly, then divides by days.
		// Example: 30 days at 0.2 and 60 days at 0.3, expiry 45: (1.2 + 4.2 / 30 * 15) / 45 =
		// 0.0733, root about 0.271.
		return StrictMath.sqrt((termLowVol * termLowVol * termLowDays + (termHighVol
				* termHighVol * termHighDays - termLowVol * termLowVol
				* termLowDays)
				/ (termHighDays - termLowDays) * (timeToExpiry - termLowDays))
				/ timeToExpiry);
	}

	@Override
	public void destroy() {
		destroyed = true;
		if (volData == null)
			return;
		volData.destroy();
		volData = null;
	}

	/**
	 * These static hooks let the listener classes reach private state.
	 */
	static void onSnapshot(
			final ImpVolDataProvider provider,
			final SimpleGroupItem snapshotGroup) {
		provider.updateKeys(snapshotGroup);
	}

	static void onRefresh(final ImpVolDataProvider provider) {
		provider.refresh();
	}

	static Instrument2 setOption(final ImpVolDataProvider provider,
			final Instrument2 option) {
		return provider.option = option;
	}

	static String[] getSortedKeys(final ImpVolDataProvider provider) {
		return provider.sortedKeys;
	}

}
