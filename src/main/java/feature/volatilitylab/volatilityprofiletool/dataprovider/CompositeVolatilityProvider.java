/*
 * Keeps one pair of historical and implied volatility models per underlying, keyed by instrument,
 * and reports their ratio as a table with one row per underlying symbol. update keeps a primary
 * entry for the selected underlying and label. It also keeps one entry per instrument in the
 * colour map and destroys entries that drop out. getVolatilities asks each entry for its state
 * before reading its values, and reports the primary's state as the table's overall state. A
 * static phase counter is shared by every instance.
 */
package feature.volatilitylab.volatilityprofiletool.dataprovider;

import feature.volatilitylab.base.DataTable;
import feature.volatilitylab.base.DataTableBuilder;
import feature.volatilitylab.base.MarketDataCounter.ViewState;

import torlerel.HistoricalVolatilityTick;

import java.awt.Color;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import jclient.Instrument2;

import feature.volatilitylab.volatilityprofiletool.VolatilityProfileTool;

import jutils.Log;

public class CompositeVolatilityProvider implements VolatilityProvider {

	/**
	 * Entry for the selected underlying. It is also stored in underlyings, so it must be removed
	 * from there when it is replaced.
	 */
	private UnderlyingVolatility primary;
	private Map<Instrument2, UnderlyingVolatility> underlyings = new HashMap<>();
	private final VolatilityProfileTool tool;
	private static int phase;

	static {
		// phase starts at 0, and getDelay returns 120 at phase 0, so this always sets phase to 8
		// at class load.
		if (getDelay() != 0) {
			setPhase(8);
		}
	}

	public CompositeVolatilityProvider(final VolatilityProfileTool tool) {
		this.tool = tool;
	}

	@Override
	public void destroy() {
		onDeactivate();
	}

	@Override
	public void onDeactivate() {
		if (primary != null) {
			primary.destroy();
			primary = null;
		}
		for (final UnderlyingVolatility vol : underlyings.values()) {
			vol.destroy();
		}
		underlyings.clear();
	}

	@Override
	public void update(final boolean impEnabled, final boolean histEnabled,
			final Instrument2 underlying, final String label,
			final Map<Instrument2, Color> colors) {
		// Snapshot of the current keys. Whatever is still in it after the colour pass is destroyed
		// at the end.
		final HashSet keys = new HashSet<>(underlyings.keySet());
		// The instrument is compared by identity, so a different object for the same contract also
		// rebuilds the primary, as does a changed label.
		if (primary == null || primary.getUnderlying() != underlying
				|| !Log.isEqual(UnderlyingVolatility.getLabel(primary), label)) {
			if (primary != null) {
				underlyings.remove(primary.getUnderlying());
				primary.destroy();
			}
			primary = new UnderlyingVolatility(this, underlying, Color.WHITE, label);
			// An entry already held for this underlying as a coloured comparison is replaced by
			// the primary and destroyed.
			final UnderlyingVolatility previous = underlyings.put(underlying, primary);
			if (previous != null) {
				previous.destroy();
			}
		}
		// Keeps the primary out of the removal pass.
		keys.remove(underlying);
		for (final Iterator iterator = colors.keySet().iterator(); iterator.hasNext();) {
			final Instrument2 key = (Instrument2) iterator.next();
			final UnderlyingVolatility volProvider = underlyings.get(key);
			if (volProvider != null) {
				// If the colour map also contains the primary's underlying, this overwrites the
				// primary's white colour.
				volProvider.setColor(colors.get(key));
				keys.remove(key);
			} else {
				// New comparison entries get a null label, so their implied model falls back to
				// the snapshot's general expiry list. They were not in the snapshot, so they
				// survive the removal pass.
				underlyings.put(key, new UnderlyingVolatility(this, key, colors.get(key), null));
			}
		}
		// Example: entries A (primary), B and C with colours for B and D: B is recoloured, D is
		// added, and C is destroyed here.
		for (final Iterator iterator = keys.iterator(); iterator.hasNext();) {
			final Instrument2 key = (Instrument2) iterator.next();
			final UnderlyingVolatility volProvider = underlyings.remove(key);
			if (volProvider != null) {
				volProvider.destroy();
			}
		}
	}

	@Override
	public DataTable<String, Integer, Double> getVolatilities() {
		final int currentPhase = getPhase();
		// Column keys 10 through 200 inclusive, 191 values, each stored at index value minus 10.
		final Integer volVals[] = new Integer[191];
		for (int strike = 10; strike <= 200; strike++) {
			volVals[strike - 10] = strike;
		}
		// Colours are keyed by symbol to match the row keys used below.
		final Map colors = new HashMap<>();
		for (final UnderlyingVolatility vol : underlyings.values()) {
			colors.put(vol.getUnderlying().getSymbol(), UnderlyingVolatility.getColor(vol));
		}
		final DataTableBuilder newTable = new DataTableBuilder<>(String.class, Integer.class);
		// Stays NeedMoreParams when no primary is in the map.
		ViewState globalState = ViewState.NeedMoreParams;
		for (final UnderlyingVolatility vol : underlyings.values()) {
			// getState reloads both models, which has to happen before getVolatility reads them.
			final ViewState state = vol.getState();
			// Only the primary sets the overall state. The other entries' states decide only
			// whether their row is filled.
			if (vol == primary && globalState != ViewState.DataLoaded) {
				globalState = state;
			}
			if (state == ViewState.DataLoaded) {
				for (int i = 0; i < volVals.length; i++) {
					newTable.put(vol.getUnderlying().getSymbol(), volVals[i],
							Double.valueOf(vol.getVolatility(volVals[i].intValue())));
				}
			}
		}
		final DataTable data = newTable.build(colors);
		data.setTickType("HV", HistoricalVolatilityTick.HISTORICAL_VOLATILITY);
		data.setAttribute(ViewState.class, globalState);
		if (Log.current() != null) {
			// Advances the shared phase by one per call, but only while Log.current() is non-null.
			setPhase(currentPhase + 1);
		}
		return data;
	}

	static VolatilityProfileTool getTool(final CompositeVolatilityProvider provider) {
		return provider.tool;
	}

	public static void setPhase(final int phase1) {
		CompositeVolatilityProvider.phase = phase1;
	}

	public static int getPhase() {
		return CompositeVolatilityProvider.phase;
	}

	/**
	 * Returns 120 only while phase is 0, otherwise 0.
	 */
	public static int getDelay() {
		if (getPhase() == 0) {
			return 120;
		}
		return 0;
	}

}
