package trader.tab;

import feature.desktop.DesktopContainer;
import feature.desktop.DesktopFrame;
import feature.desktop.MappedLinkListener;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import belvalio.WindowsSettings;

import jclient.ClientApp;
import jclient.ClientPanel;
import jclient.ClientWindow;
import jclient.Currency;
import jclient.Instrument2;
import jclient.Page;
import jclient.PageType;
import jclient.PendingModel;
import jclient.PageHolder;
import jclient.Position;
import jclient.PositionModel;

import jfix.PendingType;

import pelbetec.HotkeyAction;

import trader.common.BookFinders;
import trader.common.RegistryBranch;
import trader.common.RegistryCursor;
import trader.common.SelectionFilter;
import trader.common.StatusInfo;
import trader.common.WindowRegistry;

/** 
 * Keeps track of the tab books and their tabs.
 */
public class TabManager extends WindowRegistry implements TabHost
{
	private final RegistryBranch rootBook = createBranch("0");
	private final ValidationIndicator validationIndicator = new ValidationIndicator();

	public RegistryBranch getRootBook()
	{
		return rootBook;
	}

	/** The registry of the open books, which the window factories search. */
	public WindowRegistry getWindowRegistry()
	{
		return this;
	}

	/** The configuration pages that show an item's details, opened by the item's key. */
	public feature.configure.ConfigurationRegistry getDetailsWindows()
	{
		return ClientApp.getInstance().getConfigurations();
	}

	/** The settings of the application's windows. */
	public belvalio.WindowsSettings getSettings()
	{
		return ClientApp.getInstance().getWindowsSettings();
	}

	/** The main window of the application, the owner of the messages shown over the tabs. */
	public jclient.MainFrame getMainWindow()
	{
		return ClientApp.getMainFrame();
	}

	/** Made once by the start, which registers it with the application. */
	public TabManager()
	{
		super(500);
		// The root branch is locked before any book is registered.
		rootBook.setLocked(true);
	}



	/**
	 * Only this lookup is synchronized on the manager; the other finds are not.
	 */
	public synchronized TabEvent findBook(
			Class<? extends Tabable> clazz, ContentKey key)
	{
		return find(new BookFinder(this, key, clazz));
	}



	public void addTab(TabListener listener)
	{
		find(new TabListenerAdder(this, listener));
	}


    /**
     * Returns the first accepted tab of the book the search yields. Returns null when no book is
     * found or none of its tabs is accepted.
     */
    public Tabable findTab(final TabFilter filter)
    {
        PageHolder result = find(new TabSearch(this, filter));

        if (result != null)
        {
            return findTabIn(filter, result);
        }
        return null;
    }

    private static Tabable findTabIn(final TabFilter filter, PageHolder nodeIter)
    {
        Tabable result = null;
        // The holder must be a TabEvent; any other type throws ClassCastException.
        final TabList tabs = ((TabEvent) nodeIter).getTabs();
        for (int i = 0; i < tabs.size(); i++)
        {
            if (filter.accepts(tabs.get(i)))
            {
                result = tabs.get(i);
                break;
            }
        }
        return result;
    }


	/** The tab of any book that shows the page; null when no tab shows it. */
	public Tabable getTab(final PositionModel page)
	{
		return findInBooks(tab -> tab.getPage() == page);
	}

	/** The open portfolio page, null when none is open; every placement shares the one page. */
	public portfolio.PortfolioManager find(final boolean main, final TabPlacement placement)
	{
		PositionModel page = getPageFor(PageType.PORTFOLIO);
		return page instanceof portfolio.PortfolioManager ? (portfolio.PortfolioManager) page : null;
	}

	/** As getTab. */
	public Tabable findTabable(final PositionModel page)
	{
		return getTab(page);
	}

	/** The open page of that kind (the portfolio page), null when none is open. */
	public PositionModel getPageFor(final PageType type)
	{
		Tabable tab = findInBooks(t -> type == PageType.PORTFOLIO && t.getContent() instanceof belvalio.PortfolioContent);
		return tab == null ? null : tab.getPage();
	}

