package jclient;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application's notices by topic: a window subscribes to a topic while it is open, and hears
 * each value published under it.
 */
public class Notifier {

    /** Hears the values published under the topics it subscribed to. */
    public interface Subscriber {
        void onNotice(String topic, Object value);
    }

    private final Map<String, List<Subscriber>> subscribers = new ConcurrentHashMap<String, List<Subscriber>>();

    public void subscribe(String topic, Subscriber subscriber) {
        List<Subscriber> list = subscribers.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<Subscriber>());
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public void unsubscribe(String topic, Subscriber subscriber) {
        List<Subscriber> list = subscribers.get(topic);
        if (list != null) {
            list.remove(subscriber);
        }
    }

    /** Tells every subscriber of the topic the value. */
    public void publish(String topic, Object value) {
        List<Subscriber> list = subscribers.get(topic);
        if (list != null) {
            for (Subscriber subscriber : list) {
                subscriber.onNotice(topic, value);
            }
        }
    }
}
