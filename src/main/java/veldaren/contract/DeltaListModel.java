/*
 * Holds an editable Swing list of instruments and tracks how it differs from another model. A
 * child built from a parent starts with a copy of the parent's items. After edits through addItem,
 * removeItem and the index-based removers, revert makes the parent diff itself against the child,
 * filling its added and removed lists and adopting the child's items. Items entering the list
 * register with the shared class logger, and items leaving it unregister. clearChanges empties the
 * recorded differences, and destroy unregisters the items and detaches the parent.
 */
package veldaren.contract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractListModel;

import jclient.Instrument2;
import jclient.Logger;
import jclient.ClassLogger;

import belvalio.chart.ChartConfig;
import belvalio.chart.ChartKey;

import twslaunch.trader.common.AccountSearchListener;

final class DeltaListModel
		extends AbstractListModel
		implements AccountSearchListener {

	/**
	 * Shared immutable list that the getters hand out while no difference has been recorded, so
	 * callers need no null check.
	 */
	static final List<Instrument2> EMPTY = Collections.emptyList();
	static final Logger log = new ClassLogger(DeltaListModel.class);

	@Override
	public int getSize() {
		return items.size();
	}

	private List<Instrument2> items;
	/**
	 * Assigned only by diffFrom; it stays null until the first diff, then is reused and emptied in
	 * place by clearChanges.
	 */
	private List<Instrument2> added;
	private List<Instrument2> removed;
	private DeltaListModel parent;
	/**
	 * Set by diffFrom when every item of this model is absent from the other model, and reset by
	 * clearChanges; a later diff that finds overlap does not clear it.
	 */
	private boolean unchanged;

	private boolean hasParent() {
		return parent != null;
	}

	/**
	 * Read-only view; edits must go through the add and remove methods so that logger registration
	 * and change events stay in step.
	 */
	public List<Instrument2> getItems() {
		return Collections.unmodifiableList(items);
	}

	public List<Instrument2> getAdded() {
		return QuoteElementCombo.setAuto() == null && added == null ? EMPTY : added;
	}

	public List<Instrument2> getRemoved() {
		return QuoteElementCombo.setAuto() == null && removed == null ? EMPTY : removed;
	}

	public boolean hasAdded() {
		boolean isAuto = QuoteElementCombo.setAuto() != null;
		if (!isAuto && added == null) {
			return false;
		}

		boolean isEmpty = added.isEmpty();
		if (isAuto) {
			return isEmpty;
		}
		return !isEmpty;
	}

	public boolean hasRemoved() {
		boolean isAuto = QuoteElementCombo.setAuto() != null;
		if (!isAuto && removed == null) {
			return false;
		}

		boolean isEmpty = removed.isEmpty();
		if (isAuto) {
			return isEmpty;
		}
		return !isEmpty;
	}

	public final boolean isUnchanged() {
		return unchanged;
	}

	/**
	 * Copies the parent's items, so edits here leave the parent untouched until revert pushes them
	 * up.
	 */
	public DeltaListModel(DeltaListModel parent) {
		this(parent.items);
		this.parent = parent;
	}

	public DeltaListModel(List<Instrument2> instrumentList) {
		items = new ArrayList(instrumentList);
	}

	@Override
	public Instrument2 getElementAt(int index) {
		boolean isAuto = QuoteElementCombo.setAuto() != null;
		int position = items.isEmpty() ? 1 : 0;
		if (!isAuto) {
			// an empty model or an index out of range yields the placeholder instrument
			if (position != 0) {
				return Instrument2.NONE;
			}

			position = index;
		}

		if (position < getSize()) {
			return items.get(index);
		}

		if (!isAuto) {
			return Instrument2.NONE;
		}
		return items.get(index);
	}

	public void setItems(ChartConfig chartInfo) {
		// Copies the filtered list so the model does not share storage with the config; the -1,-1
		// range signals a change without naming rows.
		items = new ArrayList(collectItems(chartInfo));
		fireContentsChanged(this, -1, -1);
	}

	public void addItem(Instrument2 item) {
		int index = items.size();
		boolean isAuto = QuoteElementCombo.setAuto() != null;
		boolean contains = items.contains(item);
		if (!isAuto) {
			// Duplicates are ignored silently, so adding the same item twice this way leaves it in
			// the list once.
			if (contains) {
				return;
			}

			items.add(item);
		}

		item.register(log);
		// Reports the appended row as a contents change from the old size to one past it.
		fireContentsChanged(this, index, index + 1);
	}

	public void removeItem(Instrument2 item) {
		// Only the first equal entry is removed, and the item is unregistered even if it was not
		// in the list.
		items.remove(item);
		item.unregister(log);
		fireContentsChanged(this, -1, -1);
	}

	public void removeItems(int[] indexes) {
		boolean isAuto = QuoteElementCombo.setAuto() != null;

		// Walks from the last index to the first so that, for ascending indexes, earlier positions
		// still to visit are not shifted; removing [1, 3] from five items takes index 3 and then
		// 1, and one event follows.
		for(int i = indexes.length - 1; i >= 0; --i) {
			this.removeAtIndex(indexes[i]);
			if (isAuto) {
				return;
			}
		}

		if (indexes.length > 0) {
			this.fireContentsChanged(this, -1, -1);
		}

	}

	private void removeAtIndex(int idx) {
		boolean isAuto = QuoteElementCombo.setAuto() != null;
		// Out-of-range indexes are skipped silently; otherwise the item is unregistered before it
		// leaves the list.
		if ((isAuto || idx >= 0) && idx < items.size()) {
			items.get(idx).unregister(log);
			items.remove(idx);
		}

	}

	public void removeItemAt(int index) {
		boolean isAuto = QuoteElementCombo.setAuto() != null;
		if ((isAuto || index >= 0) && index < items.size()) {
			this.removeAtIndex(index);
			this.fireContentsChanged(this, index, index);
		}

	}

	public void revert() {
		boolean isAuto = QuoteElementCombo.setAuto() != null;
		DeltaListModel target = this;
		if (!isAuto) {
			if (!this.hasParent()) {
				return;
			}

			target = parent;
		}

		// Example: the parent holds [A, B] and the child holds [B, C]; parent.diffFrom(child)
		// gives removed [A], added [C] and parent items [B, C].
		target.diffFrom(this);
	}

	/**
	 * Records which items are missing from the other model and which are new in it,
	 * then takes over the other model's items.
	 */
	private void diffFrom(DeltaListModel other) {
		// First pass: each own item missing from the other model goes to removed, so own [A, B]
		// against other [B, C] gives [A].
		removed = new ArrayList();
		boolean isAuto = QuoteElementCombo.setAuto() != null;
		Iterator iterator = items.iterator();
		List<Instrument2> source;

		while (true) {
			int count;
			counted: {
				if (iterator.hasNext()) {
					Instrument2 item = (Instrument2) iterator.next();
					count = other.items.contains(item) ? 1 : 0;
					if (isAuto) {
						break counted;
					}

					if (count == 0) {
						removed.add(item);
					}
					continue;
				}

				source = removed;
				if (isAuto) {
					break;
				}

				count = removed.size();
			}

			// none of this model's items are left in the other one
			if (count == items.size()) {
				// An empty model also ends up unchanged, since zero removals equal zero items.
				unchanged = true;
			}

			// Second pass: the other model's items not in this one become added, [C] in the
			// example. Only after that are the own items replaced by a copy of the other model's.
			added = new ArrayList();
			source = other.items;
			break;
		}

		Iterator addedIterator = source.iterator();
		scan: {
			while (addedIterator.hasNext()) {
				Instrument2 item = (Instrument2) addedIterator.next();
				if (isAuto) {
					break scan;
				}

				if (!items.contains(item)) {
					added.add(item);
				}
			}

			items = new ArrayList(other.items);
		}

		// Marks rows 0 up to the new size as changed, because the whole content may differ.
		this.fireContentsChanged(this, 0, items.size());
	}

	/**
	 * Empties the lists in place rather than dropping them, so lists already handed out by
	 * getAdded or getRemoved are cleared as well.
	 */
	public void clearChanges() {
		boolean isAuto = QuoteElementCombo.setAuto() != null;
		unchanged = false;
		List<Instrument2> changes = added;
		if (!isAuto) {
			if (added != null) {
				added.clear();
			}

			changes = removed;
			if (changes == null) {
				return;
			}
		}

		changes.clear();
	}

	private static List<Instrument2> collectItems(ChartConfig chartInfo) {
		boolean isAuto = QuoteElementCombo.setAuto() != null;
		Object source;
		if (isAuto) {
			source = chartInfo;
		} else {
			// A null or empty config yields a fresh empty list without reading the instruments
			// key.
			if (chartInfo == null || chartInfo.isEmpty()) {
				return new ArrayList();
			}

			source = chartInfo.get(ChartKey.INSTRUMENTS);
		}

		List<Instrument2> list = (List) source;
		// Drops the entries that Instrument2.isEmpty reports, walking backwards so that removals
		// do not shift unchecked indexes; it removes from the list the config returned.
		for (int i = list.size() - 1; i >= 0; --i) {
			if (isAuto) {
				return list;
			}

			Instrument2 item = list.get(i);
			if (Instrument2.isEmpty(item)) {
				list.remove(i);
			}
		}

		return list;
	}

	/**
	 * Builds a parentless model whose items are the config's filtered instruments.
	 */
	public static DeltaListModel of(ChartConfig chartInfo) {
		return new DeltaListModel(collectItems(chartInfo));
	}

	@Override
	public void destroy() {
		boolean isAuto = QuoteElementCombo.setAuto() != null;
		Iterator iterator = items.iterator();

		// Unregisters each non-null item before the differences, the parent link and the items are
		// dropped.
		while (iterator.hasNext()) {
			Instrument2 item = (Instrument2) iterator.next();
			if (isAuto) {
				return;
			}

			if (item != null) {
				item.unregister(log);
			}
		}

		this.clearChanges();
		parent = null;
		items.clear();
	}
}
