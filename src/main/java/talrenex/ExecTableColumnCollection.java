package talrenex;

import feature.selector.FeatureKey;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ji18n.Language;

import mivalia.DontObfuscate;

/**
 * The columns of an execution table in display order: all of them, and those that show (enabled
 * by the user, with their feature on). The visible list is rebuilt after each change.
 */
public class ExecTableColumnCollection implements DontObfuscate {

	/**
	 * The windows that keep a layout of execution columns of their own.
	 */
	public enum WinType {
		MAIN_WIN, CLICK_TRADER, DEEP_BOOK, OPTION_TRADER, REBALANCE, CHART_TRADER, SPREAD_TRADER, FX_TRADER,
		BLOTTER, PORTFOLIO, RETURN_RECALL, ALGO_TRADER, EXPORT_DEFAULT, EXPORT_EXTENDED, EXPORT_CUSTOM,
		FUNDAMENTALS, ROLLOVER_OPTIONS, WRITE_OPTIONS, ACTIVITY_MONITOR, IB_BOT, UNKNOWN
	}

	/** The columns of the bot's execution list, by column id: time, action, quantity, description, price. */
	public static final int[] BOT_COLUMNS = {9, 30, 29, 7, 6};

	private ArColumnInfo m_columns = new ArColumnInfo();
	private transient ArColumnInfo m_visible = new ArColumnInfo();
	private final transient List<ChangeListener> m_listeners = new CopyOnWriteArrayList<ChangeListener>();
	private boolean m_scaled;

	/** The export settings whose export columns these are; null for a window's columns. */
	private transient belvalio.IExportSettings m_owner;

	public ExecTableColumnCollection() {
	}

	/** The columns that the export settings export. */
	public ExecTableColumnCollection(belvalio.IExportSettings owner) {
		m_owner = owner;
	}

	public belvalio.IExportSettings getOwner() {
		return m_owner;
	}

	/**
	 * The columns of a new trades window (time, account, action, quantity, description, price,
	 * exchange, currency); the window's settings keep the user's changes.
	 */
	public static ExecTableColumnCollection createDefault() {
		ArColumnInfo columns = new ArColumnInfo();
		columns.add(new ColumnInfo(9, Language.get("Time"), 130, null));
		columns.add(new ColumnInfo(14, Language.get("Account"), 90, null));
		columns.add(new ColumnInfo(30, Language.get("Action"), 60, null));
		columns.add(new ColumnInfo(29, Language.get("Quantity"), 70, null));
		columns.add(new ColumnInfo(7, Language.get("Description"), 140, null));
		columns.add(new ColumnInfo(6, Language.get("Price"), 80, null));
		columns.add(new ColumnInfo(36, Language.get("Exchange"), 80, null));
		columns.add(new ColumnInfo(33, Language.get("Currency"), 60, null));
		ExecTableColumnCollection collection = new ExecTableColumnCollection();
		collection.setColumnList(columns);
		return collection;
	}

	public ArColumnInfo getColumnList() {
		return m_columns;
	}

	public void setColumnList(ArColumnInfo columns) {
		m_columns = columns != null ? columns : new ArColumnInfo();
		rebuild();
	}

	/** Rebuilds the visible columns from all columns, keeping their order. */
	public void rebuild() {
		ArColumnInfo visible = new ArColumnInfo();
		for (ColumnInfo c : m_columns) {
			if (c.isVisible()) {
				visible.add(c);
			}
		}
		m_visible = visible;
	}

	/** Builds the visible columns again (features may have changed) and tells the listeners. */
	public void reload() {
		rebuild();
		fireChanged();
	}

	public void addChangeListener(ChangeListener l) {
		m_listeners.add(l);
	}

	public void removeChangeListener(ChangeListener l) {
		m_listeners.remove(l);
	}

	/** Tells the listeners (the column manager) that the columns changed. */
	public void fireChanged() {
		ChangeEvent e = new ChangeEvent(this);
		for (ChangeListener l : m_listeners) {
			l.stateChanged(e);
		}
	}

	public int size() {
		return getColumnCount();
	}

	public ColumnInfo getColumn(int i) {
		return m_columns.getAt(i);
	}

	public int getColumnCount() {
		return m_columns.size();
	}

	public ColumnInfo getVisibleColumn(int i) {
		return m_visible.getAt(i);
	}

	public int getVisibleColumnCount() {
		return m_visible.size();
	}

	static ArColumnInfo getVisibleList(ExecTableColumnCollection columns) {
		return columns.m_visible;
	}

	/** The index among all columns of the column of that header name, or -1. */
	public int indexOf(String name) {
		for (int i = 0; i < m_columns.size(); i++) {
			if (m_columns.getAt(i).getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/** The header name of the column of that id, or "" when there is none. */
	public String getHeaderText(int columnId) {
		for (ColumnInfo c : m_columns) {
			if (c.getColId() == columnId) {
				return c.getName();
			}
		}
		return "";
	}

	/** The id of the column of that header name, or -1. */
	public int getColumnId(String name) {
		int i = indexOf(name);
		return i < 0 ? -1 : m_columns.getAt(i).getColId();
	}

	/**
	 * Moves the i-th column one place up or down: i counts all columns if allColumns, else the
	 * visible ones, and the column changes place with its neighbour in that list.
	 */
	public void moveColumn(int i, boolean up, boolean allColumns) {
		ArColumnInfo list = allColumns ? m_columns : m_visible;
		int j = up ? i - 1 : i + 1;
		if (i < 0 || j < 0 || i >= list.size() || j >= list.size()) {
			return;
		}
		moveColumn(m_columns.indexOf(list.getAt(i)), m_columns.indexOf(list.getAt(j)));
	}

	/** Moves the column at index from (among all columns) to index to. */
	public void moveColumn(int from, int to) {
		m_columns.add(to, m_columns.remove(from));
		rebuild();
	}

	/** True if a column needs that feature, so the layout changes when the feature is switched. */
	public boolean applyFilter(FeatureKey filter) {
		for (ColumnInfo c : m_columns) {
			if (filter.equals(c.getFeature())) {
				return true;
			}
		}
		return false;
	}

	/** A copy holding the same columns in its own order: moves in it leave this one as it is. */
	@Override
	public ExecTableColumnCollection clone() {
		ExecTableColumnCollection copy = new ExecTableColumnCollection();
		ArColumnInfo columns = new ArColumnInfo();
		columns.addAll(m_columns);
		copy.setColumnList(columns);
		copy.m_scaled = m_scaled;
		return copy;
	}

	/** Whether the widths were fitted to the window once; they are not fitted again. */
	public boolean isScaled() {
		return m_scaled;
	}

	public void setScaled(boolean scaled) {
		m_scaled = scaled;
	}

	/** Lets the widths be fitted to the window again, as after a feature switch shows other columns. */
	public void reset() {
		m_scaled = false;
	}

	/** A layout fitted to its window keeps its widths when a font change asks to skip those. */
	public boolean isLayoutFixed() {
		return m_scaled;
	}

	/** A change (such as a new font) is told to the manager, whose tables then repaint. */
	public void setChanged(boolean changed) {
		if (changed) {
			fireChanged();
		}
	}
}
