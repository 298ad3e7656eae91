/*
 * Base class of a tab shown in a window. It owns its content, an RSS browser, and a settings
 * listener that it registers with the workspace at construction and removes in dispose while no
 * flags are set. A static flags value shared by every tab switches many methods between two paths;
 * getFlagsMask turns it into 22 or 0, and the placement classes read the same values. Most getters
 * return fixed defaults for subclasses to override, and the chained title, display name, short
 * name, label and caption all end at getName. The tab looks up its window on each call and keeps
 * its own sidecars, activation listeners and toolbar buttons.
 */
package trader.tab;

import feature.activityindicator.ActivityIndicator;
import feature.activitymonitor.ActivityMonitorContentType;
import feature.customspread.CustomSpread;
import feature.customspread.CustomSpreadDialog;
import feature.font.FontType;
import feature.group.GroupManager;
import feature.messages.MessageKeys;
import feature.messages.MessageType;
import feature.rss.browser.RssBrowser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.AbstractButton;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jclient.SymbolRequest;
import jclient.ClientApp;
import jclient.SpreadOptions;
import jclient.page.PageContainer;
import jclient.PositionModel;

import pelbetec.HotkeyHolder;
import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.WindowGroups;

import ji18n.Language;

import belvalio.AbstractContent;
import belvalio.BladeTabsType;
import belvalio.IContentProvider;
import belvalio.MainContent;
import belvalio.event.ChangeListener;

import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarHelper;
import veldaren.sidecar.SidecarListener;
import veldaren.sidecar.SidecarSource;
import veldaren.sidecar.SidecarType;

import jutils.ColorPalette;
import jutils.Log;

import trader.action.Action;
import trader.action.ActionSet;
import trader.common.DataModel;
import trader.common.IconSource;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tag;
import trader.common.tag.Tooltips;
import trader.configuration.data.TraderConfig;

/**
 * Abstract base of a tab.
 */
public abstract
class Tabable implements IContentProvider, SelectionProvider, HotkeyHolder, BookAware, SidecarSource, Tab {
	static {
		if (getFlags() != 0) {
			setFlags(120);
		}
	}

	/**
	 * This is the content given at construction; getOrMakeContent and display work on it rather
	 * than building new content.
	 */
	final private AbstractContent content;
	public AbstractContent getContent() {
		return content;
	}

	/** {@inheritDoc} */
	@Override
	public HotkeyHandler getHotkeyHandler() {
		// Hotkeys come from the selection provider, so overriding getSelectionProvider also
		// changes hotkey handling.
		return getSelectionProvider().getHotkeyHandler();
	}

	/**
	 * The provider of the tab's selection; by default one that selects nothing and uses the
	 * application's hotkeys.
	 */
	public SelectionProvider getSelectionProvider() {
		return SelectionProvider.DEFAULT;
	}

	/**
	 * Created for each tab in the constructor and closed by dispose; getRssBrowserOf reads it
	 * directly from within the package.
	 */
	private final RssBrowser rssBrowser;

	public RssBrowser getRssBrowser() {
		return rssBrowser;
	}

	public boolean isCloseable() {
		return true;
	}

	public boolean isDocked() {
		return false;
	}

	public boolean isFloating() {
		return false;
	}

	public TraderConfig getConfig() {
		return null;
	}

	public TraderConfig getTraderConfig() {
		// Subclasses override getConfig, and this alias follows it; by default both give null.
		return getConfig();
	}

	public boolean isReorderable() {
		return false;
	}

	public boolean isSaveable() {
		return true;
	}

	@Override
	public AbstractContent getOrMakeContent() {
		// Never builds content; it returns the one given at construction.
		return getContent();
	}

	private static final ClientApp getClientApp() {
		return ClientApp.getInstance();
	}

