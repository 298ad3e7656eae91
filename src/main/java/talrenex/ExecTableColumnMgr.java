package talrenex;

import java.util.List;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mivalia.DontObfuscate;
import mivalia.IReadResolvable;

/**
 * Holds the execution columns of a window and its layout options; the execution tables that
 * show them are registered here and repainted when the columns change.
 */
public class ExecTableColumnMgr implements DontObfuscate, IReadResolvable {

	private ExecTableColumnCollection m_columns;
	private int m_options;
	private ExecTableColumnCollection.WinType m_winType = ExecTableColumnCollection.WinType.UNKNOWN;
	private final transient List<JTable> m_tables = new CopyOnWriteArrayList<JTable>();
	private final transient List<Observer> m_observers = new CopyOnWriteArrayList<Observer>();
	private final transient ChangeListener m_columnListener = new ChangeListener() {
		@Override
		public void stateChanged(ChangeEvent e) {
			onColumnsChanged();
		}
	};

	/** A manager as the settings reader makes it, before it reads its columns and options. */
	private ExecTableColumnMgr() {
		this(new ExecTableColumnCollection());
	}

	/** Once read, the manager takes the columns read as setColumns does: it hears their changes. */
	@Override
	public Object readResolve() {
		setColumns(m_columns);
		return this;
	}

	public ExecTableColumnMgr(ExecTableColumnCollection columns) {
		setColumns(columns);
		jclient.ClientApp app = jclient.ClientApp.getInstance();
		if (app != null) {
			// Which columns show depends on the session's features: built again on the first notice.
			app.addListener(new ExecTableRefreshListener(this));
		}
	}

	static ExecTableColumnCollection getCollection(ExecTableColumnMgr mgr) {
		return mgr.m_columns;
	}

	public ExecTableColumnCollection getColumns() {
		return m_columns;
	}

	/** Takes the edited columns: the registered tables show them at once. */
	public void setColumns(ExecTableColumnCollection columns) {
		if (m_columns != null) {
			m_columns.removeChangeListener(m_columnListener);
		}
		m_columns = columns;
		m_columns.addChangeListener(m_columnListener);
		m_columns.rebuild();
		onColumnsChanged();
	}

	public int getOptions() {
		return m_options;
	}

	public void setOptions(int options) {
		m_options = options;
	}

	public ExecTableColumnCollection.WinType getWinType() {
		return m_winType;
	}

	public void setWinType(ExecTableColumnCollection.WinType winType) {
		m_winType = winType;
	}

	/**
	 * Sets the window's columns up: the default columns of those ids, in that order; scaled keeps
	 * their widths from being fitted to the window.
	 */
	public void configure(ExecTableColumnCollection.WinType winType, int[] columnIds, boolean scaled) {
		m_winType = winType;
		ExecTableColumnCollection defaults = ExecTableColumnCollection.createDefault();
		ArColumnInfo columns = new ArColumnInfo();
		for (int id : columnIds) {
			for (int i = 0; i < defaults.getColumnCount(); i++) {
				if (defaults.getColumn(i).getColId() == id) {
					columns.add(defaults.getColumn(i));
				}
			}
		}
		m_columns.setColumnList(columns);
		m_columns.setScaled(scaled);
		onColumnsChanged();
	}

	public void register(JTable table) {
		m_tables.add(table);
	}

	public void unregister(JTable table) {
		m_tables.remove(table);
	}

	/** Observers (the tables' models) are told of each change of the columns. */
	public void registerObserver(Observer observer) {
		m_observers.add(observer);
	}

	public void unregisterObserver(Observer observer) {
		m_observers.remove(observer);
	}

	/** The registered tables take the new columns, and the observers are told. */
	public void onColumnsChanged() {
		for (JTable table : m_tables) {
			table.revalidate();
			table.repaint();
		}
		for (Observer observer : m_observers) {
			observer.update(null, m_columns);
		}
	}
}
