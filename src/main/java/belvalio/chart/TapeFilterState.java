package belvalio.chart;

import java.util.LinkedHashSet;

import solleza.data.TapeFilterActionType;

import mivalia.DontObfuscate;

/**
 * The trade filters turned on in a time and sales tape, in the order they were turned on.
 */
public class TapeFilterState implements DontObfuscate {
	private LinkedHashSet<TapeFilterActionType> m_types = new LinkedHashSet<TapeFilterActionType>();

	/** True when the filter was not on yet. */
	public boolean add(TapeFilterActionType type) { return m_types.add(type); }

	/** True when the filter was on. */
	public boolean remove(TapeFilterActionType type) { return m_types.remove(type); }

	public void clear() { m_types.clear(); }

	/** A state of its own with the same filters. */
	public TapeFilterState copy() {
		TapeFilterState copy = new TapeFilterState();
		copy.m_types.addAll(m_types);
		return copy;
	}

	/** The filters as they are now, unaffected by later changes. */
	public TapeFilterState snapshot() { return copy(); }

	/** True when the filter is on. */
	public boolean contains(TapeFilterActionType type) { return m_types.contains(type); }
}