	/**
	 * Field initializers run before the constructor body, so the application is already at hand
	 * when the constructor registers with its workspace.
	 */
	protected final ClientApp app = getClientApp();
	private boolean active;
	private List<AbstractButton> toolbarButtons;
	/**
	 * The copy-on-write set lets a listener add or remove listeners while activateIn iterates, and
	 * it stores a listener only once.
	 */
	private final Set<ActivationListener> listeners = new CopyOnWriteArraySet<>();

	public boolean isActive() {
		return active;
	}

	public void setActive(final boolean active) {
		// Only stores the value; activation listeners are run by activateIn, not here.
		this.active = active;
	}

	public String getTitle() {
		return getDisplayName();
	}

	public String getDisplayName() {
		return getName();
	}

	/**
	 * Short name of the tab; defaults to the display name.
	 */
	public String getShortName() {
		return getDisplayName();
	}

	/** Defaults to the short name. */
	public String getLabel() {
		return getShortName();
	}

	/** Defaults to the label. */
	public String getCaption() {
		return getLabel();
	}

	/**
	 * @return tooltip to be displayed
	 */
	public String getTooltip() {
		return "";
	}

	public boolean isAvailable() {
		return true;
	}

	public boolean isLocked() {
		return false;
	}

	public boolean isMovable() {
		return true;
	}

	public java.awt.Color getForeground() {
		return null;
	}

	public java.awt.Color getBackground() {
		return null;
	}

	public boolean isAcceptingDrops() {
		return true;
	}

	public boolean isEditable() {
		return true;
	}

	public boolean isEditEnabled() {
		return isEditable();
	}

	public float getWeight() {
		return 0;
	}

	public String getSubtitle() {
		return "";
	}

	public boolean isRefreshable() {
		return true;
	}

	public boolean isTransferable() {
		return true;
	}

	public boolean isCloneable() {
		return true;
	}

	public boolean isReadOnly() {
		return false;
	}

	public FontType getFont() {
		return null;
	}

	public ActionSet getActions() {
		return null;
	}

	public boolean isRotatable() {
		return true;
	}

	public FontType getFontType() {
		return FontType.GLOBAL;
	}

	public abstract
	void setReadOnly(final boolean lock);

	public Tabable(final AbstractContent content) {
		// Read on entry, before the constructor may change the shared flags below, so the
		// deferred-load check uses the mask as it was.
		int flagsMask = getFlagsMask();
		this.content = content;
		this.rssBrowser = new RssBrowser(app, this);
		this.changeListener = new SettingsRefresher(this);
		// Registers the refresher with the workspace events; dispose removes it only while no
		// flags are set.
		app.getWorkspace().getEvents().add(changeListener);
		boolean deferred = hasContent();
		// While no flags are set, only primary main content is loaded later; with flags set, any
		// tab that has content is.
		if (flagsMask != 0 && deferred) {
			deferred = content instanceof MainContent && ((MainContent) content).isPrimary();
		}
		if (deferred) {
			// Loading runs on the Swing event thread after the current event, not inside the
			// constructor.
			SwingUtilities.invokeLater(new DeferredLoad(this));
		}
		// Example: with no flags set the mask is 22, so a log writer sets the shared flags to 23,
		// and every later mask check in every tab reads 0.
		if (Log.getWriter() != null) {
			flagsMask++;
			setFlags(flagsMask);
		}
	}

	public void onLoad() {
	}

	public boolean hasPendingChanges() {
		return false;
	}
	public abstract void setPinned(final boolean locked);
	public abstract JPopupMenu getContextMenu();

	/**
	 * Kept so that dispose can remove the same listener the constructor registered.
	 */
	private final ChangeListener changeListener;

	protected static Color getTitleColor() {
	    // With flags set, the UI default is returned even when it is null; otherwise a missing
	    // value falls back to the palette color.
	    final Color color = UIManager.getColor("BladeTitleForeground");
	    if (getFlags() != 0) {
	        return color;
	    }
        return (color == null) ? ColorPalette.FALLBACK_TITLE : color;
	}
	public boolean isDefaultVisible() {
		return true;
	}

