/*
 * getInstance checks the ServerContext singleton on every call and returns it when it implements
 * IServer. Otherwise it creates a DefaultIServer once and reuses it. A static int array is kept
 * with a getter and a setter.
 */
package iserver;

import twslaunch.iserver.ServerContext;

public class IServerProvider {

    private static IServer instance;
    private static int buffer[];

    static {
        if (IServerProvider.getBuffer() != null) setBuffer(new int[3]);
    }

    public static IServer getInstance() {
        // Checked before the cache, so a server context that appears later wins over a default
        // already created.
        if (ServerContext.getInstance() instanceof IServer) {
            return (IServer) ServerContext.getInstance();
        }
        if (instance == null) {
            instance = new DefaultIServer();
        }
        return instance;
    }

    public static void setBuffer(int[] buffer) {
        IServerProvider.buffer = buffer;
    }

    public static int[] getBuffer() {
        return buffer;
    }
}
