package trader.tab;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import belvalio.BladeTabsConfiguration;
import belvalio.BladeTabsType;
import belvalio.WindowGroup;
import feature.tabs.ContentTable;

import veldaren.plaf.blade.BladeTabsHelper;

import jclient.ClientApp;
import jclient.ClientPanel;
import jclient.ClientWindow;
import jclient.Currency;
import jclient.DesktopWindow;
import jclient.Page;
import jclient.PageHolder;

import trader.action.TagAction;
import trader.common.SettingScope;
import trader.common.StatusInfo;
import trader.common.tag.TagDescription;
import veldaren.QuoteSubscriber;

/**
 * A tab book: a window that shows its tabs on a tab strip, one of them active. Tabs are placed by
 * a {@link TabPlacement}, can be dragged to another book or out of it into a window of their own,
 * and are told when they are attached, selected and disposed. A book made for a window slot
 * takes that slot.
 */
public class TabEvent extends ClientWindow implements PageHolder, ClientPanel, DesktopWindow, Tab, ActivePage, jclient.HostFrame
{
	private static final long serialVersionUID = 1L;

	/** Counts window activations: the book activated last has the highest rank. */
	private static int activations;

	private final transient ClientApp app;
	private final transient TabList tabs = new TabList();
	private final transient List<Page> pages = new ArrayList<Page>();
	private final transient List<TabListener> tabListeners = new ArrayList<TabListener>();
	private final JPanel panel = new JPanel(new BorderLayout());
	private final JToolBar toolbar = new JToolBar();
	private final TabStrip tabStrip = new TabStrip();
	private final transient TabsUI tabsUI = new TabsUI();
	private final transient BookSettings tabSettings = new BookSettings();
	private final JButton settingsButton = new JButton();
	private final JButton fontButton = new JButton();
	private transient Tabable activeTab;
	private String baseTitle = "";
	private String subtitle = "";
	private int rank;
	private transient ContentTable desktop;
	private transient TabEvent ownerTab;
	private transient WindowGroup windowGroup;
	private final transient Map<TagDescription, TagAction> tagActions = new HashMap<TagDescription, TagAction>();