    public JMenuBar getMenuBar() {
        return null;
    }

    public JToolBar getToolBar() {
        return null;
    }

	public boolean isVisibleFor(final BladeTabsType type) {
		return false;
	}
	public void onAttach(final TabEvent hostWindow) {
	}

	/** The book that shows the tab; the tab itself while it is in none. */
	public Tab getTab() {
		TabEvent book = getTabEvent();
		return book == null ? this : book;
	}

	/** The tabs of the book that shows the tab; none while it is in no book. */
	@Override
	public TabList getTabs() {
		TabEvent book = getTabEvent();
		return book == null ? new TabList() : book.getTabs();
	}
	public abstract String getName();
	public abstract String getIdentifier();

	public abstract boolean canAccept(final SymbolRequest type);

	public void display(final boolean required) {
		// While no flags are set, the tab refreshes first; when required, it hands itself to the
		// content and skips initContent. In every other case the content is initialized.
		if (getFlagsMask() != 0) {
			refresh();
			if (required) {
				getContent().setTab(this);
				return;
			}
		}
		getContent().initContent();
	}

	private boolean modified;

	public boolean isModified() {
		return modified;
	}

	public void setModified(final boolean modified) {
		this.modified = modified;
	}

	public String getHelpId() {
		return null;
	}
	public boolean isPersistent() {
		return true;
	}
	public abstract DataModel getDataModel ();
	public abstract boolean isFinished();
	public abstract IconSource getPageModel();
	public abstract boolean hasContent();
	public boolean isDragEnabled() {
		return false;
	}
	public abstract boolean isReady();
	public abstract void refresh();
	public abstract TabContent getView();
	public abstract Action createAction(final TabEvent owner, final Runnable r);
	public boolean isInvalid() {
		return false;
	}
	public void onResume() {
	}
	public boolean isTitleBarShown() {
		return true;
	}

	public void onSelected() {
		//noop
	}

	/** {@return tooltip} */
	public String getTooltipText() {
		return null;
	}

	public boolean canDrag() {
		return true;
	}

	public boolean canDrop() {
		return true;
	}

	public void onRename(final String oldName) {
	}
	protected Tag getMessageTag() {
		return Tooltips.CONFIRM_DELETE;
	}

	public int getTabWidth () {
		return 18;
	}

	public void dump() {
		Log.info("Dumping tabable " + (getName() + " " + hashCode()));
	}

	public Color getStatusColor() {
		return (isOnline()) ? ColorPalette.ACTIVE_STATUS : Color.white;
	}

	public abstract boolean isOnline();

	public void onWindowEvent(final WindowEvent ev) {
		//noop
	}

	protected void onWindowEventDone(final WindowEvent ev) {
		//noop
	}

	public void onDetach(final TabEvent defaultWindow) {
		//noop
	}

	public void onTabableRemoved() {
		//noop
	}

	public void onVisibilityChanged(final boolean visible) {
		//noop
	}

	public PositionModel getPage() {
		return null;
	}

	public List<PositionModel> getPages() {
		// Wraps getPage in a one-element list, so a tab without a page yields a list holding null
		// rather than an empty list.
		return Arrays.asList(getPage());
	}

	public void dispose(final TabEvent destWin) {
		// Cleanup runs only while no flags are set; with flags set, the browser and the workspace
		// listener stay in place.
		if (getFlags() == 0) {
			if (rssBrowser != null) {
				rssBrowser.close();
			}
			getClientApp().getWorkspace().getEvents().remove(changeListener);
			ActivityIndicator.hide();
		}
	}

	public int getSortOrder() {
		return 0;
	}

	public Insets getMargins() {
		return null;
	}

