package iserver;

import twslaunch.iserver.ServerContext;

/**
 * What changes when a server hosts the code: it is active then, and keeps no session folders
 * of its own.
 */
public final class ServerHosting {
    private static final ServerHosting instance = new ServerHosting();

    private ServerHosting() {
    }

    public static ServerHosting getInstance() {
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
