package scanner;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import belvalio.ScannerContent;

import feature.font.FontType;

import jclient.ContentPanel;
import jclient.OpenOrder;
import jclient.Position;
import jclient.TableConfig;

import jcolumn.Layout;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionProvider;

import trader.action.TabAction;
import trader.common.IconSource;
import trader.common.SettingScope;
import trader.common.hotkey.HotkeyContext;
import trader.tab.TabEvent;

/**
 * Runs a scanner's view: it makes the layout of the scanner's content, the model of its result
 * rows and the table that shows them (once, when first asked for), and hands each scan response's
 * contracts to the rows, unless the view is frozen. The rows of ignored orders leave the table for
 * good. Subclasses make the parts and give the window's hotkeys, selection and bars.
 */
public abstract class AbstractScannerController implements ScannerSettings, ScanArrayUpdater {

	private final ScannerContent m_content;
	private final SettingScope m_scope;
	private final boolean m_embedded;
	private final Set<OpenOrder> m_ignoredOrders = ConcurrentHashMap.newKeySet();
	private Layout m_layout;
	private AbstractScannerRow m_rows;
	private ScannerTable m_table;
	private ContentPanel m_panel;

	/**
	 * @param embedded whether the scanner is shown inside another view rather than in a window of
	 *        its own
	 */
	protected AbstractScannerController(ScannerContent content, SettingScope scope, boolean embedded) {
		m_content = content;
		m_scope = scope;
		m_embedded = embedded;
	}

	@Override
	public ScannerContent getScannerContent() {
		return m_content;
	}

	public SettingScope getSettingScope() {
		return m_scope;
	}

	public boolean isEmbedded() {
		return m_embedded;
	}

	/** Makes the layout, the rows and the table once. */
	private void ensureTable() {
		if (m_table != null) {
			return;
		}
		m_layout = createLayout(m_content);
		m_rows = createRow(m_layout);
		m_table = createTable(m_rows);
	}

	public Layout getLayout() {
		ensureTable();
		return m_layout;
	}

	public AbstractScannerRow getRows() {
		ensureTable();
		return m_rows;
	}

	public ScannerTable getTable() {
		ensureTable();
		return m_table;
	}

	/** The panel that shows the scanner, made when first asked for. */
	public ContentPanel getPanel() {
		if (m_panel == null) {
			m_panel = createPanel();
		}
		return m_panel;
	}

	@Override
	public void ignoreOrders(List<OpenOrder> orders) {
		m_ignoredOrders.addAll(orders);
		if (m_rows == null) {
			return;
		}
		for (Position row : new ArrayList<Position>(m_rows.rows())) {
			if (row.getOrder() != null && m_ignoredOrders.contains(row.getOrder())) {
				m_rows.removeRow(row);
			}
		}
		refreshTable();
	}

	/** The response's contracts go to the rows, in the order the scan gave them. */
	@Override
	public ScanResultHandler responseHandler() {
		return response -> {
			ensureTable();
			if (isFrozen()) {
				return;
			}
			List<ScanItem> items = new ArrayList<ScanItem>();
			Contracts contracts = response.contracts();
			if (contracts != null) {
				for (Contract contract : contracts) {
					m_rows.onScanData(contract, response);
					items.add(new ScanItem(contract, contract.instrument()));
				}
			}
			onScanResult(new ScanResult(items));
		};
	}

	/** The scan's columns changed: the table lays its columns out again. */
	public void refreshColumns() {
		onColumnsChanged();
		if (m_table != null) {
			m_table.updateScannerLayout(true, true, false, true);
		}
	}

	/** Redraws the table's rows as they are; no new scan. */
	public void refreshTable() {
		if (m_table != null) {
			m_table.updateScannerLayout(false, true, false, true);
		}
	}

	public abstract FontType getFontType();

	/** While frozen the rows keep what they show. */
	public abstract boolean isFrozen();

	public abstract SelectionProvider getSelectionProvider();

	public abstract HotkeyMgr getHotkeyMgr();

	public abstract HotkeyContext getHotkeyContext();

	protected abstract Layout createLayout(ScannerContent content);

	protected abstract AbstractScannerRow createRow(Layout layout);

	protected abstract ScannerTable createTable(TableConfig rows);

	public abstract ContentPanel createPanel();

	/** Whether the user may change the layout's columns. */
	protected abstract boolean allowsCustomLayout();

	protected abstract void onColumnsChanged();

	/** A response arrived and its contracts went to the rows. */
	public abstract void onScanResult(ScanResult result);

	public abstract void onShow();

	public abstract void onHide();

	public abstract void setActive(boolean active);

	public abstract void reload();

	public abstract void onClose();

	public abstract boolean isDetached();

	public abstract void saveLayout();

	public abstract Component getToolbar();

	public abstract TabAction createAction(TabEvent event, Runnable runnable);

	public abstract IconSource getIconSource();

	public abstract FilterPanel getFilterPanel();

	public abstract ScannerBar getPrimaryBar();

	public abstract ScannerBar getSecondaryBar();
}
