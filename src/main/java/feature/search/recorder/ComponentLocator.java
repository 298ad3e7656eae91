/*
 * Finds Swing components in a window tree by comparing their translated display text (their
 * "search text") and a type tag with a target, then highlights them or walks menu and toolbar
 * paths to them. Paths are walked step by step: clicking a button or playing a menu item hands the
 * rest of the path iterator to a step object, which later reports the result to a WalkListener.
 * Search text comes from getSearchText, and ancestry comes from getLogicalParent, which follows
 * popup invokers, wrappers and hosts rather than only AWT parents. Two static take-once slots,
 * pendingPoint and pendingBounds, are set by one caller and cleared by the next take call.
 */
package feature.search.recorder;

import feature.configure.ConfigurationRegistry;
import feature.desktop.DesktopHostedComponent;
import feature.desktop.DesktopType;
import feature.mainwin.MenubarType;
import feature.mainwin.ToolbarType;
import feature.search.Locator;
import feature.search.animation.ComponentTask;
import feature.search.animation.HighlightListener;
import feature.search.animation.Highlighter;
import feature.search.animation.MenuItemAnimator;
import feature.search.local.locator.CompositeLocator;
import feature.search.local.locator.ConditionalLocator;
import feature.search.local.locator.FeatureLocator;
import feature.selector.ExpanderButton;
import feature.selector.menu.ButtonedMenuItem;
import feature.ui.ComponentWrapper;

import jalrotor.AccountPanel;
import jalrotor.base.AccountTableView;
import jalrotor.base.GuardUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import jclient.ClientApp;
import jclient.ClientWindow;
import jclient.ToolbarSwitch;
import jclient.page.BaseCalendarStatusPane;

import talrenex.ExecWindow;

import cybezo.settings.FocusableChartToolbar;

import pelbetec.ShowNewWindowsAction;

import ji18n.Language;

import belvalio.IContentProvider;
import belvalio.IWindowConfigurationProvider;

import jtoolbar.FilterCallback;
import jtoolbar.NewWindowsButton;
import jtoolbar.PopupHolder;
import jtoolbar.ToolbarButtonBuilder;

import veldaren.ClickableComponent;
import veldaren.TabbedPopupMenu;
import veldaren.TextHolderPanel;
import veldaren.plaf.ExpandableMenuItemUI;
import veldaren.plaf.TitleBorder;

import jutils.SwitchableMenuItem;
import jutils.Log;

import trader.common.MenuHost;
import trader.tab.TabEvent;

import twslaunch.jutils.thread.ActivityTimer;

public class ComponentLocator {

    private static final String GET_TEXT = "getText";
    private static final String GET_TOOL_TIP_TEXT = "getToolTipText";
    private static final String UNKNOWN = "Unknown";
    /**
     * Cached in a component's client property when reflective text lookup throws, so later lookups
     * return null without trying reflection again.
     */
    private static final String NO_TEXT_MARK = "NO_TEXT_";
    /**
     * Type tags produced by getComponentType; findComponent and the Parent path nodes compare them
     * with a requested type.
     */
    public static final String TEXT_AREA = "TextArea";
    public static final String LABEL = "Label";
    public static final String BUTTON = "Button";
    public static final String HAS_POPUP = "HasPopup";
    public static final String NEW_TABBED_POPUP_MENU = "NewTabbedPopupMenu";
    public static final String EXPANDER_BUTTON = "ExpanderButton";
    public static final String MENU_ITEM = "MenuItem";
    public static final String MENU_BAR = "MenuBar";
    public static final String TOOL_BAR = "ToolBar";
    public static final String CHART_DASHBOARD = "ChartDashboard";
    public static final String CHART_TOOLBAR = "ChartToolbar";
    public static final String POPUP = "Popup";
    public static final String TAB = "Tab";
    public static final String WINDOW = "Window";
    public static final String LIST = "List";
    public static final String MAIN_WIN_POPUP = "MainWinPopup";
    public static final String BUTTONS_PANEL = "ButtonsPanel";
    /**
     * Empty parameter and argument arrays for reflectively calling no-argument getters in
     * readComponentText.
     */
    public static final Class[] NO_CLASSES = new Class[0];
    public static final Object[] NO_ARGS = new Object[0];
    /**
     * One shared slot: setPendingPoint overwrites it and takePendingPoint returns and clears it.
     */
    private static Point pendingPoint;
    /**
     * One shared slot for all callers; the object or class passed to setPendingBounds or
     * takePendingBounds is not used to key it.
     */
    private static Rectangle pendingBounds;

    public static void setPendingPoint(Point point) {
        pendingPoint = point;
    }

    public static void refreshDefaults() {
        setPendingPoint(Log.getClickPoint());
    }

    /**
     * When the component is not found, the toggle whose search text is "All_enabled_fields" is
     * clicked to show more fields, and the highlight is retried 800 ms later through
     * HighlightRetry. When that toggle is absent or already selected, the method returns without
     * highlighting anything.
     */
    public static void activateComponent(Container container, String tag, String type, HighlightListener listener) {
        boolean found = ComponentLocator.highlightComponent(container, tag, type, listener);

        if (!found) {
            JToggleButton b = (JToggleButton) ComponentLocator.findComponent(container, "All_enabled_fields", null);
            if (b == null || b.isSelected()) {
                return;
            }
            int delay = 800;
            b.doClick();
            ActivityTimer.schedule(delay, new HighlightRetry(container, tag, type, listener));
        }
    }