	/** The open pending page that lists that kind of pending items, null when none is open. */
	public PendingModel getPendingModel(final PendingType type)
	{
		Tabable tab = findInBooks(t -> t.getPage() instanceof PendingModel && ((PendingModel) t.getPage()).getPendingType() == type);
		return tab == null ? null : (PendingModel) tab.getPage();
	}

	private Tabable findInBooks(final TabFilter filter)
	{
		return find(window -> window instanceof TabEvent ? findTabIn(filter, (TabEvent) window) : null);
	}

	public Tabable findTabForPage(Page page)
	{
		return find(new PageTabFinder(this, page));
	}



	public TabEvent findBookForPage(final Page page)
	{
		return find(new PageBookFinder(this, page));
	}

	public TabEvent getActiveBook()
	{
		return find(BookFinders.ACTIVE);
	}

	public TabEvent getCurrentEvent()
	{
		return getActiveBook();
	}

	/**
	 * When no book is active, falls back to the active container of the component's desktop frame.
	 * Returns null when there is no frame, no active container, or content that is not a tab book.
	 */
	public Tabable getTabForComponent(Component component)
	{
		TabEvent activeTabBook = getActiveBook();
		if (activeTabBook == null)
		{
			DesktopFrame rootPane = (DesktopFrame) HotkeyAction
					.findAncestor(
							DesktopFrame.class,
							component);
			if (rootPane == null)
				return null;

			DesktopContainer treePathContainer = rootPane.getDesktop().getActiveContainer();
			if (treePathContainer == null)
				return null;
			MappedLinkListener imageContainer = treePathContainer.getContent();

			if (imageContainer instanceof TabEvent)
			{
				activeTabBook = (TabEvent) treePathContainer.getContent();
			} else
			{
				return null;
			}

		}

		return activeTabBook.getActiveTab();
	}


	/** The queries over the blotter tabs of the books. */
	public OrderQuery getTrades()
	{
		return new OrderQuery(this);
	}

	public TabEvent currentTab()
	{
		return getActiveBook();
	}

	public PositionModel positionModel()
	{
		TabEvent book = getActiveBook();
		// while another frame (the simulation frame) is active, the page on show is the one of the book activated last
		RegistryCursor cursor = book == null && java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow() instanceof java.awt.Frame ? entries() : null;
		while (cursor != null && cursor.hasNext())
		{
			Object window = cursor.next().getValue();
			if (window instanceof TabEvent && ((TabEvent) window).isShowing() && ((TabEvent) window).getRank() > (book == null ? 0 : book.getRank()))
				book = (TabEvent) window;
		}
		Tabable tab = book == null ? null : book.getActiveTab();
		return tab == null ? null : tab.getPage();
	}

	/** The page on show: the active tab's page, as positionModel gives it. */
	public PositionModel getCurrent()
	{
		return positionModel();
	}

	public PositionModel current()
	{
		return positionModel();
	}

	/** The first selected row of the current page. */
	public Position position()
	{
		PositionModel model = positionModel();
		Position[] selected = model == null ? null : model.selectedPositions();
		return selected == null || selected.length == 0 ? null : selected[0];
	}

	/** The instrument of the current page's first selected row, or null when no row is selected. */
	public Instrument2 getCurrentInstrument()
	{
		Position selected = position();
		return selected == null ? null : selected.getInstrument();
	}

	public void onPendingPage()
	{
		TabEvent book = getActiveBook();
		Tabable tab = book == null ? null : book.getActiveTab();
		if (tab != null)
			tab.refresh();
	}

	public void addPage(Page page)
	{
		// A page that is in no book is ignored, here and in removePage.
		TabEvent tabBook = findBookForPage(page);

		if (tabBook == null)
			return;
		else
		{
			tabBook.addPage(page);
		}
	}

	/**
	 * Shows the tab book that holds the page.
	 * 
	 * @param page
	 *            The page to show.
	 */
	public void showPage(Page page)
	{
		TabEvent tabBook = findBookForPage(page);
		if (tabBook != null)
		{
			// A hidden book is shown before it is brought to the front.
			if (!tabBook.isVisible())
			{
				tabBook.setVisible(true);
			}
			tabBook.toFront();
		}

	}

