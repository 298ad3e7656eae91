package scanner;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;

import belvalio.ScannerContent;

import feature.font.FontType;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Position;
import jclient.PositionModel;
import jclient.SelectionContext;

import jcolumn.Layout;

import jtable.basic.MouseHandler;

import trader.common.SettingScope;
import trader.common.hotkey.HotkeyContext;
import trader.tab.TabEvent;

/**
 * A page that shows the rows of a scanner's content. While the content refreshes itself, the page
 * updates its rows each interval; a final update ends the refreshing. A locked page keeps the
 * content it was made with. The rows of ignored orders leave the page for good.
 */
public class ScannerPage extends ColumnTable implements ScannerTabable, ScannerModel {

	/** The refresh interval of a new page, in milliseconds. */
	public static final int DEFAULT_INTERVAL = 30000;

	private final ScannerContent m_content;
	private final SettingScope m_scope;
	private final boolean m_locked;
	private final Timer m_timer;
	private final Set<OpenOrder> m_ignoredOrders = ConcurrentHashMap.newKeySet();
	private int m_interval = DEFAULT_INTERVAL;
	private final Layout m_layout;
	private ColumnTable m_model;
	private ScannerTable m_table;
	private JPanel m_mainPanel;
	private JPanel m_rootPanel;
	private JPanel m_tablePanel;
	private ControlPanel m_controlPanel;
	private JScrollPane m_scrollPane;
	private boolean m_mosaicStyle;

	/** The panel that addComponentsToPane fills: it shows under the control panel. */
	protected JPanel contentPanel;

	/** The name of the split view of the page's rows and their detail. */
	protected final String splitContext = "ScannerSplit";

