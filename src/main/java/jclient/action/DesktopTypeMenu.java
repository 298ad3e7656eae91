package jclient.action;

import feature.desktop.DesktopType;

/**
 * A menu that is shown only on some desktop types.
 */
public interface DesktopTypeMenu {

    /**
     * @param type the desktop type
     * @return true if the menu shows on it
     */
    boolean isVisibleFor(DesktopType type);
}