	/**
	 * Remove the page from the tab book if present.
	 * 
	 * @param page
	 *            The page to remove
	 */
	public void removePage(Page page)
	{
		TabEvent tabBook = findBookForPage(page);

		if (tabBook == null)
			return;
		else
		{
			tabBook.removePage(page);
		}
	}

	/**
	 * Opens the tab in a book of its own, registered here until it is closed, and placed over the
	 * frame of the host (the main frame for none). The listener is told once the tab is attached.
	 */
	public TabEvent openTab(final Tabable tab, final TabOpenListener listener, final TabWindowHost host)
	{
		return openTab(tab, listener, host, null);
	}

	/**
	 * Opens the tab as above, or at the bounds where they are given: the book takes their place
	 * before it has a window on the display, so no report of the display's can name another place.
	 */
	public TabEvent openTab(final Tabable tab, final TabOpenListener listener, final TabWindowHost host, final java.awt.Rectangle bounds)
	{
		final TabEvent book = new TabEvent(ClientApp.getInstance(), new StatusInfo(0));
		if (bounds != null)
		{
			book.setLocation(bounds.getLocation());
		}
		final String key = "book" + System.identityHashCode(book);
		book.setTitle(tab.getTitle());
		book.addTabable(tab, TabPlacement.appendAtEnd);
		book.pack();
		rootBook.put(key, book);
		book.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosed(WindowEvent e)
			{
				rootBook.remove(key);
			}
		});
		if (bounds != null)
		{
			book.setSize(bounds.getSize());
		}
		else
		{
			(host == null ? TabWindowHost.DEFAULT : host).placeWindow(book, true);
		}
		book.setVisible(true);
		if (listener != null)
		{
			listener.onTabAttached(tab);
		}
		return book;
	}

	/**
	 * Opens the tab in a book of its own at the given size, over the tab host of the selection
	 * (the main frame for none). The listener is told once the tab is attached.
	 */
	public TabEvent openTab(final Tabable tab, final java.awt.Dimension size, final TabListener listener,
			final pelbetec.selection.SelectionUtil selection)
	{
		final TabEvent book = openTab(tab, listener == null ? null : new TabOpenListener()
		{
			@Override
			public void onTabAttached(Tabable source)
			{
				listener.onTab(source);
			}

			@Override
			public void onTitleChanged(String title)
			{
				listener.tagChanged(title);
			}
		}, selection == null ? null : selection.getTabs());
		if (size != null)
		{
			book.setSize(size);
		}
		return book;
	}

	/** Brings up the books that must be activated before a hotkey acts on them. */
	/**
	 * Shows the window registered under the name and brings it to the front.
	 *
	 * @param data what the window shows; a registered window holds it already
	 * @return the window, or null when none is registered under the name
	 */
	public Object open(final String name, final Object data)
	{
		for (RegistryCursor cursor = entries(); cursor.hasNext();) {
			java.util.Map.Entry<String, Object> entry = cursor.next();
			if (entry.getKey().equals(name)) {
				Object window = entry.getValue();
				if (window instanceof java.awt.Window) {
					((java.awt.Window) window).setVisible(true);
					((java.awt.Window) window).toFront();
				}
				return window;
			}
		}
		// a predefined tab opens in the main window, and joins the workspace's windows
		jclient.MainFrame main = getMainWindow();
		trader.workspace.Workspace workspace = main == null ? null : ClientApp.getInstance().getWorkspace();
		if (workspace != null && feature.tabs.PredefinedDesktopTabsLoader.getInstance().open(name, main, workspace.getWindowsSettings()))
		{
			return main;
		}
		jutils.Log.info("No window registered as " + name); // $NON-NLS-1$
		return null;
	}

	public Activator getActivator()
	{
		return new Activator();
	}

	/** Opens the book panels that the tasks of the book windows bring up. */
	public Launcher getLauncher()
	{
		return new Launcher();
	}

	/** The open tab books, looked through with a filter or handed one by one to a visitor. */
	public Windows getWindows()
	{
		return new Windows(this);
	}

	/** Closes the window; a tab book leaves the registry as it closes. Nothing for no window. */
	public void close(final java.awt.Window window)
	{
		if (window != null)
		{
			window.dispose();
		}
	}

	/** Whether the main window shows that the allocations fail their validation. */
	public ValidationIndicator getValidationIndicator()
	{
		return validationIndicator;
	}

	public void closeAll()
	{
		find(new CloseAllTask(this));

	}

	public void showOwner(Currency currency, final boolean permanent)
	{
		find(new ShowOwnerTask(this, currency, permanent));
	}

	public void hideOwner(Currency currency, boolean exceptHidden)
	{
		find(new HideOwnerTask(this, currency, exceptHidden));
	}

	public void refresh()
	{
		find(new RefreshTask(this));

	}

	public void saveAll()
	{
		find(new SaveAllTask(this));
	}

	/**
	 * Return the tab book the tab is in.
	 * 
	 * @param tab
	 *            The tab to look for
	 * @return The tab book that contains the tab.
	 */
	public TabEvent findBookForTab(final Tabable tab)
	{
		return find(new TabBookFinder(this, tab));
	}

	/** The book that shows the tab: the window lookup of the application's window manager. */
	public TabEvent findWindow(final Tabable tab)
	{
		return findBookForTab(tab);
	}

	/** The windows of the workspace's predefined tabs that the main window shows in no tab yet restore their tabs there, with the flags. */
	public void restoreWindows(final int flags)
	{
		jclient.MainFrame main = getMainWindow();
		trader.workspace.Workspace workspace = main == null ? null : ClientApp.getInstance().getWorkspace();
		if (workspace != null && workspace.getWindowsSettings() != null)
		{
			feature.tabs.PredefinedDesktopTabsLoader.restoreTabs(main, workspace.getWindowsSettings(), flags);
		}
	}

	/** Brings the windows settings to the current layout (defaults for a mode other than 0), then restores the open books with the mode. */
	public void applyLayout(final int mode, final WindowsSettings settings)
	{
		if (settings != null)
		{
			settings.applyLayout(mode != 0);
		}
		restoreWindows(mode);
	}

	public void reset()
	{
		find(new ResetTask(this));
	}



	/**
	 * Unlike findTab, this scans every registered book and collects all accepted tabs in registry
	 * and tab order. Every entry value must be a TabEvent. The result is an empty array when
	 * nothing matches.
	 */
	public Tabable[] findTabs(final TabFilter filter)
	{
		final ArrayList<Tabable> result = new ArrayList<>();
		for (RegistryCursor iter = entries(); iter.hasNext();)
		{

			TabEvent tabBook = (TabEvent) iter.next().getValue();
			final TabList tabs = tabBook.getTabs();
			for (int i = 0; i < tabs.size(); i++)
			{
				final Tabable tab = tabs.get(i);
				if (filter.accepts(tab))
					result.add(tab);

			}
		}
		return result.toArray(new Tabable[0]);

	}

	/**
	 * Lets the finders in this package reuse the first-match scan of one book.
	 */
	static Tabable matchTab(final TabFilter filter, PageHolder nodeIter)
	{
	    return findTabIn(filter, nodeIter);

	}



	/** The tab books of a manager, as a filter picks them or a visitor goes through them. */
	public static class Windows
	{
		private final TabManager manager;

		Windows(TabManager manager)
		{
			this.manager = manager;
		}

		/** The first book that the filter accepts, or null. */
		public ClientWindow find(final SelectionFilter filter)
		{
			return manager.find(window -> window instanceof TabEvent && filter.accept((ClientWindow) window)
					? (ClientWindow) window : null);
		}

		/** Hands every book to the filter as the panel holder that it is, whatever it answers. */
		public void visit(final SelectionFilter filter)
		{
			manager.find(window -> {
				if (window instanceof TabEvent)
				{
					filter.accept((ClientPanel) window);
				}
				return null;
			});
		}

		/** Hands every book to the visitor, whatever it answers. */
		public void visit(final WindowRegistry.Finder<?> visitor)
		{
			manager.find(window -> {
				if (window instanceof TabEvent)
				{
					visitor.find(window);
				}
				return null;
			});
		}
	}

	/** Brings tab books up: shown, restored from an icon and, when asked, in front. */
	public static class Activator
	{
		/**
		 * Activates the book and shows the others with it; only the book is brought to the front,
		 * and only when asked. Returns the book.
		 */
		public TabEvent activate(TabEvent book, boolean toFront, TabEvent[] others)
		{
			for (TabEvent other : others)
			{
				show(other);
			}
			show(book);
			if (toFront)
			{
				book.toFront();
			}
			return book;
		}

		private static void show(TabEvent book)
		{
			if (!book.isVisible())
			{
				book.setVisible(true);
			}
			book.getDockFrame().restore();
		}
	}

	/** Opens a book panel: its window shown, in front, active and with the focus. */
	public static class Launcher
	{
		public void open(lannovio.BookPanel panel)
		{
			java.awt.Window window = panel.getWindow();
			window.setVisible(true);
			window.toFront();
			panel.setActive(true);
			panel.focus();
		}
	}

	/** The selected row of the current page: position() under the name the hotkeys use. */
	public Position getSelected()
	{
		return position();
	}

	public Instrument2 selectedInstrument()
	{
		return getCurrentInstrument();
	}

	/** The book of the active page. */
	public TabEvent getCurrentPage()
	{
		return getActiveBook();
	}

	// the open restricted windows (the market depth books), one for each contract
	private final lannovio.RestrictedWindows restrictedWindows = new lannovio.RestrictedWindows();
	public lannovio.RestrictedWindows getRestrictedWindows()
	{
		return restrictedWindows;
	}

	/** The page on show (positionModel). */
	public PositionModel getActivePage()
	{
		return positionModel();
	}

	/** (diag) The table of the current page; null when no page is current. */
	public jclient.CustomTable getActiveTable()
	{
		PositionModel page = getCurrent();
		return page == null ? null : page.table();
	}

	/** The books (tab windows) this manager keeps: the manager itself. */
	public TabManager getFrames()
	{
		return this;
	}

	/** The first book that holds a tab of the class and is open in the host (any, for ANY_GROUP). */
	public TabEvent findFrame(final Class<? extends Tabable> clazz, final TabWindowHost host)
	{
		return find(window -> {
			if (!(window instanceof TabEvent) || !((TabEvent) window).hasContent(clazz))
			{
				return null;
			}
			TabEvent book = (TabEvent) window;
			return host == null || host == TabWindowHost.ANY_GROUP || host.contains(book) ? book : null;
		});
	}

	/** Opens the tab in a book of its own at the size, over the tab host of the selection. */
	public TabEvent openFrame(final Tabable tab, final java.awt.Dimension size, final pelbetec.selection.SelectionUtil selection)
	{
		return openTab(tab, size, null, selection);
	}

	/** Opens a new, empty book, registered here until it is closed. */
	public TabEvent newFrame()
	{
		final TabEvent book = new TabEvent(ClientApp.getInstance(), new StatusInfo(0));
		final String key = "book" + System.identityHashCode(book);
		rootBook.put(key, book);
		book.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosed(WindowEvent e)
			{
				rootBook.remove(key);
			}
		});
		return book;
	}

	/** Brings the book that shows the page to the front. */
	public void activate(final Page page)
	{
		showPage(page);
	}

	/** Shows the book of the open portfolio page (find); nothing when no portfolio page is open. */
	public void open(final boolean main, final TabPlacement placement)
	{
		PositionModel page = find(main, placement);
		if (page != null)
			showPage(page);
	}

	// (cross entry) the manager of the cross entry windows, one for the application
	private final feature.crossentry.CrossEntryWindowManager crossEntryWindows = new feature.crossentry.CrossEntryWindowManager();

	public feature.crossentry.CrossEntryWindowManager getCrossEntryWindows()
	{
		return crossEntryWindows;
	}

	/** The registry of the open windows; the same as getWindowRegistry(). */
	public WindowRegistry registry()
	{
		return getWindowRegistry();
	}
}