	public TabEvent(ClientApp app, StatusInfo status) {
		super("");
		this.app = app;
		if (status != null) {
			status.setWindow(this);
		}
		toolbar.setFloatable(false);
		toolbar.setVisible(false);
		panel.add(toolbar, BorderLayout.NORTH);
		panel.add(tabStrip, BorderLayout.CENTER);
		setContentPane(panel);
		tabStrip.setTransferHandler(new TabTransferHandler(this, TabTransferable.TAB_FLAVOR));
		tabStrip.addMouseMotionListener(new TabDragListener(this));
		tabStrip.addChangeListener(e -> onStripSelection());
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowActivated(WindowEvent e) {
				rank = ++activations;
			}
		});
	}

	/** Whether the book's orders are on: the application's trading mode, as the top-level menu's orders item shows and switches it. */
	public veldaren.ToggleState orderBar() {
		return ClientApp.getInstance().getTradingMode();
	}

	/** The live list of the book's tabs, in strip order. */
	public TabList getTabs() {
		return tabs;
	}

	public Tabable getTab(int index) {
		return tabs.get(index);
	}

	public int getTabCount() {
		return tabs.size();
	}

	/** The selected tab, or null while the book has none. */
	public Tabable getActiveTab() {
		return activeTab;
	}

	/** The book's state for the order wizard: its active tab's selection (getState is the frame's). */
	public belvalio.TabState getTabState() {
		return new belvalio.TabState(this);
	}

	public Tabable getSelectedTab() {
		return activeTab;
	}

	public Tabable getTabable() {
		return activeTab;
	}

	/** Selects the tab; a tab of another book is ignored. */
	public void selectTab(Tabable tab) {
		int index = tabs.indexOf(tab);
		if (index >= 0) {
			tabStrip.setSelectedIndex(index);
		}
	}

	/** Selects the tab whose page shows the component; a component on no page of this book is ignored. */
	public void selectTab(Component component) {
		for (int i = 0; i < tabStrip.getTabCount(); i++) {
			if (SwingUtilities.isDescendingFrom(component, tabStrip.getComponentAt(i))) {
				selectTab(tabs.get(i));
				return;
			}
		}
	}

	public void setTabable(Tabable tab) {
		selectTab(tab);
	}

	/** Whether the tab is one of this book's. */
	public boolean isFor(Tabable tab) {
		return tabs.contains(tab);
	}

	/** Whether the tab strip shows the blade tabs of the type, or a tab of the book is among them. */
	public boolean hasBladeTabs(BladeTabsType type) {
		BladeTabsConfiguration blades = BladeTabsHelper.getConfiguration(tabStrip);
		if (blades != null && blades.getType() == type) {
			return true;
		}
		for (Tabable tab : tabs) {
			if (tab.isVisibleFor(type)) {
				return true;
			}
		}
		return false;
	}

	/** Whether a tab dragged from another book may be dropped here. */
	public boolean acceptsTab(Tabable tab) {
		return tab != null && tab.isTransferable() && !tabs.contains(tab);
	}

	/** Whether a tab of the book (or the content of one) is of the given class. */
	public boolean hasContent(Class<?> type) {
		for (Tabable tab : tabs) {
			if (type.isInstance(tab) || type.isInstance(tab.getContent())) {
				return true;
			}
		}
		return false;
	}

	/** The first tab of the given class that the filter accepts, or null. */
	public <T extends Tabable> T findTab(Class<T> type, TabFilter filter) {
		for (Tabable tab : tabs) {
			if (type.isInstance(tab) && filter.accepts(tab)) {
				return type.cast(tab);
			}
		}
		return null;
	}

	/** Adds the tab at the index the placement gives; the first tab of a book is selected. */
	public void addTabable(Tabable tab, TabPlacement placement) {
		insertAt(tab, placement.place(this, tab, -1));
	}

	public void addTab(Tabable tab, TabPlacement placement) {
		addTabable(tab, placement);
	}

	/** Adds a tab that stands for a window of its own, such as the SLB window. */
	public void addWindow(Tabable tab, TabPlacement placement) {
		addTabable(tab, placement);
	}

	/** Adds a tab dropped from another book at the drop point, and selects it. */
	public void insertTab(Tabable tab, JComponent dropTarget, Point location) {
		insertAt(tab, dropIndex(dropTarget, location));
		selectTab(tab);
	}

	/** Moves one of the book's tabs to the drop point. */
	public void moveTab(Tabable tab, JComponent dropTarget, Point location) {
		int from = tabs.indexOf(tab);
		if (from < 0) {
			return;
		}
		int to = dropIndex(dropTarget, location);
		if (to == from) {
			return;
		}
		boolean selected = tab == activeTab;
		tabs.remove(tab);
		tabStrip.removeTabAt(from);
		if (to > from) {
			to--;
		}
		to = Math.min(to, tabs.size());
		tabs.insert(to, tab);
		tabStrip.insertTab(tab.getTitle(), null, new JPanel(new BorderLayout()), tab.getTooltip(), to);
		fillPage(to, tab);
		if (selected) {
			tabStrip.setSelectedIndex(to);
		}
	}

	/** Removes the tab; the window closes with its last tab. */
	public void removeTab(Tabable tab) {
		int index = tabs.indexOf(tab);
		if (index < 0) {
			return;
		}
		tabs.remove(tab);
		if (tab == activeTab) {
			tab.setActive(false);
			activeTab = null;
		}
		tabStrip.removeTabAt(index);
		tab.onDetach(this);
		tab.onTabableRemoved();
	}

	/** Takes the tab out of the book into a window of its own. */
	public void detachTab(Tabable tab) {
		if (!tabs.contains(tab) || tabs.size() < 2) {
			return;
		}
		removeTab(tab);
		TabEvent window = new TabEvent(app, new StatusInfo(0));
		// The window is owned by the book it was detached from.
		window.ownerTab = this;
		window.setTitle(tab.getTitle());
		window.addTabable(tab, TabPlacement.appendAtEnd);
		window.setSize(getSize());
		window.setLocation(getX() + 30, getY() + 30);
		window.setVisible(true);
	}

	/** A tab of this book was dropped on another book, which holds it now. */
	public void onTabExported(Tabable tab) {
		removeTab(tab);
		if (tabs.size() == 0) {
			dispose();
		}
	}

	/** Starts dragging the active tab when the mouse drags on the tab strip. */
	public void onMouseDragged(MouseEvent e) {
		TransferHandler handler = tabStrip.getTransferHandler();
		if (handler != null && activeTab != null) {
			handler.exportAsDrag(tabStrip, e, TransferHandler.MOVE);
		}
	}

	/** Shows each tab's title and tooltip again, then refreshes the book. */
	public void refreshTabs() {
		for (int i = 0; i < tabs.size(); i++) {
			Tabable tab = tabs.get(i);
			tabStrip.setTitleAt(i, tab.getTitle());
			tabStrip.setToolTipTextAt(i, tab.getTooltip());
		}
		SwingUtilities.invokeLater(new PageRefresher(this));
	}

	/** Refreshes the active tab and repaints the book. */
	public void refresh() {
		if (activeTab != null && activeTab.isRefreshable()) {
			activeTab.refresh();
		}
		panel.repaint();
	}

	/** Tells each listener of a tab added to this book from now on. */
	public void addTabListener(TabListener listener) {
		tabListeners.add(listener);
	}

	/** The page goes into the book; its listeners are told. */
	@Override
	public void addPage(Page page) {
		if (!pages.contains(page)) {
			pages.add(page);
			page.getPageModel().firePageAdded();
		}
	}

	/** The page leaves the book: its tab is closed, and its listeners are told. */
	@Override
	public void removePage(Page page) {
		if (pages.remove(page)) {
			page.getPageModel().fireClosed();
		}
	}

	/** Whether the page was added to this book. */
	public boolean containsPage(Page page) {
		return pages.contains(page);
	}

	/**
	 * Finishes the book after a content added its tab to it: the tabs are drawn again and the tab
	 * added last is shown.
	 */
	public void complete(TabEvent book) {
		book.refreshTabs();
		if (book.getTabCount() > 0) {
			book.selectTab(book.getTab(book.getTabCount() - 1));
		}
	}

	/** Binds the tab added last to the book and shows it, as complete does. */
	public void attachTo(TabEvent book) {
		complete(book);
	}

	/** Whether a page of the book belongs to the given owner. */
	public boolean hasPageOf(Currency owner) {
		for (Page page : pages) {
			if (page.getCurrency() == owner) {
				return true;
			}
		}
		return false;
	}

	/** Whether the window is the active one and shows a tab. */
	public boolean isTabActive() {
		return isActive() && activeTab != null;
	}

	/** Whether the window must be brought up before a hotkey acts on it: it is not active or is iconified. */
	public boolean needsActivation() {
		return !isActive() || (getExtendedState() & ICONIFIED) != 0;
	}

	/** The desktop the book stands on, or null for a book on no desktop. */
	public ContentTable getDesktop() {
		return desktop;
	}

	public void setDesktop(ContentTable desktop) {
		this.desktop = desktop;
		tabs.setGroup(desktop == null ? null : feature.tabs.TabGroup.of(desktop));
	}

	/** The book that this window was detached from, or null for a book that no tab owns. */
	@Override
	public TabEvent getOwnerTab() {
		return ownerTab;
	}

	/** The role of the book among the windows of its desktop. */
	public WindowRole getWindowState() {
		if (ownerTab != null) {
			return WindowRole.SECONDARY;
		}
		return desktop != null ? WindowRole.PRIMARY : WindowRole.FLOATING;
	}

	/**
	 * The role of a book: the primary book of a desktop, a secondary one detached from another
	 * book, or one floating on no desktop.
	 */
	public enum WindowRole {
		PRIMARY,
		SECONDARY,
		FLOATING;

		public boolean isPrimary() {
			return this == PRIMARY;
		}

		public boolean isSecondary() {
			return this == SECONDARY;
		}
	}

	/** The settings of the book's tabs: where the tab strip stands and how it lays out its tabs. */
	public trader.common.TabSettings getTabSettings() {
		return tabSettings;
	}

	/** Whether the book stands on a desktop, docked in a frame of it. */
	public boolean isDocked() {
		return desktop != null;
	}

	/** The frame that shows the book: its desktop's frame while docked, else its own window. */
	public DockFrame getDockFrame() {
		return new DockFrame();
	}

	/** The desktop frame the book is docked in, or null for a book on no desktop. */
	public DockFrame getDesktopFrame() {
		return isDocked() ? getDockFrame() : null;
	}

	/** The tab strip and the blade configuration it shows. */
	public TabsUI getTabsUI() {
		return tabsUI;
	}

	/** Whether the tab strip is not shown, so that only the active tab can be dragged. */
	public boolean isTabStripHidden() {
		return !tabStrip.isVisible();
	}

	/** The window group the book was opened in; null for none. */
	public WindowGroup getWindowGroup() {
		return windowGroup;
	}

	public void setWindowGroup(WindowGroup windowGroup) {
		this.windowGroup = windowGroup;
	}

	public void setGroup(WindowGroup windowGroup) {
		setWindowGroup(windowGroup);
	}

	public WindowGroup getGroup() {
		return getWindowGroup();
	}

	/** The fonts that the book's tiles follow. */
	public feature.font.FontManager getFontManager() {
		return app.getFontManager();
	}

	/** The orders the book's tiles look orders up in: the session's. */
	public jclient.OrdersManager getOrderBook() {
		return app.getOrdersManager();
	}

	/** Adds a tile (a tab of a desktop window) at the placement. */
	public void addTile(Tabable tile, TabPlacement placement) {
		addTabable(tile, placement);
	}

	/** Selects the tile that shows the view. */
	public void selectTile(TabContent view) {
		for (int i = 0; i < tabs.size(); i++) {
			if (tabs.get(i).getView() == view) {
				selectTab(tabs.get(i));
				return;
			}
		}
	}

	/** Lays the window's tiles out again. */
	public void layoutTiles() {
		getContentPane().validate();
		getContentPane().repaint();
	}

	/** Higher for the book activated more recently; 0 for one never activated. */
	public int getRank() {
		return rank;
	}

	@Override
	public void setTitle(String title) {
		baseTitle = title == null ? "" : title;
		showTitle();
	}

	/** Places the book over the window that it was opened from, where that is a component. */
	public void setTarget(Object target) {
		if (target instanceof java.awt.Component) {
			setLocationRelativeTo((java.awt.Component) target);
		}
	}

	/** Shown after the title; an empty subtitle shows the title alone. */
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle == null ? "" : subtitle;
		showTitle();
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void addToolbarComponent(JComponent component) {
		toolbar.add(component);
		toolbar.setVisible(true);
		toolbar.revalidate();
	}

	/** Shows a button on the toolbar that opens the window's settings; null takes it away. */
	public void setSettingsAction(Action action) {
		showAction(settingsButton, action);
	}

	/** Shows a button on the toolbar that opens the window's font settings; null takes it away. */
	public void setFontAction(Action action) {
		showAction(fontButton, action);
	}

	public void setFontSetting(Action action) {
		setFontAction(action);
	}

	/** Makes the action run for its menu tag while this window is the current one. */
	public void putAction(TagAction action) {
		tagActions.put(action.getKey(), action);
	}

	/** The action this window runs for the menu tag; null for none. */
	public TagAction actionFor(TagDescription tag) {
		return tagActions.get(tag);
	}

	/** The panel that holds the toolbar and the tab strip. */
	public JPanel getPanel() {
		return panel;
	}

	public JComponent getTabsComponent() {
		return tabStrip;
	}

	/** Disposes each tab with the window. */
	@Override
	public void dispose() {
		Tabable[] all = new Tabable[tabs.size()];
		for (int i = 0; i < all.length; i++) {
			all[i] = tabs.get(i);
		}
		for (Tabable tab : all) {
			removeTab(tab);
			tab.dispose(this);
		}
		super.dispose();
	}

	private void showAction(JButton button, Action action) {
		button.setAction(action);
		if (button.getParent() == null) {
			addToolbarComponent(button);
		}
		button.setVisible(action != null);
	}

	private void insertAt(Tabable tab, int index) {
		if (tabs.contains(tab)) {
			return;
		}
		index = index < 0 || index > tabs.size() ? tabs.size() : index;
		tabs.insert(index, tab);
		tabStrip.insertTab(tab.getTitle(), null, new JPanel(new BorderLayout()), tab.getTooltip(), index);
		fillPage(index, tab);
		tab.onAttach(this);
		for (TabListener listener : new ArrayList<TabListener>(tabListeners)) {
			listener.onTab(tab);
		}
		if (activeTab == null) {
			tabStrip.setSelectedIndex(index);
			onStripSelection();
		}
	}

	/** The tab's page on the strip shows the tab's toolbar over its view. */
	private void fillPage(int index, Tabable tab) {
		JComponent page = (JComponent) tabStrip.getComponentAt(index);
		JToolBar tabToolbar = tab.getToolBar();
		if (tabToolbar != null) {
			page.add(tabToolbar, BorderLayout.NORTH);
		}
		TabContent view = tab.getView();
		if (view != null) {
			JPanel content = new JPanel();
			content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
			for (Component component : view.getExtraComponents()) {
				content.add(component);
			}
			page.add(content, BorderLayout.CENTER);
		}
	}

	private int dropIndex(JComponent dropTarget, Point location) {
		if (location == null) {
			return tabs.size();
		}
		Point p = dropTarget == null || dropTarget == tabStrip ? location
				: SwingUtilities.convertPoint(dropTarget, location, tabStrip);
		int index = tabStrip.indexAtLocation(p.x, p.y);
		return index < 0 ? tabs.size() : index;
	}

	private void onStripSelection() {
		int index = tabStrip.getSelectedIndex();
		Tabable selected = index >= 0 && index < tabs.size() ? tabs.get(index) : null;
		if (selected == activeTab) {
			return;
		}
		if (activeTab != null) {
			activeTab.setActive(false);
		}
		activeTab = selected;
		if (selected != null) {
			selected.setActive(true);
			selected.onSelected();
		}
	}

	private void showTitle() {
		super.setTitle(subtitle.isEmpty() ? baseTitle : baseTitle + " - " + subtitle);
	}

	/** The strip that shows one tab a book's tab. */
	public static class TabStrip extends JTabbedPane {
		private static final long serialVersionUID = 1L;

		/** The index of the tab at the point (in strip coordinates), or -1 for none. */
		public int tabIndexAt(Component c, Point p) {
			return indexAtLocation(p.x, p.y);
		}
	}

	/** The tab strip of a book and the blade configuration that it shows. */
	public class TabsUI {
		public TabStrip getTabStrip() {
			return tabStrip;
		}

		/**
		 * The blade configuration of the strip with its current placement, layout and active index,
		 * or null for a strip that has none.
		 */
		public BladeTabsConfiguration getConfiguration() {
			BladeTabsConfiguration saved = BladeTabsHelper.getConfiguration(tabStrip);
			if (saved == null) {
				return null;
			}
			BladeTabsConfiguration current = new BladeTabsConfiguration(saved.getType());
			current.setTabPlacement(tabStrip.getTabPlacement());
			current.setTabLayout(tabStrip.getTabLayoutPolicy());
			current.setActiveIndex(tabStrip.getSelectedIndex());
			current.setTabCount(tabStrip.getTabCount());
			return current;
		}
	}

	/** The frame that shows a book: restored when iconified, brought to the front. */
	public class DockFrame {
		public void restore() {
			int state = getExtendedState();
			if ((state & ICONIFIED) != 0) {
				setExtendedState(state & ~ICONIFIED);
			}
		}

		public void toFront() {
			TabEvent.this.toFront();
		}

		public DockSettings getDockSettings() {
			return new DockSettings();
		}
	}

	/** How a docked book sits on its desktop. */
	public class DockSettings {
		/** A desktop that cannot be closed keeps its books: they are fixed on it. */
		public boolean isFixed() {
			return desktop != null && desktop.getSettings() != null && !desktop.getSettings().isClosable();
		}
	}

	/** Where a book's tab strip stands and how it lays its tabs out; applied to the strip. */
	public class BookSettings extends TabSettings {
		private int placement = JTabbedPane.TOP;
		private int layout = JTabbedPane.SCROLL_TAB_LAYOUT;

		BookSettings() {
			super(TabEvent.this, SettingScope.DEFAULT);
		}

		public void setPlacement(int placement) {
			this.placement = placement;
		}

		public void setLayout(int layout) {
			this.layout = layout;
		}

		@Override
		public void reset() {
			placement = JTabbedPane.TOP;
			layout = JTabbedPane.SCROLL_TAB_LAYOUT;
		}

		@Override
		public void apply() {
			tabStrip.setTabPlacement(placement);
			tabStrip.setTabLayoutPolicy(layout);
		}
	}

	/** The first tab that the filter accepts, or null. */
	public Tabable findTab(TabFilter filter) {
		return findTab(Tabable.class, filter);
	}

	private final transient List<QuoteSubscriber> quoteSubscribers = new ArrayList<QuoteSubscriber>();

	/** The quote subscribers of the book's tabs. */
	public void addSubscriber(QuoteSubscriber subscriber) {
		synchronized (quoteSubscribers) {
			quoteSubscribers.add(subscriber);
		}
	}

	public List<QuoteSubscriber> getSubscribers() {
		synchronized (quoteSubscribers) {
			return new ArrayList<QuoteSubscriber>(quoteSubscribers);
		}
	}

	/** The main window of the application; this book when there is none. */
	public TabEvent mainFrame() {
		TabEvent main = ClientApp.getMainFrame();
		return main == null ? this : main;
	}

	/** What holds the book on screen: its window. */
	public Holder getHolder() {
		return new Holder();
	}

	/** The window a book stands in. */
	public class Holder {
		public java.awt.Window getWindow() {
			return TabEvent.this;
		}
	}

	/** The book's frame as the windows placed over it see it. */
	public DockView dockFrame() {
		return new DockView();
	}

	/** Where the book's frame is on screen, and the top window of what contains it. */
	public class DockView {
		public Point getLocationOnScreen() {
			return TabEvent.this.getLocationOnScreen();
		}

		public java.awt.Rectangle getBounds() {
			return TabEvent.this.getBounds();
		}

		public DockView getContainer() {
			return this;
		}

		/** The window the book's desktop is in (the main window) while docked, else the book. */
		public java.awt.Window getTopWindow() {
			return isDocked() ? mainFrame() : TabEvent.this;
		}
	}

	/** Runs the task on the event thread once the book is on screen: now if it is already. */
	public void runWhenReady(final Runnable task) {
		if (isShowing()) {
			SwingUtilities.invokeLater(task);
			return;
		}
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				removeWindowListener(this);
				task.run();
			}
		});
	}

	/** Adds a tab that stands for a page of its own, such as the SLB page, at the end. */
	public void addPage(Tabable tab) {
		addWindow(tab, TabPlacement.appendAtEnd);
	}

	/** Binds the book's tabs to the book, as a content's createTab does once it added them. */
	public void attach(TabEvent book) {
		attachTo(book);
	}

	/** The contents of the book's tabs, by class. */
	public ContentStore getContentStore() {
		return new ContentStore();
	}

	/** The contents of a book's tabs, by class. */
	public class ContentStore {
		/** The content of the first tab whose content is of the class; a new one of the class when none is. */
		public <T extends belvalio.AbstractContent> T get(Class<T> type) {
			for (Tabable tab : tabs) {
				if (type.isInstance(tab.getContent())) {
					return type.cast(tab.getContent());
				}
			}
			try {
				return type.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				jutils.Log.error("no content of " + type.getSimpleName(), e);
				return null;
			}
		}
	}

	/** (privatehk) The content the book shows: its selected tab, whose selection the hotkeys act on. */
	public Tabable getContentPanel() {
		return getSelectedTab();
	}

	// (contract search) the page the book shows: that of its active tab; null when it shows none
	public jclient.PositionModel getPositionModel() {
		Tabable tab = getActiveTab();
		return tab == null ? null : tab.getPage();
	}

	// (cross entry) the frame's state flags, its title bar and the listeners of its content
	private final transient FrameState frameState = new FrameState();
	private transient veldaren.plaf.ToolbarPanel titleBar;

	/** Shows the page in the book (the page of its cross entry tab); a page it holds already stays. */
	public void setPositionModel(jclient.PositionModel page) {
		if (page != null && !containsPage(page)) {
			addPage((Page) page);
		}
	}

	/** Lays out the book anew after its tabs or pages changed. */
	public void refreshLayout() {
		refreshTabs();
		panel.revalidate();
		panel.repaint();
	}

	public FrameState getFrameState() {
		return frameState;
	}

	/** Whether the frame is saved with the layout and opened again on start. */
	public static class FrameState {
		private boolean saved;
		private boolean restored;

		public void setFlags(boolean saved, boolean restored) {
			this.saved = saved;
			this.restored = restored;
		}

		public boolean isSaved() {
			return saved;
		}

		public boolean isRestored() {
			return restored;
		}
	}

	/** The bar above the book's toolbar that shows the title and its trailing labels; made on first use. */
	public veldaren.plaf.ToolbarPanel getTitleBar() {
		if (titleBar == null) {
			titleBar = new veldaren.plaf.ToolbarPanel(this);
			JPanel north = new JPanel(new BorderLayout());
			panel.remove(toolbar);
			north.add(titleBar, BorderLayout.NORTH);
			north.add(toolbar, BorderLayout.CENTER);
			panel.add(north, BorderLayout.NORTH);
		}
		return titleBar;
	}

	/** Tells the listener of each tab that joins the book's content from now on (addTabListener). */
	public void addContentListener(TabListener listener) {
		addTabListener(listener);
	}

	/** The sidecars docked to the tab's window, one of each kind. */
	private final feature.tabs.SidecarRegistry sidecarContainer = new feature.tabs.SidecarRegistry();

	public veldaren.sidecar.SidecarContainer getSidecarContainer() {
		return sidecarContainer;
	}
}
