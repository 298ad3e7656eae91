package scanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Timer;

import belvalio.ScannerContent;

import jclient.OpenOrder;
import jclient.Position;
import jclient.PositionModel;

import jcolumn.Layout;

import jtable.basic.MouseHandler;

import trader.common.SettingScope;

/**
 * A page that shows the rows of a scanner's content. While the content refreshes itself, the page
 * updates its rows each interval; a final update ends the refreshing. A locked page keeps the
 * content it was made with. The rows of ignored orders leave the page for good.
 */
public class ScannerPage extends PositionModel implements ScannerTabable, ScannerModel {

	/** The refresh interval of a new page, in milliseconds. */
	public static final int DEFAULT_INTERVAL = 30000;

	private final ScannerContent m_content;
	private final SettingScope m_scope;
	private final boolean m_locked;
	private final Timer m_timer;
	private final Set<OpenOrder> m_ignoredOrders = ConcurrentHashMap.newKeySet();
	private int m_interval = DEFAULT_INTERVAL;

	public ScannerPage(ScannerContent content, SettingScope scope, boolean locked, Layout layout) {
		super(layout, (jtable.layout.ArrayUpdater) null, false);
		m_content = content;
		m_scope = scope;
		m_locked = locked;
		m_timer = new Timer(m_interval, e -> update(false));
	}

	@Override
	public ScannerContent getScannerContent() {
		return m_content;
	}

	public SettingScope getSettingScope() {
		return m_scope;
	}

	public boolean isLocked() {
		return m_locked;
	}

	/** The time between two updates of the rows, in milliseconds. */
	public int getInterval() {
		return m_interval;
	}

	/** Takes effect at the next refresh. */
	public void setInterval(int interval) {
		m_interval = interval;
	}

	/**
	 * Updates the rows now and, while the content refreshes itself, again after each interval.
	 */
	public void refresh() {
		m_timer.stop();
		update(false);
		if (m_content != null && m_content.isAutoRefresh()) {
			m_timer.setDelay(m_interval);
			m_timer.setInitialDelay(m_interval);
			m_timer.start();
		}
	}

	/** Redraws the rows with their current values; the final update stops the refreshing. */
	public void update(boolean finalUpdate) {
		if (finalUpdate) {
			m_timer.stop();
		}
		if (getRowCount() > 0) {
			fireTableRowsUpdated(0, getRowCount() - 1);
		}
	}

	/** True while the content refreshes the rows each interval. */
	@Override
	public boolean isUpdating() {
		return m_timer.isRunning();
	}

	@Override
	public void ignoreOrders(List<OpenOrder> orders) {
		m_ignoredOrders.addAll(orders);
		for (Position row : new ArrayList<Position>(rows())) {
			if (isIgnored(row.getOrder())) {
				removeRow(row);
			}
		}
	}

	/** Adds the row unless its order is ignored; -1 for a row left out. */
	@Override
	public int insertRow(Object row, int index) {
		if (row instanceof Position && isIgnored(((Position) row).getOrder())) {
			return -1;
		}
		return super.insertRow(row, index);
	}

	/** True for an order whose rows the user chose to ignore. */
	public boolean isIgnored(OpenOrder order) {
		return order != null && m_ignoredOrders.contains(order);
	}

	/** Shows the response's contracts as the page's rows, in the order the scan gave them. */
	@Override
	public ScanResultHandler responseHandler() {
		return response -> {
			clearRows();
			Contracts contracts = response.contracts();
			if (contracts == null) {
				return;
			}
			for (Contract contract : contracts) {
				insertRow(new ScannerRow(contract.instrument(), contract), getRowCount());
			}
		};
	}

	/** Fits the columns of the page's table to their contents. */
	public void createPackMouseHandler() {
		MouseHandler<?> table = getView();
		if (table != null) {
			table.executeAutoResize(true);
		}
	}
}
