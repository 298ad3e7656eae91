package pelbetec.privatehk;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jfix.TrackedRequest;

/**
 * A position of the simulation whose keys wait for the answers of their requests.
 */
class Position {
    /** The keys whose requests are not answered yet. */
    final Set<String> pendingKeys = ConcurrentHashMap.newKeySet();

    /** Keeps the key pending until the request is answered. */
    void track(TrackedRequest request, String key) {
        pendingKeys.add(key);
        new KeyRemovalCallback(this, request, key);
    }
}
