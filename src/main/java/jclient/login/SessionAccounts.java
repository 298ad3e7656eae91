package jclient.login;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import jclient.status.StatusDump;

/**
 * The keys (accounts) subscribed under each session id.
 */
public class SessionAccounts {

    private final Map<Integer, Set<String>> sessions = new TreeMap<>();

    public synchronized void add(int sessionId, String key) {
        sessions.computeIfAbsent(sessionId, id -> new TreeSet<>()).add(key);
    }

    public synchronized boolean contains(int sessionId, String key) {
        Set<String> keys = sessions.get(sessionId);
        return keys != null && keys.contains(key);
    }

    public synchronized void removeSession(int sessionId) {
        sessions.remove(sessionId);
    }

    public synchronized void clear() {
        sessions.clear();
    }

    /**
     * Writes one line a session: its id and its keys.
     *
     * @param dump the sink
     */
    public synchronized void dump(StatusDump dump) {
        for (Map.Entry<Integer, Set<String>> e : sessions.entrySet()) {
            dump.println("  session " + e.getKey() + ": " + e.getValue());
        }
    }
}
