package feature.search.ui;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import feature.configure.ConfigurationNode;
import feature.configure.MainConfiguration;
import feature.configure.data_holders.layout.LayoutConfigPanel;
import feature.search.SearchContext;
import feature.search.SearchListener;
import feature.search.local.locator.ColumnPanelLocator;
import feature.search.local.locator.ConfigLocatorBase;
import feature.search.local.locator.LocatorBase;
import feature.search.recorder.WindowTagRegistry;

import jclient.ClientApp;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * The search box: a search filter field around a search text field. Each text typed starts a
 * search over the windows that the search knows (WindowTagRegistry), the columns of the table on
 * show and the pages of the configuration; the matches are listed in a popup under the field, and
 * choosing one brings that window to the front, opens the columns editor at that column
 * (ColumnPanelLocator) or opens the configuration at that page. Clearing the text ends the search.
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
		popup.removeAll();
	}

	public void destroy() {
		resetSearch(textField);
		filterField.destroy();
	}

	static JPopupMenu getResultList(SearchPanel panel) {
		return panel.popup;
	}

	private void search(SearchTextField field, String text) {
		popup.setVisible(false);
		popup.removeAll();
		final SearchContext context = new SearchContext(text, SwingUtilities.getWindowAncestor(this));
		for (Map.Entry<String, LocatorBase> match : WindowTagRegistry.windowsMatching(text).entrySet()) {
			addResult(match.getKey(), match.getValue(), context);
		}
		// the columns of the table on show whose header holds the text: the columns editor opens at them
		trader.tab.TabManager tabs = ClientApp.getInstance().tabs();
		jclient.PositionModel page = tabs == null ? null : tabs.getActivePage();
		if (page != null && page.table() != null) {
			addColumns(text, page.table().columnLayout().marketDataRow(), true, context);
			addColumns(text, page.table().columnLayout().orderRow(), false, context);
		}
		// the settings: the configuration's pages whose title holds the text, opened at their page
		for (final ConfigurationNode node : settingsMatching(text)) {
			JMenuItem item = new JMenuItem(node.getTitle());
			item.addActionListener(e -> {
				if (ConfigLocatorBase.openConfigPlugin(node.getTitle(), false, resultListener) != null) {
					resultListener.onResult(1);
				}
			});
			popup.add(item);
		}
		if (popup.getComponentCount() == 0) {
			addMessage(TagType.SEARCH_NO_RESULTS.text());
		}
		if (field.isShowing()) {
			popup.show(field, 0, field.getHeight());
		}
	}

	private void addColumns(String text, jcolumn.Columns row, boolean marketData, SearchContext context) {
		String list = new TagDescription(marketData ? LayoutConfigPanel.MARKET_DATA_KEY : LayoutConfigPanel.ORDER_KEY).getText();
		for (jcolumn.Column column : row) {
			String name = column.getHeaderText();
			if (name != null && name.toLowerCase().contains(text.toLowerCase())) {
				addResult(name + " (" + list + ")", new ColumnPanelLocator(column, marketData), context);
			}
		}
	}

	private void addResult(String text, final LocatorBase target, final SearchContext context) {
		if (target.isAvailable(context)) {
			JMenuItem item = new JMenuItem(text);
			item.addActionListener(e -> target.locate(context, resultListener));
			popup.add(item);
		}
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

	private void addMessage(String message) {
		JMenuItem item = new JMenuItem(message);
		item.setEnabled(false);
		popup.add(item);
	}

	/**
	 * Hears how bringing up a chosen window went: the list closes when it worked, and shows why
	 * when it did not.
	 */
	private final SearchListener resultListener = new SearchListener() {
		@Override
		public void onResult(int count) {
			resetSearch(textField);
		}

		@Override
		public void onError(String message) {
			popup.removeAll();
			addMessage(message);
			if (textField.isShowing()) {
				popup.show(textField, 0, textField.getHeight());
			}
		}
	};

	private final SearchTextField textField;
	private final SearchFilterField filterField;
	private final JPopupMenu popup = new JPopupMenu();
}
