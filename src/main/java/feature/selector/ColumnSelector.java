package feature.selector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jcolumn.Column;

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
