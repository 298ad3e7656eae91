package feature.messages;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JOptionPane;

import jutils.Log;
import jutils.Observer2;

import trader.common.tag.TagDescription;

/**
 * A message of the catalog that is published rather than shown: each publish hands the object
 * whose status changed to the observers of the message, while the message is enabled.
 */
public class StatusMessage extends MessageType {
    private final List<Observer2<Object>> observers = new CopyOnWriteArrayList<>();

    public StatusMessage(String key) {
        super(key, new TagDescription(key), JOptionPane.INFORMATION_MESSAGE, null);
    }

    public void addObserver(Observer2<Object> observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer2<Object> observer) {
        observers.remove(observer);
    }

    /** Tells the observers that the status of the subject changed; source is the publisher. */
    public void publish(Object source, Object subject) {
        if (!isEnabled()) {
            return;
        }
        for (Observer2<Object> observer : observers) {
            try {
                observer.update(subject);
            } catch (RuntimeException e) {
                Log.error("Error publishing " + getKey() + " of " + source, e);
            }
        }
    }
}