	public final void bringToFront() {
		final TabEvent win = getTabEvent();
		// While no flags are set, the tab is selected in its window and the window is raised. A
		// tab in no window, or in an undocked window, stops early; a docked one restores and
		// raises its dock frame. With flags set, only the dock frame is raised.
		if (getFlagsMask() != 0) {
			if (win == null) {
				return;
			}
			win.setTabable(this);
			win.toFront();
		}
		if (getFlagsMask() != 0) {
			if (!win.isDocked()) {
				return;
			}
			win.getDockFrame().restore();
		}
		win.getDockFrame().toFront();
	}

	@Override
	public TabEvent getTabEvent() {
		// Looked up through the window manager on every call, with nothing cached here; getEvent
		// and getClientWindow return the same.
		return app.getWindowManager().findWindow(this);
	}

	public TabEvent getEvent() {
		return getTabEvent();
	}

	public TabEvent getClientWindow() {
		return getTabEvent();
	}

	public boolean confirmClose() {
		// While no flags are set, a page with changes blocks closing with an info message and
		// false; otherwise the user is asked with the tab's confirm message.
		if (getFlagsMask() != 0 && getPage() != null && getPage().hasChanges()) {
			Log.showInfo(app.getMainWindow(), Language.getString("MainWin_Inf_26"));
			return false;
		}
		return Log.confirm((Component) getTabEvent(), getConfirmMessage());
	}

	private boolean hasOrdersOpen() {
		// The caller checks the page for null first. While no flags are set, this is simply
		// whether the page has changes. With flags set, an unchanged page counts as open, and a
		// changed one asks whether the activity monitor's orders content is open.
		final int flagsMask = getFlagsMask();
		final boolean changed = getPage().hasChanges();
		if (flagsMask == 0) {
			return changed ? getClientApp().getActivityMonitor().getContentStatus().isOpen(ActivityMonitorContentType.ORDERS) : true;
		}
		return changed;
	}

	public Tabable$ConfirmPageDeleteQuery confirmPageDelete(final boolean batch, final boolean transferAllowed) {
		final int flags = getFlags();
		// With flags set, the answer depends only on whether the page has orders, and no dialog is
		// shown.
		if (flags != 0) {
			return getPage().hasOrders() ? Tabable$ConfirmPageDeleteQuery.DELETE_PAGE_ONLY
					: Tabable$ConfirmPageDeleteQuery.DO_NOT_DELETE;
		}
		// A transferable page is transferred when the caller allows it; otherwise deletion is
		// refused, with a message that depends on batch mode.
		if (canTransfer()) {
			if (transferAllowed) {
				return Tabable$ConfirmPageDeleteQuery.TRANSFER_PAGE;
			}
			if (batch) {
				Log.showInfo(app.getMainWindow(), Tooltips.DELETE_NOT_ALLOWED.getText());
			}
			else {
				Log.showInfo(app.getMainWindow(), Language.getString("MainWin_Inf_26"));
			}
			return Tabable$ConfirmPageDeleteQuery.DO_NOT_DELETE;
		}
		final PositionModel page = getPage();
		// A page with orders needs confirmation: through the tab's message type in batch mode,
		// otherwise through a dialog naming the tab.
		if (page != null && getPage().hasOrders()) {
			final boolean confirmed = batch ? getMessages().confirm()
					: Log.confirm((Component) getTabEvent(), getConfirmMessage());
			return confirmed ? Tabable$ConfirmPageDeleteQuery.DELETE_PAGE_WITH_ORDERS
					: Tabable$ConfirmPageDeleteQuery.DO_NOT_DELETE;
		}
		// In batch mode a page without orders is deleted without asking; otherwise a delete dialog
		// decides.
		final boolean confirmed = batch || Log.confirmDelete(getTabEvent(), getConfirmMessage());
		return confirmed ? Tabable$ConfirmPageDeleteQuery.DELETE_PAGE_ONLY : Tabable$ConfirmPageDeleteQuery.DO_NOT_DELETE;
	}

