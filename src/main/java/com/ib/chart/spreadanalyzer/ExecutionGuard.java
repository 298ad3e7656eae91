package com.ib.chart.spreadanalyzer;

import com.ib.jolt.ref.time.Expiry;

import feature.spreadanalyzer.SpreadAnalyzerContent;

import java.text.ParseException;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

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
	 * @return a short text for logs: the instrument's short description, with the content's when one
	 *         is given
	 */
	public static String describe(SpreadAnalyzerContent content, Instrument2 instrument) {
		String text = instrument == null ? "null" : instrument.shortDescription();
		return content == null ? text : content + ":" + text;
	}
}
