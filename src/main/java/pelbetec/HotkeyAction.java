/*
 * Runs keyboard and menu actions against the user's current selection in the client, and gives
 * action classes static helpers to find the context a component lives in. The final
 * takeAction(EventObject, boolean) is the entry point. It checks the feature selection callback,
 * then forwards to ChooserAction.perform, to the three-argument takeAction for EventAction
 * instances, or to the abstract two-argument takeAction. Most lookups build on findAncestor, which
 * walks menus, filter bars, desktop containers and tabs to find a container of a requested type.
 * dispatch, execute and apply fetch the selection and hotkey handler for a source, then hand each
 * item to the handler objects that match its kind. Tag, help key, mode and enabled state are
 * transient instance fields; copy() duplicates an action through WindowsSettings.serializeCopy.
 */
package pelbetec;

import feature.customspread.CustomSpread;
import feature.desktop.DesktopFrame;
import feature.desktop.DesktopHelper;
import feature.desktop.DesktopPanel;
import feature.group.GroupContracts;
import feature.optionseries.OptionSeriesTab;
import feature.search.recorder.ComponentLocator;
import feature.selector.Feature;
import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;
import feature.selector.FeatureSelection;
import feature.selector.menu.FeatureMenus;

import jalrotor.def.AccountSpec;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import jclient.ApplicationMode;
import jclient.ChooserAction;
import jclient.ClientApp;
import jclient.Contract;
import jclient.EventAction;
import jclient.Instrument2;
import jclient.MainFrame;
import jclient.ModeDependent;
import jclient.Order;
import jclient.OrderFilter;
import jclient.TabPage;
import jclient.action.WebBrowserMgr;
import jclient.page.HotkeyActionWrapper;

import jcolumn.Column;

import pelbetec.selection.Context;
import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionGroup;
import pelbetec.selection.SelectionInfo;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionProviderLocator;
import pelbetec.selection.WindowGroups;

import ji18n.Language;

import belvalio.WindowGroup;
import belvalio.WindowsSettings;
import belvalio.chart.ChartSetting;
import belvalio.chart.ContractChartSetting;

import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarButtonBuilder;
import jtoolbar.ToolbarPanel;

import veldaren.wintab.ContractTabModel;
import veldaren.wintab.TabModel;
import veldaren.wintab.TableTab;
import veldaren.wintab.WinTable;

import jutils.Dialogs;
import jutils.Log;

import mivalia.DontObfuscate;
import mivalia.Util;

import trader.action.ActionTarget;
import trader.action.EventHandler;
import trader.common.ComponentFactory;
import trader.common.TraderException;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.option.gui.OptionView;
import trader.tab.TabEvent;
import trader.tab.TabWindowHost;
import trader.tab.Tabable;

import twslaunch.desktop.DesktopContainer;
import twslaunch.feature.welcome.WelcomePanel;

/**
 * Clase base abstracta de las acciones de teclas rápidas.
 */
public abstract class HotkeyAction implements DontObfuscate, DesktopWindow, ModeDependent, EventHandler, Describable {

    /**
     * Does the work of the action for a source component. takeAction(EventObject, boolean) calls
     * it only after the feature check passes, and only when this object is neither a ChooserAction
     * nor an EventAction.
     */
    public abstract void takeAction(ClientApp app, Component source) throws ActionException;

    public boolean isFlagged() {
        return false;
    }