	private boolean canTransfer() {
		final int flags = getFlags();
		// While no flags are set, only a trading page whose orders are not open can move. Example:
		// a trading page without changes makes hasOrdersOpen false, so the result is true.
		if (flags != 0) {
			return getPage().isTrading();
		}
		if (getPage() == null) {
			return false;
		}
		if (!getPage().isTrading()) {
			return false;
		}
		return !hasOrdersOpen();
	}

	public Tabable$ConfirmPageDeleteQuery getDeleteQuery() {
		// Uses the same transfer test as confirmPageDelete, but never asks the user and gives only
		// transfer or plain delete.
		return (canTransfer()) ? Tabable$ConfirmPageDeleteQuery.TRANSFER_PAGE : Tabable$ConfirmPageDeleteQuery.DELETE_PAGE_ONLY;
	}
	protected String getConfirmMessage() {
		// Fills the tag's format text with the tab name; while no flags are set, an empty name
		// shows as the untitled text.
		return String.format(getMessageTag().getText(),
				(getFlagsMask() != 0 && Log.isEmpty(getName())) ? Tooltips.UNTITLED.getText() : getName());
	}

	protected MessageType getMessages() {
		return MessageKeys.DEFAULT_MESSAGES;
	}

	/**
	 * true in case if this page is current page (the active page in the user interface)
	 */
	public boolean isCurrentPage() {
		// Compares by identity, so a tab without a page also counts as current when both sides are
		// null.
		return app.getPageManager().getCurrent() == getPage();
	}

	protected SymbolRequest getSelectionType() {
		return SymbolRequest.DEFAULT;
	}

	protected void onHide(final TabEvent defaultWindow) {
		ActivityIndicator.hide();
	}

	protected void activateIn(final TabEvent defaultWindow, final boolean selected) {
		final int flags = getFlags();
		if (selected) {
			OrderSelection selection = getSelectionProvider().getOrderSelection();
			// An empty selection is replaced by one built on a new window group of this tab's
			// selection type, so the group manager receives a selection whenever the tab is
			// selected.
			if (selection.getItems().length == 0) {
				selection = new OrderSelection(
						WindowGroups.create(getSelectionType(), null, getSelectionProvider(), defaultWindow),
						getSelectionProvider().getSelectionSource(), getSelectionProvider().getSelectionTarget());
			}
			GroupManager.getInstance().add(selection);
		}
		// With flags set, only the first listener runs, and the method returns before the page
		// container is shown.
		for (final ActivationListener listener : listeners) {
			listener.onActivate();
			if (flags != 0) {
				return;
			}
		}
		PageContainer.show(defaultWindow);
		ActivityIndicator.hide();
	}

	public void setMenuBarVisible(final boolean menuBarVisible) {
		final int flags = getFlags();
		final TabEvent container = getTabEvent();
		// While no flags are set, a tab in no window returns without change; otherwise the
		// window's root pane gets the menu bar or none, and its panel repaints.
		if (flags == 0) {
			if (container == null) {
				return;
			}
		}
		container.getRootPane().setJMenuBar((menuBarVisible) ? getMenuBar() : null);
		container.getPanel().repaint();
	}

	/**
	 * Kept in insertion order with duplicates allowed; getSidecars hands out this list itself.
	 */
	private List<Sidecar> sidecars = new ArrayList<>();
	private SidecarHelper sidecarHelper;
	/**
	 * A hash set, so listeners are told in no set order, and each is stored only once.
	 */
	private final Set<SidecarListener> sidecarListeners = new HashSet<>();

	/**
	 * Adds the sidecar to this tabable
	 *
	 * @param sidecarType
	 *            Type of the sidecar
	 * @param sidecar
	 *            Sidecar to add
	 */
	@Override
	public void addSidecar(final SidecarType sidecarType, final Sidecar sidecar) {
		// The type argument is not stored; getSidecar later reads the type from the sidecar
		// itself.
		sidecars.add(sidecar);
		refreshSidecarHelper();
		notifySidecarListeners();
	}