	public ScannerPage(ScannerContent content, SettingScope scope, boolean locked, Layout layout) {
		super(layout);
		m_layout = layout;
		m_content = content;
		m_scope = scope;
		m_locked = locked;
		m_timer = new Timer(m_interval, e -> update(false));
		// the metrics of the rows, over as many rows as the content shows
		setSelector(new jtable.basic.MetricValues(content == null ? 0 : content.getNumberOfRows()));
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

	private ScannerSubscription m_scan;

	/** Starts the scan of the page's content unless it runs: until the page leaves its tab, each result replaces the rows. */
	private void startScan() {
		if (m_content == null || m_content.getScanCode() == null || (m_scan != null && !m_scan.isFinished())) {
			return;
		}
		m_scan = new ScannerSubscription(m_content) {
			@Override
			public Contracts processResponse(ScanResponse response) {
				return ScannerPage.this.processResponse(response);
			}

			@Override
			public void onScanComplete(ScannerSession session) {
				// the page's scan lasts while the page shows
			}
		};
		m_scan.setContext(getParametersContext());
		m_scan.start();
	}

	/**
	 * Starts the page's scan and updates the rows now and, while the content refreshes itself,
	 * again after each interval.
	 */
	public void refresh() {
		startScan();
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
				jclient.SubscriptionKey key = m_marketData.remove(row);
				if (key != null) {
					row.getInstrument().quote().removeListener(m_quoteListener);
					getClient().getMarketDataFarm().unsubscribe(key);
				}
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

	// The page's view: its rows model and table, in panels, made when first asked for.

	/** Makes the model, the table and the panels of the page once. */
	private void ensureComponents() {
		if (m_mainPanel != null) {
			return;
		}
		m_mainPanel = new JPanel(new BorderLayout());
		m_rootPanel = new JPanel(new BorderLayout());
		m_tablePanel = new JPanel(new BorderLayout());
		m_controlPanel = new ControlPanel();
		m_model = createColumnTable(m_layout);
		// the model of the rows reads the metrics of the page's rows
		m_model.setSelector(getSelector());
		m_table = createScannerTable(m_model);
		addComponentsToPane();
		m_rootPanel.add(m_controlPanel, BorderLayout.NORTH);
		m_rootPanel.add(contentPanel != null ? contentPanel : m_tablePanel, BorderLayout.CENTER);
		m_mainPanel.add(m_rootPanel, BorderLayout.CENTER);
	}

	/** The model of the page's rows: by default the page itself. */
	protected ColumnTable createColumnTable(Layout layout) {
		return this;
	}

	/** The table that shows the model's rows. */
	protected ScannerTable createScannerTable(PositionModel model) {
		return new ScannerTable(model, this);
	}

	/** Puts the table into the page: by default scrolled, in the table panel. */
	protected void addComponentsToPane() {
		setScrollPane(new JScrollPane(m_table));
		m_tablePanel.add(m_scrollPane, BorderLayout.CENTER);
		contentPanel = m_tablePanel;
	}

	/** The page is shown in its tab: its rows are updated. */
	protected void initComponentState(TabEvent event, boolean visible) {
		update(false);
	}

	public ColumnTable getModel() {
		ensureComponents();
		return m_model;
	}

	@Override
	public ColumnTable getDisplayModel() {
		return getModel();
	}

	public ScannerTable getScannerTable() {
		ensureComponents();
		return m_table;
	}

	public ScannerTable getTableComponent() {
		return getScannerTable();
	}

	public JPanel getMainPanel() {
		ensureComponents();
		return m_mainPanel;
	}

	/** The panel in the main panel that holds the control panel and the content. */
	public JPanel getRootPanel() {
		ensureComponents();
		return m_rootPanel;
	}

	public JPanel getTablePanel() {
		ensureComponents();
		return m_tablePanel;
	}

	public ControlPanel getControlPanel() {
		ensureComponents();
		return m_controlPanel;
	}

	public JScrollPane getScrollPane() {
		return m_scrollPane;
	}

	public void setScrollPane(JScrollPane scrollPane) {
		m_scrollPane = scrollPane;
	}

	public ClientApp getClient() {
		return ClientApp.getInstance();
	}

	/** The look of the sidecar (mosaic) scanner: no control panel. */
	public void setMosaicStyle(boolean mosaic) {
		m_mosaicStyle = mosaic;
		getControlPanel().setVisible(!mosaic);
	}

	public boolean isMosaicStyle() {
		return m_mosaicStyle;
	}

	public FontType getFontType() {
		return FontType.SCANNER;
	}

	private final Config m_config = new Config();

	/** The page's settings for its scans: its look and the metrics of its results. */
	public Config getScannerConfig() {
		return m_config;
	}

	/** The scanner the page shows: its content. */
	public ScannerContent getScanner() {
		return m_content;
	}

	/** The code of the page's scan; null for a page without content. */
	public String getScanCode() {
		return m_content == null ? null : m_content.getScanCode();
	}

	/** Whether the page is saved with its window: its content is persistent. */
	public boolean isIncluded() {
		return m_content != null && m_content.isPersistent();
	}

	/** Whose scanner parameters the page's scans read. */
	public ScanParametersContext getParametersContext() {
		return ScanParametersContext.Default;
	}

	/** The tag of the page in the settings. */
	public String getPageTag() {
		return "SCANNER";
	}

	/** The page leaves its tab: the scan and the refreshing stop and the rows go. */
	public void deactivate(TabEvent event) {
		if (m_scan != null) {
			m_scan.destroy();
		}
		m_timer.stop();
		if (m_model != null && m_model != this) {
			clearRows(m_model);
		}
		clearRows(this);
	}

	/** The page was chosen to be shown: its rows are refreshed. */
	public void onDemandSelected() {
		refresh();
	}

	/** The page's tab is ready to show: its rows are refreshed. */
	public void onTabableReady() {
		refresh();
	}

	/** The window of the page closes: the refreshing stops. */
	public void onWindowEvent(WindowEvent e) {
		if (e != null && e.getID() == WindowEvent.WINDOW_CLOSING) {
			m_timer.stop();
		}
	}

	/** Whether more than one row of the table can be selected. */
	public boolean isMultiSelectAllowed() {
		return getScannerTable().getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION;
	}

	/** Where the page's hotkeys act: none of its own by default. */
	protected HotkeyContext createContext() {
		return null;
	}

	/** The selection that the page's hotkeys and menus act on: the current page's, over this page. */
	public SelectionContext createSelectionContext() {
		return new SelectionContext(ClientApp.getSession(), getClient().getTabManager().getCurrent(), getSelector(),
				getContext(), getMainPanel());
	}

	/** Drops the exchanges of the scan that are no longer available; the base keeps them all. */
	protected void applyExchangeFilter() {
	}

	/**
	 * Shows the response's contracts as the rows of the page's model, in the order the scan gave
	 * them; the contracts, or null for a response without any.
	 */
	public Contracts processResponse(ScanResponse response) {
		applyExchangeFilter();
		PositionModel model = m_model != null ? m_model : this;
		// the contracts of the chosen rows stay chosen in the new rows
		Set<Integer> chosen = new java.util.HashSet<Integer>();
		for (Position row : model.selectedPositions()) {
			chosen.add(Integer.valueOf(row.getInstrument().getConid()));
		}
		clearRows(model);
		Contracts contracts = response.contracts();
		if (contracts == null || contracts.isEmpty()) {
			return null;
		}
		for (Contract contract : contracts) {
			ScannerRow row = new ScannerRow(contract.instrument(), contract);
			int index = model.insertRow(row, model.getRowCount());
			if (index >= 0 && m_table != null && chosen.contains(Integer.valueOf(contract.conid()))) {
				m_table.getSelectionModel().addSelectionInterval(m_table.convertRowIndexToView(index), m_table.convertRowIndexToView(index));
			}
			row.getInstrument().quote().addListener(m_quoteListener);
			m_marketData.put(row, getClient().getMarketDataFarm().subscribe(row.getInstrument(), jccp.MarketDataType.TOP));
		}
		return contracts;
	}

	/** The market data of the rows shown, which their columns read from the contracts' quotes. */
	private final java.util.Map<Position, jclient.SubscriptionKey> m_marketData = new ConcurrentHashMap<Position, jclient.SubscriptionKey>();

	/** A quote of a row changed: the table shows it. */
	private final jclient.record.RecordListener<Object> m_quoteListener = new jclient.record.RecordListener<Object>() {
		@Override
		public void recordChanged() {
			if (m_table != null) {
				m_table.repaint();
			}
		}
	};

	/** Takes the rows out of the model: their market data stops. */
	private void clearRows(PositionModel model) {
		for (Position row : new ArrayList<Position>(model.rows())) {
			jclient.SubscriptionKey key = m_marketData.remove(row);
			if (key != null) {
				row.getInstrument().quote().removeListener(m_quoteListener);
				getClient().getMarketDataFarm().unsubscribe(key);
			}
		}
		model.clearRows();
	}

	/** The page's controls over its rows. */
	public final class ControlPanel extends JPanel {

		private final Actions actions = new Actions();

		public Actions getActions() {
			return actions;
		}
	}

	/** The actions of the control panel. */
	public final class Actions {

		private final Action selectAction = new AbstractAction("Select") {
			@Override
			public void actionPerformed(ActionEvent e) {
				getScannerTable().scrollToSelection();
			}
		};

		/** Shows the selected rows of the page's table. */
		public Action getSelectAction() {
			return selectAction;
		}
	}

	/** The settings of a page's scans: its look and the metrics that came with its results. */
	public final class Config {

		private volatile MetricList metrics;

		/** Whether the page shows its rows compact: in the small look, or for compact instruments. */
		public boolean isCompact() {
			return ScannerPage.this.isCompact()
					|| (m_content != null && m_content.getInstrument() == Instrument.COMPACT);
		}

		public MetricList getMetricList() {
			return metrics;
		}

		public void setMetricList(MetricList metrics) {
			this.metrics = metrics;
		}
	}
}
