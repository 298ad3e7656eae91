package feature.selector;

import java.awt.event.HierarchyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jcolumn.Column;

import trader.common.tag.Tag;

import twslaunch.trader.common.Registration;

/**
 * Decides which columns the features of the session offer: a column whose feature is off is
 * disabled, and hidden unless disabled columns are asked for. The listeners registered for
 * {@link SelectorEventType#COLUMNS} hear each switch of a feature.
 */
public class ColumnSelector {
	private final FeatureManager features;
	private final List<SelectorListener> listeners = new CopyOnWriteArrayList<SelectorListener>();
	private final Filter filter = new Filter();

	public ColumnSelector(FeatureManager features) {
		this.features = features;
		features.addListener(new ViewChangeListener() {
			@Override
			public void onChanged(FeatureEvent event) {
				fire(SelectorEventType.COLUMNS);
			}
		});
	}

	public Filter getFilter() {
		return filter;
	}

	/** Registers the listener for the events of the type; closing the registration removes it. */
	public Registration register(final SelectorEventType type, final SelectorListener listener) {
		listeners.add(listener);
		return () -> listeners.remove(listener);
	}

	/**
	 * Ties a column menu's item to a feature: each time its menu shows, the item is hidden while
	 * the feature is off.
	 *
	 * @param tag the item's title, which the item shows itself
	 */
	public void registerItem(final JMenuItem item, Tag tag, final FeatureKey feature) {
		item.addHierarchyListener(e -> {
			if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && item.isShowing() && !features.isEnabled(feature)) {
				item.setVisible(false);
			}
		});
	}

	/**
	 * Closes the column menu when the columns on offer change while it shows, so that its items
	 * (the rate items among them) are made again for the columns at the next show; the
	 * registration ends with the menu's disposables.
	 */
	public void registerMenu(final JPopupMenu menu, Disposables disposables, List<String> rateColumnNames, boolean optionsOnly) {
		final Registration registration = register(SelectorEventType.COLUMNS, new SelectorListener() {
			@Override
			public void selectorChanged(SelectorEvent event) {
				if (menu.isVisible()) {
					menu.setVisible(false);
				}
			}
		});
		disposables.add(registration::close);
	}

	void fire(SelectorEventType type) {
		SelectorEvent event = new SelectorEvent(type);
		for (SelectorListener listener : listeners) {
			listener.selectorChanged(event);
		}
	}

	/**
	 * Tells the columns that their features allow from those they do not.
	 */
	public class Filter {
		/** @return True if the column belongs to no feature, or its feature is on. */
		public boolean isEnabled(Column column) {
			Object selector = column.getSelector();
			return !(selector instanceof FeatureKey) || features.isEnabled((FeatureKey) selector);
		}

		/** @return True if the column is left out of the lists while disabled columns are hidden. */
		public boolean isHidden(Column column) {
			return !isEnabled(column);
		}

		/** @return The enabled columns of the given ones, in their order. */
		public List<Column> filterEnabled(Collection<? extends Column> columns) {
			List<Column> enabled = new ArrayList<Column>();
			for (Column column : columns) {
				if (isEnabled(column)) {
					enabled.add(column);
				}
			}
			return enabled;
		}
	}
}
