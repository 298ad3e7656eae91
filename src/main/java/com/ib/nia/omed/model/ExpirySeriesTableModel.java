package com.ib.nia.omed.model;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.TimeSeries;
import com.ib.jolt.ref.time.TimeSeriesEntry;
import com.ib.jolt.util.LogWriter;
import com.ib.jolt.util.Objects;
import com.ib.nia.omed.AppContext;
import com.ib.nia.omed.model.control.ControlEvent;
import com.ib.nia.omed.model.control.ControlStateListener;
import com.ib.nia.omed.model.control.ModelChangeListener;
import com.ib.nia.omed.util.IconLoader;
import com.ib.nia.omed.util.ListenerSupport;
import com.ib.nia.omed.view.seriesnav.SeriesEditDialog;
import com.ib.nia.refstore.ChannelType;

import java.awt.Rectangle;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TreeSet;

import javax.swing.BoundedRangeModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import org.jfree.chart.axis.DateAxis;
import org.jfree.data.xy.IntervalXYDataset;

/**
 * A TableModel implementation intended for the representation and maintenance of
 * basic per-expiry values.
 *
 * @param <T> The type of series being modelled.
 *
 * @param <V> The value type of the contained series.
 *
 * This model stores internal copies of a provided base series: an original
 * series and a working series which holds manual overrides.
 *
 * Operations on this model which specifically deal with manual override
 * operations, i.e. {@code setManual(boolean)}, should be accompanied by calls to
 * {@code setTransitioning(boolean)}. This model forwards its transitioning state
 * to its notifier.
 *
 * In general, it is probably a good idea to prefer using the main TableModel
 * methods to manipulate series within this model instead of direct access to
 * {@code getSeries()}. This is because the table model has the ability to
 * abstract away the manual override logic, allowing the caller to deal only with
 * the currently active series.
 */
