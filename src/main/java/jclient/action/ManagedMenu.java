package jclient.action;

import java.awt.Component;

import javax.swing.JPopupMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import feature.selector.Disposables;

import jclient.ClientApp;
import jclient.ClientApplet;
import jclient.MainFrame;

import trader.common.tag.TagDescription;
import trader.tab.TabHost;

/**
 * A menu that builds its items itself and brings them up to date each time it opens. A subclass
 * adds its items in build (after calling super.build) and ends with finishBuild; its refresh sets
 * the items' state and then calls super.refresh, which refreshes the managed submenus.
 */
public abstract class ManagedMenu extends ActionMenu {

    private final ClientApplet applet;
    private boolean refreshOnOpen;

    protected ManagedMenu(ClientApplet applet, TagDescription title) {
        super(null, title.getText());
        this.applet = applet;
    }

    public ClientApplet getApplet() {
        return applet;
    }

    /**
     * @return true for a menu of the menu bar itself
     */
    public boolean isTopLevelMenu() {
        return false;
    }

    @Override
    public void initialize() {
        build();
    }

    /**
     * Drops the items of an earlier build; subclasses add theirs after this.
     */
    public void build() {
        removeAll();
    }

    /**
     * Drops separators left at the ends of the menu and has the menu refresh each time it opens.
     */
    protected void finishBuild() {
        while (getMenuComponentCount() > 0 && getMenuComponent(0) instanceof JPopupMenu.Separator) {
            remove(0);
        }
        while (getMenuComponentCount() > 0 && getMenuComponent(getMenuComponentCount() - 1) instanceof JPopupMenu.Separator) {
            remove(getMenuComponentCount() - 1);
        }
        if (!refreshOnOpen) {
            refreshOnOpen = true;
            addMenuListener(new MenuListener() {
                @Override
                public void menuSelected(MenuEvent e) {
                    refresh();
                }

                @Override
                public void menuDeselected(MenuEvent e) {
                }

                @Override
                public void menuCanceled(MenuEvent e) {
                }
            });
        }
    }

    /**
     * Refreshes the managed submenus.
     */
    public void refresh() {
        for (Component c : getMenuComponents()) {
            if (c instanceof ManagedMenu) {
                ((ManagedMenu) c).refresh();
            }
        }
    }

    /**
     * Keeps the disposables that release what the menu subscribed to.
     */
    public void attach(Disposables disposer) {
        register(disposer);
    }

    public void addTagHeader(TagDescription tag) {
        addHeader(tag.getText());
    }

    public static ClientApp clientApp() {
        return ClientApp.getInstance();
    }

    public static MainFrame mainWindow() {
        return ClientApp.getMainWindow();
    }

    /**
     * @return the tab host of the main window, as registered with the application
     */
    public static TabHost pageOwner() {
        return ClientApp.getInstance().lookup(TabHost.class);
    }

    /**
     * @return the menu registry of the main window, as registered with the application
     */
    public static MenuRegistry menuRegistry() {
        return ClientApp.getInstance().lookup(MenuRegistry.class);
    }
}
