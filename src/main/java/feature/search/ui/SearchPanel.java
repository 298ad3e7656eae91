package feature.search.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import feature.configure.ConfigurationNode;
import feature.configure.MainConfiguration;
import feature.configure.data_holders.layout.LayoutConfigPanel;
import feature.search.SearchContext;
import feature.search.SearchListener;
import feature.search.SearchResult;
import feature.search.SearchSource;
import feature.search.local.LocalGroup;
import feature.search.local.locator.AccountLocator;
import feature.search.local.locator.ColumnPanelLocator;
import feature.search.local.locator.ConfigLocatorBase;
import feature.search.local.locator.HotkeyLocator;
import feature.search.local.locator.LocatorBase;
import feature.search.recorder.WindowTagRegistry;

import jclient.ClientApp;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * The search box: a search filter field around a search text field. Each text typed starts a
 * search over the windows that the search knows (WindowTagRegistry), the columns of the table on
 * show (the columns editor opens at a column, ColumnPanelLocator), the pages of the
 * configuration, the values of the open account window and the main window's hotkeys; the matches
 * are listed in the results panel (SearchResultsPanel) in a popup under the field, and choosing one
 * brings that window to the front or opens the configuration at that page (an account value: in
 * its row of the account window; a hotkey: at the Hotkeys page, its row selected). Clearing the
 * text ends the search.
 */
@SuppressWarnings("serial")
public class SearchPanel extends JPanel {
	/**
	 * @param owner the component whose window holds the panel; its tooltip components keep the
	 *        search tooltip open
	 */
	public SearchPanel(JComponent owner) {
		super(new BorderLayout());
		setOpaque(false);
		textField = new SearchTextField(owner, this);
		filterField = new SearchFilterField(textField, TagType.SEARCH_HINT.text(), null);
		filterField.addFilterListener(new FilterListener(this, filterField, textField));
		textField.addKeyListener(new EscapeKeyListener(this, textField));
		addMouseListener(new ClickFocusListener(this, textField));
		popup.setFocusable(false);
		resultsPanel.setPreferredSize(new Dimension(320, 260));
		popup.add(resultsPanel);
		add(filterField, BorderLayout.CENTER);
	}

	SearchTextField getTextField() {
		return textField;
	}

	/**
	 * The panel is shown only inside a window that is on screen.
	 */
	boolean shouldShow() {
		Window window = SwingUtilities.getWindowAncestor(this);
		return window != null && window.isShowing();
	}

	/**
	 * Shows the panel and moves the focus to its text field, later on the event thread.
	 */
	public void focusSearch() {
		SwingUtilities.invokeLater(new FocusRunnable(this));
	}

	/**
	 * Lists the windows that match the text under the text field.
	 */
	static void startSearch(SearchPanel panel, SearchTextField textField, String text) {
		panel.search(textField, text);
	}

	/**
	 * Ends the current search: its list is hidden.
	 */
	void resetSearch(SearchTextField field) {
		popup.setVisible(false);
		resultsPanel.clearResults();
	}

	public void destroy() {
		resetSearch(textField);
		filterField.destroy();
	}