public abstract class ExpirySeriesTableModel<T extends TimeSeries<V>, V>
		extends AbstractTableModel
		implements ControlEvent {

	private static final long dayStartOffsetMillis = 58500000;
	/**
	 * This is 730 × 86,400,000 ms, with no leap day counted. The ten- and thirty-day values follow
	 * the same rule.
	 */
	private static final long twoYearsMillis = 63072000000L;
	private static final long tenDaysMillis = 864000000;
	private static final long thirtyDaysMillis = 2592000000L;

	private static final String expiryExistsText =
			AppContext.getInstance().getResources().getString("Expiry_Exists");

	private static final int NONE = 0;

	protected static final int DATE_COLUMN = 1;

	/**
	 * getPrefix is called while fields initialise, before any subclass constructor runs, so it
	 * must not depend on subclass instance fields.
	 */
	private final String autoKey = getPrefix() + "_Auto";
	private final String manualKey = getPrefix() + "_Manual";
	private Expiry minExpiry = null;
	private Expiry maxExpiry = null;

	/**
	 * The original series that this model was built off of.
	 */
	protected T originalSeries = null;

	/**
	 * The series which holds the manual overrides.
	 */
	protected T workingSeries = null;

	private XYDatasetSource dataset = null;
	private boolean manual = false;
	private boolean transitioning = false;
	private final ListenerSupport listeners = new ListenerSupport(this);
	private ModelChangeListener<ExpirySeriesTableModel<?, ?>> notifier = null;
	private SeriesRangeModel rangeModel = null;
	private DateAxis dateAxis = null;
	private final List<Expiry> expiries = new ArrayList<>();
	private final boolean multiColumn;
	private final int lastColumn;
	private final Class<?>[] columnClasses;
	private boolean enabled = false;

	public ExpirySeriesTableModel(T series, boolean multiColumn) {
		super();
		this.multiColumn = multiColumn;
		// multiColumn must be set first, since getColumnCount reads it. buildColumnClasses
		// likewise calls getValueClass before subclass fields exist.
		this.lastColumn = getColumnCount() - 1;
		this.columnClasses = buildColumnClasses();
		try {
			this.originalSeries = (T)series.clone();
			this.workingSeries = (T)series.clone();
		} catch (CloneNotSupportedException ignore) {
			LogWriter.Error(this, ignore);
		}
		// Build the list before setting the minimum expiry.
		rebuildExpiries();
		if (expiries.size() > NONE) {
			// Start at the first expiry; setMinExpiry limits the range to two years.
			setMinExpiry(expiries.get(NONE));
		}
	}

	public ExpirySeriesTableModel(T series) {
		this(series, true);
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		refreshAll();
	}

	protected abstract void updateDerived();

	public abstract Class<V> getValueClass();

	public abstract String getPrefix();

	public abstract Number toNumber(V value);

	public abstract String formatValue(V value);

	public abstract V fromNumber(Number value);

	public abstract V parseValue(String value) throws ParseException;

	public abstract V applyAdditive(V value, double increment);

	public abstract V applyMultiplicative(V value, double multiplier);

	public abstract V newDefaultValue();

	protected abstract TimeSeriesEntry<Expiry, V> combineEntries(TimeSeriesEntry<Expiry, V> base, TimeSeriesEntry<Expiry, V> incoming);

	@Override
	public String getColumnName(int column) {
		if (column == DATE_COLUMN) {
			return AppContext.getInstance().getResources().getString("Date");
		}
		if (column == getAutoColumn()) {
			return AppContext.getInstance().getResources().getString(autoKey);
		}
		if (column == getManualColumn()) {
			return AppContext.getInstance().getResources().getString(manualKey);
		}
		return "";
	}

	/**
	 * Returns a display title for this table model.
	 *
	 * @return A string which should be appropriate for a title in macro views.
	 */
	public String getTitle() {
		return AppContext.getInstance().getResources().getString(getPrefix());
	}

	@Override
	public Class<?> getColumnClass(int column) {
		if (column < NONE) {
			return null;
		}
		if (column < columnClasses.length) {
			return columnClasses[column];
		}
		return null;
	}

	@Override
	public int getColumnCount() {
		// Multi-column mode has delete, date, automatic, manual and add columns. Single-column
		// mode has one value column instead of two.
		return multiColumn ? 5 : 4;
	}

	@Override
	public int getRowCount() {
		return expiries.size();
	}

	public int indexOfExpiry(Expiry expiry) {
		int index = -1;
		if (expiry != null) {
			// Matches by calendar day rather than by exact time.
			for (int i = 0, size = expiries.size(); i < size; i++) {
				if (expiryAt(i).toYYYYMMDD().equalsIgnoreCase(expiry.toYYYYMMDD())) {
					index = i;
					break;
				}
			}
		}
		return index;
	}

	@Override
	public Object getValueAt(int r, int c) {
		if (r < NONE) {
			return null;
		}
		if (c < NONE) {
			return null;
		}

		// Column 0 holds the delete icon.
		if (c == NONE) {
			Object value = this;
			if (!hasManualOverride()) {
				value = null; // Without an active manual override, don't render delete.
			} else {
				value = workingValueAt(r);
			}
			if (value != null) {
				return getDeleteIcon();
			}
			return null;
		}

		if (c == lastColumn) {
			// The add icon is only offered while a manual override is active.
			int result = hasManualOverride() ? 1 : 0;
			if (result == 0) {
				return null;
			}
			long daysBetween = daysToNextExpiry(r);
			if (daysBetween < 1) {
				// Next expiry is not later; don't render add-entry icon.
				result = -1;
			} else if (daysBetween == 1) {
				// Don't render add-entry icon if next date exists.
				result = 0;
			} else {
				// Days until next are > 1, so add-entry icon should appear.
				result = 1;
			}
			if (result > 0) {
				return getAddIcon();
			}
			return null;
		}

		if (c == DATE_COLUMN) {
			return expiryAt(r);
		}
		if (c == getAutoColumn()) {
			return baseValueAt(r);
		}
		if (c == getManualColumn()) {
			return workingValueAt(r);
		}

		// An unknown column is logged and falls back to the base value.
		LogWriter.Warn(this, "unknown column index",
				"r", r,
				"c", c,
				"multi", multiColumn,
				"man", manual,
				"trans", transitioning);
		return baseValueAt(r);
	}

	private long daysToNextExpiry(int row) {
		if (row < NONE) {
			return Long.MIN_VALUE;
		}
		// The last row has no following expiry, so it always reports a gap and gets the add icon
		// while an override is active.
		if (row >= (getRowCount() - 1)) {
			return Long.MAX_VALUE;
		}
		Expiry expiry = expiryAt(row);
		Expiry next = expiryAt(row + 1);
		return Expiry.getDaysTillExpiry(expiry.cal(), next.cal());
	}

	private V baseValueAt(int row) {
		return originalSeries.getValue(expiryAt(row));
	}

	private V workingValueAt(int row) {
		return valueFor(expiryAt(row));
	}

	public V valueFor(Expiry expiry) {
		return workingSeries.getValue(expiry);
	}

	private Expiry expiryAt(int row) {
		return expiries.get(row);
	}

	/*
	 * Cells are only editable in manual mode: the manual value column, and the
	 * date column of rows which have a manual value.
	 */
	@Override
	public boolean isCellEditable(int r, int c) {
		boolean editable = false;
		if ((r >= NONE) && (c >= NONE) && manual) {
			if ((c != getAutoColumn()) && (c != NONE) && (c != lastColumn)) {
				if (c == getManualColumn()) {
					editable = true;
				} else if (c == DATE_COLUMN) {
					// A row's date can be edited only when that row has a manual value.
					editable = (getValueAt(r, getManualColumn())) != null;
				} else {
					LogWriter.Warn(this, "unknown row/column index",
							"r", r,
							"c", c,
							"multi", multiColumn,
							"man", manual,
							"trans", transitioning);
				}
			}
		}
		return editable;
	}

	public void onCellAction(int r, int c, JTable table) {
		// This compares by reference, so it matches only when getDeleteIcon returns the same
		// instance that getValueAt returned. The same holds for the add icon.
		if ((c == NONE) && getValueAt(r, c) == getDeleteIcon()) {
			removeEntry(this.entryAt(r));
		} else if ((c == lastColumn) && (getValueAt(r, c) == getAddIcon())) {
			showEditDialog(r, table);
		}
	}

	public void removeRows(int... indices) {
		if (indices == null) {
			return;
		}
		if (indices.length > 0) {
			// Entries are collected before any removal because each removeEntry rebuilds the row
			// list and would shift the remaining indices. A repeated index yields the same entry,
			// and its second removal does nothing.
			List<TimeSeriesEntry<Expiry, V>> list = new ArrayList<>(indices.length);
			for (int i: indices) {
				list.add(this.entryAt(i));
			}
			for (TimeSeriesEntry<Expiry, V> s: list) {
				this.removeEntry(s);
			}
		}
	}

	public T getSeries() {
		return manual ? workingSeries : originalSeries;
	}

	/**
	 * Returns whether the manual series is in use and not in transition.
	 * @return True if manual and not transitioning.
	 */
	public boolean hasManualOverride() {
		// An active transition hides the override even in manual mode.
		if (!manual) {
			return false;
		}
		return !transitioning;
	}

	/**
	 * Returns whether this model is using automatic value modes.
	 * @return True if this model is using automatic value modes;
	 * false if it is not using them.
	 */
	public boolean isNotManual() {
		return !manual;
	}

	public void setManual(boolean manual) {
		this.manual = manual;
		if (!manual) {
			// Leaving manual mode switches notification off, but entering it does not switch it
			// on.
			setNotifying(false);
		}
		refreshAll();
	}

	public void setSeries(T replacement, ChannelType updateType) {
		// A MANUAL update replaces the working series and always ends the transition. Any other
		// update replaces the original and ends the transition only outside manual mode.
		if (ChannelType.MANUAL.equals(updateType)) {
			try {
				workingSeries = (T)replacement.clone();
			} catch (CloneNotSupportedException ignore) {
				LogWriter.Warn(this, ignore);
			}
			setNotifying(false);
			setTransitioning(false);
		} else {
			try {
				originalSeries = (T)replacement.clone();
			} catch (CloneNotSupportedException ignore) {
				LogWriter.Warn(this, ignore);
			}
			if (isNotManual()) {
				setNotifying(false);
				setTransitioning(false);
			}
		}
		if (rangeModel != null) {
			int value = rangeModel.getValue();
			rangeModel.setValue(value);
		}
		refreshAll();
	}

	public void applyGrowth(double amount) {
		// The argument becomes a factor before applyMultiplicative, so 0.05 is passed as 1.05.
		amount = 1 + amount;
		try {
			// The work is done on a copy that replaces the working series only after every value
			// is updated. The original is used when there is no working series.
			T clone = (T)(this.workingSeries != null ? this.workingSeries.clone() : originalSeries.clone());
			for (TimeSeriesEntry<Expiry,V> s : clone.getEntries()) {
				clone.setValue(s.getKey(), applyMultiplicative(s.getValue(), amount));
			}
			this.workingSeries = clone;
			refreshAll();
			setNotifying(true);
		} catch (CloneNotSupportedException ex) {
			LogWriter.Error(this, ex);
		}
	}

	public void applyShift(double amount) {
		try {
			T clone = (T)(this.workingSeries != null ? this.workingSeries.clone() : this.originalSeries.clone());
			for (TimeSeriesEntry<Expiry,V> s : clone.getEntries()) {
				clone.setValue(s.getKey(), applyAdditive(s.getValue(), amount));
			}
			this.workingSeries = clone;
			refreshAll();
			setNotifying(true);
		} catch (CloneNotSupportedException ex) {
			LogWriter.Error(this, ex);
		}
	}

	public void resetWorking() {
		try {
			// Discards all overrides by replacing the working series with a clone of the original.
			workingSeries = (T)originalSeries.clone();
			refreshAll();
			setNotifying(true);
		} catch (CloneNotSupportedException ex) {
			LogWriter.Error(this, ex);
		}
	}

	public TimeSeriesEntry<Expiry, V> entryAt(int row) {
		return getSeries().getEntry(expiryAt(row));
	}

	public TimeSeriesEntry<Expiry,V> entryOrDefaultAt(int row) {
		Expiry keyAtRow = expiryAt(row);
		TimeSeriesEntry<Expiry,V> atRow = getSeries().getEntry(keyAtRow);
		if (atRow != null) {
			return atRow;
		}

		// Rows are the union of both series' keys, so after refreshAll the other series holds the
		// key whenever the active one does not.
		if (manual) {
			atRow = originalSeries.getEntry(keyAtRow);
		} else {
			atRow = workingSeries.getEntry(keyAtRow);
		}

		return atRow;
	}

	public TimeSeriesEntry<Expiry,V> entryFromList(int index) {
		// The index is relative to the range model offset and addresses the active series'
		// entries, not the row list. With offset 3, index 0 is the fourth entry.
		return getSeries().getEntries().get(index + getOffset());
	}

	public synchronized void putEntry(TimeSeriesEntry<Expiry, V> entry) {

		TimeSeriesEntry<Expiry, V> oldEntry = null;
		// The old entry comes from the working series, or from the original when there is none,
		// and is merged through combineEntries. The result always goes into the working series.
		if (workingSeries != null) {
			oldEntry = workingSeries.getEntry(entry.getKey());
		} else {
			oldEntry = originalSeries.getEntry(entry.getKey());
		}

		if (oldEntry != null) {
			TimeSeriesEntry<Expiry,V> newEntry = combineEntries(oldEntry, entry);
			workingSeries.put(newEntry);
		} else {
			workingSeries.put(entry);
		}

		refreshAll();
		setNotifying(true);
	}

	public synchronized void removeEntry(TimeSeriesEntry<Expiry, V> entry) {
		if (entry != null) {

			// Only the working series is changed. A key held only by the original series stays as
			// a row. A key absent from the working series triggers no refresh or notification.
			List<Expiry> keys = workingSeries.getKeys();
			if (!keys.contains(entry.getKey())) {
				return;
			}
			workingSeries.remove(entry.getKey());
			refreshAll();
			setNotifying(true);
		}
	}

	public int getOffset() {
		return this.rangeModel == null ? NONE : this.rangeModel.getValue();
	}

	public IntervalXYDataset getDataset() {
		if (this.dataset == null) {
			this.dataset = new ExpirySeriesDataset(this);
		}
		return this.dataset;
	}

	public void refreshAll() {

		// Rows are rebuilt before the change event so listeners see the new row count. Derived
		// values update last, after the dataset and range model.
		rebuildExpiries();

		fireTableDataChanged();

		if (this.dataset != null) {
			this.dataset.refresh();
		}

		if (this.rangeModel != null) {
			this.rangeModel.refresh();
		}

		updateDerived();

	}

	/**
	 * Returns a SeriesRangeModel for this model. The model will be created if it does not yet exist.
	 * @return The non-null SeriesRangeModel for this table model.
	 */
	public BoundedRangeModel getRangeModel() {
		if (this.rangeModel == null) {
			this.rangeModel = new SeriesRangeModel(this, null);
			this.rangeModel.refresh();
		}
		return this.rangeModel;
	}

	public Expiry getMinExpiry() {
		return minExpiry;
	}

	public void setMinExpiry(Expiry minExpiry) {

		List<Expiry> values = getSeries().getKeys();
		Expiry start = null;
		// An empty series clears both bounds and leaves the date axis unchanged.
		if (values.size() == NONE) {
			this.minExpiry = null;
			this.maxExpiry = null;
			return;
		} else {
			start = values.get(NONE);
		}

		// minExpiry must be non-null. An earlier value is raised to the first key.
		if (minExpiry.before(start)) {
			minExpiry = start; // Clamp to the first available expiry.
		}

		this.minExpiry = minExpiry;

		// The maximum is the minimum plus 730 days, then clamped to the last key by setMaxExpiry.
		// The axis is padded by ten days on both sides.
		long millis = this.minExpiry.cal().getTimeInMillis() + twoYearsMillis;
		GregorianCalendar maxExpiryDate = new GregorianCalendar();
		maxExpiryDate.setTime(new Date(millis));
		setMaxExpiry(new Expiry(maxExpiryDate));

		getDateAxis().setMinimumDate(new Date(getMinExpiry().cal().getTimeInMillis() - tenDaysMillis));
		getDateAxis().setMaximumDate(new Date(getMaxExpiry().cal().getTimeInMillis() + tenDaysMillis));
	}

	public Expiry getMaxExpiry() {
		return maxExpiry;
	}

	public void setMaxExpiry(Expiry maxExpiry) {

		List<Expiry> values = getSeries().getKeys();

		// Only valid with a non-empty series and after minExpiry has been set.
		Expiry last = values.get(values.size()-1);
		if (maxExpiry.after(last)) {
			maxExpiry = last; // Clamp to the last available expiry.
		}

		this.maxExpiry = maxExpiry;

		// Keeps a span of at least 30 days, so the pushed-out maximum may lie after the last key.
		if (Math.abs(this.maxExpiry.cal().getTimeInMillis() - minExpiry.cal().getTimeInMillis()) < thirtyDaysMillis) {
			this.maxExpiry = new Expiry(minExpiry.cal().getTimeInMillis() + thirtyDaysMillis);
		}
	}

	@Override
	public void addListener(ControlStateListener listener) {
		this.listeners.addListener(listener);
	}

	@Override
	public boolean hasListeners() {
		return this.listeners.hasListeners();
	}

	@Override
	public void removeListener(ControlStateListener listener) {
		this.listeners.removeListener(listener);
	}

	@Override
	public void setNotifying(boolean notify) {
		this.listeners.setNotifying(notify);
	}

	public boolean getTransitioning() {
		return this.transitioning;
	}

	public void setTransitioning(boolean state) {
		// The notifier hears only real changes, and only when one is set.
		if (this.transitioning == state) {
			return;
		}
		this.transitioning = state;
		if (this.notifier == null) {
			return;
		}
		notifier.transitioningChanged(this, state);
	}

	public ModelChangeListener<ExpirySeriesTableModel<?, ?>> getNotifier() {
		return this.notifier;
	}

	public void setNotifier(ModelChangeListener<ExpirySeriesTableModel<?, ?>> notifier) {
		this.notifier = notifier;
	}

	//
	// Editor dialog methods
	//

	public boolean moveEntry(Expiry from, Expiry to) {
		V value = valueFor(from);
		if (value == null) {
			return false;
		}
		if (matchesValue(to, value)) {
			// The entry is removed without a refresh, and putEntry then refreshes and notifies
			// once. If the target holds a different value and the overwrite is declined, nothing
			// changes.
			workingSeries.remove(from);
			putEntry(new TimeSeriesEntry<>(to, value));
			return true;
		}
		return false;
	}

	public boolean matchesValue(Expiry key, V value) {
		V current = valueFor(key);
		if (current == null) {
			// An empty target or an equal value needs no confirmation. Otherwise a modal dialog
			// asks the user.
			return true;
		}
		return Objects.equals(current, value) || confirmOverwrite(key);
	}

	private static boolean confirmOverwrite(Expiry key) {
		String title = AppContext.getInstance().getResources().getString("Date_Already_Exists");
		String text = String.format(expiryExistsText, key.toYYYYMMDD());
		return JOptionPane.OK_OPTION == JOptionPane.showConfirmDialog(null, text, title, JOptionPane.OK_CANCEL_OPTION);
	}

	private void rebuildExpiries() {
		// The result is sorted, and keys present in both series are listed once.
		TreeSet<Expiry> working = new TreeSet<>();
		working.addAll(this.originalSeries.getKeys());
		working.addAll(this.workingSeries.getKeys());

		this.expiries.clear();
		this.expiries.addAll(working);
	}

	private synchronized int findStartIndex() {
		List<Expiry> values = getSeries().getKeys();
		int size = values.size();
		if (size <= NONE) {
			return NONE;
		}
		Expiry last = values.get(size - 1);
		// The cutoff is the last key minus 730 days. With keys at day 0, 100, 500 and 900, the
		// cutoff is day 170. Index 1 (day 100) is the latest key before it, so 2 is returned.
		// Index 0 is never tested, so a result of 0 also covers the case where no earlier key
		// exists.
		long millis = last.cal().getTimeInMillis() - twoYearsMillis;
		Expiry first = new Expiry(millis);
		for (int i = size - 1; i > NONE; i--) {
			last = values.get(i);
			if (last.before(first)) {
				// Start just after the latest expiry more than two years before the last one,
				// never going above the last index.
				return Math.min(size - 1, i + 1);
			}
		}
		return NONE;
	}

	private void setMinIndex(int index) {
		index = Math.max(index, NONE);
		// An index past the series size falls back to 0. An index equal to the key count changes
		// nothing.
		if (index > getSeries().size()) {
			index = NONE;
		}
		List<Expiry> values = getSeries().getKeys();
		if (index >= values.size()) {
			return;
		}
		setMinExpiry(values.get(index));
		refreshAll();
	}

	public DateAxis getDateAxis() {
		if (this.dateAxis == null) {
			this.dateAxis = new DateAxis();
		}
		return this.dateAxis;
	}

	public void showEditDialog(int row, JTable table) {
		int rows = getRowCount();

		TimeSeriesEntry<Expiry,V> entry;
		if ((row >= NONE) && (rows != NONE)) {
			// Skip rows which can't take a new entry after them.
			while ((row < rows) && (getValueAt(row, lastColumn)) == null) {
				row++;
			}
			// If no row can take an entry after it, the last row is used.
			row = Math.min(row, rows - 1);
			Expiry key = expiryAt(row);
			V value = getSeries().getValue(key);
			// The proposed key is one day (86,400,000 ms) after the chosen row and carries that
			// row's value, which is null when the active series lacks the key.
			long millis = key.cal().getTimeInMillis() + 86400000L;
			key = new Expiry(millis, key.getTimeZone());
			entry = new TimeSeriesEntry<>(key, value);
		} else {
			// With no rows or a negative row, the entry is proposed for one day from now with a
			// default value.
			Expiry key = new Expiry(System.currentTimeMillis() + 86400000L);
			V value = newDefaultValue();
			entry = new TimeSeriesEntry<>(key, value);
		}

		SeriesEditDialog<T,V> dialog = new SeriesEditDialog<>(table, this, entry);
		dialog.setVisible(true);
	}

	/*
	 * Use the table model to scroll the table (corresponding to this tablemodel),
	 * to the corresponding expiry.
	 */
	public void scrollToExpiry(Expiry expiry, JTable table) {
		if (expiry == null) {
			return;
		}

		// This matches with equals, not by calendar day as indexOfExpiry does. It assumes every
		// row has the table's fixed row height. The zero width means only vertical scrolling
		// happens.
		int index = expiries.indexOf(expiry);
		if (index < NONE) {
			return;
		}

		int h = table.getRowHeight();
		Rectangle create = new Rectangle(NONE, h * index, NONE, h);
		table.scrollRectToVisible(create);
	}

	/**
	 * Single-column mode shares column 2. It shows the automatic value when not manual and the
	 * manual value when manual. The column not in use returns -1, which matches no cell.
	 */
	protected int getAutoColumn() {
		int value = multiColumn ? 1 : 0;
		if (value == 0) {
			value = manual ? NONE : 1;
			if (value == 0) {
				return -1;
			}
		}
		return 2;
	}

	/**
	 * In multi-column mode this is always 3. In single-column mode it is 2 when manual, otherwise
	 * -1.
	 */
	public int getManualColumn() {
		int index = multiColumn ? 1 : 0;
		if (index != 0) {
			return 3;
		}
		index = manual ? 1 : 0;
		if (index != 0) {
			index = 2;
		} else {
			index = -1;
		}
		return index;
	}

	public int getMinIndex() {
		return NONE;
	}

	public int getLastColumn() {
		return lastColumn;
	}

	public static ImageIcon getAddIcon() {
		return IconLoader.loadIcon("com/ib/nia/omed/icons/icon_add.gif");
	}

	public static ImageIcon getDeleteIcon() {
		return IconLoader.loadIcon("com/ib/nia/omed/icons/icon_delete.gif");
	}

	private Class<?>[] buildColumnClasses() {
		Class<?>[] classes;
		int columns = multiColumn ? 1 : 0;
		if (columns != NONE) {
			classes = new Class<?>[] {
				ImageIcon.class, // Delete button
				Expiry.class, // Expiry (date)
				getValueClass(), // Automatic
				getValueClass(), // Manual
				ImageIcon.class // Add button
			};
		} else {
			columns += 4;
			classes = new Class<?>[columns];
			classes[0] = ImageIcon.class; // Delete button
			classes[1] = Expiry.class; // Expiry (date)
			classes[2] = getValueClass(); // Value
			classes[3] = ImageIcon.class; // Add button
		}
		return classes;
	}

	static Expiry maxExpiryOf(ExpirySeriesTableModel model) {
		return model.maxExpiry;
	}

	static boolean enabledOf(ExpirySeriesTableModel model) {
		return model.enabled;
	}

	static int startIndexOf(ExpirySeriesTableModel model) {
		return model.findStartIndex();
	}

	static void setMinIndexOf(ExpirySeriesTableModel model, int index) {
		model.setMinIndex(index);
	}
}
