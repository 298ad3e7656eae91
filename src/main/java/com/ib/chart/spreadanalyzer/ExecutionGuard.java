package com.ib.chart.spreadanalyzer;

import com.ib.jolt.ref.time.Expiry;

import com.ib.chart.spreadanalyzer.business.ExpiryGroup;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerState;
import com.ib.jolt.math.NormalDistribution;

import feature.performance.portfolio.PortfolioMarketData;
import feature.spreadanalyzer.ExpiryUtils;
import feature.spreadanalyzer.SpreadAnalyzerContent;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;

import java.text.ParseException;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import sollerex.BasicPositionIf;

import jclient.GuardOwner;
import jclient.Instrument2;

/**
 * Keeps track of which spread analyzer states hold an instrument: each state guards the instruments
 * it holds with itself as owner and releases them as they are replaced. Also the expiry helpers that
 * the states share.
 */
public final class ExecutionGuard
{
	private static final Map<Instrument2, Set<GuardOwner>> OWNERS = new IdentityHashMap<Instrument2, Set<GuardOwner>>();

	private ExecutionGuard() {
	}

	/**
	 * Records owner as a holder of instrument.
	 *
	 * @return the instrument itself, so that a field can be assigned from the call; null stays null
	 */
	public static Instrument2 guard(Instrument2 instrument, GuardOwner owner) {
		if (instrument != null) {
			synchronized (OWNERS) {
				Set<GuardOwner> owners = OWNERS.get(instrument);
				if (owners == null) {
					owners = java.util.Collections.newSetFromMap(new IdentityHashMap<GuardOwner, Boolean>());
					OWNERS.put(instrument, owners);
				}
				owners.add(owner);
			}
		}
		return instrument;
	}

	/**
	 * Drops owner's claim on instrument; the instrument is forgotten once no owner holds it.
	 */
	public static void release(Instrument2 instrument, GuardOwner owner) {
		if (instrument == null) {
			return;
		}
		synchronized (OWNERS) {
			Set<GuardOwner> owners = OWNERS.get(instrument);
			if (owners != null && owners.remove(owner) && owners.isEmpty()) {
				OWNERS.remove(instrument);
			}
		}
	}

	/**
	 * Ends every hold of owner: each instrument it guards is released, as the owner's request is done.
	 */
	public static void complete(GuardOwner owner) {
		synchronized (OWNERS) {
			java.util.Iterator<Set<GuardOwner>> it = OWNERS.values().iterator();
			while (it.hasNext()) {
				Set<GuardOwner> owners = it.next();
				if (owners.remove(owner) && owners.isEmpty()) {
					it.remove();
				}
			}
		}
	}

