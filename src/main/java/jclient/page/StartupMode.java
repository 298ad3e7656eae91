package jclient.page;

import jclient.readonly.ReadOnlyChecker;

/**
 * The mode the client starts in, which decides the workspace it opens: the system property
 * jclient.startup.mode names it (FULL_ACCESS, RESTRICTED or VIEW_ONLY); a read-only logon
 * always starts view-only.
 */
public enum StartupMode {
    DEFAULT,
    FULL_ACCESS,
    RESTRICTED,
    VIEW_ONLY;

    /**
     * @return the mode of this run
     */
    public static StartupMode current() {
        if (ReadOnlyChecker.isActive()) {
            return VIEW_ONLY;
        }
        String name = System.getProperty("jclient.startup.mode");
        if (name == null) {
            return DEFAULT;
        }
        try {
            return valueOf(name.trim().toUpperCase());
        } catch (IllegalArgumentException e) {
            return DEFAULT;
        }
    }

    public static boolean isFullAccess() {
        return current() == FULL_ACCESS;
    }

    public static boolean isRestricted() {
        return current() == RESTRICTED;
    }

    public static boolean isViewOnly() {
        return current() == VIEW_ONLY;
    }
}
