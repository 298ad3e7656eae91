package feature.optionexercise.data;

import java.util.Collection;

import jclient.Instrument2;

/**
 * The changes of one side (long or short) of the exercise page that the solver reports against the
 * rows shown: the contracts that need a new row, and the conids whose row goes.
 */
public class SideChanges {
	private final Collection<Instrument2> added;
	private final Collection<Integer> removed;

	public SideChanges(Collection<Instrument2> added, Collection<Integer> removed) {
		this.added = added;
		this.removed = removed;
	}

	public Collection<Instrument2> getAdded() {
		return added;
	}

	public Collection<Integer> getRemoved() {
		return removed;
	}
}
