package jclient.action;

import feature.desktop.DesktopType;
import feature.selector.Disposables;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import jclient.AppFrame;

import trader.common.tag.TagDescription;
import trader.tab.TabPanel;

/**
 * A menu of the main window's menu bar. The menu registry builds one instance a class and tells
 * it of logon, logoff, desktop type and close.
 */
public abstract class ActionMenu extends JMenu {

    /** The menus' state; menus run their full paths while it is set. */
    private static final String STATE = "menus";

    protected final AppFrame frame;
    private Disposables disposables;
    private DesktopType desktopType;

    protected ActionMenu(AppFrame frame) {
        this.frame = frame;
    }

    /**
     * @param frame the window of the menu bar, or null for a menu built outside the registry
     * @param title the menu's text
     */
    protected ActionMenu(AppFrame frame, String title) {
        super(title);
        this.frame = frame;
    }

    /**
     * @return the menus' state, never null
     */
    public static String state() {
        return STATE;
    }

    /**
     * @return the tab panel holding the focus owner, or null when the focus is outside any tab
     */
    public static TabPanel currentTab() {
        Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        if (focus instanceof TabPanel) {
            return (TabPanel) focus;
        }
        return focus == null ? null : (TabPanel) SwingUtilities.getAncestorOfClass(TabPanel.class, focus);
    }

    /**
     * Creates a menu item for a tag: its text, the icon, the action or listener it runs and the
     * key stroke shown beside it.
     *
     * @param tag the item's tag
     * @param icon the icon, or null
     * @param target an Action or ActionListener run by the item
     * @param accelerator the key stroke, or null
     * @return the item
     */
    public static JMenuItem createItem(TagDescription tag, Icon icon, Object target, KeyStroke accelerator) {
        JMenuItem item = new JMenuItem();
        if (target instanceof Action) {
            item.setAction((Action) target);
        } else if (target instanceof ActionListener) {
            item.addActionListener((ActionListener) target);
        }
        item.setText(tag.getText());
        item.setIcon(icon);
        item.setAccelerator(accelerator);
        return item;
    }

    /**
     * Same as {@link #createItem(TagDescription, Icon, Object, KeyStroke)}.
     */
    public static JMenuItem createMenuItem(TagDescription tag, Icon icon, Object target, KeyStroke accelerator) {
        return createItem(tag, icon, target, accelerator);
    }

    /**
     * Builds the menu's items; called once, after the registry stored the menu.
     */
    public abstract void initialize();

    /**
     * Adds a titled separator.
     *
     * @param title the separator's title
     */
    public void addSeparator(String title) {
        addSeparator();
        JLabel label = new JLabel(title);
        label.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 6, 2, 6));
        add(label);
    }

    /**
     * Adds a header: the title of the items that follow, shown as a disabled item.
     *
     * @param title the header's text
     */
    public void addHeader(String title) {
        JMenuItem header = new JMenuItem(title);
        header.setEnabled(false);
        header.setFont(header.getFont().deriveFont(java.awt.Font.BOLD));
        add(header);
    }

    /**
     * Keeps the disposables that release what the menu subscribed to.
     *
     * @param d the disposables
     */
    public void register(Disposables d) {
        this.disposables = d;
    }

    /**
     * @param type the new desktop type
     */
    public void desktopTypeChanged(DesktopType type) {
        this.desktopType = type;
    }

    public DesktopType getDesktopType() {
        return desktopType;
    }

    /** Disables the menu while logged off. */
    public void handleLogoff() {
        setEnabled(false);
    }

    /** Enables the menu after a logon. */
    public void onHandleNormalLogon() {
        setEnabled(true);
    }

    /** Lays the menu out again after the logon's data changed. */
    public void onHandleLogonUpdate() {
        revalidate();
        repaint();
    }

    /** Releases what the menu holds when the window closes. */
    public void handleClose() {
        if (disposables != null) {
            disposables.destroy();
            disposables = null;
        }
        removeAll();
    }
}