    public JPanel createPanel(int version) {
        return null;
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isActive() {
        return true;
    }

    public boolean validate(JPanel panel) throws TraderException {
        return true;
    }

    public boolean isToggleable() {
        return false;
    }

    public boolean canPerform(boolean market, boolean live) {
        return true;
    }

    /**
     * The help key is the key of the first tag, taken in the main constructor, so it also drives
     * getTitle and hasOnlineHelp.
     */
    public String onlineHelpKey() {
        return helpKey;
    }

    /**
     * Value m_twsVersion starts at and the one resetVersion puts back.
     */
    public static final int DEFAULT_VERSION = 11;

    /**
     * client property key of the referenced window
     */
    private static final String WINDOW_REFERENCE_KEY = "REFERENCE_WINDOW";

    /**
     * client property key of the referenced invoking component
     */
    private static final String INVOKER_REFERENCE_KEY = "REFERENCE_INVOKER";

    /**
     * Unlike the fields below it is not transient, so Java serialization writes it and a
     * deserialized instance keeps it.
     */
    protected int m_twsVersion = DEFAULT_VERSION;
    /**
     * Transient fields are skipped by Java serialization and come back as null or false;
     * readObject adds only Util.afterRead after the default read.
     */
    private transient String helpKey;
    private transient TagDescription tag;
    /**
     * No constructor sets this, so it reads false until setEnabled(true) is called.
     */
    private transient boolean enabled;
    private transient TagDescription secondTag;
    /**
     * Can be true while secondTag is null, because the (tag, boolean, mode) constructor overwrites
     * the value the main constructor derived.
     */
    private transient boolean hasSecondTag;
    /**
     * Class of the last dispatched event
     */
    protected transient Class<?> eventClass;
    /**
     * Returned by requiredMode; set once in the main constructor.
     */
    private transient ApplicationMode mode;

    public TagDescription getTag() {
        return tag;
    }

    public boolean isMultiSelect() {
        return false;
    }

    public boolean hasSecondaryTag() {
        return hasSecondTag;
    }

    public void onStateChanged(boolean active) {
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public ApplicationMode requiredMode() {
        return mode;
    }

    @Override
    public FeatureKey getSelectionPolicy() {
        return FeatureFlags.DEFAULT;
    }

    /**
     * Null in the base class; subclasses that open a window return its class.
     */
    public Class<? extends Window> getWindowClass() {
        return null;
    }

    @Override
    public Dimension getPreferredSize() {
        return null;
    }

    /** The size of the window the action opens: its preferred size, null for the window's own. */
    public Dimension getWindowSize() {
        return getPreferredSize();
    }

    public boolean isAutoRepeat() {
        return false;
    }

    public boolean hasOnlineHelp() {
        return Log.hasText(helpKey);
    }

    protected static ClientApp getApp() {
        return ClientApp.instance();
    }

    public void setEnabled(boolean flag) {
        enabled = flag;
    }

    /**
     * Both one-tag constructors end in the (tag, boolean, mode) form with false, so secondTag is
     * null and hasSecondTag is false.
     */
    protected HotkeyAction(TagDescription tag, ApplicationMode mode) {
        this(tag, false, mode);
    }

    protected HotkeyAction(String tag, ApplicationMode mode) {
        this(tag, false, mode);
    }

    protected HotkeyAction(String tag, boolean hasSecondTag, ApplicationMode mode) {
        this(new TagDescription(tag), hasSecondTag, mode);
    }

    /**
     * Delegates with a null second tag, which makes the main constructor set hasSecondTag to
     * false, and then overwrites it with the argument. An action built this way can report a
     * secondary tag while getDisplayName still falls back to the cleaned title.
     */
    protected HotkeyAction(TagDescription tag, boolean hasSecondTag, ApplicationMode mode) {
        this(tag, null, mode);
        this.hasSecondTag = hasSecondTag;
    }

    /**
     * Both strings are wrapped, so secondTag is never null here and hasSecondTag ends up true.
     */
    protected HotkeyAction(String tag, String secondTag, ApplicationMode mode) {
        this(new TagDescription(tag), new TagDescription(secondTag), mode);
    }

    protected HotkeyAction(String tag, TagDescription secondTagId, ApplicationMode mode) {
        this(new TagDescription(tag), secondTagId, mode);
    }

    /**
     * Creates a hotkey action; a non-null second tag supplies the menu item text.
     *
     * @param tag         tag whose key is also the online help key
     * @param secondTagId second tag, or null when the action has only one tag
     * @param mode        application mode required by this action
     */
    protected HotkeyAction(TagDescription tag, TagDescription secondTagId, ApplicationMode mode) {
        // tag must not be null, since its key is read first; that key then feeds onlineHelpKey,
        // hasOnlineHelp and getTitle.
        helpKey = tag.getKey();
        this.tag = tag;
        this.secondTag = secondTagId;
        this.mode = mode;
        hasSecondTag = (secondTagId != null);
    }

    /**
     * Resets the version of this action to the default version.
     */
    public void resetVersion() {
        m_twsVersion = DEFAULT_VERSION;
    }

    public boolean isAccepted() {
        // Delegates the decision to the application's UI policy, passing this action.
        return getApp().getUiPolicy().acceptsUI(this);
    }

    protected static MainFrame findPage(Component source) {
        // Searches for an enclosing MainFrame through findAncestor's menu, filter bar and tab
        // rules, and falls back to the application's main frame when none is found.
        MainFrame page = (MainFrame) findAncestor(MainFrame.class, source);
        if (page == null) {
            page = getApp().mainFrame();
        }
        return page;
    }

    public String getTitle() {
        // The title is the text of the help key in the current language, not the text of the
        // second tag.
        return Language.getText(helpKey);
    }

    public String getDisplayName(JPanel panel) throws TraderException {
        return getDisplayName();
    }

    public String getDisplayName() {
        // A second tag, when present, supplies the display text; otherwise the title is passed
        // through Labels.clean.
        return secondTag != null ? secondTag.getText() : Labels.clean(getTitle());
    }

    /**
     * Marks toggleable actions with an asterisk.
     *
     * @return the decorated title
     */
    public String getMarkedTitle() {
        return decorate(getTitle());
    }

    public String decorate(String input) {
        // Example: a toggleable action titled "Buy" gives "Buy*", a non-toggleable one gives
        // "Buy".
        return input + (isToggleable() ? "*" : "");
    }

    /**
     * Final, so every subclass reports the same type name.
     */
    public final String getTypeName() {
        return "HotkeyAction";
    }

    public static JFrame findFrame(ActionEvent action) {
        // Uses the event's component (see findAncestor(Class, EventObject)) and the main frame as
        // the fallback.
        JFrame frame = (JFrame) findAncestor(JFrame.class, action);
        if (frame == null) {
            frame = ClientApp.instance().mainFrame();
        }
        return frame;
    }

    public static JFrame findFrame(Component source) {
        JFrame frame = (JFrame) findAncestor(JFrame.class, source);
        if (frame == null) {
            frame = ClientApp.instance().mainFrame();
        }
        return frame;
    }

    public static MainFrame findPage(ActionEvent action) {
        // Unlike findPage(Component), this looks only at the nearest JFrame. If that frame is a
        // plain JFrame rather than a MainFrame, the main frame is returned instead of searching
        // further up.
        JFrame frame = findFrame(action);
        if (!(frame instanceof MainFrame)) {
            return ClientApp.instance().mainFrame();
        }
        return (MainFrame) frame;
    }

    /**
     * The component of the given type that the event's source is, or is inside of.
     */
    public static Container findComponent(Class<? extends Object> searched, ActionEvent event) {
        // Plain alias of findAncestor for action events.
        return findAncestor(searched, event);
    }

    public static Container findAncestor(Class<? extends Object> searched,
                                         EventObject object) {
        // The event is first turned into a component by EventSources.getComponent, then searched
        // as below.
        return findAncestor(searched, EventSources.getComponent(object));
    }

    public static Container findAncestor(Class<? extends Object> searched,
                                         Component component) {
        // A menu item is not inside the component it acts on, so the search starts from the menu's
        // owner. That owner is the item's parent when it already matches; otherwise it is the
        // popup's invoker or the menu bar's parent.
        Component current = component instanceof JMenuItem
                ? findMenuOwner(searched, (JMenuItem) component) : component;
        // The start itself is returned when it already has the searched type; the Container check
        // keeps the cast valid when the searched type is an interface.
        if (searched.isInstance(current) && current instanceof Container) {
            return (Container) current;
        }
        // findMenuOwner gives null for an item whose parent is neither a popup nor a menu bar, so
        // the search goes back to the original component.
        if (current == null) {
            current = component;
        }

        Container owner = (Container) ComponentLocator.findAncestorOfType(searched, current);
        // An ancestor found in a different window from the start is rejected, and null is returned
        // at once without trying the tab fallbacks below.
        if (owner != null && !isSameWindow(owner, current)) {
            return null;
        }
        // A filter bar stands in for the component it filters, so the search restarts from the
        // bar's target.
        if (owner instanceof FilterBar) {
            return findAncestor(searched, ((FilterBar) owner).getTarget());
        }

        // No ancestor was found, so the search tries the tab that holds the start instead. It goes
        // through a desktop container's content when there is one, then searches the tab's view.
        if (owner == null) {
            Component start = current instanceof JMenuItem
                    ? findMenuOwner(searched, (JMenuItem) current) : current;
            DesktopContainer desktopPanel = (DesktopContainer) SwingUtilities
                    .getAncestorOfClass(DesktopContainer.class, start);
            if (desktopPanel != null) {
                start = desktopPanel.getContent();
            }
            // The start may be the tab itself; otherwise its nearest TabEvent ancestor is used.
            TabEvent tab = start instanceof TabEvent ? (TabEvent) start
                    : (TabEvent) SwingUtilities.getAncestorOfClass(TabEvent.class, start);
            if (tab != null) {
                Tabable tabable = tab.getTabable();
                if (tabable != null && tabable.getView() instanceof Component) {
                    Component view = (Component) tabable.getView();

                    // Skipping a view equal to current stops findAncestor from being called again
                    // with the same start, which would repeat this same path.
                    if (view != current) {
                        owner = findAncestor(searched, view);
                    }
                    // option series tabs keep their view outside the component tree
                    if (owner == null && tabable instanceof OptionSeriesTab) {
                        OptionView optionView = ((OptionSeriesTab) tabable).getOptionView();
                        if (Container.class.isInstance(optionView) && searched.isInstance(optionView)) {
                            owner = (Container) optionView;
                        }
                    }
                }
            }
        }
        return owner;
    }

    private static boolean isSameWindow(Component base, Component inspected) {
        // A component that is itself a window stands for its own window, and a null component maps
        // to a null window. Two components outside any window therefore compare as the same
        // window.
        Window baseWindow = base instanceof Window ? (Window) base
                : base == null ? null : ComponentLocator.getWindow(base);
        Window inspectedWindow = inspected instanceof Window ? (Window) inspected
                : inspected == null ? null : ComponentLocator.getWindow(inspected);
        return baseWindow == inspectedWindow;
    }

    private static Component findMenuOwner(
            Class<? extends Object> searched, JMenuItem lastItem) {
        // A parent that already has the searched type, such as a popup menu, ends the walk at
        // once.
        if (searched.isInstance(lastItem.getParent())) {
            return lastItem.getParent();
        }
        Component invoker = null;
        if (lastItem.getParent() instanceof JPopupMenu) {
            // The invoker of a popup is the component that opened it; for an item placed directly
            // on a menu bar, the bar's parent is used.
            invoker = ((JPopupMenu) lastItem.getParent()).getInvoker();
        } else if (lastItem.getParent() instanceof JMenuBar) {
            invoker = lastItem.getParent().getParent();
        }
        // The recursion continues only while the invoker is a menu item inside another popup, that
        // is, a submenu. In that case the result is whatever opened the first popup in that chain.
        if (invoker instanceof JMenuItem && invoker.getParent() instanceof JPopupMenu) {
            return findMenuOwner(searched, (JMenuItem) invoker);
        }
        return invoker;
    }

    public static HotkeyHandler getHotkeyHandler2(Component source) {
        // Returns null after logging when no locator is found; callers must handle the null.
        HotkeyHandlerLocator locator = findHotkeyLocator(source);
        if (locator == null) {
            Log.error("Error: event source has no IHotkeyHandlerLocator:" + source);
            return null;
        }
        return locator.getHotkeyHandler();
    }

    public static HotkeyHandler getHotkeyHandler3(EventObject event) {
        // Same as getHotkeyHandler2, but the locator is looked up from the event, so the event
        // itself or the main toolbar can supply it.
        HotkeyHandlerLocator locator = findHotkeyLocator(event);
        if (locator == null) {
            Object source = event != null ? event.getSource() : null;
            Log.error("Error: event source has no IHotkeyHandlerLocator:" + source);
            return null;
        }
        return locator.getHotkeyHandler();
    }

    public static HotkeyHandlerLocator findHotkeyLocator(Component source) {
        // A filter bar is replaced by its target before the check, so the handler of the filtered
        // component is used.
        Component possibleFilterBar = source instanceof FilterBar ? ((FilterBar) source)
                .getTarget() : source;
        return possibleFilterBar instanceof HotkeyHandlerLocator
                ? (HotkeyHandlerLocator) possibleFilterBar
                : (HotkeyHandlerLocator) findAncestor(HotkeyHandlerLocator.class, possibleFilterBar);
    }

    public static HotkeyHandlerLocator findHotkeyLocator(EventObject event) {
        // The event itself may act as the locator; otherwise findAncestor searches from the
        // event's component.
        HotkeyHandlerLocator hlocator = event instanceof HotkeyHandlerLocator
                ? (HotkeyHandlerLocator) event
                : (HotkeyHandlerLocator) findAncestor(HotkeyHandlerLocator.class, event);
        // A toolbar-button source replaces whatever was found with the main frame when the
        // application uses the main toolbar, so those buttons act on the main frame.
        if (event.getSource() instanceof ToolbarButtonBuilder && ClientApp.instance().usesMainToolbar()) {
            hlocator = ClientApp.instance().mainFrame();
        }
        // Last fallback is a plain ancestor search from the source, which skips findAncestor's
        // same-window and tab rules.
        if (hlocator == null) {
            Object source = event.getSource();
            if (source instanceof Component) {
                hlocator = ComponentLocator.findAncestorOfType(
                        HotkeyHandlerLocator.class, (Component) event.getSource());
            }
        }
        return hlocator;
    }

    public static TabEvent findTabFor(Component source) {
        // The tab comes from the nearest ActionTarget. The main frame stands for itself, a desktop
        // frame gives its tab, and a TabEvent is used as is. Any other case, including a null
        // source, uses the application's current tab.
        ActionTarget watcher = source != null
                ? (ActionTarget) findAncestor(ActionTarget.class, source)
                : null;
        if (watcher == getApp().mainFrame()) {
            return getApp().mainFrame();
        }
        if (watcher instanceof DesktopFrame) {
            return ((DesktopFrame) watcher).getTab();
        }
        if (watcher instanceof TabEvent) {
            return (TabEvent) watcher;
        }
        return getApp().currentTab();
    }

    public static TabEvent findActiveTab(Component source) {
        TabEvent tab = findTabFor(source);
        // A tab that needs activation is activated through the tab manager, and the tab returned
        // by the activator is used. The cast means such a tab must be a TabPage.
        if (tab != null && tab.needsActivation()) {
            tab = getApp().getTabManager().getActivator().activate((TabPage) tab, true, new TabEvent[0]);
        }
        return tab;
    }

    public static void execute(Component source, SelectionHotkeyHandler orderHandler) throws ActionException {
        // Uses OrderFilter.ANY, so every order found in the selection is handled.
        execute(source, orderHandler, OrderFilter.ANY);
    }

    protected static void dispatch(Component source, HotkeyArrayHandler handler) throws ActionException {
        // When no hotkey handler is found the handler is not called; the only trace is the log
        // line from requireHotkeyHandler.
        HotkeyHandler hotkeyHandler = requireHotkeyHandler(source);
        if (hotkeyHandler != null) {
            // External items are dropped before the handler sees them unless it is an
            // ExternalItemHandler.
            handler.handle(hotkeyHandler, filterSelection(handler, getSelection(source)));
        }
    }

    protected static void dispatch(Component source, GroupHotkeyHandler handler) throws ActionException {
        HotkeyHandler hotkeyHandler = requireHotkeyHandler(source);
        if (hotkeyHandler != null) {
            // Group form of dispatch: the group keeps the source's window group and desktop host.
            handler.handle(hotkeyHandler, filterSelection(handler, getSelectionGroup(source)));
        }
    }

    protected static void dispatchAll(Component source, HotkeyArrayHandler handler) throws ActionException {
        HotkeyHandler hotkeyHandler = requireHotkeyHandler(source);
        if (hotkeyHandler != null) {
            // Like dispatch, but uses the window-wide selection from getWindowSelection, whose
            // items get info with the source's desktop host.
            handler.handle(hotkeyHandler, filterSelection(handler, getSelectionInWindow(source)));
        }
    }

    protected static void dispatchAll(Component source, GroupHotkeyHandler handler) throws ActionException {
        HotkeyHandler hotkeyHandler = requireHotkeyHandler(source);
        if (hotkeyHandler != null) {
            handler.handle(hotkeyHandler, filterSelection(handler, getSelectionGroupInWindow(source)));
        }
    }

    /**
     * Keeps the input order. Example: items [A, external B, C] give [A, C] for an ordinary handler
     * and all three for an ExternalItemHandler.
     */
    private static SelectionItem[] filterSelection(HotkeyArrayHandler hk, SelectionItem[] selections) {
        List<SelectionItem> valid = new ArrayList<SelectionItem>();
        for (SelectionItem s : selections) {
            // external items are only passed to handlers that accept them
            if (s.isExternal()) {
                if (hk instanceof ExternalItemHandler)
                    valid.add(s);
                continue;
            }
            valid.add(s);
        }
        return valid.toArray(new SelectionItem[valid.size()]);
    }

    private static SelectionGroup filterSelection(GroupHotkeyHandler hk, SelectionGroup in) {
        List<SelectionItem> valid = new ArrayList<SelectionItem>();
        for (SelectionItem s : in) {
            // external items are only passed to handlers that accept them
            if (s.isExternal()) {
                if (hk instanceof ExternalItemHandler)
                    valid.add(s);
                continue;
            }
            valid.add(s);
        }
        // The group is rebuilt from the kept items, carrying over the input group's window group
        // and host.
        return SelectionGroup.of(valid, in.getInfo().getWindowGroup(), in.getHost());
    }

    public static void execute(
            Component source,
            SelectionHotkeyHandler orderHandler, OrderFilter filter) throws ActionException {

        // The selection is read before the handler lookup, so its items already carry info for the
        // source when they reach the handler.
        SelectionItem[] selection = getSelection(source);
        HotkeyHandler handler = requireHotkeyHandler(source);
        boolean executed = false;
        if (handler != null) {
            for (SelectionItem k : selection) {
                // An item's own order wins over its related order.
                Order order = k.hasOrder() ? k.getOrder()
                        : (k.getRelatedOrder() != null ? k.getRelatedOrder() : null);

                if (order == null) {
                    // The original order is used only by OriginalOrderHandler handlers, and only when the
                    // item says it uses it.
                    if (orderHandler instanceof OriginalOrderHandler && k.usesOriginalOrder()) {
                        order = k.getOriginalOrder();
                    }
                }
                // Only orders that pass the filter reach the handler, and each passing order is
                // handled once, in selection order.
                if (order != null && filter.comply(order)) {
                    orderHandler.handle(handler, order, k.getInfo());
                    executed = true;
                }

            }
        }
        // Nothing handled, because of an empty selection, a missing hotkey handler or orders all
        // rejected by the filter, raises ActionException.notExecuted, unlike dispatch and apply.
        if (!executed)
            throw ActionException.notExecuted();
    }

    protected static void apply(
            Component source,
            HotkeyItemHandler handler) {
        // Wraps the single handler in an array and uses the default filter with no desktop host.
        apply(source, new HotkeyItemHandler[]{handler}, SelectionFilter.DEFAULT,
                TabWindowHost.NONE);
    }

    protected static void apply(
            Component source,
            HotkeyItemHandler handler, SelectionFilter filter) {
        apply(source, new HotkeyItemHandler[]{handler}, filter, TabWindowHost.NONE);
    }

    protected static void apply(
            Component source,
            HotkeyItemHandler[] handlers) {
        apply(source, handlers, SelectionFilter.DEFAULT, TabWindowHost.NONE);
    }

    protected static void apply(
            Component source,
            HotkeyItemHandler[] handlers,
            TabWindowHost attach) {
        apply(source, handlers, SelectionFilter.DEFAULT, attach);
    }

    /**
     * Filters the selection through WindowGroups.filter and does nothing when there is no hotkey
     * handler. An empty selection goes once to the OtherItemHandler path with info built for the
     * source and the given host; otherwise each non-null item is handled. Nothing is thrown when
     * no handler matches.
     */
    protected static void apply(
            Component source,
            HotkeyItemHandler[] handlers,
            SelectionFilter filter,
            TabWindowHost attach) {
        SelectionItem[] selections = WindowGroups.filter(getSelection(source),
                filter);
        HotkeyHandler handler = requireHotkeyHandler(source);
        if (handler == null)
            return;
        // attach is used only here; for a non-empty selection each item keeps the info already
        // attached to it.
        if (selections.length == 0) {
            apply(
                    handler,
                    handlers,
                    createSelectionInfo(source, attach));
            return;
        }
        for (int i = 0; i < selections.length; i++) {
            if (selections[i] != null) {
                apply(handler, selections[i], handlers);
            } else {
                // Null entries are logged and skipped, so the remaining items are still handled.
                Log.error("selection can't be null, source [" + source + "]");
            }
        }
    }

    public static SelectionProvider getSelectionProvider(EventObject event) {
        // The event source must be a Component for this cast to hold.
        return getSelectionProvider((Component) event.getSource());
    }

    public static SelectionProvider getSelectionProvider(Component source) {
        // allowNull true means a source without a locator gives null here rather than the empty
        // provider.
        return findSelectionProvider(source, true);
    }

    /**
     * Finds the selection provider for the given source.
     *
     * @param allowNull when false, a missing locator is logged and the empty provider is returned
     */
    public static SelectionProvider findSelectionProvider(Component source,
                                                          boolean allowNull) {
        // A quick-search component gets its own QuickSearchSelection, whatever its ancestors
        // provide.
        if (QuickSearch.isSearchComponent(source)) {
            return new QuickSearchSelection(source);
        }
        SelectionProviderLocator provider = (SelectionProviderLocator) findAncestor(SelectionProviderLocator.class,
                source);

        // A desktop panel is not used as the provider directly. Its selected internal frame's
        // content is used when that frame is selected and holds a tab; with no locator at all, the
        // enclosing tab is used.
        if (provider == null || provider instanceof DesktopPanel) {
            TabEvent tabExecutor = null;
            if (provider == null) {
                tabExecutor = (TabEvent) findAncestor(TabEvent.class, source);
            } else {
                DesktopFrame frame = ((DesktopPanel) provider).getDesktop().getSelectedFrame();
                if (frame != null && frame.isSelected() && frame.getContent() instanceof TabEvent) {
                    tabExecutor = (TabEvent) frame.getContent();
                }
            }

            if (tabExecutor != null) {
                Tabable trabable = tabExecutor.getTabable();
                // The tab's view is preferred when it is itself a locator.
                if (trabable != null && trabable.getView() instanceof SelectionProviderLocator) {
                    provider = (SelectionProviderLocator) trabable.getView();
                }
                // The Tabable replaces the provider only when none was found, so a desktop panel
                // whose tab view is not a locator stays the provider.
                if (provider == null) {
                    provider = trabable;
                }
            }
        }

        // A button on the main toolbar uses the main frame's selection when the application uses
        // the main toolbar, overriding anything found above.
        if (source instanceof ToolbarButtonBuilder) {
            Container parent = source.getParent();
            if (parent instanceof ToolbarPanel
                    && ((ToolbarPanel) parent).getToolbar() instanceof JtsToolbar
                    && ClientApp.instance().usesMainToolbar()) {
                provider = ClientApp.instance().mainFrame();
            }
        }

        // With allowNull false a missing locator is logged and the shared empty provider is
        // returned; with allowNull true the result is null.
        if (provider == null && !allowNull) {
            Log.warning("Event source has no ISelectionProviderLocator, source [" + source
                    + "], parent [" + (source != null ? "" + source.getParent() : "null") + "]");
            return SelectionProvider.EMPTY;
        }
        if (provider == null) {
            return null;
        }
        return provider.getSelectionProvider();
    }

    public static AccountSpec getAccount(SelectionItem[] selection) {
        // Only the first item counts. An empty selection, a first item without a provider, or a
        // provider without a hotkey handler all give the application's default account.
        if (selection.length <= 0) {
            return getApp().getDefaultAccount();
        }
        if (selection[0].getProvider() == null) {
            return getApp().getDefaultAccount();
        }
        HotkeyHandler handler = selection[0].getProvider().getHotkeyHandler();
        if (handler != null) {
            return selection[0].getProvider().getHotkeyHandler().getAccount();
        }
        return getApp().getDefaultAccount();
    }

    public static SelectionItem[] getSelection(Component source) {
        // A missing provider yields the shared empty array, and a provider returning null yields
        // it too, with a log line.
        SelectionProvider provider = resolveProvider(source);
        SelectionItem[] selection = provider == null ? WindowGroups.EMPTY
                : nullToEmpty(provider.getSelection(), source);

        // Every returned item gets one shared SelectionInfo for the source with no desktop host,
        // written into the items themselves. The shared empty array and quick-search items are
        // left unchanged.
        if (selection != null && selection != WindowGroups.EMPTY && !(provider instanceof QuickSearchSelection)) {
            SelectionInfo selectionInfo = createSelectionInfo(source);
            for (SelectionItem item : selection) {
                item.setInfo(selectionInfo);
            }
        }
        return selection;
    }

    public static OrderSelection getSelectionContext(Component source) {
        SelectionProvider provider = resolveProvider(source);
        // With no provider, whatever getSelection returns is wrapped in an OrderSelection with an
        // UNKNOWN context and passed as both arrays.
        if (provider == null) {
            SelectionItem[] selection = getSelection(source);
            return new OrderSelection(
                    selection,
                    Context.UNKNOWN,
                    selection);
        }
        return provider.getSelectionContext();
    }

    public static SelectionGroup getSelectionGroup(Component source) {
        // Groups the selection with the source's window group and desktop host.
        return SelectionGroup.of(getSelection(source),
                WindowGroup.of(source),
                DesktopHelper.getHost(source));
    }

    public static SelectionItem[] getSelectionInWindow(Component source) {
        return getSelectionFor(source,
                DesktopHelper.getHost(source));
    }

    public static SelectionItem[] getSelectionFor(Component source,
                                                  TabWindowHost w) {
        SelectionProvider provider = resolveProvider(source);
        // Reads the provider's window-wide selection rather than its current selection.
        SelectionItem[] selection = provider == null ? WindowGroups.EMPTY
                : nullToEmpty(provider.getWindowSelection(), source);

        // Unlike getSelection, quick-search items also get info here, built with the given host.
        if (selection != null && selection != WindowGroups.EMPTY) {
            SelectionInfo selectionInfo = createSelectionInfo(
                    source,
                    w);
            for (SelectionItem item : selection) {
                item.setInfo(selectionInfo);
            }
        }
        return selection;
    }

    public static SelectionGroup getSelectionGroupInWindow(Component source) {
        return SelectionGroup.of(getSelectionInWindow(source),
                WindowGroup.of(source),
                DesktopHelper.getHost(source));
    }

    public static SelectionInfo createSelectionInfo(Object source) {
        // Info without a desktop host; getSelection uses this one.
        return createSelectionInfo(source, TabWindowHost.NONE);
    }

    public static SelectionInfo createSelectionInfo2(Object source) {
        // Same as createSelectionInfo but with the source's desktop host attached.
        return createSelectionInfo(source, DesktopHelper.getHost(source));
    }

    public static SelectionInfo createSelectionInfo(Object source,
                                                    TabWindowHost attach) {
        return new SelectionInfo(
                WindowGroup.of(source),
                SelectionInfo.keyOf(source),
                attach);
    }

    public static SelectionInfo createSelectionInfo3(
            Object source) {
        return new SelectionInfo(
                WindowGroup.of(source),
                SelectionInfo.keyOf(source),
                WindowGroup.subgroupOf(source),
                TabWindowHost.NONE);
    }

    /**
     * An edit may be in progress in the filter bar, so the provider is resolved
     * for the filter bar's target.
     */
    private static SelectionProvider resolveProvider(Component source) {
        Component provider = source instanceof FilterBar ? ((FilterBar) source).getTarget()
                : source;
        // A quick-search target gets a fresh QuickSearchSelection, the same as in
        // findSelectionProvider.
        if (QuickSearch.isSearchComponent(provider)) {
            return new QuickSearchSelection(provider);
        }
        SelectionProvider w = getSelectionProvider(provider);
        // A missing provider is logged as an error for any component except a WelcomePanel.
        if (w == null && !((Object) provider instanceof WelcomePanel)) {
            Log.error("Component has no selection provider, source [" + provider + "]");
        }
        return w;
    }

    private static SelectionItem[] nullToEmpty(SelectionItem[] input,
                                               Component source) {

        // Returns the shared empty array, which getSelection and getSelectionFor compare by
        // identity to skip attaching info.
        if (input == null) {
            Log.error("null selection, source [" + source + "]");
            return WindowGroups.EMPTY;
        }
        return input;
    }

    private static HotkeyHandler requireHotkeyHandler(
            Component source) {
        // When no locator exists this adds a second log line to the one getHotkeyHandler2 writes;
        // a locator that returns null is logged only here.
        HotkeyHandler hotkeyHandler = getHotkeyHandler2(source);
        if (hotkeyHandler == null) {
            Log.error("hotkey handler is null");
        }
        return hotkeyHandler;
    }

    public static SelectionItem getFirstSelection(Component source) {
        SelectionItem[] selection = getSelection(source);
        // Null for an empty selection, otherwise the first item, with its info already set by
        // getSelection.
        return WindowGroups.isEmpty(selection) ? null : selection[0];
    }

    /**
     * Gets the first selected order in the given window that is not excluded
     * from selection.
     *
     * @param source source component
     * @return the first valid order, or null
     */
    public static Order getFirstValidItem(Component source) {
        SelectionItem[] selection = getSelection(source);
        if (WindowGroups.isEmpty(selection)) {
            return null;
        }

        // Items without an order, and orders whose account is excluded from selection, are skipped.
        // The result is the first remaining one in selection order.
        for (SelectionItem k : selection) {
            if (k.getOrder() == null) {
                continue;
            }

            Order o = k.getOrder();
            // Each order is expected to have an account spec, since its exclusion flag is read
            // without a null check.
            if (!o.getAccountSpec().isExcludedFromSelection()) {
                return k.getOrder();
            }
        }

        return null;
    }

    /**
     * Retrieves the selected contracts of a tab. It may have more than one.
     *
     * @return the selected contracts, or null
     */
    public static Contract[] getSelectedSymbols(TabEvent tab) {
        // Only table tabs can answer; any other Tabable gives null.
        Tabable a = tab.getTabable();
        if (!(a instanceof TableTab)) {
            return null;
        }
        TableTab u = (TableTab) a;
        SelectionProvider provider = u.getSelectionProvider();
        if (provider != null) {
            SelectionItem[] selection = provider.getSelection();
            // The first item decides: when it has a contract, the result is as long as the
            // selection, with null slots for items without one. Example: [X, empty, Y] gives [X,
            // null, Y], while [empty, X] skips to the table model below.
            if (selection.length > 0 && !Contract.isEmpty(selection[0].getContract())) {
                Contract[] options = new Contract[selection.length];
                for (int i = 0; i < selection.length; i++) {
                    if (!Contract.isEmpty(selection[i].getContract()))
                        options[i] = selection[i].getContract();
                }
                return options;
            }
        }
        // Fallback: the single contract of a ContractTabModel table, or null when the table, that
        // model type or a contract is missing.
        WinTable tableau = u.getTable();
        if (tableau == null) {
            return null;
        }
        TabModel instrument = u.getTable().getModel();
        if (!(instrument instanceof ContractTabModel)) {
            return null;
        }

        Contract contract = ((ContractTabModel) instrument).getContract();
        if (Contract.isEmpty(contract)) {
            return null;
        }
        Contract[] id = new Contract[1];
        id[0] = contract;
        return id;
    }

    /*
     * retrieves the contract of the first selected item
     */
    public static Instrument2 getFirstSymbol(Component source) {
        SelectionItem item = getFirstSelection(source);
        // Null when nothing is selected; otherwise the contract of the first item, which may
        // itself be null.
        return item == null ? null : item.getContract();
    }

    /**
     * Gets the custom spreads of the current selection.
     *
     * @param source
     * @return Collection<CustomSpread>
     */
    public static Collection<CustomSpread> getCustomSpreads(
            Component source) {
        // Reads the selection with info attached, then keeps its custom spreads through
        // WindowGroups.
        return WindowGroups.getCustomSpreads(getSelection(source));
    }

    /**
     * Gets the chart settings of the current selection, falling back to the
     * contract of the window group when the selection has none.
     *
     * @param onCalculatorView selection info holding the window group
     * @param source           the component whose selection is used
     * @return chart settings for the selection or the window group
     */
    public static ChartSetting[] getChartSettings(
            SelectionInfo onCalculatorView, Component source) {
        ChartSetting[] fromSelection = WindowGroups.getChartSettings(getSelection(source));
        // The selection's settings win when there are any; an ungrouped view also stops here, even
        // with an empty result.
        if (fromSelection.length > 0 || !onCalculatorView.isGrouped()) {
            return fromSelection;
        }
        WindowGroup groupId = onCalculatorView.getWindowGroup();
        Contract symbol = GroupContracts.getInstance().getContract(groupId);
        // For a grouped view the group's contract gives one setting, and an unset contract gives
        // an empty array rather than null.
        return Contract.isUnset(symbol) ? new ChartSetting[0]
                : new ChartSetting[]{new ContractChartSetting(symbol)};
    }

    /**
     * Returns the contracts of the current selection.
     *
     * @param source        the component whose selection is used
     * @param filterByGroup passed on to the selection helper
     * @return the contracts of the selection
     */
    public static List<Instrument2> getSymbols(Component source,
                                            boolean filterByGroup) {
        // filterByGroup is passed straight through to WindowGroups.getContracts.
        return WindowGroups.getContracts(getSelection(source), filterByGroup);
    }

    /**
     * @param selection
     * @return true if selection is not empty
     */
    public static boolean isEmptySelection(SelectionItem[] selection) {
        return !WindowGroups.getValidItems(selection).isEmpty();
    }

    /**
     * @return true if the selection has chart settings
     */
    public static boolean isOddCount(SelectionItem[] selection) {
        return WindowGroups.getChartSettings(selection).length > 0;
    }

    /**
     * @return true if the selection has custom spreads
     */
    public static boolean isOddSize(SelectionItem[] selection) {
        return WindowGroups.getCustomSpreads(selection).size() > 0;
    }

    private static void apply(HotkeyHandler handler,
                              SelectionItem k, HotkeyItemHandler[] handlers) {
        // An order takes precedence over a contract. An item with neither goes to a OtherItemHandler handler
        // with its info.
        if (k.hasOrder()) {
            apply(handler, k.getOrder(), handlers, k.getInfo());
            return;
        }
        if (k.hasContract()) {
            apply(handler, k.getContract(), handlers, k.getInfo());
            return;
        }
        apply(handler, handlers, k.getInfo());
    }

    private static void apply(HotkeyHandler handler,
                              Order order, HotkeyItemHandler[] handlers, SelectionInfo selectionInfo) {

        // Only the first SelectionHotkeyHandler in the array runs, so array order sets which one
        // handles orders; with none, the order is dropped without a log line.
        for (int i = 0; i < handlers.length; i++) {
            if (!(handlers[i] instanceof SelectionHotkeyHandler)) {
                continue;
            }

            ((SelectionHotkeyHandler) handlers[i]).handle(handler,
                    order, selectionInfo);
            return;
        }
    }

    private static void apply(HotkeyHandler handler,
                              Contract symbol, HotkeyItemHandler[] handlers, SelectionInfo selectionInfo) {

        // Only the first ContractHotkeyHandler runs; with none, the contract is dropped without a
        // log line.
        for (int i = 0; i < handlers.length; i++) {
            if (!(handlers[i] instanceof ContractHotkeyHandler)) {
                continue;
            }

            ((ContractHotkeyHandler) handlers[i]).handle(handler,
                    symbol, selectionInfo);
            return;
        }
    }

    private static void apply(HotkeyHandler handler,
                              HotkeyItemHandler[] handlers, SelectionInfo selectionInfo) {

        // Used both for items with neither order nor contract and for an empty selection; only the
        // first OtherItemHandler runs.
        for (int i = 0; i < handlers.length; i++) {
            if (handlers[i] instanceof OtherItemHandler) {
                ((OtherItemHandler) handlers[i]).handle(handler, selectionInfo);
                return;
            }
        }
    }

    public final HotkeyAction copy() {
        // The copy comes from WindowsSettings.serializeCopy and is cast back, so that call must
        // return a HotkeyAction.
        return (HotkeyAction) WindowsSettings.serializeCopy(this);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // defaultReadObject fills only non-transient fields such as m_twsVersion; Util.afterRead
        // then runs on the new instance.
        in.defaultReadObject();
        Util.afterRead(this);
    }

    public void takeAction(ClientApp app, Component source, EventObject eventObject) throws ActionException {
        // takeAction(EventObject, boolean) calls this for EventAction instances; this base version
        // only logs a warning.
        Log.warning("takeAction with EventObject called on HotkeyAction");
    }

    @Override
    public final void takeAction(EventObject event) throws ActionException {
        // popupChooser is false on this path.
        takeAction(event, false);
    }

    /**
     * Runs this action for the given event.
     *
     * @param event        the event to which this action responds to
     * @param popupChooser passed on to chooser actions
     * @throws ActionException
     */
    public final void takeAction(EventObject event, boolean popupChooser) throws ActionException {

        // Recorded before the feature check, so it changes even when the action is then refused.
        eventClass = event.getClass();

        Component source = EventSources.getComponent(event);

        // Obtenemos un callback para determinar si la accion esta habilitada.
        FeatureSelection selectionCallback = getApp().getFeatures().getSelectionCallback();
        // A refused action never runs. With no feature key nothing more happens; with a key
        // missing from the catalog, a read-only HTML notice with a link listener is shown;
        // otherwise the feature menu opens for the command and the feature's target.
        if (!selectionCallback.isAllowed(this, source)) {
            String key = selectionCallback.getFeatureKey(getClass(), source);
            if (key != null) {
                Feature selectedFeature = getApp().getFeatures().getCatalog().find(key);
                JFrame frame = getApp().getActiveFrame();
                FeatureCommand commando = new FeatureCommand(this, selectedFeature, frame, source);
                if (selectedFeature == null) {
                    JTextPane label = new JTextPane();
                    label.setEditable(false);
                    label.setContentType("text/html");
                    label.setBackground(ComponentFactory.getBackground());
                    label.setText(TagType.DISABLED_FUNCTIONALITY.getText());
                    label.addHyperlinkListener(new NoticeLinkListener(this));
                    Dialogs.showMessage(ClientApp.getDialogOwner(), label, Language.get("Disabled_Functionality"),
                            JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                FeatureMenus.show(commando, selectedFeature.getInfo().getTarget());
            }
            return;
        }

        // Marked only for allowed actions, just before dispatch.
        HotkeyActionWrapper.markEvent();

        // ChooserAction is checked first, so an action that is both a ChooserAction and an
        // EventAction goes to perform.
        if (this instanceof ChooserAction) {
            ((ChooserAction) this).perform(source, popupChooser);
        } else if (this instanceof EventAction) {
            takeAction(getApp(), source, event);
        } else {
            takeAction(getApp(), source);
        }
    }

    @Override
    public String describe() {
        // Used wherever the action must describe itself; the text depends on toString.
        return "hotkey action " + toString();
    }

    public boolean isColumnSupported(
            Class<? extends Column> columnClass) {
        // Every column class is supported unless a subclass says otherwise.
        return true;
    }

    /**
     * Retrieves the invoking component stored in a weak reference on the source.
     *
     * @return the referenced invoker if it is of the requested class, else null
     */
    public static <T> T getInvoker2(Class<T> clazz,
                                    Component source) {
        // Reads the INVOKER_REFERENCE_KEY client property written by setInvokerRef.
        return getReference(clazz, source, INVOKER_REFERENCE_KEY);
    }

    public static <T extends Window> T getWindowRef(
            Class<T> clazz, Component source) {
        // Reads the WINDOW_REFERENCE_KEY property written by setWindowRef; null once the window
        // has been garbage collected.
        return getReference(clazz, source, WINDOW_REFERENCE_KEY);
    }

    public static void setWindowRef(JComponent source, Window w) {
        // A weak reference lets the window be collected even though the client property still
        // refers to it.
        WeakReference<Window> ref = new WeakReference<Window>(w);
        source.putClientProperty(WINDOW_REFERENCE_KEY, ref);
    }

    public static void setInvokerRef(JComponent source, Component i) {
        // Weak for the same reason as setWindowRef; getInvoker2 reads it back.
        WeakReference<Component> ref = new WeakReference<Component>(i);
        source.putClientProperty(INVOKER_REFERENCE_KEY, ref);
    }

    @SuppressWarnings("unchecked")
    private static <T> T getReference(Class<T> clazz, Component source,
                                      String id) {
        // Null results cover a non-Swing source, a missing or non-weak property, a cleared
        // reference and an object of another class.
        if (!(source instanceof JComponent)) {
            return null;
        }

        Object ws = ((JComponent) source).getClientProperty(id);
        if (!(ws instanceof WeakReference<?>)) {
            return null;
        }

        Object instance = ((WeakReference<?>) ws).get();

        if (!clazz.isInstance(instance)) {
            return null;
        }

        // The isInstance check above makes this unchecked cast hold.
        return (T) instance;
    }

    public void refresh() {
    }

    public static void openWebBrowser(String url) {
        // Any failure, including a missing service or a failed cast, is logged and not thrown to
        // the caller.
        try {
            ((WebBrowserMgr) getApp().getServices().getService("WebBrowserMgr")).open(url);
        } catch (Exception exception) {
            Log.exception(exception);
        }
    }

    public static void setDebugMode(boolean release) {
        // The argument is stored in the release field; isDebugMode returns that field and
        // isReleaseMode returns its negation.
        HotkeyAction.release = release;
    }

    public static boolean isDebugMode() {
        return release;
    }

    public static boolean isReleaseMode() {
        return !isDebugMode();
    }

    static {
        // The field starts false, so isReleaseMode is true and the block sets it to true. The
        // later field declaration has no initializer, so it does not reset the value, and after
        // class initialization isDebugMode returns true.
        if (isReleaseMode())
            setDebugMode(true);
    }

    /**
     * Declared after the static block; without an initializer it keeps the value the block set.
     */
    private static boolean release;

    /** The tag of the window that holds the component: its name; null outside a window. */
    public static TagDescription getTag(Component component) {
        // A component that is a window is used directly; otherwise its window ancestor is used,
        // and a component outside any window or a window without a name gives null.
        Window window = component instanceof Window ? (Window) component : javax.swing.SwingUtilities.getWindowAncestor(component);
        return window == null || window.getName() == null ? null : new TagDescription(window.getName());
    }
}