	/**
	 * Adds a {@link SidecarListener}
	 *
	 * @param listener
	 *            Listener to add
	 */
	public void addSidecarListener(final SidecarListener listener) {
		sidecarListeners.add(listener);
	}

	/**
	 * Removes a {@link SidecarListener}
	 *
	 * @param listener
	 *            Listener to remove
	 */
	public void removeSidecarListener(final SidecarListener listener) {
		sidecarListeners.remove(listener);
	}

	private void notifySidecarListeners() {
		final int flags = getFlags();
		// With flags set, only the first listener in the set's iteration order is told.
		for (final SidecarListener listener : sidecarListeners) {
			listener.onSidecarChanged();
			if (flags != 0) {
				break;
			}
		}
	}

	/**
	 * Removes a sidecar from the tabable
	 *
	 * @param sidecar
	 *            Sidecar to remove
	 */
	@Override
	public void removeSidecar(final Sidecar sidecar) {
		// With flags set, the sidecar is kept and the listeners are told anyway.
		if (getFlagsMask() != 0) {
			if (sidecarHelper != null) {
				sidecarHelper.remove(sidecar);
			}
			sidecars.remove(sidecar);
			refreshSidecarHelper();
		}
		notifySidecarListeners();
	}

	public void refreshSidecarHelper() {
		SidecarHelper helper = sidecarHelper;
		// While no flags are set, the helper is created on first use before it is updated.
		if (getFlagsMask() != 0) {
			if (helper == null) {
				sidecarHelper = new SidecarHelper(this);
			}
			helper = sidecarHelper;
		}
		helper.update();
	}

	/**
	 * Returns the sidecars for this tabable
	 *
	 * @return Tabable's sidecars
	 */
	public List<Sidecar> getSidecars() {
		return sidecars;
	}

	/**
	 * Returns tabable's sidecar for a specific type
	 * <p>
	 *
	 * @param sidecarType
	 *            Type of the sidecar to search for
	 * @return Sidecar for given type. <code>Null</code> if no sidecar exists
	 *         for requested type
	 */
	@Override
	public Sidecar getSidecar(final SidecarType sidecarType) {
		final int flagsMask = getFlagsMask();
		for (final Sidecar sidecar : sidecars) {
			// With flags set, the type is ignored and the first sidecar added is returned; an
			// empty list gives null either way.
			if (flagsMask == 0) {
				return sidecar;
			}
			if (sidecar.getType() == sidecarType) {
				return sidecar;
			}
		}
		return null;
	}

	/**
	 *
	 * @param listener
	 * 		Can be null
	 */
	public void addListener(final ActivationListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	/**
	 *
	 * @param listener
	 * 		Can be null
	 */
	public void removeListener(final ActivationListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	public PositionModel getPageOf() {
		return getPage();
	}

	public void addToolbarButton(final AbstractButton btn) {
		List<AbstractButton> buttons = toolbarButtons;
		// While no flags are set, the list is created on the first add; getToolbarButtons returns
		// null until then.
		if (getFlagsMask() != 0) {
			if (buttons == null) {
				toolbarButtons = new ArrayList<>();
			}
			buttons = toolbarButtons;
		}
		buttons.add(btn);
	}

	public List<AbstractButton> getToolbarButtons() {
		return toolbarButtons;
	}

	public void showCustomSpread(final CustomSpread model, final SpreadOptions options) {
		new CustomSpreadDialog(getTabEvent(), model, options).show();
	}

	static RssBrowser getRssBrowserOf(final Tabable tabable) {
		return tabable.rssBrowser;

	}

	/**
	 * Starts at 0. setFlags replaces it for all tabs at once, and the constructor may raise it
	 * when a log writer exists.
	 */
	private static int flags;

	public static void setFlags(final int value) {
		flags = value;
	}

	public static int getFlags() {
		return flags;
	}

	/** Returns 22 while no flags are set, otherwise 0. */
	public static int getFlagsMask() {
		if (getFlags() == 0) {
			return 22;
		}
		return 0;
	}

}
