package jclient.action;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jutils.Log;

/**
 * The names under which the sessions show the application's own data provider (the source of
 * the in-house calendar events). A session without a name shows none.
 */
public final class ProviderNames {
    private static final Map<Object, String> names = new ConcurrentHashMap<Object, String>();

    private ProviderNames() {
    }

    /**
     * Names the provider for a session.
     */
    public static void set(Object session, String name) {
        names.put(session, name);
    }

    /**
     * @return the provider's name for the session, empty when it has none
     */
    public static String forSession(Object session) {
        String name = session == null ? null : names.get(session);
        return name == null ? Log.EMPTY : name;
    }
}
