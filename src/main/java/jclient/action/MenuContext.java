package jclient.action;

import java.util.HashMap;
import java.util.Map;

import feature.mainwin.MenubarType;

/**
 * What the main menus are built for: the kind of menu bar and the parts (item groups, warnings)
 * they take from the window, looked up by class.
 */
public class MenuContext {

    private final MenubarType menubarType;
    private final Map<Class<?>, Object> parts = new HashMap<Class<?>, Object>();

    public MenuContext(MenubarType menubarType) {
        this.menubarType = menubarType;
    }

    public MenubarType menubarType() {
        return menubarType;
    }

    /**
     * @param type the part's class
     * @param part the part
     */
    public <T> void put(Class<T> type, T part) {
        parts.put(type, part);
    }

    /**
     * @param type the part's class
     * @return the part, or null
     */
    public <T> T get(Class<T> type) {
        return type.cast(parts.get(type));
    }
}
