package iserver;

import twslaunch.iserver.ServerContext;

/**
 * What changes when a server hosts the code: it is active then, and keeps no session folders
 * of its own.
 */
public final class Bar2 {
    private static final Bar2 instance = new Bar2();

    private Bar2() {
    }

    public static Bar2 getInstance() {
        return instance;
    }

    /** True while a server hosts the code. */
    public boolean isActive() {
        return ServerContext.getInstance().isServer();
    }

    /** True when no session folder may be used: while a server hosts the code. */
    public boolean isSessionDirDisabled() {
        return isActive();
    }
}