	/**
	 * @return the instrument's expiry day, read from its yyyyMMdd expiry; null without an instrument
	 *         or a full expiry date
	 */
	public static Expiry expiryOf(Instrument2 instrument) {
		String text = instrument == null ? null : instrument.getExpiry();
		if (text == null || text.trim().length() < 8) {
			return null;
		}
		try {
			return new Expiry(text.trim().substring(0, 8));
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Two expiries are the same when both are null or both fall on the same date, so that it agrees
	 * with the states' hash of the expiry's date text.
	 */
	public static boolean sameExpiry(Expiry one, Expiry another) {
		if (one == null || another == null) {
			return one == another;
		}
		return one.toYYYYMMDD().equals(another.toYYYYMMDD());
	}

	/**
	 * @return the price of the given number of units of the portfolio item's contract, null when
	 *         the item has no price
	 */
	public static Double getPrice(PortfolioMarketData item, int units) {
		double price = item.getPrice();
		return Double.isNaN(price) ? null : Double.valueOf(price * units);
	}

	/** How much the domain's range size may change (either way) before the content is requested again. */
	private static final double RANGE_CHANGE_LIMIT = 2.0;

	/**
	 * @return true when both sizes are set and one is more than RANGE_CHANGE_LIMIT times the other
	 */
	public static boolean exceedsLimit(double oldSize, double newSize) {
		if (!(oldSize > Double.MIN_VALUE) || !(newSize > Double.MIN_VALUE)) {
			return false;
		}
		return Math.max(oldSize / newSize, newSize / oldSize) > RANGE_CHANGE_LIMIT;
	}

	/** @return the near expiry of the chart: the content's choice, else the group's own */
	public static Expiry nearExpiry(SpreadAnalyzerDualExpiryContent content, SpreadAnalyzerState group) {
		Expiry chosen = content == null ? null : content.getExpiry();
		return chosen != null || group == null ? chosen : group.getExpiry();
	}

	/** @return the far expiry the content chose, null while it draws only the near one */
	public static Expiry farExpiry(SpreadAnalyzerDualExpiryContent content, SpreadAnalyzerState group) {
		return content == null ? null : content.getFarExpiry();
	}

	/** @return the data id the content's groups are requested under: its analytics client's */
	public static int getDataId(SpreadAnalyzerDualExpiryContent content, ExpiryGroup group) {
		return content.getClientId().ordinal();
	}

	/**
	 * @return one group of all the groups' positions, with the settings of the first; null for none
	 */
	public static ExpiryGroup mergeGroups(Collection<ExpiryGroup> groups) {
		ExpiryGroup first = null;
		List<BasicPositionIf> positions = new ArrayList<BasicPositionIf>();
		for (ExpiryGroup group : groups) {
			if (group == null) {
				continue;
			}
			first = first == null ? group : first;
			for (BasicPositionIf position : group.getPositions()) {
				if (!positions.contains(position)) {
					positions.add(position);
				}
			}
		}
		if (first == null) {
			return null;
		}
		ExpiryGroup merged = new ExpiryGroup(first.getUnderlying(), first.getPricingUnderlying(), positions, first.getExpiry(),
				first.getDomainRangePriceChangePercentage(), first.getAnalyzerSettings(), first.getHedgeUnderlying(),
				first.getAggregationUnderlyingEC());
		merged.setScale(first.getScale());
		return merged;
	}

	/**
	 * @return the expiries of the contracts that are not past the edge (all of them without one), and
	 *         the group's own expiry, in date order
	 */
	public static SortedSet<Expiry> filterExpiries(Set<Instrument2> contracts, Expiry edge, SpreadAnalyzerState group) {
		SortedSet<Expiry> expiries = new TreeSet<Expiry>(ExpiryUtils.expiryComparator());
		for (Instrument2 contract : contracts) {
			Expiry expiry = expiryOf(contract);
			if (expiry != null && (edge == null || !expiry.after(edge))) {
				expiries.add(expiry);
			}
		}
		if (group != null && group.getExpiry() != null) {
			expiries.add(group.getExpiry());
		}
		return expiries;
	}

	/**
	 * Keeps the distribution of the underlying's price over the scanning period: a normal
	 * distribution around the mean whose deviation grows with the root of the days scanned. Nothing
	 * changes while the last price lies outside the plotted x range or the range has no steps.
	 */
	public static void updateDistribution(ValueHolder<NormalDistribution> distribution, double minX, double maxX,
			double lastPrice, double step, int points, double maxY, double minY, double standardDeviation, double mean,
			int scanningCount) {
		if (!(step > 0) || points <= 0 || lastPrice < minX || lastPrice > maxX || !(maxY >= minY)) {
			return;
		}
		distribution.set(new NormalDistribution(mean, standardDeviation * Math.sqrt(scanningCount + 1)));
	}

	/**
	 * @return a short text for logs: the instrument's short description, with the content's when one
	 *         is given
	 */
	public static String describe(SpreadAnalyzerContent content, Instrument2 instrument) {
		String text = instrument == null ? "null" : instrument.shortDescription();
		return content == null ? text : content + ":" + text;
	}
}