	private void search(SearchTextField field, String text) {
		popup.setVisible(false);
		final SearchContext context = new SearchContext(text, SwingUtilities.getWindowAncestor(this));
		SearchResults results = new SearchResults();
		for (Map.Entry<String, LocatorBase> match : WindowTagRegistry.windowsMatching(text).entrySet()) {
			if (match.getValue().isAvailable(context)) {
				results.add(new SearchResult(LocalGroup.PRIMARY, match.getKey(), match.getValue()));
			}
		}
		// the columns of the table on show whose header holds the text: the columns editor opens at them
		trader.tab.TabManager tabs = ClientApp.getInstance().tabs();
		jclient.PositionModel page = tabs == null ? null : tabs.getActivePage();
		if (page != null && page.table() != null) {
			addColumns(results, text, page.table().columnLayout().marketDataRow(), true, context);
			addColumns(results, text, page.table().columnLayout().orderRow(), false, context);
		}
		// the settings: the configuration's pages whose title holds the text, opened at their page
		for (final ConfigurationNode node : settingsMatching(text)) {
			results.add(new SearchResult(SETTINGS, node.getTitle(), new ConfigLocatorBase() {
				@Override
				public void locate(SearchContext source, SearchListener listener) {
					if (openConfigPlugin(node.getTitle(), false, listener) != null) {
						listener.onResult(1);
					}
				}

				@Override
				protected void openConfigPanel(SearchListener listener, ConfigurationNode opened) {
				}
			}));
		}
		// the account values: the rows of the open account window whose name holds the text, shown in
		// their row (AccountLocator)
		jalrotor.AccountPanel account = ClientApp.getInstance().lookup(jalrotor.AccountPanel.class);
		java.util.Set<String> values = new java.util.TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		for (javax.swing.JTable table : account == null || !account.isDisplayable() ? new ArrayList<javax.swing.JTable>() : tables(account.getContentPane())) {
			for (int row = 0; row < table.getRowCount() && table.getColumnCount() > 0; row++) {
				Object name = table.getValueAt(row, 0);
				if (name != null && name.toString().trim().toLowerCase().contains(text.toLowerCase())) {
					values.add(name.toString().trim());
				}
			}
		}
		for (String value : values) {
			results.add(new SearchResult(ACCOUNT, value, new AccountLocator(value)));
		}
		// the hotkeys: those of the main window whose action's name holds the text, shown in their row
		// of the configuration's Hotkeys page (HotkeyLocator)
		pelbetec.HotkeyMgr hotkeys = ClientApp.getInstance().hotkeyMgr();
		for (pelbetec.Hotkey hotkey : hotkeys == null || hotkeys.getHotkeys() == null ? new pelbetec.ArHotkey() : hotkeys.getHotkeys()) {
			pelbetec.HotkeyAction action = hotkey.getAction();
			if (action != null && action.getDisplayName() != null && action.getDisplayName().toLowerCase().contains(text.toLowerCase())) {
				results.add(new SearchResult(HOTKEYS, action.getDisplayName(),
						new HotkeyLocator(new pelbetec.HotkeyBinding(0, action.getDisplayName(), null, action.getClass(), null))));
			}
		}
		// the results panel lists them, as many as fit, with the pages after them
		resultsPanel.setSize(resultsPanel.getPreferredSize());
		resultsPanel.doLayout();
		SearchResultsPanel.getScrollPane(resultsPanel).doLayout();
		resultsPanel.showResults(results);
		if (field.isShowing()) {
			popup.show(field, 0, field.getHeight());
		}
	}

	private static void addColumns(SearchResults results, String text, jcolumn.Columns row, boolean marketData, SearchContext context) {
		String list = new TagDescription(marketData ? LayoutConfigPanel.MARKET_DATA_KEY : LayoutConfigPanel.ORDER_KEY).getText();
		for (jcolumn.Column column : row) {
			String name = column.getHeaderText();
			ColumnPanelLocator locator = new ColumnPanelLocator(column, marketData);
			if (name != null && name.toLowerCase().contains(text.toLowerCase()) && locator.isAvailable(context)) {
				results.add(new SearchResult(LocalGroup.PRIMARY, name + " (" + list + ")", locator));
			}
		}
	}

	/** The tables in the container's tree. */
	private static List<javax.swing.JTable> tables(java.awt.Container container) {
		List<javax.swing.JTable> found = new ArrayList<javax.swing.JTable>();
		for (java.awt.Component c : container.getComponents()) {
			if (c instanceof javax.swing.JTable) {
				found.add((javax.swing.JTable) c);
			} else if (c instanceof java.awt.Container) {
				found.addAll(tables((java.awt.Container) c));
			}
		}
		return found;
	}

	/** The nodes of the configuration's tree with a page, whose title holds the text, ignoring case. */
	private static List<ConfigurationNode> settingsMatching(String text) {
		List<ConfigurationNode> found = new ArrayList<ConfigurationNode>();
		java.util.Deque<ConfigurationNode> pending = new java.util.ArrayDeque<ConfigurationNode>();
		pending.push(ClientApp.getInstance().getConfigurator().findByKey(MainConfiguration.ROOT_TAG));
		while (!pending.isEmpty()) {
			ConfigurationNode node = pending.pop();
			if (node.getParent() != null && node.getTitle() != null && node.getTitle().toLowerCase().contains(text.toLowerCase())) {
				found.add(node);
			}
			for (int i = node.getChildCount() - 1; i >= 0; i--) {
				pending.push((ConfigurationNode) node.getChildAt(i));
			}
		}
		return found;
	}

	private final SearchTextField textField;
	private final SearchFilterField filterField;
	private final JPopupMenu popup = new JPopupMenu();
	private final SearchResultsPanel resultsPanel = new SearchResultsPanel();
	/** The group of the configuration's pages, listed after the windows. */
	private static final LocalGroup SETTINGS = new LocalGroup(TagType.SETTINGS.text(), null,
			new SearchSource("Settings", TagType.SETTINGS.text()));
	/** The group of the open account window's values. */
	private static final LocalGroup ACCOUNT = new LocalGroup(TagType.ACCOUNT.text(), null,
			new SearchSource("Account", TagType.ACCOUNT.text()));
	/** The group of the main window's hotkeys, listed last. */
	private static final LocalGroup HOTKEYS = new LocalGroup(TagType.HOTKEYS.text(), null,
			new SearchSource("Hotkeys", TagType.HOTKEYS.text()));
}
