package jclient.page;

/**
 * Whether the calendar status pane is up. While it is, the page menus and toolbars of the
 * toolbar-switching windows are not searched, because the pane stands in their place.
 */
public final class BaseCalendarStatusPane {

    private static volatile boolean active;

    private BaseCalendarStatusPane() {
    }

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }
}
