package jclient;

import javax.swing.JFrame;

import pelbetec.HotkeyHandlerLocator;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionProviderLocator;

import trader.common.hotkey.HotkeyHandler;
import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The application's main frame: the fallback owner of dialogs and hotkey pages, and the tab book
 * of the main window, whose active tab serves its hotkeys and selection. ClientApp hands it out
 * through getMainFrame() and its other names.
 */
public class MainFrame extends TabEvent implements HotkeyHandlerLocator, SelectionProviderLocator, AppFrame
{
	private volatile boolean layoutShown;
	/** Set after the frame's own construction, which reads the layout while this is still null. */
	private final feature.mainwin.MainWindowLayout mainLayout = new feature.mainwin.MainWindowLayout();

	public MainFrame(String title) {
		super(ClientApp.getInstance(), null);
		setTitle(title);
	}

	/**
	 * The hotkeys of the main window: the application's.
	 */
	public HotkeyManager getHotkeyManager() {
		ClientApp app = ClientApp.getInstance();
		return app != null ? app.getHotkeyManager() : new HotkeyManager();
	}

	/** The application whose settings the main window shows and keeps. */
	public ClientApp settings() {
		return ClientApp.getInstance();
	}

	/** The hotkeys of the main window, which popup menus register their items' keys with. */
	public HotkeyManager hotkeys() {
		return getHotkeyManager();
	}

	// whether the main window's panels are shown, as the top-level menu's panels item sets it
	private final veldaren.ToggleState panels = new veldaren.ToggleState();

	public veldaren.ToggleState panels() {
		return panels;
	}

	/**
	 * Whether the layout of the main window's panels is shown for editing.
	 */
	public boolean isLayoutShown() {
		return layoutShown;
	}

	public void setLayoutShown(boolean layoutShown) {
		this.layoutShown = layoutShown;
	}

	/**
	 * The main window's layout: its main panel and that panel's zoom. The frame's components are
	 * laid out by the layout manager that Swing installed.
	 */
	@Override
	public feature.mainwin.MainWindowLayout getLayout() {
		return mainLayout;
	}

	public JFrame getFrame() {
		return this;
	}

	/** The hotkeys pressed in the main window go to its active tab's handler. */
	@Override
	public HotkeyHandler getHotkeyHandler() {
		Tabable tab = getActiveTab();
		return tab == null ? HotkeyHandler.DEFAULT : tab.getHotkeyHandler();
	}

	/** The selection of the main window is its active tab's. */
	@Override
	public SelectionProvider getSelectionProvider() {
		Tabable tab = getActiveTab();
		return tab == null ? SelectionProvider.NONE : tab;
	}
	// the layouts that the tables' column menus change: one for the main frame
	private final TableLayoutManager tableLayoutManager = new TableLayoutManager();

	/** Hands out the layouts that column changes apply to (a table's own or the global one). */
	public TableLayoutManager layoutManager() {
		return tableLayoutManager;
	}

	// what the menus read of the main window
	/** The layouts the window's tables load: those the settings keep. */
	public jcolumn.ArLayout getLayoutStore() {
		return ClientApp.getInstance().getLayouts();
	}

	/** The session of the logged-in user: the features its login granted. */
	public jfix.SessionService getSession() {
		return ClientApp.getInstance().getSessionService();
	}

	public TradingPermissions getPermissions() {
		return ClientApp.getInstance().getPermissions();
	}

	/** True when the workspace runs in another mode than the full workstation's. */
	public boolean isPortalMode() {
		trader.workspace.Workspace workspace = ClientApp.getInstance().getSettings().getWorkspaces().hasCurrentWorkspaceLoaded() ? ClientApp.getInstance().getWorkspace() : null;
		return workspace != null && !workspace.isTwsMode();
	}

	/** True when the main window's tab book has a page of positions. */
	public boolean hasPositionsView() {
		trader.tab.TabHost host = ClientApp.getInstance().lookup(trader.tab.TabHost.class);
		return host != null && host.positionModel() != null;
	}

	/** Shows the market rule of the contract selected in the main window. */
	public void onShowMarketRule() {
		Instrument2 contract = ClientApp.getInstance().getTabManager().getCurrentInstrument();
		if (contract == null) {
			jutils.Log.showInfo(getFrame(), "Select a contract first");
			return;
		}
		jmarketrules.MarketRules rules = contract.getMarketRules();
		jutils.Log.showInfo(getFrame(), contract.getSymbol() + ": " + (rules == null ? "no market rule"
				: "market rule " + rules.getId() + ", minimal tick " + rules.getMinTick() + ", magnifier " + rules.getMagnifier()));
	}

	/** Shows, at the component, the news sources that news rows are made from, with their state. */
	public void onCreateNewsRow(java.awt.Component parent) {
		jutils.Log.showInfo(parent, ClientApp.getInstance().getNewsManager().getDiagnostics().getDetails());
	}

	private final jutils.PropertyObservers<Object, Instrument2[]> secDefObservers = new jutils.PropertyObservers<Object, Instrument2[]>();

	/** Told of the security definitions that the pages' batches bring in (under the null property). */
	public jutils.PropertyObservers<Object, Instrument2[]> getSecDefObservers() {
		return secDefObservers;
	}

	/** Binds the keys that the user presses to windows: the session's hotkey manager. */
	public HotkeyManager getHotkeyAssigner() {
		return ClientApp.getInstance().getHotkeyManager();
	}

	/** The trading pages: the page on show and the contract selected on it. */
	public trader.tab.TradeTab getTradeTab() {
		return new trader.tab.TradeTab(ClientApp.getInstance().getTabManager());
	}

	private final transient DragManager dragManager = new DragManager();

	public DragManager getDragManager() {
		return dragManager;
	}

	// what the chart dialogs read of the main window
	/** The user's settings, as the dialogs opened over the main window read them. */
	public belvalio.Settings getSettings() {
		return ClientApp.instance().getSettings();
	}

	/** The contracts selected in the main window's tabs, the active tab's first, for the dialog of the given title. */
	public solleza.ContractSource getContractSource(String title) {
		java.util.List<Instrument2> contracts = new java.util.ArrayList<Instrument2>();
		java.util.List<SelectionProvider> tabs = new java.util.ArrayList<SelectionProvider>();
		tabs.add(getSelectionProvider());
		for (int i = 0; i < getTabCount(); i++) {
			if (getTab(i) != getActiveTab()) {
				tabs.add(getTab(i));
			}
		}
		for (SelectionProvider tab : tabs) {
			for (pelbetec.selection.SelectionItem item : tab.getSelections()) {
				if (item.hasContract()) {
					contracts.add(item.getContract());
				}
			}
		}
		return new solleza.ContractSource(title, contracts);
	}

	/** The locks of the portfolios that the risk navigator edits or analyses. */
	public ia.portfolio.PortfolioLockManager portfolioLockManager() {
		return ClientApp.getInstance().getServices().getPortfolioLockManager();
	}

	// (start: financial data menu) the windows that the menus' actions open
	/** Opens the windows of the settings with the desktop's, as the workspace keeps them (AppFactory.openWindows). */
	public void openWindow(belvalio.WindowsSettings settings) {
		ClientApp.getInstance().getAppFactory().openWindows(settings);
	}
}
