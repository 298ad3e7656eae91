package feature.search.recorder;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.tree.TreeModel;

import feature.desktop.DesktopType;
import feature.search.animation.CompletionListener;
import feature.mainwin.MenubarType;
import feature.mainwin.ToolbarType;

/**
 * A recorded component in the search database: its text and type, the path to it, and the
 * desktop, menu bar and toolbar it was recorded in.
 */
public class SearchDBRow {
    private final String text;
    private final String type;
    private final ArParent parents;
    private final DesktopType desktopType;
    private final MenubarType menubarType;
    private final ToolbarType toolbarType;

    public SearchDBRow(String text, String type, ArParent parents, DesktopType desktopType, MenubarType menubarType,
            ToolbarType toolbarType) {
        this.text = text;
        this.type = type;
        this.parents = parents;
        this.desktopType = desktopType;
        this.menubarType = menubarType;
        this.toolbarType = toolbarType;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public ArParent getParents() {
        return parents;
    }

    public DesktopType getDesktopType() {
        return desktopType;
    }

    public MenubarType getMenubarType() {
        return menubarType;
    }

    public ToolbarType getToolbarType() {
        return toolbarType;
    }

    /**
     * Records the menu element (a menu, a menu item) in the database's window, with its items when
     * deep is set. The callback is told by the recording pass, not here.
     *
     * @return true when the database has no window to record into (a parsing error)
     */
    public static boolean record(SearchDB db, MenuElement menu, CompletionListener callback, boolean deep) {
        if (db.getWindowTag() == null) {
            return true;
        }
        addRow(db, menu.getComponent());
        if (deep) {
            for (MenuElement item : menu.getSubElements()) {
                record(db, item, callback, true);
            }
        }
        return false;
    }

    /** Records the component in the database's window, with what it holds when deep is set. */
    public static boolean record(SearchDB db, JComponent c, CompletionListener callback, boolean deep) {
        if (db.getWindowTag() == null) {
            return true;
        }
        addRow(db, c);
        if (deep) {
            for (Component child : c.getComponents()) {
                if (child instanceof JComponent) {
                    record(db, (JComponent) child, callback, true);
                }
            }
        }
        return false;
    }

    /** Records the component and what it holds in the database's window. */
    public static boolean record(SearchDB db, JComponent c, CompletionListener callback) {
        return record(db, c, callback, true);
    }

    /** Records the hotkeys that the panel lists, each by its action's name, under the panel's path. */
    public static boolean record(SearchDB db, pelbetec.HotkeyPanel panel, CompletionListener callback, boolean deep) {
        if (db.getWindowTag() == null) {
            return true;
        }
        ArParent parents = panel instanceof JComponent ? ComponentLocator.buildParentTree((JComponent) panel) : new ArParent();
        for (String name : panel.getHotkeyNames()) {
            db.addRow(db.getWindowTag(), new SearchDBRow(name, HOTKEY, parents, null, null, null));
        }
        return false;
    }

    /** Records the nodes of a tree of buttons, each under the path of the nodes above it. */
    public static boolean recordTree(SearchDB db, JTree tree, CompletionListener callback) {
        if (db.getWindowTag() == null) {
            return true;
        }
        TreeModel model = tree.getModel();
        if (model.getRoot() != null) {
            recordNode(db, model, model.getRoot(), ComponentLocator.buildParentTree(tree));
        }
        return false;
    }

    /** Records a toolbar or a popup menu with its items. */
    public static boolean recordTree(SearchDB db, JComponent c, CompletionListener callback) {
        return c instanceof MenuElement ? record(db, (MenuElement) c, callback, true) : record(db, c, callback, true);
    }

    private static void recordNode(SearchDB db, TreeModel model, Object node, ArParent parents) {
        String text = String.valueOf(node);
        if (text.trim().length() > 0) {
            db.addRow(db.getWindowTag(), new SearchDBRow(text, ComponentLocator.BUTTON, parents, null, null, null));
        }
        ArParent below = new ArParent();
        for (int i = 0; i < parents.size(); i++) {
            below.add(parents.get(i));
        }
        below.add(new Parent(ComponentLocator.BUTTON, text));
        for (int i = 0; i < model.getChildCount(node); i++) {
            recordNode(db, model, model.getChild(node, i), below);
        }
    }

    private static void addRow(SearchDB db, Component c) {
        String text = ComponentLocator.getSearchText(c);
        if (c instanceof JComponent && text != null && text.trim().length() > 0) {
            db.addRow(db.getWindowTag(), new SearchDBRow(text, ComponentLocator.getComponentType(c),
                    ComponentLocator.buildParentTree((JComponent) c), null, null, null));
        }
    }

    /** The type of the rows of hotkeys. */
    static final String HOTKEY = "Hotkey";

    /** Recorded under a menu bar. */
    public boolean isMenuItem() {
        return parents.getFirst() != null && parents.getFirst().isMenuBar();
    }

    /** Recorded on a toolbar. */
    public boolean isToolbarItem() {
        return parents.getFirst() != null && parents.getFirst().isToolBar();
    }
}
