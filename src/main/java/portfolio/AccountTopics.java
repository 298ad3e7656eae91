package portfolio;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.AccountUpdate;

/**
 * The account data of the session by topic: an account code, or "Core" for the values that are
 * no account's own. A value published under a topic reaches the listeners that subscribed it.
 */
public class AccountTopics {

    /** Hears the values published under a topic. */
    public interface Listener {
        void onUpdate(String topic, AccountUpdate update);
    }

    private final Map<String, List<Listener>> listeners = new ConcurrentHashMap<String, List<Listener>>();

    public void subscribe(String topic, Listener listener) {
        List<Listener> list = listeners.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<Listener>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unsubscribe(String topic, Listener listener) {
        List<Listener> list = listeners.get(topic);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void publish(String topic, AccountUpdate update) {
        List<Listener> list = listeners.get(topic);
        if (list != null) {
            for (Listener listener : list) {
                listener.onUpdate(topic, update);
            }
        }
    }
}