    /**
     * The container's own titled border is checked before its children, so a titled panel matching
     * the tag wins over any descendant; the type is ignored for that check. When a match is found,
     * the window is enlarged to show it before the highlight starts.
     */
    public static boolean highlightComponent(Container container, String tag, String type, HighlightListener listener) {
        Component c = null;
        if (container instanceof JComponent) {
            c = findByBorderTitle((JComponent) container, tag);
        }
        if (c == null) {
            c = findComponent(container, tag, type);
        }
        if (c == null) {
            return false;
        }
        growWindowToFit(c);
        Highlighter.highlight((JComponent) c, "internalItem tag: " + tag + " type: " + type, listener);
        return true;
    }

    /**
     * Enlarges the component's window just enough to contain it, and never shrinks it. Components
     * inside a scroll pane are left alone because scrolling can bring them into view. Example: a
     * 400x300 window and a 100x40 component at (350,280) give a bottom-right corner of (450,320),
     * so the window becomes 450x320.
     */
    public static void growWindowToFit(Component c) {
        JScrollPane scroll = findAncestorOfType(JScrollPane.class, c);
        if (scroll != null) {
            return;
        }

        Point origin = new Point(0, 0);
        Window win = getWindow(c);
        // The origin is converted before the null check; with no window the method simply returns
        // at the check below.
        Point inWind = SwingUtilities.convertPoint(c, origin, win);

        Point bottomRight = new Point(inWind.x + c.getWidth(), inWind.y + c.getHeight());
        if (win == null) {
            return;
        }
        if (win.contains(inWind) && win.contains(bottomRight)) {
            return;
        }

        Dimension winSize = win.getSize();
        win.setSize(Math.max(winSize.width, Math.max(inWind.x, bottomRight.x)), Math.max(winSize.height, Math.max(inWind.y, bottomRight.y)));
    }

    /**
     * Depth-first, pre-order search over AWT children only; the container itself is never
     * compared. For each child the translated search text is compared with the tag, ignoring case.
     * A type mismatch only skips this text comparison, so the child's titled border and its
     * children are still searched. The first match in child order is returned, or null when none
     * matches.
     */
    public static Component findComponent(Container container, String tag, String type) {
        for (int i = 0; i < container.getComponentCount(); i++) {
            Component comp = container.getComponent(i);

            boolean isJComponent;
            String text;
            String typeText = getComponentType(comp);
            text = getSearchText(comp);

            if (text == null) {
                isJComponent = comp instanceof JComponent;
            } else {
                text = ComponentLocator.translateLabel(text);
                if (type != null && !Log.textEquals(typeText, type)) {
                    isJComponent = comp instanceof JComponent;
                } else if (text == null) {
                    isJComponent = comp instanceof JComponent;
                } else {
                    boolean label = text.equalsIgnoreCase(tag);
                    if (label) {
                        return comp;
                    }
                    isJComponent = comp instanceof JComponent;
                }
            }
            if (isJComponent) {
                Component js = findByBorderTitle((JComponent) comp, tag);
                if (js != null) {
                    return js;
                }
            }
            // Recursion goes through the AWT child list, not logical parents, so popups that are
            // not in the tree are not reached here.
            Component srch = comp instanceof Container ? findComponent((Container) comp, tag, type) : null;
            if (srch != null) {
                return srch;
            }
        }

        return null;
    }

