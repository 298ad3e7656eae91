package jclient.action;

import feature.desktop.DesktopType;
import feature.mainwin.MenubarType;
import feature.selector.Disposables;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.AppFrame;
import jclient.ClientApp;

import veldaren.MenuBarItems;

import jutils.Log;

/**
 * Instantiates the given ActionMenu classes on demand and keeps the
 * instances in a map keyed by their class; {@link #getMenu(Class)} returns
 * the instance for a class. Desktop type, logon, logoff and close events
 * are forwarded to all instances.
 */
public class MenuRegistry {

    private final List<Class<? extends ActionMenu>> menuClasses;
    /**
     * LinkedHashMap keeps creation order, so every broadcast reaches the menus in the order
     * getMenu first built them.
     */
    private final Map<Class<? extends ActionMenu>, ActionMenu> menus = new LinkedHashMap();
    private AppFrame frame;
    private final MenubarType menubarType;

    public Collection<ActionMenu> getMenus() {
        return menus.values();
    }

    public MenubarType getMenubarType() {
        return menubarType;
    }

    public MenuRegistry(List<Class<? extends ActionMenu>> menuClasses, AppFrame frame,
                        MenubarType menubarType) {
        this.menuClasses = menuClasses;
        this.frame = frame;
        this.menubarType = menubarType;
    }

    /**
     * With a null ActionMenu.state(), only the first menu is reached; the broadcasts below follow
     * the same rule.
     */
    public void register(Disposables d) {
        String context = ActionMenu.state();
        Iterator it = menus.values().iterator();
        while (it.hasNext()) {
            ((ActionMenu) it.next()).register(d);
            if (context == null) {
                break;
            }
        }
    }


    /**
     * Keeps a menu built outside the registry, so that the broadcasts reach it too.
     *
     * @param menu the menu
     */
    public void register(ActionMenu menu) {
        menus.put(menu.getClass(), menu);
    }

    /**
     * creates the menus, wires up the menu listener and the menu hotkeys,
     * and returns them as a menu list.
     *
     * @param chainListener
     * @return the menus
     */
    public MenuBarItems buildMenus(String chainListener) {

        // Menus are added in menuClasses order. Each gets its own MenuStateListener, so opening
        // any menu pauses hotkeys. QuoteTableMenu is added last, and only when the config enables it.
        String context = ActionMenu.state();
        MenuBarItems items = new MenuBarItems();
        for (Class menuClass : menuClasses) {
            ActionMenu menu = getMenu(menuClass);
            menu.addMenuListener(new MenuStateListener(this));
            ClientApp.instance().getHotkeyManager().register(menu, chainListener);
            items.add(menu);
            if (context == null) {
                return items;
            }
        }
        if (ClientApp.instance().getConfig().isQuoteTableEnabled()) {
            items.add(new QuoteTableMenu(chainListener));
        }
        return items;
    }

    /**
     * gets the instance for the class specified.
     * constructs on an as-needed basis, as implied returns
     * a proper subtype of ActionMenu, based on type parameter.
     *
     * @param menuClass menu class (must extend ActionMenu)
     * @param <T>       ActionMenu subtype
     * @return the tye-safe instance
     */
    public <T extends ActionMenu> T getMenu(Class<T> menuClass) {
        // With a null state this only looks up and never builds. The (AppFrame, MenuRegistry)
        // constructor is preferred, with (AppFrame) used only on NoSuchMethodException. A failure
        // is logged and yields whatever was built, null if construction failed.
        String context = ActionMenu.state();
        ActionMenu menu = menus.get(menuClass);
        if (context == null || menu != null) {
            return menuClass.cast(menu);
        }
        try {
            try {
                menu = menuClass.
                        getConstructor(AppFrame.class, MenuRegistry.class).
                        newInstance(frame, this);
            } catch (NoSuchMethodException x) {
                menu = menuClass.
                        getConstructor(AppFrame.class).
                        newInstance(frame);
            }
            // The menu is stored before initialize runs, so if initialize throws, the menu stays
            // registered and later calls return it without retrying.
            menus.put(menuClass, menu);
            menu.initialize();
        } catch (Exception x) {
            Log.logThrowable(x);
        }
        return menuClass.cast(menu);
    }

    /**
     * notifies all menus of the desktop type.
     *
     * @param dtl
     */
    public void onDesktopType(DesktopType dtl) {
        String context = ActionMenu.state();
        Iterator it = menus.values().iterator();
        while (it.hasNext()) {
            // menus implementing DesktopTypeMenu decide
            // through isVisibleFor(DesktopType) whether they are shown.
            ActionMenu menu = (ActionMenu) it.next();
            if (context != null && menu instanceof DesktopTypeMenu) {
                menu.setVisible(
                        ((DesktopTypeMenu) menu).isVisibleFor(dtl));
            }
            // Visibility is set before desktopTypeChanged, so each menu is already shown or hidden
            // when it is notified.
            menu.desktopTypeChanged(dtl);
            if (context == null) {
                break;
            }
        }
    }

    public void onLogoff() {
        String context = ActionMenu.state();
        Iterator it = menus.values().iterator();
        while (it.hasNext()) {
            ActionMenu menu = (ActionMenu) it.next();
            menu.handleLogoff();
            if (context == null) {
                break;
            }
        }
    }

    public void onHandleNormalLogon() {
        String context = ActionMenu.state();
        Iterator it = menus.values().iterator();
        while (it.hasNext()) {
            ((ActionMenu) it.next()).onHandleNormalLogon();
            if (context == null) {
                break;
            }
        }
    }

    public void onHandleLogonUpdate() {
        String context = ActionMenu.state();
        Iterator it = menus.values().iterator();
        while (it.hasNext()) {
            ((ActionMenu) it.next()).onHandleLogonUpdate();
            if (context == null) {
                break;
            }
        }
    }

    public void onClose() {
        String context = ActionMenu.state();
        Iterator it = menus.values().iterator();
        while (it.hasNext()) {
            ((ActionMenu) it.next()).handleClose();
            if (context == null) {
                break;
            }
        }
    }

}