    /**
     * Only a TitleBorder counts; its title is translated, then compared with the tag ignoring
     * case. Example: a panel titled with a key that translates to "Orders" matches the tag
     * "orders".
     */
    static Component findByBorderTitle(JComponent c, String tag) {
        Border border = c.getBorder();
        String title2;
        if (border instanceof TitleBorder && (title2 = ((TitleBorder) border).getTitle()) != null) {
            title2 = ComponentLocator.translateLabel(title2);
            if (title2 != null && title2.equalsIgnoreCase(tag)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Returns the component's own search text if it has one, else the first non-null text found
     * depth-first among its descendants, else null.
     */
    public static String findTextRecursive(Component com) {
        String text = ComponentLocator.getSearchText(com);
        if (text == null) {
            String cText = null;
            if (com instanceof Container) {
                for (int i = 0; i < ((Container) com).getComponentCount(); i++) {
                    cText = ComponentLocator.findTextRecursive((((Container) com)).getComponent(i));

                    if (cText != null) {
                        return cText;
                    }
                }
            }
            text = cText;
        }
        return text;
    }

    /**
     * Each path element is looked up in the same toolbar, by its text and type. The first element
     * that resolves to a PopupHolder or ExpanderButton is clicked, and the step object continues
     * the walk from that point; this method then returns without calling onFound itself. Plain
     * components are passed over, and an empty path reports the toolbar itself.
     */
    public static void walkToolbarPath(JToolBar toolBar, Iterator elemIter, WalkListener checker) {
        if (!elemIter.hasNext()) {
            checker.onFound(toolBar);
            return;
        }
        JToolBar bar = toolBar;

        Component selectedItem = null;
        while (elemIter.hasNext()) {
            Parent mi = (Parent) elemIter.next();
            selectedItem = ComponentLocator.findComponent(bar, mi.getText(), mi.getType());
            if (selectedItem instanceof PopupHolder) {
                PopupHolder popupButton = (PopupHolder) selectedItem;
                // For a NewWindowsButton the drop-down part is clicked, and DropDownWalkStep
                // consumes the remaining elements.
                if (selectedItem instanceof NewWindowsButton) {
                    DropDownWalkStep timer = new DropDownWalkStep(elemIter, checker);
                    ComponentLocator.clickButton(((NewWindowsButton) selectedItem).getDropDownButton(), false, timer);
                    return;
                }

                // A popup holder without its own button falls back to the main button of a
                // ToolbarButtonBuilder.
                AbstractButton btn = popupButton.getButton();
                if (btn == null) {
                    if (selectedItem instanceof ToolbarButtonBuilder) {
                        btn = ((ToolbarButtonBuilder) selectedItem).getMainButton();
                    }
                }
                ComponentLocator.clickButton(btn, false, new PopupButtonStep(popupButton, elemIter, checker));
                return;
            }
            if (selectedItem instanceof ExpanderButton) {
                ExpanderButton btn = (ExpanderButton) selectedItem;
                ComponentLocator.clickButton(btn, false, new ExpanderWalkEnd(checker, btn));
                return;
            }
        }
        // Reached only when no element opened anything; the result of the last lookup is reported,
        // and it may be null.
        checker.onFound((JComponent) selectedItem);
    }

    /**
     * An empty path reports the menu element itself. Otherwise MenuPathWalk opens the element and
     * continues through the remaining elements of the same iterator.
     */
    public static void walkMenuPath(MenuElement me, boolean buttoned, Iterator elemIter, WalkListener checker) {
        if (!elemIter.hasNext()) {
            checker.onFound((JComponent) me);
            return;
        }
        feature.search.recorder.MenuPathWalk pop = new feature.search.recorder.MenuPathWalk(buttoned, elemIter, checker);
        pop.open((JComponent) me);
    }

    /**
     * When the path element has text, the visible children of cur (popup items, for a menu) are
     * checked in order, and the first whose translated text equals the element's text is reported.
     * When the element has no text, or nothing matches, cur itself is reported.
     */
    public static void walkMenuItems(MenuElement cur, Parent mi, WalkListener checker, boolean buttoned) {
        if (Log.hasText(mi.getText())) {
            MenuElement[] subElems = ComponentLocator.getSubElements2(cur);
            for (int i = 0; i < subElems.length; i++) {
                JMenuItem mi2 = (JMenuItem) subElems[i];
                if (mi2.isVisible()) {
                    // In buttoned mode the first visible ButtonedMenuItem is played, whatever its
                    // text, and the walk resumes in ButtonedItemWalkStep.
                    if (buttoned && (mi2 instanceof ButtonedMenuItem)) {
                        ButtonedMenuItem button = (ButtonedMenuItem) mi2;
                        MenuItemAnimator d = new MenuItemAnimator(button, new ButtonedItemWalkStep(cur, mi, checker));
                        d.play();
                        return;
                    }
                    String text = ComponentLocator.translateOrKeep(mi2.getText());
                    if (Log.textEquals(mi.getText(), text)) {
                        checker.onFound(mi2);
                        return;
                    }
                }
            }
        }
        checker.onFound((JComponent) cur);
    }

    /**
     * Returns null unless the row is a menu item whose parent path starts at a menu bar. Page menu
     * bar rows are also skipped in a ToolbarSwitch window while the calendar status pane is
     * active. The path after the bar is followed by item text, and the row's own text is then
     * looked up in the last level.
     */
    public static JMenuItem findMenuItem(Component win, SearchDBRow r) {
        if (!r.isMenuItem()) {
            return null;
        }
        if (win == null) {
            return null;
        }
        if ((win instanceof ToolbarSwitch && BaseCalendarStatusPane.isActive())
                && (MenubarType.PAGE == r.getMenubarType())) {
            return null;
        }
        JMenuItem mi = null;
        ArParent tree = r.getParents();
        if ((tree.getFirst() == null) || !tree.getFirst().isMenuBar()) {
            return null;
        }

        {
            MenuElement cur = null;

            // A ToolbarSwitch window serves a non-frame row only when its own desktop type matches
            // the row's or its desktop registry knows that type; frame-type rows fall to the
            // JFrame branch.
            if (!DesktopType.isFrameType(r.getDesktopType()) && (win instanceof ToolbarSwitch)) {
                ToolbarSwitch ts = (ToolbarSwitch) win;
                if ((ts.getWindowDesktopType() == r.getDesktopType())
                        || (ts.getDesktop().getRegistry().find(r.getDesktopType()) != null)) {
                    cur = ts.getMenuBar(r.getMenubarType());
                }
            } else if (win instanceof JFrame) {
                JFrame jFrame = (JFrame) win;
                cur = jFrame.getJMenuBar();
                if (cur == null) {
                    // Frames without a set menu bar fall back to the first JMenuBar found anywhere
                    // in their component tree.
                    cur = (JMenuBar) findByClass(JMenuBar.class, jFrame);
                }
            }

            if (cur != null) {
                JMenuItem subitem = null;
                // Example: a path of [MenuBar, "File", "Export"] finds "File" in the bar, then
                // "Export" in File's popup, which becomes subitem; the row text is then looked up
                // in Export. If a level is missing, the loop breaks before the last level, subitem
                // stays null and the result is null. The same happens when the path holds only the
                // menu bar.
                for (int i = 1; i < tree.size(); i++) {
                    MenuElement newcur = ComponentLocator.findMenuItemByText(cur, tree.get(i).getText());
                    if (i == (tree.size() - 1)) {
                        subitem = (JMenuItem) newcur;
                    }
                    if (newcur == null) {
                        break;
                    }
                    cur = newcur;
                }
                mi = ComponentLocator.findMenuItemByText(subitem, r.getText());
            }
        }

        return mi;
    }

    /**
     * Null in gives null out. Items are compared by their translated text, and the first match is
     * returned.
     */
    private static JMenuItem findMenuItemByText(MenuElement me, String _text) {
        if (me == null) {
            return null;
        }
        MenuElement[] subElems = ComponentLocator.getSubElements2(me);
        for (int i = 0; i < subElems.length; i++) {
            JMenuItem jmi = (JMenuItem) subElems[i];
            String text = ComponentLocator.translateOrKeep(jmi.getText());
            if (Log.textEquals(_text, text)) {
                return jmi;
            }
        }
        return null;
    }

    /**
     * Mirrors findMenuItem for toolbar rows, whose path must start at a toolbar. A path of only
     * the toolbar is searched directly for the row text, ignoring type. Failing that, the popup
     * menus of the first MenuHost found inside the bar are searched, this time with the type.
     * Longer paths are resolved level by level through findPopupItem.
     */
    public static Component findToolbarItem(Component win, SearchDBRow r) {
        if (!r.isToolbarItem()) {
            return null;
        }
        if (win == null) {
            return null;
        }
        if ((win instanceof ToolbarSwitch && BaseCalendarStatusPane.isActive()) && (ToolbarType.PAGE == r.getToolbarType())) {
            return null;
        }
        Component item = null;
        ArParent tree = r.getParents();
        if ((tree.getFirst() == null) || !tree.getFirst().isToolBar()) {
            return item;
        }

        {
            JToolBar bar = null;
            if (!DesktopType.isFrameType(r.getDesktopType()) && (win instanceof ToolbarSwitch)) {
                ToolbarSwitch ts = (ToolbarSwitch) win;
                if ((ts.getWindowDesktopType() == r.getDesktopType())
                        || (ts.getDesktop().getRegistry().find(r.getDesktopType()) != null)) {
                    bar = ts.getToolBar(r.getToolbarType());
                }
            } else if (win instanceof JFrame) {
                JFrame jFrame = (JFrame) win;
                bar = (JToolBar) findByClass(JToolBar.class, jFrame);
            }
            if (bar != null && tree.size() == 1) {
                item = findComponent(bar, r.getText(), null);
                if (item == null) {

                    MenuHost mp = (MenuHost) findByClass(MenuHost.class, bar);
                    if (mp != null) {
                        item = findInPopupMenus(mp.getMenuContainer(), r.getText(), r.getType());
                    }
                }
            }

            // A level that is not found yields null, and null flows through the later
            // findPopupItem calls to a null result.
            if (item == null && bar != null && tree.size() > 1) {
                Component c = bar;
                for (int i = 1; i < tree.size(); i++) {
                    Parent m = tree.get(i);
                    c = findPopupItem(c, m.getText(), m.getType());
                }
                item = findPopupItem(c, r.getText(), r.getType());
            }
        }

        return item;
    }

    /**
     * Popups and menus are searched together with their submenus. Other containers are searched
     * with findComponent, and a NewWindowsButton match is replaced by the button from
     * ShowNewWindowsAction.
     */
    private static Component findPopupItem(Component parent, String t, String type) {
        if (parent instanceof JPopupMenu) {
            return findInPopupMenus((JPopupMenu) parent, t, type);
        } else if (parent instanceof JMenu) {
            return findInPopupMenus((JMenu) parent, t, type);
        } else if (!(parent instanceof Container)) {
            return null;
        }

        Component selectedItem = findComponent((Container) parent, t, type);
        if (selectedItem instanceof NewWindowsButton) {
            return ShowNewWindowsAction.getButton();
        } else if (!(parent.getParent() instanceof PopupHolder)) {
            return selectedItem;
        }

        if (selectedItem != null) {
            return selectedItem;
        }
        // Not found inside the holder itself: look into the popup it opens
        JPopupMenu popup = ((PopupHolder) parent.getParent()).getPopup();
        if (popup != null) {
            selectedItem = findInPopupMenus(popup, t, type);
        }
        return selectedItem;
    }

    /**
     * A direct search with the type comes first. On a miss, the popup of each JMenu child is
     * searched recursively, without the type filter.
     */
    private static Component findInPopupMenus(Container parent, String target, String type) {
        Component item = findComponent(parent, target, type);
        if (item == null) {
            for (int i = 0; i < parent.getComponentCount(); i++) {
                Component c = parent.getComponent(i);
                if (!(c instanceof JMenu)) {
                    continue;
                }
                Component mi = findInPopupMenus(((JMenu) c).getPopupMenu(), target, null);
                if (mi != null) {
                    item = mi;
                    break;
                }
            }
            if (parent instanceof JMenu) {
                item = findInPopupMenus(((JMenu) parent).getPopupMenu(), target, null);
            }
        }

        return item;
    }

    /**
     * Gathers the chain of menu items from the popup down to the item whose translated text equals
     * the tag, outermost first, then plays them in that order with PopupItemWalk. Example: a popup
     * with "View" that holds "Zoom", searched with the tag "Zoom", gives [View, Zoom].
     */
    public static void collectPopupItems(JPopupMenu popup, String tag, Iterator menuPath, WalkListener checker) {
        List matchedItems = new ArrayList();
        collectMatchingItems(popup, tag, matchedItems);

        // Removes the popup in case it was collected as a match, so only its items are walked.
        matchedItems.remove(popup);
        List<JComponent> filtered = new ArrayList<JComponent>();

        // only the first buttoned menu item is kept
        boolean seenMenu = false;
        for (Iterator iter = matchedItems.iterator(); iter.hasNext(); ) {
            JComponent item = (JComponent) iter.next();
            boolean add = true;
            if (item instanceof ButtonedMenuItem) {
                if (!seenMenu) {
                    seenMenu = true;
                } else {
                    add = false;
                }
            }
            if (add) {
                filtered.add(item);
            }
        }

        new PopupItemWalk(filtered.iterator(), popup, checker).start(popup);
    }

    /**
     * Returns true when the tag matched at this level or below; the scan of this level stops at
     * the first match. Matches are inserted at index 0 as the recursion unwinds, so parents end up
     * ahead of their children. When the matched item is a SwitchableMenuItem in the contracted
     * state, every ButtonedMenuItem of this level is also inserted at the front, ahead of the
     * chain.
     */
    private static boolean collectMatchingItems(MenuElement parent, String tag, List<JComponent> matched) {
        MenuElement[] elems = ComponentLocator.getSubElements2(parent);
        boolean found = false;
        boolean contract = false;
        if (elems.length > 0) {
            for (int i = 0; (!found && !contract) && (i < elems.length); i++) {
                MenuElement elem = elems[i];
                if (elem instanceof JMenuItem) {
                    JMenuItem mi = (JMenuItem) elem;
                    String miText = ComponentLocator.translateOrKeep(mi.getText());
                    found = Log.textEquals(tag, miText);
                    if (!found) {
                        found = collectMatchingItems(mi, tag, matched);
                    }

                    if (found) {
                        matched.add(0, mi);
                    }
                    if (found && (elem instanceof SwitchableMenuItem)) {
                        // This cast assumes every SwitchableMenuItem item uses an
                        // ExpandableMenuItemUI; any other UI throws ClassCastException.
                        contract = ((ExpandableMenuItemUI) ((SwitchableMenuItem) elem).getUI())
                                .getState().isContracted();
                    }
                }
            }
        }

        if (found && contract) {
            for (int i = 0; i < elems.length; i++) {
                MenuElement elem = elems[i];
                if (elem instanceof ButtonedMenuItem) {
                    matched.add(0, (ButtonedMenuItem) elem);
                }
            }
        }

        return found;
    }

    /**
     * Clicks at the centre of the button in non-interactive mode. Example: an 80x24 button is
     * clicked at (40,12).
     */
    public static void clickButton(final AbstractButton btn, boolean wait, Runnable refresher) {
        Point p = new Point(0, 0);
        p.x = (btn.getWidth() / 2);
        p.y = (p.y + (btn.getHeight() / 2));
        ComponentLocator.performClick(btn, p, wait, refresher, false);
    }

    /**
     * Clicks at a point given by the caller, in interactive mode.
     */
    public static void clickAt(JComponent source, Point point, boolean waitThread, Runnable beforeProcess) {
        ComponentLocator.performClick(source, point, waitThread, beforeProcess, true);
    }

    /**
     * Builds a ClickTask holding the click settings and hands it to a new ComponentTask labelled
     * "Button clicker" for this component. Nothing is returned, so the caller learns the outcome
     * only through the Runnable it passed in.
     */
    private static void performClick(final JComponent btn, final Point p, final boolean waitThread, final Runnable beforeProcess, final boolean interactive) {
        final ClickTask r = new ClickTask(btn, p, waitThread, beforeProcess, interactive);
        new ComponentTask("Button clicker", btn, r);
    }

    /**
     * Depth-first, pre-order search over AWT children for the first one whose class is assignable
     * to iface; the container itself is only matched by the two special cases below.
     */
    public static Component findByClass(Class iface, Container container) {
        if (container == null) {
            return null;
        }
        // A TextHolderPanel counts as a button when buttons are searched.
        if ((container instanceof TextHolderPanel) && iface == JButton.class) {
            return container;
        }
        // windows with switchable toolbars report their current toolbar directly
        if (iface == JToolBar.class && container instanceof ToolbarSwitch) {
            ToolbarSwitch ts = (ToolbarSwitch) container;
            // The returned toolbar is the one for the default toolbar type, and the tree below
            // this window is not searched.
            return ts.getToolBar(ts.getDefaultToolbarType());
        }
        int i = 0;
        while (i < container.getComponentCount()) {
            Component comp = container.getComponent(i);
            if (iface.isAssignableFrom(comp.getClass())) {
                return comp;
            }
            if (comp instanceof Container) {
                Component res = ComponentLocator.findByClass(iface, (Container) comp);
                if (res != null) {
                    return res;
                }
            }
            i++;
        }
        return null;
    }

    /**
     * Precedence: the text of a TextHolderPanel's text component first; non-Swing components have
     * no text. After that comes the "Search_Text" client property, then the component's text, then
     * its tooltip.
     */
    public static String getSearchText(Component com) {
        String ownText = null;
        if (com instanceof TextHolderPanel) {
            ownText = ((TextHolderPanel) com).getTextComponent().getText();
        } else {
            if (!(com instanceof JComponent)) {
                return ownText;
            }
            JComponent jcom = (JComponent) com;
            ownText = (String) jcom.getClientProperty("Search_Text");
            if (ownText == null) {
                ownText = ComponentLocator.readComponentText(jcom, UILocatorUtilities.TextLocator.TEXT);
                if (ownText == null) {
                    ownText = ComponentLocator.readComponentText(jcom, UILocatorUtilities.TextLocator.TOOLTIP);
                }
            }
        }
        return ownText;
    }

    /**
     * Precedence: a tab's title when the logical parent is a JTabbedPane holding it, then a
     * component's tag or attribute, then the owning builder for expander and filter buttons, then
     * the button itself. A ToolbarButtonBuilder gives its label for both text kinds. Anything else
     * has the getter named by propName called through reflection.
     */
    private static String readComponentText(JComponent com, UILocatorUtilities.TextLocator propType) {
        String text = null;
        Component parent = ComponentLocator.getLogicalParent(com);
        if ((parent instanceof JTabbedPane)) {
            JTabbedPane tabbed = (JTabbedPane) parent;
            int index = tabbed.indexOfComponent(com);
            if (index >= 0) {
                return tabbed.getTitleAt(index);
            }
        }

        if ((com instanceof trader.common.tag.TaggedComponent)) {
            return propType.getText(((trader.common.tag.TaggedComponent) com).getTag());
        }

        if ((com instanceof norrivio.components.AttributeComponent)) {
            return propType.getText(((norrivio.components.AttributeComponent) com).getAttribute());
        }

        if ((com instanceof ExpanderButton || com instanceof FilterCallback) && parent instanceof ToolbarButtonBuilder) {
            return propType.getText((ToolbarButtonBuilder) parent);
        }

        if (com instanceof AbstractButton) {
            return propType.getText((AbstractButton) com);
        }
        if (com instanceof ToolbarButtonBuilder) {
            return ((ToolbarButtonBuilder) com).getLabel();
        }
        // the text found by reflection is cached as a client property; NO_TEXT_MARK caches a failed lookup
        text = (String) com.getClientProperty(propType.propName());
        if (text == null) {
            try {
                Method method = com.getClass().getMethod(propType.propName(), ComponentLocator.NO_CLASSES);
                Object res = method == null ? null : method.invoke(com, ComponentLocator.NO_ARGS);
                if ((res instanceof String)) {
                    com.putClientProperty(propType.propName(), res);
                    return (String) res;
                }

                // Here text is still null, so a non-String result also gives null; only String
                // results are cached, so such components are looked up again on each call.
                return res == null ? null : text;
            } catch (Exception e) {
                // A missing or failing getter is marked with NO_TEXT_MARK, so later calls return
                // null straight from the cache.
                com.putClientProperty(propType.propName(), NO_TEXT_MARK);

                return text;
            }
        }

        // A cached String is returned as it is; the no-text mark maps to null.
        return NO_TEXT_MARK.equals(text) ? null : text;
    }

    /**
     * The first matching branch wins, so the order matters: popup holders are checked before
     * expander buttons, and expander buttons before JButton. Other AbstractButtons, such as menu
     * items and toggles, get MenuItem. A JPopupMenu subclass gets its class name appended, as in
     * "Popup[some.pkg.MyPopup]". Anything else whose logical parent is a JTabbedPane is a Tab, and
     * all remaining components are Unknown.
     */
    public static String getComponentType(Component com) {
        String type = UNKNOWN;
        if (com instanceof JTextArea) {
            type = TEXT_AREA;
        } else if (com instanceof JLabel) {
            type = LABEL;
        } else if (com instanceof PopupHolder) {
            type = HAS_POPUP;
        } else if (com instanceof ExpanderButton) {
            type = EXPANDER_BUTTON;
        } else if (com instanceof JButton) {
            type = BUTTON;
        } else if (com instanceof AbstractButton) {
            type = MENU_ITEM;
        } else if (com instanceof JMenuBar) {
            type = MENU_BAR;
        } else if (com instanceof trader.common.buttons.ButtonsPanel) {
            type = BUTTONS_PANEL;
        } else if (com instanceof FocusableChartToolbar) {
            type = CHART_TOOLBAR;
        } else if (com instanceof ChartDashboardPanel) {
            type = CHART_DASHBOARD;
        } else if (com instanceof JToolBar) {
            type = TOOL_BAR;
        } else if (com instanceof TabbedPopupMenu) {
            type = NEW_TABBED_POPUP_MENU;
        } else if (com instanceof JPopupMenu) {
            type = POPUP + (com.getClass() != JPopupMenu.class ? "[" + com.getClass().getName() + "]" : "");
        } else if (ComponentLocator.getLogicalParent(com) instanceof JTabbedPane) {
            type = TAB;
        }
        return type;
    }

    /**
     * The tree starts at the logical parent, so the component itself is not part of it; a
     * MenuElement starts the walk in menu mode.
     */
    public static ArParent buildParentTree(JComponent c) {
        ArParent parents = new ArParent();
        ComponentLocator.fillParentTree(ComponentLocator.getLogicalParent(c), parents, c instanceof MenuElement);

        return parents;
    }

    /**
     * Recursion climbs to the window before adding anything, so nodes are added root first; the
     * window itself adds no node. Ancestors of Unknown type are left out. The returned flag is
     * true only when the walk started in menu mode and no ancestor up to the window is a MenuHost.
     */
    public static boolean fillParentTree(Component parentC, ArParent parent, boolean isMenu) {
        if (parentC instanceof Window || parentC == null) {
            return isMenu;
        }

        String comType = getComponentType(parentC);
        Parent parentNode = null;
        if (!UNKNOWN.equals(comType)) {
            parentNode = new Parent(comType, ComponentLocator.getSearchText(parentC));

        }
        isMenu = isMenu && !(parentC instanceof MenuHost);
        // ancestors are added first, so the tree runs from the window down to this component
        boolean inMenu = ComponentLocator.fillParentTree(ComponentLocator.getLogicalParent(parentC), parent, isMenu) && isMenu;

        if (parentNode != null) {
            // Once the path begins with a toolbar, button bar, chart bar or popup, skippable nodes
            // are dropped unless the walk is in menu mode; any other path keeps every typed node.
            if (parent.getFirst() != null
                    && ((parent.getFirst().isToolBar() || parent.getFirst().isButtonBar() || parent.getFirst().isChartBar()) || parent.getFirst().isPopupMenu())) {
                if (inMenu) {
                    parent.add(parentNode);
                } else {
                    if (!parentNode.isSkippable()) {
                        parent.add(parentNode);
                    }
                }

            } else {
                parent.add(parentNode);
            }
        }
        return inMenu;
    }

    /**
     * Follows the path (the texts of its levels, separated by '/') down from the component and
     * looks for the component with the tag at its end.
     *
     * @return the component with the tag, else the last level of the path that was found; null
     *         when none was found
     */
    public static Component fillParentTree(Component c, String tag, String path) {
        Component last = null;
        Component current = c;
        // Example: the path "Orders/Filters" with the tag "Apply" finds "Orders" in c, then
        // "Filters" in Orders, then "Apply" in Filters. If "Filters" is missing, "Apply" is
        // searched under Orders, and Orders is returned when it is absent. A blank level, as in
        // "a//b", ends the walk at that point, and a null path searches c directly.
        for (String level : path == null ? new String[0] : path.split("/")) {
            Component found = current instanceof Container && level.trim().length() > 0
                    ? findComponent((Container) current, level.trim(), null) : null;
            if (found == null) {
                break;
            }
            last = current = found;
        }
        Component target = current instanceof Container && tag != null ? findComponent((Container) current, tag, null) : null;
        return target != null ? target : last;
    }

    /**
     * Precedence: a TabbedPopupMenu parent is itself the logical parent. Items of any other popup
     * lead to that popup's invoker, as does a popup itself. Wrappers lead to their owner, proxies
     * to the logical parent of their target, and hosted components to their host. An
     * AccountTableView leads to its table's content provider when that is a Component, else to
     * null. Everything else uses its AWT parent.
     */
    public static Component getLogicalParent(Component c) {
        if (c == null) {
            return c;
        }
        Container parentContainer = c.getParent();
        if (parentContainer instanceof TabbedPopupMenu) {
            return parentContainer;
        }
        if (parentContainer instanceof JPopupMenu) {
            return ((JPopupMenu) parentContainer).getInvoker();
        }
        if (c instanceof JPopupMenu) {
            return ((JPopupMenu) c).getInvoker();
        }
        if (c instanceof ComponentWrapper) {
            return ((ComponentWrapper) c).getOwner();
        }
        if (c instanceof trader.common.ComponentProxy) {
            return ComponentLocator.getLogicalParent(((trader.common.ComponentProxy) c).getTarget());
        }
        if (c instanceof DesktopHostedComponent) {
            return ((DesktopHostedComponent) c).getHost();
        }
        if (!(c instanceof AccountTableView)) {
            return parentContainer;
        }
        GuardUtils accountTable = ((AccountTableView) c).getAccountTable();
        IContentProvider acctPanel = accountTable.getContentProvider();
        if (!(acctPanel instanceof Component)) {
            return null;
        }
        return (Component) acctPanel;
    }

    /**
     * Whether a showing window holds an enabled component found by the key (its search text, as
     * findComponent matches it).
     */
    public static boolean isAvailable(String key) {
        // Only the first match in each showing window counts, so a disabled first match hides a
        // later enabled one in the same window.
        if (key == null) {
            return false;
        }
        for (Window window : Window.getWindows()) {
            if (window.isShowing()) {
                Component c = findComponent(window, key, null);
                if (c != null && c.isEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Client windows give their title, and two window kinds give fixed names. Tabbed windows use
     * the registered tag of their first tab's class when there is one. Otherwise windows with a
     * configuration give their translated title key, and the rest give their AWT name.
     */
    public static String getWindowName(Window w) {
        if (w instanceof ClientWindow) {
            return ((ClientWindow) w).getTitle();
        }
        if (w instanceof AccountPanel) {
            return "Account";
        }
        if (w instanceof ExecWindow) {
            return "Trades";
        }
        if (w instanceof TabEvent) {
            TabEvent tw = (TabEvent) w;
            if (tw.getTabs().count() > 0) {
                String tabName = WindowTagRegistry.tagFor(tw.getTabs().get(0).getClass());

                if (tabName != null) {
                    return tabName;
                }
            }

        }
        return !(w instanceof IWindowConfigurationProvider) ? w.getName() : ComponentLocator.translateOrKeep(((IWindowConfigurationProvider) w).getWindowConfiguration().getTitleKey());
    }

    public static boolean isClickable(Object obj) {
        return (obj instanceof ClickableComponent) || (obj instanceof AbstractButton) || (obj instanceof JLabel) || (obj instanceof JTextArea);
    }

    public static MenuElement[] getSubElements2(MenuElement me) {
        MenuElement[] subElems = me.getSubElements();
        // a menu's only sub element is its popup; return the popup's items instead
        if (subElems.length == 1 && (subElems[0] instanceof JPopupMenu)) {
            subElems = subElems[0].getSubElements();
        }
        return subElems;
    }

    /**
     * Tries a direct translation first. When there is none, a leading "Add " is dropped and the
     * rest is translated, so "Add Column" yields the translation of "Column". Text that contains
     * the session's display name is kept as it is, and this check comes after the "Add " step, so
     * it overrides it. An empty result falls back to the original text.
     */
    public static String translateLabel(String text) {
        String translated = null;
        if (Log.hasText(text)) {
            translated = Language.translate(text);
        }
        if (translated == null && Log.hasText(text)) {
            if (text.indexOf("Add ") == 0) {
                translated = Language.translate(text.substring("Add ".length()));
            }

            if (ClientApp.isInitialized() && text.indexOf(ClientApp.getInstance().getSession().getDisplayName()) >= 0) {
                translated = text;
            }
        }
        return Log.hasText(translated) ? translated : text;
    }

    /**
     * Goes through logical parents, so a popup item resolves to the window of the popup's invoker.
     */
    public static Window getWindow(Component com) {
        return findAncestorOfType(Window.class, com);
    }

    /**
     * The search starts at the logical parent, so comp itself is never returned even when it is of
     * the type.
     */
    public static <T> T findAncestorOfType(Class<T> ids, Component comp) {
        Object jcom = ComponentLocator.getLogicalParent(comp);
        for (; jcom != null; jcom = ComponentLocator.getLogicalParent((Component) jcom)) {
            if (!ids.isInstance(jcom)) {
                continue;
            }
            return (T) jcom;
        }
        return null;
    }

    /**
     * Null stays null, and an empty translation keeps the original text.
     */
    public static String translateOrKeep(String text) {
        String translated = text != null ? ComponentLocator.translateLabel(text) : null;
        return Log.hasText(translated) ? translated : text;
    }

    public static void selectMenuItem(JMenuItem item) {
        ComponentLocator.setMenuPath(item, true);
    }

    /**
     * With keepHint the item is appended to the current selection path; without it the item
     * replaces the path's last element, or becomes the only element when the path is empty.
     * Example: for [bar, menu, popup], appending gives [bar, menu, popup, item] and replacing
     * gives [bar, menu, item].
     */
    public static void setMenuPath(JMenuItem item, boolean keepHint) {
        if (keepHint) {
            MenuElement[] oldPath = MenuSelectionManager.defaultManager().getSelectedPath();
            MenuElement[] newPath = new MenuElement[oldPath.length + 1];
            for (int i = 0; i < oldPath.length; i++) {
                newPath[i] = oldPath[i];
            }
            newPath[oldPath.length] = item;
            MenuSelectionManager.defaultManager().setSelectedPath(newPath);
        } else {
            // replace the last element of the current path with the item
            MenuElement[] oldPath = MenuSelectionManager.defaultManager().getSelectedPath();
            int len = oldPath.length > 0 ? oldPath.length - 1 : 0;
            MenuElement[] newPath = new MenuElement[len + 1];
            for (int i = 0; i < len; i++) {
                newPath[i] = oldPath[i];
            }
            newPath[newPath.length - 1] = item;

            MenuSelectionManager.defaultManager().setSelectedPath(newPath);
        }
    }

    /**
     * A PopupItemKeyListener is added only when the focus owner is itself a Window; this method
     * never removes it.
     */
    public static void addFocusKeyListener(JPopupMenu popup, JMenuItem selectedItem) {
        KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        Component com = kfm.getFocusOwner();
        if (!(com instanceof Window)) {
            return;
        }
        KeyListener kl = new PopupItemKeyListener(com, selectedItem, popup);
        com.addKeyListener(kl);
    }

    /**
     * Setting a client property to null removes it.
     */
    public static void clearStoredProperty(JComponent comp) {
        comp.putClientProperty("Stored", null);
    }

    /**
     * Recursive enablement check; any locator type not handled here counts as enabled.
     */
    public static boolean isLocatorEnabled(Locator locator) {
        // A missing locator counts as enabled. A CompositeLocator without a FeatureLocator part
        // therefore also counts as enabled.
        if (locator == null) {
            return true;
        } else if ((locator instanceof FeatureLocator)) {
            boolean enabled = ((FeatureLocator) locator).isEnabled();
            if (!enabled) {
                return false;
            }
            FeatureLocator tl = (FeatureLocator) locator;
            // FeatureLocator also needs its feature enabled in the client application.
            enabled = ClientApp.getInstance().getFeatures().isEnabled(tl.getFeature());
            return enabled ? true : false;
        } else if ((locator instanceof CompositeLocator)) {
            CompositeLocator cl = (CompositeLocator) locator;
            Locator ml = cl.findByType(FeatureLocator.class);
            return ComponentLocator.isLocatorEnabled(ml);
        } else if ((locator instanceof ConditionalLocator)) {
            ConditionalLocator il = (ConditionalLocator) locator;
            boolean enabled = il.isActive();
            if (!enabled) {
                return false;
            }
            // A ConditionalLocator must be active and its base locator enabled too.
            return ComponentLocator.isLocatorEnabled(il.getBaseLocator()) ? true : false;
        }

        return true;
    }

    /**
     * The object argument is not stored; the next takePendingBounds call by any caller receives
     * these bounds.
     */
    public static void setPendingBounds(Object o, Rectangle b) {
        pendingBounds = b;
    }

    /** The bounds that the next window of the class opens with. */
    public static void register(Class<?> windowClass, Rectangle bounds) {
        // The class is not recorded, so any later takePendingBounds call consumes these bounds.
        setPendingBounds(windowClass, bounds);
    }

    /** Highlights the component with the tag in the active window, when it holds one. */
    public static void locate(String tag) {
        // No type filter and no listener are passed, so a component of any type matching the tag
        // is highlighted.
        Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        if (active != null) {
            highlightComponent(active, tag, null, null);
        }
    }

    /**
     * Shifts the stored rectangle in place by 2 on each axis and clears the slot, so a second call
     * returns null. Example: bounds at (100,50) come back at (102,52). The Rectangle passed to
     * setPendingBounds is the object changed.
     */
    public static Rectangle takePendingBounds(Object o) {
        Rectangle r = pendingBounds;
        if (r != null) {
            r.x += 2;
            r.y += 2;
        }
        pendingBounds = null;
        return r;
    }

    /**
     * Returns the pending point once; later calls return null until it is set again.
     */
    public static Point takePendingPoint() {
        Point p = pendingPoint;
        pendingPoint = null;
        return p;
    }

    /**
     * The registry is read now, and OpenSearchTask receives it when it runs 300 ms later.
     */
    public static void scheduleOpen(String searchName) {
        ConfigurationRegistry symbolController = ClientApp.getInstance().getSymbolRegistry();
        ActivityTimer.schedule(300, new OpenSearchTask(searchName, symbolController));
    }
}
